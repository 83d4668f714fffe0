package com.lanveza.enocean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * <dl>
 * <dt>Rockerswitch translation 
 * <dd>A RPWTranslationObject stores the specific Enocean ID  
 * <dd>
 * 
 */
@Root(name="RPWTranslationObject")
public final class RPWTranslationObject implements Serializable {

	/**
	 * The fixed serialVersionUID keeps Java-serialized instances readable only while this value
	 * stays unchanged.
	 */
	private static final long serialVersionUID = -6882655269977826606L;
	
	/**
	 * Each object maps one rocker switch ID to one eBox ID. Both IDs stay 0 when the no-argument
	 * constructor is used. The element names fix the stored XML format.
	 */
	@Element(name="RPW_ID")
    private long  rpw_id;
	
	@Element(name="eBox_ID")
    private long  ebox_id;
	

	/**
	 * Initializes a new RPWTranslationObject
	 */
	public RPWTranslationObject(){

	}

	/**
	 * Initializes a new RPWTranslationObject
	 */
	public RPWTranslationObject(long argRPWID, long argeBoxID){
			
		this.rpw_id = argRPWID;
		this.ebox_id = argeBoxID;
	}

	
	
	// ////////////////////////////////////////////////////////////////
	// Gets / Sets
	// ////////////////////////////////////////////////////////////////

	/**
	 * Gets the RPW Rockerswitch ID
	 */
	public final long  getRPW_id() {
		return this.rpw_id;
	}
	
	/**
	 * Gets the eBox ID
	 */
	public final long  getEbox_id() {
		return this.ebox_id;
	}
	
	
		
		
}
