package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * Data holder for a send-LRN-to-sensor message. The full constructor sets all four fields; the
 * no-argument one, for a JSON mapper, leaves lrntype at 0.
 */
public class SendLRNToSensorMessage {
  private int lrntype = 0;
  private String baseID;
  private String destinationID;
  private String profile;
  
  public SendLRNToSensorMessage() {
    
  }
  
  public SendLRNToSensorMessage(int argType, String argBaseID, String argDestinationID, String argProfile) {
    lrntype = argType;
    baseID = argBaseID;
    destinationID = argDestinationID;
    profile = argProfile;
  }

  public int getLrntype() {
    return lrntype;
  }

  public void setLrntype(int lrntype) {
    this.lrntype = lrntype;
  }

  public String getBaseID() {
    return baseID;
  }

  public void setBaseID(String baseID) {
    this.baseID = baseID;
  }

  public String getDestinationID() {
    return destinationID;
  }

  public void setDestinationID(String destinationID) {
    this.destinationID = destinationID;
  }

  public String getProfile() {
    return profile;
  }

  public void setProfile(String profile) {
    this.profile = profile;
  }
}
