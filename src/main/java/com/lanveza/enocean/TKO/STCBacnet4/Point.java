/*
 * Carries one STC4 BACnet point (name, description, decimal BACnet ID and value) through both
 * Jackson JSON and Simple XML. Jackson writes a "type" property naming the concrete class and
 * reads it back to build the matching subclass. Simple XML maps each field to its own element.
 * Points order by their BACnet ID read as a number.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * One BACnet point of the STC4. The BACnet ID is decimal text. Points sort by the numeric value of
 * that ID. In JSON the property "type" names the kind of point, so a SensorIntro keeps its
 * subclasses.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
	// Each name is the value the "type" property carries: a JSON point with "type":"BI" is read as
	// a Point_BinaryInput. A new subclass needs its own entry here to keep its class through a
	// write and read.
	@JsonSubTypes.Type(value = Point.class, name = "Point"),
	@JsonSubTypes.Type(value = Point_AnalogInput.class, name = "AI"),
	@JsonSubTypes.Type(value = Point_AnalogOutput.class, name = "AO"),
	@JsonSubTypes.Type(value = Point_BinaryInput.class, name = "BI"),
	@JsonSubTypes.Type(value = Point_BinaryOutput.class, name = "BO"),
	@JsonSubTypes.Type(value = Point_MultiStateInput.class, name = "MI"),
	@JsonSubTypes.Type(value = Point_MultiStateOutput.class, name = "MO")
})
public class Point implements Comparable<Point>, Serializable {
	private static final long serialVersionUID = 1L;

	// All four elements are optional, so Simple XML still reads a point with some of them missing;
	// those fields then stay null.
	@Element(name = "Name", required = false)
	private String name;

	@Element(name = "Description", required = false)
	private String description;

	@Element(name = "BACnet_ID", required = false)
	private String bacnet_id;

	@Element(name = "Value", required = false)
	private String value;

	public Point() {

	}

	public Point(String argName, String argDescription, String argBACNetID) {
		name = argName;
		description = argDescription;
		bacnet_id = argBACNetID;
	}

	public Point(String argName, String argDescription, String argBACNetID, String argValue) {
		this(argName, argDescription, argBACNetID);
		value = argValue;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBacnet_id() {
		return bacnet_id;
	}

	public void setBacnet_id(String bacnet_id) {
		this.bacnet_id = bacnet_id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public int compareTo(Point argPoint) {
		// Both IDs go through Long.parseLong, so the order is numeric: "9" sorts before "10",
		// where text order would put "10" first. A null or non-decimal ID on either side throws
		// NumberFormatException, which aborts any sort holding that point.
		return Long.compare(Long.parseLong(bacnet_id), Long.parseLong(argPoint.getBacnet_id()));
	}
}
