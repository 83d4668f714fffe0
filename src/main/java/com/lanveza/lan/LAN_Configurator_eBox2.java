/*
 * Keeps a TCP link to an eBox on port 2222 and runs its own reader thread over it. Every message
 * in both directions is framed as a 4-byte big-endian length followed by the payload. The
 * constructor connects, marks the device active, starts a ten-second ping timer and then the
 * thread. The reader writes error-log replies to the file picked in getErrorLog, learns the device
 * ID from ident replies and forwards other headed messages to the device. It deserializes all
 * other payloads as packets limited to the packet package and java.lang. Any read or write failure
 * stops the loop, sets the device state to 2, removes it from DeviceVectors and cancels the ping.
 */
package com.lanveza.lan;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.usb.TCMPacket;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public final class LAN_Configurator_eBox2 extends Thread {
	/**
	 * Set to null on failure, after which sendBytes deregisters the device instead of writing.
	 */
	private DataOutputStream dos = null;
	private DataInputStream dis = null;
	private Socket server = null;
	private TKO_STCBACnet_3 ebox = null;
	/**
	 * Starts as the constructor argument and is overwritten whenever an ident reply (method 0)
	 * arrives.
	 */
	private long eboxID = 0;
	/**
	 * Loop flag for run, also reported by isOK; false until the constructor succeeds.
	 */
	private boolean runner = false;
	/**
	 * Chosen in getErrorLog and written when a method 0x09 message arrives; null until a file has
	 * been approved.
	 */
	private File errorFile;
	private static Properties language = AirConfig.getLanguage();
	private Timer pingTimer;
	/**
	 * Passed to every SensorMessage built from a deserialized packet.
	 */
	private boolean erp2 = false;
	
	public LAN_Configurator_eBox2(long argEboxID, String argIP, boolean showMessage, boolean isERP2) {
		try {
			erp2 = isERP2;
			eboxID = argEboxID;
			server = new Socket();
			// A three-second connect timeout; a refused or timed-out connect throws into the
			// catch, which sets state 2.
			server.connect(new InetSocketAddress(argIP, 2222), 3000);
			if(server.isConnected() == false) return;
			dos = new DataOutputStream(server.getOutputStream());
			dis = new DataInputStream(server.getInputStream());
			
			// An ID of zero or less means the device is not known yet; run learns it from the
			// ident reply.
			if(argEboxID > 0) {
				ebox = (TKO_STCBACnet_3) DeviceVectors.getDevice(argEboxID);
				ebox.setEthConfigActive(1);
			}
			
			runner = true;
			
			pingTimer = new Timer();
			// Pings at a fixed rate, the first after one second and then every ten. Byte 2 keeps
			// its default 0, so the header 02 39 00 41 is the same one run accepts.
			pingTimer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public final void run() {
					byte[] request = new byte[7];
					request[0] = 0x02;
					request[1] = 0x39;
					request[3] = 41;
					request[4] = (byte)0xff;
					request[5] = (byte)0xcc;
					request[6] = (byte)0xcc;
					
					sendBytes(request);
				}
			}, 1000, 10000);
			
			// The thread starts only after the streams and timer exist, because run reads dis
			// straight away.
			this.start();
		} catch (Exception e) {
			// The lookup is repeated here because the failure may come before the device was
			// fetched above.
			ebox = (TKO_STCBACnet_3) DeviceVectors.getDevice(argEboxID);
			if(ebox != null) ebox.setEthConfigActive(2);
			
			if(showMessage) {
				JOptionPane.showMessageDialog(null, language.getProperty("LAN_Configurator_eBox.ErrorMsg.Text"), language.getProperty("LAN_Configurator_eBox.ErrorMsg.Title"), JOptionPane.OK_OPTION);
			}
			
			return;
		}
	}
	
	@Override
	public final void run() {
		try {
			// readBytes blocks on the next length; after a failure it returns null and has already
			// cleared runner, so the loop ends.
			while(runner == true) {
				byte[] request = null;
				
				if((request = readBytes()) != null) {
					// An empty or shorter message throws here, which ends the loop through the
					// outer catch.
					if(request[0] == 0x02 && request[1] == 0x39 && request[2] == 00 && request[3] == 41) {
						if(request[4] == 0x09) {
							try {
								// Bytes 5 to 8 carry the payload length, and the payload starts at
								// byte 9. For example, a length of 100 writes bytes 9 to 108.
								byte[] sizeA = new byte[] {request[5], request[6], request[7], request[8]};
								int length = Tools.fromByteArray(sizeA);
								
								FileOutputStream fos = new FileOutputStream(errorFile);
								BufferedOutputStream bos = null;
								
								bos = new BufferedOutputStream(fos);
								
								bos.write(request, 9, length);
								
								bos.close();
								fos.close();
							} catch (Exception e) {e.printStackTrace();}
						} else if(request[4] == (byte)0) {
							byte[] newrequest = new byte[9];
							
							// Two layouts: a message longer than 14 bytes has the ID in bytes 10
							// to 13 and keeps its first 10 bytes; otherwise the ID is in bytes 9
							// to 12 and the first 9 bytes are kept. Masking with 0xFF stops sign
							// extension: byte 0xC4 would otherwise widen to -60 and set every
							// upper bit.
							if(request.length > 13) {
								eboxID = 0;
								eboxID |= (long)(request[10] & 0xFF) << 24;
								eboxID |= (long)(request[11] & 0xFF) << 16;
								eboxID |= (long)(request[12] & 0xFF) << 8;
								eboxID |= (long)(request[13] & 0xFF);
								
								newrequest = new byte[10];
								
								for(int i = 0; i < 10; i++) {
									newrequest[i] = request[i];
								}
							} else {
								eboxID = 0;
								eboxID |= (long)(request[9] & 0xFF) << 24;
								eboxID |= (long)(request[10] & 0xFF) << 16;
								eboxID |= (long)(request[11] & 0xFF) << 8;
								eboxID |= (long)(request[12] & 0xFF);
								
								for(int i = 0; i < 9; i++) {
									newrequest[i] = request[i];
								}
							}
							
							// Registers or updates the device from the truncated header, then
							// fetches it; the cast expects a TKO_STCBACnet_3.
							DeviceVectors.addMESDevice(eboxID, 41, 0x7B, request[4] & 255, new SensorMessage(newrequest));
							ebox = (TKO_STCBACnet_3) DeviceVectors.getDevice(eboxID);
							ebox.setEthConfigActive(1);
						} else if(ebox != null) {
							DeviceVectors.addMESDevice(ebox.getEnoceanID(), 41, 0x7B, request[4] & 255, new SensorMessage(request));
						}
					} else {
						ByteArrayInputStream bis = new ByteArrayInputStream(request);
						ObjectInput in = null;
						
						try {
							in = new ObjectInputStream(bis) {
								@Override
								protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
									// Each class named in the stream is checked before it is
									// loaded, so anything outside isPacketClass fails with
									// InvalidClassException.
									if(!isPacketClass(desc.getName())) {
										throw new InvalidClassException(desc.getName(), "Unexpected class in packet stream");
									}
									return super.resolveClass(desc);
								}
								
								@Override
								protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
									throw new InvalidClassException("Proxy classes are not expected in packet stream");
								}
							};
							// The instance is not kept; only what its constructor does has effect.
							new SensorMessage((TCMPacket)in.readObject(), erp2);
						} finally {
							try {
								if(in != null) {
									in.close();
								}
							} catch (Exception e) {e.printStackTrace();}
						}
						
						try {
							in.close();
						} catch (Exception e) {e.printStackTrace();}
					}
				}
			}
		} catch (Exception e) {
			// The same teardown as in sendBytes and readBytes.
			e.printStackTrace();
			runner = false;
			ebox.setLearnActive(false);
			ebox.setEthConfigActive(2);
			DeviceVectors.remove_eBox2_overIP(eboxID);
			dis = null;
			dos = null;
			if(pingTimer != null) pingTimer.cancel();
		}
	}
	
	// Accepts the packet classes, their java.lang field types and arrays of them
	private static boolean isPacketClass(String argName) {
		String name = argName;
		// Strips array dimensions, so "[I" becomes "I", and "[Ljava.lang.String;" becomes
		// "java.lang.String" after the descriptor wrapper is removed below.
		while(name.startsWith("[")) {
			name = name.substring(1);
		}
		if(name.length() == 1) {
			// These are the JVM descriptor letters for the eight primitive types.
			return "ZBCSIJFD".indexOf(name.charAt(0)) >= 0;
		}
		if(name.startsWith("L") && name.endsWith(";")) {
			name = name.substring(1, name.length() - 1);
		}
		String packetName = TCMPacket.class.getName();
		String packetPackage = packetName.substring(0, packetName.lastIndexOf('.') + 1);
		// The prefix ends in a dot, so the packet package and its subpackages both match.
		if(name.startsWith(packetPackage)) {
			return true;
		}
		// Only direct members of java.lang pass; a name such as java.lang.reflect.Method has
		// another dot and is rejected.
		return name.startsWith("java.lang.") && name.indexOf('.', "java.lang.".length()) < 0;
	}
	
	public final void requestIdent() {
		byte[] request = new byte[7];
		request[0] = 0x02;
		request[1] = 0x39;
		request[3] = 41;
		request[4] = (byte)0xff;
		request[5] = (byte)0xff;
		
		sendBytes(request);
	}
	
	/**
	 * Synchronized because the ping timer and caller threads both write. An empty array sends
	 * nothing.
	 */
	public final synchronized void sendBytes(byte[] myByteArray) {
		if(dos != null) {
			try {
				if(myByteArray.length <= 0) return;
            	dos.writeInt(myByteArray.length); // write length of the message
            	dos.write(myByteArray, 0, myByteArray.length);  
            	dos.flush();
			} catch (Exception e) {
				e.printStackTrace();
				runner = false;
				ebox.setLearnActive(false);
				ebox.setEthConfigActive(2);
				DeviceVectors.remove_eBox2_overIP(eboxID);
				dis = null;
				dos = null;
				if(pingTimer != null) pingTimer.cancel();
			}
		} else {
			// With no stream the link is already gone, so every call deregisters the device and
			// cancels the ping again.
			DeviceVectors.remove_eBox2_overIP(eboxID);
			if(pingTimer != null) pingTimer.cancel();
		}
	}
	
	private byte[] readBytes() {
		byte[] message = null;
		if(dis == null) return message;
		
		try {
            int len = dis.readInt();
            // A negative length throws here and takes the failure path; a zero length returns an
            // empty array.
            message = new byte[len];

            if (len > 0) {
               dis.readFully(message);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        	runner = false;
        	ebox.setLearnActive(false);
        	ebox.setEthConfigActive(2);
        	DeviceVectors.remove_eBox2_overIP(eboxID);
        	dis = null;
        	dos = null;
        	if(pingTimer != null) pingTimer.cancel();
			return null;
        }
		
		return message;
	}
	
	/**
	 * interrupt does not unblock a socket read. Closing the streams makes the blocked readInt
	 * throw, so readBytes tears down and run exits.
	 */
	public final void stopMe() {
		if(pingTimer != null) pingTimer.cancel();
		runner = false;
		this.interrupt();
		
		try {
			dos.close();
		} catch (Exception e) {}
		try {
			dis.close();
		} catch (Exception e) {}
		
		try {
			server.close();
		} catch (Exception e) {}
	}
	
	// Reads the given xml file and returns it behind a 9 byte header (prefix, method and length)
	private byte[] getXMLFileByteArray(File argXMLFile) {
		byte[] arrayToSend = null;
		
		// Marks the update as started before reading; a read failure sets status 3.
		ebox.startXMLUpdate();
		
		try {
			// The file is read with one read call into an int-sized buffer. A 2048-byte file gives
			// a 2057-byte message with method 0x07.
			byte[] fileArray = new byte[(int)argXMLFile.length()];
			FileInputStream fis = new FileInputStream(argXMLFile);
			BufferedInputStream bis = new BufferedInputStream(fis);
			
			bis.read(fileArray, 0, fileArray.length);
			
			bis.close();
			fis.close();
			
			arrayToSend = new byte[9 + fileArray.length];
			byte[] arrayLength = Tools.intToByteArray(fileArray.length);
			
			arrayToSend[0] = 0x02;
			arrayToSend[1] = 0x39;
			arrayToSend[2] = 0;
			arrayToSend[3] = 41;
			arrayToSend[4] = (byte)0x07;
			arrayToSend[5] = arrayLength[0];
			arrayToSend[6] = arrayLength[1];
			arrayToSend[7] = arrayLength[2];
			arrayToSend[8] = arrayLength[3];
			
			for(int i = 0; i < fileArray.length; i++) {
				arrayToSend[i+9] = fileArray[i];
			}
		} catch (Exception e) {
			ebox.setXMLUpdateStatus(3); // Error label
			e.printStackTrace();
			return null;
		}
		
		return arrayToSend;
	}
	
	// Reads the given firmware file and returns it behind a 9 byte header (prefix, method and length)
	private byte[] getFWFileByteArray(File argFwFile) {
		byte[] arrayToSend = null;
		
		// Same layout as the XML message, but with method 0x09; a read failure sets firmware
		// status 3.
		ebox.startFWUpdate();
		
		try {
			byte[] fileArray = new byte[(int)argFwFile.length()];
			FileInputStream fis = new FileInputStream(argFwFile);
			BufferedInputStream bis = new BufferedInputStream(fis);
			
			bis.read(fileArray, 0, fileArray.length);
			
			bis.close();
			fis.close();
			
			arrayToSend = new byte[9 + fileArray.length];
			byte[] arrayLength = Tools.intToByteArray(fileArray.length);
			
			arrayToSend[0] = 0x02;
			arrayToSend[1] = 0x39;
			arrayToSend[2] = 0;
			arrayToSend[3] = 41;
			arrayToSend[4] = (byte)0x09;
			arrayToSend[5] = arrayLength[0];
			arrayToSend[6] = arrayLength[1];
			arrayToSend[7] = arrayLength[2];
			arrayToSend[8] = arrayLength[3];
			
			for(int i = 0; i < fileArray.length; i++) {
				arrayToSend[i+9] = fileArray[i];
			}
		} catch (Exception e) {
			e.printStackTrace();
			ebox.setFWUpdateStatus(3);
			return null;
		}
		
		return arrayToSend;
	}
	
	public final void sendFirmware() {
		System.out.println("SEND FW CALLED");
		byte[] fwArray = getFWFileByteArray(new File(Settings.eBoxFW3File));
		// A null array means the file could not be read, so nothing is sent.
		if(fwArray != null) sendBytes(fwArray);
	}
	
	public final void sendXMLFile() {
		byte[] xmlArray = getXMLFileByteArray(new File(Settings.eBoxXMLFile));
		if(xmlArray != null) sendBytes(xmlArray);
	}
	
	public final void getErrorLog() {
		JFileChooser fc = new JFileChooser();
		// A throwaway frame that only gives the dialog its icon; it is disposed right after.
		JFrame frame = new JFrame();
		
		fc.setSelectedFile(new File(language.getProperty("LAN_Configurator_eBox.fileNameErrorLog")));
		frame.setIconImage(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_HDD")));
		
		fc.setFileFilter(new FileFilter() {
			 public boolean accept(final File f) {
			     final String name = f.getName().toLowerCase();
			     if(f.isDirectory()) return true;
			     if(name.endsWith(".log")) return true;
			     return false;
			 }

			@Override
			public final String getDescription() {
				return language.getProperty("LAN_Configurator_eBox.fileDescErrorLog");
			}
		});
		
		int returnVal = fc.showSaveDialog(frame);
		frame.dispose();
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			errorFile = fc.getSelectedFile();
		}
		
		// Cancelling keeps any earlier errorFile and sends nothing. The reply arrives later on the
		// reader thread, which writes it to errorFile.
		if(returnVal == JFileChooser.APPROVE_OPTION && errorFile != null) {
			byte[] request = new byte[7];
			request[0] = 0x02;
			request[1] = 0x39;
			request[3] = 41;
			request[4] = (byte)0xff;
			request[5] = 6;
			
			sendBytes(request);
		}
	}
	
	public final long getEnOceanID() {
		return eboxID;
	}
	
	/**
	 * False if the constructor failed or after any teardown.
	 */
	public final boolean isOK() {
		return runner;
	}
	
	public final boolean isERP2() {
		// Asks the device, not the erp2 flag given to the constructor.
		return ebox.isERP2();
	}
}
