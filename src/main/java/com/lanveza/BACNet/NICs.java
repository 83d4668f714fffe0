/*
 * Holds an interface description and broadcast address that BACnetClient.init prints and uses as
 * the BACnet broadcast target.
 */
package com.lanveza.BACNet;

public final class NICs {
    private String ipAddress;
    private String broadCastAddress;
    private String description;

    public NICs(final String ipAddress, final String description, final String broadCastAddress) {
        this.ipAddress = "0.0.0.0";
        this.broadCastAddress = "255.255.255.255";
        this.description = "First available";
        // Description and broadcast address replace the defaults set just above, so the stored
        // values are the arguments as given, null included.
        this.description = description;
        this.broadCastAddress = broadCastAddress;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getBroadCastAddress() {
        return this.broadCastAddress;
    }
}
