/*
 * Shows a window where the user renames the entries belonging to one sensor and edits the sensor's
 * name and location. When the window is built, createLists collects one CustomName for each input
 * or output item of the sensor: a stored entry from DeviceVectors if there is one, otherwise a
 * default name built from the sensor ID and profile. The list is sorted and loaded into a table,
 * and actionPerformed then changes the name or description column in bulk. It can add text to the
 * front or the end of every row, and undo those additions with character counters. Focus listeners
 * write the sensor name and location back to the sensor and to DeviceVectors when the user leaves
 * those fields.
 */
package com.lanveza.ede;

import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.gui.AirConfig;
import com.lanveza.stcbacnet.payload.Payload;
import com.lanveza.stcbacnet.payload.Payload_Toggle;
import com.lanveza.tools.ImageLoader;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Window to rename the single names of a sensor's inputs or outputs and the sensor description.
 */
public final class SingleNameCreator extends JFrame implements ActionListener {

	private static final long serialVersionUID = -2052943905726616144L;

	/**
	 * Loaded once, when the class is loaded, and shared by every window; each label, button and
	 * column title takes its text from this by key.
	 */
	private static Properties language = AirConfig.getLanguage();

	private JPanel contentPane;
	private JTextField tfSensor;
	private JTextField tfSensorName;
	private JScrollPane scrollPane = null;
	private JTable table;
	/**
	 * Kept so that each table row can carry it in the objectEBOX column next to its CustomName.
	 */
	private TKO_STCBACnet_3 eBox;
	private Sensor sensor;
	/**
	 * False selects the input lists in createLists and true the output lists; the two give
	 * different entries for the same sensor.
	 */
	private boolean output;
	/**
	 * Filled only by createLists and sorted in the constructor; after sorting, row i of the table
	 * model is built from element i.
	 */
	private Vector<CustomName> customNameList;
	private JTextField tfQuickEdit;
	private JTextField tfLocation;
	private JRadioButton rdbtnName;
	private JRadioButton rdbtnDesc;

	/**
	 * Counters of characters added since the last undo, kept separately for the front and end of
	 * the name column and of the description column. Undo resets the pair for the selected column
	 * only, so switching the radio buttons between adding and undoing still strips the right
	 * column.
	 */
	private int undoNameLeftIndex = 0;
	private int undoNameRightIndex = 0;
	private int undoDescLeftIndex = 0;
	private int undoDescRightIndex = 0;


	/**
	 * Create the frame.
	 */
	public SingleNameCreator(TKO_STCBACnet_3 eBox, Sensor sensor, boolean output) {

		setIconImage(ImageLoader.getSoftwareIcon());
		this.eBox = eBox;
		this.sensor = sensor;
		this.output = output;

		// Must run after sensor and output are assigned, because it reads both, and before the
		// table and the name listener are built, because both use customNameList.
		createLists();

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setBounds(AirConfig.getCenterX(), AirConfig.getCenterY(), 762, 465);
		setResizable(false);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With no layout manager, every component below is placed by the pixel bounds it sets;
		// this is why the frame is a fixed size and cannot be resized.
		contentPane.setLayout(null);

		JLabel lblSensor = new JLabel(language.getProperty("SingleNameCreator.lblSensor"));
		JLabel lblName = new JLabel(language.getProperty("SingleNameCreator.lblName"));
		JLabel lblLocation = new JLabel(language.getProperty("SingleNameCreator.lblLocation"));
		lblSensor.setBounds(10, 10, 80, 20);
		lblName.setBounds(10, 40, 80, 20);
		lblLocation.setBounds(10, 70, 80, 20);
		contentPane.add(lblSensor);
		contentPane.add(lblName);
		contentPane.add(lblLocation);

		// Read-only text showing "0x", the sensor ID and its profile.
		tfSensor = new JTextField("0x"+ sensor.getHexID(false) + ", " + sensor.getProfile());
		tfSensor.setBounds(90,10,200,20);
		tfSensor.setEditable(false);
		contentPane.add(tfSensor);
		// A sensor name stored in DeviceVectors takes precedence over the sensor's own short
		// description as the starting text.
		if (DeviceVectors.getSensorNameFromCustomName(sensor.getHexID(true)) != null) {
			tfSensorName = new JTextField( DeviceVectors.getSensorNameFromCustomName(sensor.getHexID(true)) );
		} else {
			tfSensorName = new JTextField(sensor.getShortDesc());
		}
		tfSensorName.setBounds(90,40,200,20);
		contentPane.add(tfSensorName);
		tfLocation = new JTextField(sensor.getLongDesc());
		tfLocation.setBounds(90,70,200,20);
		contentPane.add(tfLocation);

		tfSensorName.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent arg0) {
			}
			@Override
			public void focusLost(FocusEvent arg0) {
				if (!sensor.getShortDesc().equals(tfSensorName.getText())) {
					sensor.setDescription(tfSensorName.getText());
					for (int i=0; i<customNameList.size(); i++) {
						customNameList.get(i).setSensorName(tfSensorName.getText());
						DeviceVectors.addCustomName(customNameList.get(i));
					}
				}
			}
		});
		tfLocation.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent arg0) {
			}
			@Override
			public void focusLost(FocusEvent arg0) {
				// The location is written only when it differs from the sensor's long description;
				// the custom names are not touched.
				if (!sensor.getLongDesc().equals(tfLocation.getText())) {
					sensor.setLocation(tfLocation.getText());
				}
			}
		});

		JButton btnClose = new JButton(language.getProperty("SingleNameCreator.btnClose"));
		// Each button's action command is the key that actionPerformed switches on; this window is
		// the listener for all of them.
		btnClose.setActionCommand("close");
		btnClose.addActionListener(this);
		btnClose.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Close"))));
		btnClose.setBounds(657, 50, 89, 40);
		contentPane.add(btnClose);

		// Holds the text that the Left and Right buttons add to every row of the selected column.
		tfQuickEdit = new JTextField();
		tfQuickEdit.setBounds(377,40,200,20);
		contentPane.add(tfQuickEdit);
		JLabel lblQuickEdit = new JLabel(language.getProperty("SingleNameCreator.lblQuickEdit"));
		lblQuickEdit.setBounds(377,13,71,20);
		contentPane.add(lblQuickEdit);

		JButton btnLeft = new JButton(language.getProperty("SingleNameCreator.btnLeft"));
		btnLeft.setActionCommand("left");
		btnLeft.addActionListener(this);
		btnLeft.setBounds(377,69,85,20);
		contentPane.add(btnLeft);

		JButton btnRight = new JButton(language.getProperty("SingleNameCreator.btnRight"));
		btnRight.setActionCommand("right");
		btnRight.addActionListener(this);
		btnRight.setBounds(462,69,85,20);
		contentPane.add(btnRight);

		rdbtnName = new JRadioButton(language.getProperty("SingleNameCreator.rdbtnName"));
		rdbtnName.setBounds(454, 13, 67, 23);
		contentPane.add(rdbtnName);

		rdbtnDesc = new JRadioButton(language.getProperty("SingleNameCreator.rdbtnDesc"));
		rdbtnDesc.setBounds(523, 13, 67, 23);
		contentPane.add(rdbtnDesc);

		// Grouping makes the two radio buttons exclusive. The name column (model column 0) is
		// selected by default, and the description column is model column 1.
		ButtonGroup radioGroup = new ButtonGroup();
		radioGroup.add(rdbtnName);
		radioGroup.add(rdbtnDesc);
		rdbtnName.setSelected(true);
		JButton btnUndo = new JButton("");
		btnUndo.setIcon(new ImageIcon(ImageLoader.getIcon("Undo.png")));
		btnUndo.setActionCommand("undo");
		btnUndo.addActionListener(this);
		btnUndo.setBounds(547,69,30,20);
		contentPane.add(btnUndo);


		// The last two columns hold objects instead of text: each row's CustomName and the eBox.
		String[] columnNames = {
				language.getProperty("SingleNameCreator.ColumnName.Name"),
				language.getProperty("SingleNameCreator.ColumnName.Description"),
				"objectCN",
				"objectEBOX"
		};
		Object[][] rowData = new Object[customNameList.size()][4];
		// Sorting in place keeps the size used for rowData, so the array and the list stay the
		// same length. The rows follow CustomName's natural order, not the order in which
		// createLists added them.
		Collections.sort(customNameList);
		for (int i=0; i<customNameList.size(); i++) {
			rowData[i][0] = customNameList.get(i).getName();
			rowData[i][1] = customNameList.get(i).getDescription();
			rowData[i][2] = customNameList.get(i);
			rowData[i][3] = eBox;
		}
		table = new JTable(new TableModelSNC(rowData, columnNames));
		// A row sorter lets the view order differ from the model order. The right-click handler
		// converts indices for this reason. The quick-edit and undo loops address model rows
		// directly, so sorting does not change which rows they edit.
		table.setAutoCreateRowSorter(true);
		table.setCellSelectionEnabled(true);
		ListSelectionModel tableSelectionModel = table.getSelectionModel();
		// Only one cell at a time can be selected, since cell selection is on and the selection
		// mode is single.
		tableSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		table.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				JTable tab = (JTable) e.getSource();
				Point p = e.getPoint();
				int row = tab.rowAtPoint(p);
				int col = tab.columnAtPoint(p);
				// A right-click empties the clicked cell and opens it for editing. The model is
				// addressed through the view's sort order and column order.
				if (e.getButton() == MouseEvent.BUTTON3) {
					tab.getModel().setValueAt("", tab.convertRowIndexToModel(row), tab.convertColumnIndexToModel(col));
					tab.editCellAt(row, col);
				}
			}
		});
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setBounds(10, 103, 726, 323);
			contentPane.add(scrollPane);
		}
		// The table is shown inside the scroll pane.
		scrollPane.setViewportView(table);
	}

	/**
	 * Builds customNameList for the sensor. The profile's leading characters pick the branch: F6,
	 * D5, or A5/D2/D1. Each branch adds (message ID, item ID) entries. Each entry is taken from
	 * DeviceVectors.getCustomName if one is stored; otherwise a new one is made with the name
	 * pattern cnName + " [message] (item) " + text and the description eepID + text. An unknown
	 * prefix, or a profile for which no message is found, leaves the list empty, and the table
	 * then has no rows.
	 */
	private void createLists() {

		customNameList = new Vector<CustomName>();

		// Example: for ID "01234567" and profile "F6-10-00", cnName is "0x01234567", eepID is
		// "[F6-10-00] " and the first default name is "0x01234567 [0] (1) Window Handle".
		String enoceanID = sensor.getHexID(true);
		String eepID = "[" + sensor.getProfile() + "] ";
		String cnName = "0x" + enoceanID;

		// Input side. Fixed profiles use message 0 for their items, and the extra status entries
		// use message -1.
		if (output == false) {
			String desc;
			// The sub-branches are tried in order, and the first matching prefix wins. An F6
			// profile that matches none of them gets only the three message -1 entries added after
			// this chain.
			if (sensor.getProfile().startsWith("F6")) {
				if (sensor.getProfile().startsWith("F6-10-00")) {
					desc = "Window Handle";
					// The lookup runs twice: once to test for a stored entry and once to add it.
					// This pattern repeats for every entry below.
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + desc, eepID + desc));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						// Item 2 does not follow the "[0] (2)" pattern; its default name is cnName
						// plus " Handle Position".
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Handle Position", eepID + "Window Handle"));
					}
				} else if (sensor.getProfile().startsWith("F6-10-01")) {
					desc = "Window Handle ERP2";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + desc, eepID + desc));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Handle Position", eepID + "Window Handle"));
					}
				} else if (sensor.getProfile().startsWith("F6-01-01")) {
					desc = "Push button";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + desc, eepID + desc));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Status", eepID + "Status"));
					}
				} else if (sensor.getProfile().startsWith("F6-02-01") || 
						sensor.getProfile().startsWith("F6-02-02") || 
						sensor.getProfile().startsWith("F6-02-03")) {
					// These three profiles share a layout: item 1 for the device, items 2 and 3
					// for the rockers, and item 4 named EnergyBow.
					desc = "Rocker Switch, 2 Rocker";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + desc, eepID + desc));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Rocker1", eepID + "Rocker1"));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 3) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 3));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 3, cnName + " Rocker2", eepID + "Rocker2"));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 4) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 4));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 4, cnName + " EnergyBow", eepID + "EnergyBow"));
					}
				} else if (sensor.getProfile().startsWith("F6-02-04")) {
					desc = "Rocker Switch, ERP2";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + desc, eepID + desc));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Rocker1", eepID + "Rocker1"));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 3) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 3));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 3, cnName + " Rocker2", eepID + "Rocker2"));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 4) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 4));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 4, cnName + " EnergyBow", eepID + "EnergyBow"));
					}
				} else if (sensor.getProfile().startsWith("F6-03")) {
					// Any profile starting with F6-03 gets items 1 to 6: four rockers plus
					// EnergyBow.
					desc = "Rocker Switch, 4 Rocker";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + desc, eepID + desc));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Rocker1", eepID + "Rocker1"));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 3) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 3));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 3, cnName + " Rocker2", eepID + "Rocker2"));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 4) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 4));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 4, cnName + " Rocker3", eepID + "Rocker3"));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 5) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 5));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 5, cnName + " Rocker4", eepID + "Rocker4"));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 6) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 6));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 6, cnName + " EnergyBow", eepID + "EnergyBow"));
					}
				} else if (sensor.getProfile().startsWith("F6-04-01")) {
					desc = "KeyCard";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + desc, eepID + desc));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Status", eepID + "Status"));
					}
				} else if (sensor.getProfile().startsWith("F6-04-02")) {
					desc = "KeyCard ERP2";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + desc, eepID + desc));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Status", eepID + "Status"));
					}
				} else if (sensor.getProfile().startsWith("F6-05-00")) {
					desc = "Wind Speed Threshold";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + desc, eepID + desc));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Status", eepID + "Status"));
					}
				} else if (sensor.getProfile().startsWith("F6-05-01")) {
					desc = "Liquid Leakage Sensor";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + desc, eepID + desc));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Status", eepID + "Status"));
					}
				} else if (sensor.getProfile().startsWith("F6-05-02")) {
					desc = "Smoke Alarm";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + desc, eepID + desc));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Status", eepID + "Status"));
					}
				}
				// Runs for every input F6 profile, after its items: message -1 items 1, 2 and 3,
				// named {HeartBeat}, {Signal} and {RSSI}.
				if (DeviceVectors.getCustomName(enoceanID, -1, 1) != null) {
					customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 1));
				} else {
					customNameList.add(new CustomName(enoceanID, -1, 1, cnName + " {HeartBeat}", eepID + "Sensor heartbeat check"));
				}
				if (DeviceVectors.getCustomName(enoceanID, -1, 2) != null) {
					customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 2));
				} else {
					customNameList.add(new CustomName(enoceanID, -1, 2, cnName + " {Signal}", eepID + "Signal"));
				}
				if (DeviceVectors.getCustomName(enoceanID, -1, 3) != null) {
					customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 3));
				} else {
					customNameList.add(new CustomName(enoceanID, -1, 3, cnName + " {RSSI}", eepID + "SignalStrength"));
				}
			} else if (sensor.getProfile().startsWith("D5")) {
				// Input D5 gets one item at message 0 and the same three message -1 entries as F6.
				desc = "Single Input Contact";
				if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
					customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
				} else {
					customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + desc, eepID + desc));
				}
				if (DeviceVectors.getCustomName(enoceanID, -1, 1) != null) {
					customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 1));
				} else {
					customNameList.add(new CustomName(enoceanID, -1, 1, cnName + " {HeartBeat}", eepID + "Sensor heartbeat check"));
				}
				if (DeviceVectors.getCustomName(enoceanID, -1, 2) != null) {
					customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 2));
				} else {
					customNameList.add(new CustomName(enoceanID, -1, 2, cnName + " {Signal}", eepID + "Signal"));
				}
				if (DeviceVectors.getCustomName(enoceanID, -1, 3) != null) {
					customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 3));
				} else {
					customNameList.add(new CustomName(enoceanID, -1, 3, cnName + " {RSSI}", eepID + "SignalStrength"));
				}
			} else if (sensor.getProfile().startsWith("A5") ||
					sensor.getProfile().startsWith("D2") ||
					sensor.getProfile().startsWith("D1")) {
				// Profiles with variable layouts are read from DeviceVectors one message at a
				// time. The input side passes true here and 1 as the third argument to the profile
				// lookups; the output side passes false and 2.
				int msgID = DeviceVectors.getFirstMultiMessageID(sensor.getProfile(), true);

				Profile profile = DeviceVectors.getSingleProfile(sensor.getProfile(), msgID, 1);
				// If the first message ID gives no profile, message 1 is tried. If that also
				// fails, the method returns with the list still empty.
				if (profile == null) {
					profile = DeviceVectors.getSingleProfile(sensor.getProfile(), 1, 1);
					msgID = 1;
					if (profile == null) {
						return;
					}	
				}
				// Each of these flags makes sure its status entry is added at most once, right
				// after the first payload of the first profile. The order there is heartbeat
				// (-1,1), signal (-1,2), manufacturer (-1,4), then RSSI (-1,3).
				boolean heartbeatAlreadySet = false;
				boolean signalAlreadySet = false;
				boolean rssiAlreadySet = false;
				boolean manuAlreadySet = false;
				while (profile != null) {
					Vector<Payload> payLoadVector = profile.getPayLoadVector();
					for (int a=0; a<payLoadVector.size(); a = a + 1) {
					    	// A toggle payload does not get an entry under its own ID. Each toggle
					    	// payload found adds the message -1 item 7 entry named {Send Queue}
					    	// instead.
					    	if (payLoadVector.get(a) instanceof Payload_Toggle) {
					    		if (DeviceVectors.getCustomName(enoceanID, -1, 7) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 7));
								} else {
									customNameList.add(new CustomName(enoceanID, -1, 7, cnName + " {Send Queue}", eepID + profile.getTitle() + ", Message waiting to be sent"));
								}
					    	} else {
								// Example: message 2, payload ID 3 with description "Temperature"
								// gives "0x01234567 [2] (3) Temperature".
								String localCNName = cnName + " [" + profile.getMessageID() + "] (" + payLoadVector.get(a).getId() + ") "+ payLoadVector.get(a).getDescription();
								if (DeviceVectors.getCustomName(enoceanID, profile.getMessageID(), payLoadVector.get(a).getId()) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, profile.getMessageID(), payLoadVector.get(a).getId()));
								} else {
									customNameList.add(new CustomName(enoceanID, profile.getMessageID(), payLoadVector.get(a).getId(), localCNName, eepID + profile.getTitle() + ", " + payLoadVector.get(a).getDescription()));
								}
					    	}
							if (heartbeatAlreadySet == false) {
								heartbeatAlreadySet = true;
								if (DeviceVectors.getCustomName(enoceanID, -1, 1) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 1));
								} else {
									// The default description includes the title of the profile
									// being read when the flag is first cleared, so it names the
									// first profile.
									customNameList.add(new CustomName(enoceanID, -1, 1, cnName + " {HeartBeat}", eepID + profile.getTitle() + ", Sensor heartbeat check"));
								}
							}
							if (signalAlreadySet == false) {
								signalAlreadySet = true;
								if (DeviceVectors.getCustomName(enoceanID, -1, 2) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 2));
								} else {
									customNameList.add(new CustomName(enoceanID, -1, 2, cnName + " {Signal}", eepID + profile.getTitle() + ", Signal"));
								}
							}
							if (manuAlreadySet == false) {
								manuAlreadySet = true;
								if (DeviceVectors.getCustomName(enoceanID, -1, 4) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 4));
								} else {
									customNameList.add(new CustomName(enoceanID, -1, 4, cnName + " {Manufacturer}", eepID + profile.getTitle() + ", Manufacturer ID"));
								}
							}
							if (rssiAlreadySet == false) {
								rssiAlreadySet = true;
								if (DeviceVectors.getCustomName(enoceanID, -1, 3) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 3));
								} else {
									customNameList.add(new CustomName(enoceanID, -1, 3, cnName + " {RSSI}", eepID + profile.getTitle() + ", SignalStrength"));
								}
							}
					}
					// The next profile is looked up from the current message ID, which is then
					// updated from the returned profile. This lets the next call continue from
					// that one, and the loop ends when null comes back.
					profile = DeviceVectors.getNextProfile(sensor.getProfile(), msgID, 1);
					if (profile != null) {
						msgID = profile.getMessageID();
					}
				}
			}
		} else {
			// Output side. F6 profiles get only items 1 and 2 at message 0, with no message -1
			// entries.
			if (sensor.getProfile().startsWith("F6")) {
				if (sensor.getProfile().startsWith("F6-10-00")) {
					String s = "Window Handle";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + s, eepID + s));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Handle Position", eepID + "Window Handle"));
					}
				} else if (sensor.getProfile().startsWith("F6-10-01")) {
					String s = "Window Handle ERP2";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + s, eepID + s));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Handle Position", eepID + "Window Handle"));
					}
				} else if (sensor.getProfile().startsWith("F6-01")) {
					String s = "Push button";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName+ " [0] (1) " + s, eepID + s));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Status", eepID + "Status"));
					}
				} else if (sensor.getProfile().startsWith("F6-02-01") || 
						sensor.getProfile().startsWith("F6-02-02") || 
						sensor.getProfile().startsWith("F6-02-03")) {
					// Unlike the input side, output rocker profiles list a single "Rocker" item
					// instead of one item per rocker.
					String s = "Rocker Switch";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + s, eepID + s));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Rocker", eepID + "Rocker"));
					}
				} else if (sensor.getProfile().startsWith("F6-02-04")) {
					String s = "Rocker Switch, ERP2";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + s, eepID + s));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Rocker", eepID + "Rocker"));
					}
				} else if (sensor.getProfile().startsWith("F6-03")) {
					String s = "Rocker Switch";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + s, eepID + s));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Rocker", eepID + "Rocker"));
					}
				} else if (sensor.getProfile().startsWith("F6-04-01")) {
					String s = "KeyCard";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + s, eepID + s));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Status", eepID + "Status"));
					}
				} else if (sensor.getProfile().startsWith("F6-04-02")) {
					String s = "KeyCard ERP2";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + s, eepID + s));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Status", eepID + "Status"));
					}
				} else if (sensor.getProfile().startsWith("F6-05-00")) {
					String s = "Liquid Leakage Sensor";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + s, eepID + s));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Status", eepID + "Status"));
					}
				} else if (sensor.getProfile().startsWith("F6-05-01")) {
					String s = "Wind Speed Threshold";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + s, eepID + s));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Status", eepID + "Status"));
					}
				} else if (sensor.getProfile().startsWith("F6-05-02")) {
					String s = "Smoke Alarm";
					if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + s, eepID + s));
					}
					if (DeviceVectors.getCustomName(enoceanID, 0, 2) != null) {
						customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 2));
					} else {
						customNameList.add(new CustomName(enoceanID, 0, 2, cnName + " Status", eepID + "Status"));
					}
				}
			} else if (sensor.getProfile().startsWith("D5")) {
				// Output D5 gets only its single message 0 item.
				String s = "Single Input Contact";
				if (DeviceVectors.getCustomName(enoceanID, 0, 1) != null) {
					customNameList.add(DeviceVectors.getCustomName(enoceanID, 0, 1));
				} else {
					customNameList.add(new CustomName(enoceanID, 0, 1, cnName + " [0] (1) " + s, eepID + s));
				}
			} else if (sensor.getProfile().startsWith("A5") ||
					sensor.getProfile().startsWith("D2") ||
					sensor.getProfile().startsWith("D1")) {
				// If the first message ID gives no output profile, the lowest message ID is used
				// instead. A negative result, or still no profile for that ID, returns with the
				// list empty.
				int msgID = DeviceVectors.getFirstMultiMessageID(sensor.getProfile(), false);

				Profile profile = DeviceVectors.getSingleProfile(sensor.getProfile(), msgID, 2);
				if (profile == null) {
					msgID = DeviceVectors.getLowestMessageID(sensor.getProfile(), 2);
					if (msgID < 0) {
						return;
					}
					profile = DeviceVectors.getSingleProfile(sensor.getProfile(), msgID, 2);
					if (profile == null) {
						return;
					}
				}

				// Checked only on the first payload of the first profile. So {Sending} (-1,5) and
				// {Manufacturer} (-1,4) are added once each, and {Msg.Selector} (-1,6) is added
				// only if that first profile reports itself as multi-message.
				boolean suppressionAlreadySet = false;
				boolean manuAlreadySet = false;
				while (profile != null) {
					Vector<Payload> payLoadVector = profile.getPayLoadVector();
					for (int a=0; a<payLoadVector.size(); a = a + 1) {
						// Same name pattern as on the input side, but with no toggle case: every
						// payload gets an entry under its own message and payload ID.
						String localCNName = cnName + " [" + profile.getMessageID() + "] (" + payLoadVector.get(a).getId() + ") "+ payLoadVector.get(a).getDescription();
						if (DeviceVectors.getCustomName(enoceanID, profile.getMessageID(), payLoadVector.get(a).getId()) != null) {
							customNameList.add(DeviceVectors.getCustomName(enoceanID, profile.getMessageID(), payLoadVector.get(a).getId()));
						} else {
							customNameList.add(new CustomName(enoceanID, profile.getMessageID(), payLoadVector.get(a).getId(), localCNName, eepID + profile.getTitle() + ", " + payLoadVector.get(a).getDescription()));
						}
						if (suppressionAlreadySet == false) {
							suppressionAlreadySet = true;
							if (DeviceVectors.getCustomName(enoceanID, -1, 5) != null) {
								customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 5));
							} else {
								customNameList.add(new CustomName(enoceanID, -1, 5, cnName + " {Sending}", eepID + profile.getTitle() + ", Radio Signal Creation Flag"));
							}
							if (profile.isMultiMessage() == true) {
								if (DeviceVectors.getCustomName(enoceanID, -1, 6) != null) {
									customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 6));
								} else {
									customNameList.add(new CustomName(enoceanID, -1, 6, cnName + " {Msg.Selector}", eepID + profile.getTitle() + ", Radio Signal Message ID Selector"));
								}
							}
						}
						if (manuAlreadySet == false) {
							manuAlreadySet = true;
							if (DeviceVectors.getCustomName(enoceanID, -1, 4) != null) {
								customNameList.add(DeviceVectors.getCustomName(enoceanID, -1, 4));
							} else {
								customNameList.add(new CustomName(enoceanID, -1, 4, cnName + " {Manufacturer}", eepID + profile.getTitle() + ", Manufacturer ID"));
							}
						}
					}
					// Advances through the output messages in the same way as the input loop.
					profile = DeviceVectors.getNextProfile(sensor.getProfile(), msgID, 2);
					if (profile != null) {
						msgID = profile.getMessageID();
					}
				}
			}
		}
	}

	/**
	 * Event handling.
	 */
	public final void actionPerformed(ActionEvent arg0) {
		// The strings match the action commands set on the Close, Left, Right and Undo buttons in
		// the constructor.
		switch (arg0.getActionCommand()) {
		case "close":
			try {
				// Commits a cell edit still open, so typed text reaches the model before the
				// window goes away. JTable returns null here when no cell is being edited, and the
				// catch absorbs the resulting exception so the window still closes.
				table.getCellEditor().stopCellEditing();
			} catch (Exception e) {
			}
			dispose();
			break;
		case "left":
			// Runs over model rows 0 to getRowCount() - 1 and puts the quick-edit text in front of
			// the current value in the column chosen by the radio buttons.
			for (int i=0; i<table.getRowCount(); i++) {
				if (rdbtnName.isSelected()) {
					table.getModel().setValueAt(tfQuickEdit.getText() + table.getModel().getValueAt(i, 0), i, 0);
				} else {
					table.getModel().setValueAt(tfQuickEdit.getText() + table.getModel().getValueAt(i, 1), i, 1);
				}
			}
			// The count grows by the length of the text added. Example: adding "A_" and then "B"
			// to the front of names leaves undoNameLeftIndex at 3. Empty quick-edit text changes
			// neither the cells nor the count.
			if (rdbtnName.isSelected()) {
				undoNameLeftIndex += tfQuickEdit.getText().length();
			} else {
				undoDescLeftIndex += tfQuickEdit.getText().length();
			}
			break;
		case "right":
			// Same as Left, but appends the quick-edit text to the end of each value in the chosen
			// column.
			for (int i=0; i<table.getRowCount(); i++) {
				if (rdbtnName.isSelected()) {
					table.getModel().setValueAt(table.getModel().getValueAt(i, 0) + tfQuickEdit.getText(), i, 0);
				} else {
					table.getModel().setValueAt(table.getModel().getValueAt(i, 1) + tfQuickEdit.getText(), i, 1);
				}
			}
			// Example: appending "_1" twice gives undoNameRightIndex 4, so undo will cut 4
			// characters from the end of each name.
			if (rdbtnName.isSelected()) {
				undoNameRightIndex += tfQuickEdit.getText().length();
			} else {
				undoDescRightIndex += tfQuickEdit.getText().length();
			}
			break;
		case "undo":
			// Only the column selected now is undone. The counters of the other column are kept
			// until an undo is done while that column is selected.
			if (rdbtnName.isSelected()) {
				String oldString;
				String newString;
				// Undo removes every prefix added since the last undo in one step, not only the
				// latest one. Example: with name "0x01234567 Temp", Left with "A_" and then Left
				// with "B" gives "BA_0x01234567 Temp" and a count of 3, so substring(3) restores
				// the original text. A cell emptied or typed shorter than the count since then is
				// left as it is.
				if (undoNameLeftIndex > 0) {
					for (int i=0; i<table.getRowCount(); i++) {
						oldString = (String) table.getModel().getValueAt(i, 0);
						// Characters are removed by count, not by matching the added text, so
						// changes typed into a cell since the last undo are also affected.
						if (oldString.length() < undoNameLeftIndex) continue;
						newString = oldString.substring(undoNameLeftIndex);
						table.getModel().setValueAt(newString, i, 0);
					}
				}
				// Example: "Temp_1_1" with a count of 4 becomes "Temp". A value shorter than the
				// count is skipped, because substring would otherwise get a negative end index.
				if (undoNameRightIndex > 0) {
					for (int i=0; i<table.getRowCount(); i++) {
						oldString = (String) table.getModel().getValueAt(i, 0);
						if (oldString.length() < undoNameRightIndex) continue;
						newString = oldString.substring(0, oldString.length() - undoNameRightIndex);
						table.getModel().setValueAt(newString, i, 0);
					}
				}
				// Both counters return to zero, so a second undo in a row leaves the names
				// unchanged.
				undoNameLeftIndex = 0;
				undoNameRightIndex = 0;
			} else {
				String oldString;
				String newString;
				// Same front-then-end removal as for names, applied to the description column with
				// its own pair of counters.
				if (undoDescLeftIndex > 0) {
					for (int i=0; i<table.getRowCount(); i++) {
						oldString = (String) table.getModel().getValueAt(i, 1);
						if (oldString.length() < undoDescLeftIndex) continue;
						newString = oldString.substring(undoDescLeftIndex);
						table.getModel().setValueAt(newString, i, 1);
					}
				}
				if (undoDescRightIndex > 0) {
					for (int i=0; i<table.getRowCount(); i++) {
						oldString = (String) table.getModel().getValueAt(i, 1);
						if (oldString.length() < undoDescRightIndex) continue;
						newString = oldString.substring(0, oldString.length() - undoDescRightIndex);
						table.getModel().setValueAt(newString, i, 1);
					}
				}
				// Resetting here leaves the name counters untouched; they stay pending until an
				// undo runs with the name column selected.
				undoDescLeftIndex = 0;
				undoDescRightIndex = 0;
			}
			break;
		default:
			break;
		}
	}
}
