/*
 * Groups the project header values, the BACnet device ID, and the lists of EDE rows and state
 * texts into one object that has only getters.
 */
package com.lanveza.ede;

import java.util.Vector;

public final class ExcelData
{
  /**
   * Both Vectors are stored and returned by reference, not copied, so changes a caller makes to
   * them show up for every holder of this object.
   */
  private Vector<EDE> edeList;
  private Vector<StateText> stList;
  private String project;
  private String author;
  private String location;
  private String eboxID;
  private String ipAddress;
  private int bacnetID;

  public ExcelData(String project, String author, String location, String eBoxID, String ipAddress, int bacnetID, Vector<EDE> edeList, Vector<StateText> stList)
  {
    this.edeList = edeList;
    this.stList = stList;
    this.project = project;
    this.author = author;
    this.location = location;
    this.eboxID = eBoxID;
    this.ipAddress = ipAddress;
    this.bacnetID = bacnetID;
  }

  public final Vector<EDE> getEdeList()
  {
    return this.edeList;
  }
  
  public final Vector<StateText> getStateTexts()
  {
	return this.stList;  
  }

  public final String getProject()
  {
    return this.project;
  }

  public final String getAuthor()
  {
    return this.author;
  }

  public final String getLocation()
  {
    return this.location;
  }

  public final String getEboxID()
  {
    return this.eboxID;
  }

  public final String getIP()
  {
    return this.ipAddress;
  }

  public final int getBacNetID()
  {
    return this.bacnetID;
  }

}
