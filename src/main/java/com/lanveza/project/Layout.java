/*
 * Holds one layout as an XML-mapped object: a numeric ID, an optional name and a list of device
 * type integers, each serialized by the Simple XML annotations on its field.
 */
package com.lanveza.project;

import java.util.Vector;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "MES_RB_Layout")
public class Layout {
	@Element(name = "LayoutID")
	private int layoutID = 0;

	@Element(name = "LayoutName", required = false)
	private String layoutName = "";

	/**
	 * Inline writes each integer directly under the root with no wrapping element, and data asks
	 * for CDATA content.
	 */
	@ElementList(data = true, inline = true, name= "DeviceTypes", required = false)
	private Vector<Integer> requiredDeviceTypes = new Vector<Integer>();

	/**
	 * Simple creates instances through this no-argument constructor when reading XML.
	 */
	public Layout() {
	}

	public Layout(int _layoutID) {
		layoutID = _layoutID;
	}

	public final int getLayoutID() {
		return layoutID;
	}
	
	public final String getLayoutName() {
		return layoutName;
	}
	
	/**
	 * Returns the live vector, so callers' changes alter this layout.
	 */
	public final Vector<Integer> getRequiredDeviceTypes() {
		return requiredDeviceTypes;
	}

	public final void setLayoutID(int id) {
		layoutID = id;
	}

	public final void setLayoutName(String ln) {
		layoutName = ln;
	}

	public final void addRequiredDeviceTypes(int rdt) {
		requiredDeviceTypes.add(rdt);
	}

	/**
	 * Takes an int, so Vector.remove(int) removes by position, not by value.
	 */
	public final void delRequiredDeviceTypes(int idx) {
		requiredDeviceTypes.remove(idx);
	}
}
