/*
 * Migrates the legacy includes/DeviceNames.txt into SensorInfo entries, on a thread started only
 * when that file exists. run builds a SwingWorker and hands it to a ProgressDialog. The worker
 * fills nameVector through readDeviceNameList and builds one SensorInfo per entry. It tries to
 * upload each entry to the cloud, registers it with DeviceVectors, writes the whole list through
 * FileOperations and deletes the old file.
 */
package com.lanveza.sensorinfo;

import com.lanveza.enocean.DeviceName;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.tools.FileOperations;
import com.lanveza.tools.ImageLoader;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingWorker;

/**
 * Converts an old DeviceNames.txt file into sensor infos, uploads them to the cloud
 * and deletes the old file afterwards.
 */
public final class Upgrader extends Thread
{
	private static Properties language = AirConfig.getLanguage ();
	private Vector<DeviceName> nameVector;
	
	/**
	 * Starts the upgrade only if the old file exists.
	 */
	public Upgrader ()
	{
		// Because the upgrade deletes the file at the end, this check fails on later starts and
		// the thread is not started again.
		if (new File ("includes/DeviceNames.txt").exists ())
		{
			this.start ();
		}
	}
	
  @Override
	public final void run ()
	{
    SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer> ()
    {
      @Override
      protected final Void doInBackground () throws Exception
      {
      	this.firePropertyChange ("progressInfo", null, language.getProperty ("SensorInfo.Upgrader.Text"));
      	this.firePropertyChange ("indeterminate", null, Boolean.TRUE);
      	// nameVector has to be created before readDeviceNameList runs, since that method appends
      	// to it.
      	nameVector = new Vector<DeviceName> ();
      	readDeviceNameList ();
      	
      	SensorInfo si;
      	for (int i = 0; i < nameVector.size (); i++)
      	{
      		// Legacy entries have no profile, so each gets the profile "none" both locally and in
      		// the cloud.
      		si = new SensorInfo (nameVector.get (i).getEnOceanID (), "none");
      		si.setDescription (nameVector.get (i).getLongDesc ());
      		si.setShortDescription (nameVector.get (i).getShortDesc ());
      		try
      		{
            // The description is sent only after addSensor succeeds, with 500 ms pauses between
            // requests. setUploadedToCloud follows only a successful addDescription; any other
            // outcome leaves isUploadedToCloud false.
            if (AirConfig.isCloudActive () && 
                CloudCommunicator.addSensor (nameVector.get (i).getEnOceanID (), "none"))
            {
            	Thread.sleep (500);
                if (CloudCommunicator.addDescription (nameVector.get (i).getEnOceanID (), 
                		"none", 
                		nameVector.get (i).getShortDesc (), 
                		nameVector.get (i).getLongDesc () == null ? "" : nameVector.get (i).getLongDesc ()))
                {
                	si.setUploadedToCloud ();
                	Thread.sleep (500);
                }
            }
      		}
          catch (Exception e)
          {
          	// A failed upload is only logged, and the entry is still added locally below.
          	e.printStackTrace ();
          }
      		
      		DeviceVectors.addDeviceInfo (si);
      	}
      	FileOperations.writeWholeList (DeviceVectors.getAllSensorInfo ());
      	
      	new File ("includes/DeviceNames.txt").delete ();
	    
      	return null;
      }
    };
		
    // The progress dialog is parented to the first window Java reports. execute then runs
    // doInBackground on a worker thread.
    ProgressDialog<Void, Integer> pd = new ProgressDialog<Void, Integer> (Window.getWindows ()[0], 
		                                                                      language.getProperty ("SensorInfo.Upgrader.Title"), 
		                                                                      task, 
		                                                                      false);
    pd.setImage(ImageLoader.getSoftwareIcon());
    task.execute();
	}
	
	/**
	 * This method reads the old DeviceNames.txt file from the harddisk.
	 */
	public final void readDeviceNameList ()
	{
		BufferedReader br = null;
		String line;
		
		try
		{
			br = new BufferedReader (new FileReader ("includes/DeviceNames.txt"));
			line = br.readLine ();
			// Each entry: ID line, short description line, long description line
			while (line != null)
			{
				// Each entry spans three lines: the ID, the short description and the long
				// description. Long.decode accepts decimal or hex, so 0x1F and 31 give the same
				// ID. A line it cannot parse ends the reading, and the entries read before it are
				// kept.
				this.nameVector.add (new DeviceName (Long.decode (line), br.readLine (), br.readLine ()));
				line = br.readLine ();
			}
			
			br.close ();
		}
		catch (Exception e)
		{
			e.printStackTrace ();
		}
		finally
		{
			if (br != null)
			{
				try
				{
					br.close ();
				}
				catch (Exception e)
				{
					e.printStackTrace ();
				}
			}
		}
	}
}
