/*
 * Serializable, XML-mapped record that attaches a user-given name, description and sensor name to
 * an entry keyed by an EnOcean ID string plus message and byte numbers. The three text elements
 * are optional in the XML, so they may be null after loading. Instances sort by name.
 */
package com.lanveza.configuration;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "CustomName")
public class CustomName implements Serializable, Comparable<CustomName>
{
	private static final long serialVersionUID = 335203769426079322L;
	
    @Element(name = "EnoceanID")
	private String enoceanID = "";
    
    @Element(name = "MessageID")
    private int messageID = 0;
    
    @Element(name = "ByteID")
    private int byteID = 0;
    
    /**
     * required = false lets documents without this element load, leaving the field null.
     */
    @Element(name = "Name", required = false)
	private String name = null;
    
    @Element(name = "Description", required = false)
	private String description = null;
    
    @Element(name = "SensorName", required = false)
   	private String sensorname = null;
	
	public CustomName()
	{
	}
	
	/**
	 * This constructor leaves sensorname null; set it afterwards with setSensorName.
	 */
	public CustomName(String enoceanID, int messageID, int byteID, String name, String description)
	{
		this.enoceanID = enoceanID;
		this.messageID = messageID;
		this.byteID = byteID;
		this.name = name;
		this.description = description;
	}
	
	public String getEnoceanID()
	{
		return enoceanID;
	}
	public void setEnoceanID(String enoceanID)
	{
		this.enoceanID = enoceanID;
	}
	public int getMessageID()
	{
		return messageID;
	}
	public void setMessageID(int messageID)
	{
		this.messageID = messageID;
	}
	public int getByteID()
	{
		return byteID;
	}
	public void setByteID(int byteID)
	{
		this.byteID = byteID;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public String getDescription()
	{
		return description;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}

	@Override
	public int compareTo(CustomName arg0)
	{
		// Orders by name with the case-sensitive String.compareTo. Both this name and the other's
		// must be non-null, or a NullPointerException is thrown.
		return name.compareTo(arg0.getName());
	}
	
    public String getSensorName()
	{
		return sensorname;
	}
	
	public void setSensorName(String sensorname)
	{
		this.sensorname = sensorname;
	}
}
