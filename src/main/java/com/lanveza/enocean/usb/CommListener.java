/*
 * Finds USB serial radio sticks, keeps one of them open to receive telegrams, and writes outgoing
 * telegrams to it, all as frames made of a 0x55 sync byte, a four-byte header, a header CRC, a
 * data section, an optional section and a closing CRC. Probing runs in findUSB on a background
 * SwingWorker, or in checkUSB for one named port. Each probe runs short open-write-read-close
 * sessions through readBaseID, readChipID and readFreq, and registers every stick that answers
 * with a usable chip ID as a USBPort. openPort then keeps the chosen port open and registers this
 * object as its listener, so serialEvent feeds processData, which turns each incoming frame into a
 * TCMPacket and a SensorMessage. The send methods build one whole frame per call and hand it to
 * sendCommand, which writes to the shared output stream and reopens the port recorded by setPort
 * when writing fails. Every open() replaces serss, ins and out, so a probe run on an instance also
 * replaces the streams its sends use.
 */
package com.lanveza.enocean.usb;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Window;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Random;

import javax.swing.SwingWorker;

import purejavacomm.CommPortIdentifier;
import purejavacomm.SerialPort;
import purejavacomm.SerialPortEvent;
import purejavacomm.SerialPortEventListener;

public class CommListener implements SerialPortEventListener {
	/**
	 * Shared text table; the scan reads its progress text and dialog title from it by key.
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Fixed request frames, written as they stand: the first two by readBaseID and readChipID, the
	 * frequency request by readFreq and the last by enableRemoteRepeat. COMMAND_UNLOCK_TCM is not
	 * a whole frame; unlockTCM passes it to sendREMOTE_MAN, which wraps it in a header and CRCs.
	 */
	private static final byte COMMAND_GETBASEID[] = new byte[] { 0x55, (byte) 0x0, (byte) 0x1, (byte) 0x0, (byte) 0x5, (byte) 0x70, (byte) 0x8, (byte) 0x38 };
	private static final byte COMMAND_GETCHIPID[] = new byte[] { 0x55, (byte) 0x0, (byte) 0x1, (byte) 0x0, (byte) 0x5, (byte) 0x70, (byte) 0x3, (byte) 0x9 };
	private static final byte COMMAND_UNLOCK_TCM[] = new byte[] { 0x0, 0x1, 0x7, (byte)0xFF, 0x0, 0x0, 0x0, 0x29 };
	private static final byte COMMAND_GETFREQ_ESP3[] = new byte[] { 0x55, 0x0, 0x8, 0x0, 0x5, 0x4A, 0x13, 0x4, 0x0, 0x0, (byte) 0x9F, 0x67, 0x0, 0x3, 0x29 };
	private static final byte COMMAND_ENABLE_RR[] = new byte[] { 0x55, 0x0, 0x2, 0x0, 0x5, (byte) 0xCD, 0x30, 0x1, (byte) 0xFE };
	/**
	 * Port handle replaced by every open() and by openPort; close(), closePort() and the recovery
	 * in sendCommand act on whichever port it holds last.
	 */
	private SerialPort serss;
	/**
	 * Buffered stream used only by getAnswerERP2 to read probe replies; processData reads the
	 * unbuffered in stream instead, so the listener's reads do not go through this buffer.
	 */
	private DataInputStream ins;
	private OutputStream out;
	/**
	 * Raw input stream read by processData; set by openPort and again after sendCommand reopens
	 * the port.
	 */
	private InputStream in;
	/**
	 * Identifier of the port last looked up by open(); checkUSB hands it to USBPort, so it must
	 * still name the probed port at that point.
	 */
	private CommPortIdentifier portID;
	/**
	 * Base and chip IDs: -1 is the no-answer value the read methods return, and the probes also
	 * reject a chip ID of 0.
	 */
	private long baseID;
	private long chipID = 0;
	/**
	 * Four big-endian bytes behind baseID and chipID. chipIDArray is the default sender in every
	 * radio send method, so readChipID must have filled it before any send with a null sender.
	 */
	private byte[] baseIDArray;
	private byte[] chipIDArray;
	/**
	 * Line speed for every probe session and for the reopen in sendCommand; openPort's long-lived
	 * port is opened with its own literal 57600.
	 */
	private static int baud = 57600;
	/**
	 * Result of the last probe: findUSB sets it when any port registered, checkUSB when the named
	 * port registered.
	 */
	private boolean USBfound = false;
	/**
	 * Filled by readChipID from the last matching reply and otherwise kept from an earlier reply;
	 * the probes test it for the DolphinV4_GWC prefix right after reading the chip ID.
	 */
	private String appString = "";
	private String appVersion = "";
	private String apiVersion = "";
	/**
	 * Static, so the last name passed to setPort is shared by all instances and is the port
	 * sendCommand reopens.
	 */
	private static String port;
	/**
	 * Colour of the debug echo lines written by sendRADIO and sendREMOTE_MAN.
	 */
	private static Color msgSent = AirConfig.getColor("mes.output.sndMessage");
	int sentCount = 0;
	/**
	 * Set only by readFreq, which clears it before each query. Only the
	 * OS code 2 probe passes it to USBPort.
	 */
	private boolean erp2 = false;

	/**
	 * Constructor for CommListener
	 * 
	 */
	public CommListener(boolean USBFound) {
		// With false nothing is probed and every field keeps its initial value, leaving the object
		// ready for openPort.
		if (USBFound)
			findUSB();
	}

	/**
	 * Probes only the given port, on the calling thread, and registers it if it answers.
	 */
	public CommListener(String COMPort) {
		checkUSB(COMPort);
	}

	/**
	 * Returns 0 before any probe and -1 after a probe that got no answer, unless openPort or
	 * setChipID set it since.
	 */
	public long getChipID() {
		return chipID;
	}

	/**
	 * Try to auto-detect USB sticks
	 * 
	 */
	private void findUSB() {
		// Cleared on the calling thread; the task below sets it from its worker thread while it
		// scans.
		USBfound = false;

		// The scan runs on the worker thread because every probe blocks for the port's open time
		// and for its reply wait.
		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() { // Setup the SwingWorker
					protected Void doInBackground() {
						// Progress text and indeterminate mode reach the task's property-change
						// listeners before the first port is touched.
						firePropertyChange("progressInfo", null, language.getProperty("CommListener.USBSearch.Text"));
						firePropertyChange("indeterminate", null, true);
						// Every port the library knows is visited in turn; a failure on one port
						// is caught inside the loop, so the scan goes on to the next.
						Enumeration<?> portList = CommPortIdentifier.getPortIdentifiers();
						CommPortIdentifier portId;
						while (portList.hasMoreElements()) {
							portId = (CommPortIdentifier) portList.nextElement();
							// OS code 2 probes only serial ports whose names start with
							// cu.usbserial and asks for the chip ID once; every other code probes
							// all serial ports and retries the chip ID up to ten times.
							switch (AirConfig.getOS()) {
							case 2:
								if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
									if (portId.getName().startsWith("cu.usbserial")) {
										try {
											// Each read opens and closes the port by itself, so
											// base ID, chip ID and frequency are three separate
											// sessions on the same port.
											baseID = readBaseID(portId.getName());
											if (baseID != -1) {
												chipID = readChipID(portId.getName());
												// A chip ID of 0 or -1 means the port gave no usable
												// reply, so nothing is registered for it.
												if ((chipID != 0) && (chipID != -1)) {
													// Set for each registered stick, so after the scan
													// it holds the chip ID of the last one found.
													AirConfig.enoceanID = chipID;
													// appString was just refreshed by readChipID. A
													// DolphinV4_GWC application skips the frequency
													// query and is registered with a fixed 928 MHz label
													// and true in place of erp2. In the other branch
													// Java evaluates arguments left to right, so
													// readFreq runs and sets erp2 before erp2 is read as
													// the last argument; moving erp2 ahead of the
													// readFreq call would pass the value left by the
													// previous port.
													if (appString.startsWith("DolphinV4_GWC"))
														AirConfig.addComPort(new USBPort(portId, chipIDArray, baseID, portId.getName(), "928 MHz", true));
													else
														AirConfig.addComPort(new USBPort(portId, chipIDArray, baseID, portId.getName(),
																readFreq(portId.getName(), 2000), erp2));
													USBfound = true;
												}
											}
										} catch (Exception e) {
											// A probe that throws may leave the port open, so it
											// is closed here before the scan moves on.
											e.printStackTrace();
											if (serss != null)
												serss.close();
										}
									}
								}
								break;
							default:
								if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
									try {
										String portName = portId.getName();
										baseID = readBaseID(portName);
										if (baseID != -1) {
											// -1 means no answer, so the query repeats until the
											// stick answers, at most 10 times.
											chipID = -1;
											for (int retry = 0; (chipID == -1) && (retry < 10); retry++)
												chipID = readChipID(portName);
											if ((chipID != 0) && (chipID != -1)) {
												AirConfig.enoceanID = chipID;
												if (appString.startsWith("DolphinV4_GWC"))
													AirConfig.addComPort(new USBPort(portId, chipIDArray, baseID, portName, "928 MHz", true));
												else
													AirConfig.addComPort(new USBPort(portId, chipIDArray, baseID, portName,
															readFreq(portName, 2000), erp2));
												USBfound = true;
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
										if (serss != null)
											serss.close();
									}
								}
								break;
							}
						}
						// The DONE state event is fired only when no port produced a usable chip
						// ID.
						if (!USBfound)
							firePropertyChange("state", null, SwingWorker.StateValue.DONE);
						// Panes are re-enabled after every scan, whether or not a stick was found.
						AirConfig.enablePanes();
						return null;
					}
				};
		// Window.getWindows()[0] needs at least one open window when the scan starts; the dialog
		// is built before execute(), so it exists before the task fires its first event.
		ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("CommListener.USBSearch.Title"),
				task, false);
		dialog.setImage(ImageLoader.getSoftwareIcon());
		task.execute();
	}

	/**
	 * Check a user-supplied port
	 * 
	 */
	private void checkUSB(String COM) {
		// Same sequence as the scan's default branch but synchronous; any exception clears
		// USBfound, and the panes are re-enabled either way.
		try {
			baseID = readBaseID(COM);
			if (baseID != -1) {
				chipID = -1;
				// Repeats until the stick answers, at most 10 times.
				for (int retry = 0; (chipID == -1) && (retry < 10); retry++)
					chipID = readChipID(COM);
				if ((chipID != 0) && (chipID != -1)) {
					AirConfig.enoceanID = chipID;
					// portID was last set by the open() inside readChipID and is read before
					// readFreq runs, so both branches pass the identifier of COM; as in the scan,
					// readFreq runs before erp2 is read.
					if (appString.startsWith("DolphinV4_GWC"))
						AirConfig.addComPort(new USBPort(portID, chipIDArray, baseID, COM, "928 MHz", true));
					else
						AirConfig.addComPort(new USBPort(portID, chipIDArray, baseID, COM, readFreq(COM, 2000), erp2));
					USBfound = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			USBfound = false;
		}
		AirConfig.enablePanes();
	}

	/**
	 * Open a port. Used to activate the USB dongle
	 * 
	 * @param portId
	 *            CommPortIdentifier
	 * @param chipID
	 *            long
	 * @param baseID
	 *            long
	 */
	public void openPort(CommPortIdentifier portId, long chipID, long baseID) {
		// Remote repeat is switched on first in its own open-write-close session, and a failure
		// there does not stop the port from being opened.
		try {
			enableRemoteRepeat(portId.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The long-lived port is opened with no flow control and DTR and RTS raised; a null
			// result means the port was owned or could not be opened.
			serss = initializeSerialPort("airConfig", portId.getName(), 57600, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
			if (serss == null)
				System.out.println("NO SERIAL CONNECTION");
			else {
				in = serss.getInputStream();
				out = serss.getOutputStream();
				// Registering this object makes the library call serialEvent, and
				// notifyOnDataAvailable asks it to do so whenever bytes arrive.
				serss.addEventListener(this);
				serss.notifyOnDataAvailable(true);
			}
			// The IDs are stored even when no serial connection was made.
			this.chipID = chipID;
			AirConfig.enoceanID = this.chipID;
			this.baseID = baseID;
			// open() catches its own failures and returns false, so setPort below still runs; when
			// it succeeds it replaces serss, ins and out.
			open(portId.getName(), baud);
			// The recorded name is what sendCommand reopens after a failed write.
			setPort(portId.getName());
		} catch (Exception e) {
			// Any exception ends the call silently; setPort is skipped if it had not run yet.
			return;
		}
	}

	/**
	 * Close a port
	 * 
	 */
	public void closePort() {
		// Only the port is closed; the stream fields keep their old objects.
		if (serss != null)
			serss.close();
	}

	/**
	 * Read the base ID from a USB dongle
	 * 
	 * @return baseID long
	 */
	private long readBaseID(String port) {
		// -1 stays the result when the port cannot be opened, no bytes arrive or no reply frame
		// matches.
		long baseID = -1;

		// Writes the request and takes whatever arrived within about 50 ms.
		if (open(port, baud)) {
			write(COMMAND_GETBASEID);
			byte[] buffer;
			// An empty reply closes the port and returns -1 at once.
			if ((buffer = getAnswerERP2()) == null) {
				close();
				return -1;
			}
			// Looks for the first 0x55 sync byte followed by packet-type byte 0x02 and a zero
			// first data byte; the bound keeps x + 10 inside the buffer, so replies shorter than
			// 11 bytes never match.
			for (int x = 0; x < buffer.length - 10; x++) {
				if (buffer[x] == (byte) 0x55) {
					if (buffer[x + 4] == 0x02) {
						if (buffer[x + 6] == (byte) 0x0) {
							baseIDArray = new byte[4];
							baseIDArray[0] = buffer[x + 7];
							baseIDArray[1] = buffer[x + 8];
							baseIDArray[2] = buffer[x + 9];
							baseIDArray[3] = buffer[x + 10];
							// Bytes 7-10 form a big-endian ID; each byte is masked and widened to
							// long before shifting, so a top byte above 127 does not make the
							// result negative. Example: FF 80 00 01 gives 0xFF800001, which is
							// 4286578689.
							baseID = 0;
							baseID = baseID | ((long) (baseIDArray[0] & 0xFF) << 24);
							baseID = baseID | ((long) (baseIDArray[1] & 0xFF) << 16);
							baseID = baseID | ((long) (baseIDArray[2] & 0xFF) << 8);
							baseID = baseID | (baseIDArray[3] & 0xFF);
							break;
						}
					}
				}
			}
		}
		// Runs whether or not open() succeeded, so a successful open is always followed by a close
		// here.
		close();
		return baseID;
	}

	/**
	 * Read the chip ID from a USB dongle
	 * 
	 * @return chipID long
	 */
	private long readChipID(String port) {
		// Same request-reply pattern as readBaseID, but the reply also carries version numbers and
		// an application name, which are stored in fields as a side effect.
		long chipID = -1;
		if (open(port, baud)) {
			write(COMMAND_GETCHIPID);

			byte[] buffer;
			if ((buffer = getAnswerERP2()) == null) {
				close();
				return -1;
			}
			// The bound keeps x + 38 inside the buffer. The first matching frame wins.
			for (int x = 0; x < buffer.length - 39; x++) {
				if (buffer[x] == (byte) 0x55) {
					if (buffer[x + 4] == (byte) 0x2) {
						if (buffer[x + 6] == (byte) 0x0) {
							appVersion = "";
							appVersion += Integer.toString(buffer[x + 7] & 0xFF);
							appVersion += ".";
							appVersion += Integer.toString(buffer[x + 8] & 0xFF);
							appVersion += ".";
							appVersion += Integer.toString(buffer[x + 9] & 0xFF);
							appVersion += ".";
							appVersion += Integer.toString(buffer[x + 10] & 0xFF);
							apiVersion = "";
							apiVersion += Integer.toString(buffer[x + 11] & 0xFF);
							apiVersion += ".";
							apiVersion += Integer.toString(buffer[x + 12] & 0xFF);
							apiVersion += ".";
							apiVersion += Integer.toString(buffer[x + 13] & 0xFF);
							apiVersion += ".";
							apiVersion += Integer.toString(buffer[x + 14] & 0xFF);
							chipIDArray = new byte[4];
							chipIDArray[0] = buffer[x + 15];
							chipIDArray[1] = buffer[x + 16];
							chipIDArray[2] = buffer[x + 17];
							chipIDArray[3] = buffer[x + 18];
							// Bytes 15-18 form the chip ID, combined the same way as the base ID.
							chipID = 0;
							chipID = chipID | ((long) (chipIDArray[0] & 0xFF) << 24);
							chipID = chipID | ((long) (chipIDArray[1] & 0xFF) << 16);
							chipID = chipID | ((long) (chipIDArray[2] & 0xFF) << 8);
							chipID = chipID | (chipIDArray[3] & 0xFF);
							// appString comes from frame bytes 23-38: at most 16 bytes, ending at the
							// first zero. trim() also strips the zero padding left in tempBuffer,
							// so a 13-character name yields a 13-character string.
							byte[] tempBuffer = new byte[16];
							// Copying stops at the first zero byte, so anything after that
							// terminator is dropped even if nonzero.
							for (int y = 23; y < 39; y++) {
								if (buffer[x + y] != 0x0)
									tempBuffer[y - 23] = buffer[x + y];
								else
									break;
							}
							// new String(byte[]) decodes with the platform default charset.
							appString = new String(tempBuffer);
							appString = appString.trim();
							break;
						}
					}
				}
			}
		}
		close();
		return chipID;
	}

	/**
	 * Command to open the USB port
	 * 
	 * @param port
	 *            String
	 * @param bps
	 *            int
	 * @return true if the port was opened
	 */
	private boolean open(String port, int bps) {
		try {
			// The identifier lookup is timed; if it took a second or more the port is treated as
			// unavailable and not opened.
			long timein = System.currentTimeMillis();
			portID = CommPortIdentifier.getPortIdentifier(port);
			long timeout = System.currentTimeMillis();
			if ((timeout - timein) >= 1000)
				return false;
			else {
				// Waits up to 1000 ms for another owner to release the port; a port still owned
				// makes open throw, and the catch returns false.
				serss = (SerialPort) portID.open("airConfig", 1000);
				// Every session uses 8 data bits, 1 stop bit and no parity at the given speed.
				serss.setSerialPortParams(bps, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
				// ins and out are replaced with the new port's streams; the previous ones are not
				// closed here.
				ins = new DataInputStream(new BufferedInputStream(serss.getInputStream()));
				out = serss.getOutputStream();
				return true;
			}
		} catch (Exception e) {
			// Any failure, including an unknown port name, yields false; a port opened before the
			// failure stays in serss.
			return false;
		}
	}

	/**
	 * Close all streams to the USB dongle
	 * 
	 */
	private void close() {
		// Each close has its own try, so a null or failing stream does not stop the others from
		// closing.
		try {
			ins.close();
		} catch (Exception e) {
		}
		try {
			out.close();
		} catch (Exception e) {
		}
		try {
			serss.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Get the port this CommListener is using
	 * 
	 * @return port String
	 */
	public String getPort() {
		// Static value set by the last openPort on any instance; null until then.
		return port;
	}

	/**
	 * Get the base ID
	 * 
	 * @return baseID long
	 */
	public long getBORID() {
		// Same value as getBaseID.
		return baseID;
	}

	/**
	 * Write data to the USB dongle
	 * 
	 * @param command
	 *            byte[]
	 */
	private void write(byte[] command) {
		// Failures are dropped; the read methods then see no reply and return their no-answer
		// value.
		try {
			out.write(command);
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Wraps the fixed unlock command in a remote-management frame; destination must hold at least
	 * four bytes, or sendREMOTE_MAN throws to the caller.
	 */
	public void unlockTCM(byte[] destination) {
		sendREMOTE_MAN(COMMAND_UNLOCK_TCM, null, destination);
	}

	/**
	 * Blocks the calling thread for initialDelay, then sends loopCount times with delayPerLoop
	 * after each send, the last one included. With 500, 200 and 3 it sends three frames and
	 * returns after about 1100 ms; a loopCount of 0 or less sends nothing after the first wait.
	 */
	public void sendRADIO(int type, byte[] loopDestination, byte[] payload, byte status, int initialDelay, int delayPerLoop, int loopCount) {
		if (initialDelay > 0) {
			try {
				// An interrupted sleep is swallowed and the sends go on.
				Thread.sleep(initialDelay);
			} catch (Exception e) {
			}
		}
		try {
			for (int x = 0; x < loopCount; x++) {
				sendRADIO(type, loopDestination, payload, status);
				if (delayPerLoop > 0) {
					try {
						Thread.sleep(delayPerLoop);
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendRADIO(int type, long destination, byte[] payload, byte status) {
		// ByteBuffer writes big-endian, so bytes 4-7 are the low 32 bits: 0x0180A1B2 becomes 01 80
		// A1 B2, and any higher bits are dropped.
		byte[] destTMP = ByteBuffer.allocate(8).putLong(destination).array();
		byte[] tmp = { destTMP[4], destTMP[5], destTMP[6], destTMP[7] };
		sendRADIO(type, tmp, payload, status);
	}

	/**
	 * Send a radio message when ID has a length of 4 byte and the message type is known
	 * 
	 * @param type
	 *            int
	 * @param loopDestination
	 *            byte[]
	 * @param payload
	 *            byte[]
	 * @param status
	 *            byte
	 */
	public void sendRADIO(int type, byte[] loopDestination, byte[] payload, byte status) {
		// The debug echo shows only the payload, not the frame that is built.
		if (Settings.DEBUG)
			AirConfig.addOutput("SEND >> " + Tools.toHexString(payload) + " >>", 12, msgSent, true, true);
		// Every case passes chipIDArray as the sender, so in ERP2 mode the four-byte-sender
		// branches of the builders are taken; a type not listed sends nothing. RPS and 1BS use
		// only payload[0], and 4BS needs at least four payload bytes.
		switch (type) {
		case 0xF6:
			// loopDestination may be null, which the builders turn into their unaddressed form.
			sendRPS(payload[0], chipIDArray, loopDestination, status);
			break;
		case 0xD5:
			send1BS(payload[0], chipIDArray, loopDestination);
			break;
		case 0xA5:
			send4BS(payload, chipIDArray, loopDestination, status);
			break;
		case 0xD2:
			sendVLD(payload, chipIDArray, loopDestination, status);
			break;
		case 0xD1:
			sendMSC(payload, chipIDArray, loopDestination, status);
			break;
		case 0xD4:
			sendUTE(payload, chipIDArray, loopDestination);
			break;
		}
	}

	/**
	 * Get a randomly generated sender ID for a message
	 * 
	 * @return long
	 */
	public long getRandomSenderID() {
		Random generator = new Random();
		generator.nextInt(127);
		// Only the second draw is used: the result is baseID plus 0 to 126, so a base ID of
		// 0xFF800000 gives 0xFF800000 to 0xFF80007E.
		return baseID + generator.nextInt(127);
	}

	/**
	 * Gets the base ID
	 * 
	 * @return long
	 */
	public long getBaseID() {
		return baseID;
	}

	/**
	 * Sets the chip ID
	 * 
	 * @param id
	 *            long
	 */
	public void setChipID(long id) {
		// Changes only chipID; chipIDArray, which the send methods use as sender, stays as
		// readChipID left it.
		chipID = id;
	}

	/**
	 * Sets the COM port this CommListener is attached to
	 * 
	 * @param port
	 *            String
	 */
	private void setPort(String port) {
		// Writes the static field, so it changes the port for every instance.
		CommListener.port = port;
	}

	/**
	 * Get the frequency the USB dongle is currently set to
	 * 
	 * @param port
	 * @param TIMEOUT
	 * @return String
	 * 
	 * @throws Exception
	 */
	private String readFreq(String port, long TIMEOUT) throws Exception {
		// "n/a" is returned when the port cannot be opened, no reply arrives or the reply codes
		// are not listed below.
		String freq = "n/a";
		erp2 = false;

		if (open(port, baud)) {
			write(COMMAND_GETFREQ_ESP3);
			byte[] buffer;
			if ((buffer = getAnswerERP2()) != null) {
				// Unlike readBaseID, the reply is not scanned: the sync byte must be the first
				// byte received, else the result stays n/a.
				if (buffer[0] == (byte) 0x55) {
					// Reply layouts are told apart in order: packet-type 0x02 with first data byte
					// 0x00 reads the band code from byte 7; otherwise a data length of 1 or 2 in
					// byte 2 reads it from byte 6. A reply whose byte 6 is zero always takes this
					// first layout.
					if ((buffer[4] == (byte) 0x02) && (buffer[6] == (byte) 0x0)) {
						switch (buffer[7]) {
						case 0x03:
							freq = "315 MHz";
							break;
						case 0x08:
							freq = "868 MHz";
							break;
						case 0x09:
							freq = "902 MHz";
							break;
						default:
							break;
						}
					}
					else if (buffer[4] == (byte) 0x02) {
						if (buffer[2] == (byte) 0x01) {
							switch (buffer[6]) {
							case 0x00:
								freq = "315 MHz";
								break;
							case 0x01:
								freq = "868 MHz";
								break;
							case 0x02:
								freq = "902 MHz";
								break;
							case 0x03:
								freq = "925 MHz";
								break;
							case 0x04:
								freq = "928 MHz";
								break;
							case 0x20:
								freq = "2.4 GHz";
								break;
							default:
								break;
							}
						}
						else if (buffer[2] == (byte) 0x02) {
							// A data length of 2 adds a mode code in byte 7, appended below as a
							// suffix.
							switch (buffer[6]) {
							case 0x00:
								freq = "315 MHz";
								break;
							case 0x01:
								freq = "868 MHz";
								break;
							case 0x02:
								freq = "902 MHz";
								break;
							case 0x03:
								freq = "925 MHz";
								break;
							case 0x04:
								freq = "928 MHz";
								break;
							case 0x20:
								freq = "2.4 GHz";
								break;
							default:
								break;
							}
							// The suffix is appended even when the band code was not recognised,
							// giving for example "n/a (LR)". With bytes 6 and 7 both 0x01 the
							// result is "868 MHz (ERP2)" and erp2 is set.
							switch (buffer[7]) {
							case 0x01:
								freq += " (ERP2)";
								erp2 = true;
								break;
							case 0x10:
								freq += " (802.15.4)";
								break;
							case 0x30:
								freq += " (LR)";
								break;
							default:
								break;
							}
						}
					}
				}
			}
			// Reached only after a successful open, so a failed open leaves nothing to close.
			close();
		}
		return freq;
	}

	/**
	 * Enable the USB dongle to repeat telegrams received by the dongle
	 * 
	 * @param port
	 *            String
	 * @throws Exception
	 */
	private void enableRemoteRepeat(String port) throws Exception {
		// The request is written and the port closed at once; no reply is read, so success is not
		// checked.
		if (open(port, baud)) {
			write(COMMAND_ENABLE_RR);
			close();
		}
	}

	/**
	 * Get the answer from the USB dongle for a given command
	 * 
	 * @return byte[]
	 */
	private byte[] getAnswerERP2() {
		try {
			int count = 0;
			// Polls up to five times with 10 ms pauses, about 50 ms in all, and stops as soon as
			// any byte is available.
			while ((ins.available() == 0) && (count < 5)) {
				count++;
				Thread.sleep(10);
			}
			if (ins.available() <= 0)
				return null;
			// Takes exactly the bytes available at this moment, so a reply still arriving when the
			// count is taken is cut short.
			byte[] message = new byte[ins.available()];
			ins.readFully(message);
			return message;
		} catch (Exception e) {
			// Any read error gives null, which callers treat like no answer.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Initialize a serial port
	 * 
	 * @param ownersName
	 *            String
	 * @param portName
	 *            String
	 * @param baudRate
	 *            int
	 * @param dataBits
	 *            int
	 * @param stopBits
	 *            int
	 * @param parity
	 *            int
	 * @return SerialPort
	 */
	private SerialPort initializeSerialPort(String ownersName, String portName, int baudRate, int dataBits, int stopBits, int parity) {
		SerialPort serialPort = null;
		try {
			// An unknown name makes getCommPortId return null; the next call then throws and the
			// catch returns null.
			CommPortIdentifier portId = getCommPortId(portName);
			// A port already owned is not opened; null is returned so openPort can report it.
			if (portId.isCurrentlyOwned())
				return serialPort;
			// Waits up to 2000 ms for the port; flow control is switched off and DTR and RTS
			// raised before the open port is returned.
			serialPort = (SerialPort) portId.open(ownersName, 2000);
			serialPort.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
			serialPort.setSerialPortParams(baudRate, dataBits, stopBits, parity);
			serialPort.setDTR(true);
			serialPort.setRTS(true);
			return serialPort;
		} catch (Exception e) {
			e.printStackTrace();
			return serialPort;
		}
	}

	/**
	 * Get CommPortIdentifier
	 * 
	 * @param portName
	 *            String
	 * @return CommPortIdentifier
	 */
	private static CommPortIdentifier getCommPortId(String portName) {
		// Linear search over all identifiers by exact, case-sensitive name; null when none
		// matches.
		Enumeration<?> portList = CommPortIdentifier.getPortIdentifiers();
		CommPortIdentifier portId;
		while (portList.hasMoreElements()) {
			portId = (CommPortIdentifier) portList.nextElement();
			if (portId.getName().equals(portName))
				return portId;
		}
		return null;
	}

	/**
	 * Check for incoming data
	 * 
	 * @param arg0
	 *            SerialPortEvent
	 */
	public void serialEvent(SerialPortEvent arg0) {
		// Every event, whatever its type, drains the input; data-available events are the only
		// kind openPort enables.
		processData();
	}

	/**
	 * Process incoming data
	 * 
	 */
	@SuppressWarnings("null")
	private void processData() {
		int data = 0;

		try {
			// Drains everything available, one frame at a time. Bytes before a 0x55 are discarded,
			// which is how the reader resynchronises after noise or after a frame body it did not
			// read.
			while (in.available() > 0) {
				try {
					/*
					 * Start packet recording based on <sync byte>:
					 * 
					 * <sync byte, 1 byte><header, 4 byte><header CRC, 1 byte><data, x byte><data CRC, 1 byte><optional data, x byte><optional data CRC, 1 byte>
					 */
					if (((data = in.read()) & 0xFF) == 0x55) {
						int dataLength = 0;

						// Read four bytes of header
						// Byte 1-2: Size of data
						dataLength |= (in.read() & 0xFF) << 8;
						dataLength |= (in.read() & 0xFF);
						// Data length is big-endian in header bytes 1-2; a value below 6 abandons
						// the frame, and the header bytes not yet read are then scanned like any
						// other bytes for the next sync byte.
						if (dataLength < 6)
							continue;
						// Byte 3: Size of the optional data
						int optionalDataLength = (in.read() & 0xFF);
						// Byte 4: Packet type
						int packetType = (in.read() & 0xFF);
						// Byte 5: CRC8 of the header
						int crc8Header = (in.read() & 0xFF);

						// Only packet types 0x0A, 0x07 and 0x01 are parsed; for any other type the
						// body stays in the stream and is skipped byte by byte up to the next
						// 0x55. CRC bytes are read and handed to TCMPacket as they are; nothing
						// here compares them.
						if (packetType == 0x0A) { // Radio packet type
							data = (in.read() & 0xFF);
							// The first data byte is split by the Tools helpers into the RORG, an
							// extended-header flag and a three-bit address-control value.
							int rorg = Tools.readBits(data, 4, 0);
							boolean optionalHeader = Tools.testBit(data, 4);
							int noRepeater = 0;
							int extendedHeader = 0;
							int addressControl = Tools.readBits(data, 3, 5);
							// The payload is the declared length minus 2 and minus the extended
							// header, extended RORG and address bytes read below. With a declared
							// length of 12 and address control 2, that is 12 - 2 - 8 = 2 bytes.
							int headerLength = dataLength - 2;
							if (optionalHeader) {
								extendedHeader = (in.read() & 0xFF);
								noRepeater = Tools.readBits(extendedHeader, 4, 4);
								headerLength--;
							}
							// RORG 15 means the real RORG follows in the next byte, stored with
							// 100 added: an extended byte of 0x07 becomes 107.
							if (rorg == 15) {
								rorg = (in.read() & 0xFF) + 100;
								headerLength--;
							}
							byte[] senderIdArray = null;
							byte[] destinationIdArray = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
							// Address control sets the sender width: 0 gives 3 bytes, 1 gives 4, 2
							// gives 4 plus a 4-byte destination, 3 gives 6. Values 4 to 7 read no
							// address, leave senderIdArray null and do not shorten the payload.
							switch (addressControl) {
							case 0:
								senderIdArray = new byte[3];
								headerLength -= 3;
								for (int x = 0; x < 3; x++)
									senderIdArray[x] = (byte) in.read();
								break;
							case 1:
								senderIdArray = new byte[4];
								headerLength -= 4;
								for (int x = 0; x < 4; x++)
									senderIdArray[x] = (byte) in.read();
								break;
							case 2:
								senderIdArray = new byte[4];
								headerLength -= 8;
								for (int x = 0; x < 4; x++)
									senderIdArray[x] = (byte) in.read();
								for (int x = 0; x < 4; x++)
									destinationIdArray[x] = (byte) in.read();
								break;
							case 3:
								senderIdArray = new byte[6];
								headerLength -= 6;
								for (int x = 0; x < 6; x++)
									senderIdArray[x] = (byte) in.read();
								break;
							}
							// A negative payload length throws here; the inner catch drops the
							// frame and reading resumes with the next byte.
							byte[] dataArray = new byte[headerLength];
							for (int x = 0; x < headerLength; x++)
								dataArray[x] = (byte) in.read();

							// After the payload come the data CRC, the optional bytes and the
							// optional CRC, in that order.
							int crc8Data = (in.read() & 0xFF);

							byte[] optionalDataArray = new byte[optionalDataLength];
							for (int x = 0; x < optionalDataLength; x++)
								optionalDataArray[x] = (byte) in.read();

							int crc8OptionalData = (in.read() & 0xFF);

							// Optional byte 0 is the subtelegram count and byte 1 the signal
							// value, both taken as signed bytes; fewer than two optional bytes
							// throw, and the frame is dropped.
							int subTelegramCount = optionalDataArray[0];
							int rssi = optionalDataArray[1];
							TCMPacket packet = new TCMPacket(System.currentTimeMillis(), dataLength, data, packetType, addressControl, noRepeater, subTelegramCount, rorg,
									headerLength, optionalDataLength, optionalHeader, extendedHeader, dataArray, optionalDataArray, senderIdArray, destinationIdArray,
									crc8Header, crc8Data, crc8OptionalData, rssi);
							// Radio frames are passed with true, the two other kinds with false.
							new SensorMessage(packet, true);
						} else if (packetType == 0x07) {
							// Remote-management frame: the whole data section is read as payload,
							// then the optional bytes, of which 0-3 give the destination, 4-7 the
							// sender and byte 8 the signal value. Fewer than nine optional bytes
							// throw, and the frame is dropped.
							int rorg = 0;
							int noRepeater = 0;
							// Security level is fixed at 1 and RORG at 0 for this kind.
							int securityLevel = 1;
							int subTelegram = 0;
							int headerLength = dataLength;
							byte[] senderIdArray = new byte[4];
							byte[] destinationIdArray = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
							byte[] dataArray = new byte[headerLength];
							byte[] optionalDataArray = new byte[optionalDataLength];
							for (int x = 0; x < dataLength; x++)
								dataArray[x] = (byte) in.read();
							for (int x = 0; x < optionalDataLength; x++)
								optionalDataArray[x] = (byte) in.read();
							int crc8OptionalData = (in.read() & 0xFF);
							for (int x = 0; x < 4; x++)
								destinationIdArray[x] = optionalDataArray[x];
							for (int x = 0; x < 4; x++)
								senderIdArray[x] = optionalDataArray[x + 4];
							int rssi = optionalDataArray[8];
							TCMPacket packet = new TCMPacket(System.currentTimeMillis(), dataLength, packetType, noRepeater, securityLevel, subTelegram, headerLength,
									optionalDataLength, rorg, dataArray, optionalDataArray, senderIdArray, destinationIdArray, crc8Header, crc8OptionalData,
									rssi);
							new SensorMessage(packet, false);
						} else if (packetType == 0x01) {
							// The data section is RORG, dataLength - 6 payload bytes, a 4-byte
							// sender and a status byte, so a frame of length 10 carries 4 payload
							// bytes. The optional section gives the subtelegram (byte 0), the
							// destination (bytes 1-4) and the signal value (byte 5), so it needs
							// at least six bytes.
							int noRepeater = 0;
							int headerLength = dataLength - 6;
							byte[] senderIdArray = new byte[4];
							byte[] destinationIdArray = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
							byte[] dataArray = new byte[headerLength];
							int rorg = (in.read() & 0xFF);
							for (int x = 0; x < headerLength; x++)
								dataArray[x] = (byte) in.read();
							for (int x = 0; x < 4; x++)
								senderIdArray[x] = (byte) in.read();
							int status = (in.read() & 0xFF);
							byte[] optionalDataArray = new byte[optionalDataLength];
							for (int x = 0; x < optionalDataLength; x++)
								optionalDataArray[x] = (byte) in.read();
							int crc8OptionalData = (in.read() & 0xFF);
							noRepeater = Tools.readBits(status, 4, 0);
							int subTelegram = optionalDataArray[0];
							int rssi = optionalDataArray[5];
							for (int x = 1; x < 5; x++)
								destinationIdArray[x - 1] = optionalDataArray[x];
							TCMPacket packet = new TCMPacket(System.currentTimeMillis(), dataLength, packetType, noRepeater, subTelegram, rorg, headerLength,
									optionalDataLength, status, dataArray, optionalDataArray, senderIdArray, destinationIdArray, crc8Header, crc8OptionalData, rssi);
							new SensorMessage(packet, false);
						}
					}
				} catch (Exception nodata) {
				}
			}
			try {
				// A 10 ms pause after the stream is drained, on the thread that delivered the
				// event.
				Thread.sleep(10);
			} catch (Exception e) {
			}
		} catch (Exception e) {
			// Reached only when available() itself fails; errors inside a frame are caught by the
			// inner handler.
			System.out.println("Exception while reading from serial port" + e);
		}
	}

	/**
	 * Builds one RPS frame for the current mode and writes it. ERP2 frames use packet type 0x0A,
	 * with the form chosen by the arguments: no IDs sends the chip ID unaddressed, a destination
	 * alone sends the chip ID addressed, and a sender of 3, 4 or 6 bytes selects that width. Other
	 * frames use packet type 1, with the telegram in the data and the destination in the optional
	 * section. Any exception is swallowed, and then nothing is sent.
	 */
	public void sendRPS(byte payload, byte[] senderID, byte[] destinationID, byte status) {
		try {
			byte[] buffer = null;
			if (AirConfig.isERP2()) { // ERP2 Technologies
				if ((senderID == null) && (destinationID == null)) { // non-addressed
					buffer = new byte[16];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) 0x07;
					buffer[3] = (byte) 0x2;
					buffer[4] = (byte) 0x0A;
					// Header CRC covers bytes 1-4. The data section, bytes 6-12, ends with its own
					// CRC of bytes 6-11, and the last byte is the CRC over data and optional bytes
					// 6-14.
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x20;
					buffer[7] = chipIDArray[0];
					buffer[8] = chipIDArray[1];
					buffer[9] = chipIDArray[2];
					buffer[10] = chipIDArray[3];
					buffer[11] = payload;
					buffer[12] = Tools.calculateCRC8(buffer, 6, 6);
					buffer[13] = (byte) 0x3;
					buffer[14] = (byte) 0xFF;
					buffer[15] = Tools.calculateCRC8(buffer, 6, 9);
				} else if ((senderID == null) && (destinationID != null)) { // addressed
					buffer = new byte[20];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) 0xB;
					buffer[3] = (byte) 0x2;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x40;
					buffer[7] = chipIDArray[0];
					buffer[8] = chipIDArray[1];
					buffer[9] = chipIDArray[2];
					buffer[10] = chipIDArray[3];
					buffer[11] = destinationID[0];
					buffer[12] = destinationID[1];
					buffer[13] = destinationID[2];
					buffer[14] = destinationID[3];
					buffer[15] = payload;
					buffer[16] = Tools.calculateCRC8(buffer, 6, 10);
					buffer[17] = (byte) 0x3;
					buffer[18] = (byte) 0xFF;
					buffer[19] = Tools.calculateCRC8(buffer, 6, 13);
				} else if (senderID.length == 3) { // shortened IDs
					buffer = new byte[15];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) 0x6;
					buffer[3] = (byte) 0x2;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x0;
					buffer[7] = senderID[0];
					buffer[8] = senderID[1];
					buffer[9] = senderID[2];
					buffer[10] = payload;
					buffer[11] = Tools.calculateCRC8(buffer, 6, 5);
					buffer[12] = (byte) 0x3;
					buffer[13] = (byte) 0xFF;
					buffer[14] = Tools.calculateCRC8(buffer, 6, 8);
				} else if (senderID.length == 6) { // extended IDs
					buffer = new byte[18];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) 0x9;
					buffer[3] = (byte) 0x2;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x60;
					buffer[7] = senderID[0];
					buffer[8] = senderID[1];
					buffer[9] = senderID[2];
					buffer[10] = senderID[3];
					buffer[11] = senderID[4];
					buffer[12] = senderID[5];
					buffer[13] = payload;
					buffer[14] = Tools.calculateCRC8(buffer, 6, 8);
					buffer[15] = (byte) 0x3;
					buffer[16] = (byte) 0xFF;
					buffer[17] = Tools.calculateCRC8(buffer, 6, 11);
				} else if (senderID.length == 4) { // Normal addressing
					if (destinationID == null) {
						buffer = new byte[16];
						buffer[0] = (byte) 0x55;
						buffer[1] = (byte) 0x0;
						buffer[2] = (byte) 0x07;
						buffer[3] = (byte) 0x2;
						buffer[4] = (byte) 0x0A;
						buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
						buffer[6] = (byte) 0x20;
						buffer[7] = senderID[0];
						buffer[8] = senderID[1];
						buffer[9] = senderID[2];
						buffer[10] = senderID[3];
						buffer[11] = payload;
						buffer[12] = Tools.calculateCRC8(buffer, 6, 6);
						buffer[13] = (byte) 0x3;
						buffer[14] = (byte) 0xFF;
						buffer[15] = Tools.calculateCRC8(buffer, 6, 9);
					} else {
						buffer = new byte[20];
						buffer[0] = (byte) 0x55;
						buffer[1] = (byte) 0x0;
						buffer[2] = (byte) 0xB;
						buffer[3] = (byte) 0x2;
						buffer[4] = (byte) 0x0A;
						buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
						buffer[6] = (byte) 0x40;
						buffer[7] = senderID[0];
						buffer[8] = senderID[1];
						buffer[9] = senderID[2];
						buffer[10] = senderID[3];
						buffer[11] = destinationID[0];
						buffer[12] = destinationID[1];
						buffer[13] = destinationID[2];
						buffer[14] = destinationID[3];
						buffer[15] = payload;
						buffer[16] = Tools.calculateCRC8(buffer, 6, 10);
						buffer[17] = (byte) 0x3;
						buffer[18] = (byte) 0xFF;
						buffer[19] = Tools.calculateCRC8(buffer, 6, 13);
					}
				}
			} else {
				// Data bytes 6-12 hold RORG 0xF6, the payload, the sender (the chip ID when null)
				// and status; seven optional bytes follow at 13-19, and a single CRC at byte 20
				// covers bytes 6-19.
				buffer = new byte[21];
				buffer[0] = (byte) 0x55;
				buffer[1] = (byte) 0x0;
				buffer[2] = (byte) 0x7;
				buffer[3] = (byte) 0x7;
				buffer[4] = (byte) 0x1;
				buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
				buffer[6] = (byte) 0xF6;
				buffer[7] = payload;
				if (senderID == null) {
					buffer[8] = chipIDArray[0];
					buffer[9] = chipIDArray[1];
					buffer[10] = chipIDArray[2];
					buffer[11] = chipIDArray[3];
				} else {
					buffer[8] = senderID[0];
					buffer[9] = senderID[1];
					buffer[10] = senderID[2];
					buffer[11] = senderID[3];
				}
				buffer[12] = status;
				buffer[13] = (byte) 0x3;
				// A missing destination is sent as all 0xFF, the same value processData fills in
				// when a telegram carries none.
				if (destinationID == null) {
					buffer[14] = (byte) 0xFF;
					buffer[15] = (byte) 0xFF;
					buffer[16] = (byte) 0xFF;
					buffer[17] = (byte) 0xFF;
				} else {
					buffer[14] = destinationID[0];
					buffer[15] = destinationID[1];
					buffer[16] = destinationID[2];
					buffer[17] = destinationID[3];
				}
				buffer[18] = (byte) 0xFF;
				buffer[19] = (byte) 0x0;
				buffer[20] = Tools.calculateCRC8(buffer, 6, 14);
			}
			sendCommand(buffer);
		} catch (Exception e) {
		}
	}

	/**
	 * Same frame layouts and argument rules as sendRPS; ERP2 frames differ only in the value at
	 * byte 6, and the non-ERP2 status byte is always zero because this method takes no status.
	 */
	public void send1BS(byte payload, byte[] senderID, byte[] destinationID) {
		try {
			byte[] buffer = null;
			if (AirConfig.isERP2()) {
				if ((senderID == null) && (destinationID == null)) {
					buffer = new byte[16];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) 0x07;
					buffer[3] = (byte) 0x2;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x21;
					buffer[7] = chipIDArray[0];
					buffer[8] = chipIDArray[1];
					buffer[9] = chipIDArray[2];
					buffer[10] = chipIDArray[3];
					buffer[11] = payload;
					buffer[12] = Tools.calculateCRC8(buffer, 6, 6);
					buffer[13] = (byte) 0x3;
					buffer[14] = (byte) 0xFF;
					buffer[15] = Tools.calculateCRC8(buffer, 6, 9);
				} else if ((senderID == null) && (destinationID != null)) {
					buffer = new byte[20];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) 0xB;
					buffer[3] = (byte) 0x2;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x41;
					buffer[7] = chipIDArray[0];
					buffer[8] = chipIDArray[1];
					buffer[9] = chipIDArray[2];
					buffer[10] = chipIDArray[3];
					buffer[11] = destinationID[0];
					buffer[12] = destinationID[1];
					buffer[13] = destinationID[2];
					buffer[14] = destinationID[3];
					buffer[15] = payload;
					buffer[16] = Tools.calculateCRC8(buffer, 6, 10);
					buffer[17] = (byte) 0x3;
					buffer[18] = (byte) 0xFF;
					buffer[19] = Tools.calculateCRC8(buffer, 6, 13);
				} else if (senderID.length == 3) {
					buffer = new byte[15];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) 0x6;
					buffer[3] = (byte) 0x2;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x1;
					buffer[7] = senderID[0];
					buffer[8] = senderID[1];
					buffer[9] = senderID[2];
					buffer[10] = payload;
					buffer[11] = Tools.calculateCRC8(buffer, 6, 5);
					buffer[12] = (byte) 0x3;
					buffer[13] = (byte) 0xFF;
					buffer[14] = Tools.calculateCRC8(buffer, 6, 8);
				} else if (senderID.length == 6) {
					buffer = new byte[18];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) 0x9;
					buffer[3] = (byte) 0x2;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x61;
					buffer[7] = senderID[0];
					buffer[8] = senderID[1];
					buffer[9] = senderID[2];
					buffer[10] = senderID[3];
					buffer[11] = senderID[4];
					buffer[12] = senderID[5];
					buffer[13] = payload;
					buffer[14] = Tools.calculateCRC8(buffer, 6, 8);
					buffer[15] = (byte) 0x3;
					buffer[16] = (byte) 0xFF;
					buffer[17] = Tools.calculateCRC8(buffer, 6, 11);
				} else if (senderID.length == 4) {
					if (destinationID == null) {
						buffer = new byte[16];
						buffer[0] = (byte) 0x55;
						buffer[1] = (byte) 0x0;
						buffer[2] = (byte) 0x07;
						buffer[3] = (byte) 0x2;
						buffer[4] = (byte) 0x0A;
						buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
						buffer[6] = (byte) 0x21;
						buffer[7] = senderID[0];
						buffer[8] = senderID[1];
						buffer[9] = senderID[2];
						buffer[10] = senderID[3];
						buffer[11] = payload;
						buffer[12] = Tools.calculateCRC8(buffer, 6, 6);
						buffer[13] = (byte) 0x3;
						buffer[14] = (byte) 0xFF;
						buffer[15] = Tools.calculateCRC8(buffer, 6, 9);
					} else {
						buffer = new byte[20];
						buffer[0] = (byte) 0x55;
						buffer[1] = (byte) 0x0;
						buffer[2] = (byte) 0xB;
						buffer[3] = (byte) 0x2;
						buffer[4] = (byte) 0x0A;
						buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
						buffer[6] = (byte) 0x41;
						buffer[7] = senderID[0];
						buffer[8] = senderID[1];
						buffer[9] = senderID[2];
						buffer[10] = senderID[3];
						buffer[11] = destinationID[0];
						buffer[12] = destinationID[1];
						buffer[13] = destinationID[2];
						buffer[14] = destinationID[3];
						buffer[15] = payload;
						buffer[16] = Tools.calculateCRC8(buffer, 6, 10);
						buffer[17] = (byte) 0x3;
						buffer[18] = (byte) 0xFF;
						buffer[19] = Tools.calculateCRC8(buffer, 6, 13);
					}
				}
			} else {
				buffer = new byte[21];
				buffer[0] = (byte) 0x55;
				buffer[1] = (byte) 0x0;
				buffer[2] = (byte) 0x7;
				buffer[3] = (byte) 0x7;
				buffer[4] = (byte) 0x1;
				buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
				buffer[6] = (byte) 0xD5;
				buffer[7] = payload;
				if (senderID == null) {
					buffer[8] = chipIDArray[0];
					buffer[9] = chipIDArray[1];
					buffer[10] = chipIDArray[2];
					buffer[11] = chipIDArray[3];
				} else {
					buffer[8] = senderID[0];
					buffer[9] = senderID[1];
					buffer[10] = senderID[2];
					buffer[11] = senderID[3];
				}
				buffer[12] = (byte) 0x0;
				buffer[13] = (byte) 0x3;
				if (destinationID == null) {
					buffer[14] = (byte) 0xFF;
					buffer[15] = (byte) 0xFF;
					buffer[16] = (byte) 0xFF;
					buffer[17] = (byte) 0xFF;
				} else {
					buffer[14] = destinationID[0];
					buffer[15] = destinationID[1];
					buffer[16] = destinationID[2];
					buffer[17] = destinationID[3];
				}
				buffer[18] = (byte) 0xFF;
				buffer[19] = (byte) 0x0;
				buffer[20] = Tools.calculateCRC8(buffer, 6, 14);
			}
			sendCommand(buffer);
		} catch (Exception e) {
		}
	}

	/**
	 * Four-byte-payload version of the same layouts; payload needs at least four bytes, else the
	 * exception is swallowed and nothing is sent. ERP2 frames here have no optional section: the
	 * data ends with a zero byte and is followed by one CRC over the data.
	 */
	public void send4BS(byte[] payload, byte[] senderID, byte[] destinationID, byte status) {
		try {
			byte[] buffer = null;
			if (AirConfig.isERP2()) {
				if ((senderID == null) && (destinationID == null)) {
					buffer = new byte[17];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) 0x0A;
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					// Data length 10 covers bytes 6-15, so the closing CRC at byte 16 covers
					// exactly the data section.
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x22;
					buffer[7] = chipIDArray[0];
					buffer[8] = chipIDArray[1];
					buffer[9] = chipIDArray[2];
					buffer[10] = chipIDArray[3];
					buffer[11] = payload[0];
					buffer[12] = payload[1];
					buffer[13] = payload[2];
					buffer[14] = payload[3];
					buffer[15] = (byte) 0x0;
					buffer[16] = Tools.calculateCRC8(buffer, 6, 10);
				} else if ((senderID == null) && (destinationID != null)) {
					buffer = new byte[21];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) 0x0E;
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x42;
					buffer[7] = chipIDArray[0];
					buffer[8] = chipIDArray[1];
					buffer[9] = chipIDArray[2];
					buffer[10] = chipIDArray[3];
					buffer[11] = destinationID[0];
					buffer[12] = destinationID[1];
					buffer[13] = destinationID[2];
					buffer[14] = destinationID[3];
					buffer[15] = payload[0];
					buffer[16] = payload[1];
					buffer[17] = payload[2];
					buffer[18] = payload[3];
					buffer[19] = (byte) 0x0;
					buffer[20] = Tools.calculateCRC8(buffer, 6, 14);
				} else if (senderID.length == 3) {
					buffer = new byte[16];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) 0x09;
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x2;
					buffer[7] = senderID[0];
					buffer[8] = senderID[1];
					buffer[9] = senderID[2];
					buffer[10] = payload[0];
					buffer[11] = payload[1];
					buffer[12] = payload[2];
					buffer[13] = payload[3];
					buffer[14] = (byte) 0x0;
					buffer[15] = Tools.calculateCRC8(buffer, 6, 9);
				} else if (senderID.length == 6) {
					buffer = new byte[19];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) 0x0C;
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x62;
					buffer[7] = senderID[0];
					buffer[8] = senderID[1];
					buffer[9] = senderID[2];
					buffer[10] = senderID[3];
					buffer[11] = senderID[4];
					buffer[12] = senderID[5];
					buffer[13] = payload[0];
					buffer[14] = payload[1];
					buffer[15] = payload[2];
					buffer[16] = payload[3];
					buffer[17] = (byte) 0x0;
					buffer[18] = Tools.calculateCRC8(buffer, 6, 12);
				} else if (senderID.length == 4) {
					if (destinationID == null) {
						buffer = new byte[17];
						buffer[0] = (byte) 0x55;
						buffer[1] = (byte) 0x0;
						buffer[2] = (byte) 0x0A;
						buffer[3] = (byte) 0x0;
						buffer[4] = (byte) 0x0A;
						buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
						buffer[6] = (byte) 0x22;
						buffer[7] = senderID[0];
						buffer[8] = senderID[1];
						buffer[9] = senderID[2];
						buffer[10] = senderID[3];
						buffer[11] = payload[0];
						buffer[12] = payload[1];
						buffer[13] = payload[2];
						buffer[14] = payload[3];
						buffer[15] = (byte) 0x0;
						buffer[16] = Tools.calculateCRC8(buffer, 6, 10);
					} else {
						buffer = new byte[21];
						buffer[0] = (byte) 0x55;
						buffer[1] = (byte) 0x0;
						buffer[2] = (byte) 0x0E;
						buffer[3] = (byte) 0x0;
						buffer[4] = (byte) 0x0A;
						buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
						buffer[6] = (byte) 0x42;
						buffer[7] = senderID[0];
						buffer[8] = senderID[1];
						buffer[9] = senderID[2];
						buffer[10] = senderID[3];
						buffer[11] = destinationID[0];
						buffer[12] = destinationID[1];
						buffer[13] = destinationID[2];
						buffer[14] = destinationID[3];
						buffer[15] = payload[0];
						buffer[16] = payload[1];
						buffer[17] = payload[2];
						buffer[18] = payload[3];
						buffer[19] = (byte) 0x0;
						buffer[20] = Tools.calculateCRC8(buffer, 6, 14);
					}
				}
			} else {
				// Data bytes 6-15 hold RORG 0xA5, the four payload bytes, sender and status;
				// optional bytes sit at 16-22, and byte 23 is the CRC over bytes 6-22.
				buffer = new byte[24];
				buffer[0] = (byte) 0x55;
				buffer[1] = (byte) 0x0;
				buffer[2] = (byte) 0x0A;
				buffer[3] = (byte) 0x7;
				buffer[4] = (byte) 0x1;
				buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
				buffer[6] = (byte) 0xA5;
				buffer[7] = payload[0];
				buffer[8] = payload[1];
				buffer[9] = payload[2];
				buffer[10] = payload[3];
				if (senderID == null) {
					buffer[11] = chipIDArray[0];
					buffer[12] = chipIDArray[1];
					buffer[13] = chipIDArray[2];
					buffer[14] = chipIDArray[3];
				} else {
					buffer[11] = senderID[0];
					buffer[12] = senderID[1];
					buffer[13] = senderID[2];
					buffer[14] = senderID[3];
				}
				buffer[15] = status;
				buffer[16] = 0x3;
				if (destinationID == null) {
					buffer[17] = (byte) 0xFF;
					buffer[18] = (byte) 0xFF;
					buffer[19] = (byte) 0xFF;
					buffer[20] = (byte) 0xFF;
				} else {
					buffer[17] = destinationID[0];
					buffer[18] = destinationID[1];
					buffer[19] = destinationID[2];
					buffer[20] = destinationID[3];
				}
				buffer[21] = (byte) 0xFF;
				buffer[22] = (byte) 0x0;
				buffer[23] = Tools.calculateCRC8(buffer, 6, 17);
			}
			sendCommand(buffer);
		} catch (Exception e) {
		}
	}

	/**
	 * Variable-length layouts: every length and CRC range grows with message.length. Only the low
	 * byte of 6 + len is written as the data length, with byte 1 fixed at zero.
	 */
	public void sendVLD(byte[] message, byte[] senderID, byte[] destinationID, byte status) {
		try {
			int len = message.length;
			byte[] buffer = null;
			if (!AirConfig.isERP2()) {
				// With a 3-byte message: a 23-byte frame, data length 9 (bytes 6-14), seven
				// optional bytes at 15-21, and byte 22 holding the CRC over bytes 6-21.
				buffer = new byte[20 + len];
				buffer[0] = (byte) 0x55;
				buffer[1] = (byte) 0x0;
				buffer[2] = (byte) (6 + len);
				buffer[3] = (byte) 0x7;
				buffer[4] = (byte) 0x1;
				buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
				buffer[6] = (byte) 0xD2;
				for (int x = 0; x < len; x++)
					buffer[x + 7] = message[x];
				if (senderID == null) {
					buffer[7 + len] = chipIDArray[0];
					buffer[8 + len] = chipIDArray[1];
					buffer[9 + len] = chipIDArray[2];
					buffer[10 + len] = chipIDArray[3];
				} else {
					buffer[7 + len] = senderID[0];
					buffer[8 + len] = senderID[1];
					buffer[9 + len] = senderID[2];
					buffer[10 + len] = senderID[3];
				}
				buffer[11 + len] = status;
				buffer[12 + len] = 0x3;
				// A message longer than 10 bytes is always sent with an all-0xFF destination, even
				// when destinationID is given.
				if ((destinationID == null) || (len > 10)) {
					buffer[13 + len] = (byte) 0xFF;
					buffer[14 + len] = (byte) 0xFF;
					buffer[15 + len] = (byte) 0xFF;
					buffer[16 + len] = (byte) 0xFF;
				} else {
					buffer[13 + len] = destinationID[0];
					buffer[14 + len] = destinationID[1];
					buffer[15 + len] = destinationID[2];
					buffer[16 + len] = destinationID[3];
				}
				buffer[17 + len] = (byte) 0xFF;
				buffer[18 + len] = (byte) 0x0;
				buffer[19 + len] = Tools.calculateCRC8(buffer, 6, 13 + len);
			} else {
				if ((senderID == null) && (destinationID == null)) {
					// ERP2 unaddressed form: 13 + len bytes, data made of the header byte, chip
					// ID, message and a zero byte, and no optional section; a 3-byte message gives
					// data length 9 and a CRC of bytes 6-14 at byte 15.
					buffer = new byte[13 + len];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) (6 + len);
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x24;
					buffer[7] = chipIDArray[0];
					buffer[8] = chipIDArray[1];
					buffer[9] = chipIDArray[2];
					buffer[10] = chipIDArray[3];
					for (int x = 0; x < len; x++)
						buffer[x + 11] = message[x];
					buffer[11 + len] = 0x0;
					buffer[12 + len] = Tools.calculateCRC8(buffer, 6, 6 + len);
				} else if ((senderID == null) && (destinationID != null)) {
					// The addressed form puts four destination bytes after the sender, so every
					// offset after byte 10 moves up by four.
					buffer = new byte[17 + len];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) (10 + len);
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x44;
					buffer[7] = chipIDArray[0];
					buffer[8] = chipIDArray[1];
					buffer[9] = chipIDArray[2];
					buffer[10] = chipIDArray[3];
					buffer[11] = destinationID[0];
					buffer[12] = destinationID[1];
					buffer[13] = destinationID[2];
					buffer[14] = destinationID[3];
					for (int x = 0; x < len; x++)
						buffer[x + 15] = message[x];
					buffer[15 + len] = 0x0;
					buffer[16 + len] = Tools.calculateCRC8(buffer, 6, 10 + len);
				} else if (senderID.length == 3) {
					buffer = new byte[12 + len];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) (5 + len);
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x4;
					buffer[7] = senderID[0];
					buffer[8] = senderID[1];
					buffer[9] = senderID[2];
					for (int x = 0; x < len; x++)
						buffer[x + 10] = message[x];
					buffer[10 + len] = 0x0;
					buffer[11 + len] = Tools.calculateCRC8(buffer, 6, 5 + len);
				} else if (senderID.length == 6) {
					buffer = new byte[15 + len];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) (8 + len);
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x64;
					buffer[7] = senderID[0];
					buffer[8] = senderID[1];
					buffer[9] = senderID[2];
					buffer[10] = senderID[3];
					buffer[11] = senderID[4];
					buffer[12] = senderID[5];
					for (int x = 0; x < len; x++)
						buffer[x + 13] = message[x];
					buffer[13 + len] = 0x0;
					buffer[14 + len] = Tools.calculateCRC8(buffer, 6, 8 + len);
				} else if (senderID.length == 4) {
					if (destinationID == null) {
						buffer = new byte[13 + len];
						buffer[0] = (byte) 0x55;
						buffer[1] = (byte) 0x0;
						buffer[2] = (byte) (6 + len);
						buffer[3] = (byte) 0x0;
						buffer[4] = (byte) 0x0A;
						buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
						buffer[6] = (byte) 0x24;
						buffer[7] = senderID[0];
						buffer[8] = senderID[1];
						buffer[9] = senderID[2];
						buffer[10] = senderID[3];
						for (int x = 0; x < len; x++)
							buffer[x + 11] = message[x];
						buffer[11 + len] = 0x0;
						buffer[12 + len] = Tools.calculateCRC8(buffer, 6, 6 + len);
					} else {
						buffer = new byte[17 + len];
						buffer[0] = (byte) 0x55;
						buffer[1] = (byte) 0x0;
						buffer[2] = (byte) (10 + len);
						buffer[3] = (byte) 0x0;
						buffer[4] = (byte) 0x0A;
						buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
						buffer[6] = (byte) 0x44;
						buffer[7] = senderID[0];
						buffer[8] = senderID[1];
						buffer[9] = senderID[2];
						buffer[10] = senderID[3];
						buffer[11] = destinationID[0];
						buffer[12] = destinationID[1];
						buffer[13] = destinationID[2];
						buffer[14] = destinationID[3];
						for (int x = 0; x < len; x++)
							buffer[x + 15] = message[x];
						buffer[15 + len] = 0x0;
						buffer[16 + len] = Tools.calculateCRC8(buffer, 6, 10 + len);
					}
				}
			}
			sendCommand(buffer);
		} catch (Exception e) {
		}
	}

	/**
	 * Same layouts as sendVLD, with the MSC RORG and header values; unlike sendVLD, a given
	 * destination is kept at any message length.
	 */
	public void sendMSC(byte[] message, byte[] senderID, byte[] destinationID, byte status) {
		try {
			int len = message.length;
			byte[] buffer = null;
			if (!AirConfig.isERP2()) {
				buffer = new byte[20 + len];
				buffer[0] = (byte) 0x55;
				buffer[1] = (byte) 0x0;
				buffer[2] = (byte) (6 + len);
				buffer[3] = (byte) 0x7;
				buffer[4] = (byte) 0x1;
				buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
				buffer[6] = (byte) 0xD1;
				for (int x = 0; x < len; x++)
					buffer[x + 7] = message[x];
				if (senderID == null) {
					buffer[7 + len] = chipIDArray[0];
					buffer[8 + len] = chipIDArray[1];
					buffer[9 + len] = chipIDArray[2];
					buffer[10 + len] = chipIDArray[3];
				} else {
					buffer[7 + len] = senderID[0];
					buffer[8 + len] = senderID[1];
					buffer[9 + len] = senderID[2];
					buffer[10 + len] = senderID[3];
				}
				buffer[11 + len] = status;
				buffer[12 + len] = 0x3;
				if (destinationID == null) {
					buffer[13 + len] = (byte) 0xFF;
					buffer[14 + len] = (byte) 0xFF;
					buffer[15 + len] = (byte) 0xFF;
					buffer[16 + len] = (byte) 0xFF;
				} else {
					buffer[13 + len] = destinationID[0];
					buffer[14 + len] = destinationID[1];
					buffer[15 + len] = destinationID[2];
					buffer[16 + len] = destinationID[3];
				}
				buffer[17 + len] = (byte) 0xFF;
				buffer[18 + len] = (byte) 0x0;
				buffer[19 + len] = Tools.calculateCRC8(buffer, 6, 13 + len);
			} else {
				if ((senderID == null) && (destinationID == null)) {
					buffer = new byte[13 + len];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) (6 + len);
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x26;
					buffer[7] = chipIDArray[0];
					buffer[8] = chipIDArray[1];
					buffer[9] = chipIDArray[2];
					buffer[10] = chipIDArray[3];
					for (int x = 0; x < len; x++)
						buffer[x + 11] = message[x];
					buffer[11 + len] = 0x0;
					buffer[12 + len] = Tools.calculateCRC8(buffer, 6, 6 + len);
				} else if ((senderID == null) && (destinationID != null)) {
					buffer = new byte[17 + len];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) (10 + len);
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x46;
					buffer[7] = chipIDArray[0];
					buffer[8] = chipIDArray[1];
					buffer[9] = chipIDArray[2];
					buffer[10] = chipIDArray[3];
					buffer[11] = destinationID[0];
					buffer[12] = destinationID[1];
					buffer[13] = destinationID[2];
					buffer[14] = destinationID[3];
					for (int x = 0; x < len; x++)
						buffer[x + 15] = message[x];
					buffer[15 + len] = 0x0;
					buffer[16 + len] = Tools.calculateCRC8(buffer, 6, 10 + len);
				} else if (senderID.length == 3) {
					buffer = new byte[12 + len];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) (5 + len);
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x6;
					buffer[7] = senderID[0];
					buffer[8] = senderID[1];
					buffer[9] = senderID[2];
					for (int x = 0; x < len; x++)
						buffer[x + 10] = message[x];
					buffer[10 + len] = 0x0;
					buffer[11 + len] = Tools.calculateCRC8(buffer, 6, 5 + len);
				} else if (senderID.length == 6) {
					buffer = new byte[15 + len];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) (8 + len);
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x66;
					buffer[7] = senderID[0];
					buffer[8] = senderID[1];
					buffer[9] = senderID[2];
					buffer[10] = senderID[3];
					buffer[11] = senderID[4];
					buffer[12] = senderID[5];
					for (int x = 0; x < len; x++)
						buffer[x + 13] = message[x];
					buffer[13 + len] = 0x0;
					buffer[14 + len] = Tools.calculateCRC8(buffer, 6, 8 + len);
				} else if (senderID.length == 4) {
					if (destinationID == null) {
						buffer = new byte[13 + len];
						buffer[0] = (byte) 0x55;
						buffer[1] = (byte) 0x0;
						buffer[2] = (byte) (6 + len);
						buffer[3] = (byte) 0x0;
						buffer[4] = (byte) 0x0A;
						buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
						buffer[6] = (byte) 0x26;
						buffer[7] = senderID[0];
						buffer[8] = senderID[1];
						buffer[9] = senderID[2];
						buffer[10] = senderID[3];
						for (int x = 0; x < len; x++)
							buffer[x + 11] = message[x];
						buffer[11 + len] = 0x0;
						buffer[12 + len] = Tools.calculateCRC8(buffer, 6, 6 + len);
					} else {
						buffer = new byte[17 + len];
						buffer[0] = (byte) 0x55;
						buffer[1] = (byte) 0x0;
						buffer[2] = (byte) (10 + len);
						buffer[3] = (byte) 0x0;
						buffer[4] = (byte) 0x0A;
						buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
						buffer[6] = (byte) 0x46;
						buffer[7] = senderID[0];
						buffer[8] = senderID[1];
						buffer[9] = senderID[2];
						buffer[10] = senderID[3];
						buffer[11] = destinationID[0];
						buffer[12] = destinationID[1];
						buffer[13] = destinationID[2];
						buffer[14] = destinationID[3];
						for (int x = 0; x < len; x++)
							buffer[x + 15] = message[x];
						buffer[15 + len] = 0x0;
						buffer[16 + len] = Tools.calculateCRC8(buffer, 6, 10 + len);
					}
				}
			}
			sendCommand(buffer);
		} catch (Exception e) {
		}
	}

	/**
	 * Same layouts as sendMSC, with the UTE RORG and header values; the non-ERP2 status byte is
	 * always zero because no status is taken.
	 */
	public void sendUTE(byte[] message, byte[] senderID, byte[] destinationID) {
		try {
			int len = message.length;
			byte[] buffer = null;
			if (!AirConfig.isERP2()) {
				buffer = new byte[20 + len];
				buffer[0] = (byte) 0x55;
				buffer[1] = (byte) 0x0;
				buffer[2] = (byte) (6 + len);
				buffer[3] = (byte) 0x7;
				buffer[4] = (byte) 0x1;
				buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
				buffer[6] = (byte) 0xD4;
				for (int x = 0; x < len; x++)
					buffer[x + 7] = message[x];
				if (senderID == null) {
					buffer[7 + len] = chipIDArray[0];
					buffer[8 + len] = chipIDArray[1];
					buffer[9 + len] = chipIDArray[2];
					buffer[10 + len] = chipIDArray[3];
				} else {
					buffer[7 + len] = senderID[0];
					buffer[8 + len] = senderID[1];
					buffer[9 + len] = senderID[2];
					buffer[10 + len] = senderID[3];
				}
				buffer[11 + len] = 0x0;
				buffer[12 + len] = 0x3;
				if (destinationID == null) {
					buffer[13 + len] = (byte) 0xFF;
					buffer[14 + len] = (byte) 0xFF;
					buffer[15 + len] = (byte) 0xFF;
					buffer[16 + len] = (byte) 0xFF;
				} else {
					buffer[13 + len] = destinationID[0];
					buffer[14 + len] = destinationID[1];
					buffer[15 + len] = destinationID[2];
					buffer[16 + len] = destinationID[3];
				}
				buffer[17 + len] = (byte) 0xFF;
				buffer[18 + len] = (byte) 0x0;
				buffer[19 + len] = Tools.calculateCRC8(buffer, 6, 13 + len);
			} else {
				if ((senderID == null) && (destinationID == null)) {
					buffer = new byte[13 + len];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) (6 + len);
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x25;
					buffer[7] = chipIDArray[0];
					buffer[8] = chipIDArray[1];
					buffer[9] = chipIDArray[2];
					buffer[10] = chipIDArray[3];
					for (int x = 0; x < len; x++)
						buffer[x + 11] = message[x];
					buffer[11 + len] = 0x0;
					buffer[12 + len] = Tools.calculateCRC8(buffer, 6, 6 + len);
				} else if ((senderID == null) && (destinationID != null)) {
					buffer = new byte[17 + len];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) (10 + len);
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x45;
					buffer[7] = chipIDArray[0];
					buffer[8] = chipIDArray[1];
					buffer[9] = chipIDArray[2];
					buffer[10] = chipIDArray[3];
					buffer[11] = destinationID[0];
					buffer[12] = destinationID[1];
					buffer[13] = destinationID[2];
					buffer[14] = destinationID[3];
					for (int x = 0; x < len; x++)
						buffer[x + 15] = message[x];
					// In the addressed forms and the shortened one the byte before the CRC is
					// 0xFF, where the other forms use 0x00.
					buffer[15 + len] = (byte) 0xFF;
					buffer[16 + len] = Tools.calculateCRC8(buffer, 6, 10 + len);
				} else if (senderID.length == 3) {
					buffer = new byte[12 + len];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) (5 + len);
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x5;
					buffer[7] = senderID[0];
					buffer[8] = senderID[1];
					buffer[9] = senderID[2];
					for (int x = 0; x < len; x++)
						buffer[x + 10] = message[x];
					buffer[10 + len] = (byte) 0xFF;
					buffer[11 + len] = Tools.calculateCRC8(buffer, 6, 5 + len);
				} else if (senderID.length == 6) {
					buffer = new byte[15 + len];
					buffer[0] = (byte) 0x55;
					buffer[1] = (byte) 0x0;
					buffer[2] = (byte) (8 + len);
					buffer[3] = (byte) 0x0;
					buffer[4] = (byte) 0x0A;
					buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
					buffer[6] = (byte) 0x65;
					buffer[7] = senderID[0];
					buffer[8] = senderID[1];
					buffer[9] = senderID[2];
					buffer[10] = senderID[3];
					buffer[11] = senderID[4];
					buffer[12] = senderID[5];
					for (int x = 0; x < len; x++)
						buffer[x + 13] = message[x];
					buffer[13 + len] = (byte) 0x0;
					buffer[14 + len] = Tools.calculateCRC8(buffer, 6, 8 + len);
				} else if (senderID.length == 4) {
					if (destinationID == null) {
						buffer = new byte[13 + len];
						buffer[0] = (byte) 0x55;
						buffer[1] = (byte) 0x0;
						buffer[2] = (byte) (6 + len);
						buffer[3] = (byte) 0x0;
						buffer[4] = (byte) 0x0A;
						buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
						buffer[6] = (byte) 0x25;
						buffer[7] = senderID[0];
						buffer[8] = senderID[1];
						buffer[9] = senderID[2];
						buffer[10] = senderID[3];
						for (int x = 0; x < len; x++)
							buffer[x + 11] = message[x];
						buffer[11 + len] = (byte) 0x0;
						buffer[12 + len] = Tools.calculateCRC8(buffer, 6, 6 + len);
					} else {
						buffer = new byte[17 + len];
						buffer[0] = (byte) 0x55;
						buffer[1] = (byte) 0x0;
						buffer[2] = (byte) (10 + len);
						buffer[3] = (byte) 0x0;
						buffer[4] = (byte) 0x0A;
						buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
						buffer[6] = (byte) 0x45;
						buffer[7] = senderID[0];
						buffer[8] = senderID[1];
						buffer[9] = senderID[2];
						buffer[10] = senderID[3];
						buffer[11] = destinationID[0];
						buffer[12] = destinationID[1];
						buffer[13] = destinationID[2];
						buffer[14] = destinationID[3];
						for (int x = 0; x < len; x++)
							buffer[x + 15] = message[x];
						buffer[15 + len] = (byte) 0xFF;
						buffer[16 + len] = Tools.calculateCRC8(buffer, 6, 10 + len);
					}
				}
			}
			sendCommand(buffer);
		} catch (Exception e) {
		}
	}

	public void sendREMOTE_MAN(byte[] message, byte[] senderID, byte[] destinationID) {
		// Builds a frame whose data is the message as given and whose four optional bytes are the
		// destination; unlike the radio builders it has no try block, so a null or short
		// destinationID throws to the caller.
		int len = message.length;
		byte[] buffer = new byte[6 + len + 5];
		buffer[0] = (byte) 0x55;
		// Data length is written big-endian across bytes 1-2, so messages longer than 255 bytes
		// are counted correctly.
		buffer[1] = (byte) (len >> 8);
		buffer[2] = (byte) len;
		buffer[3] = (byte) 0x04;
		buffer[4] = (byte) 0x07; // SP_REMOTEMAN
		buffer[5] = Tools.calculateCRC8(buffer, 1, 4);
		for (int i = 0; i < len; i++)
			buffer[6 + i] = message[i];
		buffer[6 + len] = destinationID[0];
		buffer[6 + len + 1] = destinationID[1];
		buffer[6 + len + 2] = destinationID[2];
		buffer[6 + len + 3] = destinationID[3];
		// CRC over everything after the header CRC except itself: an 8-byte message gives a
		// 19-byte frame and a CRC of bytes 6-17 at byte 18.
		buffer[6 + len + 4] = Tools.calculateCRC8(buffer, 6, buffer.length - 6 - 1);
		// The debug echo shows the whole frame, unlike the payload-only echo in sendRADIO.
		if (Settings.DEBUG)
			AirConfig.addOutput("SEND >> " + Tools.toHexString(buffer) + " >>", 12, msgSent, true, true);
		sendCommand(buffer);
	}

	/**
	 * Send a command to the USB dongle. Actually, the data is send from here
	 * 
	 * @param command
	 */
	private void sendCommand(byte[] command) {
		try {
			// Writes and flushes on the stream set by the last open; a failed write is not
			// retried.
			out.write(command);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure every handle is closed and the port last recorded by setPort is reopened
			// through open(), which sets only speed and 8N1 framing; a new input stream and
			// listener are then attached. The frame that failed is not resent, and with no
			// recorded port the reopen fails quietly.
			close();
			try {
				if (open(port, baud)) {
					in = serss.getInputStream();
					serss.addEventListener(this);
					serss.notifyOnDataAvailable(true);
				}
			} catch (Exception e2) {
			}
		}
	}
}
