/*
 * Holds one data-point row for export: the sensor it comes from, its object name, type and
 * instance, default value, limits and unit, all kept as the strings given. Two constructors build
 * entries tied to a Sensor, and the longer of them also takes an MQTT name prefix. The third
 * builds an internal entry with no sensor, whose visibility the caller chooses. Apart from
 * keyname, location and the active flag, fields are fixed after construction, and entries sort by
 * their numeric object instance.
 */
package com.lanveza.ede;

import com.lanveza.enocean.Sensor;

public final class EDE
  implements Comparable
{
  /**
   * Entries start active and visible, and only the third constructor marks one internal.
   */
  private boolean active = true;
  private boolean visible = true;
  private boolean internal = false;
  private Sensor sensor = null;
  private String sensorText = null;
  private String keyname = "";
  private String objName = null;
  private String objType = null;
  private String objInstance = null;
  private String description = null;
  private String pvDefault = null;
  private String minValue = null;
  private String maxValue = null;
  /**
   * settable, supportsCOV and vsAddress are never assigned after these defaults, so every entry
   * reports "N", "Y" and an empty address.
   */
  private String settable = "N";
  private String supportsCOV = "Y";
  private String hiLimit = null;
  private String lowLimit = null;
  private String stReference;
  private String unitCode = null;
  private String vsAddress = "";

  private String location = "";
  private String profile = "";
  private String destination = null;
  /**
   * Prefix used by getMqttName; only the eighteen-argument constructor sets it, so it is null
   * otherwise.
   */
  private String MqttName = null;

  /**
   * Sensor-backed entry without an MQTT name, so getMqttName returns an empty string for it.
   */
  public EDE(Sensor sensor, String sensorText, String objName, String keyname, String location, String objType, String objInstance, String profile, String description, String stReference, String pvDefault, String minValue, String maxValue, String hiLimit, String lowLimit, String unitCode, String destination)
  {
    this.sensor = sensor;
    this.sensorText = sensorText;
    this.objName = objName;
    this.keyname = keyname;
    this.location = location;

    this.objType = objType;
    this.profile = profile;
    this.objInstance = objInstance;
    this.description = description;
    this.stReference = stReference;		
    this.pvDefault = pvDefault;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.hiLimit = hiLimit;
    this.lowLimit = lowLimit;
    this.unitCode = unitCode;
    this.destination = destination;
  }

  public EDE(Sensor sensor, String sensorText, String objName, String keyname, String location, String objType, String objInstance, String profile, String description, String stReference, String pvDefault, String minValue, String maxValue, String hiLimit, String lowLimit, String unitCode, String destination, String MqttName)
  {
    this.sensor = sensor;
    this.sensorText = sensorText;
    this.objName = objName;
    this.keyname = keyname;
    this.location = location;

    this.objType = objType;
    this.profile = profile;
    this.objInstance = objInstance;
    this.description = description;
    this.stReference = stReference;
    this.pvDefault = pvDefault;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.hiLimit = hiLimit;
    this.lowLimit = lowLimit;
    this.unitCode = unitCode;
    this.destination = destination;
    this.MqttName = MqttName;
  }

  /**
   * Internal entry with no Sensor: sensor, destination and MqttName stay null, profile is "n/a"
   * and stReference is empty.
   */
  public EDE(String sensorText, String location, String objType, String objInstance, String description, String pvDefault, String minValue, String maxValue, String hiLimit, String lowLimit, String unitCode, boolean vis)
  {
    // The chained assignment gives objName, keyname and sensorText the same value.
    this.objName = (this.keyname = this.sensorText = sensorText);
    this.location = location;
    this.objType = objType;
    this.profile = "n/a";
    this.objInstance = objInstance;
    this.description = description;
    this.stReference = "";
    this.pvDefault = pvDefault;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.hiLimit = hiLimit;
    this.lowLimit = lowLimit;
    this.unitCode = unitCode;

    this.internal = true;
    this.visible = vis;
  }

  public final boolean isVisible()
  {
    return this.visible;
  }

  public final boolean isInternal()
  {
    return this.internal;
  }

  public final boolean isActive()
  {
    return this.active;
  }

  public final void setActive(boolean b)
  {
    this.active = b;
  }

  public final String getKeyname()
  {
    return this.keyname;
  }

  public final void setKeyname(String s)
  {
    this.keyname = s;
  }

  public final String getObjName()
  {
    return this.objName;
  }

  public final String getObjType()
  {
    return this.objType;
  }

  public final String getObjInstance()
  {
    return this.objInstance;
  }

  public final String getDescription()
  {
    return this.description;
  }

  public final String getPvDefault()
  {
    return this.pvDefault;
  }

  public final String getMinValue()
  {
    return this.minValue;
  }

  public final String getMaxValue()
  {
    return this.maxValue;
  }

  public final String getSettable()
  {
    return this.settable;
  }

  public final String getSupportsCOV()
  {
    return this.supportsCOV;
  }

  public final String getHiLimit()
  {
    return this.hiLimit;
  }

  public final String getLowLimit()
  {
    return this.lowLimit;
  }

  public final String getStReference()
  {
    return this.stReference;
  }

  public final String getUnitCode()
  {
    return this.unitCode;
  }

  public final String getVsAddress()
  {
    return this.vsAddress;
  }

  public final String getSensorText()
  {
    return this.sensorText;
  }

  public final Sensor getSensor()
  {
    return this.sensor;
  }

  public final String getLocation()
  {
    return this.location;
  }

  public final void setLocation(String s)
  {
    this.location = s;
  }

  public final String getProfile()
  {
    return this.profile;
  }

  public final String getDestination()
  {
    return this.destination;
  }

  public final String getMqttName()
  {
    // Appends the instance to the prefix, so prefix "room_" with instance "12" gives "room_12";
    // without a prefix it returns "" rather than null.
    return this.MqttName == null ? "" : this.MqttName + this.objInstance;
  }

  /**
   * Orders entries by objInstance parsed as a decimal integer, so "9" sorts before "10" (9 < 10)
   * even though it would follow it as text. Both instances must be numeric strings and o must be
   * an EDE, or parseInt or the cast throws.
   */
  public final int compareTo(Object o)
  {
  	Integer value0 = Integer.parseInt(this.objInstance);
  	Integer valueC = Integer.parseInt(((EDE)o).objInstance);
    return value0.compareTo(valueC);
  }
}
