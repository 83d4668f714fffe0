package com.lanveza.j.a.a;

/**
 * A LoRa device by its DevEUI (16 hex characters) and type: 0 standard LoRa device, 1 Lanveza
 * device, 2 Morgen VORTEX, 3 LRW bridge.
 */
public class MultiTechDevice {
	private String devEui;
	private int type;

	public MultiTechDevice(String argDevEui, int argType) {
		devEui = argDevEui;
		type = argType;
	}

	public String getDevEui() {
		return devEui;
	}

	public int getType() {
		return type;
	}
}
