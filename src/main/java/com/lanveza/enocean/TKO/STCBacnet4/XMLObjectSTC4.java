/*
 * Holds one gateway configuration as a flat set of fields that the Simple XML framework writes to
 * and reads from a Sensor element, each field tied to a fixed element name. The second constructor
 * fills the object from a TKO_STCBACnet_4 instance, copying network, BACnet, LoRa, EnOcean, cloud
 * and MQTT settings together with the sensor list. The no-argument constructor leaves every field
 * at its initializer for the framework to fill from XML. Each getter and setter only reads or
 * assigns the one field it names, so no call order is needed. Fields marked required=false may be
 * missing from an input document, while the other elements must be present for a read to succeed.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.lanveza.enocean.TKO.TKO_STCBACnet_4;

import java.util.Vector;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The serializer maps this class to an element named Sensor, and every element name below is
 * matched literally, including Cloud_Systsem and DC_Enpoint, so changing any of them changes the
 * document format that existing files must match.
 */
@Root(name = "Sensor")
public class XMLObjectSTC4 {

    /**
     * Leaves every field at its declared initial value: null for the plain strings, arrays and
     * sensor list, zero or false for primitives, and empty strings for the optional cloud and MQTT
     * fields. The XML framework then assigns the parsed values.
     */
    public XMLObjectSTC4(){


    }
    /**
     * Copies each setting from the given source, mostly through its getters, but reads the uplink,
     * join and ACK strings straight from its public fields. dc_endpoint and dc_serial are not
     * taken from the source and keep their empty-string defaults. A null source throws
     * NullPointerException on the first access.
     */
    public XMLObjectSTC4(TKO_STCBACnet_4 src){
        this.shortDesc = src.getDescription();
        this.ipAddress = src.getIpAddress();
        this.subnetMask = src.getSubnetMask();
        this.gateway = src.getGateway();
        this.hostName = src.getHostName();
        this.bacnet_id = src.getBacnet_id();
        this.xmlFileType = src.getXMLFileType();
        this.dhcp = src.isDhcp();
        this.key1 = src.getConfigKey1();
        this.key2 = src.getConfigKey2();
        this.key3 = src.getConfigKey3();
        this.sensors = src.getDummySensors();
        this.name = src.getBACnetName();
        this.description = src.getBACnetDescription();
        this.location = src.getLocation();
        this.lora_gw_type = src.getLora_gw_type();
        this.lora_hub_uplink = src.getLora_hub_uplink();
        this.lora_tko_uplink=src.lora_tko_uplink;
        this.lora_lora_uplink=src.lora_lora_uplink;
        this.lora_vortex_uplink=src.lora_vortex_uplink;
        this.lora_join=src.lora_join;
        this.sensorExchange = src.getSensorExchange();
        this.group = src.getGroup();
        this.enoceanActive = src.isEnoceanActive();
        this.cloud_type = src.getCloud_type();
        this.mqtt_broker = src.getMqtt_broker();
        this.mqtt_user = src.getMqtt_user();
        this.mqtt_password = src.getMqtt_password();
        this.mqtt_clientID = src.getMqtt_clientID();
        this.mqtt_topic = src.getMqtt_topic();
        this.mqtt_subTopic = src.getMqtt_subTopic();
        this.mqtt_qos = src.getMqtt_qos();
        this.unreliable = src.isUnreliable();
        this.lora_ack=src.lora_ack;
    }

    //General Settings

    @Element(name="Description")
    private String shortDesc;

    @Element(name="IP_Address")
    private int[] ipAddress;

    @Element(name="SubnetMask")
    private int[] subnetMask;

    @Element(name="Gateway")
    private int[] gateway;

    @Element(name="Hostname")
    private String hostName;

    /**
     * BACnet_ID is required, like every element in this class without required=false, so a
     * document lacking it fails to load.
     */
    @Element(name="BACnet_ID")
    private int bacnet_id;
    public int getBacnet_id() {
        return bacnet_id;
    }
    public void setBacnet_id(int bacnet_id) {
        this.bacnet_id = bacnet_id;
    }

    @Element(name="XML_File_Type")
    private int xmlFileType;

    @Element(name="DHCP")
    private boolean dhcp;

    @Element(name = "Key1")
    private int key1;
    @Element(name = "Key2")
    private int key2;
    @Element(name = "Key3")
    private int key3;

    //Sensors
    @ElementList(data = true, inline = true, name = "Sensors", required = false)
    private Vector<DummySensor> sensors;
    /**
     * The list is optional and inline, so sensor entries sit directly inside Sensor with no
     * wrapping element. When none are present on read the field keeps its initial null, so callers
     * must check for null before iterating.
     */
    public Vector<DummySensor> getSensors() {
        return sensors;
    }
    public void setSensors(Vector<DummySensor> sensors) {
        this.sensors = sensors;
    }

    //BACnet Setup
    @Element(name="BACnet_Name")
    private String name;
    @Element(name="BACnet_Description")
    private String description;
    @Element(name="BACnet_Location")
    private String location;

    //LoRa Types and Uplinks
    @Element(name = "LoRa_GW_Type")
    private int lora_gw_type;


    @Element(name = "LoRa_Hub_Uplink")
    private String lora_hub_uplink;

    /**
     * This field and the other uplink, join and ACK fields are public, and the copy constructor
     * reads the source's same-named fields directly instead of calling getters.
     */
    @Element(name = "LoRa_Tko_Uplink")
    public String lora_tko_uplink;

    @Element(name = "LoRa_Lora_Uplink")
    public String lora_lora_uplink;


    @Element(name = "LoRa_VORTEX_Uplink")
    public String lora_vortex_uplink;


    @Element(name = "LoRa_Join")
    public String lora_join;

    @Element(name = "SensorExchange")
    private int sensorExchange;

    @Element(name = "Group")
    private int group;

    @Element(name = "EnOcean_Active")
    private boolean enoceanActive;

    /**
     * The XML element is spelled Cloud_Systsem, and files are read and written with exactly that
     * name.
     */
    @Element(name = "Cloud_Systsem")
    private int cloud_type;
    public int getCloud_type() {
        return cloud_type;
    }
    public void setCloud_type(int cloud_type) {
        this.cloud_type = cloud_type;
    }


    /**
     * Optional elements start as empty strings, so an object read from a document that omits
     * DC_Enpoint or DC_Serial returns "" from its getter rather than null.
     */
    @Element(name = "DC_Enpoint",required=false)
    private String dc_endpoint = "";
    public String getDc_endpoint() {
        return dc_endpoint;
    }
    public void setDc_endpoint(String dc_endpoint) {
        this.dc_endpoint = dc_endpoint;
    }


    @Element(name = "DC_Serial",required=false)
    private String dc_serial = "";
    public String getDc_serial() {
        return dc_serial;
    }
    public void setDc_serial(String dc_serial) {
        this.dc_serial = dc_serial;
    }


    /**
     * All MQTT elements are optional and start empty, with mqtt_qos starting at 0, so a document
     * without them still loads and yields empty values.
     */
    @Element(name = "MQTT_Broker",required=false)
    private String mqtt_broker = "";
    public String getMqtt_broker() {
        return mqtt_broker;
    }
    public void setMqtt_broker(String mqtt_broker) {
        this.mqtt_broker = mqtt_broker;
    }

    @Element(name = "MQTT_User",required=false)
    private String mqtt_user = "";
    public String getMqtt_user() {
        return mqtt_user;
    }
    public void setMqtt_user(String mqtt_user) {
        this.mqtt_user = mqtt_user;
    }


    @Element(name = "MQTT_Password",required=false)
    private String mqtt_password = "";
    public String getMqtt_password() {
        return mqtt_password;
    }
    public void setMqtt_password(String mqtt_password) {
        this.mqtt_password = mqtt_password;
    }


    @Element(name = "MQTT_ClientID",required=false)
    private String mqtt_clientID = "";
    public String getMqtt_clientID() {
        return mqtt_clientID;
    }
    public void setMqtt_clientID(String mqtt_clientID) {
        this.mqtt_clientID = mqtt_clientID;
    }


    @Element(name = "MQTT_Topic",required=false)
    private String mqtt_topic = "";
    public String getMqtt_topic() {
        return mqtt_topic;
    }
    public void setMqtt_topic(String mqtt_topic) {
        this.mqtt_topic = mqtt_topic;
    }


    @Element(name = "MQTT_SubTopic",required=false)
    private String mqtt_subTopic = "";
    public String getMqtt_subTopic() {
        return mqtt_subTopic;
    }
    public void setMqtt_subTopic(String mqtt_subTopic) {
        this.mqtt_subTopic = mqtt_subTopic;
    }

    /**
     * Keeps 0 when the element is absent. The copy constructor takes the source value as it is,
     * with no range check.
     */
    @Element(name = "MQTT_QOS",required=false)
    private int mqtt_qos = 0;
    public int getMqtt_qos() {
        return mqtt_qos;
    }
    public void setMqtt_qos(int mqtt_qos) {
        this.mqtt_qos = mqtt_qos;
    }

    /**
     * Written as Unreliable_After_Start and required on read, unlike the optional MQTT and DC
     * elements above it.
     */
    @Element(name = "Unreliable_After_Start")
    private boolean unreliable;


    //Getter and Setter
    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setIpAddress(int[] ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int[] getIpAddress() {
        return ipAddress;
    }

    public void setSubnetMask(int[] subnetMask) {
        this.subnetMask = subnetMask;
    }

    public int[] getSubnetMask() {
        return subnetMask;
    }

    public void setGateway(int[] gateway) {
        this.gateway = gateway;
    }

    public int[] getGateway() {
        return gateway;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostName() {
        return hostName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String descr) {
        this.description = descr;
    }

    public String getDescription() {
        return description;
    }

    public void setSensorExchange(int sensorExchange) {
        this.sensorExchange = sensorExchange;
    }

    public int getSensorExchange() {
        return sensorExchange;
    }

    public void setXmlFileType(int type) {
        xmlFileType = type;
    }

    public int getXmlFileType() {
        return xmlFileType;
    }

    public void setKey1(int key1) {
        this.key1 = key1;
    }

    public int getKey1() {
        return key1;
    }

    public void setKey2(int key1) {
        this.key2 = key1;
    }

    public int getKey2() {
        return key2;
    }

    public void setKey3(int key1) {
        this.key3 = key1;
    }

    public int getKey3() {
        return key3;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public boolean isDhcp() {
        return dhcp;
    }

    public void setLora_gw_type(int type) {
        this.lora_gw_type = type;
    }

    public int getLora_gw_type() {
        return lora_gw_type;
    }

    public void setGroup(int grp) {
        this.group = grp;
    }

    public int getGroup() {
        return group;
    }

    public void setEnoceanActive(boolean enoceanActive) {

        this.enoceanActive = enoceanActive;
    }

    public boolean isEnoceanActive(){
        return enoceanActive;
    }

    public void setLora_hub_uplink(String val) {
        lora_hub_uplink = val;
    }

    public String getLora_hub_uplink() {
        return lora_hub_uplink;
    }

    public void setLora_tko_uplink(String val) {
        lora_tko_uplink = val;
    }

    public String getLora_tko_uplink() {
        return lora_tko_uplink;
    }

    public void setLora_lora_uplink(String val) {
        lora_lora_uplink = val;
    }

    public String getLora_lora_uplink() {
        return lora_lora_uplink;
    }

    public void setLora_vortex_uplink(String val) {
        lora_vortex_uplink = val;
    }

    public String getLora_vortex_uplink() {
        return lora_vortex_uplink;
    }

    public void setLora_join(String val) {
        lora_join = val;
    }

    public String getLora_join() {
        return lora_join;
    }

    public boolean isUnreliable(){ return unreliable;}

    public void setUnreliable(boolean unreliable){ this.unreliable = unreliable;}

    /**
     * Required and public, and copied from the source's public lora_ack field rather than through
     * a getter.
     */
    @Element(name = "LoRa_ACK")
    public String lora_ack;
    public void setLora_ack(String val) {
        lora_ack = val;
    }

    public String getLora_ack() {
        return lora_ack;
    }
}
