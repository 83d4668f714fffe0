package com.lanveza.enocean.TKO.STCBacnet4;

/**
 * Licence key for the STC4 to check: type 1 LoRa, type 2 cloud. The STC4 decides whether the key
 * is valid.
 */
public class LicenseKeyRequest {
  private int type;
  private String key;

  public LicenseKeyRequest() {

  }

  public LicenseKeyRequest(int type, String key) {
    this.type = type;
    this.key = key;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

}
