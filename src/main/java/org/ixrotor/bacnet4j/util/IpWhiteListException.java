/*
 * Checked exception that carries only a text message.
 */
package org.ixrotor.bacnet4j.util;

public class IpWhiteListException extends Exception
{
    private static final long serialVersionUID = -1L;

    public IpWhiteListException(String message)
    {
        super(message);
    }
}
