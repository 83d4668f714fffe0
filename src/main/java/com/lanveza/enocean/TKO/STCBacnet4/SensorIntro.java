package com.lanveza.enocean.TKO.STCBacnet4;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.serotonin.bacnet4j.type.primitive.CharacterString;

import java.util.List;
import java.util.Vector;

/**
 * Describes one sensor reported by the STC4: its device, destination, station and hub ids, its
 * profile, and its list of BACnet points.
 */
public class SensorIntro {
	
	private String device_id;
	private String destination_id;
	private String profile;
	private String station_id;
	private String hub_id;
	/**
	 * Must be set through setData or the four-argument constructor before any addPayload method
	 * or isOutput is called.
	 */
	private Vector<Point> points;
	private boolean learned;
	
	public SensorIntro() {

	}

	public SensorIntro(String argDeviceID, String argProfile, String argHubID, String argDestination) {
		device_id = argDeviceID;
		profile = argProfile;
		hub_id = argHubID;
		destination_id = argDestination;
		points = new Vector<Point>();
	}
	
  public void addPayloadBI(String argName, String argDescription, String argBACNetID, String argOnText, String argOffText, String argValue) {
    points.add(new Point_BinaryInput(argName, argDescription, argBACNetID, argOnText, argOffText, argValue));
  }

  public void addPayloadBO(String argName, String argDescription, String argBACNetID, String argOnText, String argOffText, String argValue) {
    points.add(new Point_BinaryOutput(argName, argDescription, argBACNetID, argOnText, argOffText, argValue));
  }

  public void addPayloadAI(String argName, String argDescription, String argBACNetID, String argUnit, String argMinValue, String argMaxValue, String argValue) {
    points.add(new Point_AnalogInput(argName, argDescription, argBACNetID, argUnit, argMinValue, argMaxValue, argValue));
  }

  public void addPayloadAO(String argName, String argDescription, String argBACNetID, String argUnit, String argMinValue, String argMaxValue, String argValue) {
    points.add(new Point_AnalogOutput(argName, argDescription, argBACNetID, argUnit, argMinValue, argMaxValue, argValue));
  }

  public void addPayloadMI(String argName, String argDescription, String argBACNetID, Vector<String> argStates, String argValue) {
    points.add(new Point_MultiStateInput(argName, argDescription, argBACNetID, argStates, argValue));
  }

  /**
   * Converts the BACnet4J CharacterString states to plain strings, keeping their order, then adds
   * a multi-state input point.
   */
  public void addPayloadMI(String argName, String argDescription, String argBACNetID, List<CharacterString> argStates, String argValue) {
    Vector<String> vec = new Vector<>();
    for (int i =0; i < argStates.size(); i++) {
      vec.add(argStates.get(i).toString());
    }
    points.add(new Point_MultiStateInput(argName, argDescription, argBACNetID, vec, argValue));
  }

  public void addPayloadMO(String argName, String argDescription, String argBACNetID, Vector<String> argStates, String argValue) {
    points.add(new Point_MultiStateOutput(argName, argDescription, argBACNetID, argStates, argValue));
  }

  /**
   * Same conversion as for multi-state inputs, but it adds a multi-state output point.
   */
  public void addPayloadMO(String argName, String argDescription, String argBACNetID, List<CharacterString> argStates, String argValue) {
    Vector<String> vec = new Vector<>();
    for (int i =0; i < argStates.size(); i++) {
      vec.add(argStates.get(i).toString());
    }
    points.add(new Point_MultiStateOutput(argName, argDescription, argBACNetID, vec, argValue));
  }
	
	/**
	 * @return the device_id
	 */
	public String getDevice_id() {
		return device_id;
	}


	/**
	 * @param device_id the device_id to set
	 */
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}


	/**
	 * @return the profile
	 */
	public String getProfile() {
		return profile;
	}


	/**
	 * @param profile the profile to set
	 */
	public void setProfile(String profile) {
		this.profile = profile;
	}


	/**
	 * @return the data
	 */
	public Vector<Point> getData() {
		return points;
	}


	/**
	 * @param data the data to set
	 */
	public void setData(Vector<Point> data) {
		this.points = data;
	}


	/**
	 * @return the station_id
	 */
	public String getStation_id() {
		return station_id;
	}




	/**
	 * @param station_id the station_id to set
	 */
	public void setStation_id(String station_id) {
		this.station_id = station_id;
	}




	/**
	 * @return the hub_id
	 */
	public String getHub_id() {
		return hub_id;
	}




	/**
	 * @param hub_id the hub_id to set
	 */
	public void setHub_id(String hub_id) {
		this.hub_id = hub_id;
	}

	/**
	 * Returns true as soon as any point is an analog, binary or multi-state output. A sensor with
	 * only input points, or with no points at all, counts as not an output. It is derived from the
	 * points, so it is left out of the JSON.
	 */
	@JsonIgnore
	public boolean isOutput() {
		for(int i = 0; i < this.points.size(); i++) {
			if (points.get(i) instanceof Point_AnalogOutput) {
				return true;
			} else if (points.get(i) instanceof Point_BinaryOutput) {
        return true;
      } else if (points.get(i) instanceof Point_MultiStateOutput) {
        return true;
      }
		}
		return false;
	}

  public String getDestination_id() {
    return destination_id;
  }

  public void setDestination_id(String destination_id) {
    this.destination_id = destination_id;
  }

  public boolean isLearned() {
    return learned;
  }

}
