/*
 * Holds the settings and learned data of one networked gateway device for the configuration tool.
 * Its network, BACnet, cloud and topic settings live in fields that Simple XML stores through the
 * @Element annotations. A device is first built from a radio telegram or from raw bytes, which
 * give the firmware version and IP address. setToLrn opens an MQTT connector and polls until
 * setConfiguration fills the fields and raises learnActive; sendConfigMessages, sendNewIDMessages
 * and the other MQTT senders then use that connector. Other commands go by radio through
 * AirConfig.sendREMOTE_MAN, and learnActive and passThroughActive are shared flags that the
 * background workers and the GUI pane both read.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.RemoteManagement;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.TKO.STCBacnet4.ConfigMessage;
import com.lanveza.enocean.TKO.STCBacnet4.ControlMessage;
import com.lanveza.enocean.TKO.STCBacnet4.DummySensor;
import com.lanveza.enocean.TKO.STCBacnet4.HubsIntro;
import com.lanveza.enocean.TKO.STCBacnet4.MQTTConnectorSTCBac4;
import com.lanveza.enocean.TKO.STCBacnet4.PassthroughMessage;
import com.lanveza.enocean.TKO.STCBacnet4.Point;
import com.lanveza.enocean.TKO.STCBacnet4.SendLRNToSensorMessage;
import com.lanveza.enocean.TKO.STCBacnet4.SensorIntro;
import com.lanveza.enocean.TKO.STCBacnet4.SensorIntroRequest;
import com.lanveza.enocean.TKO.STCBacnet4.SensorWaitWindow;
import com.lanveza.enocean.TKO.STCBacnet4.SetCustomName;
import com.lanveza.enocean.TKO.STCBacnet4.UpdateMessage;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Device_ScrollPane;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.sensorinfo.SensorInfo;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;
import com.lanveza.tools.XML_Preset;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Collections;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="TKO_STC_BACnet_4")
public class TKO_STCBACnet_4 implements SmartDevice, STC4Device, ActionListener, Serializable, Cloneable{
	
	/**
	 * One Properties object shared by all instances; every dialog title, progress text and default
	 * string below is looked up here by key.
	 */
	static Properties language=AirConfig.getLanguage();
	
	private final String[] supportedSensors={"*"};
	
	/**
	 * A value of -1 marks a placeholder made by the description constructor, and setToLrn,
	 * setToLrnOTA, setToDHCP, setFactoryReset and sendIPMessage return at once on it.
	 * setConfiguration overwrites it with the chip ID the device reports.
	 */
	@Element(name="chipID")
	long chipID;
	
	private boolean isVisible=false;
	
	private SensorMessage sensorMessage=null;
	
	@Element(name="VersionFW")
	private long versionFW=0;
	
	/**
	 * Uses the same packing as versionFW and is compared with Settings.stc4XMLVersion to raise
	 * xml_updateAvailable.
	 */
	@Element(name="VersionXML")
	private long versionXML=0;
	
	/**
	 * Both strings hold placeholder text until a version is known; setConfiguration rebuilds them
	 * from the packed numbers.
	 */
	private String versionFWStr=language.getProperty("STC4.VersionStr");
	private String versionXMLStr=language.getProperty("STC4.VersionStr");
	
	private boolean highlighted=false;
	
	/**
	 * Created anew by highlightSensor; actionPerformed stops it on its first tick, so each
	 * highlight lasts one second.
	 */
	private Timer timer;
	
	/**
	 * Selects which RemoteManagement query case 255 of sendConfigurationControlMessage sends, from
	 * 0 to 3; any other value sends nothing.
	 */
	private int helperInt=0;
	
	/**
	 * Raised by setConfiguration once the device has answered. The wait loops in setToLrn and
	 * setToLrnOTA poll it from a worker thread, and most send paths only go ahead while it is set.
	 */
	private boolean learnActive=false;
	
	/**
	 * This is null until the first setToLrn, and each setToLrn replaces it. sendMessageOverMQTT
	 * and sendConfigurationControlMessage check it first, but the other MQTT senders call it
	 * directly, so they need setToLrn to have run.
	 */
	private MQTTConnectorSTCBac4 mqtt;
	
	private boolean receivedConfigData=false;
	
	@Element(name="Description", required=false)
	private String shortDesc;
	
	/**
	 * Set from outside through setWrongCode. It ends both wait loops early, and setToLrnOTA clears
	 * it before sending so an earlier result cannot end the new wait at once.
	 */
	private boolean wrongCode=false;
	
	private int xmlUpdateStatus=0;
	
	/**
	 * Each of the four entries is one octet from 0 to 255. The same int-array form is used for
	 * subnetMask and gateway.
	 */
	@Element(name="IP_Address")
	int[] ipAddress={192,168,168,168};
	
	@Element(name="SubnetMask")
	int[] subnetMask={255,255,255,0};
	
	@Element(name="Gateway")
	int[] gateway={192,168,168,1};
	
	@Element(name="Hostname")
	private String hostName=language.getProperty("STC4.hostname");
	
	/**
	 * compareTo case 4 sorts devices by this number.
	 */
	@Element(name="BACnet_ID")
	private int bacnet_id=992;
	
	/**
	 * Sent to the device as the XML ID in sendConfigMessages and read back from the ConfigMessage.
	 */
	@Element(name="XML_File_Type")
	private int xmlFileType=0;
	
	/**
	 * While true, sendConfigMessages sends empty address strings, sendIPMessage refuses to run,
	 * and copyData leaves the address arrays alone.
	 */
	@Element(name="DHCP")
	private boolean dhcp=true;
	
	/**
	 * These are not stored in XML and are only filled from a received ConfigMessage.
	 */
	private boolean loraLicensed=false;
	private boolean cloudLicensed=false;
	
	/**
	 * The three keys are sent in every ConfigMessage. In setToLrnOTA, all three being zero selects
	 * a payload made only of random bytes.
	 */
	@Element(name="Key1")
	private int key1=Settings.KEY1;
	
	@Element(name="Key2")
	private int key2=Settings.KEY2;
	
	@Element(name="Key3")
	private int key3=Settings.KEY3;
	
	/**
	 * Set to 0 when a configuration send starts and to 100 when a configuration is received. It is
	 * set to 2 on failure: no MQTT connection, not in learn mode with the retry skipped, or no
	 * answer to setToLrnOTA within 3 s.
	 */
	private int configurationStatus=0;
	
	/**
	 * Stays "n/a" until setMacAddress or setConfiguration sets it.
	 */
	@Element(name="MAC_Address")
	private String macAddress="n/a";
	
	@Element(name="TCM_Base_ID")
	private long baseID=0;
	
	@Element(name="TCM_Frequency")
	private String tcmFrequency="n/a";
	
	/**
	 * Taken from bit 0 of data byte 9 of the telegram when that byte exists, or from the
	 * ConfigMessage.
	 */
	@Element(name="ERP2")
	private boolean eRP2=false;
	
	private boolean skipAutoRead=false;
	
	private boolean fw_updateAvailable=false;
	
	private boolean xml_updateAvailable=false;
	
	/**
	 * While true, setIDChangeOK only records the outcome in idChangeResponse and shows no dialog.
	 */
	private boolean inRestore=false;
	
	/**
	 * -1 means no answer yet, 1 a successful ID change, 2 a failed one.
	 */
	private int idChangeResponse=-1;
	
	/**
	 * Replaced with an empty Vector by setConfiguration, requestSensor and clearVectors. addSensor
	 * then fills it from its worker threads.
	 */
	@ElementList(data=true, inline=true,name="Sensors", required=false)
	private Vector<Sensor> sensors=new Vector<Sensor>();
	
	/**
	 * Each SensorIntro adds its points here. The wait-window thread in addSensor sorts them once
	 * arrivals stop, and setCustomName finds entries by their BACnet ID string.
	 */
	@ElementList(data=true, inline=true,name="Points", required=false)
	private Vector<Point> points=new Vector<Point>();
	
	/**
	 * addHubs replaces the whole list; it is not merged with earlier hubs.
	 */
	@ElementList(data=true, inline=true,name="Hubs", required=false)
	private Vector<String> hubs=new Vector<String>();
	
	/**
	 * This list is not stored in XML; it is only reached through the getter and setter below.
	 */
	private Vector<DummySensor> dummySensors=new Vector<DummySensor>();
	
	/**
	 * Integer.MAX_VALUE means this class itself sets no limit.
	 */
	private int maxSupportedSensors=Integer.MAX_VALUE;
	
	/**
	 * Reset to 0 whenever setLearnActive(false) ends learn mode.
	 */
	private int ethConfigActive=0;
	
	/**
	 * Toggled by setRadioPassthrough. Whenever learn mode is left, it is cleared together with
	 * AirConfig.setSTC4(null).
	 */
	private boolean passThroughActive=false;
	
	/**
	 * Like wrongCode, this ends the wait loops early; setLearnActive clears it.
	 */
	private boolean locked=false;
	
	private boolean edeOK=false;
	
	@Element(name="BACnet_Name", required=false)
	private String name="";
	
	@Element(name="BACnet_Description", required=false)
	private String description="unknown";
	
	@Element(name="BACnet_Location", required=false)
	private String location="unknown";
	
	private boolean isBulkMaster=false;
	
	/**
	 * Not stored in XML; copyData is the only place shown that copies it.
	 */
	private int ipDelay=10;
	
	private boolean isPresetActive=false;
	
	/**
	 * Chooses the texts from getLora_downlink and getDefaultVortex_uplink: 1 and 2 have their own
	 * values, and any other value falls back.
	 */
	@Element(name="LoRa_GW_Type", required=false)
	private int lora_gw_type=0;
	
	@Element(name="LoRa_Hub_Uplink", required=false)
	private String lora_hub_uplink="uplink/bridge";
	
	@Element(name="LoRa_Tko_Uplink", required=false)
	public String lora_tko_uplink="uplink/tko";
	
	@Element(name="LoRa_Lora_Uplink", required=false)
	public String lora_lora_uplink="uplink/lora";
	
	@Element(name="LoRa_VORTEX_Uplink", required=false)
	public String lora_vortex_uplink="uplink/morgen";
	
	@Element(name="LoRa_Join", required=false)
	public String lora_join="join";
	
	@Element(name="LoRa_ACK", required=false)
	public String lora_ack="ack";
	
	private boolean xmlWarningShown=false;
	
	@Element(name="SensorExchange", required=false)
	private int sensorExchange=0;
	
	@Element(name="Group", required=false)
	private int group=0;
	
	@Element(name="LoRa_Active", required=false)
	private boolean loraActive=false;
	
	@Element(name="EnOcean_Active", required=false)
	private boolean enoceanActive=false;
	
	/**
	 * Selects which credential set setConfiguration reads and sendConfigMessages sends: 1 the dc_*
	 * fields, 2 the mqtt_* fields, while 0 and 3 send both sets empty. The XML name must stay as
	 * written, because the element is optional and a renamed one would just leave stored values
	 * unread.
	 */
	@Element(name="Cloud_Systsem", required=false)
	private int cloud_type=0;
	
	@Element(name="DC_API_Key", required=false)
	private String dc_api_key="";
	
	@Element(name="DC_Product_Slug", required=false)
	private String dc_product_slug="";
	
	@Element(name="DC_Device_ID", required=false)
	private String dc_device_id="";
	
	@Element(name="DC_Send_Frequency", required=false)
	private int dc_send_freq=1;
	
	/**
	 * Starts as null and is only filled by setConfiguration when cloud_type is 2; the same holds
	 * for the other mqtt_* fields below.
	 */
	@Element(name="MQTT_Broker", required=false)
	private String mqtt_broker;
	
	@Element(name="MQTT_User", required=false)
	private String mqtt_user;
	
	@Element(name="MQTT_Password", required=false)
	private String mqtt_password;
	
	@Element(name="MQTT_ClientID", required=false)
	private String mqtt_clientID;
	
	@Element(name="MQTT_Topic", required=false)
	private String mqtt_topic;
	
	@Element(name="MQTT_SubTopic", required=false)
	private String mqtt_subTopic;
	
	@Element(name="MQTT_QOS", required=false)
	private int mqtt_qos=0;
	
	@Element(name="Unreliable_After_Start", required=false)
	private boolean unreliable=true;
	
	private boolean hasSDCard=false;
	
	@Element(name="DeviceID", required=false)
	private String deviceID=null;
	
	/**
	 * Shared by all addSensor calls of one burst. It is non-null while points are still arriving,
	 * so only the first call of a burst builds a window.
	 */
	private JFrame waitWindow=null;
	
	/**
	 * Time in milliseconds of the latest addSensor call. The closing thread in addSensor compares
	 * against it.
	 */
	private long lastPointReceived=0;
	
	// the new base ID that waits for the connection (caller 254 of setToLrn)
	private long pendingNewID=0;

	private static final long serialVersionUID = 1L;
	
	/**
	 * Simple XML creates instances through this no-argument constructor and then fills the
	 * annotated fields.
	 */
	public TKO_STCBACnet_4(){
		
	}
	
	public TKO_STCBACnet_4(String argDesc){
		// A chipID of -1 makes the device-talking methods return at once, so this object only
		// carries a description.
		chipID=-1;
		this.shortDesc=argDesc;
	}
	
	public TKO_STCBACnet_4(long argEnOceanID){
		chipID=argEnOceanID;
		
		System.out.println("CHIPID: "+argEnOceanID);
		
		// IDs 0 and 1 leave shortDesc null, so getDescription falls back to the chip ID text.
		if(argEnOceanID>1){
			String sensorDesc=DeviceVectors.getSensorShortDesc(argEnOceanID);
			if(sensorDesc!=null) shortDesc=sensorDesc;
			else shortDesc=Long.toString(argEnOceanID);
		}
	}
	
	/**
	 * Bytes 2 to 5 hold the four version parts and bytes 6 to 9 the IP address; bytes 0 and 1 are
	 * not read.
	 */
	public TKO_STCBACnet_4(long argEnOceanID, byte[] argVersion_IP){
		
		chipID=argEnOceanID;
		
		String sensorDesc=DeviceVectors.getSensorShortDesc(argEnOceanID);
		if(sensorDesc!=null) shortDesc=sensorDesc;
		else shortDesc=Long.toString(argEnOceanID);
		
		if(argVersion_IP!=null){
			// An array shorter than 10 bytes throws and the exception is swallowed, leaving the
			// fields partly set. For example, 6 bytes set the version, then index 6 throws and the
			// default IP stays.
			try {
				versionFWStr=(argVersion_IP[2]&0xFF)+"."+(argVersion_IP[3]&0xFF)+"."+(argVersion_IP[4]&0xFF)+"."+(argVersion_IP[5]&0xFF);
				versionFW=(argVersion_IP[2]&0xFF)*1000000;
				versionFW+=(argVersion_IP[3]&0xFF)*10000;		
				versionFW+=(argVersion_IP[4]&0xFF)*100;			
				versionFW+=(argVersion_IP[5]&0xFF);				
				
				ipAddress[0]=argVersion_IP[6]&0xFF;
				ipAddress[1]=argVersion_IP[7]&0xFF;
				ipAddress[2]=argVersion_IP[8]&0xFF;
				ipAddress[3]=argVersion_IP[9]&0xFF;
				
				// A zero version means unknown and never counts as outdated.
				if(versionFW>0 && versionFW<Settings.stc4Version){
					fw_updateAvailable=true;
				}
			} catch (Exception e) {
				
			}
		}else{
			versionFW=0;
			versionFWStr=language.getProperty("STC4.VersionStr");
		}
	}
	
	public TKO_STCBACnet_4(long argEnOceanID, SensorMessage argMessage){
		chipID=argEnOceanID;
		
		String sensorDesc=DeviceVectors.getSensorShortDesc(argEnOceanID);
		if(sensorDesc!=null) shortDesc=sensorDesc;
		else shortDesc=Long.toString(argEnOceanID);
		
		if(argMessage!=null){
			// A zero in data byte 5 selects the form where the version is one number read with
			// Tools.readLongFromByteArray. Otherwise bytes 5 to 8 are the four parts, packed the
			// same way as in the byte-array constructor.
			if(argMessage.getData()[5]==0){
				// version encoded as a decimal number in the telegram
				versionFW=Tools.readLongFromByteArray(argMessage.getData(), 40, 32);
				// Two digits are peeled off for each of the three lower parts, and the rest is the
				// major part. For example, 1020304 gives "1.2.3.4".
				long dummy=versionFW;
				versionFWStr=dummy%100+"";
				dummy=dummy/100;
				versionFWStr=(dummy%100)+"."+versionFWStr;
				dummy=dummy/100;
				versionFWStr=(dummy%100)+"."+versionFWStr;
				dummy=dummy/100;
				versionFWStr=dummy+"."+versionFWStr;
			}else{
				versionFWStr=(argMessage.getData()[5]&0xFF)+"."+(argMessage.getData()[6]&0xFF)+"."+(argMessage.getData()[7]&0xFF)+"."+(argMessage.getData()[8]&0xFF);
				versionFW=(argMessage.getData()[5]&0xFF)*1000000;
				versionFW+=(argMessage.getData()[6]&0xFF)*10000;		
				versionFW+=(argMessage.getData()[7]&0xFF)*100;			
				versionFW+=(argMessage.getData()[8]&0xFF);
			}
			
			if(versionFW>0 && versionFW<Settings.stc4Version) fw_updateAvailable=true;
			
			// Byte 9 is only read when the telegram holds more than nine data bytes, so shorter
			// telegrams keep eRP2 false.
			if(argMessage.getDataLength()>9) eRP2=Tools.testBit(argMessage.getData()[9]&0xFF, 0);
			
		}else{
			versionFW=0;
			versionFWStr=language.getProperty("STC4.VersionStr");
		}
		// compareTo reads signal strength from this message when sorting by type 0.
		this.sensorMessage=argMessage;
	}
	
	public final String getIPString(){
		return ipAddress[0]+"."+ipAddress[1]+"."+ipAddress[2]+"."+ipAddress[3];
	}
	
	public final boolean isPassThroughActive(){
		return passThroughActive;
	}
	
	public final long getBaseID(){
		return baseID;
	}
	
	public final String getTcmFrequency(){
		return tcmFrequency;
	}
	
	public final String getDescription(){
		// A null description, the literal text "null", and an empty string all fall back to the
		// decimal chip ID.
		if(shortDesc==null || shortDesc.equals("null") || shortDesc.equals("")) return chipID+"";
		return shortDesc;
	}
	
	public final String getLocation(){
		return location;
	}
	
	public final String getBACnetName(){
		return name;
	}
	
	public final String getBACnetDescription(){
		return description;
	}
	
	public final void setDescription(String argShortDesc){
		this.shortDesc=argShortDesc;
	}
	
	public final void setLocation(String argLocation){
		this.location=argLocation;
	}
	
	public final void setBACnetName(String argName){
		this.name=argName;
	}
	
	public final void setBACnetDescription(String argDesc){
		this.description=argDesc;
	}
	
	public final long getEnoceanID(){
		return chipID;
	}
	
	/**
	 * sendConfigMessages uses this text to name the preset file "0x<hex>.xml".
	 */
	public final String getHexID(){
		return Tools.toHexString(chipID, false);
	}
	
	public final boolean isLearnActive(){
		return learnActive;
	}
	
	/**
	 * Ending learn mode tears down pass-through, clears ethConfigActive, ends the over-IP session
	 * for this chip and rebuilds the pane. Starting it does none of these. Both ways clear locked.
	 */
	public final void setLearnActive(boolean argActive){
		learnActive=argActive;
		if(!argActive){
			if(passThroughActive){
				passThroughActive=false;
				AirConfig.setSTC4(null);
			}
			ethConfigActive=0;
			DeviceVectors.end_eBox2_overIP(chipID);
			AirConfig.rebuildPane();
		}
		locked=false;
	}
	
	public final boolean isLocked(){
		return locked;
	}
	
	public final void setLocked(boolean arglocked){
		this.locked=true;
	}
	
	public final boolean hasWrongCode(){
		return wrongCode;
	}
	
	public final void setWrongCode(boolean argWrongCode){
		this.wrongCode=argWrongCode;
	}
	
	public final SensorMessage getSensorMessage(){
		return sensorMessage;
	}
	
	public final void setVersion(long version) {
		versionFW=version;
	}
	
	public final void setVersion(String version) {
		versionFWStr=version;
	}
	
	public final boolean isReceivedConfigData() {
		return receivedConfigData;
	}

	public final int getConfigKey1() {
		return key1;
	}

	public final void setConfigKey1(int key1) {
		this.key1 = key1;
	}

	public final int getConfigKey2() {
		return key2;
	}

	public final void setConfigKey2(int key2) {
		this.key2 = key2;
	}

	public final int getConfigKey3() {
		return key3;
	}

	public final void setConfigKey3(int key3) {
		this.key3 = key3;
	}
	
	/**
	 * Object.clone copies fields shallowly, so the clone shares the address arrays, the Vectors
	 * and the MQTT connector with this device. Because the class implements Cloneable, super.clone
	 * does not throw here.
	 */
	private TKO_STCBACnet_4 cloneDevice(){
		TKO_STCBACnet_4 theClone=null;
		try {
			theClone = (TKO_STCBACnet_4) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return theClone;
	}

	/**
	 * This opens a new MQTT connector on every call and replaces any previous one. The worker
	 * polls every 500 ms, for up to 10 s, until setConfiguration sets learnActive or wrongCode or
	 * locked is raised. Caller 255 then sends the configuration, 254 the new base ID, -1 only
	 * connects, and any other ID is passed to sendConfigurationControlMessage.
	 */
	public final void setToLrn(final int argCallerID){
		
		if(chipID==-1){
			return;
		}
		
		// The old connection is closed before the new connector replaces it.
		if(mqtt!=null && mqtt.isConnected()) mqtt.disconnect();
		mqtt=new MQTTConnectorSTCBac4(this);
		
		final int callerID=argCallerID;
		
		SwingWorker<Void, Integer> task=new SwingWorker<Void, Integer>(){

			protected final Void doInBackground() throws Exception{
				long starttime=System.currentTimeMillis();
				firePropertyChange("progressInfo", null, language.getProperty("STC4.SetLRNMode.Text2"));
				firePropertyChange("indeterminate", null, true);
				
				// On a failed connect the status becomes 2. The progress dialog is told DONE
				// before the error box appears, and nothing is sent.
				if(!mqtt.connect()){
					configurationStatus=2;
					firePropertyChange("state", null, SwingWorker.StateValue.DONE);
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4.NoConnection.Text"), language.getProperty("STC4.NoConnection.Title"), JOptionPane.ERROR_MESSAGE);
					if(isVisible) AirConfig.rebuildPane();
				}else{
					// wait up to 10 s for the device to answer
					while(!learnActive && !wrongCode && !locked && starttime+10000>System.currentTimeMillis()){
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// If the 10 s ran out, or wrongCode or locked ended the wait, nothing is sent
					// and configurationStatus is left as it was.
					if(learnActive){
						switch (callerID) {
							case 255:
								sendConfigMessages(true);
								break;
							case 254:
								sendNewIDMessages(pendingNewID, true);
								break;
							case -1:
								break;
							default:
								sendConfigurationControlMessage(callerID);
								break;
						}
					}
					if(isVisible) AirConfig.rebuildPane();
				}
				
				return null;
			}
			
		};
		
		// The first open window becomes the dialog owner, so at least one window must exist when
		// this runs.
		ProgressDialog<Void, Integer> progressDialog=new ProgressDialog<>(Window.getWindows()[0], language.getProperty("STC4.Network.Title"), task, false);
		progressDialog.setImage(ImageLoader.getSoftwareIcon());
		task.execute();
	}

	public final void setNewSensorMessage(SensorMessage argMessage) {
		sensorMessage=argMessage;
	}
	
	public final void setConfiguration(ConfigMessage configMessage) {
		// learnActive is raised before the fields are parsed, which is what ends the wait loop in
		// setToLrn. A malformed address throws after this point and leaves the object partly
		// updated.
		learnActive=true;
		receivedConfigData=true;
		configurationStatus=100;
		// The old sensors and points are dropped because the device is expected to send them again
		// through addSensor.
		points=new Vector<Point>();
		sensors=new Vector<Sensor>();
		String[] tempStrArray=configMessage.getIpAddress().split("[.]");
		for(int i=0; i<4; i++){
			ipAddress[i]=Integer.parseInt(tempStrArray[i]);
		}
		tempStrArray=configMessage.getSubnetAddress().split("[.]");
		for(int i=0; i<4; i++){
			subnetMask[i]=Integer.parseInt(tempStrArray[i]);
		}
		tempStrArray=configMessage.getGatewayAddress().split("[.]");
		for(int i=0; i<4; i++){
			gateway[i]=Integer.parseInt(tempStrArray[i]);
		}
		hostName=configMessage.getHostName();
		dhcp=configMessage.isDhcp();
		bacnet_id=configMessage.getBacnetID();
		
		sensorExchange=configMessage.getSensorExchange();
		group=configMessage.getGroup();
		loraActive=configMessage.isLoraActive();
		enoceanActive=configMessage.isEnoceanActive();
		lora_gw_type=configMessage.getLoraGW_Type();
		
		tcmFrequency=configMessage.getFrequency();
		eRP2=configMessage.iseRP2();
		macAddress=configMessage.getMacAddress();
		cloud_type=configMessage.getCloud_type();
		versionFW=configMessage.getFirwmareVersion();
		versionXML=configMessage.getXmlVersion();
		versionFWStr=(versionFW/1000000)+"."+(versionFW%1000000)/10000+"."+(versionFW%10000)/100+"."+versionFW%100;
		versionXMLStr=(versionXML/1000000)+"."+(versionXML%1000000)/10000+"."+(versionXML%10000)/100+"."+versionXML%100;
		xmlFileType=configMessage.getXmlID();
		// The three BACnet texts pass through replaceUmlaute2 on the way in, and
		// sendConfigMessages applies replaceUmlaute1 on the way out.
		name=Tools.replaceUmlaute2(configMessage.getBacnet_name());
		description=Tools.replaceUmlaute2(configMessage.getBacnet_description());
		location=Tools.replaceUmlaute2(configMessage.getBacnet_location());
		// The chip ID reported by the device replaces the one this object was built with.
		chipID=configMessage.getChip_id();
		baseID=configMessage.getBase_id();
		loraLicensed=configMessage.isLoraLicensed();
		cloudLicensed=configMessage.isCloudLicensed();
		unreliable=configMessage.isInitUnreliable();
		hasSDCard=configMessage.isSdCard();
		deviceID=configMessage.getDeviceID();
		dc_send_freq=configMessage.getDc_send_frequency();
		
		if(versionFW>0 && versionFW<Settings.stc4Version){
			fw_updateAvailable=true;
		}
		if(versionXML>0 && versionXML<Settings.stc4XMLVersion){
			xml_updateAvailable=true;
		}
		
		// Credentials are only taken for the cloud type in use, so the other set keeps its earlier
		// values.
		switch (cloud_type) {
			case 1:
				dc_api_key=configMessage.getDc_api_key();
				dc_product_slug=configMessage.getDc_product_slug();
				dc_device_id=configMessage.getDc_device_id();
				break;
			case 2:
				mqtt_broker=configMessage.getMqtt_broker();
				mqtt_user=configMessage.getMqtt_user();
				mqtt_password=configMessage.getMqtt_password();
				mqtt_clientID=configMessage.getMqtt_clientID();
				mqtt_topic=configMessage.getMqtt_topic();
				mqtt_subTopic=configMessage.getMqtt_subTopic();
				mqtt_qos=configMessage.getMqtt_qos();
				break;

			default:
				break;
		}
		lora_join=configMessage.getJoin();
		lora_ack=configMessage.getACK();
		lora_hub_uplink=configMessage.getUplink_HUB();
		lora_tko_uplink=configMessage.getUplink_TKO();
		lora_lora_uplink=configMessage.getUplink_LORA();
		lora_vortex_uplink=configMessage.getUplink_VORTEX();
		
		if(isVisible) AirConfig.rebuildPane();
	}
	
	/**
	 * Each SensorIntro becomes one Sensor plus its points, added on a thread of its own. The first
	 * call of a burst also opens a wait window and starts a thread that closes it once the
	 * arrivals stop.
	 */
	public final void addSensor(final SensorIntro si){
		try {
			if(waitWindow==null){
				waitWindow=new JFrame(language.getProperty("STC4.PleaseWait"));
				ImageIcon loading=new ImageIcon("includes/wait.gif");
				waitWindow.getContentPane().setBackground(Color.WHITE);
				waitWindow.setBackground(Color.WHITE);
				waitWindow.getContentPane().setLayout(null);
				JLabel icon=new JLabel("", loading, JLabel.CENTER);
				icon.setBounds(10, 30, 350, 150);
				JLabel text=new JLabel(language.getProperty("STC4.RcvBacnetPoints"), JLabel.CENTER);
				text.setForeground(Color.BLUE);
				text.setFont(new Font("Tahoma", Font.BOLD, 17));
				text.setBounds(10, 185, 350, 20);
				waitWindow.getContentPane().add(icon);
				waitWindow.getContentPane().add(text);
				waitWindow.setIconImage(ImageLoader.getSoftwareIcon());
				waitWindow.setBounds(AirConfig.getCenterX()-210, AirConfig.getCenterY()-150, 370, 300);
				waitWindow.setAlwaysOnTop(true);
				waitWindow.setVisible(true);
				// closes the wait window once no point arrived for a second
				Thread t=new Thread(){
					public final void run(){
						boolean run=true;
						while(run){
							try {
								Thread.sleep(500);
							} catch (InterruptedException exception) {
								
							}
							// The check runs every 500 ms and closes after more than 1000 ms
							// without a point, so the window goes away about 1 to 1.5 s after the
							// last addSensor call.
							if((System.currentTimeMillis()-1000)>lastPointReceived){
								run=false;
								// Points are sorted once, after the burst, rather than on each
								// insert.
								Collections.sort(points);
								if(isVisible) AirConfig.rebuildPane();
								waitWindow.setVisible(false);
								waitWindow.dispose();
								waitWindow=null;
							}
						}
					}
				};
				t.start();
			}
			// This must be set before the closing thread's first check. Without it,
			// lastPointReceived would still be 0 on the first burst and the window would close at
			// once.
			lastPointReceived=System.currentTimeMillis();
			Thread myThread=new Thread(){
				public final void run(){
					Sensor newSensor = new Sensor(si.getDevice_id(), si.getProfile());
					newSensor.addToStringArray(4, si.getHub_id());
					newSensor.setOutput(si.isOutput());
					newSensor.addToStringArray(2, si.getDestination_id());
					newSensor.addToStringArray(5, String.valueOf(si.isLearned()));
					// LORA sensors skip the local and cloud sensor-info lookup, so they keep the
					// description the Sensor constructor gives them.
					if(!newSensor.getProfile().equals("LORA")){
						SensorInfo newsi=DeviceVectors.getSensorInfoLocalAndCloud(newSensor.getID());
						if(newsi!=null){
							newSensor.setDescription(newsi.getShortDesc());
							newSensor.setLocation(newsi.getLongDesc());
						}
					}
					// The first point's BACnet ID is rounded down to a multiple of 1000, so
					// "12034" gives 12000. An intro with no points throws inside this thread,
					// where the outer catch cannot see it.
					long basebacnet_id=(Long.parseLong(si.getData().get(0).getBacnet_id())/1000)*1000;
					newSensor.addToLongArray(0, basebacnet_id);
					// Vector methods are synchronized, so several of these threads can add at
					// once.
					sensors.add(newSensor);
					for(int i=0; i<si.getData().size(); i++){
						points.add(si.getData().get(i));
					}
				}
			};
			myThread.start();
		} catch (Exception e) {
			e.printStackTrace();
			if(waitWindow!=null){
				Collections.sort(points);
				if(isVisible) AirConfig.rebuildPane();
				waitWindow.setVisible(false);
				waitWindow.dispose();
				waitWindow=null;
			}
		}
	}
	
	public final void addHubs(final HubsIntro hi){
		Thread hubThread=new Thread(){
			public final void run(){
				// The new list is visible through getHubs before it is filled, so a reader can
				// briefly see it empty or partly filled.
				hubs=new Vector<String>();
				for(int i=0; i<hi.getHub_ids().size(); i++){
					hubs.add(hi.getHub_ids().get(i));
				}
			}
		};
		hubThread.start();
	}
	
	
	/**
	 * 0 ends learn mode, 1 only connects, 2 and 3 send a control message over MQTT or else by
	 * radio, 250 is radio only, and 255 sends the query chosen by helperInt. Any other value does
	 * nothing.
	 */
	public final void sendConfigurationControlMessage(int argMessageType) {
		byte[] payload;
		switch (argMessageType) {
		case 0:
			// When neither condition holds, case 0 only repaints the device pane.
			if(learnActive || chipID==-1){
				if(passThroughActive){
					passThroughActive=false;
					AirConfig.setSTC4(null);
				}
				// Over MQTT, learn mode ends at once on disconnect. On the radio path, learnActive
				// stays set until something else clears it, and the worker below waits for that.
				if(mqtt!=null && mqtt.isConnected()){
					mqtt.disconnect();
					learnActive=false;
				}else{
					payload=new byte[7];
					payload[0]=(byte)0x02;
					payload[1]=(byte)0x40;
					payload[2]=(byte)0x00;
					payload[3]=(byte)0x02;
					payload[4]=(byte)0xFF;
					payload[5]=(byte)0x00;
					payload[6]=(byte)0x00;
					AirConfig.sendREMOTE_MAN(chipID, payload);
					
					SwingWorker<Void, Integer> endTask=new SwingWorker<Void, Integer>(){
						
						
						protected final Void doInBackground() throws Exception{
							firePropertyChange("progressInfo", null, language.getProperty("STC4.EndLrn.Text"));
							firePropertyChange("indeterminate", null, true);
							
							long startTime=System.currentTimeMillis();

							// The wait runs up to 5 s at 500 ms steps, and the error box only
							// appears if learnActive is still set afterwards.
							while (learnActive && startTime+5000>System.currentTimeMillis()) {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							if(learnActive){
								firePropertyChange("state", null, SwingWorker.StateValue.DONE);
								JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4.EndError.Text"), language.getProperty("STC4.EndError.Title"), JOptionPane.ERROR_MESSAGE);
							}
							return null;
						}
						
					};
					
					ProgressDialog<Void, Integer> progressDialog=new ProgressDialog<>(Window.getWindows()[0], language.getProperty("STC4.EndLrn.Title"), endTask, false);
					progressDialog.setImage(ImageLoader.getSoftwareIcon());
					endTask.execute();
				}
			}
			
			AirConfig.repaintDevicePane();
			break;
		case 1:
			setToLrn(-1);
			break;
		case 2:
			if(mqtt!=null && mqtt.isConnected()){
				try {
					// ControlMessage(0) is the same message sendConfigMessages sends after the
					// user confirms the reboot prompt.
					mqtt.sendMessage(new ControlMessage(0));
					// After an MQTT control message is sent the device is removed from the list.
					// The radio path keeps it.
					Device_ScrollPane.deleteSelectedDevice();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				payload=new byte[7];
				payload[0]=(byte)0x02;
				payload[1]=(byte)0x40;
				payload[2]=(byte)0x00;
				payload[3]=(byte)0x02;
				payload[4]=(byte)0xFF;
				payload[5]=(byte)0xBB;
				payload[6]=(byte)0x02;
				// The radio payloads for cases 2 and 3 differ only in their last byte, 0x02
				// against 0x03.
				AirConfig.sendREMOTE_MAN(chipID, payload);
			}
			break;
		case 3:
			if(mqtt!=null && mqtt.isConnected()){
				try {
					mqtt.sendMessage(new ControlMessage(1));
					Device_ScrollPane.deleteSelectedDevice();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				payload=new byte[7];
				payload[0]=(byte)0x02;
				payload[1]=(byte)0x40;
				payload[2]=(byte)0x00;
				payload[3]=(byte)0x02;
				payload[4]=(byte)0xFF;
				payload[5]=(byte)0xBB;
				payload[6]=(byte)0x03;
				AirConfig.sendREMOTE_MAN(chipID, payload);
			}
			break;

		case 250:
			payload=new byte[7];
			payload[0]=(byte)0x02;
			payload[1]=(byte)0x40;
			payload[2]=(byte)0x00;
			payload[3]=(byte)0x02;
			payload[4]=(byte)0xFF;
			payload[5]=(byte)0xFA;
			payload[6]=(byte)0x00;
			AirConfig.sendREMOTE_MAN(chipID, payload);
			break;
		case 255:
			switch (helperInt) {
			case 0:
				RemoteManagement.queryStd((byte)0x40, (byte)0x02);
				break;
			case 1:
				RemoteManagement.querySafe((byte)0x40, (byte)0x02);
				break;
			case 2:
				RemoteManagement.queryRSSI((byte)0x40, (byte)0x02);
				break;
			case 3:
				RemoteManagement.queryTime((byte)0x40, (byte)0x02);
				break;
			default:
				break;
			}
			break;
		}
		
	}
	
	public final void copyData(SmartDevice argSmartDevice, boolean argCopySensors, boolean argAddSensors) {
		// Any other SmartDevice type throws ClassCastException here.
		TKO_STCBACnet_4 argBAP=(TKO_STCBACnet_4)argSmartDevice;
		
		
		// A source with version 0 never prompts. Answering No returns before any field is copied.
		if(argBAP.versionFW!=0 && versionFW!=argBAP.versionFW){
			if(JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("VersionMismatch.Text"), language.getProperty("VersionMismatch.Titel"), JOptionPane.YES_NO_OPTION)==JOptionPane.NO_OPTION) return;
		}
		
		versionFW=argBAP.versionFW;
		ipDelay=argBAP.ipDelay;
		
		dhcp=argBAP.dhcp;
		// With DHCP on, the target keeps its own addresses. Otherwise it takes the source arrays
		// themselves, so both devices then share the same arrays.
		if(!dhcp){
			ipAddress=argBAP.ipAddress;
			subnetMask=argBAP.subnetMask;
			gateway=argBAP.gateway;
		}
		
		// The BACnet name, description and location, the cloud settings and the sensors are not
		// copied.
		hostName=argBAP.hostName;
		bacnet_id=argBAP.bacnet_id;
		xmlFileType=argBAP.xmlFileType;
		key1=argBAP.key1;
		key2=argBAP.key2;
		key3=argBAP.key3;
		
		lora_gw_type=argBAP.lora_gw_type;
		lora_join=argBAP.lora_join;
		lora_ack=argBAP.lora_ack;
		lora_hub_uplink=argBAP.lora_hub_uplink;
		lora_tko_uplink=argBAP.lora_tko_uplink;
		lora_lora_uplink=argBAP.lora_lora_uplink;
		lora_vortex_uplink=argBAP.lora_vortex_uplink;
		
		unreliable=argBAP.unreliable;
	}
	
	public final void sendConfigMessages(boolean argSkipSetToLRN) {
		// The preset is applied and the project file written before the learn-mode check, so both
		// happen even when no connection follows.
		if(DeviceVectors.tko_STCBAC4_PRESET!=null){
			copyData(DeviceVectors.tko_STCBAC4_PRESET, true, true);
		}
		if(Settings.selectedProject!=null){
			XML_Preset.writeConfig(this, Settings.selectedProject+"/stc-bacnetip4", "0x"+getHexID()+".xml");
		}
		
		configurationStatus=0;
		// With no connection yet, setToLrn(255) connects and calls back here with the skip flag
		// set. If learn mode is still off on that second pass, the status becomes 2 and the method
		// returns instead of starting setToLrn again.
		if(!learnActive && (!argSkipSetToLRN)){
			setToLrn(255);
			return;
		}else if(!learnActive){
			configurationStatus=2;
			return;
		}
		
		ConfigMessage cm=new ConfigMessage();
		cm.setKey1(key1);
		cm.setKey2(key2);
		cm.setKey3(key3);
		
		cm.setDhcp(dhcp);
		if(dhcp){
			cm.setIpAddress("");
			cm.setSubnetAddress("");
			cm.setGatewayAddress("");
		}else{
			cm.setIpAddress(getIPString());
			cm.setSubnetAddress(subnetMask[0]+"."+subnetMask[1]+"."+subnetMask[2]+"."+subnetMask[3]);
			cm.setGatewayAddress(gateway[0]+"."+gateway[1]+"."+gateway[2]+"."+gateway[3]);
		}
		// The host name is always sent empty, whatever hostName holds.
		cm.setHostName("");
		cm.setBacnetID(bacnet_id);
		
		cm.setSensorExchange(sensorExchange);
		cm.setGroup(group);
		cm.setLoraActive(loraActive);
		cm.setEnoceanActive(enoceanActive);
		cm.setLoraGW_Type(lora_gw_type);
		cm.setUplink_HUB(lora_hub_uplink);
		cm.setUplink_TKO(lora_tko_uplink);
		cm.setUplink_LORA(lora_lora_uplink);
		cm.setUplink_VORTEX(lora_vortex_uplink);
		cm.setJoin(lora_join);
		cm.setACK(lora_ack);
		
		cm.setCloud_type(cloud_type);
		
		cm.setBacnet_name(Tools.replaceUmlaute1(name));
		cm.setBacnet_description(Tools.replaceUmlaute1(description));
		cm.setBacnet_location(Tools.replaceUmlaute1(location));
		cm.setXmlID(xmlFileType);
		cm.setInitUnreliable(unreliable);
		cm.setDc_send_frequency(dc_send_freq);
		
		switch (cloud_type) {
			case 0:
			case 3:
				cm.setMqtt_broker("");
				cm.setMqtt_user("");
				cm.setMqtt_password("");
				cm.setMqtt_clientID("");
				cm.setMqtt_topic("");
				cm.setMqtt_subTopic("");
				cm.setMqtt_qos(0);
				
				cm.setDc_api_key("");
				cm.setDc_product_slug("");
				cm.setDc_device_id("");
				break;
			case 1:
				cm.setMqtt_broker("");
				cm.setMqtt_user("");
				cm.setMqtt_password("");
				cm.setMqtt_clientID("");
				cm.setMqtt_topic("");
				cm.setMqtt_subTopic("");
				cm.setMqtt_qos(0);
				
				cm.setDc_api_key(dc_api_key);
				cm.setDc_product_slug(dc_product_slug);
				cm.setDc_device_id(dc_device_id);
				break;
			case 2:
				cm.setMqtt_broker(mqtt_broker);
				cm.setMqtt_user(mqtt_user);
				cm.setMqtt_password(mqtt_password);
				cm.setMqtt_clientID(mqtt_clientID);
				cm.setMqtt_topic(mqtt_topic);
				cm.setMqtt_subTopic(mqtt_subTopic);
				cm.setMqtt_qos(mqtt_qos);
				
				cm.setDc_api_key("");
				cm.setDc_product_slug("");
				cm.setDc_device_id("");
				break;

			default:
				break;
		}
		
		// This needs the connector from setToLrn, since mqtt is not checked for null here.
		mqtt.sendMessage(cm);
		
		int showConfirmDialog=-1;
		// Yes sends the reboot, pauses 1 s so the message goes out before disconnecting, and
		// removes the device from the list. No leads to a second prompt that only ends learn mode
		// and keeps the device listed.
		showConfirmDialog=JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("STC4.Reboot"), language.getProperty("STC4.SendConfig.OK.Title"), JOptionPane.YES_NO_OPTION);
		if(showConfirmDialog==JOptionPane.YES_OPTION){
			mqtt.sendMessage(new ControlMessage(0));
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
				Logger.getLogger(TKO_STCBACnet_4.class.getName()).log(Level.SEVERE, null, ex);
			}
			
			mqtt.disconnect();
			
			if(passThroughActive){
				passThroughActive=false;
				AirConfig.setSTC4(null);
			}
			learnActive=false;
			Device_ScrollPane.deleteSelectedDevice();
			AirConfig.repaintDevicePane();
		}else{
			showConfirmDialog=-1;
			showConfirmDialog=JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("STC4.EndLrn"), language.getProperty("STC4.SendConfig.OK.Title"), JOptionPane.YES_NO_OPTION);
			if(showConfirmDialog==JOptionPane.YES_OPTION){
				mqtt.disconnect();
				
				if(passThroughActive){
					passThroughActive=false;
					AirConfig.setSTC4(null);
				}
				
				learnActive=false;
				AirConfig.repaintDevicePane();
			}
		}
	}
	
	
	public final void highlightSensor(){
		highlighted=true;
		Device_ScrollPane.repaintList();
		// A new timer is created on each call, and the previous one is stopped first.
		if(timer!=null) timer.stop();
		timer = new Timer(1000, this);
		timer.start();
	}
	
	public final boolean isHighLighted(){
		return highlighted;
	}
	
	
	public void actionPerformed(ActionEvent e) {
		// The Swing Timer repeats by default, so stopping it here makes the highlight clear
		// exactly once, one second after highlightSensor.
		if(e.getSource().equals(timer) ){
			highlighted=false;
			Device_ScrollPane.repaintList();
			timer.stop();
		}
	}

	public final void setHelperInt(int argInt) {
		helperInt=argInt;
	}
	
	public final String getVersionStr() {
		return versionFWStr;
	}
	
	public final String getVersionXMLStr() {
		return versionXMLStr;
	}
	
	public final void setConfigReceived() {
		
	}
		
	public final int getIpAddress(int argIndex) {
		return ipAddress[argIndex];
	}
	
	/**
	 * This returns the live array, so changes made by the caller go straight into this device; the
	 * same holds for getSubnetMask and getGateway.
	 */
	public final int[] getIpAddress() {
		return ipAddress;
	}

	public final void setIpAddress(int argIndex, int ipAddress) {
		this.ipAddress[argIndex] = ipAddress;
	}
	
	/**
	 * At least four bytes are needed, and each one is masked to 0 to 255.
	 */
	public final void setIpAddress(byte[] ipAddress) {
		for(int i=0; i<4; i++){
			this.ipAddress[i] = ipAddress[i]&0xFF;
		}
	}
	
	public final int getSubnetMask(int argIndex) {
		return subnetMask[argIndex];
	}
	
	public final int[] getSubnetMask() {
		return subnetMask;
	}

	public final void setSubnetMask(int argIndex, int subnetMask) {
		this.subnetMask[argIndex] = subnetMask;
	}

	public final int getGateway(int argIndex) {
		return gateway[argIndex];
	}
	
	public final int[] getGateway() {
		return gateway;
	}

	public final void setGateway(int argIndex, int gateway) {
		this.gateway[argIndex] = gateway;
	}

	public final boolean isDhcp() {
		return dhcp;
	}

	public final void setDhcp(boolean dhcp) {
		this.dhcp = dhcp;
	}

	public final String getHostName() {
		return hostName;
	}

	public final void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public final int getConfigurationStatus() {
		return configurationStatus;
	}

	public final String getMacAddress() {
		return macAddress;
	}

	/**
	 * Each byte's hex text is followed by ':'. The last colon is cut off and the result is
	 * upper-cased. An empty array makes substring(0, -1) throw.
	 */
	public final void setMacAddress(byte[] argMacAddress) {
		macAddress="";
		for(int i=0; i<argMacAddress.length; i++){
			macAddress+=Tools.toHexString(argMacAddress[i])+":";
		}
		macAddress=macAddress.substring(0, macAddress.length()-1);
		macAddress=macAddress.toUpperCase();
		if(isVisible) AirConfig.rebuildPane();
	}

	public final Vector<Point> getPoints() {
		return points;
	}

	public final Vector<Sensor> getSensors() {
		return sensors;
	}
	
	public final void addRMDeviceLearnedMessage() {
		
	}
	
	/**
	 * Empties the existing Vectors in place, so lists already handed out by getPoints and
	 * getSensors become empty too. clearVectors instead swaps in new Vectors and leaves the old
	 * ones as they were.
	 */
	public final void deleteLearnedSensors(){
		sensors.removeAllElements();
		points.removeAllElements();
	}

	@Override
	public final void setInBulkConfig(boolean inBulkConfig) {
		
	}

	@Override
	public final int getDeviceType() {
		return 125;
	}

	@Override
	public final int getApplication() {
		return -1;
	}
	
	/**
	 * Outside a restore, a successful change offers sendConfigurationControlMessage(2), and a
	 * failed one shows an error box.
	 */
	public final void  setIDChangeOK(boolean argSuccess){
		int showConfirmDialog=-1;
		if(inRestore){
			if(argSuccess){
				idChangeResponse=1;
			}
			else{
				idChangeResponse=2;
			}
		}else{
			if(argSuccess){
				showConfirmDialog=JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("STC4.SendConfig.OK.IDChange"), language.getProperty("STC4.SendConfig.OK.Title"), JOptionPane.YES_NO_OPTION);
				if(showConfirmDialog==JOptionPane.YES_OPTION){
					sendConfigurationControlMessage(2);
				}
			}
			else{
				JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4.SendConfig.NOK.IDChange"), language.getProperty("STC4.SendConfig.Error.Title"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public final int getBacnet_id() {
		return bacnet_id;
	}

	public final void setBacnet_id(int bacnet_id) {
		this.bacnet_id = bacnet_id;
	}

	public final int getXMLFileType() {
		return xmlFileType;
	}

	public final void setXMLFileType(int argXMLFileType) {
		this.xmlFileType = argXMLFileType;
	}

	public final boolean isLoraLicensed() {
		return loraLicensed;
	}

	public final boolean isCloudLicensed() {
		return cloudLicensed;
	}

	public final boolean isSkipAutoRead() {
		return skipAutoRead;
	}

	public final void setSkipAutoRead(boolean argSkipAutoRead) {
		this.skipAutoRead = true;
	}

	@Override
	public final int getManufacturerID() {
		return 2;
	}

	public final void setVisible(boolean argIsVisible) {
		this.isVisible=argIsVisible;
	}

	public final int getMaxSupportedSensors() {
		return maxSupportedSensors;
	}
	
	/**
	 * Keeps the caller's array itself instead of copying its values.
	 */
	public final void setIP_From_Radio(int[] argIP){
		this.ipAddress=argIP;
		if(isVisible) AirConfig.rebuildPane();
	}

	public final String getInputProfile() {
		return "STC-BACnetIP4";
	}
	
	public final int getGUI_ID(){
		return 0;
	}

	public final int getIdChangeResponse() {
		return idChangeResponse;
	}

	public final void setIdChangeResponse(int idChangeResponse) {
		this.idChangeResponse = idChangeResponse;
	}
	
	public final void setInRestore(boolean inBackup){
		this.inRestore=inBackup;
	}
	
	public final boolean isERP2(){
		return eRP2;
	}
	
	public final boolean isFWUpdateAvailable(){
		return fw_updateAvailable;
	}
	
	public final boolean isXMLUpdateAvailable(){
		return xml_updateAvailable;
	}

	@Override
	public final boolean isBulkMaster() {
		return isBulkMaster;
	}

	@Override
	public final void setBulkMaster(boolean argBulkMaster) {
		this.isBulkMaster=argBulkMaster;
	}
	
	/**
	 * Turning the preset off clears the global preset, so later sendConfigMessages calls stop
	 * copying from it.
	 */
	public final void setPresetActive(boolean argPreset){
		isPresetActive=argPreset;
		if(!argPreset){
			DeviceVectors.tko_STCBAC4_PRESET=null;
		}
	}
	
	public final boolean isPresetActive(){
		return isPresetActive;
	}

	public final int getSensorExchange() {
		return sensorExchange;
	}

	public final void setSensorExChange(int sensorExchange) {
		this.sensorExchange = sensorExchange;
	}

	public final int getGroup() {
		return group;
	}

	public final void setGroup(int group) {
		this.group = group;
	}

	public final boolean isLoraActive() {
		return loraActive;
	}

	public final void setLoraActive(boolean loraActive) {
		this.loraActive = loraActive;
	}

	public final boolean isEnoceanActive() {
		return enoceanActive;
	}

	public final void setEnoceanActive(boolean enoceanActive) {
		this.enoceanActive = enoceanActive;
	}

	public final int getCloud_type() {
		return cloud_type;
	}

	public final void setCloud_type(int cloud_type) {
		this.cloud_type = cloud_type;
	}

	public final String getDc_api_key() {
		return dc_api_key;
	}

	public final void setDc_api_key(String dc_api_key) {
		this.dc_api_key = dc_api_key;
	}

	public final String getDc_product_slug() {
		return dc_product_slug;
	}

	public final void setDc_product_slug(String dc_product_slug) {
		this.dc_product_slug = dc_product_slug;
	}

	public final String getDc_device_id() {
		return dc_device_id;
	}

	public final void setDc_device_id(String dc_device_id) {
		this.dc_device_id = dc_device_id;
	}

	public final String getMqtt_broker() {
		return mqtt_broker;
	}

	public final void setMqtt_broker(String mqtt_broker) {
		this.mqtt_broker = mqtt_broker;
	}

	public final String getMqtt_user() {
		return mqtt_user;
	}

	public final void setMqtt_user(String mqtt_user) {
		this.mqtt_user = mqtt_user;
	}

	public final String getMqtt_password() {
		return mqtt_password;
	}

	public final void setMqtt_password(String mqtt_password) {
		this.mqtt_password = mqtt_password;
	}

	public final String getMqtt_clientID() {
		return mqtt_clientID;
	}

	public final void setMqtt_clientID(String mqtt_clientID) {
		this.mqtt_clientID = mqtt_clientID;
	}

	public final String getMqtt_topic() {
		return mqtt_topic;
	}

	public final void setMqtt_topic(String mqtt_topic) {
		this.mqtt_topic = mqtt_topic;
	}

	public final String getMqtt_subTopic() {
		return mqtt_subTopic;
	}

	public final void setMqtt_subTopic(String mqtt_subTopic) {
		this.mqtt_subTopic = mqtt_subTopic;
	}

	public final int getMqtt_qos() {
		return mqtt_qos;
	}

	public final void setMqtt_qos(int mqtt_qos) {
		this.mqtt_qos = mqtt_qos;
	}
	
	/**
	 * With no connector yet, the message is dropped without an error.
	 */
	public final void sendMessageOverMQTT(Object argObject){
		if(mqtt!=null) mqtt.sendMessage(argObject);
	}

	public final Vector<String> getHubs() {
		return hubs;
	}
	
	/**
	 * The list of sensors to create or teach in one after the other (DummySensorCreator,
	 * SensorWaitWindow).
	 */
	public final Vector<DummySensor> getDummySensors() {
		return dummySensors;
	}
	
	public final void setDummySensors(Vector<DummySensor> argDummySensors) {
		this.dummySensors = argDummySensors;
	}
	
	public final void setDummySensorText(int argIndex, String argText) {
		dummySensors.get(argIndex).setText(argText);
	}
	
	/**
	 * Ends the teach-in of the dummy-sensor list, cancelled or worked through, and closes its wait
	 * window.
	 */
	public final void endSensorWait(boolean argCancelled) {
		// The active flag is cleared first, then every open SensorWaitWindow is disposed.
		SensorWaitWindow.setWindowActive(false);
		for(Window w : Window.getWindows()){
			if(w instanceof SensorWaitWindow) w.dispose();
		}
	}
	
	public final void clearVectors(){
		sensors=new Vector<Sensor>();
		points=new Vector<Point>();
	}

	/**
	 * Only positive IDs are handled. Outside learn mode this call starts the connection, which
	 * calls back here once it is made. Then the new ID and the reboot are each followed by a 1 s
	 * pause before disconnecting.
	 */
	public final void sendNewIDMessages(long argNewID, boolean argSkipSetToLRN){
		
		// Zero and negative IDs do nothing.
		if(argNewID > 0){
			
			if(!learnActive){
				// The ID is stored before setToLrn because its worker reads pendingNewID later,
				// when it dispatches caller 254.
				pendingNewID=argNewID;
				setToLrn(254);
				return;
			}
			
			mqtt.sendMessage(new ControlMessage(2, String.valueOf(argNewID)));
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
				Logger.getLogger(TKO_STCBACnet_4.class.getName()).log(Level.SEVERE, null, ex);
			}
			
			mqtt.sendMessage(new ControlMessage(0));
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
				Logger.getLogger(TKO_STCBACnet_4.class.getName()).log(Level.SEVERE, null, ex);
			}
			
			mqtt.disconnect();
			
			if(passThroughActive){
				passThroughActive=false;
				AirConfig.setSTC4(null);
			}
			learnActive=false;
			Device_ScrollPane.deleteSelectedDevice();
			AirConfig.repaintDevicePane();
			JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4.Rebooting"), language.getProperty("STC4.SendConfig.OK.Title"), JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * Unlike sendNewIDMessages, there is no pause between sending and disconnecting.
	 */
	public final void sendUpdateMessage(UpdateMessage uM){
		mqtt.sendMessage(uM);
		mqtt.disconnect();
		learnActive=false;
		if(passThroughActive){
			passThroughActive=false;
			AirConfig.setSTC4(null);
		}
		Device_ScrollPane.deleteSelectedDevice();
		AirConfig.repaintDevicePane();
		JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4.Rebooting"), language.getProperty("STC4.SendConfig.OK.Title"), JOptionPane.INFORMATION_MESSAGE);
	}

	public final int getLora_gw_type() {
		return lora_gw_type;
	}

	public final void setLora_gw_type(int lora_gw_type) {
		this.lora_gw_type = lora_gw_type;
	}

	/**
	 * Returns true when no point already uses this exact, case-sensitive name.
	 */
	public final boolean checkCustomName(String name){
		for (int i = 0; i < points.size(); i++) {
			if(points.get(i).getName().equals(name)) return false;
		}
		return true;
	}
	
	/**
	 * Only the first point with a matching BACnet ID is updated locally. The message is sent even
	 * when no point matches, and the ID must parse as an int.
	 */
	public final void setCustomName(Point p){
		for (int i = 0; i < points.size(); i++) {
			if(points.get(i).getBacnet_id().equals(p.getBacnet_id())){
				points.get(i).setName(p.getName());
				points.get(i).setDescription(p.getDescription());
				break;
			}
		}
		sendMessageOverMQTT(new SetCustomName(Integer.parseInt(p.getBacnet_id()), p.getName(), p.getDescription()));
	}
	
	public final String getLora_hub_uplink() {
		return lora_hub_uplink;
	}

	public final void setLora_hub_uplink(String lora_hub_uplink) {
		this.lora_hub_uplink = lora_hub_uplink;
	}

	/**
	 * Returns the downlink topic template for gateway types 1 and 2, and an empty string for any
	 * other type.
	 */
	public final String getLora_downlink() {
		switch (lora_gw_type) {
			case 1:
				return "/milesight/downlink/$deveui";
			case 2:
				return "helium/{Device ID}/rx";

			default:
				return "";
		}
	}

	/**
	 * This also overwrites lora_vortex_uplink for types 1 and 2. Any other type returns the
	 * current value unchanged.
	 */
	public final String getDefaultVortex_uplink() {
		switch (lora_gw_type) {
			case 1:
				lora_vortex_uplink="uplink/morgen";
				break;
			case 2:
				lora_vortex_uplink="helium/rx";
				break;

			default:
				break;
		}
		return lora_vortex_uplink;
	}

	public final void setUnreliable(boolean unreliable) {
		this.unreliable = unreliable;
	}

	public final boolean isUnreliable() {
		return unreliable;
	}

	public final boolean hasSD() {
		return hasSDCard;
	}

	public final int getDc_send_freq() {
		return dc_send_freq;
	}

	public final void setDc_send_freq(int dc_send_freq) {
		this.dc_send_freq = dc_send_freq;
	}

	/**
	 * Toggles pass-through. Switching on picks AirConfig.frequency from the start of tcmFrequency,
	 * so "868.3" gives 868. A prefix other than 868, 902 or 928 leaves the frequency as it was.
	 */
	public final void setRadioPassthrough() {
		if(passThroughActive){
			mqtt.sendMessage(new ControlMessage(4));
			passThroughActive=false;
		}else{
			if(tcmFrequency.startsWith("868")){
				AirConfig.frequency=868;
			}else if(tcmFrequency.startsWith("902")){
				AirConfig.frequency=902;
			}else if(tcmFrequency.startsWith("928")){
				AirConfig.frequency=928;
			}
			AirConfig.setChipID(chipID);
			mqtt.sendMessage(new ControlMessage(3));
			
			passThroughActive=true;
		}
	}
	
	public final void sendDeviceLRNMessage(int argType, String argBaseID, String argDestinationID, String argProfile){
		mqtt.sendMessage(new SendLRNToSensorMessage(argType, argBaseID, argDestinationID, argProfile));
	}
	
	/**
	 * This is the radio counterpart of setToLrn. It sends the code telegram, waits up to 3 s
	 * instead of 10 s, and on success calls the requesting method again with ask false so that it
	 * takes the send branch.
	 */
	private void setToLrnOTA(final int argCallerID) {
		
		if(chipID==-1){
			return;
		}

		wrongCode=false;
		byte[] payload=new byte[16];
		payload[0]=(byte)0x02;
		payload[1]=(byte)0x40;
		payload[2]=(byte)0x00;
		payload[3]=(byte)0x02;
		payload[4]=(byte)0x00;
		payload[5]=(byte)0x00;
		// configuration code bytes interleaved with random filler bytes
		if(key1==0 && key2==0 && key3==0){
			// With no keys set, all ten bytes after the header are random.
			for (int i = 0; i < 10; i++) {
				payload[i+6]=(byte)Tools.getRandomInt(255);
			}
		}else{
			byte[] configCodeArray;
			configCodeArray=Tools.stretchInt(key2,3);
			payload[6]=configCodeArray[0];
			payload[7]=configCodeArray[1];
			payload[8]=(byte)Tools.getRandomInt(255);
			configCodeArray=Tools.stretchInt(key3,1);
			payload[9]=configCodeArray[0];
			payload[10]=configCodeArray[1];
			payload[11]=(byte)Tools.getRandomInt(255);
			payload[12]=(byte)Tools.getRandomInt(255);
			configCodeArray=Tools.stretchInt(key1,6);
			payload[13]=configCodeArray[0];
			payload[14]=configCodeArray[1];
			payload[15]=(byte)Tools.getRandomInt(255);
		}
		AirConfig.sendREMOTE_MAN(chipID, payload);

		final int callerID=argCallerID;
		
		SwingWorker<Void, Integer> task=new SwingWorker<Void, Integer>(){

			protected final Void doInBackground() throws Exception{
				long starttime=System.currentTimeMillis();
				firePropertyChange("progressInfo", null, language.getProperty("STC4.SetLRNMode.Text2"));
				firePropertyChange("indeterminate", null, true);
				
				while(!learnActive && !wrongCode && !locked && starttime+3000>System.currentTimeMillis()){
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Callers 1, 2 and 3 re-enter sendIPMessage, setToDHCP and setFactoryReset. A
				// timeout only sets the status to 2 and shows no message.
				if(learnActive){
					switch (callerID) {
					case 1:
						sendIPMessage(false);
						break;
					case 2:
						setToDHCP(false);
						break;
					case 3:
						setFactoryReset(false);
						break;
					default:
						break;
					}
				}else{
					configurationStatus=2;
				}
				
				return null;
			}

		};
		
		ProgressDialog<Void, Integer> progressDialog=new ProgressDialog<>(Window.getWindows()[0], language.getProperty("STC4.OTA.Title"), task, false);
		progressDialog.setImage(ImageLoader.getSoftwareIcon());
		task.execute();
		
	}


	public final void setToDHCP(boolean ask) {
		if(chipID==-1){
			return;
		}

		int result=0;
		// JOptionPane.YES_OPTION is 0, so when ask is false result stays 0 and the command
		// proceeds without a prompt.
		if(ask) result=JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("STC4.SetDHCP.Text"), language.getProperty("STC4.SetDHCP.Title"), JOptionPane.YES_NO_OPTION);
		if(result==JOptionPane.YES_OPTION){
			// Outside learn mode this starts setToLrnOTA(2), which calls back here with ask false
			// once the device answers.
			if(!learnActive){
				setToLrnOTA(2);
			}else if(learnActive){
				if(!learnActive) return;
				byte[] payload=new byte[7];
				payload[0]=(byte)0x02;
				payload[1]=(byte)0x40;
				payload[2]=(byte)0x00;
				payload[3]=(byte)0x02;
				payload[4]=(byte)0xFF;
				payload[5]=(byte)0xBB;
				payload[6]=(byte)0x01;
				AirConfig.sendREMOTE_MAN(chipID, payload);
			}
		}
	}

	public final void setFactoryReset(boolean ask) {
		if(chipID==-1){
			return;
		}

		int result=0;
		if(ask){
			result=JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("STC4.FactoryReset.Text"), language.getProperty("STC4.FactoryReset.Title"), JOptionPane.YES_NO_OPTION);
		}
		if(result==JOptionPane.YES_OPTION){
			if(!learnActive){
				setToLrnOTA(3);
			}else if(learnActive){
				if(!learnActive) return;
				byte[] payload=new byte[7];
				payload[0]=(byte)0x02;
				payload[1]=(byte)0x40;
				payload[2]=(byte)0x00;
				payload[3]=(byte)0x02;
				// This payload differs from the DHCP one in byte 4 and in the last byte.
				payload[4]=(byte)0xBB;
				payload[5]=(byte)0xBB;
				payload[6]=(byte)0x02;
				AirConfig.sendREMOTE_MAN(chipID, payload);
			}
		}
	}

	public final void sendIPMessage(boolean ask) {
		if(chipID==-1){
			return;
		}

		if(dhcp){
			JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("STC4.DHCP.Text"), language.getProperty("STC4.DHCP.Title"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		int result=0;
		if(ask){
			result=JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("STC4.IPChange.Text"), language.getProperty("STC4.IPChange.Title"), JOptionPane.YES_NO_OPTION);
		}
		// AirConfig.checkValues must also pass, otherwise nothing is sent.
		if(result==JOptionPane.YES_OPTION && AirConfig.checkValues()){
			if(!learnActive){
				setToLrnOTA(1);
			}else if(learnActive){
				if(!learnActive) return;
				SwingWorker<Void, Integer> task=new SwingWorker<Void, Integer>(){

					protected final Void doInBackground() throws Exception{

						// Five header bytes are followed by IP, mask and gateway, four bytes each.
						// The cast keeps the low 8 bits, so 200 is stored as byte -56, which the
						// device side reads back as 200.
						byte[] payload=new byte[17];
						payload[0]=(byte)0x02;
						payload[1]=(byte)0x40;
						payload[2]=(byte)0x00;
						payload[3]=(byte)0x02;
						payload[4]=(byte)0x01;
						payload[5]=(byte)ipAddress[0];
						payload[6]=(byte)ipAddress[1];
						payload[7]=(byte)ipAddress[2];
						payload[8]=(byte)ipAddress[3];
						payload[9]=(byte)subnetMask[0];
						payload[10]=(byte)subnetMask[1];
						payload[11]=(byte)subnetMask[2];
						payload[12]=(byte)subnetMask[3];
						payload[13]=(byte)gateway[0];
						payload[14]=(byte)gateway[1];
						payload[15]=(byte)gateway[2];
						payload[16]=(byte)gateway[3];
						
						firePropertyChange("progressInfo", null, language.getProperty("STC4.IPConfig"));
						firePropertyChange("progress", null, 1);

						AirConfig.sendREMOTE_MAN(chipID, payload);
						
						return null;
					}

				};
				
				ProgressDialog<Void, Integer> progressDialog=new ProgressDialog<>(Window.getWindows()[0], language.getProperty("STC4.OTA.Title"), task, false);
				progressDialog.setMax(1);
				progressDialog.setImage(ImageLoader.getSoftwareIcon());
				task.execute();

			}
		}
	}

	public final String getDeviceID() {
		return deviceID;
	}
	
	public final void sendRadioPassthrough(byte[] argBytes){
		mqtt.sendMessage(new PassthroughMessage(Tools.toHexString(argBytes)));
	}

	/**
	 * The lists are cleared before the request, so the answers that addSensor receives build them
	 * up from empty.
	 */
	public final void requestSensor() {
		sensors=new Vector<Sensor>();
		points=new Vector<Point>();
		mqtt.sendMessage(new SensorIntroRequest(null));
	}
	
	public int compareTo(Object o) {
		SmartDevice smD=(SmartDevice)o;
		// A missing message on either side counts as equal, whatever the sort type.
		if(sensorMessage==null || smD==null || smD.getSensorMessage()==null) return 0;
		switch (AirConfig.getCompareTypeSmart()) {
		case 0:
			if(this.sensorMessage.getSignalStrength()==smD.getSensorMessage().getSignalStrength()) return 0;
			else if(this.sensorMessage.getSignalStrength()>smD.getSensorMessage().getSignalStrength()) return 1;
			else return -1;
		case 1:
			return this.getDescription().compareTo(smD.getDescription());
		case 2:
			return this.location.compareTo(smD.getLocation());
		case 3:
			if(this.chipID==smD.getEnoceanID()) return 0;
			else if(this.chipID>smD.getEnoceanID()) return 1;
			else return -1;
		case 4:
			// Sort type 4 assumes the other device is also of this class.
			if(this.bacnet_id==((TKO_STCBACnet_4)smD).bacnet_id) return 0;
			else if(this.bacnet_id>((TKO_STCBACnet_4)smD).bacnet_id) return 1;
			else return -1;
		}
		// An unknown sort type makes every comparison return -1.
		return -1;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return cloneDevice();
	}

}
