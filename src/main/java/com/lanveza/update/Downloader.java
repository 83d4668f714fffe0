/*
 * Checks a cloud service for newer software and firmware, and saves any newer firmware files to
 * disk in the background. Constructing a Downloader starts its thread at once. run builds a
 * SwingWorker, gives it to a progress dialog and executes it, so the file work happens on the
 * worker's thread. The worker compares each version reported by CloudCommunicator with the one
 * held in Settings and writes newer files under the airConfig folder in the user's home. It then
 * asks TTNTools to reread the firmware on disk, and a failure is printed and deletes the file it
 * was writing.
 */
package com.lanveza.update;

import com.cyritix.ttn.TTNTools;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.sensorinfo.CloudCommunicator;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Properties;

import javax.swing.SwingWorker;

public final class Downloader extends Thread
{
    /**
     * Loaded once when the class initialises; it supplies the progress text and the dialog title.
     */
    private static Properties language = AirConfig.getLanguage();
    
    public Downloader()
    {
        // The thread starts as soon as the object exists, so callers never call start themselves;
        // a second start would throw IllegalThreadStateException.
        start();
    }
    
    @Override
    public final void run()
    {
        final SwingWorker<Void,Integer> task = new SwingWorker<Void,Integer>()
        {
            private Void downloadAll()
            {
                // Reports the progress text and an indeterminate state through the worker's
                // property-change events before any network call is made.
                firePropertyChange("progressInfo",null,language.getProperty("Update.Downloader.Text"));
                firePropertyChange("indeterminate",null,true);
                // Only raises the update flag when the reported version is above this fixed
                // threshold; nothing is downloaded for it here.
                if(70100 < CloudCommunicator.getACVersion())
                {
                    AirConfig.setUpdateAvail();
                }
                int version = CloudCommunicator.getSTC3Version();
                if(Settings.stc3Version < version)
                {
                    // The file name embeds the new version, so version 12 gives stc3_fw_012.bin in
                    // the airConfig folder of the user's home.
                    Path path = Paths.get(System.getProperty("user.home")+"/airConfig/stc3_fw_0"+version+".bin");
                    try
                    {
                        byte[] file = CloudCommunicator.getSTC3File();
                        // A null download skips both the write and the reread, leaving the disk
                        // unchanged.
                        if(file != null)
                        {
                            // createFile throws if the file already exists, so an earlier copy of
                            // the same version is removed first.
                            if(Files.exists(path))
                            {
                                Files.delete(path);
                            }
                            Files.createFile(path);
                            Files.write(path,file,StandardOpenOption.WRITE);
                            // Rereads only after all bytes are written, so the reader sees the
                            // complete file.
                            TTNTools.readSTC3FWOnDisk();
                        }
                    }
                    catch(Exception e)
                    {
                        // Any failure, including a missing airConfig folder that makes createFile
                        // throw, ends here and removes the file for this version so a truncated
                        // one is not left behind.
                        e.printStackTrace();
                        try
                        {
                            Files.deleteIfExists(path);
                        }
                        catch(Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
                // Same steps as the STC3 branch, using the STC4 version, download and reader.
                version = CloudCommunicator.getSTC4Version();
                if(Settings.stc4Version < version)
                {
                    Path path = Paths.get(System.getProperty("user.home")+"/airConfig/stc4_fw_0"+version+".bin");
                    try
                    {
                        byte[] file = CloudCommunicator.getSTC4File();
                        if(file != null)
                        {
                            if(Files.exists(path))
                            {
                                Files.delete(path);
                            }
                            Files.createFile(path);
                            Files.write(path,file,StandardOpenOption.WRITE);
                            TTNTools.readSTC4FWOnDisk();
                        }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        try
                        {
                            Files.deleteIfExists(path);
                        }
                        catch(Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
                version = CloudCommunicator.getXMLVersion();
                // One XML download serves both device kinds: the same bytes go to an stc3 and an
                // stc4 file named with the version, and both readers are rerun.
                if(Settings.stc4XMLVersion < version)
                {
                    Path path3 = Paths.get(System.getProperty("user.home")+"/airConfig/stc3_xml_0000"+version+".bin");
                    Path path4 = Paths.get(System.getProperty("user.home")+"/airConfig/stc4_xml_0000"+version+".bin");
                    try
                    {
                        byte[] file = CloudCommunicator.getXMLFile();
                        if(file != null)
                        {
                            if(Files.exists(path3))
                            {
                                Files.delete(path3);
                            }
                            if(Files.exists(path4))
                            {
                                Files.delete(path4);
                            }
                            Files.createFile(path3);
                            Files.createFile(path4);
                            Files.write(path3,file,StandardOpenOption.WRITE);
                            Files.write(path4,file,StandardOpenOption.WRITE);
                            TTNTools.readSTC3FWOnDisk();
                            TTNTools.readSTC4FWOnDisk();
                        }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        try
                        {
                            Files.deleteIfExists(path3);
                            Files.deleteIfExists(path4);
                        }
                        catch(Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
                // The worker's real output is the files on disk and the update flag; the Void
                // result carries nothing.
                return null;
            }
            
            @Override
            protected Void doInBackground() throws Exception
            {
                // Runs on the SwingWorker's background thread, apart from both the event thread
                // and this Downloader thread.
                return downloadAll();
            }
        };
        // Uses the first open window as owner, so at least one window must exist or the index
        // throws ArrayIndexOutOfBoundsException.
        ProgressDialog dialog = new ProgressDialog(Window.getWindows()[0],language.getProperty("Update.Downloader.Title"),task,false);
        dialog.setImage(ImageLoader.getSoftwareIcon());
        // execute returns at once; this thread then ends while the worker carries on.
        task.execute();
    }
}
