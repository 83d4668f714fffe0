/*
 * Links the device to an MQTT broker on port 1883 of the IP that TKO_STCBACnet_4 reports,
 * publishing on "airConfig1" and listening on "airConfig2". Each outgoing object becomes JSON and
 * is wrapped in a WrapperOUT whose numeric type depends on its class. That wrapper is turned into
 * JSON again and published on a chain of threads that keeps call order. Each incoming message is
 * parsed on a fresh thread, unwrapped by type and handed to the TKO_STCBACnet_4. connect() must
 * run first, since it creates the client that disconnect() and subscribe() use without a null
 * check.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.usb.TCMPacket;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.Tools;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MQTTConnectorSTCBac4 implements MqttCallback {

	/**
	 * Null until connect() runs, and replaced on every later connect. After a failed connect it
	 * may hold a closed client.
	 */
	private MqttClient mqttClient;
	private MemoryPersistence persistence = new MemoryPersistence();
	/**
	 * Holds the most recent publish thread. Each new send thread waits on it, and it is only read
	 * and written inside synchronized send().
	 */
	private Thread lastSendThread;
	private TKO_STCBACnet_4 stc;
	
	public MQTTConnectorSTCBac4(TKO_STCBACnet_4 argSTC) {
		stc = argSTC;
	}
	
	 
	/**
	 * Returns true once the client is connected, the callback set, the topic subscribed and the
	 * connect notice queued. Any exception thrown here closes the client and returns false. Errors
	 * caught inside subscribe or sendMessage are printed there, and connect still returns true.
	 */
	public boolean connect() {
		try {
			mqttClient = new MqttClient("tcp://" + stc.getIPString() + ":1883", AirConfig.getChipID() + "", persistence);
			mqttClient.setTimeToWait(5000);
		    MqttConnectOptions connOpts = new MqttConnectOptions();
		    // A clean session keeps no subscriptions from earlier sessions, which is why
		    // subscribe() runs on every connect.
		    connOpts.setCleanSession(true);
		    mqttClient.connect(connOpts);
		    mqttClient.setCallback(this);
		    subscribe();
		    sendMessage(new ConnectionControlMessage(stc.getConfigKey1(), stc.getConfigKey2(), stc.getConfigKey3(), AirConfig.getChipID()));
		   		        
			return true;
		} catch(Exception ex) {
			ex.printStackTrace();
			if(mqttClient != null) {
				try {
					mqttClient.close();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		} 
		
		return false;
	}
	

	public boolean isConnected() {
		
		if(mqttClient == null) {
			return false;
		}
		
		return mqttClient.isConnected();
	}
	
	/**
	 * Sends the disconnect notice and then waits 1 s before disconnecting. The wait is needed
	 * because send() only starts a publish thread and returns, so without it the client could
	 * close before that thread publishes.
	 */
	public void disconnect() {
		//	 send disconnect msg
		
		if(mqttClient.isConnected()) {
			try {
				sendMessage(new ConnectionControlMessage(AirConfig.getChipID()));
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
				
		if(mqttClient.isConnected()) {
			try {
				Thread.sleep(1000);
				
				mqttClient.disconnect();
				mqttClient.close();
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
		}
		
	}
	
	/**
	 * Publishes nothing, and raises no error, when there is no client, the client is not
	 * connected, or the class is not listed below. The object's JSON becomes the payload string of
	 * a WrapperOUT, so it travels escaped inside the outer JSON. These codes are separate from the
	 * ones messageArrived reads: here 102 marks a ControlMessage, but on arrival it marks a
	 * PassthroughMessage.
	 */
	public void sendMessage(Object argObject) {
		try {
			if(mqttClient == null) {
				return;
			}
			
			if(!mqttClient.isConnected()) {
				return;
			}
			
			ObjectMapper jsonMapper = new ObjectMapper();
			
			String serialized = jsonMapper.writeValueAsString(argObject);
			
			// Senden
			if(argObject instanceof ConnectionControlMessage) {
				send(jsonMapper.writeValueAsString(new WrapperOUT(100, serialized)));
				return;
			} else if(argObject instanceof CreateSensorRequest) {
				send(jsonMapper.writeValueAsString(new WrapperOUT(0, serialized)));
				return;
			} else if(argObject instanceof SensorIntroRequest) {
				send(jsonMapper.writeValueAsString(new WrapperOUT(2, serialized)));
				return;
			} else if(argObject instanceof SensorDeleteRequest) {
				send(jsonMapper.writeValueAsString(new WrapperOUT(1, serialized)));
				return;	
			} else if(argObject instanceof SensorReplaceRequest) {
				send(jsonMapper.writeValueAsString(new WrapperOUT(6, serialized)));
				return;
			} else if(argObject instanceof MultipleSensorDeleteRequest) {
				send(jsonMapper.writeValueAsString(new WrapperOUT(5, serialized)));
				return;	
			} else if(argObject instanceof ConfigMessage) {
				send(jsonMapper.writeValueAsString(new WrapperOUT(101, serialized)));
				return;
			} else if(argObject instanceof ControlMessage) {
				send(jsonMapper.writeValueAsString(new WrapperOUT(102, serialized)));
				return;
			} else if(argObject instanceof SetCustomName) {
				send(jsonMapper.writeValueAsString(new WrapperOUT(103, serialized)));
				return;
			} else if(argObject instanceof SendLRNToSensorMessage) {
				send(jsonMapper.writeValueAsString(new WrapperOUT(104, serialized)));
				return;
			} else if(argObject instanceof UpdateMessage) {
				send(jsonMapper.writeValueAsString(new WrapperOUT(105, serialized)));
				return;
			} else if(argObject instanceof LicenseKeyRequest) {
				send(jsonMapper.writeValueAsString(new WrapperOUT(106, serialized)));
				return;
			} else if(argObject instanceof PassthroughMessage) {
				send(jsonMapper.writeValueAsString(new WrapperOUT(107, serialized)));
				return;	
			} else {
				return;
			}
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
		
	/**
	 * Returns as soon as the thread is started. That thread first joins the previous send thread,
	 * so publishes happen in call order: for calls A, B and C, B waits for A and C waits for B. If
	 * A's publish throws, the error is printed and B still runs once A's thread ends.
	 */
	private synchronized void send(final String argMessage) {
		try {
			if(mqttClient == null) {
				return;
			}
			
			if(!mqttClient.isConnected()) {
				return;
			}
			
			final Thread previous = lastSendThread;
			Thread t = new Thread(new Runnable() {

				@Override
				public void run() {
					try { 
						if(previous != null) {
							previous.join();
						}
						mqttClient.publish("airConfig1", argMessage.getBytes(), 2, false); 
					} catch(Exception ex) {
						ex.printStackTrace();
					} 
				}
			});
			lastSendThread = t;
			t.start();
		    
		} catch(Exception ex) {
			ex.printStackTrace();
		} 
	}
	
	public void subscribe() {
	    try {
	        mqttClient.subscribe("airConfig2", 0);
	    } catch (MqttException e) {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Does nothing here; a dropped link shows only through isConnected() returning false.
	 */
	@Override
	public void connectionLost(Throwable cause) {
		
	}

	/**
	 * Each message gets its own thread, so the callback returns at once, but two messages can be
	 * handled at the same time and finish out of order. Types 4, 101, 1 and 102 are decoded, while
	 * 3 and any other type are ignored. Any parse error is only printed.
	 */
	@Override
	public void messageArrived(String topic, MqttMessage argBytemessage) throws Exception {
		(new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String message = new String(argBytemessage.getPayload());
					
					ObjectMapper jsonMapper = new ObjectMapper();
					WrapperOUT wrapper = jsonMapper.readValue(message, WrapperOUT.class);
					
					switch (wrapper.getType()) {
						case 4:
							
							HubsIntro hubs = jsonMapper.readValue(wrapper.getPayload(), HubsIntro.class);
							stc.addHubs(hubs);
							break;
							
						case 101:
							
							ConfigMessage config = jsonMapper.readValue(wrapper.getPayload(), ConfigMessage.class);
							stc.setConfiguration(config);
							
							
							break;
							
						case 1:
							
							SensorIntro intro = jsonMapper.readValue(wrapper.getPayload(), SensorIntro.class);
							stc.addSensor(intro);
							
							break;

						case 3:
							
							break;
							
						case 102:
							
							PassthroughMessage ptm = jsonMapper.readValue(wrapper.getPayload(), PassthroughMessage.class);
							processPassThrough(ptm);
						
							break;
					}	
										
						
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		
		})).start();
		
	}

	/**
	 * Turns the hex text into bytes and reads one Java-serialized TCMPacket through a stream that
	 * rejects unexpected classes. The SensorMessage built from it is not kept, so its effect is
	 * whatever its constructor does. Any failure, a rejected class included, is printed and the
	 * packet is dropped.
	 */
	private void processPassThrough(PassthroughMessage ptm) {
		try {
			
			byte[] request = Tools.fromHexString(ptm.getMessage());

			 ByteArrayInputStream bis = new ByteArrayInputStream(request);
		     ObjectInput in = null;
		     try {
			   in = new ObjectInputStream(bis) {
				   @Override
				   protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					   // resolveClass runs for each class named in the stream, field and array
					   // types included, and throws before any object of a rejected class is
					   // built.
					   if (!isPacketClass(desc.getName())) {
						   throw new InvalidClassException(desc.getName(), "Unexpected class in packet stream");
					   }
					   return super.resolveClass(desc);
				   }
			   };
			   TCMPacket packet = (TCMPacket)in.readObject();
			   new SensorMessage(packet, false);
		     } finally {
			   try {
			     if (in != null) {
			       in.close();
			     }
			   } catch (Exception ex) {
				   ex.printStackTrace();
			 }
		}
		     
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Accepts primitives, arrays of accepted types, TCMPacket, anything under com.lanveza. and
	 * classes in java.lang, java.util and java.math. For example, "[Ljava.lang.String;" loses the
	 * "[" and then the L and ;, giving package "java.lang", so it is accepted. "[I" becomes "I",
	 * length 1, so it is accepted as a primitive.
	 */
	private static boolean isPacketClass(String name) {
		String element = name;
		while (element.startsWith("[")) {
			element = element.substring(1);
		}
		if (element.length() == 1) {
			return true;
		}
		if (element.startsWith("L") && element.endsWith(";")) {
			element = element.substring(1, element.length() - 1);
		}
		if (element.equals(TCMPacket.class.getName()) || element.startsWith("com.lanveza.")) {
			return true;
		}
		int dot = element.lastIndexOf('.');
		String pkg = dot < 0 ? "" : element.substring(0, dot);
		return pkg.equals("java.lang") || pkg.equals("java.util") || pkg.equals("java.math");
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
		
	}

}
