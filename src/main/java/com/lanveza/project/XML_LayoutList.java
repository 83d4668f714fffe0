package com.lanveza.project;

import java.util.Vector;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The Class XML_LayoutList.
 *
 * <br><br>
 * Class for XML export and import.
 */
@Root(name = "LayoutList")
public class XML_LayoutList {

	
	/** The Vector layouts of all layouts. */
	@ElementList(inline = true, required = false, name = "LayoutList", data = true)
	private Vector<Layout> layouts;


	/**
	 * Instantiates a new XMl layout list (to export/import).
	 *
	 */
	public XML_LayoutList(){
		
	}
	
	
	/**
	 * Instantiates a new XMl layouts list (to export).
	 *
	 * @param layouts the vector containing all layouts
	 */
	public XML_LayoutList(Vector<Layout> layouts){
		// This keeps the caller's vector itself, so changes to it made before export are included.
		this.layouts = layouts;
	}
	
	
	/**
	 * Gets the vector with all layouts.
	 *
	 * @return Returns the vector
	 */
	public final Vector<Layout> getVector(){
		// This returns null if the object was built with the empty constructor and never filled.
		return this.layouts;
	}
}
