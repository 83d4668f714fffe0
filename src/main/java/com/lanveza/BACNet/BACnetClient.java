/*
 * Sets up a BACnet/IP local device on the broadcast address of the given interface and sends a
 * global Who-Is so remote devices answer with I-Am, which BACnetListener handles. init must run
 * before discover, because discover uses the static localDevice that init creates; BACnetListener
 * also reads localDevice for its property requests.
 */
package com.lanveza.BACNet;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.npdu.ip.IpNetwork;
import com.serotonin.bacnet4j.npdu.ip.IpNetworkBuilder;
import com.serotonin.bacnet4j.service.unconfirmed.WhoIsRequest;
import com.serotonin.bacnet4j.transport.DefaultTransport;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.Settings;

import java.util.Properties;

import javax.swing.JOptionPane;

public final class BACnetClient {
    public static LocalDevice localDevice;
    private static Properties language;
    private static IpNetwork ipNetwork;

    static {
        language = AirConfig.getLanguage();
    }

    public static void init(NICs nics) {
        System.out.println(nics.getDescription());

        IpNetworkBuilder ipB = new IpNetworkBuilder();
        // The broadcast address comes from the chosen NICs entry, so Who-Is requests only reach
        // that interface's subnet.
        ipB.withBroadcast(nics.getBroadCastAddress(), 1);
        ipB.withPort(Settings.BACNET_PORT);
        ipB.withLocalBindAddress(Settings.BACNET_BIND_ADDRESS);

        ipNetwork = ipB.build();

        try {
            // If construction fails, localDevice keeps its earlier value (null on the first call),
            // and initialize below then throws into the dialog branch.
            localDevice = new LocalDevice(Settings.BACNET_ID, new DefaultTransport(ipNetwork));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            localDevice.initialize();
            // The listener is registered before discover so that no I-Am reply to the broadcast
            // arrives unhandled.
            localDevice.getEventHandler().addListener(new BACnetListener());

            discover();
        } catch (Exception ex) {

            // Message type 0 is JOptionPane.ERROR_MESSAGE; the texts come from the language
            // properties.
            JOptionPane.showMessageDialog(null, language.getProperty("BACnetClient.Error.Text"),
                    language.getProperty("BACnetClient.Error.Title"), 0);
        }
    }

    public static void discover() {
        try {
            localDevice.sendGlobalBroadcast(new WhoIsRequest());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
