/*
 * Sends remote-management query telegrams to destination 0xFFFFFFFF and waits out a fixed reply
 * window on a SwingWorker behind a progress dialog. Each of the four public methods builds a
 * seven-byte payload from the device and manufacturer IDs, and they differ only in byte 6: 0 for
 * queryStd, codes 100 to 109 in turn for querySafe, and a value picked in a dialog for queryRSSI
 * and queryTime. The worker calls AirConfig.unLockTCM, sends, stamps the shared
 * DeviceVectors.MES_SRBoardTimer and sleeps until sleepTimeQuery has passed since that stamp.
 */
package com.lanveza.enocean;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.gui.QueryRSSIDialog;
import com.lanveza.gui.QueryTimeDialog;
import com.lanveza.tools.ImageLoader;

import java.awt.Window;
import java.util.Properties;

import javax.swing.SwingWorker;

/**
 * <dl>
 * <dt>RemoteManagement
 * <dd>This object is used for Management functions like Query ID and RSSI
 * </dl>
 * 
 */
public final class RemoteManagement {

	private static Properties language = AirConfig.getLanguage();

	/**
	 * Length in milliseconds of each reply window; all four query methods share it, so querySafe's
	 * ten sends take at least 10 × 8000 ms = 80 s.
	 */
	private static int sleepTimeQuery = 8000; // Sleep-Time for Query ID + RSSI

	public static void queryStd(final byte deviceID, final byte manufacturerID) {

		// Only bytes 1 and 3 come from the caller; bytes 0, 2, 4 and 5 are fixed, and byte 6 is
		// the one value each query method sets differently.
		final byte[] ba = new byte[7];

		ba[0] = 2;
		ba[1] = deviceID;
		ba[2] = 0x00;
		ba[3] = manufacturerID;
		ba[4] = (byte) 0xFF;
		ba[5] = (byte) 0xFF;
		ba[6] = 0;

		final SwingWorker<Void, Integer> task0xFF = new SwingWorker<Void, Integer>() {

			protected Void doInBackground() throws Exception {

				firePropertyChange("progressInfo", null, language.getProperty(
						"RemoteManagement.ReqIdentification.Text1"));
				firePropertyChange("indeterminate", null, true);

				try {
					Thread.sleep(50); // Needed to update dialogue
				} catch (InterruptedException localInterruptedException) { 
				}

				// Runs on the worker thread, between two short pauses, before any telegram goes
				// out.
				AirConfig.unLockTCM();				

				try {
					Thread.sleep(50); // Needed to update dialogue
				} catch (InterruptedException localInterruptedException) { 
				}				

				// progressInfo switches to the second text only after unlocking, so the shown text
				// marks which step is running.
				firePropertyChange("progressInfo", null, language.getProperty(
						"RemoteManagement.ReqIdentification.Text2"));
				firePropertyChange("indeterminate", null, true);

				// The array is final and captured by the worker, so the bytes set before execute()
				// are the ones sent.
				AirConfig.sendREMOTE_MAN(0xFFFFFFFF, ba);

				DeviceVectors.MES_SRBoardTimer = System.currentTimeMillis();

				// The timer is a shared static field read on every pass, so the loop ends only
				// once 8000 ms have passed since its latest value; a later write to it from
				// elsewhere lengthens the wait.
				while (DeviceVectors.MES_SRBoardTimer + sleepTimeQuery > System.currentTimeMillis()) {

					try {					
						Thread.sleep(sleepTimeQuery); 
					} catch (InterruptedException localInterruptedException) { 
					}

				}

				return null;
			}
		};

		// The dialog is handed the worker before execute() starts it.
		ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty(
				"RemoteManagement.ReqIdentification.Title"), task0xFF, false);
		dialog.setImage(ImageLoader.getSoftwareIcon());

		task0xFF.execute();
	}



	/**
	 * Unlike queryStd, byte 6 is left unset here and filled inside the worker loop, once per
	 * attempt.
	 */
	public static void querySafe(final byte deviceID, final byte manufacturerID) {

		final byte[] ba = new byte[7];

		ba[0] = 2;
		ba[1] = deviceID;
		ba[2] = 0x00;
		ba[3] = manufacturerID;
		ba[4] = (byte) 0xFF;
		ba[5] = (byte) 0xFF;

		final SwingWorker<Void, Integer> task0xFF = new SwingWorker<Void, Integer>() {

			protected Void doInBackground() throws Exception {

				firePropertyChange("progressInfo", null, language.getProperty(
						"RemoteManagement.ReqIdentification.Text1"));
				firePropertyChange("indeterminate", null, true);

				try {
					Thread.sleep(50); // Needed to update dialogue
				} catch (InterruptedException localInterruptedException) { 
				}

				AirConfig.unLockTCM();				

				try {
					Thread.sleep(50); // Needed to update dialogue
				} catch (InterruptedException localInterruptedException) { 
				}				

				firePropertyChange("progressInfo", null, language.getProperty(
						"RemoteManagement.ReqIdentification.Text2"));
				firePropertyChange("indeterminate", null, true);


				// Each pass sends one telegram and waits a full window before trying the next
				// code: x = 0 sends 0x64, which is 100, and x = 9 sends 0x6D, which is 109.
				for (int x = 0; x < 10; x++) {
					ba[6] = (byte) (x + 0x64); //Try code from 100-109
					AirConfig.sendREMOTE_MAN(0xFFFFFFFF, ba);

					// Restamped after every send so each code gets its own 8000 ms window.
					DeviceVectors.MES_SRBoardTimer = System.currentTimeMillis();

					while (DeviceVectors.MES_SRBoardTimer + sleepTimeQuery > System.currentTimeMillis()) {

						try {					
							Thread.sleep(sleepTimeQuery); 
						} catch (InterruptedException localInterruptedException) { 
						}

					}
				}
				return null;
			}
		};

		ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty(
				"RemoteManagement.ReqIdentification.Title"), task0xFF, false);
		dialog.setImage(ImageLoader.getSoftwareIcon());

		task0xFF.execute();
	}



	public static void queryRSSI(final byte deviceID, final byte manufacturerID) {

		final byte[] ba = new byte[7];

		ba[0] = 2;
		ba[1] = deviceID;
		ba[2] = 0x00;
		ba[3] = manufacturerID;
		ba[4] = (byte) 0xFF;
		ba[5] = (byte) 0xFF;

		// ////////////////////////////
		// Show RSSI dialog
		// ////////////////////////////

		QueryRSSIDialog protocolDialog = new QueryRSSIDialog();
		int toSend = protocolDialog.showDialog();

		// -1 means cancel and returns before any worker or dialog exists; any other value is cast
		// to a byte, so only its low eight bits go into byte 6, e.g. 300 becomes 44.
		if (toSend == -1)
			return;
		else
			ba[6] = (byte) toSend;


		final SwingWorker<Void, Integer> task0xFF = new SwingWorker<Void, Integer>() {

			protected Void doInBackground() throws Exception {

				firePropertyChange("progressInfo", null, language.getProperty(
						"RemoteManagement.ReqIdentification.Text1"));
				firePropertyChange("indeterminate", null, true);

				try {
					Thread.sleep(50); // Needed to update dialogue
				} catch (InterruptedException localInterruptedException) { 
				}

				AirConfig.unLockTCM();				

				try {
					Thread.sleep(50); // Needed to update dialogue
				} catch (InterruptedException localInterruptedException) { 
				}				

				firePropertyChange("progressInfo", null, language.getProperty(
						"RemoteManagement.ReqIdentification.Text2"));
				firePropertyChange("indeterminate", null, true);

				AirConfig.sendREMOTE_MAN(0xFFFFFFFF, ba);

				DeviceVectors.MES_SRBoardTimer = System.currentTimeMillis();

				while (DeviceVectors.MES_SRBoardTimer + sleepTimeQuery > System.currentTimeMillis()) {

					try {					
						Thread.sleep(sleepTimeQuery); 
					} catch (InterruptedException localInterruptedException) { 
					}

				}


				return null;
			}
		};

		ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty(
				"RemoteManagement.ReqIdentification.Title"), task0xFF, false);
		dialog.setImage(ImageLoader.getSoftwareIcon());

		task0xFF.execute();
	}

	public static void queryTime(final byte deviceID, final byte manufacturerID) {

		final byte[] ba = new byte[7];

		ba[0] = 2;
		ba[1] = deviceID;
		ba[2] = 0x00;
		ba[3] = manufacturerID;
		ba[4] = (byte) 0xFF;
		ba[5] = (byte) 0xFF;

		// ////////////////////////////
		// Show time dialog
		// ////////////////////////////

		QueryTimeDialog protocolDialog = new QueryTimeDialog();
		int toSend = protocolDialog.showDialog();

		// Same cancel rule and byte cast as queryRSSI; the value comes from the time dialog
		// instead.
		if (toSend == -1)
			return;
		else
			ba[6] = (byte) toSend;


		final SwingWorker<Void, Integer> task0xFF = new SwingWorker<Void, Integer>() {

			protected Void doInBackground() throws Exception {

				firePropertyChange("progressInfo", null, language.getProperty(
						"RemoteManagement.ReqIdentification.Text1"));
				firePropertyChange("indeterminate", null, true);

				try {
					Thread.sleep(50); // Needed to update dialogue
				} catch (InterruptedException localInterruptedException) { 
				}

				AirConfig.unLockTCM();				

				try {
					Thread.sleep(50); // Needed to update dialogue
				} catch (InterruptedException localInterruptedException) { 
				}				

				firePropertyChange("progressInfo", null, language.getProperty(
						"RemoteManagement.ReqIdentification.Text2"));
				firePropertyChange("indeterminate", null, true);

				AirConfig.sendREMOTE_MAN(0xFFFFFFFF, ba);

				// Stamped right after the send so the reply window is measured from the telegram,
				// not from the dialog setup.
				DeviceVectors.MES_SRBoardTimer = System.currentTimeMillis();

				while (DeviceVectors.MES_SRBoardTimer + sleepTimeQuery > System.currentTimeMillis()) {

					try {					
						Thread.sleep(sleepTimeQuery); 
					} catch (InterruptedException localInterruptedException) { 
					}

				}


				return null;
			}
		};

		ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty(
				"RemoteManagement.ReqIdentification.Title"), task0xFF, false);
		dialog.setImage(ImageLoader.getSoftwareIcon());

		task0xFF.execute();
	}


}
