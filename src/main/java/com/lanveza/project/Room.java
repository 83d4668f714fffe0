/*
 * Holds one room of a project: its building, floor and room text, the layout it uses, and one
 * sensor slot per device type that the layout requires. addDeviceToRoom puts a sensor into the
 * first empty slot whose required type code matches the sensor's profile and, for D2-29-07, its
 * two firmware numbers; it reports a status code. The Simple XML framework saves and loads the
 * room. listSlots runs before writing and records which slots are filled, and placeSlots runs
 * after reading and rebuilds the full slot list. A layout must be set, through setLayoutUsed or
 * fillFields, before sensors are added.
 */
package com.lanveza.project;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Sensor;

import java.util.Vector;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;
import org.simpleframework.xml.core.Persist;

@Root(name = "MES_RB_Room")
public final class Room {
	@Element(name = "Room_Layout", required = true)
	private Layout layoutUsed = null;
	@Element(name = "Building", required = false)
	private String building = null;
	@Element(name = "Floor", required = false)
	private String floor = null;
	@Element(name = "Room", required = false)
	private String room = null;
	@Element(name = "Increment", required = true)
	private boolean increment = true;

    /**
     * One entry per required device type of the layout, in the same order; null marks an empty
     * slot.
     */
    @ElementList(name = "Room_Sensors", required = false, data = true, inline = true)
	private Vector<Sensor> sensorVector = new Vector<>();

	/**
	 * The slot of each saved sensor: empty (null) slots are not written, so this keeps the
	 * pairing of sensor and required type. A file without it fills the slots in order.
	 */
	@ElementList(name = "Room_Slots", entry = "Slot", required = false, inline = true)
	private Vector<Integer> slotVector = null;

    /**
     * Leaves the layout null and no slots exist.
     */
    public Room() {}

	/**
	 * The flag is not read; any call of this constructor fills the fields.
	 */
	public Room(boolean fill) {
		// Prefill the fields with the last values used in the project
		fillFields();
	}

	/**
	 * Returns null for an empty slot, and throws for an index outside the slots.
	 */
	public final Sensor getSensor(int argSensorNumber) {
		return ( sensorVector.get(argSensorNumber) );
	}

	/**
	 * Returns the live vector, so changes made through it change this room.
	 */
	public final Vector<Sensor> getSensors() {
		return (sensorVector);
	}

    public final boolean isIncrement() {
      return increment;
    }
    public final void setIncrement(boolean increment) {
      this.increment = increment;
    }

	public final String getRoom() {
		return (room);
	}

	public final void setRoom(String argRoom) {
		room = argRoom;
	}

	public final String getFloor() {
		return (floor);
	}

	public final void setFloor(String argFloor) {
		floor = argFloor;
	}

	public final String getBuilding() {
		return (building);
	}

	public final void setBuilding(String argBuilding) {
		building = argBuilding;
	}

	public final Layout getLayoutUsed() {
		return (layoutUsed);
	}

	/**
	 * Drops every assigned sensor and makes one empty slot per required type; for example, three
	 * required types give [null, null, null].
	 */
	public final void setLayoutUsed(Layout argLayoutUsed) {
		this.layoutUsed = argLayoutUsed;
		sensorVector.clear();

		for (int di = 0; di < argLayoutUsed.getRequiredDeviceTypes().size(); di++) {
			sensorVector.add(null);
		}

	}

	public final String getText() {
		String tempTxt = "";
		if (building != null)
			tempTxt += building + "_";
		if (floor != null)
			tempTxt += floor + "_";
		if (room != null)
			tempTxt += room + "_";
		// Cuts the trailing separator; for example, "B1", "2" and "204" give "B1_2_204". Empty
		// strings still add a separator; with all three parts null the text stays empty.
		if (!tempTxt.isEmpty())
			tempTxt = tempTxt.substring(0, tempTxt.length() - 1);
		return (tempTxt);
	}

	/**
	 * Falls back to the layout ID when the name is empty, for example "Layout 4".
	 */
	public final String getLayoutText() {
		if (layoutUsed.getLayoutName().equals("")) {
			return ("Layout " + layoutUsed.getLayoutID());
		} else {
			return (layoutUsed.getLayoutName());
		}

	}
	
	// Returns 0 if no slot matches, 1 if the matching slot is taken, otherwise the result of checkFull()
	public final int addDeviceToRoom(Sensor argSensor, int fw1, int fw2) {
		// Stays 0 unless some slot of the right type was found already taken.
		int returnCode = 0;

		Vector<Integer> rdt = layoutUsed.getRequiredDeviceTypes();
		// Slots are tried in layout order. A taken slot of the right type sets 1 and the scan goes
		// on, so with two 3001 slots and the first taken, the sensor lands in the second and the
		// result comes from checkFull.
		for (int ri = 0; ri < rdt.size(); ri++) {
			// Each type code accepts one profile string; codes with no case here never accept a
			// sensor.
			switch ( rdt.get(ri) ) {
			case 1000 :
				//	D5-00-01
				if ( argSensor.getProfile().equals("D5-00-01")) {
					if ( sensorVector.get(ri) == null ) {
						sensorVector.set(ri, argSensor);
						return(checkFull());
					} else {
						returnCode = 1; 
					}
				}
				break;
			case 3004 :
				//	A5-10-12
				if ( argSensor.getProfile().equals("A5-10-12")) {
					if ( sensorVector.get(ri) == null ) {
						sensorVector.set(ri, argSensor);
						return(checkFull());
					} else {
						returnCode = 1; 
					}
				}
				break;
			case 3003 : 
				//	A5-10-03
				if ( argSensor.getProfile().equals("A5-10-03")) {
					if ( sensorVector.get(ri) == null ) {
						sensorVector.set(ri, argSensor);
						return(checkFull());
					} else {
						returnCode = 1; 
					}
				}
				break;
			case 3002 :
				//	A5-04-01
				if ( argSensor.getProfile().equals("A5-04-01")) {
					if ( sensorVector.get(ri) == null ) {
						sensorVector.set(ri, argSensor);
						return(checkFull());
					} else {
						returnCode = 1; 
					}
				}
				break;
			case 3001 :
				//	A5-02-05
				if ( argSensor.getProfile().equals("A5-02-05")) {
					if ( sensorVector.get(ri) == null ) {
						sensorVector.set(ri, argSensor);
						return(checkFull());
					} else {
						returnCode = 1; 
					}
				}
				break;
			case 2001 :
				//	A5-07-01
				if ( argSensor.getProfile().equals("A5-07-01")) {
					if ( sensorVector.get(ri) == null ) {
						sensorVector.set(ri, argSensor);
						return(checkFull());
					} else {
						returnCode = 1; 
					}
				}
				break;
			case 2003 :
				//	A5-06-02
				if ( argSensor.getProfile().equals("A5-06-02")) {
					if ( sensorVector.get(ri) == null ) {
						sensorVector.set(ri, argSensor);
						return(checkFull());
					} else {
						returnCode = 1; 
					}
				}
				break;
			case 2002 :
				//	A5-07-03
				if ( argSensor.getProfile().equals("A5-07-03")) {
					if ( sensorVector.get(ri) == null ) {
						sensorVector.set(ri, argSensor);
						return(checkFull());
					} else {
						returnCode = 1; 
					}
				}
				break;
			case 4000 :
				//	D2-29-08
				if ( argSensor.getProfile().equals("D2-29-08")) {
					if ( sensorVector.get(ri) == null ) {
						sensorVector.set(ri, argSensor);
						return(checkFull());
					} else {
						returnCode = 1; 
					}
				}
				break;
			case 7000 :
				//	D2-29-0A
				if ( argSensor.getProfile().equals("D2-29-0A")) {
					if ( sensorVector.get(ri) == null ) {
						sensorVector.set(ri, argSensor);
						return(checkFull());
					} else {
						returnCode = 1; 
					}
				}
				break;
			case 5000 :
				//	D2-29-13
				if ( argSensor.getProfile().equals("D2-29-13")) {
					if ( sensorVector.get(ri) == null ) {
						sensorVector.set(ri, argSensor);
						return(checkFull());
					} else {
						returnCode = 1; 
					}
				}
				break;
			// The codes from 6001 to 6006 all take D2-29-07 and differ only by the firmware pair.
			// 6002 and 6005 both accept 2 and 2, so such a sensor fills whichever of them comes
			// first in the layout.
			case 6001 :
				if ( argSensor.getProfile().equals("D2-29-07")) {
					// A wrong firmware pair does not count as a taken slot, so returnCode is left
					// unchanged.
					if (fw1 == 2 && fw2 == 1) {
						if ( sensorVector.get(ri) == null ) {
							sensorVector.set(ri, argSensor);
							return(checkFull());
						} else {
							returnCode = 1; 
						}
					}
				}
				break;
			case 6002 :
				if ( argSensor.getProfile().equals("D2-29-07")) {
					if (fw1 == 2 && fw2 == 2) {
						if ( sensorVector.get(ri) == null ) {
							sensorVector.set(ri, argSensor);
							return(checkFull());
						} else {
							returnCode = 1; 
						}
					}
				}
				break;
			case 6005 :
				if ( argSensor.getProfile().equals("D2-29-07")) {
					if (fw1 == 2 && fw2 == 2) {
						if ( sensorVector.get(ri) == null ) {
							sensorVector.set(ri, argSensor);
							return(checkFull());
						} else {
							returnCode = 1; 
						}
					}
				}
				break;
			case 6006 :
				if ( argSensor.getProfile().equals("D2-29-07")) {
					if (fw1 == 8 && fw2 == 1) {
						if ( sensorVector.get(ri) == null ) {
							sensorVector.set(ri, argSensor);
							return(checkFull());
						} else {
							returnCode = 1; 
						}
					}
				}
				break;
			case 6004 :
				if ( argSensor.getProfile().equals("D2-29-07")) {
					if (fw1 == 4 && fw2 == 1) {
						if ( sensorVector.get(ri) == null ) {
							sensorVector.set(ri, argSensor);
							return(checkFull());
						} else {
							returnCode = 1; 
						}
					}
				}
				break;
			case 6003 :
				if ( argSensor.getProfile().equals("D2-29-07")) {
					if (fw1 == 6 && fw2 == 1) {
						if ( sensorVector.get(ri) == null ) {
							sensorVector.set(ri, argSensor);
							return(checkFull());
						} else {
							returnCode = 1; 
						}
					}
				}
				break;

			default:
				break;
			}
		}

		return ( returnCode );
	}

	@Persist
	private void listSlots() {
		// Built fresh before each write because empty slots are not written; for example, [A,
		// null, B] records [0, 2].
		slotVector = new Vector<Integer>();
		for (int i = 0; i < sensorVector.size(); i++) {
			if (sensorVector.get(i) != null)
				slotVector.add(i);
		}
	}

	@Commit
	private void placeSlots() {
		// After reading, sensorVector holds only the written sensors in file order. They are
		// copied first because setLayoutUsed clears the vector and resizes it to the layout.
		Vector<Sensor> saved = new Vector<Sensor>(sensorVector);
		setLayoutUsed(layoutUsed);
		for (int i = 0; i < saved.size(); i++) {
			// The i-th saved sensor goes back to its recorded slot, or to slot i when the file has
			// no slot list. For example, with saved [A, B], slots [0, 2] and three required types,
			// the result is [A, null, B].
			sensorVector.set(slotVector == null ? i : slotVector.get(i), saved.get(i));
		}
	}

	/**
	 * Empties the slot but keeps its position, so the slot count still matches the layout.
	 */
	public final void deleteSensor(int argSensorNumber) {
		sensorVector.set(argSensorNumber, null);
	}
	
	// Returns 2 while a slot is still empty, 3 once all slots are filled
	public final int checkFull() {
		// With no slots at all, nothing is empty and the result is 3.
		for (int i = 0; i < sensorVector.size(); i++) {
			if (sensorVector.get(i) == null) {
				return( 2 );
			}
		}
		
		return (3);
	}

	/**
	 * Copies the last values used from the shared project object. The layout must not be null
	 * there, since its required types are read next.
	 */
	public final void fillFields() {
		layoutUsed = DeviceVectors.project.getLastLayout();
		building = DeviceVectors.project.getLastBuilding();
		floor = DeviceVectors.project.getLastFloor();
		room = DeviceVectors.project.getLastRoom();
		increment = DeviceVectors.project.getLastIncrement();

		// Appends empty slots rather than clearing the vector, so it expects an empty
		// sensorVector, as after construction.
		for (int di = 0; di < layoutUsed.getRequiredDeviceTypes().size(); di++) {
			sensorVector.add(null);
		}

	}
}
