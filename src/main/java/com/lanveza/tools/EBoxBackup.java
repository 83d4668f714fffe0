package com.lanveza.tools;

import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.gui.AirConfig;
import com.lanveza.sensorinfo.CloudCommunicator;

import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Backup and restore of an STC-BACnet 3 or 4 gateway. The callers put the device in learn mode
 * first. A backup is the device's XML configuration as XML_Preset writes it: locally in
 * airConfig/backup as 0x&lt;hex ID&gt;.xml, or in the cloud as the same XML bytes in stc_backup.
 * In the cloud the manual backup is kept under the gateway's ID and the automatic one under the
 * negated ID. The device talks over the channel it already uses (radio or its IP link), so the ip
 * argument of the callers is not needed here.
 */
public final class EBoxBackup {

	private static final String BACKUP_FOLDER = System.getProperty("user.home") + "/airConfig/backup";

	/**
	 * Longest wait for the configuration requested from an STC3, in ms.
	 */
	private static final long CONFIG_TIMEOUT = 60000;

	/**
	 * Reads the configuration as "get configuration" does and stores it.
	 */
	public static boolean backup(TKO_STCBACnet_3 device, String ip, boolean toCloud) {
		device.sendConfigurationControlMessage(1);
		long starttime = System.currentTimeMillis();
		while (!device.isReceivedConfigData() && starttime + CONFIG_TIMEOUT > System.currentTimeMillis()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return device.isReceivedConfigData() && store(device, device.getEnoceanID(), device.getHexID(), toCloud);
	}

	/**
	 * An STC4 sends its whole configuration when learn mode connects, so that is stored.
	 */
	public static boolean backup(TKO_STCBACnet_4 device, String ip, boolean toCloud) {
		return device.isReceivedConfigData() && store(device, device.getEnoceanID(), device.getHexID(), toCloud);
	}

	/**
	 * Sends the local backup of this gateway back as "send configuration" does. With changeID the
	 * base ID of the backup is sent too; the device answers through setIDChangeOK.
	 */
	public static boolean restore(TKO_STCBACnet_3 device, boolean changeID, String ip) {
		return send(device, (TKO_STCBACnet_3)read(TKO_STCBACnet_3.class, getLocalBackup(device.getHexID())), changeID);
	}

	public static boolean restore(TKO_STCBACnet_4 device, boolean changeID, String ip) {
		return send(device, (TKO_STCBACnet_4)read(TKO_STCBACnet_4.class, getLocalBackup(device.getHexID())), changeID);
	}

	/**
	 * Sends the manual or the automatic cloud backup of this gateway back, without ID change.
	 */
	public static boolean restoreFromCloud(TKO_STCBACnet_3 device, String ip, boolean manual) {
		return send(device, (TKO_STCBACnet_3)read(TKO_STCBACnet_3.class, getCloudBackup(device.getEnoceanID(), manual)), false);
	}

	public static boolean restoreFromCloud(TKO_STCBACnet_4 device, String ip, boolean manual) {
		return send(device, (TKO_STCBACnet_4)read(TKO_STCBACnet_4.class, getCloudBackup(device.getEnoceanID(), manual)), false);
	}

	private static boolean send(TKO_STCBACnet_3 device, TKO_STCBACnet_3 stored, boolean changeID) {
		if (stored == null) {
			return false;
		}
		device.copyData(stored, true, false);
		// The pane shows the restored values, so that a later storeData keeps them.
		AirConfig.rebuildPane();
		device.sendConfigMessages(true);
		if (changeID) {
			device.sendNewIDMessages(0, stored.getBaseID_long(), true);
		}
		return true;
	}

	private static boolean send(TKO_STCBACnet_4 device, TKO_STCBACnet_4 stored, boolean changeID) {
		if (stored == null) {
			return false;
		}
		device.copyData(stored, true, false);
		AirConfig.rebuildPane();
		device.sendConfigMessages(true);
		if (changeID) {
			device.sendNewIDMessages(stored.getBaseID(), true);
		}
		return true;
	}

	private static boolean store(ActionListener device, long id, String hexID, boolean toCloud) {
		if (!toCloud) {
			return XML_Preset.writeConfig(device, BACKUP_FOLDER, "0x" + hexID + ".xml");
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Serializer serializer = new Persister();
			serializer.write(device, out);
			return CloudCommunicator.addSTCBackup(id, out.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private static byte[] getLocalBackup(String hexID) {
		try {
			return Files.readAllBytes(Paths.get(BACKUP_FOLDER, "0x" + hexID + ".xml"));
		} catch (IOException e) {
			return null;
		}
	}

	private static byte[] getCloudBackup(long id, boolean manual) {
		return CloudCommunicator.getSTCBackup(manual ? id : -id);
	}

	/**
	 * @return the stored device, null when there is no backup or it cannot be read
	 */
	private static Object read(Class<?> argClass, byte[] data) {
		if (data == null) {
			return null;
		}
		try {
			Serializer serializer = new Persister();
			return serializer.read(argClass, new ByteArrayInputStream(data));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
