/*
 * Turns sensors, devices, filters and other interface elements into BufferedImages read from the
 * classpath folder "/mif". Most public methods turn a logical key into a file name through the
 * language Properties, then pass that name to loadImageResource. With the cache switch on,
 * loadImageResource hands the name to getImageResourceFromVector, which reads each file once and
 * keeps it in a static map keyed by file name. A missing key or an unreadable file falls back to
 * the file named under "Filenames.Icons.SensorUNK". If that file also fails, callers get null.
 */
package com.lanveza.tools;

import com.lanveza.enocean.Sensor;
import com.lanveza.gui.AirConfig;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import javax.imageio.ImageIO;

public class ImageLoader {
	/**
	 * Cache of decoded images keyed by file name. Failed reads are never stored, so a missing file
	 * is retried and logged on every request.
	 */
	private static HashMap<String, BufferedImage> imageMap;
	/**
	 * Private and never reassigned in this class, so loadImageResource always takes the cached
	 * branch.
	 */
	private static boolean useHashMap = true;
	/**
	 * Read once when the class initializes. Every lookup here maps a logical key such as
	 * "Filenames.Icons.SensorA502" to a file name through this one Properties object.
	 */
	private static Properties language = AirConfig.getLanguage();

	// Initialization.
	static {
		imageMap = new HashMap<String, BufferedImage>();
	}

	/**
	 * A null name, which is what getProperty returns for an absent key, is swapped for the
	 * unknown-sensor file name. Without the cache, a missing resource makes ImageIO.read(null)
	 * throw, and the catch turns that into null.
	 */
	private static BufferedImage loadImageResource(String fname) {
		if (fname == null) {
			fname = language.getProperty("Filenames.Icons.SensorUNK");
		}
		
		if (!useHashMap) {
			try {
				BufferedImage image = ImageIO.read(getResourceStream("mif", fname));
				return image;
			} catch (Exception e) {
				return null;
			}
		} else {
			// The cached path, which also supplies the unknown-icon fallback when a read fails.
			return getImageResourceFromVector(fname);
		}
	}

	/**
	 * The null check is reached only when the "Filenames.Icons.SensorUNK" key itself is absent,
	 * because loadImageResource has already replaced any other null name.
	 */
	private static BufferedImage getImageResourceFromVector(String fname) {
		if (fname == null) {
			return null;
		}

		{
			BufferedImage ret;
			// An absent key and a stored null both lead to a fresh read; ImageIO.read returns null
			// when no reader fits the data.
			if ((ret = imageMap.get(fname)) == null) {
				try {
					// When the resource is missing the stream is null and try-with-resources skips
					// close. ImageIO.read then throws IllegalArgumentException, which the catch
					// below handles.
					try (InputStream in = getResourceStream("mif", fname)) {
						ret = ImageIO.read(in);
					}
				} catch (Exception e) {
					System.out.println("Not found: " + fname);
					// Stops endless recursion: if the unknown icon itself cannot be read, the
					// result is null instead of another fallback attempt.
					if (fname.equals(language.getProperty("Filenames.Icons.SensorUNK"))) {
						return null;
					}
					// The fallback image is cached under its own name only. The failing name stays
					// uncached, so "Not found" is printed on each later request for it.
					ret = loadImageResource(language.getProperty("Filenames.Icons.SensorUNK"));
					return ret;
				}

				// Only names that were read without an exception get here and are cached.
				imageMap.put(fname, ret);

				return ret;
			} else {
				return ret;
			}
		}
	}

	/**
	 * Builds an absolute classpath path, for example ("mif", "valve.png") becomes
	 * "/mif/valve.png". The leading slash resolves it from the classpath root rather than this
	 * class's package; null comes back when nothing is there.
	 */
	private static InputStream getResourceStream(String pkname, String fname) {
		String resname = "/" + pkname + "/" + fname;

		return ImageLoader.class.getResourceAsStream(resname);
	}

	/**
	 * Looks for an icon in four stages: an exact profile match, then profile prefixes, then the
	 * org value, then the unknown icon. The order matters because exact cases such as "A5-20-01"
	 * must return before the broader "A5-20" prefix would catch them. The sensor and its profile
	 * must be non-null.
	 */
	public static BufferedImage getIcon(Sensor argSensor) {

		String argProfile = argSensor.getProfile();
		int argSensorType = argSensor.getSensorType();

		// A String switch compares with equals, and a null profile throws NullPointerException
		// here.
		switch (argProfile) {
			case "A5-20-01":
			case "A5-20-06":
				// Icons depending on the channel
				if (argSensor.isOutput()) {
					return loadImageResource(language.getProperty("Filenames.Icons.SensorValve2"));
				}

				return loadImageResource(language.getProperty("Filenames.Icons.SensorValve1"));
			case "A5-30-01":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorLeakage"));
			case "A5-38-05":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorA53805"));
			case "A5-38-07":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorA53807"));
			case "A5-38-08":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorDimmer"));
			case "A5-38-09":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorA53809"));

			case "F6-02-01":
				// The sensor type picks a rocker or toggle variant. For example, type 3 gives the
				// B0 toggle, and any type outside 0..5 gives the default icon.
				switch (argSensorType) {
					case 0:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorRocker_A_EUR"));
					case 1:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorRocker_B_EUR"));
					case 2:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorToggle_B1_EUR"));
					case 3:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorToggle_B0_EUR"));
					case 4:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorToggle_A1_EUR"));
					case 5:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorToggle_A0_EUR"));
					default:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorDefault"));
				}
			case "F6-02-02":
				// Same layout as F6-02-01, but the keys select the US variants.
				switch (argSensorType) {
					case 0:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorRocker_A_US"));
					case 1:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorRocker_B_US"));
					case 2:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorToggle_B1_US"));
					case 3:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorToggle_B0_US"));
					case 4:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorToggle_A1_US"));
					case 5:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorToggle_A0_US"));
					default:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorDefault"));
				}
			case "F6-02-03":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorSwitch_Type3"));

			case "F6-02-04":
				switch (argSensorType) {
					case 0:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorRocker_A_ERP2"));
					case 1:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorRocker_B_ERP2"));
					default:
						// Types other than 0 and 1 share the ERP4 icon used by the F6-03 profiles
						// below.
						return loadImageResource(language.getProperty("Filenames.Icons.SensorRockerERP4"));
				}
			case "F6-03-01":
			case "F6-03-02":
			case "F6-03-03":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorRockerERP4"));
			case "F6-04-01":
			case "F6-04-02":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorKeyCard"));
			case "F6-05-00":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorWind"));
			case "F6-05-01":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorLeakage"));
			case "F6-05-02":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorSmoke"));
			case "F6-10-00":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorHandle"));
			case "F6-10-01":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorHandle"));
			case "F6-01-01":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorRockerButton"));
			case "D1-02-01":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorThanos"));
			case "D1-02-02":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorThanosR"));
			case "D5-00-01":
				// Type 0 gives the D5 icon and types 1..3 give the three door icons; anything else
				// gives the default icon.
				switch (argSensorType) {
					case 0:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorD5"));
					case 1:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorDoor1"));
					case 2:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorDoor2"));
					case 3:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorDoor3"));
					default:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorDefault"));
				}
			case "FF-FF-00":
				// Any type above 5 gives the SR06 icon, the same one the D2-11 group uses.
				switch (argSensorType) {
					case 0:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorSoftware"));
					case 1:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorSoftware_HeatLimit"));
					case 2:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorSoftware_CoolLimit"));
					case 3:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorSoftware_Comfort"));
					case 4:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorSoftware_UpLimit"));
					case 5:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorSoftware_DownLimit"));
					default:
						return loadImageResource(language.getProperty("Filenames.Icons.SensorSR06"));
				}
			case "FF-00-01":
				// These three cases pass literal file names straight to loadImageResource and skip
				// the language lookup.
				return loadImageResource("tko_sen_px.png");
			case "D1-50-01":
				return loadImageResource("tko_sen_wai.png");
			case "LORA":
				return loadImageResource("tko_sen_lora.png");
			
			case "D2-11-01":
			case "D2-11-02":
			case "D2-11-03":
			case "D2-11-04":
			case "D2-11-05":
			case "D2-11-06":
			case "D2-11-07":
			case "D2-11-08":
			case "D2-FE-FE":
				// All listed D2-11 profiles and D2-FE-FE share the SR06 icon.
				return loadImageResource(language.getProperty("Filenames.Icons.SensorSR06"));
			case "D2-11-10":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorJoy"));
			case "D2-14-41":
			case "D2-14-59":
				return loadImageResource("tko_sen_temphum.png");
			case "D2-29-08":
			case "D2-29-09":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorRPW"));
			case "D2-29-01":
			case "D2-29-10":
			case "D2-29-13":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorMEStstat"));
			case "D2-29-02":
				return loadImageResource(language.getProperty("Filenames.Icons.Sensor13Board"));
			case "D2-29-03":
				return loadImageResource(language.getProperty("Filenames.Icons.Sensor3Channel"));
			case "D2-29-04":
				return loadImageResource(language.getProperty("Filenames.Icons.Sensor10Channel"));
			case "D2-29-05":
				return loadImageResource(language.getProperty("Filenames.Icons.Sensor14Board"));
			case "D2-29-06":
			case "D2-29-07":
			case "D2-29-0F":
				switch (argSensorType) {
					// 0x01 is type 1; every other type, including 0, gets the ".0" variant.
					case 0x01:
						return loadImageResource(language.getProperty("Filenames.Icons.Sensor2906_7.1"));
					default:
						return loadImageResource(language.getProperty("Filenames.Icons.Sensor2906_7.0"));
				}
			case "D2-29-0A":
				return loadImageResource(language.getProperty("Filenames.Icons.Sensor290A.0"));
			case "D2-29-0E":
				// D2-29-0A always gets the ".0" icon, while D2-29-0E switches to ".1" for type 1.
				switch (argSensorType) {
					case 0x01:
						return loadImageResource(language.getProperty("Filenames.Icons.Sensor290A.1"));
					default:
						return loadImageResource(language.getProperty("Filenames.Icons.Sensor290A.0"));
				}
			case "D2-29-11":
				return loadImageResource(language.getProperty("Filenames.Icons.Sensor2911.0"));
			case "D2-29-12":
			case "D2-29-15":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorCUBE"));
			case "D2-32-00":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorD232.0"));
			case "D2-32-01":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorD232.1"));
			case "D2-32-02":
				return loadImageResource(language.getProperty("Filenames.Icons.SensorD232.2"));
		}

		// Generic icons
		if (argProfile.startsWith("A5-02")) {
			// Its a temperature sensor
			switch (argSensorType) {
				// Type 0 and any type above 5 both give the A502 icon.
				case 0:
					return loadImageResource(language.getProperty("Filenames.Icons.SensorA502"));
				case 1:
					return loadImageResource(language.getProperty("Filenames.Icons.SensorPipe"));
				case 2:
					return loadImageResource(language.getProperty("Filenames.Icons.SensorTemp_C_O"));
				case 3:
					return loadImageResource(language.getProperty("Filenames.Icons.SensorRetAir"));
				case 4:
					return loadImageResource(language.getProperty("Filenames.Icons.SensorSupAir"));
				case 5:
					return loadImageResource(language.getProperty("Filenames.Icons.SensorOutdoor"));
				default:
					return loadImageResource(language.getProperty("Filenames.Icons.SensorA502"));
			}
		}

		// Only type 2 gets the combined temperature and humidity icon; every other type gets the
		// A504 icon.
		if (argProfile.startsWith("A5-04")) {
			switch (argSensorType) {
				case 2:
					return loadImageResource(language.getProperty("Filenames.Icons.SensorTempHum_C_O"));
				default:
					return loadImageResource(language.getProperty("Filenames.Icons.SensorA504"));
			}
		}

		if (argProfile.startsWith("A5-05")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorA505"));
		}

		if (argProfile.startsWith("A5-06")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorA506"));
		}
		
		if (argProfile.startsWith("A5-07")) {
			// Same value as argSensorType, read again; type 0 selects the CO icon.
			if (argSensor.getSensorType() == 0)
				return loadImageResource(language.getProperty("Filenames.Icons.SensorA507CO"));
			else
				return loadImageResource(language.getProperty("Filenames.Icons.SensorA507"));
		}

		if (argProfile.startsWith("A5-08")) {
			switch (argSensorType) {
				case 2:
					return loadImageResource(language.getProperty("Filenames.Icons.SensorMulti_C_O"));
				default:
					return loadImageResource(language.getProperty("Filenames.Icons.SensorA508"));
			}
		}

		if (argProfile.startsWith("A5-09")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorA509"));
		}

		if (argProfile.startsWith("A5-10")) {
			// For example, type 12 gives the multi icon and type 7 falls to the A510 icon.
			switch (argSensorType) {
				case 2:
					return loadImageResource(language.getProperty("Filenames.Icons.SensorRoomOP_C_O"));
				case 12:
					return loadImageResource(language.getProperty("Filenames.Icons.SensorMulti"));
				default:
					return loadImageResource(language.getProperty("Filenames.Icons.SensorA510"));
			}

		}

		if (argProfile.startsWith("A5-11")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorA511"));
		}

		if (argProfile.startsWith("A5-12")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorA512"));
		}

		if (argProfile.startsWith("A5-13")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorA513"));
		}
		
		// Reached only by A5-20 profiles not listed above, for example "A5-20-02"; "A5-20-01" and
		// "A5-20-06" have already returned.
		if (argProfile.startsWith("A5-20")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorA520"));
		}
		if (argProfile.startsWith("A5-30")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorA530"));
		}
		if (argProfile.startsWith("A5-37")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorA537"));
		}
		// Catches A5-38 profiles other than -05, -07, -08 and -09, which the switch handled.
		if (argProfile.startsWith("A5-38")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorA538"));
		}
		// Must come before the plain "D2" test, which would otherwise catch every D2-10 profile.
		if (argProfile.startsWith("D2-10")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorRBW"));
		}
		// Catches every D2 profile not matched above, for example "D2-29-14" or "D2-33-00".
		if (argProfile.startsWith("D2")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorVLD"));
		}
		// Matches any profile that begins with "D1-30-1", for example "D1-30-12". The next four
		// tests split the D1-30 range by the digit that follows in the same way.
		if (argProfile.startsWith("D1-30-1")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorBQS"));
		}
		if (argProfile.startsWith("D1-30-2")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorBQR"));
		}
		if (argProfile.startsWith("D1-30-3")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorBFP"));
		}
		if (argProfile.startsWith("D1-30-4")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorBB"));
		}
		if (argProfile.startsWith("D1-30-5")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorBWAI"));
		}
		// Remaining D1 profiles, except D1-02-01, D1-02-02 and D1-50-01, which the exact cases
		// returned.
		if (argProfile.startsWith("D1")) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorMSC"));
		}

		// Generic icons
		switch (argSensor.getOrgByte()) {
			// Used only when no profile rule matched. The cases hold values 165..246, for example
			// 0xD1 = 209, so only an unsigned org value can match.
			case 0xD1:
				return loadImageResource(language.getProperty("Filenames.Icons.SensorMSC"));
			case 0xD2:
				return loadImageResource(language.getProperty("Filenames.Icons.SensorVLD"));
			case 0xD4:
				return loadImageResource(language.getProperty("Filenames.Icons.SensorUTE"));
			case 0xF6:
				return loadImageResource(language.getProperty("Filenames.Icons.SensorRPS"));
			case 0xA5:
				return loadImageResource(language.getProperty("Filenames.Icons.Sensor4BS"));
			case 0xD5:
				return loadImageResource(language.getProperty("Filenames.Icons.Sensor1BS"));
		}

		// A null result here means even the unknown icon could not be read.
		return loadImageResource(language.getProperty("Filenames.Icons.SensorUNK"));
	}

	public static BufferedImage getUndefinedIcon() {
		return loadImageResource(language.getProperty("Filenames.Icons.SensorUndefined"));
	}

	public static BufferedImage getHDDIcon() {
		return loadImageResource(language.getProperty("Filenames.Icons.btn_HDD"));
	}

	/**
	 * Builds a property key from its arguments. For example, type 3, application 2, real device
	 * and locked give "Filenames.Icons.3.device.2.locked", while a driver gives
	 * "Filenames.Icons.3.driver". A negative application leaves out its segment.
	 */
	public static BufferedImage getDeviceIcon(int argDeviceType, int argApplication, boolean realDevice,
			boolean isLocked) {
		try {
			String icon = "Filenames.Icons." + argDeviceType;
			if (realDevice) {
				icon += ".device";
				if (argApplication >= 0) {
					icon += "." + argApplication;
				}
				if (isLocked) {
					icon += ".locked";
				}
			} else {
				icon += ".driver";
			}

			BufferedImage image;
			// An absent key already resolves to the unknown icon inside loadImageResource, so this
			// test fails only when that icon is unreadable too.
			if ((image = loadImageResource(language.getProperty(icon))) != null)
				return image;
			// Tries the unknown icon once more, which in that case most likely yields null again.
			return loadImageResource(language.getProperty("Filenames.Icons.SensorUNK"));
		} catch (Exception e) {
			return loadImageResource(language.getProperty("Filenames.Icons.SensorUNK"));
		}
	}

	/**
	 * Takes a file name under "/mif", not a property key; a null name gets the unknown icon.
	 */
	public static BufferedImage getIcon(String argFilename) {
		return loadImageResource(argFilename);
	}

	public static BufferedImage getSoftwareIcon() {
		return loadImageResource(language.getProperty("Filenames.Icons.OEMSoftwareIcon"));
	}

	// Selection 1:Source, 2:Signal Strength, 3:RORG, 4:Destination
	// Matching kind -64:apply, anything else:block
	public static BufferedImage getFilterIcon(byte type, byte kind) {
		// A type outside 1..4 returns null with no unknown-icon fallback. Any kind other than -64
		// chooses the block icon.
		switch (type) {
			case 1:
				if (kind == -64) {
					return loadImageResource(language.getProperty("Filenames.Icons.FilterSource.Apply"));
				} else {
					return loadImageResource(language.getProperty("Filenames.Icons.FilterSource.Block"));
				}
			case 2:
				if (kind == -64) {
					return loadImageResource(language.getProperty("Filenames.Icons.FilterSignalStrength.Apply"));
				} else {
					return loadImageResource(language.getProperty("Filenames.Icons.FilterSignalStrength.Block"));
				}
			case 3:
				if (kind == -64) {
					return loadImageResource(language.getProperty("Filenames.Icons.FilterRORG.Apply"));
				} else {
					return loadImageResource(language.getProperty("Filenames.Icons.FilterRORG.Block"));
				}
			case 4:
				if (kind == -64) {
					return loadImageResource(language.getProperty("Filenames.Icons.FilterDestination.Apply"));
				} else {
					return loadImageResource(language.getProperty("Filenames.Icons.FilterDestination.Block"));
				}

		}
		// Reached only for a type outside 1..4.
		return null;
	}

	/**
	 * Takes a property key; a key missing from the language file resolves to the unknown-sensor
	 * icon.
	 */
	public static BufferedImage getImage(String argStr) {
		return loadImageResource(language.getProperty(argStr));
	}

}
