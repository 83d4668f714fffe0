/*
 * Holds a project that Simple XML reads and writes under the root element MES_RB_Project: its
 * name, layouts, rooms, and the last building, floor, room and increment choice. lastLayout,
 * increment and lastEnOceanID have no annotation, so they are not written to the XML.
 * getPointNameAddOn builds a point name from the room whose sensor list holds a given EnOcean ID.
 * When that room has incrementing enabled, it appends a counter that rises while the same ID is
 * passed repeatedly and restarts at 1 when the ID changes.
 */
package com.lanveza.project;

import com.lanveza.enocean.Sensor;

import java.util.Vector;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "MES_RB_Project")
public class Project {
    @Element(name = "ProjectName", required = false)
    private String pName = "";
    @ElementList(data = true, inline = true, name = "Layouts", required = false)
    private Vector<Layout> layoutVector;
    @ElementList(data = true, inline = true, name = "Rooms", required = false)
    private Vector<Room> roomVector; 
    
    @Element(name = "LastBuilding",required = false)
    private String lastBuilding = "";
    @Element(name = "LastFloor",required = false)
    private String lastFloor = "";
    @Element(name = "LastRoom",required = false)
    private String lastRoom = "";
    @Element(name = "LastIncrement",required = false)
    private Boolean lastIncrement = true;
    
    private Layout lastLayout = null;
    
    private int increment =1;
    private long lastEnOceanID = 0;

    /**
     * Both lists start empty, so getLayout, addRoom and the other list methods work on a project
     * built in code.
     */
    public Project() {
        layoutVector = new Vector<Layout>();
        roomVector = new Vector<Room>();
    }

    public final String getName() {
        return pName;
    }

    public final Vector<Layout> getLayoutVector() {
        return layoutVector;
    }

    /**
     * Returns the first layout whose name equals the argument, or null when none matches.
     */
    public final Layout getLayout(String argLayout) {
        for (int i = 0; i < layoutVector.size(); i++) {
            if (layoutVector.get(i).getLayoutName().equals(argLayout)) {
                return layoutVector.get(i);
            }
        }
        return null;
    }

    public final Vector<Room> getRoomVector() {
        return roomVector;
    }

    public final void setName(String pName) {
        this.pName = pName;
    }

    public final void addRoom(Room argRoom) {
        roomVector.add(argRoom);
    }

    public final void deleteRoom(Room argRoom) {
        roomVector.remove(argRoom);
    }

    /**
     * Falls back to the first layout when none has been set, so at least one layout must exist
     * then; otherwise Vector.get(0) throws.
     */
    public final Layout getLastLayout() {
        if (lastLayout==null){
            return layoutVector.get(0);
        }else{
            return lastLayout;
        }
    }

    public final void setLastLayout(Layout lastLayout) {
        this.lastLayout = lastLayout;
    }

    public final Boolean getLastIncrement() {
        return lastIncrement;
    }

    public final void setLastIncrement(Boolean lastIncrement) {
        this.lastIncrement = lastIncrement;
    }

    public final String getLastRoom() {
        return lastRoom;
    }

    public final void setLastRoom(String lastRoom) {
        this.lastRoom = lastRoom;
    }

    public final String getLastFloor() {
        return lastFloor;
    }

    public final void setLastFloor(String lastFloor) {
        this.lastFloor = lastFloor;
    }

    public final String getLastBuilding() {
        return lastBuilding;
    }

    public final void setLastBuilding(String lastBuilding) {
        this.lastBuilding = lastBuilding;
    }
    
    public final String getPointNameAddOn(long argEnOceanID){
        
        
        // The counter is shared across calls. Example: room "R1" with increment on gives "R1_1",
        // then "R1_2" for the same ID again; a different ID resets the counter, so its first name
        // ends in "_1".
        if (lastEnOceanID!=argEnOceanID){
            lastEnOceanID=argEnOceanID;
            increment=1;
        }
        
        Room room;
        Sensor sensor;
        for(int i=0;i<roomVector.size();i++){
            room = roomVector.get(i);
            for(int x=0;x<room.getSensors().size();x++){
                sensor = room.getSensors().get(x);
                // Null sensor entries are skipped. The first room, in vector order, that holds the
                // ID decides the name.
                if (sensor != null && sensor.getID()==argEnOceanID){
                    String pointText = room.getText();
                    if (room.isIncrement()){
                        pointText=pointText+"_"+increment;
                        increment++;
                    }
                    return pointText;
                }
            }
        }
        // Returned when no room holds the ID; the counter has still been reset above if the ID was
        // new.
        return null;
    }

}
