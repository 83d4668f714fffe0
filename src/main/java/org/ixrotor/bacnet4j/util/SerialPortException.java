/*
 * Checked exception built either from a message or from an underlying cause that it wraps.
 */
package org.ixrotor.bacnet4j.util;

public class SerialPortException extends Exception
{
    private static final long serialVersionUID = -1L;
    
    public SerialPortException(String message)
    {
        super(message);
    }
    
    public SerialPortException(Throwable throwable)
    {
        super(throwable);
    }
}
