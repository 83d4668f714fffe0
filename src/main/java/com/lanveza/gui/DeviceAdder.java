package com.lanveza.gui;

import com.lanveza.j.a.a.MultiTechDevice;

/**
 * Receives the LoRa devices entered in the add-device dialog.
 */
public interface DeviceAdder {
	public void addDevice(MultiTechDevice argDevice);
}
