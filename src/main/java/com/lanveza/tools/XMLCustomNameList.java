/*
 * Simple XML root SmartSensorList holding an untyped Vector, written inline as CustomNameList
 * entries in data sections and allowed to be absent. The no-argument constructor leaves the vector
 * null, and getVector returns it as is.
 */
package com.lanveza.tools;

import java.util.Vector;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "SmartSensorList")
public class XMLCustomNameList
{
    @ElementList(inline = true, name = "CustomNameList", data = true, required = false)
    private Vector<?> vectorO;
    
    public XMLCustomNameList()
    {
        
    }
    
    public XMLCustomNameList(Vector<?> argVec)
    {
        vectorO = argVec;
    }
    
    public final Vector<?> getVector()
    {
        return vectorO;
    }
}
