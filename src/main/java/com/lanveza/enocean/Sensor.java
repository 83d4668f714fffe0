/*
 * Holds one EnOcean sensor's identity, descriptions, profile and flags, and writes selected fields
 * to XML through Simple framework annotations. Constructors build it from a hex string, from a
 * four-byte big-endian ID, from a long ID whose descriptions are looked up in DeviceVectors, or
 * from a received SensorMessage that also sets the sensor type and ORG byte. Later messages arrive
 * through setMessage, which may change the profile and repaint SensorScrollPane. highlightSensor
 * and actionPerformed share the highlighted field and a one-second Swing timer to flash the sensor
 * in the list. compareTo orders sensors by whichever key AirConfig currently selects.
 */
package com.lanveza.enocean;

import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.SensorScrollPane;
import com.lanveza.tools.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.nio.ByteBuffer;

import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * This is the core class that stores all relevant information 
 * of a sensor (e.g. temperature wall sensor)
 *
 */

@Root(name="Sensor")
public class Sensor implements ActionListener, Serializable, Cloneable, Comparable{

	private static final long serialVersionUID = 8159158988467556282L;
	
	@Element(name = "EnoceanID")
	private long iD;
	@Element(name = "ManufacturerID")
	private int manufacturerID;
	/**
	 * Holds 0 when idle and 2 while highlighted; highlightSensor sets it and the timer event
	 * clears it.
	 */
	private int highlighted = 0;
	/**
	 * Has a 1000 ms delay with this sensor as listener, so each start leads to one actionPerformed
	 * call that clears the highlight.
	 */
	private Timer timer = new Timer(1000, this);
	@Element(name = "Check_HeartBeat")
	private boolean checkHeartBeat=false;
	@Element (name = "Description", required = false)
	private String shortDesc;
	@Element (name = "Location", required = false)
	private String longDesc;
	@Element (name = "Reversed_Operation")
	private boolean reversedOperation=false;
	@Element (name = "Repeater")
	private boolean repeated=false;
	@Element (name = "Output_Sensor")
	private boolean outputSensor = false;
	private boolean marked = false;
	@Element (name = "Sensor_Type")
	private int sensorType = 0;
	/**
	 * -1 means unknown; constructors that receive a profile string derive it from the profile's
	 * first two hex characters.
	 */
	@Element (name = "OrgByte")
	private int orgByte = -1;
	private boolean learnMessageReceived = false;
	private boolean duplicateBACNetID = false;
	@Element (name = "Profile", required = false)
	private String profile = null;
	private SensorMessage message;
	@Element (name = "StringArray", required = false)
	private String[] stringArray = new String[6];
	@Element (name = "longArray", required = false)
	private long[] longArray = new long[4];
	@Element (name = "booleanArray", required = false)
	private boolean[] booleanArray = new boolean[1];
	@Element (name = "learnMessage", required = false)
	private byte[] learnMessage;
	@Element (name = "Channel")
	private int channel = 0;
	
	public Sensor(){
		
	}
	
	public Sensor(String argID, String argProfile){		
  		// Parses the ID as hex, so "0180A3F2" gives 25207794; a string that is not hex throws
  		// NumberFormatException.
  		iD = Long.parseLong(argID, 16);
		manufacturerID = 0;
		profile = argProfile;
		message = null;
	}
	
	public Sensor(String argID, String argShort, String argProfile, String argLong){
		this(argID, argProfile);
		shortDesc = argShort;
		longDesc = argLong;
	}
	
	public Sensor(long argID){
		iD = argID;
		manufacturerID = 0;
		message = null;
	}	
	
	public Sensor(byte[] argID, String argProfile, boolean argIsOutput){
		// build the 32 bit EnOcean ID from the big endian byte array
		iD = 0;
		iD |= ((long) (argID[0] &0xFF) << 24);
		iD |= ((long) (argID[1] &0xFF) << 16);
		iD |= ((long) (argID[2] &0xFF) <<  8);
		iD |= ((long) (argID[3] &0xFF) <<  0);
		
		manufacturerID = 0;
		message = null;
		profile = argProfile;
		outputSensor = argIsOutput;
	}
	
	/**
	 * Copies identity, descriptions, flags and profile, but resets highlighted to 0; outputSensor,
	 * channel, learnMessage and duplicateBACNetID keep their defaults. The message and the three
	 * arrays are shared by reference, so a write through addToStringArray on either sensor shows
	 * in both.
	 */
	public Sensor(Sensor argSensor){
		this.iD = argSensor.iD;
		this.manufacturerID = argSensor.manufacturerID;
		this.checkHeartBeat = argSensor.checkHeartBeat;
		this.shortDesc = argSensor.shortDesc;
		this.longDesc = argSensor.longDesc;
		this.reversedOperation = argSensor.reversedOperation;		
		this.repeated = argSensor.repeated;
		this.sensorType = argSensor.sensorType;
		this.orgByte = argSensor.orgByte;
		this.highlighted = 0;
		this.marked = argSensor.marked;
		this.learnMessageReceived = argSensor.learnMessageReceived;
		this.profile = argSensor.profile;
		this.message = argSensor.message;
		this.stringArray = argSensor.stringArray;
		this.longArray = argSensor.longArray;
		this.booleanArray = argSensor.booleanArray;		
	}
	
	public Sensor(long argEnoceanID, int argManufacturerID, String argShort, String argLong, int argSensorType, int argOrg, String argProfile){
		iD = argEnoceanID;
		manufacturerID = argManufacturerID;
		shortDesc = argShort;
		longDesc = argLong;
		sensorType = argSensorType;
		orgByte = argOrg;
		profile = argProfile;
		// Derives the ORG byte from the profile when none was given, so "A5-02-05" gives 0xA5 =
		// 165; the profile must then be non-null and start with two hex characters.
		if(orgByte == -1) orgByte = Integer.parseInt(profile.substring(0,2),16);
		
	}
	
	public Sensor(long argEnOceanID, int argManufacturerID, String argProfile, int argORGByte, boolean argLRNPressed,
			int argSensorType, SensorMessage argMessage){
		this.iD = argEnOceanID;
		this.manufacturerID = argManufacturerID;	
		this.orgByte = argORGByte;
		if(argLRNPressed) this.learnMessageReceived = true;
		if(profile == null) profile = argProfile;
		
		String sD;		
		// Uses the stored description for this ID when one exists, and otherwise the decimal ID
		// string.
		if((sD = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null)this.shortDesc = sD;
		else this.shortDesc = Long.toString(argEnOceanID);
		this.longDesc = DeviceVectors.getSensorLongDesc(argEnOceanID);
		
		// For profiles A5-07-01 and A5-07-02 the manufacturer decides the type: 2047 gives 0 and
		// any other ID gives 1. Other profiles take argSensorType.
		if((argProfile.equals("A5-07-01")) || (argProfile.equals("A5-07-02"))){
			if(argManufacturerID != 2047){
				 sensorType = 1;
			}
			else sensorType = 0;
		}
		else this.sensorType = argSensorType;

		
		this.message = argMessage;
		if(orgByte == -1) orgByte = Integer.parseInt(profile.substring(0,2),16);
		// Repeats are enabled, but actionPerformed stops the timer at its first tick.
		this.timer.setRepeats(true);
	}
	
	public final boolean isMarked(){
		return marked;
	}
	
	/**
	 * Each call flips marked, so two calls restore the previous state.
	 */
	public final void setMarked(){
		if(marked == true){
			marked = false;
			return;
		}
		marked = true;
	}

	public Sensor(long argEnOceanID, String argProfile){
		this.iD = argEnOceanID;
		this.profile = argProfile;
		this.manufacturerID = 0;

		// Descriptions are looked up only for IDs above 1; for 0 and 1 they stay null and
		// getShortDesc falls back to the ID.
		if(argEnOceanID > 1){
			String sD;
			if((sD = DeviceVectors.getSensorShortDesc(argEnOceanID)) != null) this.shortDesc = sD;
			else this.shortDesc = Long.toString(argEnOceanID);
			this.longDesc = DeviceVectors.getSensorLongDesc(argEnOceanID);
		}
	}

	public Sensor(long argEnOceanID, String argProfile, int argManufacturer, 
			long argDestinationID,
			String argShortDesc, String argLongDesc){
		this.iD = argEnOceanID;
		this.profile = argProfile;
		this.shortDesc = argShortDesc;
		this.longDesc = argLongDesc;
		this.manufacturerID = argManufacturer;
		// Stores the destination ID as hex text in slot 0, which getFromStringArray(0) reads back.
		this.stringArray[0] = Tools.toHexString(argDestinationID,false);
	}

	public Sensor(long argEnOceanID, String argProfile, int argManufacturer, 
			long argDestinationID, long argMessageSvrID,
			String argShortDesc, String argLongDesc){
		this.iD = argEnOceanID;
		this.profile = argProfile;
		this.shortDesc = argShortDesc;
		this.longDesc = argLongDesc;
		this.manufacturerID = argManufacturer;		

		this.stringArray[0] = Tools.toHexString(argDestinationID,false);
		this.stringArray[1] = Tools.toHexString(argMessageSvrID,false);
	}


	public final long getID(){
		return iD;
	}

	public final byte[] getIDArray(){
		// Writes the long big-endian into 8 bytes and keeps the last 4, the low 32 bits;
		// 0x0180A3F2 gives {0x01,0x80,0xA3,0xF2}, the inverse of the byte-array constructor.
		byte[] enID = ByteBuffer.allocate(8).putLong(this.iD).array();

		byte[] enIDShort = {enID[4], enID[5], enID[6], enID[7]};
		return enIDShort;
	}


	public final int getManufacturerID(){
		return manufacturerID;
	}
	public final void setManufacturerID(int manufacturerID){
		this.manufacturerID = manufacturerID;
	}
	public final SensorMessage getMessage(){
		return message;
	}
	public final void setMessage(SensorMessage message) {
		this.message = message;
	}
	public final void setMessage(int argManufacturerID,  String argProfile, 
			boolean argLRNPressed, SensorMessage argMessage) {
		manufacturerID = argManufacturerID;
		this.message = argMessage;
		if(argLRNPressed) this.learnMessageReceived = true;

		// This is the same type rule as in the message constructor, but here other profiles leave
		// sensorType unchanged.
		if((argProfile.equals("A5-07-01")) || (argProfile.equals("A5-07-02"))){
			if(argManufacturerID != 2047){
				sensorType = 1;
			}
			else sensorType = 0;
		}
		// Adopts argProfile only when it differs from the stored one and is not "4BS", "VLD" or
		// "MSC", so those three values never replace a stored profile. The stored profile must be
		// non-null, and the list repaints only on a change.
		if((!(this.profile.equals(argProfile))) && (!(argProfile.equals("4BS")) && (!(argProfile.equals("VLD"))) && (!(argProfile.equals("MSC"))) ) ){
			this.profile = argProfile;
			SensorScrollPane.repaintList();
		}
	}
	public final int getSignalStrength(){
		// A sensor without a message reports 0, which places it first in ascending signal-strength
		// order.
		if(message != null){
			return message.getSignalStrength();	
		}
		return 0;		
	}
	public final String getProfile(){
		return profile;
	}
	public final void setProfile(String profile){
		this.profile = profile;
	}

	public final int getSensorType(){
		return sensorType;
	}	
	public final void setSensorType(int sensorType){
		this.sensorType = sensorType;
	}
	public final void highlightSensor(int argType){
		// About one second after this call, the timer event resets highlighted to 0.
		this.highlighted = 2;
		SensorScrollPane.repaintList();
		timer.start();
	}
	public final int getHighLighted(){
		return highlighted;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only this sensor's own timer resets the highlight; the repaint shows the change, and
		// stopping the timer keeps it from firing again.
		if(e.getSource().equals(timer)){
			highlighted = 0;
			SensorScrollPane.repaintList();
			timer.stop();
		}
		
	}	

	public final boolean isHeartBeat(){
		return checkHeartBeat;
	}
	public final void setHeartBeat(boolean argHeartBeat){
		this.checkHeartBeat = argHeartBeat;
	}

	public final String getShortDesc(){
		// Falls back to the decimal ID for null, empty or the literal text "null", so the list
		// never shows a blank name.
		if((shortDesc == null) || (shortDesc.equals("null")) || (shortDesc.equals(""))) return iD+"";
		return shortDesc;
	}
	public final String getHexID(boolean argFill){
		if(argFill == false) return Tools.toHexString(iD,false);
		else return Tools.toHexString((int) iD, true);
	}
	public final String getLongDesc(){		
		// Maps null and the literal "null" to an empty string, so comparing locations in compareTo
		// never meets null.
		if((longDesc == null) || (longDesc.equals("null")))return "";
		return longDesc;		
	}
	public final void setDescription(String argShortDesc){
		this.shortDesc = argShortDesc;
	}
	public final void setLocation(String argLongDesc){
		this.longDesc = argLongDesc;
	}	

	public final boolean isReversedOperation(){
		return reversedOperation;
	}
	public final void setReversedOperation(boolean reversedOperation) {
		this.reversedOperation = reversedOperation;
	}	

	@Override
	public final Sensor clone() {

		try {
			// Object.clone makes a shallow copy, so the arrays, message and timer are shared, and
			// the shared timer still notifies the original sensor. Because the class implements
			// Cloneable, the catch and the null return are not expected to run.
			return (Sensor) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

	public final int getOrgByte(){
		return orgByte;
	}

	public final boolean isLearnMessageReceived() {
		return learnMessageReceived;
	}

	public final boolean isDuplicateBACNetID() {
		return duplicateBACNetID;
	}
	public final void setDuplicateBACNetID() {
		this.duplicateBACNetID = true;
	}

	public final boolean isRepeated() {
		return repeated;
	}

	public final void setRepeated(boolean repeated) {
		this.repeated = repeated;
	}
	/**
	 * 
	 * @param index should always be less than 6
	 * @param argStr
	 */
	public final void addToStringArray(int index, String argStr){
		// There is no bounds check, so an index outside the array throws
		// ArrayIndexOutOfBoundsException.
		stringArray[index] = argStr;
	}
	public final void addToLongArray(int index, long argLong){
		longArray[index] = argLong;
	}
	public final void addToBooleanArray(int index, boolean argBool){
		booleanArray[0] = argBool;
	}
	public final void setLearnMessage(byte[] argLrnMessage){
		this.learnMessage = argLrnMessage;
	}
	/**
	 * 
	 * @param argIndex should always be less than 6
	 * @return the stored string, or null if the index is out of range
	 */
	public final String getFromStringArray(int argIndex){
		try{
			return this.stringArray[argIndex];
		}
		catch(Exception e){
			return null;
		}

	}
	public final long getFromLongArray(int argIndex){
		try{
			// An out-of-range index returns -1, which looks the same as a stored -1.
			return this.longArray[argIndex];
		}
		catch(Exception e){
			return -1;
		}
	}
	public final boolean getFromBooleanArray(int argIndex){
		try{
			return this.booleanArray[0];
		}
		catch(Exception e){
			return false;
		}
	}
	
	public final boolean isOutput(){
		return this.outputSensor;
	}
	public final void setOutput(boolean isOutput){
		this.outputSensor = isOutput;
	}
	public final int getChannel(){
		return channel;
	}
	
	public final void setChannel(int argChannel){
		this.channel = argChannel;
	}
	@Override
	public int compareTo(Object arg0) {
		// The cast runs first, so an argument that is not a Sensor throws ClassCastException,
		// while null casts and compares as equal.
		Sensor c = (Sensor) arg0;		
		if(c == null) return 0;
		
		// sort criterion: 0 RSSI, 1 description, 2 location, 3 ID, 4 profile, 5 ORG byte
		switch(AirConfig.getCompareTypeSensor()){
			
		// The sort key is read from AirConfig on every call, so changing it changes later sorts;
		// case 0 sorts ascending by signal strength.
		case 0:
			if(this.getSignalStrength() == c.getSignalStrength()) return 0;
			else if(this.getSignalStrength() > c.getSignalStrength()) return +1;
			else return -1;
		case 1:
			return this.getShortDesc().compareTo(c.getShortDesc());
		case 2:
			return this.getLongDesc().compareTo(c.getLongDesc());
		case 3:
			// IDs are compared explicitly rather than subtracted, so large longs cannot overflow
			// the int result.
			if(this.iD == c.iD) return 0;
			else if (this.iD > c.iD) return + 1;
			else return -1;
		case 4:
			// Both profiles must be non-null; plain string order puts "A5-02-05" before
			// "F6-02-01".
			return this.profile.compareTo(c.profile);
		case 5:
			if(this.orgByte == c.orgByte) return 0;
			else if (this.orgByte > c.orgByte) return + 1;
			else return -1;
		// An unknown key returns -1 for every pair, which gives no consistent order.
		default:
			//should never happen
			return -1;
		}
	}
}
