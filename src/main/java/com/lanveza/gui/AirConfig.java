/*
 * Starts the program in a fixed order: settings, frame built on the event thread, device and
 * profile data loaded, frame shown, then radio, cloud and upgrader. Afterwards the static members
 * serve as a shared hub. Outgoing telegrams take the STC4 passthrough if one is set, else the eBox
 * LAN passthrough while it lasts, else the opened USB stick. Configuration panes are cached per
 * GUI ID, and the pane being left stores its edits. Commands for sleeping sensors wait in a queue
 * until their sensor sends. Updates to Swing components are posted through invokeLater.
 */
package com.lanveza.gui;

import com.cyritix.datacake.DataCakeSettings;
import com.cyritix.helium.HeliumTools;
import com.cyritix.helium.ManageTenantsDialog;
import com.cyritix.ttn.TTNSettings;
import com.cyritix.ttn.TTNTools;
import com.lanveza.BACNet.BACnetClient;
import com.lanveza.BACNet.NICs;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.SmartSensor;
import com.lanveza.enocean.WaitingMessage;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.enocean.usb.CommListener;
import com.lanveza.enocean.usb.USBPort;
import com.lanveza.gui.KP.KP_MD15Pane_Adv;
import com.lanveza.gui.KP.KP_MD15Pane_Basic;
import com.lanveza.gui.MORGEN.MOR_VORTEX_Pane_Adv;
import com.lanveza.gui.MORGEN.MOR_VORTEX_Pane_Basic;
import com.lanveza.gui.TKO.*;
import com.lanveza.lan.LAN_Configurator_eBox2;
import com.lanveza.lan.MessageProcessor;
import com.lanveza.sensorinfo.CloudCommunicator;
import com.lanveza.sensorinfo.Upgrader;
import com.lanveza.tools.BACnetSettings;
import com.lanveza.tools.EEPFileReader;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.PressButtonOnSensorDialog;
import com.lanveza.tools.ProjectDialog;
import com.lanveza.tools.SetKeyDialog;
import com.lanveza.tools.SetRSSIThresholdDialog;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;
import com.lanveza.tools.XMLExport;
import com.lanveza.update.Downloader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Start of the program and its main window. It holds the driver, device and sensor lists, the
 * configuration area with the pane of the selected device, the device info, the output log and the
 * menus, and it routes every radio telegram to the USB stick or, while a gateway passthrough is
 * active, to that gateway. All members are static: the other classes reach them as AirConfig.x.
 */
public final class AirConfig
{
	// OEM number of this build, read by Settings before the settings file exists
	public static int oemID = 0;

	// radio state read by the device and message classes
	public static boolean isUS = false;
	/**
	 * Set by openPort from the stick's frequency text: one starting with "902" gives 902, one with
	 * "928" gives 928, anything else 868.
	 */
	public static int frequency = 868;
	public static long enoceanID = 0;
	public static boolean md15AnswerAllowed = true;

	// result flag of the rename dialog
	public static boolean showSaveDialog = false;

	/**
	 * Filled when the class loads; main reads it again once readConfiguration has run, so the
	 * configured language is the one used.
	 */
	private static Properties language = Settings.getLanguage();
	/**
	 * Loaded from colors.properties on the first getColor call.
	 */
	private static Properties colors;

	// main window
	private static JFrame frame;
	private static JPanel configArea;
	private static JTextPane infoPane;
	private static JTextPane outputPane;
	private static JProgressBar rssiBar;
	private static JLabel lblDevices;
	private static JLabel lblSensors;
	private static JLabel lblStick;
	private static JLabel lblUpdate;
	private static JComboBox<String> cbPorts;
	private static JToggleButton btnListenMES;
	private static JToggleButton btnListenEnOcean;
	private static JCheckBoxMenuItem miBACnet;
	/**
	 * One item per language index -1 to 5, stored at index + 1.
	 */
	private static JRadioButtonMenuItem[] miLanguage = new JRadioButtonMenuItem[7];

	// shown pane
	private static HashMap<Integer, DevicePane> panes = new HashMap<Integer, DevicePane>();
	/**
	 * The pane shown in the configuration area; paneID is -1 while there is none.
	 */
	private static DevicePane currentPane = null;
	private static int paneID = -1;
	private static int compareTypeSmart = 0;
	private static int compareTypeSensor = 0;

	// radio routes
	private static CommListener commListener = null;
	/**
	 * Sticks in the order the search reported them; addComPort appends to this list and to cbPorts
	 * together, so a combo index is also an index here.
	 */
	private static Vector<USBPort> ports = new Vector<USBPort>();
	/**
	 * Stays set while the stick is closed for a passthrough route, so reopenStick knows which
	 * stick to open again.
	 */
	private static USBPort openedPort = null;
	private static boolean stickOpen = false;
	/**
	 * Set by enablePanes when the stick search ends and cleared by openChosenPort, so each search
	 * opens a stick at most once.
	 */
	private static boolean searchDone = false;
	/**
	 * Sender ID put into the telegrams that the passthrough routes build; reopenStick sets it back
	 * to the stick's chip ID.
	 */
	private static long chipID = 0;
	private static LAN_Configurator_eBox2 lce2 = null;
	/**
	 * Checked before lce2 on every send, so an STC4 passthrough wins over the eBox route.
	 */
	private static TKO_STCBACnet_4 stc4 = null;
	private static boolean bacnetActive = false;

	// copy buffer and commands for sleeping sensors
	private static Object buffer = null;
	/**
	 * Vector, because received telegrams check and remove entries while other code adds them.
	 */
	private static Vector<WaitingMessage> waitingCommands = new Vector<WaitingMessage>();
	private static boolean showPressButton = true;

	// cloud
	private static boolean cloudActive = false;
	/**
	 * Only set, never cleared, so the cloud stays off for the rest of the run after one database
	 * failure.
	 */
	private static boolean dbFailed = false;

	public static void main(String[] args)
	{
		// Must run first: the language, radio, cloud and GUI choices below all come from these
		// settings.
		Settings.readConfiguration();
		language = getLanguage();
		try
		{
			// invokeAndWait blocks until the frame is built on the event thread, so it exists
			// before the data loading and the radio start that can write to it.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run()
				{
					try
					{
						// Set before buildFrame so every component is created with this look and
						// feel.
						UIManager.setLookAndFeel("com.jtattoo.plaf.smart.SmartLookAndFeel");
						// the look and feel sets up its own theme; the pattern and logo are set after it
						new Pattern().setUpColor();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					buildFrame();
				}
			});
			// Device vectors, BACnet profiles and firmware files are loaded off the event thread
			// while the frame is still hidden.
			new DeviceVectors();
			EEPFileReader.readFileBACnet();
			TTNTools.readSTC3FWOnDisk();
			TTNTools.readSTC4FWOnDisk();
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run()
				{
					// Shown only after all data above is loaded.
					frame.setVisible(true);
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (Settings.RADIO)
		{
			// A port named in the settings is used directly; otherwise the listener is built for a
			// search. openChosenPort returns at once until a search has ended, so after a search
			// the stick opens later from enablePanes.
			commListener = Settings.COMPORT != null ? new CommListener(Settings.COMPORT) : new CommListener(true);
			openChosenPort();
		}
		else
		{
			// With the radio off, no stick decides between ERP1 and ERP2, so both profile sets are
			// loaded.
			EEPFileReader.addBothERPProfiles();
		}

		if (Settings.CLOUD)
		{
			try
			{
				// Any Throwable from the login leaves the program running with the cloud off.
				cloudActive = CloudCommunicator.connectToCloud();
			}
			catch (Throwable t)
			{
				// the login is hidden in Settings; without it the program runs without the cloud
				cloudActive = false;
			}
			// The downloader starts only with a working cloud connection.
			if (isCloudActive())
				new Downloader();
		}
		new Upgrader();
	}

	/*
	 * Main window
	 ***************************************************************************************************/

	private static void buildFrame()
	{
		frame = new JFrame(language.getProperty("RemoteConfigTool.Main_Name"));
		frame.setIconImage(ImageLoader.getSoftwareIcon());
		// Closing the window does nothing by itself; exit() saves the settings and closes the port
		// first.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				exit();
			}
		});

		// The three list panes are created before their static getScrollPane accessors are read
		// below.
		new Driver_ScrollPane();
		new Device_ScrollPane();
		new SensorScrollPane(Settings.GUI_REFRESH_DELAY);

		lblDevices = new JLabel(" ");
		lblSensors = new JLabel(" ");
		JPanel devicePanel = new JPanel(new BorderLayout());
		devicePanel.add(lblDevices, BorderLayout.NORTH);
		devicePanel.add(Device_ScrollPane.getScrollPane(), BorderLayout.CENTER);
		JSplitPane lists = new JSplitPane(JSplitPane.VERTICAL_SPLIT, Driver_ScrollPane.getScrollPane(), devicePanel);
		lists.setDividerLocation(250);
		lists.setPreferredSize(new Dimension(280, 600));

		JPanel sensorPanel = new JPanel(new BorderLayout());
		sensorPanel.add(lblSensors, BorderLayout.NORTH);
		sensorPanel.add(SensorScrollPane.getScrollPane(), BorderLayout.CENTER);

		infoPane = new JTextPane();
		infoPane.setEditable(false);
		// Range 0 to 5 matches the five RSSI thresholds counted in setRSSI.
		rssiBar = new JProgressBar(0, 5);
		rssiBar.setStringPainted(true);
		rssiBar.setString(" ");
		JPanel infoPanel = new JPanel(new BorderLayout());
		infoPanel.setBorder(BorderFactory.createTitledBorder(language.getProperty("RemoteConfigTool.DeviceInfo")));
		infoPanel.add(new JScrollPane(infoPane), BorderLayout.CENTER);
		infoPanel.add(rssiBar, BorderLayout.SOUTH);
		infoPanel.setPreferredSize(new Dimension(280, 220));
		JSplitPane right = new JSplitPane(JSplitPane.VERTICAL_SPLIT, sensorPanel, infoPanel);
		// Extra height goes to the sensor list, not the device info.
		right.setResizeWeight(1.0);
		right.setPreferredSize(new Dimension(300, 600));

		configArea = new JPanel(new BorderLayout());
		configArea.setPreferredSize(new Dimension(800, 600));

		outputPane = new JTextPane();
		outputPane.setEditable(false);
		JScrollPane outputScroll = new JScrollPane(outputPane);
		outputScroll.setBorder(BorderFactory.createTitledBorder(language.getProperty("RemoteConfigTool.Output")));
		outputScroll.setPreferredSize(new Dimension(800, 150));

		JSplitPane center = new JSplitPane(JSplitPane.VERTICAL_SPLIT, configArea, outputScroll);
		// Extra height goes to the configuration area, not the output log.
		center.setResizeWeight(1.0);
		JSplitPane main = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, lists,
				new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, center, right));
		((JSplitPane) main.getRightComponent()).setResizeWeight(1.0);

		frame.getContentPane().add(buildToolBar(), BorderLayout.NORTH);
		frame.getContentPane().add(main, BorderLayout.CENTER);
		frame.setJMenuBar(buildMenu());
		// Runs after buildMenu because the language items only exist from then on.
		selectLanguage(Settings.GUI_LANGUAGE);
		frame.pack();
		frame.setLocationRelativeTo(null);
	}

	private static JPanel buildToolBar()
	{
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		btnListenMES = new JToggleButton(language.getProperty("RemoteConfigTool.ListenMES"), true);
		btnListenEnOcean = new JToggleButton(language.getProperty("RemoteConfigTool.ListenEnOcean"), true);
		cbPorts = new JComboBox<String>();
		cbPorts.addActionListener(e -> {
			// only a stick chosen by the user: adding the first entry selects it while openChosenPort opens it
			if (openedPort != null && cbPorts.getSelectedIndex() >= 0 && ports.size() > cbPorts.getSelectedIndex()
					&& ports.get(cbPorts.getSelectedIndex()) != openedPort)
				openPort(ports.get(cbPorts.getSelectedIndex()));
		});
		lblStick = new JLabel(language.getProperty("RemoteConfigTool.NoStick"));
		lblUpdate = new JLabel(" ");
		lblUpdate.setForeground(Color.RED);
		bar.add(btnListenMES);
		bar.add(btnListenEnOcean);
		bar.add(new JLabel(language.getProperty("RemoteConfigTool.Stick")));
		bar.add(cbPorts);
		bar.add(lblStick);
		bar.add(lblUpdate);
		return bar;
	}

	private static JMenuBar buildMenu()
	{
		JMenuBar bar = new JMenuBar();

		JMenu file = new JMenu(language.getProperty("RemoteConfigTool.Menu.File"));
		addItem(file, "RemoteConfigTool.Menu.Project", () -> new ProjectDialog().setVisible(true));
		addItem(file, "RemoteConfigTool.Menu.ExportNames", () -> message(XMLExport.exportXMLSensorInfo(),
				"RemoteConfigTool.Export"));
		// A result of 0 or more counts as a successful import.
		addItem(file, "RemoteConfigTool.Menu.ImportNames", () -> message(TTNTools.mergeXMLFiles() >= 0,
				"RemoteConfigTool.Import"));
		file.addSeparator();
		addItem(file, "RemoteConfigTool.Menu.Exit", () -> exit());
		bar.add(file);

		JMenu lists = new JMenu(language.getProperty("RemoteConfigTool.Menu.Lists"));
		// Clears both the shown list and the sensor vector behind it.
		addItem(lists, "RemoteConfigTool.Menu.ClearSensors", () -> {
			SensorScrollPane.clearList();
			DeviceVectors.clrSensorVector();
		});
		addItem(lists, "RemoteConfigTool.Menu.ClearDevices", () -> {
			// The device vector is cleared with the device currently shown, when there is one.
			if (currentDevice != null)
				DeviceVectors.clrDeviceVector(currentDevice);
			Device_ScrollPane.clearList(true);
		});
		JMenuItem clearInfo = new JMenuItem(language.getProperty("RemoteConfigTool.Menu.ClearNames"));
		clearInfo.addActionListener(new ClearDeviceInfoListener());
		lists.add(clearInfo);
		bar.add(lists);

		JMenu settings = new JMenu(language.getProperty("RemoteConfigTool.Menu.Settings"));
		addItem(settings, "RemoteConfigTool.Menu.Key", () -> new SetKeyDialog().setVisible(true));
		addItem(settings, "RemoteConfigTool.Menu.RSSI", () -> new SetRSSIThresholdDialog().setVisible(true));
		addItem(settings, "RemoteConfigTool.Menu.BACnet", () -> new BACnetSettings().setVisible(true));
		JMenu lang = new JMenu(language.getProperty("RemoteConfigTool.Menu.Language"));
		ButtonGroup group = new ButtonGroup();
		// Seven items for the indexes -1 to 5; the final copy in index lets each listener keep its
		// own value.
		for (int i = -1; i <= 5; i++)
		{
			final int index = i;
			miLanguage[i + 1] = new JRadioButtonMenuItem(language.getProperty("RemoteConfigTool.Menu.Language." + i));
			miLanguage[i + 1].addActionListener(e -> {
				// Saves the choice and tells every cached pane, not only the shown one, to switch
				// language.
				Settings.setLanguage(index);
				Settings.writeConfiguration();
				for (DevicePane pane : panes.values())
					pane.setLanguage();
			});
			group.add(miLanguage[i + 1]);
			lang.add(miLanguage[i + 1]);
		}
		settings.add(lang);
		JCheckBoxMenuItem advanced = new JCheckBoxMenuItem(language.getProperty("RemoteConfigTool.Menu.Advanced"),
				Settings.isAdvanced);
		advanced.addActionListener(e -> {
			Settings.isAdvanced = advanced.isSelected();
			Settings.writeConfiguration();
			// The shown pane stores its edits before the cache is dropped; createPane then builds
			// the other variant on the next setDevice.
			storePaneData();
			panes.clear();
			// the new pane has no device yet, so it gets the current one without storing
			if (currentDevice != null)
				setDevice(currentDevice, false);
		});
		settings.add(advanced);
		miBACnet = new JCheckBoxMenuItem(language.getProperty("RemoteConfigTool.Menu.BACnetIP"));
		miBACnet.addActionListener(e -> setBACnetIP(miBACnet.isSelected()));
		settings.add(miBACnet);
		bar.add(settings);

		JMenu lora = new JMenu(language.getProperty("RemoteConfigTool.Menu.LoRaWAN"));
		addItem(lora, "RemoteConfigTool.Menu.TTN", () -> new TTNSettings().setVisible(true));
		addItem(lora, "RemoteConfigTool.Menu.DataCake", () -> new DataCakeSettings().setVisible(true));
		// The tenant dialog starts with the Helium token from the settings.
		addItem(lora, "RemoteConfigTool.Menu.Helium", () -> new ManageTenantsDialog(HeliumTools.getToken()).setVisible(true));
		bar.add(lora);
		return bar;
	}

	private static void addItem(JMenu menu, String key, Runnable action)
	{
		JMenuItem item = new JMenuItem(language.getProperty(key));
		item.addActionListener(e -> action.run());
		menu.add(item);
	}

	private static void message(boolean ok, String key)
	{
		// The key gets ".OK" or ".NOK" for the text and ".Title" for the title, e.g.
		// "RemoteConfigTool.Export.OK".
		JOptionPane.showMessageDialog(frame, language.getProperty(key + (ok ? ".OK" : ".NOK")),
				language.getProperty(key + ".Title"), ok ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE);
	}

	private static void exit()
	{
		// Settings are saved before the port, the eBox connection and the cloud are closed; a
		// cloud error cannot stop System.exit.
		Settings.writeConfiguration();
		if (commListener != null)
			commListener.closePort();
		DeviceVectors.end_eBox2_overIP();
		try
		{
			CloudCommunicator.disconnect();
		}
		catch (Throwable t)
		{
		}
		System.exit(0);
	}

	public static JFrame getFrame()
	{
		return frame;
	}

	public static JFrame getWindow()
	{
		return frame;
	}

	public static int getCenterX()
	{
		// Before the frame exists, the centre of the screen is used.
		if (frame == null)
			return GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint().x;
		return frame.getX() + frame.getWidth() / 2;
	}

	public static int getCenterY()
	{
		if (frame == null)
			return GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint().y;
		return frame.getY() + frame.getHeight() / 2;
	}

	public static int getDialogX()
	{
		// Dialogs open 150 pixels left of and above the centre: a frame at x 100 and width 1000
		// has centre 600, so the dialog gets x 450.
		return getCenterX() - 150;
	}

	public static int getDialogY()
	{
		return getCenterY() - 150;
	}

	public static void setMainTitle(String project)
	{
		// With a null project, only the program name is shown.
		String title = language.getProperty("RemoteConfigTool.Main_Name");
		if (frame != null)
			frame.setTitle(project == null ? title : title + " - " + project);
	}

	public static void addToClipboard(String text)
	{
		try
		{
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
		}
		catch (Exception e)
		{
			// no clipboard on this display
		}
	}

	/**
	 * @return 0 Windows, 1 Linux and others, 2 macOS
	 */
	public static int getOS()
	{
		// "windows 10" gives 0, "mac os x" gives 2, "linux" or any other name gives 1.
		String os = System.getProperty("os.name").toLowerCase();
		if (os.startsWith("win"))
			return 0;
		if (os.startsWith("mac"))
			return 2;
		return 1;
	}

	/*
	 * Language and colours
	 ***************************************************************************************************/

	public static Properties getLanguage()
	{
		return Settings.getLanguage();
	}

	/**
	 * Marks the chosen language in the menu; Settings calls it before the menu exists.
	 */
	public static void selectLanguage(int index)
	{
		// An index outside -1 to 5 leaves the menu unchanged.
		if (index >= -1 && index <= 5 && miLanguage[index + 1] != null)
			miLanguage[index + 1].setSelected(true);
	}

	public static Color getColor(String key)
	{
		if (colors == null)
		{
			colors = new Properties();
			try (InputStream in = AirConfig.class.getResourceAsStream("/colors.properties"))
			{
				colors.load(in);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		try
		{
			// A missing key makes getProperty return null and Color.decode throw, as does a
			// malformed value; either case returns gray.
			return Color.decode(colors.getProperty(key));
		}
		catch (Exception e)
		{
			return Color.GRAY;
		}
	}

	/*
	 * Panes, lists and info
	 ***************************************************************************************************/

	private static Object currentDevice = null;

	private static DevicePane createPane(int guiID)
	{
		// Read at creation only, so a cached pane keeps its variant until the advanced toggle
		// clears the cache.
		boolean adv = Settings.isAdvanced;
		switch (guiID)
		{
			case 0:  return adv ? new TKO_STCBACnet_4_Adv() : new TKO_STCBACnet_4_Basic();
			case 1:  return adv ? new TKO_STCBACnet_3_Adv() : new TKO_STCBACnet_3_Basic();
			case 2:  return adv ? new MOR_VORTEX_Pane_Adv() : new MOR_VORTEX_Pane_Basic();
			case 3:  return adv ? new TKO_SRMDS_Pane_Adv() : new TKO_SRMDS_Pane_Basic();
			case 4:  return adv ? new TKO_SRCDOPane_Adv() : new TKO_SRCDOPane_Basic();
			case 5:  return adv ? new TKO_RepeaterPane_Adv() : new TKO_RepeaterPane_Basic();
			case 6:  return adv ? new TKO_MSGSVRPane_Adv() : new TKO_MSGSVRPane_Basic();
			case 7:  return adv ? new TKO_MSGSVRSINGLEPane_Adv() : new TKO_MSGSVRSINGLEPane_Basic();
			case 8:  return adv ? new TKO_SR65_T_Pane_Adv() : new TKO_SR65_T_Pane_Basic();
			case 9:  return adv ? new TKO_SR65_TH_Pane_Adv() : new TKO_SR65_TH_Pane_Basic();
			case 10: return adv ? new TKO_SR65_LI_Pane_Adv() : new TKO_SR65_LI_Pane_Basic();
			case 11: return adv ? new TKO_SR65_DI_Pane_Adv() : new TKO_SR65_DI_Pane_Basic();
			case 12: return adv ? new TKO_SR06Pane_Adv() : new TKO_SR06Pane_Basic();
			case 13: return adv ? new TKO_ThanosPane_Adv() : new TKO_ThanosPane_Basic();
			case 14: return adv ? new TKO_SABPane_Adv() : new TKO_SABPane_Basic();
			case 15: return adv ? new TKO_JoyPane_Adv() : new TKO_JoyPane_Basic();
			case 16: return adv ? new KP_MD15Pane_Adv() : new KP_MD15Pane_Basic();
			// GUI ID 17 and any other unlisted ID get no pane, which leaves the configuration area
			// empty.
			case 18: return adv ? new TKO_STCBACnet_Hub_Adv() : new TKO_STCBACnet_Hub_Basic();
			default: return null;
		}
	}

	/**
	 * Shows the configuration pane of the device's GUI ID, filled with the device.
	 */
	public static void setDevice(Object device, boolean store)
	{
		// Objects that are neither SmartDevice nor SmartSensor keep -1, which createPane maps to
		// no pane.
		int guiID = -1;
		if (device instanceof SmartDevice)
			guiID = ((SmartDevice) device).getGUI_ID();
		else if (device instanceof SmartSensor)
			guiID = ((SmartSensor) device).getGUI_ID();
		DevicePane pane = panes.get(guiID);
		// A null pane is not cached, so the ID is tried again on the next call.
		if (pane == null && (pane = createPane(guiID)) != null)
			panes.put(guiID, pane);
		// the pane that is left keeps its edits in its device; a pane shown again only loads its new device
		boolean samePane = currentPane == pane;
		if (currentPane != null && !samePane)
		{
			if (store)
				currentPane.storeData();
			currentPane.setDeviceVisible(false);
		}
		// Removes the old pane's component before the new one is added, even when the same pane is
		// shown again.
		configArea.removeAll();
		currentPane = pane;
		currentDevice = device;
		paneID = pane == null ? -1 : guiID;
		if (pane != null)
		{
			configArea.add(pane.getTabbedPane(), BorderLayout.CENTER);
			// The second argument is true only when store is set and the pane is the one already
			// shown, e.g. moving from one STC4 to another with store true.
			pane.setData(device, store && samePane);
			pane.setDeviceVisible(true);
		}
		// revalidate and repaint are needed after swapping components, or the old layout stays on
		// screen.
		configArea.revalidate();
		configArea.repaint();
	}

	/**
	 * Shows the devices of one family in the device list.
	 */
	public static void setActiveDevices(int deviceType)
	{
		Device_ScrollPane.clearList(false);
		Device_ScrollPane.setShownDevices(deviceType);
		for (Object device : DeviceVectors.getALLDevices(deviceType))
			Device_ScrollPane.addRMDevice(device);
	}

	public static void rebuildPane()
	{
		// Posted to the event thread, whatever thread calls it.
		SwingUtilities.invokeLater(() -> {
			if (currentPane != null)
				currentPane.reloadData();
		});
	}

	public static void storePaneData()
	{
		if (currentPane != null)
			currentPane.storeData();
	}

	public static void deviceAdded()
	{
		if (currentPane != null)
			currentPane.deviceAdded();
	}

	public static boolean checkValues()
	{
		// With no pane shown, the values count as valid.
		return currentPane == null || currentPane.checkValues();
	}

	public static int getPaneID()
	{
		return paneID;
	}

	public static DevicePane getSeletectedPane()
	{
		return currentPane;
	}

	public static void repaintDevicePane()
	{
		SwingUtilities.invokeLater(() -> Device_ScrollPane.repaintList());
	}

	public static void repaintSensorPane(Sensor sensor)
	{
		SwingUtilities.invokeLater(() -> {
			SensorScrollPane.repaintList();
			if (sensor != null)
				setSensorInfo(sensor);
		});
	}

	/**
	 * Writes into the device info; clear starts a new text.
	 */
	public static void setMESInfo(boolean clear, String text, int fontSize, int fontStyle, boolean append)
	{
		SwingUtilities.invokeLater(() -> {
			if (infoPane == null)
				return;
			if (clear)
				infoPane.setText("");
			// Bold and italic come from the Font style bits: Font.BOLD | Font.ITALIC sets both.
			insert(infoPane, text, fontSize, Color.BLACK, (fontStyle & Font.BOLD) != 0, (fontStyle & Font.ITALIC) != 0);
		});
	}

	public static void setSensorInfo(Sensor sensor)
	{
		// The calls are posted in order, so the first one clears the pane and the lines appear in
		// the order written here.
		setMESInfo(true, " ", 14, Font.BOLD, true);
		setMESInfo(false, language.getProperty("MES_ScrollPane.EnOceanID") + "\n", 10, Font.BOLD, true);
		setMESInfo(false, "  0x" + Tools.toHexString(sensor.getIDArray()) + "\n", 12, Font.ITALIC, true);
		setMESInfo(false, language.getProperty("RemoteConfigTool.Profile") + "\n", 10, Font.BOLD, true);
		setMESInfo(false, "  " + sensor.getProfile() + "\n", 12, Font.ITALIC, true);
		setMESInfo(false, language.getProperty("RemoteConfigTool.Name") + "\n", 10, Font.BOLD, true);
		setMESInfo(false, "  " + sensor.getShortDesc() + "\n", 12, Font.ITALIC, true);
		setMESInfo(false, "  " + sensor.getLongDesc() + "\n", 12, Font.ITALIC, true);
		setMESInfo(false, language.getProperty("MES_ScrollPane.Manufacturer") + "\n", 10, Font.BOLD, true);
		setMESInfo(false, "  " + DeviceVectors.getManufacturer(sensor.getManufacturerID()) + "\n", 12, Font.ITALIC, true);
		setRSSI(sensor.getSignalStrength());
	}

	/**
	 * @param rssi signal strength (-dBm), 0 for none, -2 for a driver
	 */
	public static void setRSSI(int rssi)
	{
		SwingUtilities.invokeLater(() -> {
			if (rssiBar == null)
				return;
			// 0 and negative values empty the bar; only -2 shows the driver text.
			if (rssi <= 0)
			{
				rssiBar.setValue(0);
				rssiBar.setString(rssi == -2 ? language.getProperty("RemoteConfigTool.RSSI.Driver") : " ");
				return;
			}
			// The value is a magnitude, so smaller is stronger, and one bar counts for each
			// threshold above it. With thresholds 90, 80, 70, 60 and 50, an rssi of 65 is below
			// 90, 80 and 70 and gives 3 bars.
			int bars = 0;
			for (int threshold : new int[] { Settings.rssi0Bar, Settings.rssi1Bar, Settings.rssi2Bar, Settings.rssi3Bar,
					Settings.rssi4Bar })
				if (rssi < threshold)
					bars++;
			rssiBar.setValue(bars);
			rssiBar.setString("-" + rssi + " dBm");
		});
	}

	public static void setSmartDeviceCount(int count)
	{
		// setText skips the label while the toolbar is not yet built.
		SwingUtilities.invokeLater(() -> setText(lblDevices, language.getProperty("RemoteConfigTool.Devices") + " " + count));
	}

	public static void setSensorCount(int count)
	{
		SwingUtilities.invokeLater(() -> setText(lblSensors, language.getProperty("RemoteConfigTool.Sensors") + " " + count));
	}

	private static void setText(JLabel label, String text)
	{
		if (label != null)
			label.setText(text);
	}

	public static int getCompareTypeSmart()
	{
		return compareTypeSmart;
	}

	public static void setCompareTypeSmart(int type)
	{
		compareTypeSmart = type;
	}

	public static int getCompareTypeSensor()
	{
		return compareTypeSensor;
	}

	public static void setCompareTypeSensor(int type)
	{
		compareTypeSensor = type;
	}

	public static void addSensorRSSIToVortex(long deviceID, int rssi)
	{
		SwingUtilities.invokeLater(() -> {
			// RSSI goes only to an advanced Vortex pane that is being shown; otherwise it is
			// dropped.
			if (currentPane instanceof MOR_VORTEX_Pane_Adv)
				((MOR_VORTEX_Pane_Adv) currentPane).addSensorRSSI(deviceID, rssi);
		});
	}

	/**
	 * Appends a line to the output log.
	 */
	public static void addOutput(String text, int fontSize, Color color, boolean bold, boolean raw)
	{
		SwingUtilities.invokeLater(() -> {
			if (outputPane == null)
				return;
			// Each call adds one line in the given colour, never italic.
			insert(outputPane, text + "\n", fontSize, color, bold, false);
			// Moving the caret to the end keeps the newest line in view.
			outputPane.setCaretPosition(outputPane.getDocument().getLength());
		});
	}

	private static void insert(JTextPane pane, String text, int size, Color color, boolean bold, boolean italic)
	{
		SimpleAttributeSet style = new SimpleAttributeSet();
		StyleConstants.setFontSize(style, size);
		StyleConstants.setForeground(style, color);
		StyleConstants.setBold(style, bold);
		StyleConstants.setItalic(style, italic);
		StyledDocument doc = pane.getStyledDocument();
		try
		{
			// Inserts at the current end, so text is always appended with its own style.
			doc.insertString(doc.getLength(), text, style);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/*
	 * USB stick and radio routes
	 ***************************************************************************************************/

	/**
	 * A stick found by the CommListener's search.
	 */
	public static void addComPort(USBPort port)
	{
		ports.add(port);
		// Combo entries are added on the event thread in call order, so they keep the order of
		// ports.
		if (cbPorts != null)
			SwingUtilities.invokeLater(() -> cbPorts.addItem(port.getName() + "  " + port.getChipID_Hex() + "  " + port.getFrequency()));
	}

	/**
	 * The stick search has ended; the stick is opened on the CommListener that found it.
	 */
	public static void enablePanes()
	{
		searchDone = true;
		SwingUtilities.invokeLater(() -> openChosenPort());
	}

	private static synchronized void openChosenPort()
	{
		// Runs only with a listener, a finished search and no stick open yet.
		if (commListener == null || !searchDone || openedPort != null)
			return;
		searchDone = false;
		if (ports.isEmpty())
		{
			// No stick was found, so both profile sets are loaded, as without radio.
			EEPFileReader.addBothERPProfiles();
			return;
		}
		// The first stick is used unless one is named in the settings; with several such names,
		// the last match wins.
		USBPort port = ports.get(0);
		for (USBPort p : ports)
			if (p.getName().equals(Settings.COMPORT))
				port = p;
		openPort(port);
		// Runs after openPort, because isERP2 reads the stick that was just opened.
		if (isERP2())
			EEPFileReader.addERP2Profiles();
		else
			EEPFileReader.addERP1Profiles();
	}

	private static void openPort(USBPort port)
	{
		// Closes the stick that was open before opening the new one.
		if (stickOpen)
			commListener.closePort();
		commListener.openPort(port.getCpi(), port.getChipID_Long(), port.getBaseID());
		openedPort = port;
		stickOpen = true;
		chipID = port.getChipID_Long();
		String freq = port.getFrequency() == null ? "" : port.getFrequency();
		frequency = freq.startsWith("902") ? 902 : freq.startsWith("928") ? 928 : 868;
		// Only the 902 band counts as US; 928 does not.
		isUS = frequency == 902;
		if (cbPorts != null)
			SwingUtilities.invokeLater(() -> {
				// openedPort is already set to this port, so the cbPorts listener sees no change
				// and does not reopen it.
				cbPorts.setSelectedIndex(ports.indexOf(port));
				lblStick.setText(port.getChipID_Hex() + "  " + freq);
			});
	}

	public static boolean isERP2()
	{
		// Same priority as sending: STC4 first, then the eBox route, then the stick.
		if (stc4 != null)
			return stc4.isERP2();
		if (isEBoxRoute())
			return lce2.isERP2();
		// ERP2 when the stick reports it or its frequency text contains "ERP2".
		return openedPort != null && (openedPort.isERP2() || openedPort.getFrequency().contains("ERP2"));
	}

	public static long getChipID()
	{
		return chipID;
	}

	public static void setChipID(long id)
	{
		chipID = id;
	}

	public static String getChipIDStr()
	{
		// "n/a" before any stick has been opened.
		if (openedPort == null)
			return "n/a";
		return openedPort.getChipID_Hex();
	}

	/**
	 * @return true if a radio route is open; otherwise the user is told
	 */
	public static boolean checkEnOceanConnection()
	{
		// the eBox route first: when it has ended, that reopens the stick
		if (isEBoxRoute() || stickOpen || stc4 != null)
			return true;
		JOptionPane.showMessageDialog(frame, language.getProperty("RemoteConfigTool.NoRadio.Text"),
				language.getProperty("RemoteConfigTool.NoRadio.Title"), JOptionPane.WARNING_MESSAGE);
		return false;
	}

	// the eBox LAN passthrough stays the route only while its box has passthrough on
	private static boolean isEBoxRoute()
	{
		if (lce2 == null)
			return false;
		// The eBox is looked up by lce2's EnOcean ID; it must be an STC3 with passthrough on and a
		// working LAN link.
		Object box = DeviceVectors.getDevice(lce2.getEnOceanID());
		if (box instanceof TKO_STCBACnet_3 && ((TKO_STCBACnet_3) box).isPassThroughActive() && lce2.isOK())
			return true;
		// Once the route has ended, lce2 is dropped and the stick reopened, so any call that
		// checks the route can end it.
		lce2 = null;
		reopenStick();
		return false;
	}

	private static void reopenStick()
	{
		// Reopens only a stick that was chosen and then closed. When the stick is still open, only
		// the sender chip ID is restored.
		if (openedPort != null && !stickOpen)
		{
			USBPort port = openedPort;
			openedPort = null;
			openPort(port);
		}
		else if (openedPort != null)
			chipID = openedPort.getChipID_Long();
	}

	public static void sendRADIO(int rorg, long destination, byte[] payload, byte status)
	{
		if (stc4 != null)
			stc4.sendRadioPassthrough(MessageProcessor.getRADIO(rorg, chipID, destination, payload, status, isERP2()));
		else if (isEBoxRoute())
			lce2.sendBytes(MessageProcessor.getRADIO(rorg, chipID, destination, payload, status, isERP2()));
		else if (stickOpen)
			commListener.sendRADIO(rorg, destination, payload, status);
	}

	public static void sendREMOTE_MAN(long destination, byte[] message)
	{
		// Keeps the low four bytes in big-endian order: 0x0180A1B2 gives 01 80 A1 B2.
		byte[] dest = ByteBuffer.allocate(8).putLong(destination).array();
		dest = new byte[] { dest[4], dest[5], dest[6], dest[7] };
		if (stc4 != null)
			stc4.sendRadioPassthrough(MessageProcessor.getREMOTE_MAN(message, dest));
		else if (isEBoxRoute())
			lce2.sendBytes(MessageProcessor.getREMOTE_MAN(message, dest));
		else if (stickOpen)
			commListener.sendREMOTE_MAN(message, null, dest);
	}

	/**
	 * Tells other programs' sticks in range that this one is in use.
	 */
	public static void unLockTCM()
	{
		byte[] broadcast = new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
		// Passthrough routes send a remote management broadcast to 0xFFFFFFFF with these fixed
		// bytes; the stick route uses its own unlock call.
		if (stc4 != null || isEBoxRoute())
			sendREMOTE_MAN(0xFFFFFFFFL, new byte[] { 0x0, 0x1, 0x7, (byte) 0xFF, 0x0, 0x0, 0x0, 0x29 });
		else if (stickOpen)
			commListener.unlockTCM(broadcast);
	}

	public static void endCommListener()
	{
		if (commListener != null)
			commListener.closePort();
		// openedPort is kept, so reopenStick can open the same stick again later.
		stickOpen = false;
	}

	public static void setLCe2(LAN_Configurator_eBox2 lan)
	{
		lce2 = lan;
		// Without an eBox route, the stick is opened again at once.
		if (lan == null)
			reopenStick();
		else
		{
			// while the route is set, its end is noticed even when nothing is sent
			Timer check = new Timer(1000, null);
			check.addActionListener(e -> {
				if (!isEBoxRoute())
					check.stop();
			});
			check.start();
		}
	}

	public static void setSTC4(TKO_STCBACnet_4 stc)
	{
		stc4 = stc;
		// Clearing the STC4 opens the stick again.
		if (stc == null)
			reopenStick();
	}

	public static boolean listenMES()
	{
		// Before the toolbar exists, both kinds of telegram are listened to.
		return btnListenMES == null || btnListenMES.isSelected();
	}

	public static boolean listenEnOcean()
	{
		return btnListenEnOcean == null || btnListenEnOcean.isSelected();
	}

	public static boolean isBACnetIP_Active()
	{
		return bacnetActive;
	}

	/**
	 * BACnet/IP discovery on a network interface the user picks; the interface is bound once.
	 */
	private static void setBACnetIP(boolean on)
	{
		// Once a local device exists, the item only switches activity on and off; the interface is
		// asked for only while none exists.
		bacnetActive = on && BACnetClient.localDevice != null;
		if (!on || bacnetActive)
			return;
		Vector<NICs> nics = new Vector<NICs>();
		Vector<String> names = new Vector<String>();
		try
		{
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
				for (InterfaceAddress ia : ni.getInterfaceAddresses())
					if (ia.getAddress() instanceof Inet4Address)
					{
						String ip = ia.getAddress().getHostAddress();
						byte[] b = ia.getAddress().getAddress();
						int host = ia.getNetworkPrefixLength() >= 32 ? 0 : -1 >>> ia.getNetworkPrefixLength();
						int bc = ByteBuffer.wrap(b).getInt() | host;
						// The broadcast the interface reports is preferred; the computed one is
						// used only when it reports none.
						String broadcast = ia.getBroadcast() != null ? ia.getBroadcast().getHostAddress()
								: ((bc >>> 24) & 0xFF) + "." + ((bc >>> 16) & 0xFF) + "." + ((bc >>> 8) & 0xFF) + "." + (bc & 0xFF);
						nics.add(new NICs(ip, ni.getDisplayName(), broadcast));
						names.add(ni.getDisplayName() + "  " + ip);
					}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (names.isEmpty())
		{
			miBACnet.setSelected(false);
			return;
		}
		Object choice = JOptionPane.showInputDialog(frame, language.getProperty("RemoteConfigTool.BACnetIP.Text"),
				language.getProperty("RemoteConfigTool.BACnetIP.Title"), JOptionPane.QUESTION_MESSAGE, null,
				names.toArray(), names.get(Math.min(Math.max(Settings.NETWORK, 0), names.size() - 1)));
		if (choice == null)
		{
			miBACnet.setSelected(false);
			return;
		}
		// names and nics were filled together, so the chosen name's index picks its interface.
		Settings.NETWORK = names.indexOf(choice);
		Settings.writeConfiguration();
		BACnetClient.init(nics.get(Settings.NETWORK));
		// The item stays ticked only if init produced a local device.
		bacnetActive = BACnetClient.localDevice != null;
		miBACnet.setSelected(bacnetActive);
	}

	/*
	 * Copy buffer and commands for sleeping sensors
	 ***************************************************************************************************/

	public static void putObjectInBuffer(Object object)
	{
		buffer = object;
	}

	public static Object getObjectFromBuffer()
	{
		return buffer;
	}

	/**
	 * Queues a command until its receiver sends; the user is asked to press the sensor's button.
	 */
	public static void addWaitingCommand(WaitingMessage message, boolean showScreen)
	{
		waitingCommands.add(message);
		// The press-button dialog appears unless disablePressButtonScreen has been called.
		if (showScreen && showPressButton)
			SwingUtilities.invokeLater(() -> new PressButtonOnSensorDialog(false).setVisible(true));
	}

	/**
	 * Called for every received telegram: a command waiting for this sender is sent now.
	 *
	 * @return true if a command was sent
	 */
	public static boolean checkWaitingCommand(long senderID)
	{
		WaitingMessage message = null;
		synchronized (waitingCommands)
		{
			// Only the low 32 bits are compared: 0x10180A1B2 matches 0x0180A1B2. Only the first
			// match is sent; further commands for the same sender wait for its next telegram.
			for (WaitingMessage m : waitingCommands)
				if ((m.getReceiverLong() & 0xFFFFFFFFL) == (senderID & 0xFFFFFFFFL))
				{
					message = m;
					break;
				}
			if (message == null)
				return false;
			// Removed inside the lock, so two telegrams from one sender cannot send the same
			// command twice.
			waitingCommands.remove(message);
		}
		// The stick route repeats the telegram with the timing and count from the settings; the
		// passthrough routes send it once through sendRADIO.
		if (stickOpen && stc4 == null && !isEBoxRoute())
			commListener.sendRADIO(message.getType(), message.getReceiver(), message.getCommand(), (byte) 0,
					Settings.SENSOR_CONFIG_SEND_SLEEP_INIT, Settings.SENSOR_CONFIG_SEND_SLEEP_REPEAT,
					Settings.SENSOR_CONFIG_SEND_AMOUNT);
		else
			sendRADIO(message.getType(), message.getReceiverLong(), message.getCommand(), (byte) 0);
		// The sensor's queued flag is cleared and the device list repainted to show it.
		Object sensor = DeviceVectors.getSmartSensor(senderID);
		if (sensor instanceof SmartSensor)
			((SmartSensor) sensor).setMessageInQueue(false);
		repaintDevicePane();
		return true;
	}

	public static void disablePressButtonScreen()
	{
		showPressButton = false;
	}

	/*
	 * Cloud and update
	 ***************************************************************************************************/

	public static boolean isCloudActive()
	{
		// All three must hold: cloud enabled in the settings, logged in, and no database failure
		// so far.
		return Settings.CLOUD && cloudActive && !dbFailed;
	}

	public static void setDBFailed()
	{
		// Only the first failure is logged.
		if (!dbFailed && Settings.CLOUD)
			addOutput(language.getProperty("RemoteConfigTool.Cloud.Failed"), 12, getColor("mes.output.errorMessage"), true, false);
		dbFailed = true;
	}

	public static void setUpdateAvail()
	{
		// Posted to the event thread; the label stays unchanged while the toolbar is not yet
		// built.
		SwingUtilities.invokeLater(() -> setText(lblUpdate, language.getProperty("RemoteConfigTool.UpdateAvailable")));
	}
}//end of class
