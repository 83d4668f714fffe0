/*
 * Record for one auto-learn entry that Simple XML writes as an AutoLrnObject element, with each
 * field under its annotated name such as EnOceanID or Outputs. The constructor sets every field
 * once, and there are no setters or getters, so the values are only reachable through
 * serialization.
 */
package com.lanveza.tools;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AutoLrnObject")
public final class XMLAutoLrnObject
{
    @Element(name = "EnOceanID")
    private long enoceanID;
    
    @Element(name = "ManufacturerID")
    private int manucaturerID;
    
    @Element(name = "Description")
    private String shortdesc;
    
    @Element(name = "Location")
    private String longdesc;
    
    @Element(name = "SensorType")
    private int sensorType;
    
    @Element(name = "OrgByte")
    private int orgByte;
    
    @Element(name = "Profile")
    private String profile;
    
    @Element(name = "MessageServer")
    private boolean msgSVR;
    
    @Element(name = "Addressed")
    private boolean addressed;
    
    @Element(name = "Outputs")
    private String outputs;
    
    /**
     * Arguments map in order to the fields: argOrg to OrgByte, argMsgSVR to MessageServer and
     * argOutputs to Outputs.
     */
    public XMLAutoLrnObject(long argEnoID, int argManID, String argShortDesc, String argLongDesc, int argType,
        int argOrg, String argProfile, boolean argMsgSVR, boolean argAddressed, String argOutputs)
    {
        enoceanID = argEnoID;
        manucaturerID = argManID;
        shortdesc = argShortDesc;
        longdesc = argLongDesc;
        sensorType = argType;
        orgByte = argOrg;
        profile = argProfile;
        msgSVR = argMsgSVR;
        addressed = argAddressed;
        outputs = argOutputs;
    }
}
