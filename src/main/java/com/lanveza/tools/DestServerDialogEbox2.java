/*
 * Window for giving one output sensor at a time a destination ID and a message-server ID taken
 * from the input sensors learned by a TKO_STCBACnet_3 device. The constructor fills a combo box
 * with the device's output sensors and a sortable table with its input sensors, then processSensor
 * mirrors slots 0 and 1 of the selected output's string array into checkboxes and ID fields.
 * Pressing set writes the selected row's hex ID into those slots, keeps the device's
 * message-server list in step with slot 1 and repaints the caller's JList. Every handler reads and
 * changes selectedOutput.
 */
package com.lanveza.tools;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.MessageServerObject;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.tbl_models.TableModelDM;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

public final class DestServerDialogEbox2 extends JFrame implements ActionListener {
	private static final long		serialVersionUID	= -2052943905726616144L;
	private static Properties		language			= AirConfig.getLanguage();
	private JPanel					contentPane;
	private JScrollPane				scrollPane			= null;
	private JTable					tableDestination;
	private JTextField				tf_MessageSvr;
	private JComboBox<String>					cb_Outputs;
	private JTextField				tf_Profile;
	private JTextField				tf_Desc;
	private JTextField				tf_Destination;

	private JCheckBox				cb_DestID;
	private JCheckBox				cb_MsvrID;

	private Sensor					selectedOutput;
	private Sensor					selectedInput;
	/**
	 * Learned vector 1 (outputs) and vector 0 (inputs) of the device, read once in the
	 * constructor; both handlers look sensors up in them by ID.
	 */
	private Vector<Sensor>			outputs;
	private Vector<Sensor>			inputs;
	private TKO_STCBACnet_3			beg;

	/**
	 * Repainted after every set press.
	 */
	private JList<Sensor>scrollList;

	/**
	 * Create the frame.
	 */
	public DestServerDialogEbox2(TKO_STCBACnet_3 end, Sensor sensor, JList<Sensor> list) {
		this.setIconImage(ImageLoader.getSoftwareIcon());
		beg = end;
		this.scrollList = list;
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 815, 563);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		tf_Profile = new JTextField();
		tf_Profile.setHorizontalAlignment(SwingConstants.CENTER);
		tf_Profile.setEditable(false);
		tf_Profile.setColumns(10);
		tf_Profile.setBounds(196, 10, 86, 20);
		contentPane.add(tf_Profile);

		tf_Desc = new JTextField();
		tf_Desc.setHorizontalAlignment(SwingConstants.CENTER);
		tf_Desc.setEditable(false);
		tf_Desc.setColumns(10);
		tf_Desc.setBounds(292, 10, 495, 20);
		contentPane.add(tf_Desc);

		tf_Destination = new JTextField();
		tf_Destination.setEnabled(false);
		tf_Destination.setHorizontalAlignment(SwingConstants.CENTER);
		tf_Destination.setBounds(196, 469, 115, 20);
		contentPane.add(tf_Destination);
		tf_Destination.setColumns(10);

		tf_MessageSvr = new JTextField();
		tf_MessageSvr.setEnabled(false);
		tf_MessageSvr.setHorizontalAlignment(SwingConstants.CENTER);
		tf_MessageSvr.setColumns(10);
		tf_MessageSvr.setBounds(196, 495, 115, 20);
		contentPane.add(tf_MessageSvr);

		cb_DestID = new JCheckBox(language.getProperty("DestServerDialog.cbDestinationID"));
		cb_DestID.setToolTipText(language.getProperty("DestServerDialog.cbDestinationID.Tooltip"));
		cb_DestID.setActionCommand("destid");
		cb_DestID.setBounds(10, 468, 176, 23);
		contentPane.add(cb_DestID);

		cb_MsvrID = new JCheckBox(language.getProperty("DestServerDialog.cbMsgSvrID"));
		cb_MsvrID.setToolTipText(language.getProperty("DestServerDialog.cbMsgSvrID.Tooltip"));
		cb_MsvrID.setActionCommand("msvr");
		cb_MsvrID.setBounds(10, 494, 176, 23);
		contentPane.add(cb_MsvrID);

		cb_Outputs = new JComboBox<>();
		outputs = end.getLearnedSensorVector(1);
		inputs = end.getLearnedSensorVector(0);
		// Each output becomes a "0x"+hex entry and the one matching the sensor argument is
		// preselected. The action listener is attached only after this loop and processSensor, so
		// selection changes made while filling the box do not run the output handler.
		for (int i = 0; i < outputs.size(); i++) {
			cb_Outputs.addItem("0x" + outputs.get(i).getHexID(false));
			if (outputs.get(i).getID() == sensor.getID()) {
				cb_Outputs.setSelectedIndex(i);
			}
		}
		// This is the passed sensor itself, not necessarily the matching element of outputs.
		selectedOutput = sensor;
		processSensor();
		cb_Outputs.setActionCommand("output");
		cb_Outputs.addActionListener(this);

		cb_Outputs.setBounds(10, 10, 176, 20);
		contentPane.add(cb_Outputs);
		contentPane.setLayout(null);

		JButton btn_Set = new JButton(language.getProperty("DestServerDialog.btnSet"));
		btn_Set.setToolTipText(language.getProperty("DestServerDialog.btnSet.Tooltip"));
		btn_Set.setBounds(601, 488, 89, 29);
		btn_Set.setActionCommand("set");
		btn_Set.addActionListener(this);
		contentPane.add(btn_Set);

		JButton btnClose = new JButton(language.getProperty("DestServerDialog.btnClose"));
		btnClose.setToolTipText(language.getProperty("DestServerDialog.btnClose.Tooltip"));
		btnClose.setBounds(700, 488, 89, 29);
		btnClose.setActionCommand("close");
		btnClose.addActionListener(this);
		contentPane.add(btnClose);

		// generate InputTable
		String[] columnNames = { language.getProperty("DestServerDialog.ColumnNames.EnOceanID"), language.getProperty("DestServerDialog.ColumnNames.Profile"), language.getProperty("DestServerDialog.ColumnNames.Name") };
		Object[][] data = new Object[inputs.size()][3];
		for (int i = 0; i < inputs.size(); i++) {
			Sensor o = inputs.get(i);
			data[i][0] = "0x" + o.getHexID(false);
			data[i][1] = o.getProfile();
			// A short description equal to the decimal ID is replaced by the profile title;
			// tf_Desc uses the same rule.
			if (o.getShortDesc().equals(Long.toString(o.getID()))) {
				data[i][2] = DeviceVectors.getProfileTitle(o.getProfile());
			}
			else {
				data[i][2] = o.getShortDesc();
			}
		}

		TableModelDM tableModel = new TableModelDM(data, columnNames);
		tableDestination = new JTable(tableModel);
		// With sorting on, view rows can differ from the data array; set reads the ID through the
		// table's getValueAt with the selected view row, so the two stay consistent.
		tableDestination.setAutoCreateRowSorter(true);
		DefaultTableCellRenderer defaultTableCellRenderer = new DefaultTableCellRenderer();
		defaultTableCellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		tableDestination.getColumnModel().getColumn(0).setCellRenderer(defaultTableCellRenderer);
		tableDestination.getColumnModel().getColumn(1).setCellRenderer(defaultTableCellRenderer);
		tableDestination.getColumnModel().getColumn(2).setCellRenderer(defaultTableCellRenderer);
		TableColumnModel columnModel = tableDestination.getColumnModel();
		columnModel.getColumn(0).setMaxWidth(100);
		columnModel.getColumn(1).setMaxWidth(70);
		columnModel.getColumn(2).setMinWidth(80);

		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setBounds(10, 50, 777, 400);
			this.contentPane.add(scrollPane);
		}
		scrollPane.setViewportView(tableDestination);

		cb_DestID.addActionListener(this);
		cb_MsvrID.addActionListener(this);
	}

	/**
	 * Refreshes the fields from selectedOutput. When slot 0 is null or "FFFFFFFF" and slot 1 is
	 * null, both boxes are checked and both ID fields are blank. Otherwise each non-null slot,
	 * except a slot 0 of "FFFFFFFF", checks its box and is shown with a "0x" prefix.
	 */
	private void processSensor() {
		tf_Profile.setText(selectedOutput.getProfile());
		if (selectedOutput.getShortDesc().equals(Long.toString(selectedOutput.getID()))) {
			tf_Desc.setText(DeviceVectors.getProfileTitle(selectedOutput.getProfile()));
		}
		else {
			tf_Desc.setText(selectedOutput.getShortDesc());
		}
		if ((selectedOutput.getFromStringArray(0) == null || selectedOutput.getFromStringArray(0).equals("FFFFFFFF")) && selectedOutput.getFromStringArray(1) == null) {
			cb_DestID.setSelected(true);
			cb_MsvrID.setSelected(true);
			tf_Destination.setText("");
			tf_MessageSvr.setText("");
		}
		else {
			if (selectedOutput.getFromStringArray(0) != null && !selectedOutput.getFromStringArray(0).equals("FFFFFFFF")) {
				cb_DestID.setSelected(true);
				tf_Destination.setText("0x" + selectedOutput.getFromStringArray(0));
			}

			if (selectedOutput.getFromStringArray(1) != null) {
				cb_MsvrID.setSelected(true);
				tf_MessageSvr.setText("0x" + selectedOutput.getFromStringArray(1));
			}

		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		switch (e.getActionCommand()) {

			case "output": {
				String s = (String) this.cb_Outputs.getSelectedItem();
				// Strips "0x" and parses the rest as hex, e.g. "0x1A" gives 26, then finds the
				// output with that ID.
				long id = Long.parseLong(s.substring(2), 16);
				for (int i = 0; i < outputs.size(); i++) {
					if (outputs.get(i).getID() == id) {
						selectedOutput = outputs.get(i);
						// Clearing first is needed because processSensor only checks boxes and
						// fills fields; without it the previous output's state would remain for
						// slots this output leaves empty.
						cb_DestID.setSelected(false);
						cb_MsvrID.setSelected(false);
						tf_Destination.setText("");
						tf_MessageSvr.setText("");
						processSensor();
						break;
					}
				}
				break;
			}
			case "set": {
				try {
					// s keeps only the hex digits of column 0, and these are stored unchanged in
					// the slots.
					String s = ((String) tableDestination.getValueAt(tableDestination.getSelectedRow(), 0)).substring(2);
					long id = Long.parseLong(s, 16);
					for (int i = 0; i < inputs.size(); i++) {
						if (inputs.get(i).getID() == id) {
							selectedInput = inputs.get(i);
							break;
						}
					}
					// FFFFFFFF in slot 0 is what processSensor treats as no destination.
					if (cb_DestID.isSelected()) {
						selectedOutput.addToStringArray(0, s);
					}
					else {
						selectedOutput.addToStringArray(0, "FFFFFFFF");
					}
					// The device's entry for this output is removed either way and re-added,
					// pairing the selected input's ID with the output's ID, only when the box is
					// checked.
					if (cb_MsvrID.isSelected()) {
						selectedOutput.addToStringArray(1, s);
						beg.removeFromMessageServerList(selectedOutput.getID());
						beg.addToMessageServerList(new MessageServerObject(selectedInput.getID(), selectedOutput.getID()));
					}
					else {
						selectedOutput.addToStringArray(1, null);
						beg.removeFromMessageServerList(selectedOutput.getID());
					}
					processSensor();
				}
				catch (Exception ex) {
				}
				// Any exception inside the try, for instance with no row selected, skips the
				// update without a message, and the list is still repainted.
				scrollList.repaint();
				break;
			}
			case "close": {
				dispose();
				break;
			}

			case "destid": {
				// Re-checking refills the field from the stored slot, and checks both boxes when
				// both slots are empty; unchecking only blanks the field and leaves the slot until
				// set is pressed.
				if (cb_DestID.isSelected()) {
					processSensor();
				}
				else {
					tf_Destination.setText("");
				}
				break;
			}
			case "msvr": {
				if (cb_MsvrID.isSelected()) {
					processSensor();
				}
				else {
					tf_MessageSvr.setText("");
				}
				break;
			}
		}
	}
}
