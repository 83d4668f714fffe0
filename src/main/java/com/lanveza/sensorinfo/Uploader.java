/*
 * Uploads every sensor not yet flagged as in the cloud, on a SwingWorker behind a progress dialog.
 * The constructor stores the shared vector and starts this thread. run builds the worker, which
 * walks the vector, sends ID and profile plus any description through CloudCommunicator, and flags
 * each sensor that got through. It saves the whole list once at the end, and only if a flag
 * changed.
 */
package com.lanveza.sensorinfo;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.tools.FileOperations;
import com.lanveza.tools.ImageLoader;

import java.awt.Window;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingWorker;

public final class Uploader extends Thread {

	private Vector<SensorInfo> sensorInfoVector;
	private static Properties language = AirConfig.getLanguage();

	public Uploader(Vector<SensorInfo> argSIVector) {
		this.sensorInfoVector = argSIVector;
		
		// Creating an Uploader is enough to begin the upload, so the vector must be filled before
		// the constructor is called.
		start();
	}

	@Override
	public final void run() {
		final SwingWorker<Void, Integer> task = new SwingWorker<Void,Integer>()
		{

			/**
			 * Uploads sensors to the cloud
			 */
			private Void uploadSensors()
			{
				boolean changesMade = false;
				firePropertyChange("progressInfo", null, language.getProperty("SensorInfo.Uploader.Text"));
				firePropertyChange("indeterminate", null, true);

				for (int i = 0; i < Uploader.this.sensorInfoVector.size(); ++i)
				{
					if (!sensorInfoVector.get(i).isUploadedToCloud())
					{
						boolean addedID = CloudCommunicator.addSensor(
								Uploader.this.sensorInfoVector.get(i).getEnOceanID(),
								Uploader.this.sensorInfoVector.get(i).getProfile());

						boolean addedDescription = false;
						String shortDesc = sensorInfoVector.get(i).getShortDesc();
						String longDesc = sensorInfoVector.get(i).getLongDesc();

						if (shortDesc == null)
							shortDesc = "";
						if (longDesc == null)
							longDesc = "";
						// Only add a description if there is a description
						if (!shortDesc.equals("") || !longDesc.equals(""))
							addedDescription = CloudCommunicator.addDescription(
									sensorInfoVector.get(i).getEnOceanID(),
									sensorInfoVector.get(i).getProfile(),
									shortDesc,
									longDesc);

						// A sensor counts as uploaded if either the ID call or the description
						// call succeeded. A sensor with neither stays unflagged and is tried again
						// on the next run.
						if (addedID || addedDescription)
						{
							// mark sensor as uploaded
							sensorInfoVector.get(i).setUploadedToCloud();
							changesMade = true;

							try {
								// Waits 500 ms after each successful sensor. An interrupt only
								// prints the trace, and the loop goes on.
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}

				// Write back the upload flags
				if (changesMade)
					FileOperations.writeWholeList(Uploader.this.sensorInfoVector);

				return null;
			}

			@Override
			protected Void doInBackground() throws Exception
			{
				return uploadSensors();
			}

		};

		// Window.getWindows()[0] needs at least one window to exist, or this line throws.
		@SuppressWarnings({ "unchecked", "rawtypes" })
		ProgressDialog dialog = new ProgressDialog(
				Window.getWindows()[0], 
				language.getProperty("SensorInfo.Uploader.Title"),
				task, false);

		dialog.setImage(ImageLoader.getSoftwareIcon());

		task.execute();
	}

}
