/*
 * Pushes the bulk master's settings to a list of devices one at a time on a background SwingWorker
 * while an indeterminate progress dialog is shown. Each device copies the master's data, is
 * flagged as in bulk config and sent its configuration, then is polled until its configuration
 * status leaves 0 before the next device starts.
 */
package com.lanveza.enocean;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.tools.ImageLoader;

import java.awt.Window;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

/**
 * <dl>
 * <dt>Purpose:
 * <dt>
 * <dd>The BulkConfiguration class copies the configuration of the bulk master to several devices
 * <dd>
 * 
 */
public final class BulkConfiguration {


	private static Properties language = AirConfig.getLanguage();


	/**
	 *  Copies the bulk master's data to the given devices and sends their configuration.
	 */
	public static void bulkLrn(final Vector<SmartDevice> argSmartDeviceVector, final boolean argCopySensors) {

		// Read once, before the worker starts, so every device in the loop copies from the same
		// master.
		final  SmartDevice argSource = DeviceVectors.getBulkMaster();

		// ////////////////////////////
		// Check if devices are selected or not
		// ////////////////////////////
		if ((argSmartDeviceVector.size() <= 0) || (argSource == null)) {

			// An empty device list or a missing bulk master only shows this error; nothing is
			// copied or sent.
			JOptionPane.showMessageDialog(null, language
					.getProperty("MES_ScrollPane.BulkConfiguration.ErrorText"),
					language.getProperty("MES_ScrollPane.BulkConfiguration.ErrorTitle"), JOptionPane.ERROR_MESSAGE);

			return;
		}

		// ////////////////////////////
		// Show progress dialog
		// ////////////////////////////

		final SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {

			@Override
			protected Void doInBackground() throws Exception {


				firePropertyChange("progressInfo", null, language.getProperty(
						"MES_ScrollPane.BulkConfiguration.Text"));
				firePropertyChange("indeterminate", null, true);


				for (int i = 0; i < argSmartDeviceVector.size(); i++) {

					argSmartDeviceVector.get(i).copyData(argSource, argCopySensors, false);
					argSmartDeviceVector.get(i).setInBulkConfig(true);
					argSmartDeviceVector.get(i).sendConfigMessages(false);	
					// Status 0 counts as still pending; polling every 100 ms makes each device
					// finish before the next one is configured.
					while (argSmartDeviceVector.get(i).getConfigurationStatus() == 0) { // wait while status is 0
						try {
							Thread.sleep(100);
						} catch (InterruptedException localInterruptedException) {}
					}
					// Cleared only after the status leaves 0, and the device pane is then redrawn
					// to show the new state.
					argSmartDeviceVector.get(i).setInBulkConfig(false);
					AirConfig.repaintDevicePane();
				}			
				return null;
			}
		};

		ProgressDialog<Void, Integer> dialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty(
				"MES_ScrollPane.BulkConfiguration.Title"), task, false);
		dialog.setImage(ImageLoader.getSoftwareIcon());

		task.execute(); 

	}


}
