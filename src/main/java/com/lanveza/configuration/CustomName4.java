/*
 * Serializable, XML-mapped record pairing a BACnet ID with an optional name and description,
 * sorted by name in the same way as CustomName.
 */
package com.lanveza.configuration;

import java.io.Serializable;

import org.simpleframework.xml.Element;

public class CustomName4 implements Serializable, Comparable<CustomName4>
{
	private static final long serialVersionUID = 335203769426079322L;
	
    /**
     * BACnetID is a required element, unlike the two text fields below it.
     */
    @Element(name = "BACnetID")
	private int bacnetID = 0;
    
    @Element(name = "Name", required = false)
	private String name = null;
    
    @Element(name = "Description", required = false)
	private String description = null;
    
	
	public CustomName4()
	{
	}
	
	public CustomName4(int bacnetID, String name, String description)
	{
		this.bacnetID = bacnetID;
		this.name = name;
		this.description = description;
	}

	public int getBacnetID()
	{
		return bacnetID;
	}

	public void setBacnetID(int bacnetID)
	{
		this.bacnetID = bacnetID;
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
	public int compareTo(CustomName4 arg0)
	{
		// Case-sensitive order by name; both names must be non-null.
		return name.compareTo(arg0.getName());
	}
}
