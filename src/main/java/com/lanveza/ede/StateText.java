package com.lanveza.ede;

/**
 * <pre>
 * 					 *** StateText class ***
 * 
 * BACnet Object
 * StateText
 * 
 * This class is to create a StateText Object which can be found at 
 * multi-State BACnet objects.
 * </pre>
 *
 */

public final class StateText {

	//Properties

	/**
	 * The state text reference (link) of the Object.
	 */
	private int strID;
	/**
	 * The value of the state text.
	 */
	private String[] stateTexts;

	//Constructor

	/**
	 * Constructor of the StateText class.
	 * 
	 * @param argID Integer for the ID.
	 * @param argStates Array of strings for the states.
	 */
	public StateText(final int argID, final String[] argStates)
	{
		// The array is kept by reference, not copied.
		this.strID = argID;
		this.stateTexts = argStates;
	}

	/**
	 * Returns the state text reference (link) of the Object.
	 * 
	 * @return strID
	 */
	public final int getStrID()
	{
		// ExcelExport matches this value against an EDE's state text reference to find the texts
		// for a row.
		return this.strID;
	}
	/**
	 * Returns the state text of the Object.
	 * 
	 * @return stateTexts
	 */
	public final String[] getStateTexts()
	{
		return this.stateTexts;
	}
}
