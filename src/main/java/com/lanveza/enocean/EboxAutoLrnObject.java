package com.lanveza.enocean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * <dl>
 * <dt>eBox Auto Learn Object 
 * <dd>The eBox Auto Learn object stores all eBox Auto Learn Object 
 * <dd>
 * 
 */
@Root(name="eBox_AutoLrn_Object")
public final class EboxAutoLrnObject {

	/**
	 * The element names fix the XML layout, so renaming one changes the stored format.
	 */
	@Element(name="Sensor")
	private Sensor sensor;

	@Element(name="Outputs", required=false)
	private String[] outputs = null;

	@Element(name="Addressed")
	private boolean addressed = false;

	@Element(name="MessageServer")
	private boolean msgSvr = false;

	/**
	 * Initializes a new eBox Auto Learn Object
	 */
	public EboxAutoLrnObject(){
	}

	/**
	 * Initializes a new eBox Auto Learn Object
	 */
	public EboxAutoLrnObject(Sensor argSensor, String[] argOutputs, boolean argAddressed, boolean argMsgSvr){
		this.sensor= argSensor;
		this.outputs = argOutputs ;
		this.addressed = argAddressed;
		this.msgSvr = argMsgSvr;

	}

	/**
	 * Initializes a new eBox Auto Learn Object with addressed + outputs
	 */
	public EboxAutoLrnObject(Sensor argSensor, String[] argOutputs, boolean argAddressed){

		this.sensor= argSensor;
		this.outputs = argOutputs ;
		this.addressed = argAddressed ;
	}
	
	/**
	 * Initializes a new eBox Auto Learn Object
	 */
	public EboxAutoLrnObject(Sensor argSensor){

		this.sensor= argSensor;
	}

	// ///////////////////////////////////////////////////////////////
	// Gets/Sets
	// ///////////////////////////////////////////////////////////////

	/**
	 * Gets the sensor
	 */
	public final Sensor getSensor() {
		return this.sensor;
	}


	/**
	 * Gets the outputs
	 */
	public final String[] getOutputs() {
		return this.outputs;
	}
	
	/**
	 * Gets addressed + outputs
	 */
	public final boolean isAddressed() {
		return this.addressed;
	}	
	
	/**
	 * Gets message server 
	 */
	public final boolean isMsgSvr() {
		return this.msgSvr;
	}		
	
	/**
	 * Only non-null slots are counted, so an array with gaps reports less than its length. A null
	 * array gives 0.
	 */
	public final int getOutputAmount() {
		
		if (this.outputs == null) 
			return 0;
		else {
			int amount = 0;
			
			for (int i = 0; i < outputs.length; i++) {
				if (outputs[i] != null) amount++;				
			}				
			
			return amount;
		}
	}	
	
	
	/**
	 * This resizes while keeping the leading entries. Shrinking from 4 to 2 drops the last two,
	 * and growing from 2 to 4 adds two null slots. A negative amount throws
	 * NegativeArraySizeException.
	 */
	public final void setOutputAmount(int argAmount) {
		
		// Zero stores null rather than an empty array, and getOutputAmount reports 0 for both.
		if (argAmount == 0) {
			this.outputs = null;
			
			return;
		}
		
		String[] tempOutputs = new String[argAmount];
		
		for (int i = 0; i < argAmount; i++) {
			
			// new slots beyond the old outputs stay empty
			if (this.outputs != null && i < this.outputs.length)
				tempOutputs[i] = this.outputs[i];
		}
		
		this.outputs = tempOutputs;		
	}
}
