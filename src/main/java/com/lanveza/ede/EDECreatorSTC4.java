/*
 * Builds a Swing window that turns one gateway and its sensor list into BACnet EDE data points,
 * shows them per sensor in a table, and exports them as semicolon-separated CSV files or as an
 * Excel workbook. The constructor calls createLists first, which fills edeList with the gateway's
 * own points, then with points for every input sensor and every output sensor chosen by EnOcean
 * profile prefix, and fills stList with the state-text lists those points refer to by number. The
 * combo box offers "STC Points" plus one entry per distinct sensor text, and each selection
 * rebuilds the table from the matching EDE objects. Save writes the units, object-type, state-text
 * and EDE files in that order into one chosen directory, while the xls button hands both lists to
 * ExcelExport.
 */
package com.lanveza.ede;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.ManufacturerID;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.gui.AirConfig;
import com.lanveza.stcbacnet.payload.Enumeration;
import com.lanveza.stcbacnet.payload.Payload;
import com.lanveza.stcbacnet.payload.Payload_Binary;
import com.lanveza.stcbacnet.payload.Payload_Double;
import com.lanveza.stcbacnet.payload.Payload_Enumeration;
import com.lanveza.stcbacnet.payload.Payload_Float;
import com.lanveza.stcbacnet.payload.Payload_Integer;
import com.lanveza.stcbacnet.payload.Payload_Long;
import com.lanveza.stcbacnet.payload.Payload_MessageCounter;
import com.lanveza.stcbacnet.payload.Payload_Toggle;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * BACnet EDE Creator<p>
 * Creates four files:<br> - Units.csv : Encoding of BACnet Engineering Units
 * <br> - ObjTypes.csv : Encoding of BACnet Object Types
 * <br> - StateTexts.csv: StateText list
 * <br> - EDE.csv: List of all points
 *
 */
public final class EDECreatorSTC4 extends JFrame implements ActionListener {
	private static final long serialVersionUID = -2052943905726616144L;
	/**
	 * Shared by all windows of this class and read for every label, button text, icon file name,
	 * error message, file extension and the EDE title line; Properties.getProperty returns null
	 * for a key that is not present.
	 */
	static Properties language = AirConfig.getLanguage();
	
	private JPanel contentPane;
	private JTextField tf_ProjName;
	private JTextField tf_Author;
	/**
	 * Every point built by createLists, in creation order: gateway points, then each input
	 * sensor's points, then each output sensor's points. The EDE file is written in this order,
	 * while the table shows a sorted subset.
	 */
	private Vector<EDE> edeList;
	/**
	 * State-text lists written to the StateTexts file; it starts with the fixed lists 0 to 6 from
	 * createStateTexts, followed by the lists generated while the sensor points are built.
	 */
	private Vector<StateText> stList;	
	/**
	 * Next free reference number for a generated state-text list. It starts at 10, so generated
	 * lists can never collide with the fixed IDs 0 to 6. Each binary, toggle or enumeration
	 * payload and each actuator's message-ID list takes one number and then increments it, for
	 * example 10, 11, 12 for three binary payloads in a row. It is never reset, which matters
	 * because createLists runs only once per window.
	 */
	private int stateTextID = 10;
	private JComboBox<String> cb_Sensors;
	/**
	 * File time stamp in "dd. MMM yy" form, captured once in the constructor, so a later save
	 * still carries the day the window was opened.
	 */
	private String date;
	private JSpinner sp_version;
	/**
	 * The gateway's decimal BACnet ID as text; it fills the device-instance column of every EDE
	 * line and prefixes the names of output points.
	 */
	private String ownBACid;
	/**
	 * "0x" followed by the gateway's EnOcean ID in hex; it prefixes the names of all four CSV
	 * files.
	 */
	private String ownENOid;
	/**
	 * Created on the first "sensor" action and kept for the window's life; later selections only
	 * swap the table shown in its viewport.
	 */
	private JScrollPane scrollPane = null;
	/**
	 * Replaced by a new JTable on every sensor selection, so the select, save, close and xls
	 * actions always work on the table for the current combo entry.
	 */
	private JTable table;
	/**
	 * Kept so the Excel export can read the gateway's location, IDs and IP address when the xls
	 * button is pressed.
	 */
	private TKO_STCBACnet_4 beg;
	/**
	 * Select-all toggle; its selected state is copied into the first column of every row of the
	 * current table.
	 */
	private JToggleButton tglbtnSelect;
	
	/**
	 * Constructor of BACnet EDE Creator
	 * @param argBEG	pass a BacnetEnoceanGateway to the EDE Creator window to refer to
	 */
	public EDECreatorSTC4(TKO_STCBACnet_4 argBEG) {
		setIconImage(ImageLoader.getSoftwareIcon());
		
		beg = argBEG;
		// Concatenating with an empty string turns the numeric BACnet ID into its decimal text
		// form.
		ownBACid = argBEG.getBacnet_id() + ""; 
		ownENOid = "0x" + Tools.toHexString((int) argBEG.getEnoceanID());
		
		// Must run before the combo box is filled, because the entries are taken from the sensor
		// texts of the points this call creates.
		createLists(argBEG);

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 1062, 758);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout every component is placed only by its setBounds call, so moving or
		// resizing a widget means changing those numbers by hand.
		contentPane.setLayout(null);
		
		cb_Sensors = new JComboBox<String>();
		Vector<String> sensors = new Vector<String>();
		// This literal has to match the comparison in actionPerformed, where choosing it shows the
		// gateway's internal points instead of one sensor's points.
		sensors.add("STC Points");
		for (int i = 0; i < edeList.size(); i++){
			// Each distinct sensor text of a non-internal point is added once, in edeList order,
			// so the combo lists input sensors before output sensors in the order createLists met
			// them.
			if ((!sensors.contains(edeList.get(i).getSensorText())) && (!edeList.get(i).isInternal())){
				sensors.add(edeList.get(i).getSensorText());
			}
		}
		for (int i = 0; i < sensors.size(); i++){
			cb_Sensors.addItem(sensors.get(i));
		}
		cb_Sensors.setActionCommand("sensor");
		// The listener is attached only after all items are added, so filling the combo box
		// triggers no table build.
		cb_Sensors.addActionListener(this);
		cb_Sensors.setBounds(10, 113, 468, 20);
		contentPane.add(cb_Sensors);
		// JComboBox fires an action event on every setSelectedItem call, even when the item is
		// already selected, so this line runs the "sensor" case and builds the first table with
		// the gateway points; the list always holds "STC Points", so the condition holds.
		if (cb_Sensors.getItemCount() > 0){
			cb_Sensors.setSelectedIndex(0);
		}
		
		JLabel lblProjectName = new JLabel(language.getProperty("EDECreator.lblProject"));
		lblProjectName.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblProjectName.setBounds(10, 22, 118, 14);
		contentPane.add(lblProjectName);
		
		JLabel lblVersion = new JLabel(language.getProperty("EDECreator.lblVersion"));
		lblVersion.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblVersion.setBounds(10, 47, 118, 14);
		contentPane.add(lblVersion);
		
		JLabel lblAuthor = new JLabel(language.getProperty("EDECreator.lblAuthor"));
		lblAuthor.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblAuthor.setBounds(10, 72, 118, 14);
		contentPane.add(lblAuthor);
		
		tf_ProjName = new JTextField();
		tf_ProjName.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_ProjName.setBounds(138, 19, 340, 20);
		contentPane.add(tf_ProjName);
		tf_ProjName.setColumns(10);
		
		tf_Author = new JTextField();
		tf_Author.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_Author.setColumns(10);
		tf_Author.setBounds(138, 69, 340, 20);
		contentPane.add(tf_Author);
		
		sp_version = new JSpinner();
		sp_version.setBounds(138, 44, 340, 20);
		contentPane.add(sp_version);
		
		
		
		JLabel lblTimestamp = new JLabel(language.getProperty("EDECreator.lblTimeStamp"));
		lblTimestamp.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
		lblTimestamp.setBounds(182, 694, 90, 14);
		contentPane.add(lblTimestamp);
		
		JLabel lblVersionOfLayout = new JLabel(language.getProperty("EDECreator.lblLayout"));
		lblVersionOfLayout.setHorizontalAlignment(SwingConstants.RIGHT);
		lblVersionOfLayout.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
		lblVersionOfLayout.setBounds(892, 694, 144, 14);
		contentPane.add(lblVersionOfLayout);
		
		// The screen label uses month/day/year, while the file header uses the day-first form
		// stored in date.
		Format formatScreen = new SimpleDateFormat("MM/dd/yyyy");
		Format formatFile = new SimpleDateFormat("dd. MMM yy");
		date = formatFile.format(GregorianCalendar.getInstance().getTime());
		
		JLabel label = new JLabel(formatScreen.format(GregorianCalendar.getInstance().getTime()));
		label.setForeground(Color.RED);
		label.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
		label.setBounds(282, 694, 90, 14);
		contentPane.add(label);
		
		JButton btn_Save = new JButton(language.getProperty("EDECreator.btnSave"));
		btn_Save.setActionCommand("save");
		btn_Save.addActionListener(this);
		btn_Save.setBounds(947, 18, 89, 40);
		btn_Save.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Ashrae"))));
		contentPane.add(btn_Save);

		JButton btnClose = new JButton(language.getProperty("EDECreator.btnClose"));
		btnClose.setActionCommand("close");
		btnClose.addActionListener(this);
		btnClose.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Close"))));
		btnClose.setBounds(947, 105, 89, 30);
		contentPane.add(btnClose);
		
		BufferedImage edeImage = ImageLoader.getIcon(language.getProperty("Filenames.Icons.EBELogo"));
		JLabel lblEDE = new JLabel(new ImageIcon(edeImage));
		lblEDE.setBounds(548, 20, 329, 113);
		contentPane.add(lblEDE);
		
		JButton btn_XLS = new JButton(language.getProperty("EDECreator.btnXLS"));
		btn_XLS.setActionCommand("xls");
		btn_XLS.addActionListener(this);
		btn_XLS.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Excel"))));
		btn_XLS.setBounds(947, 63, 89, 35);
		contentPane.add(btn_XLS);
		
		// The toggle starts selected and then shows the unselect-all icon; the first click clears
		// it, and the "select" action then sets every row's first column to false.
		tglbtnSelect = new JToggleButton();
		tglbtnSelect.setSelectedIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("EDECreator.btnUnSelAll"))));
		tglbtnSelect.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("EDECreator.btnSelAll"))));
		tglbtnSelect.setContentAreaFilled(false);
		tglbtnSelect.setBorder(BorderFactory.createEmptyBorder());
		tglbtnSelect.setFocusable(false);
		tglbtnSelect.setActionCommand("select");
		tglbtnSelect.setSelected(true);
		tglbtnSelect.addActionListener(this);
		tglbtnSelect.setBounds(10, 683, 25, 25);
		contentPane.add(tglbtnSelect);
		
	}
	
	/**
	 * Creates all lists needed to fill the EDE Creator table with data:<br>
	 * - State Texts<br>
	 * - EDE points for the gateway and all sensors
	 * @param argBeg	pass a BacnetEnoceanGateway to create the lists for
	 */
	private void createLists(TKO_STCBACnet_4 argBeg){	
		// Starts an empty point list; rows are only ever appended in the rest of this method.
		edeList = new Vector<EDE>();
		
		// Rebuilds stList with the fixed lists 0 to 6 before any point refers to them or adds
		// generated lists after them.
		createStateTexts();		
		Vector<Sensor> allSensors = argBeg.getSensors();
	
		Vector<Sensor> inputs = new Vector<Sensor>();
		Vector<Sensor> outputs = new Vector<Sensor>();
		// Splits the sensors by isOutput while keeping their order; all inputs are processed
		// before any output, which fixes the order of points and of generated state-text numbers.
		for (int i = 0; i < allSensors.size(); i++){
			if (allSensors.get(i).isOutput()){
				outputs.add(allSensors.get(i));
			}else{
				inputs.add(allSensors.get(i));
			}
		}
		
		// String-Variablen für die Anzeige und die Datei
		String info = argBeg.getDescription();
		String location = argBeg.getLocation();
		
		// A gateway without a description, or whose description is just its numeric EnOcean ID,
		// gets the language file's default box name instead.
		if (info.equals("") || info.equals(argBeg.getEnoceanID() + "")){
			info = language.getProperty("EDECreator.eBoxName");
		}
			
		// Gateway device point: object type 8 is the BACnet device object, and its instance is the
		// gateway's own BACnet ID. Its final flag is false, unlike the four points below, whose
		// true flag marks them internal so the "STC Points" view shows them and the sensor combo
		// skips them.
		edeList.add(new EDE(info, location, "8", argBeg.getBacnet_id() + "", "", "", "", "", "", "", "", false));
		// Internal points have fixed instances 1 to 4 on the gateway's device; instances generated
		// for sensors are offsets from each sensor's own base ID.
		edeList.add(new EDE("CPU load", location, "0", "1", "CPU load in %", "0.00", "0.00", "100.0", "", "", "98", true));
		edeList.add(new EDE("EnOcean error Count", location, "0", "2", "Cumulated EnOcean Radio Error Counter", "0.00", "", "", "", "", "95", true));
		edeList.add(new EDE("BACnet error Count", location, "0", "3", "Cumulated BACnet Stack Error Counter", "0.00", "", "", "", "", "95", true));
		// Type 4 is the BACnet binary output, so the purge command is a writable on/off point
		// rather than a reading.
		edeList.add(new EDE("Purge MessageServer", location, "4", "4", "delete all MessageServers for all objects", "0", "", "", "", "", "95", true));
		
		// ab hier INPUTS
		for (int x = 0; x < inputs.size(); x++){
			// The sensor's first long value is the base of all its object instances. With a base
			// of 3000, an F6-02 rocker switch gets 3001 to 3004, the heartbeat 3995, the signal
			// point 3997 and the RSSI point 3999.
			long bacnetID = inputs.get(x).getFromLongArray(0);
			String enoceanID = inputs.get(x).getHexID(true);
			// This text groups the sensor's points: it becomes the combo entry, and the "sensor"
			// action compares it with each point's sensor text.
			String sensor = "[INPUT] " + bacnetID + " - 0x" + inputs.get(x).getHexID(true) + " (" + inputs.get(x).getProfile() + ")";
			String name = "0x" + enoceanID;
			String keyName = "";
			String profile = "";
			CustomName cn = null;
			String description = "";
			int multimessageID = 0;
			String objName = "";
			String objKeyName = "";
			String objType = "";
			String objInstance = "";
			
			// A short description counts only if it is non-empty and not just the numeric ID. With
			// a short description "Office" the key name becomes "Office," and the sensor text
			// gains ", Office"; otherwise the key name is "0x" plus the hex ID.
			if ((!inputs.get(x).getShortDesc().equals("") && !inputs.get(x).getShortDesc().equals(inputs.get(x).getID() + ""))){
				keyName = inputs.get(x).getShortDesc() + ",";
				sensor += ", " + inputs.get(x).getShortDesc();
			}else{
				keyName = name;
			}
			
			// From here on location holds the sensor's long description; the gateway points above
			// were already built with the gateway's own location.
			location = inputs.get(x).getLongDesc();

			// F6 profiles are matched by prefix and the first matching branch wins; an F6 profile
			// that matches no branch still gets the heartbeat, signal and RSSI points added after
			// the chain.
			if (inputs.get(x).getProfile().startsWith("F6")){	
				// Wall switches
				if (inputs.get(x).getProfile().startsWith("F6-10-00")){
					profile = "F6-10-00";
					
					// Custom names are looked up by hex ID, message ID and payload ID; the fixed
					// F6 and D5 points use message 0 with payload IDs counting up from 1. When the
					// first lookup finds a name, the sensor's description is replaced by that
					// custom name's sensor name.
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Window Handle";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
						inputs.get(x).setDescription(cn.getSensorName());						
					}
					// The third argument is always built from the hex ID, the fourth from keyName
					// or from the custom name. This first point is an analog input at base + 1
					// with the range 0 to 255.
					edeList.add(new EDE(inputs.get(x), sensor, name + " [0] (1) Window Handle", objName,
							location, ObjectType.analogInput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Handle Position";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					// The handle position is a multi-state input at base + 2 that refers to state
					// text 2 (close, open, tilted) with values 1 to 3, which matches that list's
					// three texts.
					edeList.add(new EDE(inputs.get(x), sensor, name + " Handle Position", objName,
							location, ObjectType.multiStateInput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "MULTISTATE"));
				
				// F6-10-01		
				}else if (inputs.get(x).getProfile().startsWith("F6-10-01")) {
					// Unlike the F6-10-00 branch, the full profile string of the sensor is kept
					// here.
					profile = inputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Window Handle ERP2";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
						inputs.get(x).setDescription(cn.getSensorName());						
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " [0] (1) Window Handle ERP2", objName,
							location, ObjectType.analogInput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Handle Position";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " Handle Position", objName,
							location, ObjectType.multiStateInput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "MULTISTATE"));
				
				// F6-01-01
				}else if (inputs.get(x).getProfile().startsWith("F6-01-01")) {
					profile = inputs.get(x).getProfile();
					
					// Push-button sensors get a raw analog point at base + 1 and a binary point at
					// base + 2.
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Push button";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
						inputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " [0] (1) Push button", objName,
							location, ObjectType.analogInput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Button";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " Status", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "BINARY"));
				
				// F6-02-01 & F6-02-02 & F6-02-03
				}else if (inputs.get(x).getProfile().startsWith("F6-02-01") || inputs.get(x).getProfile().startsWith("F6-02-02") || inputs.get(x).getProfile().startsWith("F6-02-03")) {
					// The three 2-rocker profiles share one branch: a raw point at base + 1, two
					// rocker points at base + 2 and + 3, and the energy bow at base + 4.
					profile = inputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Rocker Switch, 2 Rocker";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();		
						inputs.get(x).setDescription(cn.getSensorName());	
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " [0] (1) Rocker Switch, 2 Rocker", objName,
							location, ObjectType.analogInput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Rocker1";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();			
					}
					// Each rocker is a binary input that refers to state text 3 (on, off) with the
					// range 0 to 1.
					edeList.add(new EDE(inputs.get(x), sensor, name + " Rocker1", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 2 + "", profile, description, "3", "0", "0", "1", "1", "0", "95", null, "BINARY"));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 3);
					if (cn == null){
						description = "Rocker2";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();			
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " Rocker2", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 3 + "", profile, description, "3", "0", "0", "1", "1", "0", "95", null, "BINARY"));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 4);
					if (cn == null){
						description = "EnergyBow";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();			
					}
					// The energy bow refers to state text 5 (released, pressed) and uses the
					// constructor form without the trailing type text.
					edeList.add(new EDE(inputs.get(x), sensor, name + " EnergyBow", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 4 + "", profile, description, "5", "0", "0", "1", "1", "0", "95", null));
				
				// F6-02-04
				}else if (inputs.get(x).getProfile().startsWith("F6-02-04")) {
					// F6-02-04 builds the same four points as the branch above, only with "ERP2"
					// in the default texts.
					profile = inputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Rocker Switch, ERP2";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
						inputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " [0] (1) Rocker Switch, ERP2", objName,
							location, ObjectType.analogInput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Rocker1";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();		
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " Rocker1", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 2 + "", profile, description, "3", "0", "0", "1", "1", "0", "95", null, "BINARY"));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 3);
					if (cn == null){
						description = "Rocker2";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();			
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " Rocker2", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 3 + "", profile, description, "3", "0", "0", "1", "1", "0", "95", null, "BINARY"));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 4);
					if (cn == null){
						description = "EnergyBow";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();				
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " EnergyBow", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 4 + "", profile, description, "5", "0", "0", "1", "1", "0", "95", null));
				
				// F6-03
				}else if (inputs.get(x).getProfile().startsWith("F6-03")) {
					// The 4-rocker switch puts its raw point at base + 1, Rocker1 to Rocker4 at
					// base + 2 to base + 5, and the energy bow at base + 6.
					profile = inputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Rocker Switch, 4 Rocker";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
						inputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " [0] (1) Rocker Switch, 4 Rocker", objName,
							location, ObjectType.analogInput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Rocker1";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();		
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " Rocker1", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 2 + "", profile, description, "3", "0", "0", "1", "1", "0", "95", null, "BINARY"));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 3);
					if (cn == null){
						description = "Rocker2";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();			
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " Rocker2", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 3 + "", profile, description, "3", "0", "0", "1", "1", "0", "95", null, "BINARY"));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 4);
					if (cn == null){
						description = "Rocker3";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();			
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " Rocker3", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 4 + "", profile, description, "3", "0", "0", "1", "1", "0", "95", null, "BINARY"));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 5);
					if (cn == null){
						description = "Rocker4";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();		
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " Rocker4", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 5 + "", profile, description, "3", "0", "0", "1", "1", "0", "95", null, "BINARY"));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 6);
					if (cn == null){
						description = "EnergyBow";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();				
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " EnergyBow", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 6 + "", profile, description, "5", "0", "0", "1", "1", "0", "95", null));
				
				// F6-04-01
				}else if (inputs.get(x).getProfile().startsWith("F6-04-01")) {
					// Key-card sensors get a raw point at base + 1 and a status point at base + 2.
					profile = inputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "KeyCard";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();	
						inputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " [0] (1) KeyCard", objName,
							location, ObjectType.analogInput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Status";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " Status", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "BINARY"));
				
				// F6-04-02
				}else if (inputs.get(x).getProfile().startsWith("F6-04-02")) {
					profile = inputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "KeyCard ERP2";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();	
						inputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " [0] (1) KeyCard ERP2", objName,
							location, ObjectType.analogInput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Status";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " Status", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "BINARY"));
				
				// F6-05-00
				}else if (inputs.get(x).getProfile().startsWith("F6-05-00")) {
					// The wind-speed threshold status is a multi-state input at base + 2, using
					// the same three-text list and 1-to-3 range as the handle position.
					profile = inputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Wind Speed Threshold";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();	
						inputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " [0] (1) Wind Speed Threshold", objName,
							location, ObjectType.analogInput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Status";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " Status", objName,
							location, ObjectType.multiStateInput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "MULTISTATE"));
				
				// F6-05-01
				}else if (inputs.get(x).getProfile().startsWith("F6-05-01")) {
					// Liquid-leakage sensors get a raw point at base + 1 and a binary status point
					// at base + 2.
					profile = inputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Liquid Leakage Sensor";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();	
						inputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " [0] (1) Liquid Leakage Sensor", objName,
							location, ObjectType.analogInput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Status";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " Status", objName,
							location, ObjectType.binaryInput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "BINARY"));
				
				// F6-05-02
				}else if (inputs.get(x).getProfile().startsWith("F6-05-02")) {
					// Smoke alarms get a raw point at base + 1 and a multi-state status at base +
					// 2.
					profile = inputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Smoke Alarm";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();	
						inputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " [0] (1) Smoke Alarm", objName,
							location, ObjectType.analogInput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Status";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(inputs.get(x), sensor, name + " Status", objName,
							location, ObjectType.multiStateInput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "MULTISTATE"));
				}
				
				//sensor heartbeat check for every Sensor
				cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), -1, 1);
				if (cn == null){
					description = "{HeartBeat}";
					objName = keyName + " " + description;
				}else{
					description = cn.getDescription();
					objName = cn.getName();
				}
				// The heartbeat is an analog output at base + 995. Without a custom name its
				// description is "Sensor heartbeat check", although the fallback key name uses
				// "{HeartBeat}".
				edeList.add(new EDE(inputs.get(x), sensor, name + " {HeartBeat}", objName,
						location, ObjectType.analogOutput.intValue() + "", bacnetID + 995 + "", profile, cn == null ? "Sensor heartbeat check" : description, "", "255", "0", "255", "255", "0", "95", null));
				
				//sensor Signal (yes/no) for every Sensor
				cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), -1, 2);
				if (cn == null){
					description = "{Signal}";
					objName = keyName + " " + description;
				}else{
					description = cn.getDescription();
					objName = cn.getName();
				}
				// The signal point is a binary input at base + 997 that refers to state text 1
				// (invalid, valid).
				edeList.add(new EDE(inputs.get(x), sensor, name + " {Signal}", objName,
						location, ObjectType.binaryInput.intValue() + "", bacnetID + 997 + "", profile, cn == null ? "Signal" : description, "1", "0", "1", "1", "0", "0", "95", null));
				
				//sensor RSSI (= signal strength) level for EnOcean sensor
				cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), -1, 3);
				if (cn == null){
					description = "{RSSI}";
					objName = keyName + " " + description;
				}else{
					description = cn.getDescription();
					objName = cn.getName();
				}
				// The RSSI is an analog input at base + 999, always added after the heartbeat and
				// the signal point.
				edeList.add(new EDE(inputs.get(x), sensor, name + " {RSSI}", objName,
						location, ObjectType.analogInput.intValue() + "", bacnetID + 999 + "", profile, cn == null ? "SignalStrength" : description, "", "0", "255", "255", "0", "0", "95", null));
								
			// D5 Profiles
			} else if (inputs.get(x).getProfile().startsWith("D5")){
				
				// D5-00-01
				profile = "D5-00-01";
				
				cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), 0, 1);
				if (cn == null){
					description = "Single Input Contact";
					objName = keyName + " [0] (1) " + description;
				}else{
					description = cn.getDescription();
					objName = cn.getName();
					inputs.get(x).setDescription(cn.getSensorName());		
				}
				// The contact is a binary input at base + 1 that refers to state text 4 (open,
				// closed).
				edeList.add(new EDE(inputs.get(x), sensor, name + " [0] (1) Single Input Contact", objName,
						location, ObjectType.binaryInput.intValue() + "", bacnetID + 1 + "", profile, description, "4", "0", "0", "1", "1", "0", "95", null, "BINARY"));
				
				//sensor heartbeat check for every Sensor
				cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), -1, 1);
				if (cn == null){
					description = "{HeartBeat}";
					objName = keyName + " " + description;
				}else{
					description = cn.getDescription();
					objName = cn.getName();
				}
				edeList.add(new EDE(inputs.get(x), sensor, name + " {HeartBeat}", objName,
						location, ObjectType.analogOutput.intValue() + "", bacnetID + 995 + "", profile, cn == null ? "Sensor heartbeat check" : description, "", "255", "0", "255", "255", "0", "95", null));
				
				//sensor Signal (yes/no) for every Sensor
				cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), -1, 2);
				if (cn == null){
					description = "{Signal}";
					objName = keyName + " " + description;
				}else{
					description = cn.getDescription();
					objName = cn.getName();
				}
				edeList.add(new EDE(inputs.get(x), sensor, name + " {Signal}", objName,
						location, ObjectType.binaryInput.intValue() + "", bacnetID + 997 + "", profile, cn == null ? "Signal" : description, "1", "0", "1", "1", "0", "0", "95", null));
				
				//sensor RSSI (= signal strength) level for EnOcean sensor
				cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), -1, 3);
				if (cn == null){
					description = "{RSSI}";
					objName = keyName + " " + description;
				}else{
					description = cn.getDescription();
					objName = cn.getName();
				}
				edeList.add(new EDE(inputs.get(x), sensor, name + " {RSSI}", objName,
						location, ObjectType.analogInput.intValue() + "", bacnetID + 999 + "", profile, cn == null ? "SignalStrength" : description, "", "0", "255", "255", "0", "0", "95", null));

				
				// A5 & D2 & D1 Profiles
			}else if (inputs.get(x).getProfile().startsWith("A5") || inputs.get(x).getProfile().startsWith("D2") || inputs.get(x).getProfile().startsWith("D1")){
				// Sensors
				profile = "";
				multimessageID = 0;
				
				// for D2-10-3 profiles start at message ID 33
				if (inputs.get(x).getProfile().startsWith("D2-10-3")){
					// Because this is a prefix match, every profile starting with "D2-10-3" begins
					// its message search at 33 instead of 0.
					multimessageID = 33;	
				}
	
				// The first call checks the start ID directly. If that message does not exist, the
				// loop below walks upward until a profile is found or maxMMID is passed. The
				// walk leaves multimessageID at the ID of the message it found.
				Profile p = DeviceVectors.getSingleProfile(inputs.get(x).getProfile(), multimessageID, 1);
				// maxMMID bounds every upward search, so the walk ends even when message IDs have
				// gaps.
				int maxMMID = DeviceVectors.getHighestMessageID(inputs.get(x).getProfile(), 1);
				
				// find the first existing message
				if (p == null){
					// For example, with messages 0 and 2 defined and maxMMID 2, p is message 0
					// right away; after its payloads the walk tries 1, finds nothing, then finds
					// 2; after message 2 it tries 3, passes maxMMID and leaves p null, which ends
					// the loop.
					while (p == null && multimessageID <= maxMMID){
						p = DeviceVectors.getSingleProfile(inputs.get(x).getProfile(), multimessageID,1);
						if (p == null){
							multimessageID++;
						}
					}				
				}
					
				// These flags add each diagnostic point once per sensor, right after the first
				// payload of the first message, so in edeList they sit between that payload and
				// the rest.
				boolean rssiAlreadySet = false;
				boolean heartbeatAlreadySet = false;
				boolean signalAlreadySet = false;
				
				while (p != null){
					Vector<Payload> plVector = p.getPayLoadVector();
					for (int i = 0; i < plVector.size(); i++){
	
						// Plain BACnet Object Type
						objType = plVector.get(i).getType().intValue() + "";
						
						// Plain BACnet Object-Instance
						objInstance = (bacnetID + plVector.get(i).getIdWithMessageID()) + "";
						
						// name [message ID] (payload ID) description
						objName = name + " [" + p.getMessageID() + "] (" + plVector.get(i).getIdWithMessageID() + ") " + plVector.get(i).getDescription();
						
						// Custom objName for the sensor
						cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true), p.getMessageID(), plVector.get(i).getIdWithMessageID());
						// profile is overwritten with each message's own profile string, so it
						// always matches the current p.
						profile = p.getProfile();

						if (cn == null){
							description = p.getTitle() + ", " + plVector.get(i).getDescription();
							objKeyName = keyName + " " + plVector.get(i).getDescription();
						}else{
							description = cn.getDescription();
							objKeyName = cn.getName();
							// Unlike the fixed F6 branches, every payload with a custom name here
							// rewrites the sensor description, so the last custom name found wins.
							inputs.get(x).setDescription(cn.getSensorName());			
						}

						// switch inside current payload to retrieve additional parameters
						if (plVector.get(i) instanceof Payload_Binary){
							Payload_Binary plb = (Payload_Binary)plVector.get(i);
							stList.add(new StateText(stateTextID, new String[] {plb.getText_off(), plb.getText_on()}));
							edeList.add(new EDE(inputs.get(x), sensor, objName, objKeyName, location,	objType, objInstance, profile, description, stateTextID + "", "0", "0", "0", "1", "0", "95",null, "BINARY"));
							stateTextID++;
						} else if (plVector.get(i) instanceof Payload_Integer){
							Payload_Integer pli = (Payload_Integer)plVector.get(i);
							// Numeric payloads pass their minimum into three value slots and their
							// maximum into two, along with the unit code and DeviceVectors' unit
							// text; the integer, float, long and double branches are identical
							// apart from the cast.
							edeList.add(new EDE(inputs.get(x), sensor, objName, objKeyName, location,	objType, objInstance, profile, description, "", pli.getMin() + "", pli.getMin() + "", pli.getMax() + "", pli.getMax() + "", pli.getMin() + "", pli.getUnit().intValue() + "", null, DeviceVectors.getUnit(pli.getUnit().intValue())));
						} else if (plVector.get(i) instanceof Payload_Float){
							Payload_Float plf = (Payload_Float)plVector.get(i);
							edeList.add(new EDE(inputs.get(x), sensor, objName, objKeyName, location,	objType, objInstance, profile, description, "", plf.getMin() + "", plf.getMin() + "", plf.getMax() + "", plf.getMax() + "", plf.getMin() + "", plf.getUnit().intValue() + "", null, DeviceVectors.getUnit(plf.getUnit().intValue())));
						} else if (plVector.get(i) instanceof Payload_Long){
							Payload_Long pll = (Payload_Long)plVector.get(i);
							edeList.add(new EDE(inputs.get(x), sensor, objName, objKeyName, location,	objType, objInstance, profile, description, "", pll.getMin() + "", pll.getMin() + "", pll.getMax() + "", pll.getMax() + "", pll.getMin() + "", pll.getUnit().intValue() + "", null, DeviceVectors.getUnit(pll.getUnit().intValue())));
						} else if (plVector.get(i) instanceof Payload_Double){
							Payload_Double pld = (Payload_Double)plVector.get(i);
							edeList.add(new EDE(inputs.get(x), sensor, objName, objKeyName, location,	objType, objInstance, profile, description, "", pld.getMin() + "", pld.getMin() + "", pld.getMax() + "", pld.getMax() + "", pld.getMin() + "", pld.getUnit().intValue() + "", null, DeviceVectors.getUnit(pld.getUnit().intValue())));
						} else if (plVector.get(i) instanceof Payload_Enumeration){
							// An enumeration's texts are copied in order into a new list; the
							// point's range is 1 to the number of texts, for example 1 to 4 for
							// four entries.
							Payload_Enumeration enumeration = (Payload_Enumeration)plVector.get(i);
							Vector<Enumeration> eNumVector = enumeration.getEnumerationVector();
							String[] states = new String[eNumVector.size()];
							for (int j = 0; j < eNumVector.size(); j++){
								states[j] = eNumVector.get(j).getText();
							}
							stList.add(new StateText(stateTextID, states));
							edeList.add(new EDE(inputs.get(x), sensor, objName, objKeyName, location,	objType, objInstance, profile, description, stateTextID + "", "1", "1", eNumVector.size() + "", eNumVector.size() + "", "1", "95", null, "MULTISTATE"));	
							stateTextID++;
						} else if (plVector.get(i) instanceof Payload_MessageCounter){
							// message counters get no EDE point
						} else if (plVector.get(i) instanceof Payload_Toggle){
							Payload_Toggle plt = (Payload_Toggle)plVector.get(i);
							stList.add(new StateText(stateTextID, new String[] {plt.getText_off(), plt.getText_on()}));
							edeList.add(new EDE(inputs.get(x), sensor, objName, objKeyName, location,	objType, objInstance, profile, description, stateTextID + "", "0", "0", "0", "1", "0", "95",null, "BINARY"));
							stateTextID++;
						}
				
						//sensor heartbeat check for every Sensor
						if (heartbeatAlreadySet == false){
							heartbeatAlreadySet = true;
							
							cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true),-1, 1);
							if (cn == null){
								description = p.getTitle() + ", Sensor heartbeat check";
								objKeyName = keyName + " {HeartBeat}";
							}else{
								description = cn.getDescription();
								objKeyName = cn.getName();
							}
												
							// The diagnostic instances (base + 995, + 997, + 999) are the same as
							// in the F6 and D5 branches.
							edeList.add(new EDE(inputs.get(x), sensor,	name + " {HeartBeat}", objKeyName, location, ObjectType.analogOutput.intValue() + "", bacnetID + 995 + "", p.getProfile(), description, "", "255", "0", "255", "255", "0", "95", null));
						}
			
						//sensor Signal (yes/no) for every Sensor
						if (signalAlreadySet == false){
							signalAlreadySet = true;

							cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true),-1, 2);
							if (cn == null){
								description = p.getTitle() + ", Signal";
								objKeyName = keyName + " {Signal}";
							}else{
								description = cn.getDescription();
								objKeyName = cn.getName();
							}
							edeList.add(new EDE(inputs.get(x), sensor, name + " {Signal}", objKeyName, location, ObjectType.binaryInput.intValue() + "", bacnetID + 997 + "", p.getProfile(), description, "1", "0", "1", "1", "0", "0", "95", null));
						}
				
						//sensor RSSI (= signal strength) level for EnOcean sensor
						if (rssiAlreadySet == false){
							rssiAlreadySet = true;
							
							cn = DeviceVectors.getCustomName(inputs.get(x).getHexID(true),-1, 3);
							if (cn == null){
								description = p.getTitle() + ", SignalStrength";
								objKeyName = keyName + " {RSSI}";
							}else{
								description = cn.getDescription();
								objKeyName = cn.getName();
							}
							edeList.add(new EDE(inputs.get(x), sensor, name + " {RSSI}", objKeyName, location, ObjectType.analogInput.intValue() + "", bacnetID + 999 + "", p.getProfile(), description, "", "0", "255", "255", "0", "0", "95", null));
						}	
					}
					// continue with the next existing message
					p = null;
					multimessageID++;
					while (p == null && multimessageID <= maxMMID){
						p = DeviceVectors.getSingleProfile(inputs.get(x).getProfile(), multimessageID,1);
						if (p == null){
							multimessageID++;
						}
					}
				}
			}
		}
		
		// ... and finally - outputs
		for (int x = 0; x < outputs.size(); x++){
			// Integer division drops the last three digits, so both 7000 and 7042 give id 7.
			long bacnetID = outputs.get(x).getFromLongArray(0);
			long id = bacnetID / 1000;
			String manuID = outputs.get(x).getManufacturerID() + "";
			String sensor = "[OUTPUT] " + bacnetID + " - 0x" + outputs.get(x).getHexID(true) + "(" + outputs.get(x).getProfile() + ")";
			// Output points are named after the gateway and the thousands part of the base, for
			// example "1234_7" for gateway 1234 and base 7000, not after the EnOcean hex ID as
			// inputs are.
			String name = ownBACid + "_" + id; 
			String keyName = "";
			String profile = "";
			CustomName cn = null;
			String description = "";
			String objName = "";
			String objKeyName = "";
			String objType = "";
			String objInstance = "";
			
			if ((!outputs.get(x).getShortDesc().equals("") && !outputs.get(x).getShortDesc().equals(outputs.get(x).getID() + ""))){
				keyName = outputs.get(x).getShortDesc() + ",";
				sensor += ", " + outputs.get(x).getShortDesc();
			}else{
				keyName = name;
			}
			
			// As for inputs, the sensor's long description replaces location for all of this
			// sensor's points.
			location = outputs.get(x).getLongDesc();
			
			// The F6 output branches mirror the input ones but use BACnet output object types:
			// analog output for the raw point, and binary or multi-state output for the state.
			if (outputs.get(x).getProfile().startsWith("F6")){	
				// Wall switches
				if (outputs.get(x).getProfile().startsWith("F6-10-00")){
					profile = "F6-10-00";
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Window Handle";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
						outputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " [0] (1) Window Handle", objName,
							location, ObjectType.analogOutput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Handle Position";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " Handle Position", objName,
							location, ObjectType.multiStateOutput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "MULTISTATE"));
				
				// F6-10-01
				}else if (outputs.get(x).getProfile().startsWith("F6-10-01")) {
					profile = "F6-10-01";
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Window Handle ERP2";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
						outputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " [0] (1) Window Handle ERP2", objName,
							location, ObjectType.analogOutput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Handle Position";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " Handle Position", objName,
							location, ObjectType.multiStateOutput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "MULTISTATE"));
				
				// F6-01-01
				}else if (outputs.get(x).getProfile().startsWith("F6-01")) {
					// Any profile starting with "F6-01" lands here and is recorded as F6-01-01.
					profile = "F6-01-01";
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Push button";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();	
						outputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " [0] (1) Push button", objName,
							location, ObjectType.analogOutput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Button";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();		
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " Button", objName,
							location, ObjectType.binaryOutput.intValue() + "", bacnetID + 1 + "", profile, description, "5", "0", "0", "1", "1", "0", "95", null, "BINARY"));
				
				// F6-02-01 & F6-02-02 & F6-02-03
				}else if (outputs.get(x).getProfile().startsWith("F6-02-01") || outputs.get(x).getProfile().startsWith("F6-02-02") || outputs.get(x).getProfile().startsWith("F6-02-03")) {
					// 2-rocker outputs get one raw point and a single rocker point, not the two
					// rockers and energy bow of the input side.
					profile = outputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Rocker Switch";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();	
						outputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " [0] (1) Rocker Switch", objName,
							location, ObjectType.analogOutput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Rocker";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					// The rocker output refers to state text 3 (on, off) with the range 0 to 1.
					edeList.add(new EDE(outputs.get(x), sensor, name + " Rocker", objName,
							location, ObjectType.binaryOutput.intValue() + "", bacnetID + 2 + "", profile, description, "3", "0", "0", "1", "1", "0", "95", null, "BINARY"));
				
				// F6-02-04
				}else if (outputs.get(x).getProfile().startsWith("F6-02-04")) {
					profile = outputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Rocker Switch, ERP2";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
						outputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " [0] (1) Rocker Switch, ERP2", objName,
							location, ObjectType.analogOutput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Rocker";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();					
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " Rocker", objName,
							location, ObjectType.binaryOutput.intValue() + "", bacnetID + 2 + "", profile, description, "3", "0", "0", "1", "1", "0", "95", null, "BINARY"));
				
				// F6-03
				}else if (outputs.get(x).getProfile().startsWith("F6-03")) {
					// F6-03 outputs are also reduced to one raw point and one rocker point.
					profile = outputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Rocker Switch";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();	
						outputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " [0] (1) Rocker Switch", objName,
							location, ObjectType.analogOutput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Rocker";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " Rocker", objName,
							location, ObjectType.binaryOutput.intValue() + "", bacnetID + 2 + "", profile, description, "3", "0", "0", "1", "1", "0", "95", null, "BINARY"));
				
				// F6-04-01
				}else if (outputs.get(x).getProfile().startsWith("F6-04-01")) {
					profile = outputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "KeyCard";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();	
						outputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " [0] (1) KeyCard", objName,
							location, ObjectType.analogOutput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Status";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " Status", objName,
							location, ObjectType.binaryOutput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "BINARY"));
				
				// F6-04-02
				}else if (outputs.get(x).getProfile().startsWith("F6-04-02")) {
					profile = outputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "KeyCard ERP2";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();	
						outputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " [0] (1) KeyCard ERP2", objName,
							location, ObjectType.analogOutput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Status";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " Status", objName,
							location, ObjectType.binaryOutput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "BINARY"));
				
				// F6-05-01
				}else if (outputs.get(x).getProfile().startsWith("F6-05-01")) {
					profile = outputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Liquid Leakage Sensor";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();	
						outputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " [0] (1) Liquid Leakage Sensor", objName,
							location, ObjectType.analogOutput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Status";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " Status", objName,
							location, ObjectType.binaryOutput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "BINARY"));
				
				// F6-05-00
				}else if (outputs.get(x).getProfile().startsWith("F6-05-00")) {
					profile = outputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Wind Speed Threshold";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();	
						outputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " [0] (1) Wind Speed Threshold", objName,
							location, ObjectType.analogOutput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Status";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " Status", objName,
							location, ObjectType.multiStateOutput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "MULTISTATE"));
				
				// F6-05-02
				}else if (outputs.get(x).getProfile().startsWith("F6-05-02")) {
					profile = outputs.get(x).getProfile();
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 1);
					if (cn == null){
						description = "Smoke Alarm";
						objName = keyName + " [0] (1) " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();	
						outputs.get(x).setDescription(cn.getSensorName());			
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " [0] (1) Smoke Alarm", objName,
							location, ObjectType.analogOutput.intValue() + "", bacnetID + 1 + "", profile, description, "", "0", "0", "255", "255", "0", "95", null));
					
					cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 2);
					if (cn == null){
						description = "Status";
						objName = keyName + " " + description;
					}else{
						description = cn.getDescription();
						objName = cn.getName();
					}
					edeList.add(new EDE(outputs.get(x), sensor, name + " Status", objName,
							location, ObjectType.multiStateOutput.intValue() + "", bacnetID + 2 + "", profile, description, "2", "1", "1", "3", "3", "1", "95", null, "MULTISTATE"));
				}
								
				
			} else if (outputs.get(x).getProfile().startsWith("D5")){
				// Every D5 output is recorded as D5-00-01 with one binary output at base + 1 that
				// refers to state text 4; no diagnostic points are added.
				profile = "D5-00-01";
				
				cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), 0, 1);
				
				if (cn == null){
					description = "Single Input Contact";
					objName = keyName + " [0] (1) " + description;
				}else{
					description = cn.getDescription();
					objName = cn.getName();
					outputs.get(x).setDescription(cn.getSensorName());		
				}
				edeList.add(new EDE(outputs.get(x), sensor, name + " [0] (1) Single Input Contact", objName,
						location, ObjectType.binaryOutput.intValue() + "", bacnetID + 1 + "", profile, description, "4", "0", "0", "1", "1", "0", "95", null, "BINARY"));

			}else if (outputs.get(x).getProfile().startsWith("A5") || outputs.get(x).getProfile().startsWith("D2") || outputs.get(x).getProfile().startsWith("D1")){
				// Output profiles always start their search at message 0 and read definitions for
				// direction 2.
				int multimessageID = 0;
				
				Profile p = DeviceVectors.getSingleProfile(outputs.get(x).getProfile(), 0, 2);
				int maxMMID = DeviceVectors.getHighestMessageID(outputs.get(x).getProfile(), 2);
				
				// find the first existing message
				if (p == null){
					while (p == null && multimessageID <= maxMMID){
						p = DeviceVectors.getSingleProfile(outputs.get(x).getProfile(), multimessageID,2);
						if (p == null){
							multimessageID++;
						}
					}				
				}
				
				// Each flag lets its actuator-level points be created once per output sensor,
				// after its first payload.
				boolean manuAlreadySet = false;
				boolean suppressionAlreadySet = false;
				
				while (p != null){
					Vector<Payload> plVector = p.getPayLoadVector();
					for (int i = 0; i < plVector.size(); i++){
						// Plain BACnet Object Type
						switch (plVector.get(i).getType().intValue()) {
						case 0:
							objType = "1";
							break;
						case 3:
							objType = "4";
							break;
						case 13:
							objType = "14";
							break;
						default:
							objType = plVector.get(i).getType().intValue() + "";
						}
						
						// name [message ID] (payload ID) description
						objName = name + " [" + p.getMessageID() + "] (" + plVector.get(i).getIdWithMessageID() + ") " + plVector.get(i).getDescription();
						// The instance is the base plus the payload's message-qualified ID, for
						// example 7000 + 3 gives 7003.
						objInstance = bacnetID + plVector.get(i).getIdWithMessageID() + "";
						
						cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true), p.getMessageID(), plVector.get(i).getIdWithMessageID());
						if (cn == null){
							description = p.getTitle() + ", " + plVector.get(i).getDescription();
							objKeyName = keyName + " " + plVector.get(i).getDescription();
						}else{
							description = cn.getDescription();
							objKeyName = cn.getName();
							outputs.get(x).setDescription(cn.getSensorName());			
						}
						
						// switch inside current payload to retrieve additional parameters

						if (plVector.get(i) instanceof Payload_Binary){
							Payload_Binary plb = (Payload_Binary)plVector.get(i);
							stList.add(new StateText(stateTextID, new String[] {plb.getText_off(), plb.getText_on()}));
							// Output points pass the sensor's destination (string slot 2) as the
							// vendor-specific address, where input points pass null.
							edeList.add(new EDE(outputs.get(x), sensor, objName, objKeyName, location,	objType, objInstance, p.getProfile(), description, stateTextID + "", "0", "0", "0", "1", "0", "95", outputs.get(x).getFromStringArray(2), "BINARY"));
							stateTextID++;
						} else if (plVector.get(i) instanceof Payload_Integer){
							Payload_Integer pli = (Payload_Integer)plVector.get(i);
							// Numeric output points carry the same value slots as input points,
							// but with the sensor's destination string instead of null.
							edeList.add(new EDE(outputs.get(x), sensor, objName, objKeyName, location,	objType, objInstance, p.getProfile(), description, "", pli.getMin() + "", pli.getMin() + "", pli.getMax() + "", pli.getMax() + "", pli.getMin() + "", pli.getUnit().intValue() + "", outputs.get(x).getFromStringArray(2), DeviceVectors.getUnit(pli.getUnit().intValue())));
						} else if (plVector.get(i) instanceof Payload_Float){
							Payload_Float plf = (Payload_Float)plVector.get(i);
							edeList.add(new EDE(outputs.get(x), sensor, objName, objKeyName, location,	objType, objInstance, p.getProfile(), description, "", plf.getMin() + "", plf.getMin() + "", plf.getMax() + "", plf.getMax() + "", plf.getMin() + "", plf.getUnit().intValue() + "", outputs.get(x).getFromStringArray(2), DeviceVectors.getUnit(plf.getUnit().intValue())));
						} else if (plVector.get(i) instanceof Payload_Long){
							Payload_Long pll = (Payload_Long)plVector.get(i);
							edeList.add(new EDE(outputs.get(x), sensor, objName, objKeyName, location,	objType, objInstance, p.getProfile(), description, "", pll.getMin() + "", pll.getMin() + "", pll.getMax() + "", pll.getMax() + "", pll.getMin() + "", pll.getUnit().intValue() + "", outputs.get(x).getFromStringArray(2), DeviceVectors.getUnit(pll.getUnit().intValue())));
						} else if (plVector.get(i) instanceof Payload_Double){
							Payload_Double pld = (Payload_Double)plVector.get(i);
							edeList.add(new EDE(outputs.get(x), sensor, objName, objKeyName, location,	objType, objInstance, p.getProfile(), description, "", pld.getMin() + "", pld.getMin() + "", pld.getMax() + "", pld.getMax() + "", pld.getMin() + "", pld.getUnit().intValue() + "", outputs.get(x).getFromStringArray(2), DeviceVectors.getUnit(pld.getUnit().intValue())));
						} else if (plVector.get(i) instanceof Payload_Enumeration){
							Payload_Enumeration enumeration = (Payload_Enumeration)plVector.get(i);
							Vector<Enumeration> eNumVector = enumeration.getEnumerationVector();
							String[] states = new String[eNumVector.size()];
							for (int j = 0; j < eNumVector.size(); j++){
								states[j] = eNumVector.get(j).getText();
							}
							stList.add(new StateText(stateTextID, states));
							edeList.add(new EDE(outputs.get(x), sensor, objName, objKeyName, location,	objType, objInstance, p.getProfile(), description, stateTextID + "", "1", "1", eNumVector.size() + "", eNumVector.size() + "", "1", "95", outputs.get(x).getFromStringArray(2), "MULTISTATE"));
							stateTextID++;
						} else if (plVector.get(i) instanceof Payload_MessageCounter){
							// message counters get no EDE point
						} else if (plVector.get(i) instanceof Payload_Toggle){
							Payload_Toggle plt = (Payload_Toggle)plVector.get(i);
							stList.add(new StateText(stateTextID, new String[] {plt.getText_off(), plt.getText_on()}));
							edeList.add(new EDE(outputs.get(x), sensor, objName, objKeyName, location,	objType, objInstance, p.getProfile(), description, stateTextID + "", "0", "0", "0", "1", "0", "95", outputs.get(x).getFromStringArray(2), "BINARY"));
							stateTextID++;
						}	
						
						
						//sensor Send yes/no for every Actuator (only ONE occurrence)
						if (suppressionAlreadySet == false){
							suppressionAlreadySet = true;
							cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true),-1, 5);
							if (cn == null){
								description = p.getTitle() + ", Radio Signal Creation Flag";
								objKeyName = keyName + " {Sending}";
							}else{
								description = cn.getDescription();
								objKeyName = cn.getName();
							}
							
							edeList.add(new EDE(outputs.get(x), sensor,	name + " {Sending}", objKeyName, location, ObjectType.binaryOutput.intValue() + "", bacnetID + 996 + "", p.getProfile(), description, "6", "0", "0", "1", "1", "0", "95", outputs.get(x).getFromStringArray(2)));

							// Each message ID that DeviceVectors lists for this profile becomes
							// one state text, in the order returned.
							Vector<String> messageIDVector = DeviceVectors.getMessageIDs(p.getProfile(), 2);
							String[] states = new String[messageIDVector.size()];
							for (int j = 0; j < messageIDVector.size(); j++){
								states[j] = messageIDVector.get(j);
							}
							// The message-ID list is stored and its number consumed even when the
							// profile has a single message and no selector refers to it, so that
							// number appears only in the StateTexts file.
							stList.add(new StateText(stateTextID, states));
							
							//sensor Message ID Selector for every Actuator & sensor
							if (p.isMultiMessage()){
								
								cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true),-1, 6);
								if (cn == null){
									description = p.getTitle() + ", Radio Signal Message ID Selector";
									objKeyName = keyName + " {Msg.Selector}";
								}else{
									description = cn.getDescription();
									objKeyName = cn.getName();
								}
								// The message selector is a multi-state output at base + 997 with
								// values 1 to the number of message IDs, referring to the list
								// just added.
								edeList.add(new EDE(outputs.get(x), sensor,	name + " {Msg.Selector}", objKeyName, location, ObjectType.multiStateOutput.intValue() + "", bacnetID + 997 + "", p.getProfile(), description, stateTextID + "", "1", "1", messageIDVector.size() + "", messageIDVector.size() + "", "1", "95", outputs.get(x).getFromStringArray(2)));
							}
							stateTextID++;
						}						
						
						//sensor Manufacturer ID Selector for every Actuator & sensor
						if (manuAlreadySet == false){
							manuAlreadySet = true;
							
							cn = DeviceVectors.getCustomName(outputs.get(x).getHexID(true),-1, 4);
							if (cn == null){
								description = p.getTitle() + ", Manufacturer ID";
								objKeyName = keyName + " {Manufacturer}";
							}else{
								description = cn.getDescription();
								objKeyName = cn.getName();
							}
							
							edeList.add(new EDE(outputs.get(x), sensor,	name + " {Manufacturer}", objKeyName, location, ObjectType.multiStateInput.intValue() + "", bacnetID + 998 + "", p.getProfile(), description, "0", manuID, "0", DeviceVectors.getManufacturerVector().size() + "", DeviceVectors.getManufacturerVector().size() + "", "0", "95", outputs.get(x).getFromStringArray(2)));
						}					
					}
					
					// continue with the next existing message
					p = null;
					multimessageID++;
					while (p == null && multimessageID <= maxMMID){
						p = DeviceVectors.getSingleProfile(outputs.get(x).getProfile(), multimessageID,2);
						if (p == null){
							multimessageID++;
						}
					}
				}
			}
		}
	}
	
	/* Handles the buttons, the sensor selection and the select-all toggle of this window */
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Only the save case sets this, once for each of its four file names.
		String currentFileName = null;
		
		switch (arg0.getActionCommand()) {
		
		// Writes the toggle's state into column 0 of every model row; model indices are used, so a
		// sorted view does not change which rows are set.
		case "select":
			for (int i = 0; i < table.getModel().getRowCount(); i++){
				table.getModel().setValueAt(tglbtnSelect.isSelected(), i, 0);
			}
			break;
		
		case "save":
			try {
	            // Commits an edit still open in a cell before reading data; when no cell is being
	            // edited getCellEditor returns null, and the exception that follows is swallowed.
	            table.getCellEditor().stopCellEditing();
	        }catch (Exception e) {
	        }
			
			JFileChooser chooser = new JFileChooser();
			chooser.setCurrentDirectory(Tools.getLastDirectory());

			chooser.setDialogTitle(language.getProperty("EDECreator.DirectoryChooser"));
			// Only a directory is chosen; the four file names are built from it.
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			chooser.setAcceptAllFileFilterUsed(false);

			// The files are written in a fixed order and the first failure shows its error and
			// returns, so files already written stay on disk and the success message appears only
			// after all four succeed.
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				String path = chooser.getSelectedFile().getPath();
				
				// The directory and file name are joined with the platform's separator.
				currentFileName = path + File.separator + ownENOid + "_Units.csv";
				// With directory D, the files are D/<ownENOid>_Units.csv, _ObjTypes.csv,
				// _StateTexts.csv and _EDE.csv.
				if (createUnitFile(currentFileName)){
					// File creation successful
				}else{
					JOptionPane.showMessageDialog(this, language.getProperty("EDECreator.Error.Units"), language.getProperty("EDECreator.Error.FileTitle"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				currentFileName = path + File.separator + ownENOid + "_ObjTypes.csv";
				if (createObjectTypesFile(currentFileName)){
					// File creation successful
				}else{
					JOptionPane.showMessageDialog(this, language.getProperty("EDECreator.Error.ObjTypes"), language.getProperty("EDECreator.Error.FileTitle"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				currentFileName = path + File.separator + ownENOid + "_StateTexts.csv";
				if (createStateTextFile(currentFileName)){
					// File creation successful
				}else{
					JOptionPane.showMessageDialog(this, language.getProperty("EDECreator.Error.StateTexts"), language.getProperty("EDECreator.Error.FileTitle"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				currentFileName = path + File.separator + ownENOid + "_EDE.csv";
				if (createEDEFile(currentFileName)){
					// File creation successful
				}else{
					JOptionPane.showMessageDialog(this, language.getProperty("EDECreator.Error.EDE"), language.getProperty("EDECreator.Error.FileTitle"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				JOptionPane.showMessageDialog(this, language.getProperty("EDECreator.OK.Message"), language.getProperty("EDECreator.OK.Title"), JOptionPane.INFORMATION_MESSAGE);
			}
			break;
			
		case "sensor":

			// The last column, "object", carries the EDE instance itself next to the displayed
			// values.
			final String[] columnNames = { 
					language.getProperty("EDECreator.ColumnName.active"),
					language.getProperty("EDECreator.ColumnName.ID"),
					language.getProperty("EDECreator.ColumnName.Type"),
					language.getProperty("EDECreator.ColumnName.Name"), 
					language.getProperty("EDECreator.ColumnName.Keyname"),
					language.getProperty("EDECreator.ColumnName.Location"),
					language.getProperty("EDECreator.ColumnName.Value"),
					"object" };
				
			String selectedItem = (String)cb_Sensors.getSelectedItem();
			Vector<EDE> selectedEDE = new Vector<EDE>();
			
			// "STC Points" shows internal points that are also visible; any other entry shows the
			// non-internal points whose sensor text equals that entry exactly.
			if (selectedItem.equals("STC Points")){
				for (int i = 0; i < edeList.size(); i++){
					if (edeList.get(i).isInternal() && edeList.get(i).isVisible()){
						selectedEDE.add(edeList.get(i));
					}
				}				
			}else{
				for (int i = 0; i < edeList.size(); i++){
					if (edeList.get(i).getSensorText().equals(selectedItem) && edeList.get(i).isInternal() == false){
						selectedEDE.add(edeList.get(i));
					}
				}				
			}
			
			// One row per selected point with eight columns, matching the eight column names
			// above.
			final Object[][] content = new Object[selectedEDE.size()][8];

			// Sorting uses EDE's natural order and only rearranges this copy, so edeList and the
			// EDE file order stay as createLists built them.
			Collections.sort(selectedEDE);
			for (int i = 0; i < selectedEDE.size(); i++){
				EDE temp = selectedEDE.get(i);
				content[i][0] = temp.isActive();
				content[i][1] = temp.getObjInstance();
				// The stored type code is parsed and shown by its BACnet object-type name; this
				// relies on every objType string being a plain integer, as createLists always
				// builds them.
				content[i][2] = new ObjectType(Integer.parseInt(temp.getObjType())).toString();
				content[i][3] = temp.getObjName();
				content[i][4] = temp.getKeyname();
				content[i][5] = temp.getLocation();
				content[i][6] = temp.getPvDefault();
				content[i][7] = temp;
			}

			TableModelEDE model = new TableModelEDE(content, columnNames);
			table = new JTable(model);
			// Users can re-sort by clicking headers; the select action addresses model rows, so it
			// is not affected.
			table.setAutoCreateRowSorter(true);

			// Just center columns no. 1, 2 & 6
			DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
            centerRenderer.setHorizontalAlignment(JLabel.CENTER);
            table.getColumnModel().getColumn(1).setCellRenderer( centerRenderer );
            table.getColumnModel().getColumn(2).setCellRenderer( centerRenderer );
            table.getColumnModel().getColumn(6).setCellRenderer( centerRenderer );
            
            // Column widths
            TableColumnModel col = table.getColumnModel();
			col.getColumn(0).setMaxWidth(50);
			col.getColumn(1).setMaxWidth(70);
			col.getColumn(2).setMinWidth(130);
			col.getColumn(2).setMaxWidth(130);
			col.getColumn(5).setMaxWidth(100);
			col.getColumn(6).setMaxWidth(60);
			
			// The scroll pane is added to the content pane only once; later selections reuse it.
			if (scrollPane == null){
				scrollPane = new JScrollPane();
				scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				scrollPane.setBounds(10, 153, 1026, 523);
				contentPane.add(scrollPane);
			}
			scrollPane.setViewportView(table);
			
			break;
			
		case "close":
			try {
	            // Commits an open cell edit before the window is disposed.
	            table.getCellEditor().stopCellEditing();
	        }catch (Exception e) {
	        }
			dispose();
			break;
			
		case "xls":
			try {
	            table.getCellEditor().stopCellEditing();
	        }catch (Exception e) {
	        }
			
			// The Excel data receives the full edeList and stList, not just the rows shown, plus
			// project, author, location, the EnOcean ID as "0x<hex> (<decimal>)", the IP address
			// and the BACnet ID.
			ExcelData data = new ExcelData(tf_ProjName.getText(), tf_Author.getText(), beg.getLocation(), "0x" + Tools.toHexString(beg.getEnoceanID(), false) + " (" + beg.getEnoceanID() + ")", beg.getIPString(), beg.getBacnet_id(), edeList, stList);
			
	        JFileChooser fc = new JFileChooser(); 
	        fc.setCurrentDirectory(Tools.getLastDirectory());
	        
	        // Define window to call from taskbar.
	        JFrame parentFrame = new JFrame();
	        parentFrame.setIconImage(ImageLoader.getHDDIcon());
	        
	        
	        // Write valid Excel-File only
	        fc.setFileFilter(new FileFilter() {
	        	@Override
	        	public boolean accept(File f) {
	        		// Shows directories and files whose names end with the extension from the
	        		// language file.
	        		return f.isDirectory() || f.getName().endsWith(language.getProperty("EDECreator.XLS.Extension"));
	        	}

	        	@Override
	        	public String getDescription() {
	        		return language.getProperty("EDECreator.XLS.Extension");
	        	}
	        });
	        
            int retVal = fc.showSaveDialog(parentFrame);
            parentFrame.dispose();
            
            // 3: nothing written, no message
            int result = 3;
            String xlsFileName = "";
            if (retVal == JFileChooser.APPROVE_OPTION){
            	// If the chosen name lacks the extension it is appended, so "points" becomes
            	// "points" plus the extension.
            	if (fc.getSelectedFile().getAbsolutePath().endsWith(language.getProperty("EDECreator.XLS.Extension"))){
            		xlsFileName = fc.getSelectedFile().getAbsolutePath();
            	}else{
            		xlsFileName = fc.getSelectedFile().getAbsolutePath() + language.getProperty("EDECreator.XLS.Extension");
            	}
            	result = ExcelExport.writeXLS(data, xlsFileName);
            }
            
            // 1 means written, 0 and 2 report an error, and 3, left when the dialog is cancelled,
            // shows nothing.
            switch (result) {
			case 0:
			case 2:
				JOptionPane.showMessageDialog(this, language.getProperty("EDECreator.NOK_XLS.Message"), language.getProperty("EDECreator.NOK_XLS.Title"), JOptionPane.ERROR_MESSAGE);
				break;
				
			case 1:
				JOptionPane.showMessageDialog(this, language.getProperty("EDECreator.OK_XLS.Message"), language.getProperty("EDECreator.OK_XLS.Title"), JOptionPane.INFORMATION_MESSAGE);
				break;

			default:
				break;
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Creates a StateText list from a known set of most used StateTextLists
	 */
	private void createStateTexts(){
		// Starts a fresh list; the IDs 0 to 6 added here are referred to by literal strings in
		// createLists, so their order and contents must not change.
		stList = new Vector<StateText>();
		
		// Converting manufacturers to String Array
		String[] manuF = new String[DeviceVectors.getManufacturerVector().size()];
		for (int i = 0; i < DeviceVectors.getManufacturerVector().size(); i++){
			manuF[i] = DeviceVectors.getManufacturerVector().get(i).getName();
		}
		// List 0 holds every manufacturer name in DeviceVectors' order and is the list the
		// manufacturer points refer to.
		stList.add(new StateText(0, manuF));
		
		// StText, ID 1, nr. of texts 2
		stList.add(new StateText(1, new String[] { "invalid", "valid" }));
		// StText, ID 2, nr. of texts 3
		stList.add(new StateText(2, new String[] { "close", "open", "tilted" }));
		// StText, ID 3, nr. of texts 2
		stList.add(new StateText(3, new String[] { "on", "off" }));
		// StText, ID 4, nr. of texts 2
		stList.add(new StateText(4, new String[] { "open", "closed" }));
		// StText, ID 5, nr. of texts 2
		stList.add(new StateText(5, new String[] { "released", "pressed" }));
		// StText, ID 6, nr. of texts 2
		stList.add(new StateText(6, new String[] { "Send", "Suppress" }));
	}
	
	/**
	 * Creates a separate EngineeringUnits file (code;unit text)
	 * @param argFileName	target file name where to store the written information
	 * @return	<true> if file has been successfully written to hard disk.
	 */
	private static boolean createUnitFile(String argFileName){
		// Writes two comment lines, then one line per code from 0 to 189 in the form "code;UNIT
		// NAME" with the bacnet4j name uppercased; any exception is printed and reported as false.
		try (BufferedWriter out = new BufferedWriter(new FileWriter(argFileName))) {
			
			out.write("#Encoding of BACnet Engineering Units;\n");
			out.write("#Code;Unit Text\n");
			EngineeringUnits temp = null;
			for (int i = 0; i < 190; i++){
				temp = new EngineeringUnits(i);
				out.write(i + ";" + temp.toString().toUpperCase() + "\n");
			}
		
			out.close();
			return true;
		
		}catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Creates a separate ObjectTypes file (code;object type)
	 * @param argFileName	target file name where to store the written information
	 * @return	<true> if file has been successfully written to hard disk.
	 */
	private static boolean createObjectTypesFile(String argFileName){
		try (BufferedWriter out = new BufferedWriter(new FileWriter(argFileName))) {
			
			out.write("#Encoding of BACnet Object Types;\n");
			out.write("#Code;Object Type\n");
			ObjectType temp = null;
			// Codes 0 to 30 inclusive give 31 lines in the form "code;name".
			for (int i = 0; i <= 30; i++){
				temp = new ObjectType(i);
				out.write(i + ";" + temp.toString() + "\n");
			}
		
			out.close();
			return true;
		
		}catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Creates a separate StateText file (reference number;texts)
	 * @param argFileName	target file name where to store the written information
	 * @return	<true> if file has been successfully written to hard disk.
	 */
	private boolean createStateTextFile(String argFileName){
		// Each list becomes one line of its ID and texts, each followed by a semicolon, for
		// example "2;close;open;tilted;".
		try (BufferedWriter out = new BufferedWriter(new FileWriter(argFileName))) {
			out.write("#State Text Reference;\n");
			out.write("#Reference Number;Text 1 or Inactive-Text ;Text 2 or Active-Text ;Text 3;Text 4;Text 5;...;Text n\n");
				
			for (int i = 0; i < stList.size(); i++){
				out.write(stList.get(i).getStrID() + ";");
				for (int j = 0; j < stList.get(i).getStateTexts().length; j++){
					out.write(stList.get(i).getStateTexts()[j] + ";");
				}
				out.write("\n");
			}

			out.close();
			
		}catch (Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Creates a whole EngineeringDataExchange file with all active points
	 * @param argFileName	target file name where to store the written information
	 * @return	<true> if file has been successfully written to hard disk.
	 */	
	private boolean createEDEFile(String argFileName){
		try (BufferedWriter out = new BufferedWriter(new FileWriter(argFileName))) {
			
			// The title line comes from the language file, and the header lines below each start
			// on a new line.
			out.write(language.getProperty("EDECreator.Title"));
			String pName = tf_ProjName.getText();
			// The spinner's default number model holds an Integer, which this cast relies on.
			String version = ((Integer)sp_version.getValue()).toString();
			String author = tf_Author.getText();
			
			// An empty project name or author is replaced by the language file's default text.
			if (pName.equals("")){
				pName = language.getProperty("EDECreator.Project");
			}
			if (author.equals("")){
				author = language.getProperty("EDECreator.Author");
			}
			
			out.write("\nPROJECT_NAME;" + pName + ";\n");
			out.write("VERSION_OF_REFERENCEFILE;" + version + ";\n");
			out.write("TIMESTAMP_OF_LAST_CHANGE;" + date + ";\n");
			out.write("AUTHOR_OF_LAST_CHANGE;" + author + ";\n");		
			out.write("VERSION_OF_LAYOUT;2.1;\n");
			out.write("#mandatory;mandatory;mandatory;mandatory;mandatory;optional;optional;optional;optional;optional;optional;optional;optional;optional;optional;optional\n");
			out.write("#keyname;device obj.-instance;object-name;object-type;object-instance;description;present-value-default;min-present-value;max-present-value;settable;supports COV;hi-limit;low-limit;state-text-reference;unit-code;vendor-specific-address\n");

			// write EDE file
			for (int i = 0; i < edeList.size(); i++){
				// Only active points are written; inactive points stay in edeList but are left out
				// of the file.
				if (edeList.get(i).isActive()){
					out.write(edeList.get(i).getKeyname() + ";");
					// The device-instance column is the gateway's BACnet ID on every line, since
					// all points belong to the gateway's device.
					out.write(ownBACid + ";");
					out.write(edeList.get(i).getObjName() + ";");
					out.write(edeList.get(i).getObjType() + ";");
					out.write(edeList.get(i).getObjInstance() + ";");
					out.write(edeList.get(i).getDescription() + ";");
					out.write(edeList.get(i).getPvDefault() + ";");
					out.write(edeList.get(i).getMinValue() + ";");
					out.write(edeList.get(i).getMaxValue() + ";");
					out.write(edeList.get(i).getSettable() + ";");
					out.write(edeList.get(i).getSupportsCOV() + ";");
					out.write(edeList.get(i).getHiLimit() + ";");
					out.write(edeList.get(i).getLowLimit() + ";");
					out.write(edeList.get(i).getStReference() + ";");
					out.write(edeList.get(i).getUnitCode() + ";");
					// The last of the 16 columns ends the line without a trailing semicolon,
					// matching the two header lines above.
					out.write(edeList.get(i).getVsAddress() + "\n");
				}
			}
						
			out.close();

		}catch (Exception e){
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
}
