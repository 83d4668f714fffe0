/*
 * Holds one device configuration as a flat set of properties with no logic of its own. Every field
 * starts at its Java default (0, false or null) and changes only through its setter.
 * MQTTConnectorSTCBac4 turns an instance into JSON with Jackson for outgoing wrapper type 101. It
 * also rebuilds one from an incoming type 101 payload before passing it to setConfiguration.
 * Jackson finds the properties through the public getters and setters, since the fields are
 * private, so the accessor names fix the JSON keys and renaming an accessor changes the wire
 * format.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

public class ConfigMessage {

	/**
	 * key1 to key3 are plain ints stored without a range check. The connector sends a trio with
	 * the same names in ConnectionControlMessage, taken from its own config keys rather than from
	 * this object.
	 */
	private int key1;
	private int key2;
	private int key3;
	private String ipAddress;
	private String subnetAddress;
	private String gatewayAddress;
	private String hostName;
	private boolean dhcp;
	/**
	 * Whole-number settings such as bacnetID, sensorExchange, group and the versions are ints, so
	 * a JSON number beyond the int range makes Jackson fail instead of wrapping the value.
	 */
	private int bacnetID;
	private int sensorExchange;
	private int group;
	private boolean loraActive;
	private boolean enoceanActive;
	private String frequency;
	private boolean eRP2;
	private String macAddress;
	private int firwmareVersion;
	private int xmlVersion;
	private String bacnet_name;
	private String bacnet_description;
	private String bacnet_location;
	/**
	 * chip_id and base_id are long, unlike the other numeric settings, so values above 2147483647
	 * survive the JSON round trip.
	 */
	private long chip_id;
	private long base_id;
	private boolean initUnreliable;
	private boolean sdCard;
	private int xmlID;
	private int cloud_type;
	private String mqtt_broker;
	private String mqtt_user;
	private String mqtt_password;
	private String mqtt_clientID;
	private String mqtt_topic;
	private String mqtt_subTopic;
	private int mqtt_qos;
	private String dc_api_key;
	private String dc_product_slug;
	private String dc_device_id;
	private int dc_send_frequency;
	private int loraGW_Type;
	private String uplink_HUB;
	private String uplink_TKO;
	private String uplink_LORA;
	private String uplink_VORTEX;
	private String join;
	private String ack;
	private boolean loraLicensed;
	private boolean cloudLicensed;
	/**
	 * deviceID is a separate property from dc_device_id, and each is written under its own key.
	 */
	private String deviceID;
	
	/**
	 * The connector's readValue uses this constructor and then calls the setters only for keys
	 * that are present, so absent keys keep their defaults. A key with no matching setter makes
	 * readValue throw, and the connector only prints that error.
	 */
	public ConfigMessage() {
		
		
	}
	
	/**
	 * Like the no-argument constructor, leaves every field at its default; the flag is not read.
	 */
	public ConfigMessage(boolean argBuild) {
	}
	
	
	public int getKey1() {
		return key1;
	}
	
	public void setKey1(int key1) {
		this.key1 = key1;
	}
	
	public int getKey2() {
		return key2;
	}
	
	public void setKey2(int key2) {
		this.key2 = key2;
	}
	
	public int getKey3() {
		return key3;
	}
	
	public void setKey3(int key3) {
		this.key3 = key3;
	}
	
	public String getIpAddress() {
		return ipAddress;
	}
	
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	public String getSubnetAddress() {
		return subnetAddress;
	}
	
	public void setSubnetAddress(String subnetAddress) {
		this.subnetAddress = subnetAddress;
	}
	
	public String getGatewayAddress() {
		return gatewayAddress;
	}
	
	public void setGatewayAddress(String gatewayAddress) {
		this.gatewayAddress = gatewayAddress;
	}
	
	public String getHostName() {
		return hostName;
	}
	
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	
	/**
	 * Boolean properties use is-getters, so isDhcp and setDhcp map to the JSON key "dhcp".
	 */
	public boolean isDhcp() {
		return dhcp;
	}
	
	public void setDhcp(boolean dhcp) {
		this.dhcp = dhcp;
	}
	
	public int getBacnetID() {
		return bacnetID;
	}
	
	public void setBacnetID(int bacnetID) {
		this.bacnetID = bacnetID;
	}
	
	public int getSensorExchange() {
		return sensorExchange;
	}
	
	public void setSensorExchange(int sensorExchange) {
		this.sensorExchange = sensorExchange;
	}
	
	public int getGroup() {
		return group;
	}
	
	public void setGroup(int group) {
		this.group = group;
	}

	public boolean isLoraActive() {
		return loraActive;
	}

	public void setLoraActive(boolean loraActive) {
		this.loraActive = loraActive;
	}

	public boolean isEnoceanActive() {
		return enoceanActive;
	}

	public void setEnoceanActive(boolean enoceanActive) {
		this.enoceanActive = enoceanActive;
	}

	public int getXmlID() {
		return xmlID;
	}

	public void setXmlID(int xmlID) {
		this.xmlID = xmlID;
	}

	/**
	 * Underscored accessors keep the underscore in the key: getMqtt_broker and setMqtt_broker map
	 * to "mqtt_broker".
	 */
	public String getMqtt_broker() {
		return mqtt_broker;
	}

	public void setMqtt_broker(String mqtt_broker) {
		this.mqtt_broker = mqtt_broker;
	}

	public String getMqtt_user() {
		return mqtt_user;
	}

	public void setMqtt_user(String mqtt_user) {
		this.mqtt_user = mqtt_user;
	}

	public String getMqtt_password() {
		return mqtt_password;
	}

	/**
	 * Setters accept any value, null included, and a null string is written as JSON null.
	 */
	public void setMqtt_password(String mqtt_password) {
		this.mqtt_password = mqtt_password;
	}

	public String getMqtt_clientID() {
		return mqtt_clientID;
	}

	public void setMqtt_clientID(String mqtt_clientID) {
		this.mqtt_clientID = mqtt_clientID;
	}

	public String getMqtt_topic() {
		return mqtt_topic;
	}

	public void setMqtt_topic(String mqtt_topic) {
		this.mqtt_topic = mqtt_topic;
	}

	public String getMqtt_subTopic() {
		return mqtt_subTopic;
	}

	public void setMqtt_subTopic(String mqtt_subTopic) {
		this.mqtt_subTopic = mqtt_subTopic;
	}

	/**
	 * The QoS value is stored as given, with no check that it lies between 0 and 2.
	 */
	public int getMqtt_qos() {
		return mqtt_qos;
	}

	public void setMqtt_qos(int mqtt_qos) {
		this.mqtt_qos = mqtt_qos;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	/**
	 * iseRP2 and seteRP2 both reduce to the key "eRP2", so the getter and setter stay paired.
	 */
	public boolean iseRP2() {
		return eRP2;
	}

	public void seteRP2(boolean eRP2) {
		this.eRP2 = eRP2;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	/**
	 * The key follows the accessor spelling as it stands: "firwmareVersion".
	 */
	public int getFirwmareVersion() {
		return firwmareVersion;
	}

	public void setFirwmareVersion(int firwmareVersion) {
		this.firwmareVersion = firwmareVersion;
	}

	public int getXmlVersion() {
		return xmlVersion;
	}

	public void setXmlVersion(int xmlVersion) {
		this.xmlVersion = xmlVersion;
	}

	public String getBacnet_name() {
		return bacnet_name;
	}

	public void setBacnet_name(String bacnet_name) {
		this.bacnet_name = bacnet_name;
	}

	public String getBacnet_description() {
		return bacnet_description;
	}

	public void setBacnet_description(String bacnet_description) {
		this.bacnet_description = bacnet_description;
	}

	public String getBacnet_location() {
		return bacnet_location;
	}

	public void setBacnet_location(String bacnet_location) {
		this.bacnet_location = bacnet_location;
	}
	
	public long getChip_id() {
		return chip_id;
	}

	public void setChip_id(long chip_id) {
		this.chip_id = chip_id;
	}

	public long getBase_id() {
		return base_id;
	}

	public void setBase_id(long base_id) {
		this.base_id = base_id;
	}

	/**
	 * getLoraGW_Type maps to "loraGW_Type", because only the first letter after get is lowercased
	 * and the rest keeps its case.
	 */
	public int getLoraGW_Type() {
		return loraGW_Type;
	}

	public void setLoraGW_Type(int loraGW_Type) {
		this.loraGW_Type = loraGW_Type;
	}

	public String getUplink_HUB() {
		return uplink_HUB;
	}

	public void setUplink_HUB(String uplink_HUB) {
		this.uplink_HUB = uplink_HUB;
	}

	public String getUplink_TKO() {
		return uplink_TKO;
	}

	public void setUplink_TKO(String uplink_TKO) {
		this.uplink_TKO = uplink_TKO;
	}

	public String getUplink_LORA() {
		return uplink_LORA;
	}

	public void setUplink_LORA(String uplink_LORA) {
		this.uplink_LORA = uplink_LORA;
	}

	public String getUplink_VORTEX() {
		return uplink_VORTEX;
	}

	public void setUplink_VORTEX(String uplink_VORTEX) {
		this.uplink_VORTEX = uplink_VORTEX;
	}

	public String getJoin() {
		return join;
	}

	public void setJoin(String join) {
		this.join = join;
	}
	
	/**
	 * getACK and setACK map to the key "ack", because Jackson lowercases the whole leading run of
	 * capitals.
	 */
	public String getACK() {
		return ack;
	}
	
	public void setACK(String ack) {
		this.ack = ack;
	}

	public int getCloud_type() {
		return cloud_type;
	}

	public void setCloud_type(int cloud_type) {
		this.cloud_type = cloud_type;
	}

	public String getDc_api_key() {
		return dc_api_key;
	}

	public void setDc_api_key(String dc_api_key) {
		this.dc_api_key = dc_api_key;
	}

	public String getDc_device_id() {
		return dc_device_id;
	}

	public void setDc_device_id(String dc_device_id) {
		this.dc_device_id = dc_device_id;
	}

	public String getDc_product_slug() {
		return dc_product_slug;
	}

	public void setDc_product_slug(String dc_product_slug) {
		this.dc_product_slug = dc_product_slug;
	}

	public boolean isInitUnreliable() {
		return initUnreliable;
	}

	public void setInitUnreliable(boolean initUnreliable) {
		this.initUnreliable = initUnreliable;
	}

	public int getDc_send_frequency() {
		return dc_send_frequency;
	}

	public void setDc_send_frequency(int dc_send_frequency) {
		this.dc_send_frequency = dc_send_frequency;
	}

	public boolean isSdCard() {
		return sdCard;
	}

	public void setSdCard(boolean sdCard) {
		this.sdCard = sdCard;
	}

	public boolean isLoraLicensed() {
		return loraLicensed;
	}

	public void setLoraLicensed(boolean loraLicensed) {
		this.loraLicensed = loraLicensed;
	}

	public boolean isCloudLicensed() {
		return cloudLicensed;
	}

	public void setCloudLicensed(boolean cloudLicensed) {
		this.cloudLicensed = cloudLicensed;
	}

	/**
	 * A new field takes part in the JSON only once it has a public getter and setter like the
	 * pairs above, since the fields themselves are private.
	 */
	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	
}
