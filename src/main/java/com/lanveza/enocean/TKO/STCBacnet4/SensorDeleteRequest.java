/*
 * Holds a sensor delete request: the device ID to remove and a destination ID. Bean getters and
 * setters let a mapper read or fill both fields; the empty constructor leaves them null.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

public class SensorDeleteRequest {
  private String device_id;
  private String destination_id;
  
  public SensorDeleteRequest() {
    
  }

  public SensorDeleteRequest(String device_id, String destination_id) {
    this.device_id =  device_id;
    this.destination_id = destination_id;
  }

  public String getDevice_id() {
    return device_id;
  }

  public void setDevice_id(String device_id) {
    this.device_id = device_id;
  }

  public String getDestination_id() {
    return destination_id;
  }

  public void setDestination_id(String destination_id) {
    this.destination_id = destination_id;
  }

}
