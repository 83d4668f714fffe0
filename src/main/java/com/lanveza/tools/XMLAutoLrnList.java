/*
 * Simple XML root element AutoLrnList that wraps a list of XMLAutoLrnObject entries and is tagged
 * with the chip id string that AirConfig reports when the object is created.
 */
package com.lanveza.tools;

import com.lanveza.gui.AirConfig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "AutoLrnList")
public final class XMLAutoLrnList
{
    @ElementList
    private List<XMLAutoLrnObject> xmlList;
    
    @Attribute(name = "airConfig")
    private String id = AirConfig.getChipIDStr();
    
    public XMLAutoLrnList(ArrayList argList)
    {
        xmlList = argList;
    }
}
