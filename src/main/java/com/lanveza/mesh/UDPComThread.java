/*
 * Binds a UDP socket on a fixed local port and runs a background thread that reads each datagram
 * as a big-endian identification int, a message-type int and, for mesh status messages, a modified
 * UTF-8 string, which is handed to processMeshStatus on the Swing event thread. processMeshStatus
 * splits that text into an eBox header and per-node records and passes the results to the shared
 * status window. Requests go out through requestMeshStatusMessage and sendMessage to the address
 * and port in Settings, either on loopback or once from every IPv4 address of the usable
 * interfaces. stopThread ends the loop by clearing the flag and closing the socket.
 */
package com.lanveza.mesh;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import com.lanveza.tools.Settings;

public final class UDPComThread {
	/**
	 * Type codes compared with the second int of each received datagram; the mesh request code is
	 * also what requestMeshStatusMessage sends.
	 */
	private final int MESSAGE_RECEIVED = 1;
	private final int CLAIM_MESSAGE = 2;
	private final int MESH_REQUEST_MESSAGE = 3;
	private final int MESH_MESSAGE = 4;

	private Thread rcvThread;
	/**
	 * Every sent datagram starts with this int, and received datagrams whose first int differs are
	 * skipped before any other parsing.
	 */
	private final int IDENTIFICATION = 444650105;
	/**
	 * Local port for receiving only; outgoing requests use Settings.EBOX_UDP_PORT as their
	 * destination.
	 */
	private final int port = 44465;
	/**
	 * Milliseconds the receiver waits after a failure while no socket is bound.
	 */
	private final int sleepTime = 1000;
	private MeshStatusWindow statusWindow;
	/**
	 * Volatile because stopThread writes it on the caller's thread while the receiver loop reads
	 * it.
	 */
	private volatile boolean active = true;
	/**
	 * Volatile for the same reason; it stays null if binding fails, and stopThread sets it back to
	 * null.
	 */
	private volatile DatagramSocket datagramSocket = null;
	
	// Konstruktor
	public UDPComThread(MeshStatusWindow msw) {		
		this.statusWindow = msw;
		
		// Bound before the request is sent, so that answers coming at once are not lost.
		try {
			datagramSocket = new DatagramSocket(port);
			// With a 500 ms timeout, receive throws SocketTimeoutException regularly, so the loop
			// sees a cleared active flag within about half a second; the outer catch absorbs the
			// timeout without sleeping because the socket is not null.
			datagramSocket.setSoTimeout(500);
		} catch (Exception evt) {
			// On a bind failure, such as the port already in use, the socket stays null and every
			// receive attempt throws, which the loop answers with a sleepTime pause.
			evt.printStackTrace();
		}
		
		rcvThread = new Thread(new Runnable()
		{
			@Override
			public final void run()
			{
				// One buffer is reused for all datagrams; receive discards any bytes beyond its
				// 10240-byte length.
				byte[] rcvBuffer = new byte[10240];
								
				while (active) {
					try {
						// A new packet each pass resets the length to the full buffer, since
						// receive shrinks it to the size of the last datagram.
						DatagramPacket datagramPacket = new DatagramPacket(rcvBuffer, rcvBuffer.length);
						datagramSocket.receive(datagramPacket);
						
						// Use the received bytes
						byte received[] = datagramPacket.getData();
						
						// Trunkate empty bytes
						byte rcvBytes[] = new byte[datagramPacket.getLength()];
						System.arraycopy(datagramPacket.getData(), 0, rcvBytes, 0, datagramPacket.getLength());
						
						// DataInputStream reads big-endian ints and the two-byte-length-prefixed
						// modified UTF-8 that the sender is expected to use.
						ByteArrayInputStream byte_in = new ByteArrayInputStream(received);
						DataInputStream data_in = new DataInputStream(byte_in);
						
						// Identity check of message
						if (data_in.readInt() != IDENTIFICATION)
							continue;						
						
						// The inner try keeps a malformed datagram from ending the loop: the error
						// is printed and the next receive follows.
						try {
							// Message type
							int messageType = data_in.readInt();
							
							// Reception of a confirm message
							if (messageType == MESSAGE_RECEIVED) {
								
							}
							// Reception of a claim message
							else if (messageType == CLAIM_MESSAGE) {
								
							}
							// Reception of a mesh request message
							else if (messageType == MESH_REQUEST_MESSAGE) {
								
							}
							// Reception of mesh status message
							else if (messageType == MESH_MESSAGE) {
								final String message = data_in.readUTF();
								
								// processMeshStatus updates the Swing status window, so it is
								// queued onto the event dispatch thread instead of running on the
								// receiver thread.
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										processMeshStatus(UDPComThread.this, message);
									}
								});
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// Close the streams
							try {
								data_in.close();
							} catch (Exception e) { }
							try {
								byte_in.close();
							} catch (Exception e) { }
						}
						
					} catch (Exception evt) {

						// Without a bound socket receive fails at once, so wait before the next try.
						if (datagramSocket == null) {
							try {
								Thread.sleep(sleepTime);
							} catch (InterruptedException e) { }
						}
					}
				}
			}
		});
		// Start receiver thread
		rcvThread.start();
	}
	
	/**
	 * The flag is cleared first so the loop exits after its current pass, the interrupt ends a
	 * pending sleep, and close makes a blocked receive throw at once.
	 */
	public final void stopThread() {
		active = false;
		rcvThread.interrupt();
		
		if (datagramSocket != null) {			
			datagramSocket.disconnect();
			datagramSocket.close();
			datagramSocket = null;
		}
	}
	
	/**
	 * Builds an 8-byte datagram (identification, then type 3); any error is only printed, and
	 * sendMessage's boolean result is not checked.
	 */
	public final void requestMeshStatusMessage() {
		try {
			ByteArrayOutputStream byte_out = new ByteArrayOutputStream();
			DataOutputStream data_out = new DataOutputStream(byte_out);
			
			// Send identification value for identity check
			data_out.writeInt(IDENTIFICATION);
			
			// Send message typ
			data_out.writeInt(MESH_REQUEST_MESSAGE);
			
			sendMessage(byte_out.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true after a loopback send or after sending on every selected address, and false
	 * when no interface qualifies or any socket or send call throws.
	 */
	private static boolean sendMessage(byte[] message) {
		List<NetworkInterface> interfaces = new ArrayList<NetworkInterface>();
		
		try {
			// A loopback target (eBoxes on this machine) is not reached through the interfaces below
			InetAddress target = InetAddress.getByName(Settings.EBOX_UDP_ADDRESS);
			if (target.isLoopbackAddress()) {
				// An unbound socket on an ephemeral port is enough for loopback; finally closes it
				// even if send throws.
				DatagramSocket loopbackSocket = new DatagramSocket();
				try {
					loopbackSocket.send(new DatagramPacket(message, message.length, target, Settings.EBOX_UDP_PORT));
				} finally {
					loopbackSocket.close();
				}
				return true;
			}

			// Add all available network adapters
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface ni = en.nextElement();
				
				// Ignore loopback, virtual, point to point and not up interfaces
	        	if (ni.isLoopback() || !ni.isUp() ||  ni.isVirtual() || ni.isPointToPoint())
	        		continue;
	        	
	        	interfaces.add(ni);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	// Check if some interfaces selected
    	if (interfaces.size() == 0)
    		return false;
        
    	try {    	          		
    		// Network target
            InetAddress host = InetAddress.getByName(Settings.EBOX_UDP_ADDRESS);
            // One packet serves every socket; its address and port match the connect call, which
            // DatagramSocket requires for sending on a connected socket.
            DatagramPacket datagramPacket = new DatagramPacket(message, message.length, host, Settings.EBOX_UDP_PORT);
    		
	        for(NetworkInterface ni : interfaces) {
	        	// Ignore loopback and virtual interfaces
	        	if (ni.isLoopback() || ni.isVirtual())
	        		continue;
	        			        	
	        	Enumeration<InetAddress> en = ni.getInetAddresses();
	        	while (en.hasMoreElements()) {
	        		InetAddress ia = en.nextElement();
	        		
	        		// Only IPv4 addresses are used as source addresses.
	        		if (ia instanceof Inet6Address)
	        			continue;
	        		
	        		// Binding to one interface address with port 0 makes the datagram leave from
	        		// that address, so two qualifying interfaces with one IPv4 address each yield
	        		// two datagrams.
	        		DatagramSocket datagramSocket = new DatagramSocket(new InetSocketAddress(ia, 0));
	        		try {
	        			datagramSocket.connect(host, Settings.EBOX_UDP_PORT);
	        			
	        			// Send the message
	        			datagramSocket.send(datagramPacket);
	        		} finally {
	        			// And close the socket
	        			datagramSocket.close();
	        		}
	        	}
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        	// An exception on one address skips all remaining addresses and interfaces.
        	return false;
        }
		return true;
	}
	
	/**
	 * Expects "eboxID#MAC#nodeCount@" followed by node records, each ended by '~' and made of
	 * eight '#'-separated fields; any parse error is printed and the message is dropped.
	 */
	static void processMeshStatus(UDPComThread udpComThread, String mesh_status) {
		if (mesh_status == null)
			return;
		
		try {
			long timeStamp = System.currentTimeMillis();
			
			// Finds the first '@'; without one, idx stays 0, the header is empty and parsing the
			// ID throws, which the catch below absorbs.
			int idx = 0;
			for (int i = 0; i < mesh_status.length(); i++) {
				if (mesh_status.charAt(i) == '@') {
					idx = i;
					break;
				}
			}
			String infoText = mesh_status.substring(0, idx);
			String meshStatusText = mesh_status.substring(idx + 1);
			
			// Exactly two '#' are expected in the header; a third overflows the two slots and
			// throws, and with fewer, a zero slot gives an invalid substring.
			int infoField[] = new int[2];
			int sharpCounter = 0;
			for (int i = 0; i < infoText.length(); i++) {
				if (infoText.charAt(i) == '#')
					infoField[sharpCounter++] = i;
			}
			
			// For "42#00:11#3" this gives eboxID 42, MAC "00:11" and three nodes.
			long eboxID = Long.parseLong(infoText.substring(0, infoField[0]));
			String MAC_adress = infoText.substring(infoField[0] + 1, infoField[1]);
			int numberNodes = Integer.parseInt(infoText.substring(infoField[1] + 1));
			
			// The ID-to-MAC pair is recorded before the node part is checked, so it is kept even
			// when the node list is rejected.
			udpComThread.statusWindow.addEboxID_MacAddr(eboxID, MAC_adress);
			
			// Every node is terminated by a '~', so the node count cannot exceed the text length
			if (numberNodes < 1 || numberNodes > meshStatusText.length())
				return;
			
			// Count wavys and build status strings for every single node
			int numberWavys[] = new int[numberNodes];
			// Stores the position of each '~'; more '~' than numberNodes overflow the array and
			// throw, and text after the last counted '~' is ignored.
			int waveCounter = 0;
			for (int i = 0; i < meshStatusText.length(); i++) {
				if (meshStatusText.charAt(i) == '~')
					numberWavys[waveCounter++] = i;
			}
			
			Vector<String> meshStatusStrArray = new Vector<String>();
			// For "a~b~" with two nodes the positions are 1 and 3, giving the records "a" and "b".
			meshStatusStrArray.add(meshStatusText.substring(0, numberWavys[0]));
			for (int i = 1; i < numberNodes; i++) {
				meshStatusStrArray.add(meshStatusText.substring(numberWavys[i - 1] + 1, numberWavys[i]));
			}
			
			// Seven '#' per node record separate its eight fields.
			int numCrap = 7;
			Vector<MeshStatusObject> mso = new Vector<MeshStatusObject>();
			for (int i = 0; i < meshStatusStrArray.size(); i++) {
				int infoField2[] = new int[numCrap];
				
				int sharpCounter2 = 0;
				for (int n = 0; n < meshStatusStrArray.get(i).length(); n++) {
					if (meshStatusStrArray.get(i).charAt(n) == '#')
						infoField2[sharpCounter2++] = n;
				}
				
				// Field order is MAC, timestamp, alive timestamp, stale difference, level, then
				// three RSSI values; the last field runs to the end of the record.
				String MAC_adress2 = meshStatusStrArray.get(i).substring(0, infoField2[0]);
				long timestamp = Long.parseLong(meshStatusStrArray.get(i).substring(infoField2[0] + 1, infoField2[1]));
				long aliveTimestamp = Long.parseLong(meshStatusStrArray.get(i).substring(infoField2[1] + 1, infoField2[2]));
				long staleTimeStampDiff = Long.parseLong(meshStatusStrArray.get(i).substring(infoField2[2] + 1, infoField2[3]));
				int level = Integer.parseInt(meshStatusStrArray.get(i).substring(infoField2[3] + 1, infoField2[4]));
				double rssiNodeToTxDevice = Double.parseDouble(meshStatusStrArray.get(i).substring(infoField2[4] + 1, infoField2[5]));
				double rssiNodeToRxgateway = Double.parseDouble(meshStatusStrArray.get(i).substring(infoField2[5] + 1, infoField2[6]));
				double rssiRxGatewayToTxDevice = Double.parseDouble(meshStatusStrArray.get(i).substring(infoField2[6] + 1));
				
				mso.add(new MeshStatusObject(MAC_adress2, timestamp, aliveTimestamp, staleTimeStampDiff, level, rssiNodeToTxDevice, rssiNodeToRxgateway, rssiRxGatewayToTxDevice));
			}
			
			// The stored time is the local time at which parsing began, not a value from the
			// message.
			MeshStatusMessage msm = new MeshStatusMessage(eboxID, timeStamp, mso);
			udpComThread.statusWindow.addMeshStatusMessage(msm);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
