/*
 * Holds the application's settings as public static fields that the rest of the program reads and
 * assigns directly. readConfiguration loads them from settings.ini in the user's home airConfig
 * folder, and writeConfiguration saves a subset back as a Java properties file. When no file
 * exists yet, readConfiguration writes the current defaults instead, adjusted when the OEM id is
 * 8. It also owns the user-interface texts. setLanguage picks a language jar under ./languages by
 * code or by system locale and loads its language.properties into the shared language table. If
 * that fails, it falls back to the bundled /language.properties. After either load, initLocale
 * makes the language's locale the JVM and Swing default, and getLanguage loads the bundled table
 * on first use if nothing was loaded before.
 */
package com.lanveza.tools;

import com.lanveza.gui.AirConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.JComponent;

/**
 * Final, with only static members, so every setting is one process-wide value shared by all
 * callers.
 */
public final class Settings
{
    // Refresh delay default
    public static int GUI_REFRESH_DELAY = 50;
    
    // advanced view
    public static boolean isAdvanced = false;

    
    // Override standard popup-messages
    public static boolean SHOW_OVERWRITE_WARNING = true;
    /**
     * Both popup switches are saved to and read from settings.ini, and both fall back to true when
     * their key is missing.
     */
    public static boolean SHOW_READ_CONFIG_MESSAGE = true;
    
    // Maximum RSSI values
    public static int MAX_SENSOR_RSSI = 100;
    /**
     * Read from settings.ini with a fallback of 100, the same as these initial values.
     */
    public static int MAX_SMARTDEVICE_RSSI = 100;

    /**
     * Kept in settings.ini as SR06_SMARTACK_DELAY, with a fallback of 200.
     */
    public static int SR06_SMARTACK_DELAY = 200;
    
    // BacNet ID
    public static int BACNET_ID = 8;
    
    // BacNet Port
    public static int BACNET_PORT = 47808;
    
    // BacNet local bind address (0.0.0.0 = every interface)
    public static String BACNET_BIND_ADDRESS = "0.0.0.0";
    
    // eBox mesh status and find-sensor requests (UDP): target address and port
    public static String EBOX_UDP_ADDRESS = "255.255.255.255";
    // IP address an eBox is tried at over Ethernet before it has told its own
    public static String EBOX_IP = "192.168.168.168";
    /**
     * Saved together with EBOX_UDP_ADDRESS and EBOX_IP; all three fall back to these same initial
     * values when a key is missing.
     */
    public static int EBOX_UDP_PORT = 44465;
    
    /**
     * The BBMD fields are private and no method here exposes them, so within this class they are
     * only loaded from and saved to settings.ini.
     */
    private static boolean BBMD_ACTIVE = false;
    /**
     * The four BBMD_IP_B fields are stored as separate keys; a file without them yields 192, 168,
     * 1 and 0 rather than the zeros set here.
     */
    private static int BBMD_IP_B0 = 0;
    private static int BBMD_IP_B1 = 0;
    private static int BBMD_IP_B2 = 0;
    private static int BBMD_IP_B3 = 0;
    private static int BBMD_PORT = 47808;
    private static int BBMD_TTL = 60;
    
    /**
     * KEY1 to KEY3 are plain integers kept in settings.ini under the same names, with fallback 0;
     * the database login below is decrypted with key, not with these.
     */
    public static int KEY1 = 0;
    public static int KEY2 = 0;
    public static int KEY3 = 0;
    /**
     * Static initializers run in the order written, so this must stay above DB_USERNAME and
     * DB_PASSWORD, which pass it to Tools.decrypt.
     */
    private static String key = "<DECRYPTION_KEY>";
    
    // Debug
    public static boolean DEBUG = true;

    // Internal
    public static boolean INTERNAL = false;

    // Radio available
    public static boolean RADIO = true;
    
    // SR06 config send amount
    public static int SENSOR_CONFIG_SEND_AMOUNT = 80;
    /**
     * Stored alongside SENSOR_CONFIG_SEND_AMOUNT; when these keys are absent, readConfiguration
     * uses 10, 0 and 0, not the initial 80, 1 and 0.
     */
    public static int SENSOR_CONFIG_SEND_SLEEP_INIT = 1;
    public static int SENSOR_CONFIG_SEND_SLEEP_REPEAT = 0;
    
    // Serialport name
    public static String COMPORT = null;
    
    // Network id
    public static int NETWORK = 0;
    
    // XML versions
    public static String versionXML;
    public static int versionXML_Int;
    public static int APP_VERSION = 0;
    
    // Language
    private static Locale locale;
    /**
     * Shared table of user-interface texts, replaced as a whole by setLanguage or
     * setDefaultLanguage; it stays null until one of them runs, which getLanguage handles.
     */
    private static Properties language;

    // Path to ini-File
    private static String fileName = System.getProperty("user.home") + "/airConfig/settings.ini";
    
    /**
     * Language code used by setLanguage: -1 follows the JVM default locale, 0 and 1 mean English,
     * 2 German, 3 Italian, 4 Spanish and 5 French; any other value ends up with English.
     */
    public static int GUI_LANGUAGE = -1;
    /**
     * Jar URLs whose trailing !/ addresses the jar root; setLanguage reads the language.properties
     * entry from the chosen one.
     */
    private static String english = "jar:file:./languages/english.jar!/";
    private static String german = "jar:file:./languages/german.jar!/";
    private static String italian = "jar:file:./languages/italian.jar!/";
    private static String french = "jar:file:./languages/french.jar!/";
    private static String spanish = "jar:file:./languages/spanish.jar!/";
    
    // RSSI color thresholds
    public static int rssiTresholdYellow = 75;
    /**
     * The RSSI color and bar thresholds are not saved to settings.ini, so they keep these values
     * unless other code assigns them.
     */
    public static int rssiTresholdRed = 80;
    
    // RSSI bar thresholds
    public static int rssi0Bar = 80;
    /**
     * Bar limits drop by 6 from one bar count to the next, from 80 down to 56.
     */
    public static int rssi1Bar = 74;
    public static int rssi2Bar = 68;
    public static int rssi3Bar = 62;
    public static int rssi4Bar = 56;
    
    // datatabase login/password
    public static final String DB_USERNAME = Tools.decrypt("X4G7pkZDdJTsUygvflDl+A==",key);
    /**
     * Both values are decrypted once, when the class loads, and are never taken from settings.ini.
     */
    public static final String DB_PASSWORD = Tools.decrypt("+JpUKM/dPMzMc5lgA0s8Sd==",key);
    
    // Send data to the cloud
    public static boolean CLOUD = true;
    
    // STC3/STC4 firmware versions
    public static int stc3Version = 0;
    /**
     * The firmware version fields start at 0 or n/a and are neither read from nor written to
     * settings.ini.
     */
    public static int stc4Version = 0;
    public static String stc4VersionStr = "n/a";
    
    // eBox available firmware files version
    public static int eBox3XMLVersion = 0;
    public static int stc4XMLVersion = 0;
    public static String stc4XMLVersionStr = "n/a";
    
    /**
     * These stay empty unless readConfiguration fills eBoxFW3File or eBoxFW4File because
     * settings.ini holds forceSTC3FW or forceSTC4FW.
     */
    public static String eBoxFW3File = "";
    public static String eBoxFW4File = "";
    public static String eBoxXMLFile = "";
    public static String stc4XMLFile = "";
    
    // Force FW file for update
    public static String forceSTC3Fw = null;
    /**
     * Null unless settings.ini names a file; writeConfiguration does not write these keys back.
     */
    public static String forceSTC4Fw = null;
    
    // Amount of channels
    public static int AMOUNT_CHANNELS = 1;
    
    // default project folder
    public static String projectFolder = System.getProperty("user.home") + "/airConfig/projects";
    /**
     * projectFolder is saved as ProjectFolder and falls back to the same home-relative path;
     * selectedProject is not stored.
     */
    public static String selectedProject = null;
    
    // TTN keys and config
    public static boolean ttn_save_enc = false;
    /**
     * Of the cloud settings, only helium_endpoint and helium_token are saved to settings.ini; the
     * TTN, Datacake and other Helium fields live only in memory.
     */
    public static boolean dc_save_enc = false;
    public static String ttn_server = "";
    public static String ttn_network_server = "";
    public static String ttn_app_server = "";
    public static String ttn_join_server = "";
    public static String ttn_api_key = "";
    public static String ttn_app = "";
    public static String ttn_freq = "";
    public static String ttn_ver = "1.0.3";
    public static String ttn_phy = "1.0.3-a";
    
    // Helium keys
    public static String helium_app_eui;
    public static String helium_app_key;
    public static String helium_endpoint = "";
    /**
     * Must not be null when writeConfiguration runs, because Properties refuses null values; the
     * empty-string defaults here and in readConfiguration keep that true.
     */
    public static String helium_token = "";
    
    // Datacake key
    public static String datacake_api_key;
    public static String datacake_workspace_id;
    public static String datacake_plancode;
    
    /**
     * Saved and read as FAHRENHEIT; on first start it is also forced to true when the OEM id is 8.
     */
    public static boolean FAHRENHEIT = false;
    
    // color settings for sensor input/output field stc4
    public static int stc4SensorInput_R = 213;
    /**
     * Red, green and blue parts of the STC4 sensor input field color, kept in settings.ini as
     * STC4_SEN_IN_R, _G and _B with these same fallbacks.
     */
    public static int stc4SensorInput_G = 234;
    public static int stc4SensorInput_B = 255;
    
    /**
     * Same for the output field color, stored under the STC4_SEN_OUT keys.
     */
    public static int stc4SensorOutput_R = 228;
    public static int stc4SensorOutput_G = 228;
    public static int stc4SensorOutput_B = 197;

    /**
     * Read settings file to setting constants
     */
    public static void readConfiguration()
    {
        // Only existence is checked; an existing file that cannot be opened takes the read path
        // and ends in the catch below.
        File f = new File(fileName);
        
        // File exists, so read the settings
        if (f.exists())
        {
            try
            {
                Properties config = new Properties();
                // try-with-resources closes the stream even when load throws.
                try (FileInputStream in = new FileInputStream(f))
                {
                    config.load(in);
                }
                // Each getProperty fallback applies only to a missing key, and some differ from
                // the field's initial value: GUI_REFRESH_DELAY reads 70 against its initial 50,
                // and DEBUG reads false against true. A number that is present but malformed makes
                // parseInt throw, which stops reading at that key.
                FAHRENHEIT = Boolean.parseBoolean(config.getProperty("FAHRENHEIT","false"));
                GUI_LANGUAGE = Integer.parseInt(config.getProperty("LANGUAGE","-1"));
                SHOW_OVERWRITE_WARNING = Boolean.parseBoolean(config.getProperty("SHOW_OVERWRITE_WARNING","true"));
                SHOW_READ_CONFIG_MESSAGE = Boolean.parseBoolean(config.getProperty("SHOW_READ_CONFIG_MESSAGE","true"));
                GUI_REFRESH_DELAY = Integer.parseInt(config.getProperty("GUI_REFRESH_DELAY","70"));
                MAX_SENSOR_RSSI = Integer.parseInt(config.getProperty("MAX_SENSOR_RSSI","100"));
                MAX_SMARTDEVICE_RSSI = Integer.parseInt(config.getProperty("MAX_SMARTDEVICE_RSSI","100"));
                BACNET_ID = Integer.parseInt(config.getProperty("BACNET_ID","8"));
                BACNET_PORT = Integer.parseInt(config.getProperty("BACNET_PORT","47808"));
                BACNET_BIND_ADDRESS = config.getProperty("BACNET_BIND_ADDRESS","0.0.0.0");
                EBOX_UDP_ADDRESS = config.getProperty("EBOX_UDP_ADDRESS","255.255.255.255");
                EBOX_IP = config.getProperty("EBOX_IP","192.168.168.168");
                EBOX_UDP_PORT = Integer.parseInt(config.getProperty("EBOX_UDP_PORT","44465"));
                BBMD_ACTIVE = Boolean.parseBoolean(config.getProperty("BBMD_ACTIVE","false"));
                BBMD_IP_B0 = Integer.parseInt(config.getProperty("BBMD_IP_B0","192"));
                BBMD_IP_B1 = Integer.parseInt(config.getProperty("BBMD_IP_B1","168"));
                BBMD_IP_B2 = Integer.parseInt(config.getProperty("BBMD_IP_B2","1"));
                BBMD_IP_B3 = Integer.parseInt(config.getProperty("BBMD_IP_B3","0"));
                BBMD_PORT = Integer.parseInt(config.getProperty("BBMD_PORT","47808"));
                BBMD_TTL = Integer.parseInt(config.getProperty("BBMD_TTL","60"));
                SENSOR_CONFIG_SEND_AMOUNT = Integer.parseInt(config.getProperty("SENSOR_CONFIG_SEND_AMOUNT","10"));
                SENSOR_CONFIG_SEND_SLEEP_INIT = Integer.parseInt(config.getProperty("SENSOR_CONFIG_SEND_SLEEP_INIT","0"));
                SENSOR_CONFIG_SEND_SLEEP_REPEAT = Integer.parseInt(config.getProperty("SENSOR_CONFIG_SEND_SLEEP_REPEAT","0"));
                KEY1 = Integer.parseInt(config.getProperty("KEY1","0"));
                KEY2 = Integer.parseInt(config.getProperty("KEY2","0"));
                KEY3 = Integer.parseInt(config.getProperty("KEY3","0"));
                SR06_SMARTACK_DELAY = Integer.parseInt(config.getProperty("SR06_SMARTACK_DELAY","200"));
                // Keys must match writeConfiguration exactly, including the lowercase advanced and
                // the mixed-case COMPort and ProjectFolder.
                isAdvanced = Boolean.parseBoolean((config.getProperty("advanced", "false")));
                DEBUG = Boolean.parseBoolean((config.getProperty("DEBUG", "false")));
                RADIO = Boolean.parseBoolean((config.getProperty("RADIO", "true")));
                CLOUD = Boolean.parseBoolean((config.getProperty("CLOUD", "false")));
                // There is no fallback here, so a file without COMPort sets COMPORT back to null.
                COMPORT = config.getProperty("COMPort");
                NETWORK = Integer.parseInt((config.getProperty("NETWORK", "0")));
                helium_endpoint = config.getProperty("HELIUM_ENDPOINT", "");
                helium_token = config.getProperty("HELIUM_TOKEN", "");
                projectFolder = config.getProperty("ProjectFolder", System.getProperty("user.home") + "/airConfig/projects");
                // tkO_Internal is written only while INTERNAL is true, so an absent key means
                // false.
                INTERNAL = Boolean.parseBoolean((config.getProperty("tkO_Internal", "false")));
                forceSTC3Fw = config.getProperty("forceSTC3FW", null);
                forceSTC4Fw = config.getProperty("forceSTC4FW", null);
                
                // The forced name is appended as given to the home airConfig folder, so
                // forceSTC3FW=fw3.bin yields the home path plus /airConfig/fw3.bin.
                if(forceSTC3Fw != null)
                {
                    eBoxFW3File = Paths.get(System.getProperty("user.home") + "/airConfig").toString() + "/" + forceSTC3Fw;
                }
                
                if(forceSTC4Fw != null)
                {
                    eBoxFW4File = Paths.get(System.getProperty("user.home") + "/airConfig").toString() + "/" + forceSTC4Fw;
                }
                
                stc4SensorInput_R = Integer.parseInt((config.getProperty("STC4_SEN_IN_R", "213")));
                stc4SensorInput_G = Integer.parseInt((config.getProperty("STC4_SEN_IN_G", "234")));
                stc4SensorInput_B = Integer.parseInt((config.getProperty("STC4_SEN_IN_B", "255")));
                stc4SensorOutput_R = Integer.parseInt((config.getProperty("STC4_SEN_OUT_R", "228")));
                stc4SensorOutput_G = Integer.parseInt((config.getProperty("STC4_SEN_OUT_G", "228")));
                stc4SensorOutput_B = Integer.parseInt((config.getProperty("STC4_SEN_OUT_B", "197")));
            }
            catch (Exception e)
            {
            	// unreadable file or invalid value: settings not read yet keep their current values
            }
            
            // Set configured language
            setLanguage(GUI_LANGUAGE);
            
            // Returning here skips the first-start branch; the language was applied just above
            // whether or not reading succeeded.
            return;
        }
        // File does not exist, so save the standard settings
        else
        {
        	// set language based on the OEM id
        	if (AirConfig.oemID==8)
        	{
        		// Code 0 selects English explicitly, unlike -1, which follows the system locale;
        		// isAdvanced and FAHRENHEIT are set before writeConfiguration so that the new file
        		// stores them.
        		setLanguage(0);
        		isAdvanced = true;
        		FAHRENHEIT = true;
        	}
        	else
        	{
        		// -1 lets setLanguage choose from the JVM default locale. Either call stores the
        		// code in GUI_LANGUAGE before writeConfiguration saves it, and the language is
        		// applied a second time after the write.
        		setLanguage(-1);
        	}

        	// Create program directory
        	File settingPath = new File(System.getProperty("user.home") + "/airConfig");
            if (!settingPath.exists())
            {
            	// mkdir creates only this last folder; if it fails, writing settings.ini fails too
            	// and the exception is only printed.
            	settingPath.mkdir();
            }
            
            // create a new setting-file
            writeConfiguration();
            
            // And set language
            setLanguage(GUI_LANGUAGE);
            
            return;
        }
    }
    
    public static void setXMLVersion(String argVersion)
    {
        int tempInt = 0;
        String version;
        versionXML = argVersion;
        // Reset before adding, so a second call does not build on the previous value.
        versionXML_Int = 0;
        version = versionXML;
        
        // get major way
        tempInt = Integer.parseInt(version.substring(0, version.indexOf('.')));
        // Drops the parsed part and its dot, so the next step again reads up to the first dot.
        version = version.substring(version.indexOf('.') + 1);
        versionXML_Int += (tempInt * 1000000);
        
        // get major revision
        tempInt = Integer.parseInt(version.substring(0, version.indexOf('.')));
        version = version.substring(version.indexOf('.') + 1);
        versionXML_Int += (tempInt * 10000);
        
        // get minor way
        tempInt = Integer.parseInt(version.substring(0, version.indexOf('.')));
        version = version.substring(version.indexOf('.') + 1);
        versionXML_Int += (tempInt * 100);
        
        // get minor revision
        tempInt = Integer.parseInt(version);
        // Everything after the third dot is parsed whole, so a fifth part, as in 1.2.3.4.5, makes
        // parseInt throw.
        versionXML_Int += tempInt;
        
    }
    
    /**
     * Load the standard language bundled with the application
     */
    private static void setDefaultLanguage()
    {
        // Reads from the classpath root, independent of the ./languages jars, and replaces
        // whatever table was loaded before.
        InputStream inputStream = Settings.class.getResourceAsStream("/language.properties");
        language = new Properties();
        try
        {
            language.load(inputStream);
            inputStream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
        // Init system messages
        initLocale();
    }

    /**
     * Init the system messages with the current language
     */
    private static void initLocale()
    {
        // Builds the locale from the Language and Country entries of the loaded table. Because
        // setLanguage's -1 case reads Locale.getDefault, later -1 calls follow this locale rather
        // than the operating system's.
        locale = new Locale(getLanguage().getProperty("Language"), getLanguage().getProperty("Country"));
        Locale.setDefault(locale);
        JComponent.setDefaultLocale(locale);
    }
    
    /**
     * @return the language
     */
    public static Properties getLanguage()
    {
        // The first call before any setLanguage loads the bundled table; initLocale's own calls
        // come after language is set, so they never recurse.
        if (language == null)
        {
            setDefaultLanguage();
        }
        return language;
    }
    
    /**
     * Write the settings to a file
     */
    public static void writeConfiguration()
    {
        // Set configuration-content
        Properties prop = new Properties();
        // Builds a fresh table, so the rewritten file holds only the keys set here; forceSTC3FW
        // and forceSTC4FW, and tkO_Internal while false, disappear after a save.
        prop.setProperty("FAHRENHEIT", Boolean.toString(FAHRENHEIT));
        prop.setProperty("LANGUAGE", Integer.toString(GUI_LANGUAGE));
        prop.setProperty("MAX_SENSOR_RSSI", Integer.toString(MAX_SENSOR_RSSI));
        prop.setProperty("MAX_SMARTDEVICE_RSSI", Integer.toString(MAX_SMARTDEVICE_RSSI));
        prop.setProperty("SHOW_OVERWRITE_WARNING", Boolean.toString(SHOW_OVERWRITE_WARNING));
        prop.setProperty("SHOW_READ_CONFIG_MESSAGE", Boolean.toString(SHOW_READ_CONFIG_MESSAGE));
        prop.setProperty("GUI_REFRESH_DELAY", Integer.toString(GUI_REFRESH_DELAY));
        prop.setProperty("BACNET_ID", Integer.toString(BACNET_ID));
        prop.setProperty("BACNET_PORT", Integer.toString(BACNET_PORT));
        prop.setProperty("BACNET_BIND_ADDRESS", BACNET_BIND_ADDRESS);
        prop.setProperty("EBOX_UDP_ADDRESS", EBOX_UDP_ADDRESS);
        prop.setProperty("EBOX_IP", EBOX_IP);
        prop.setProperty("EBOX_UDP_PORT", Integer.toString(EBOX_UDP_PORT));
        prop.setProperty("BBMD_ACTIVE", Boolean.toString(BBMD_ACTIVE));
        prop.setProperty("BBMD_IP_B0", Integer.toString(BBMD_IP_B0));
        prop.setProperty("BBMD_IP_B1", Integer.toString(BBMD_IP_B1));
        prop.setProperty("BBMD_IP_B2", Integer.toString(BBMD_IP_B2));
        prop.setProperty("BBMD_IP_B3", Integer.toString(BBMD_IP_B3));
        prop.setProperty("BBMD_PORT", Integer.toString(BBMD_PORT));
        prop.setProperty("BBMD_TTL", Integer.toString(BBMD_TTL));
        prop.setProperty("SENSOR_CONFIG_SEND_AMOUNT", Integer.toString(SENSOR_CONFIG_SEND_AMOUNT));
        prop.setProperty("SENSOR_CONFIG_SEND_SLEEP_INIT", Integer.toString(SENSOR_CONFIG_SEND_SLEEP_INIT));
        prop.setProperty("SENSOR_CONFIG_SEND_SLEEP_REPEAT", Integer.toString(SENSOR_CONFIG_SEND_SLEEP_REPEAT));
        prop.setProperty("SR06_SMARTACK_DELAY", Integer.toString(SR06_SMARTACK_DELAY));
        prop.setProperty("CLOUD", Boolean.toString(CLOUD));
        prop.setProperty("KEY1", Integer.toString(KEY1));
        prop.setProperty("KEY2", Integer.toString(KEY2));
        prop.setProperty("KEY3", Integer.toString(KEY3));
        prop.setProperty("NETWORK", Integer.toString(NETWORK));
        prop.setProperty("HELIUM_ENDPOINT", helium_endpoint);
        prop.setProperty("HELIUM_TOKEN", helium_token);
        prop.setProperty("STC4_SEN_IN_R", Integer.toString(stc4SensorInput_R));
        prop.setProperty("STC4_SEN_IN_G", Integer.toString(stc4SensorInput_G));
        prop.setProperty("STC4_SEN_IN_B", Integer.toString(stc4SensorInput_B));
        prop.setProperty("STC4_SEN_OUT_R", Integer.toString(stc4SensorOutput_R));
        prop.setProperty("STC4_SEN_OUT_G", Integer.toString(stc4SensorOutput_G));
        prop.setProperty("STC4_SEN_OUT_B", Integer.toString(stc4SensorOutput_B));
        
        if(INTERNAL)
        {
        	prop.setProperty("tkO_Internal", Boolean.toString(true));
        }

        prop.setProperty("advanced", Boolean.toString(isAdvanced));
        prop.setProperty("DEBUG", Boolean.toString(DEBUG));
        prop.setProperty("RADIO", Boolean.toString(RADIO));
        // Properties rejects null values, so COMPort is left out while COMPORT is null, and
        // readConfiguration reads it back as null.
        if (COMPORT != null)
        {
            prop.setProperty("COMPort", COMPORT);
        }
        // projectFolder and the other strings set here have no null guard, so a null one throws
        // before the file is opened.
        prop.setProperty("ProjectFolder", projectFolder);
        
        try
        {
            // Write settings file
            try (FileOutputStream out = new FileOutputStream(new File(fileName)))
            {
                // store with a null comment still writes a timestamp comment line;
                // FileOutputStream truncates the old file first, and any failure, such as a
                // missing airConfig folder, is only printed.
                prop.store(out, null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Set language to the given parameter
     */
    public static void setLanguage(int argLang)
    {
        // Choose language
        GUI_LANGUAGE = argLang;
        // GUI_LANGUAGE keeps argLang as given, -1 included, so writeConfiguration stores the code
        // rather than the resolved language; AirConfig.selectLanguage receives the same code.
        AirConfig.selectLanguage(argLang);
        // English is the starting path, so codes outside -1 to 5 reach default and keep it.
        String path = english;
        switch (argLang)
        {
            case -1:
                // Compares the two-letter language code of the JVM default locale: a German
                // default gives de and picks german, and any language not listed picks english.
                if (Locale.getDefault().getLanguage().equals(new Locale("de").getLanguage()))
                    path = german;
                else if (Locale.getDefault().getLanguage().equals(new Locale("it").getLanguage()))
                    path = italian;
                else if (Locale.getDefault().getLanguage().equals(new Locale("es").getLanguage()))
                    path = spanish;
                else if (Locale.getDefault().getLanguage().equals(new Locale("fr").getLanguage()))
                    path = french;
                else
                    path = english;
                break;
            case 0:
            case 1:
                // english
                path = english;
                break;
            case 2:
                // german
                path = german;
                break;
            case 3:
                // italian
                path = italian;
                break;
            case 4:
                // spanish
                path = spanish;
                break;
            case 5:
                // french
                path = french;
                break;
            default:
                break;
        }
        
        try
        {
            // Read language.jar
            URL url = new URL(path);
            // The jar URLs are relative file URLs, so they resolve against the process working
            // directory.
            JarURLConnection conn = (JarURLConnection) url.openConnection();
            JarFile jar = conn.getJarFile();
            // A jar without language.properties gives a null entry, and getInputStream then
            // throws, landing in the catch just as a missing jar would.
            ZipEntry entry = jar.getEntry("language.properties"); // Name of language-filename in jar-file
            InputStream inputStream = jar.getInputStream(entry); // Language file
            // language is replaced only after the jar and its entry were opened, so a failure
            // leaves the old table until setDefaultLanguage replaces it.
            language = new Properties();
            language.load(inputStream);
            inputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.err.println("Language file not found - loading standard language.");
            // The fallback already calls initLocale, so on this path the locale is set twice with
            // the same values.
            setDefaultLanguage();
        }
        // Init system messages
        initLocale();
    }
}
