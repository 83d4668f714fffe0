/*
 * Moves device data between disk and the in-memory lists in DeviceVectors, and shows the Swing
 * file choosers used for this. Interactive methods ask getFile, getXMLFiles or getPreset for a
 * path, and those remember the chosen folder through Tools.setLastDirectory. The path then goes to
 * XMLExport for writing or to TTNTools for reading. The startup readers take fixed paths and feed
 * DeviceVectors directly: readDriver uses the working directory, while readDeviceNameList and
 * readWhiteListObjects use the airConfig folder in the user's home. Reading sensor data tries the
 * XML readers first, then falls back to Java deserialization through a stream that resolves only
 * classes accepted by isSensorClass.
 */
package com.lanveza.tools;

import com.cyritix.ttn.TTNTools;
import com.sun.java.swing.plaf.windows.WindowsFileChooserUI;
import com.lanveza.ede.XLSWhiteListObject;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EboxAutoLrnObject;
import com.lanveza.enocean.KP.KP_MD15;
import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_Joy;
import com.lanveza.enocean.TKO.TKO_MSGSVR;
import com.lanveza.enocean.TKO.TKO_MSGSVR_SINGLE;
import com.lanveza.enocean.TKO.TKO_Repeater;
import com.lanveza.enocean.TKO.TKO_SAB;
import com.lanveza.enocean.TKO.TKO_SR06;
import com.lanveza.enocean.TKO.TKO_SR65_DI;
import com.lanveza.enocean.TKO.TKO_SR65_LI;
import com.lanveza.enocean.TKO.TKO_SR65_T;
import com.lanveza.enocean.TKO.TKO_SR65_TH;
import com.lanveza.enocean.TKO.TKO_SRCDO;
import com.lanveza.enocean.TKO.TKO_SRMDS;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.enocean.TKO.TKO_STCBACnet_Hub;
import com.lanveza.enocean.TKO.TKO_Thanos;
import com.lanveza.gui.AirConfig;
import com.lanveza.sensorinfo.SensorInfo;
import com.lanveza.sensorinfo.Uploader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public final class FileOperations
{
	/**
	 * Looked up once when the class is initialized, so it holds whatever AirConfig.getLanguage()
	 * returned at that moment; it supplies the chooser descriptions.
	 */
	private static Properties language = AirConfig.getLanguage();
	/**
	 * Relative path, so it resolves against the process working directory, not the user's home.
	 */
	private static String fileName = "includes/devices.ini";

	/**
	 * Appends .xml when the name lacks it in any letter case, so report.XML is kept and report
	 * becomes report.xml; write errors are printed and shown in a dialog rather than thrown.
	 */
	private static void serializeSensorList(File argFile, Vector<Sensor> argV)
	{
		try
		{
			String filename = argFile.getAbsolutePath();
			if (argFile.getAbsolutePath().toLowerCase().endsWith(".xml")==false)
				filename+=".xml";
			
			XMLExport.writeXMLSensor(argV, filename);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getFrame(), e.toString(), null, JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Cancelling the chooser writes nothing; getFile only ensures the name ends in xml, so a name
	 * such as dataxml still gets .xml added below.
	 */
	public static void saveAutoLrnList(Vector<EboxAutoLrnObject> argV)
	{
		File file;
		if ((file = getFile(true, "xml",	language.getProperty("Filenames.Files.AutoLrnList.Desc")))!=null)
		{
			try
			{
				String filename = file.getAbsolutePath();
				if (file.getAbsolutePath().toLowerCase().endsWith(".xml")==false)
					filename+=".xml";
				
				XMLExport.writeXMLAutoLrnObject(argV, filename);
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				JOptionPane.showMessageDialog(AirConfig.getFrame(), e.toString(), null, JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	/**
	 * Returns null when the chooser is cancelled, otherwise whatever TTNTools.readAutoLrnList
	 * yields for the chosen path.
	 */
	public static Vector<EboxAutoLrnObject> loadAutoLrnList()
	{
		File file;
		if ((file = FileOperations.getFile(false,"xml",language.getProperty("Filenames.Files.AutoLrnList.Desc")))!=null)
		{
			return TTNTools.readAutoLrnList(file.getAbsolutePath());
		}
		
		return null;
	}
	
	/**
	 * Both return the absolute path of a csv file picked in an open or save dialog, or null on
	 * cancel; the ending is added by getFile when missing.
	 */
	public static String getJOYFileLoad()
	{
		File file = getFile(false, "csv", language.getProperty("Filenames.Files.CSVFiles"));
		return file == null ? null : file.getAbsolutePath();
	}
	public static String getJOYFileSave()
	{
		File file = getFile(true, "csv", language.getProperty("Filenames.Files.CSVFiles"));
		return file == null ? null : file.getAbsolutePath();
	}
	
	/**
	 * Decides by binary class name which classes the sensor stream may resolve. Leading [ marks
	 * are stripped for arrays, so [[Ljava.lang.String; reduces to java.lang.String and passes, and
	 * [B reduces to B and passes as a primitive array; a bare one-letter name outside an array
	 * fails the prefix test.
	 */
	private static boolean isSensorClass(String argName)
	{
		String name = argName;
		boolean array = false;
		while (name.startsWith("["))
		{
			name = name.substring(1);
			array = true;
		}
		if (array)
		{
			if (name.startsWith("L") && name.endsWith(";"))
				name = name.substring(1, name.length() - 1);
			else
				return name.length() == 1;
		}
		return name.startsWith("java.") || name.startsWith("com.lanveza.") || name.startsWith("com.cyritix.");
	}

	/**
	 * Every class descriptor read from the returned stream goes through isSensorClass first; a
	 * refused name stops the read with InvalidClassException, which callers catch like any other
	 * read failure.
	 */
	private static ObjectInputStream openSensorStream(InputStream argIn) throws IOException
	{
		return new ObjectInputStream(argIn)
		{
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				if (!isSensorClass(desc.getName()))
					throw new InvalidClassException(desc.getName(), "class not permitted in sensor file");
				return super.resolveClass(desc);
			}
		};
	}

	/**
	 * Reads the legacy serialized format: one Vector of Sensor objects, each handed to
	 * DeviceVectors.addSensorFromDisk in order. Returns false when the stored object is null or
	 * reading fails, so readSensor can report failure.
	 */
	private static boolean deserializeSensorListOld(File file)
	{
		try (FileInputStream fis = new FileInputStream(file); ObjectInputStream is = openSensorStream(fis))
		{
			@SuppressWarnings("unchecked")

			Vector<Sensor> tempV = (Vector<Sensor>) is.readObject();
			is.close();
			if (tempV!=null)
			{
				for (int i = 0; i < tempV.size(); i++)
				{
					DeviceVectors.addSensorFromDisk(tempV.get(i));
				}

				return true;
			} 
			return false;
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Writes XML through XMLExport even though the target keeps the .bin name, which is why
	 * readDeviceNameList tries the XML reader on that file first. Errors are only printed.
	 */
	public static void writeWholeList(Vector<SensorInfo> argVector)
	{
		try 
		{
			XMLExport.writeXMLSensorInfo(argVector,System.getProperty("user.home")+ "/airConfig/SensorInfo.bin");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Multi-select chooser limited to .xml; returns the selected files or null on cancel, and
	 * unlike getFile it never appends an ending.
	 */
	public static File[] getXMLFiles()
	{
		File[] file;
		JFileChooser fc = new JFileChooser(Tools.getLastDirectory());
		fc.setOpaque(true);
		fc.setMultiSelectionEnabled(true);
		WindowsFileChooserUI ui = new WindowsFileChooserUI(fc);
		ui.installUI(fc); 
		
		fc.setFileFilter(new FileFilter()
		{
			// Überschriebene Methoden

			public final boolean accept(File f)
			{
				final String name = f.getName().toLowerCase();

				if (f.isDirectory()) 
					return true; 
				else if (name.endsWith(".xml")) 
					return true;
				else
					return false;
			}

			public final String getDescription()
			{
				return "SensorInfo files"; //$NON-NLS-1$
			}
		}); 
		
		int ret = fc.showOpenDialog(AirConfig.getFrame());
		
		if (ret==JFileChooser.APPROVE_OPTION)
		{
			file = fc.getSelectedFiles();
			// With one selection the folder itself or the file's parent becomes the last
			// directory; with several, only the first entry's parent counts, and a folder in first
			// place leaves it unchanged.
			if (file.length==1)
			{
				if (file[0].isDirectory())
					Tools.setLastDirectory(file[0]);
				else	
					Tools.setLastDirectory(file[0].getParentFile());
			}
			else
			if (file.length>0)
			{
				if (file[0].isDirectory()==false)
					Tools.setLastDirectory(file[0].getParentFile());
			}
			
			return file;
		}
		
		
		return null;
	}
	
	/**
	 * Loads saved device info at startup. The file is first read as XML. If that fails, it is
	 * treated as the older serialized form: backed up as SensorInfo.old, converted, deleted and
	 * rewritten as XML. On both paths, entries not yet marked as uploaded go to an Uploader when
	 * the cloud is active.
	 */
	public static void readDeviceNameList()
	{
		if (new File(System.getProperty("user.home")+ "/airConfig/SensorInfo.bin").exists())
		{
			ObjectInputStream is = null;
			try
			{
				if (TTNTools.readSensorInfoList(System.getProperty("user.home")+ "/airConfig/SensorInfo.bin")==false)
				{
					try
					{
						System.gc();
						Path source = Paths.get(System.getProperty("user.home")+ "/airConfig/SensorInfo.bin");
						Files.copy(source, source.resolveSibling("SensorInfo.old"),StandardCopyOption.REPLACE_EXISTING);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					
					try
					{
						is = openSensorStream(new FileInputStream(System.getProperty("user.home")+ "/airConfig/SensorInfo.bin"));
						@SuppressWarnings("unchecked")
			
						Vector<SensorInfo> tempV = (Vector<SensorInfo>) is.readObject();
						Vector<SensorInfo> notUploaded = new Vector<SensorInfo>();
		
						is.close();
						
						for (int i=0;i<tempV.size();i++)
						{
							// Entries need a positive EnOcean id and a profile; others are dropped
							// and so disappear when the file is rewritten below.
							if ((tempV.get(i).getEnOceanID()>0)&&(tempV.get(i).getProfile()!=null))
							{
								DeviceVectors.addDeviceInfo(tempV.get(i));
								if (tempV.get(i).isUploadedToCloud()==false)
									notUploaded.add(tempV.get(i));
							}
						}
						
						try
						{
							// Removing the old file before writeWholeList makes the rewrite
							// replace the serialized content with the XML form of everything now
							// in DeviceVectors.
							new File(System.getProperty("user.home")+ "/airConfig/SensorInfo.bin").delete();
						}
						catch (Exception e1)
						{
							//ignore, if it doesn't work then we can't help it
						}
							
						
						writeWholeList(DeviceVectors.getAllSensorInfo());
						
						if (AirConfig.isCloudActive())
							if (notUploaded.size()>0)
								new Uploader(notUploaded);
					}
					catch (Exception e1)
					{
						//ignore, the unreadable file is removed
						try
						{
							is.close();
							new File(System.getProperty("user.home")+ "/airConfig/SensorInfo.bin").delete();
						}
						catch (Exception e2)
						{
							//ignore, if it doesn't work then we can't help it
						}
						// If opening the stream failed, is is still null and close throws before
						// the delete above, so this block still removes the unreadable file.
						try
						{
							new File(System.getProperty("user.home")+ "/airConfig/SensorInfo.bin").delete();
						}
						catch (Exception e2)
						{
							//ignore, if it doesn't work then we can't help it
						}
					}
				}
				else
				{
					//read from XML worked, so upload what is not in the cloud yet
					Vector<SensorInfo> tempV = DeviceVectors.getAllSensorInfo();
					Vector<SensorInfo> notUploaded = new Vector<SensorInfo>();
					
					for (int i=0;i<tempV.size();i++)
					{
						// Same filter as the conversion path, but here entries are only read back
						// from DeviceVectors, not added.
						if ((tempV.get(i).getEnOceanID()>0)&&(tempV.get(i).getProfile()!=null))
						{
							if (tempV.get(i).isUploadedToCloud()==false)
								notUploaded.add(tempV.get(i));
						}
					}
					
					if (AirConfig.isCloudActive())
						if (notUploaded.size()>0)
							new Uploader(notUploaded);
				}
			}
			catch (Exception e)
			{
				// Any failure outside the inner handlers, including one in the XML reader, deletes
				// the file, so the next start has no saved device info.
				new File(System.getProperty("user.home")+ "/airConfig/SensorInfo.bin").delete();
			}
		}
	}

	/**
	 * Each line adds one whitelist object whose direction is true for in, input or true and false
	 * for out, output or false; any other direction word skips the line. P1,IN,3,7 adds profile P1
	 * as input with values 3 and 7. A line with fewer than two fields or a non-numeric value
	 * throws, and the catch ends reading there, so earlier lines stay added and later ones are
	 * lost.
	 */
	public static void readWhiteListObjects()
	{
		if (new File(System.getProperty("user.home")+ "/airConfig/xmlwhitelist.txt").exists())
		{
			try (FileReader fileReader = new FileReader(new File(System.getProperty("user.home")+ "/airConfig/xmlwhitelist.txt")))
			{
				BufferedReader bufferedReader = new BufferedReader(fileReader);
		    	String line;
		    	while ((line = bufferedReader.readLine()) != null)
		    	{
		    		// line format: profile,in|out,value,value,...
		    		String tempProf;
		    		String[] parts = line.split(",");
		    		
		    		tempProf = parts[0];
		    		String typ = parts[1].toLowerCase();
		    		Vector<Integer> vec = new Vector<Integer>();
		    		
		    		for (int i=2;i<parts.length;i++)
		    		{
		    			vec.add(Integer.parseInt(parts[i]));
		    		}
		    		
		    		if ((typ.equals("in"))||(typ.equals("input"))||(typ.equals("true")))
		    		{
		    			DeviceVectors.addWhitleListObject(new XLSWhiteListObject(tempProf, true, vec));
		    		}
		    		else if ((typ.equals("out"))||(typ.equals("output"))||(typ.equals("false")))
		    		{
		    			DeviceVectors.addWhitleListObject(new XLSWhiteListObject(tempProf, false, vec));
		    		}
		    	}
		    	
		    	fileReader.close();
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
		}	
	}
	
	/**
	 * Single-file chooser that opens at the last used folder. The filter and the ending check
	 * compare the lower-cased name with argEnding without a dot, so with xml the name data becomes
	 * data.xml while dataxml is kept. A chosen folder is returned as is, and cancel returns null.
	 */
	public static File getFile(boolean argSave, final String argEnding, final String argDescription)
	{
		File file;
		int ret;
		JFileChooser fc = new JFileChooser(Tools.getLastDirectory());
		fc.setOpaque(true);
		WindowsFileChooserUI ui = new WindowsFileChooserUI(fc);
		ui.installUI(fc); 
		
		fc.setFileFilter(new FileFilter()
		{
			// ueberschriebene Methoden

			public final boolean accept(File f)
			{
				final String name = f.getName().toLowerCase();

				if (f.isDirectory())
				{
					return true;
				}
				else if (name.endsWith(argEnding))
				{
					return true;
				}
				else
				{
					return false;
				}
			}

			public final String getDescription()
			{
				return argDescription;
			}
		});
		
		if (argSave)
			ret = fc.showSaveDialog(AirConfig.getFrame());
		else
			ret = fc.showOpenDialog(AirConfig.getFrame());

		// Path zusammensetzen und zurück geben
		if (ret == JFileChooser.APPROVE_OPTION)
		{
			file = fc.getSelectedFile();
			if (file.isDirectory())
			{
				Tools.setLastDirectory(file);
			} 
			else
			{
				Tools.setLastDirectory(file.getParentFile());
				if (file.getAbsolutePath().toLowerCase().endsWith(argEnding) == false)
				{
					// Endung anhaengen
					file = new File(file.getAbsolutePath() + "." + argEnding);
				}
			}

			return file;
		}
		
		return null;
	}
	
	/**
	 * Like the open dialog of getFile, but when Settings.selectedProject is set it starts in that
	 * project's presets folder, creating it if absent. A name lacking .argEnding gets .xml
	 * appended whatever argEnding is.
	 */
	public static File getPreset(final String argEnding, final String argDescription)
	{
		File file;
		int ret;
		JFileChooser fc;
		
		if (Settings.selectedProject!=null)
		{
			String folder=Settings.selectedProject+"/presets";
			File dummy = new File(folder);
			if (dummy.exists()==false)
				dummy.mkdirs();
			fc = new JFileChooser(folder);
		}
		else
			fc = new JFileChooser(Tools.getLastDirectory());
		
		fc.setOpaque(true);
		WindowsFileChooserUI ui = new WindowsFileChooserUI(fc);
		ui.installUI(fc); 
		
		fc.setFileFilter(new FileFilter()
		{
			// ueberschriebene Methoden

			public final boolean accept(File f)
			{
				final String name = f.getName().toLowerCase();

				if (f.isDirectory())
				{
					return true;
				}
				else if (name.endsWith(argEnding))
				{
					return true;
				}
				else
				{
					return false;
				}
			}

			public final String getDescription()
			{
				return argDescription;
			}
		});

		ret = fc.showOpenDialog(AirConfig.getFrame());

		// Path zusammensetzen und zurück geben
		if (ret == JFileChooser.APPROVE_OPTION)
		{
			file = fc.getSelectedFile();
			if (file.isDirectory())
			{
				Tools.setLastDirectory(file);
			} else
			{
				Tools.setLastDirectory(file.getParentFile());
				if (file.getAbsolutePath().toLowerCase().endsWith(".".concat(String.valueOf(argEnding))) == false)
				{
					// .xml anhaengen
					file = new File(file.getAbsolutePath() + ".xml");
				}
			}

			return file;
		}
		
		return null;
	}

	/**
	 * Each key below that is present in the ini file builds its driver from the key's value and
	 * registers it with DeviceVectors in this fixed order. Returns true whether the file is
	 * missing, loads or fails; drivers added before a failure stay registered.
	 */
	public static boolean readDriver()
	{
		File f = new File(fileName);
		if (f.exists())
		{
			try (FileInputStream in = new FileInputStream(f))
			{
				Properties config = new Properties();
				config.load(in);
				
				if (config.getProperty("VORTEX",null)!=null)
					DeviceVectors.addDriver(new MOR_VORTEX(config.getProperty("VORTEX")));
				
				if (config.getProperty("STCBAC3",null)!=null)
					DeviceVectors.addDriver(new TKO_STCBACnet_3(config.getProperty("STCBAC3")));

				if (config.getProperty("STCBAC4",null)!=null)
					DeviceVectors.addDriver(new TKO_STCBACnet_4(config.getProperty("STCBAC4")));
					
				if (config.getProperty("STCBACHub",null)!=null)
					DeviceVectors.addDriver(new TKO_STCBACnet_Hub(config.getProperty("STCBACHub")));
				
				if (config.getProperty("STCDO",null)!=null)
					DeviceVectors.addDriver(new TKO_SRCDO(config.getProperty("STCDO")));
				
				if (config.getProperty("STCMSGSVR",null)!=null)
					DeviceVectors.addDriver(new TKO_MSGSVR(config.getProperty("STCMSGSVR")));
				
				if (config.getProperty("STCMSGSVRUP",null)!=null)
					DeviceVectors.addDriver(new TKO_MSGSVR_SINGLE(config.getProperty("STCMSGSVRUP")));
				
				if (config.getProperty("SRCREPEAT",null)!=null)
					DeviceVectors.addDriver(new TKO_Repeater(config.getProperty("SRCREPEAT")));
				
				if (config.getProperty("THA",null)!=null)
					DeviceVectors.addDriver(new TKO_Thanos(config.getProperty("THA")));
				
				if (config.getProperty("MD15",null)!=null)
					DeviceVectors.addDriver(new KP_MD15(config.getProperty("MD15")));
				
				if (config.getProperty("ML2",null)!=null)
					DeviceVectors.addDriver(new TKO_SRMDS(config.getProperty("ML2")));
				
				if (config.getProperty("ITRV",null)!=null)
					DeviceVectors.addDriver(new TKO_SAB(config.getProperty("ITRV")));
				
				if (config.getProperty("SR06",null)!=null)
					DeviceVectors.addDriver(new TKO_SR06(config.getProperty("SR06")));
				
				if (config.getProperty("SR65DI",null)!=null)
					DeviceVectors.addDriver(new TKO_SR65_DI(config.getProperty("SR65DI")));
				
				if (config.getProperty("SR65LI",null)!=null)
					DeviceVectors.addDriver(new TKO_SR65_LI(config.getProperty("SR65LI")));
				
				if (config.getProperty("SR65T",null)!=null)
					DeviceVectors.addDriver(new TKO_SR65_T(config.getProperty("SR65T")));
				
				if (config.getProperty("SR65RH",null)!=null)
					DeviceVectors.addDriver(new TKO_SR65_TH(config.getProperty("SR65RH")));
				
				if (config.getProperty("JOY",null)!=null)
					DeviceVectors.addDriver(new TKO_Joy(config.getProperty("JOY")));
				
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return true;
	}

	/**
	 * Tries the XML reader first and, when it reports failure, the legacy serialized reader on the
	 * same file; returns false on cancel or when both fail.
	 */
	public static boolean readSensor()
	{
		File f;
		if ((f=getFile(false, "xml","XML File"))!=null)
		{
			File file = f;
			if (TTNTools.readSensorList(f.getAbsolutePath()))
			{
				return true;
			}
			else
			{
				if (deserializeSensorListOld(file))
				{
					return true;
				} 
			}
		}
		return false;
	}
	
	/**
	 * A null sensor saves the whole list from DeviceVectors; otherwise the one sensor is written
	 * as a single-entry list in the same XML format.
	 */
	public static void saveSensor(Sensor argSensor)
	{
		File file;
		if ((file = FileOperations.getFile(true, "xml",	"XML File"))!=null)
		{
			if (argSensor==null)
			{
				FileOperations.serializeSensorList(file, DeviceVectors.getSensorList());
			}
			else
			{
				try
				{
					Sensor sensor = argSensor;
					File file_ = file;
					String filename = file_.getAbsolutePath();
					if (file_.getAbsolutePath().toLowerCase().endsWith(".xml")==false)
						filename+=".xml";
					
					if (sensor instanceof Sensor)
					{
						Vector<Sensor> vector = new Vector<Sensor>();
						vector.add(sensor);
						XMLExport.writeXMLSensor(vector, filename);
					}
					else
					{
						// Write the whole object
						ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(new File(filename)));
			
						os.writeObject(sensor);
						os.close();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					JOptionPane.showMessageDialog(AirConfig.getFrame(), e.toString(), null, JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}
	
	/**
	 * Saves the list the caller passes rather than the one in DeviceVectors; nothing happens on
	 * cancel.
	 */
	public static void saveSensorList(Vector<Sensor> argVec)
	{
		File file;
		if ((file = FileOperations.getFile(true, "xml",	"XML File"))!=null)
			FileOperations.serializeSensorList(file, argVec);
	}
}
