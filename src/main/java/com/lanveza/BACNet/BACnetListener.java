/*
 * Handles BACnet I-Am replies: for recognised eBox/STC IP models it reads serial number, IP
 * address and firmware revision from the remote device through BACnetClient.localDevice. It builds
 * a TKO_STCBACnet_3 or TKO_STCBACnet_4 from them and registers it with DeviceVectors once per
 * serial number. It then writes a coloured line to the AirConfig output. Any exception while
 * reading or parsing is printed, and that device is skipped.
 */
package com.lanveza.BACNet;

import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.RemoteObject;
import com.serotonin.bacnet4j.event.DeviceEventAdapter;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.util.RequestUtils;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.io.Serializable;
import java.util.Properties;

public final class BACnetListener extends DeviceEventAdapter implements Serializable {
    private static final long serialVersionUID = 2255378794394474230L;
    private static Properties language = AirConfig.getLanguage();
    /**
     * Colour of the output lines for received devices, read once from the AirConfig colour
     * setting.
     */
    private Color bacMsg;

    public BACnetListener() {
        this.bacMsg = AirConfig.getColor("mes.output.rcvBACnetMessage");
    }

    @Override
    public final void listenerException(Throwable listenerException) {
        System.out.println("DiscoveryTest listenerException");
    }

    @Override
    public final void iAmReceived(final RemoteDevice theRemoteDevice) {
        try {
            final String modelname = theRemoteDevice.getModelName();
            String ipData;
            // && binds tighter than ||, so a name containing "eBox" matches on its own, and
            // otherwise "STC", "/IP" and "V3" must all appear. An eBox name never reaches the V4
            // branch.
            if (modelname.contains("eBox")
                    || (modelname.contains("STC")) && modelname.contains("/IP") && modelname.contains("V3")) {
                final String s3 = RequestUtils.getProperty(BACnetClient.localDevice, theRemoteDevice,
                        PropertyIdentifier.serialNumber).toString();
                // A non-numeric serial throws NumberFormatException, which the outer catch prints,
                // so no device is added or logged.
                final long eboxNumber = Long.parseLong(s3);
                // A repeated I-Am for a known serial skips creation, but the output line below is
                // still written.
                if (!DeviceVectors.hasEBoxAlready(eboxNumber)) {
                    ipData = RequestUtils.getProperty(BACnetClient.localDevice, theRemoteDevice,
                            PropertyIdentifier.ipAddress).toString();
                    // The code expects the property's text as bracketed, comma-separated hex
                    // octets: "[c0,a8,1,a]" gives 192.168.1.10. Octets above 7f become negative
                    // bytes in the cast but keep the same bit pattern.
                    ipData = ipData.replace("[", "");
                    ipData = ipData.replace("]", "");
                    final String[] parts = ipData.split(",");
                    final byte[] ip = new byte[4];
                    ip[0] = (byte) Integer.parseInt(parts[0], 16);
                    ip[1] = (byte) Integer.parseInt(parts[1], 16);
                    ip[2] = (byte) Integer.parseInt(parts[2], 16);
                    ip[3] = (byte) Integer.parseInt(parts[3], 16);

                    final String k = RequestUtils.getProperty(BACnetClient.localDevice, theRemoteDevice,
                            PropertyIdentifier.firmwareRevision).toString();
                    String data2 = "";
                    String data3 = "";

                    final TKO_STCBACnet_3 eBox = new TKO_STCBACnet_3(eboxNumber);
                    eBox.setIpAddress(ip);
                    // Only the text before the first comma is used; without a comma indexOf gives
                    // -1 and substring throws into the catch.
                    final String buf = k.substring(0, k.indexOf(","));
                    // Each dot-separated part is left-padded to two digits and appended, so
                    // "1.2.15" builds "01", "0102", then "010215", giving 10215. Parts longer than
                    // two digits are appended unchanged.
                    for (int i = 0; i < buf.length(); ++i) {
                        if (buf.charAt(i) != '.') {
                            data3 = data3 + buf.charAt(i);
                        } else {
                            if (data3.length() < 2) {
                                data2 = data2 + "0" + data3;
                            } else {
                                data2 += data3;
                            }
                            data3 = "";
                        }
                    }
                    // The last part has no trailing dot, so it is padded and appended after the
                    // loop.
                    if (data3.length() < 2) {
                        data2 = data2 + "0" + data3;
                    } else {
                        data2 += data3;
                    }
                    // Both the raw version text and its packed numeric form are stored on the
                    // device.
                    eBox.setVersion(buf);
                    eBox.setVersion(Long.parseLong(data2));
                    DeviceVectors.addDeviceOverIP(eBox);
                }
                // The serial is shown in hex after "0x"; 12 is passed as the size argument with
                // the configured colour.
                AirConfig.addOutput(
                        language.getProperty("BACnetClient.eBoxReceived") + " 0x" + Tools.toHexString(eboxNumber, false),
                        12, this.bacMsg, false, false);
            }

            else if (modelname.contains("STC") && modelname.contains("/IP") && modelname.contains("V4")) {
                final String id = RequestUtils.getProperty(BACnetClient.localDevice, theRemoteDevice,
                        PropertyIdentifier.serialNumber).toString();
                // A device reporting "n/a" as its serial is dropped silently, with no output line.
                if (id.equals("n/a")) {
                    return;
                }
                final long eboxNumber2 = Long.parseLong(id);
                if (!DeviceVectors.hasEBoxAlready(eboxNumber2)) {
                    ipData = RequestUtils.getProperty(BACnetClient.localDevice, theRemoteDevice,
                            PropertyIdentifier.ipAddress).toString();
                    ipData = ipData.replace("[", "");
                    ipData = ipData.replace("]", "");
                    final String[] parts = ipData.split(",");
                    final byte[] ip = new byte[4];
                    ip[0] = (byte) Integer.parseInt(parts[0], 16);
                    ip[1] = (byte) Integer.parseInt(parts[1], 16);
                    ip[2] = (byte) Integer.parseInt(parts[2], 16);
                    ip[3] = (byte) Integer.parseInt(parts[3], 16);

                    final String k = RequestUtils.getProperty(BACnetClient.localDevice, theRemoteDevice,
                            PropertyIdentifier.firmwareRevision).toString();
                    String data2 = "";
                    String data3 = "";

                    final TKO_STCBACnet_4 eBox = new TKO_STCBACnet_4(eboxNumber2);
                    eBox.setIpAddress(ip);
                    final String buf = k.substring(0, k.indexOf(","));
                    for (int i = 0; i < buf.length(); ++i) {
                        if (buf.charAt(i) != '.') {
                            data3 = data3 + buf.charAt(i);
                        } else {
                            if (data3.length() < 2) {
                                data2 = data2 + "0" + data3;
                            } else {
                                data2 += data3;
                            }
                            data3 = "";
                        }
                    }
                    // For example "4.0.3" packs to "040003", giving 40003.
                    if (data3.length() < 2) {
                        data2 = data2 + "0" + data3;
                    } else {
                        data2 += data3;
                    }
                    eBox.setVersion(buf);
                    eBox.setVersion(Long.parseLong(data2));
                    DeviceVectors.addDeviceOverIP(eBox);
                }
                AirConfig.addOutput(
                        language.getProperty("BACnetClient.eBoxReceived") + " 0x" + Tools.toHexString(eboxNumber2, false),
                        12, this.bacMsg, false, false);
            }
        } catch (Exception ex) {
            // Exceptions only reach the console; the I-Am is otherwise ignored.
            ex.printStackTrace();
        }
    }

    @Override
    public final void iHaveReceived(final RemoteDevice theRemoteDevice, final RemoteObject theObject) {
        // I-Have replies are only printed to the console.
        System.out.println("DiscoveryTest iHaveReceived");
    }
}
