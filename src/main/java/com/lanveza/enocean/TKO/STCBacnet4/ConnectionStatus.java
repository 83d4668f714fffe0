/*
 * Holds a single flag recording whether the MQTT connection is up.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

public class ConnectionStatus {
	
	private boolean mqttConnected;
	
	public boolean isMqttConnected() {
		return mqttConnected;
	}

	public void setMqttConnected(boolean mqttConnected) {
		this.mqttConnected = mqttConnected;
	}

}
