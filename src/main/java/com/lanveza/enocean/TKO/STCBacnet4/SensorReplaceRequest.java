package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * Payload for a replace-sensor request: the sensor with the old ID takes the new ID. Both IDs are
 * hex text.
 */
public class SensorReplaceRequest {
  private String old_device_id;
  private String new_device_id;

  public SensorReplaceRequest() {

  }

  public SensorReplaceRequest(String old_device_id, String new_device_id) {
    this.old_device_id = old_device_id;
    this.new_device_id = new_device_id;
  }

  public String getOld_device_id() {
    return old_device_id;
  }

  public void setOld_device_id(String old_device_id) {
    this.old_device_id = old_device_id;
  }

  public String getNew_device_id() {
    return new_device_id;
  }

  public void setNew_device_id(String new_device_id) {
    this.new_device_id = new_device_id;
  }

}
