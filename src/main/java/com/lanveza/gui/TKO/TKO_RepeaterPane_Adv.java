/*
 * Builds a two-tab Swing editor for a TKO_Repeater device: a Basic tab with the operation mode,
 * three configuration keys, a read-only firmware version and an identify button, and a Sensors tab
 * with a filter editor above a FilterTablePane. setData optionally writes the form back into the
 * current device through storeData, then swaps in the new device and refills the form with
 * reloadData. actionPerformed routes every button and combo box event by its action command. It
 * turns the Type, Option and Kind selections into filter entries added to or edited in the filter
 * table, and sends control messages to the device. The Sensors tab is enabled only for the two
 * operation modes that use the filter table, and drag-and-drop handlers fill the source and
 * destination ID fields from dropped Sensor objects.
 */
package com.lanveza.gui.TKO;

import com.lanveza.Repeater.FilterObject;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_Repeater;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.gui.FilterTablePane;
import com.lanveza.tools.CheckDocumentInteger;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.text.JTextComponent;

public class TKO_RepeaterPane_Adv implements DevicePane, ActionListener, DocumentListener

{
	/**
	 * Static and read once when the class loads; setLanguage re-reads it, but widget texts set in
	 * the constructor keep the language that was current then.
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Holds the filter rows being edited; storeData copies its vector into the device and
	 * reloadData loads the device's vector back into it.
	 */
	private FilterTablePane filterTablePane;
	private JScrollPane scrollPane;


	
	/**
	 * Root component handed out by getTabbedPane; tab 0 is Basic and tab 1 is Sensors, and code
	 * elsewhere in this class enables or disables tab 1 by that index.
	 */
	private JTabbedPane repeaterPane;
	
	/**
	 * Static, so every instance of this pane shares the one device that setData last assigned;
	 * setLanguage clears it, and storeData and setDeviceVisible do nothing while it is null.
	 */
	private static TKO_Repeater device = null;
	private JButton btnBLNK;
	private JButton btnEdit;
	/**
	 * Selected means the conjunction labelled "and", unselected the one labelled "or"; storeData
	 * passes isSelected straight to setConjunction.
	 */
	private JToggleButton btnConjunction;
	/**
	 * Key fields show each key as a three-digit, zero-padded number; storeData parses them back to
	 * int.
	 */
	private JPasswordField textField_Key1;
	private JPasswordField textField_Key2;
	private JPasswordField textField_Key3;
	private JTextField textField_Version;
	/**
	 * Holds how many times the device should blink when the identify button is pressed; read only
	 * in the "blink" action.
	 */
	private JTextField textField_BlinkAmount;
	
	/**
	 * Colours for the read-only firmware version field, looked up from the configuration once per
	 * instance.
	 */
	private Color fwBack = AirConfig.getColor("mes.firmware.background");	
	private Color fwFore = AirConfig.getColor("mes.firmware.foreground");

	private JLabel lblKey1;
	private JLabel lblKey2;
	private JLabel lblKey3;
	private JPanel panel_generic;
	private JPanel panel_sensors;


	private JPanel panelOperation;
	private JPanel panelFirmware;
	private JPanel panelControl;
	private JLabel lblFilterTable;
	/**
	 * Four entries whose index encodes two settings at once: indices 0 and 1 run without the
	 * filter table and 2 and 3 with it, while even indices use repeater mode 1 and odd ones mode
	 * 2.
	 */
	private JComboBox<String> cBox_operation;
	private JLabel lbl_Operation;

	/**
	 * Create the repeaterPane.
	 */
	public TKO_RepeaterPane_Adv() 
	{
		// Every panel uses a null layout, so each component is placed by the absolute bounds given
		// in setBounds calls below.
		repeaterPane = new JTabbedPane(SwingConstants.TOP);
		repeaterPane.setBounds(5, 5, 430, 627);
		
		panel_generic = new JPanel();
		panel_generic.setLayout(null);
		
		// Control panel sits at the bottom of the Basic tab and holds the identify button and its
		// blink count.
		panelControl = new JPanel();
		panelControl.setToolTipText(language.getProperty("TKO_RepeaterPane.panel_Control.Tooltip"));
		panelControl.setBorder(new TitledBorder(null, language.getProperty("TKO_RepeaterPane.panel_Control"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelControl.setLayout(null);
		panelControl.setBounds(0, 470, 425, 115);
		panel_generic.add(panelControl);
		
			btnBLNK = new JButton(language.getProperty("TKO_RepeaterPane.button_Ident"));
			btnBLNK.setToolTipText(language.getProperty("TKO_RepeaterPane.button_Ident.Tooltip"));
			btnBLNK.setBounds(253, 68, 100, 30);
			panelControl.add(btnBLNK);
			btnBLNK.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Ident"))));
			btnBLNK.setRolloverIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Ident_h"))));
			// Stays disabled until reloadData sees a device whose EnOcean ID is not -1.
			btnBLNK.setEnabled(false);
			btnBLNK.setActionCommand("blink");
					
		textField_BlinkAmount = new JTextField();	
		textField_BlinkAmount.setToolTipText(language.getProperty("TKO_RepeaterPane.input_IdentValue.Tooltip"));
		textField_BlinkAmount.setBounds(363, 68, 40, 30);
		panelControl.add(textField_BlinkAmount);
		textField_BlinkAmount.setColumns(10);
		// Input is limited by a CheckDocumentInteger document; reloadData replaces it with one
		// built from different arguments once a device with an ID is loaded.
		textField_BlinkAmount.setDocument(new CheckDocumentInteger(2, 99, 0));
		textField_BlinkAmount.setHorizontalAlignment(SwingConstants.CENTER);
		
		panelFirmware = new JPanel();
		panelFirmware.setToolTipText(language.getProperty("TKO_RepeaterPane.panel_Firmware.Tooltip"));
		panelFirmware.setBorder(new TitledBorder(null, language.getProperty("TKO_RepeaterPane.panel_Firmware"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelFirmware.setLayout(null);
		panelFirmware.setBounds(0, 255, 425, 190);
		panel_generic.add(panelFirmware);
		
		// All three key fields share the same document type and arguments, so only digits accepted
		// by that document reach storeData.
		textField_Key1 = new JPasswordField();
		textField_Key1.setToolTipText(language.getProperty("TKO_RepeaterPane.input_Key1"));	
		textField_Key1.setBounds(234, 58, 46, 30);
		panelFirmware.add(textField_Key1);
		textField_Key1.setColumns(10);
		textField_Key1.setDocument(new CheckDocumentInteger(3, 255, 0));
		textField_Key1.setHorizontalAlignment(SwingConstants.CENTER);

		textField_Key2 = new JPasswordField();
		textField_Key2.setToolTipText(language.getProperty("TKO_RepeaterPane.input_Key2"));	
		textField_Key2.setBounds(294, 58, 46, 30);
		panelFirmware.add(textField_Key2);
		textField_Key2.setColumns(10);
		textField_Key2.setDocument(new CheckDocumentInteger(3, 255, 0));
		textField_Key2.setHorizontalAlignment(SwingConstants.CENTER);

		textField_Key3 = new JPasswordField();
		textField_Key3.setToolTipText(language.getProperty("TKO_RepeaterPane.input_Key3"));	
		textField_Key3.setBounds(354, 58, 46, 30);
		panelFirmware.add(textField_Key3);
		textField_Key3.setColumns(10);
		textField_Key3.setDocument(new CheckDocumentInteger(3, 255, 0));
		textField_Key3.setHorizontalAlignment(SwingConstants.CENTER);

		
		// Display only: not editable or focusable, and filled from getVersionStr in reloadData.
		textField_Version = new JTextField();
		textField_Version.setBounds(234, 133, 166, 30);
		panelFirmware.add(textField_Version);
		textField_Version.setColumns(10);
		textField_Version.setFocusable(false);
		textField_Version.setBackground(fwBack);
		textField_Version.setForeground(fwFore);
		textField_Version.setEditable(false);
		textField_Version.setHorizontalAlignment(SwingConstants.CENTER);
		
		
		lblKey1 = new JLabel(language.getProperty("TKO_RepeaterPane.label_Key1"));
		lblKey1.setBounds(234, 43, 46, 14);
		panelFirmware.add(lblKey1);
		
		lblKey3 = new JLabel(language.getProperty("TKO_RepeaterPane.label_Key3"));
		lblKey3.setBounds(354, 43, 46, 14);
		panelFirmware.add(lblKey3);
		
		lblKey2 = new JLabel(language.getProperty("TKO_RepeaterPane.label_Key2"));
		lblKey2.setBounds(294, 43, 46, 14);
		panelFirmware.add(lblKey2);
		
		JLabel lbl_Firmwareversion = new JLabel(language.getProperty("TKO_RepeaterPane.label_FirmwareVersion"));
		lbl_Firmwareversion.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_Firmwareversion.setBounds(10, 141, 185, 14);
		panelFirmware.add(lbl_Firmwareversion);
		
		JLabel lbl_ConfigurationKeys = new JLabel(language.getProperty("TKO_RepeaterPane.label_ConfigKeys"));
		lbl_ConfigurationKeys.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_ConfigurationKeys.setBounds(10, 66, 185, 14);
		panelFirmware.add(lbl_ConfigurationKeys);
		
		// Operation panel at the top of the Basic tab holds the mode combo box.
		panelOperation = new JPanel();
		panelOperation.setToolTipText(language.getProperty("TKO_RepeaterPane.panel_Operation.Tooltip"));
		panelOperation.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_RepeaterPane.panel_Operation"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelOperation.setLayout(null);
		panelOperation.setBounds(0, 10, 425, 220);
		panel_generic.add(panelOperation);
		
		btnBLNK.addActionListener(this);

		panel_sensors = new JPanel();
	
		filterTablePane = new FilterTablePane();
		scrollPane = filterTablePane.getScrollPane();
		// The scroll pane starts disabled; nothing in this class enables it again.
		scrollPane.setEnabled(false);
		scrollPane.setToolTipText(language.getProperty("TKO_RepeaterPane.filterTablePane.Tooltip"));
		scrollPane.setBounds(2, 290, 420, 305);

		panel_sensors.add(scrollPane);
		panel_sensors.setLayout(null);
		
		// Its "operation" action toggles the Sensors tab whenever the selection changes.
		cBox_operation = new JComboBox<String>();
		cBox_operation.setBounds(220, 40, 180, 30);
		cBox_operation.setToolTipText(language.getProperty("TKO_RepeaterPane.cBox_Operation.Tooltip"));
		// Horizontal Text Align
		ListCellRenderer<?> renderer1 = cBox_operation.getRenderer();
		// The centring only applies when the look and feel supplies a BasicComboBoxRenderer; other
		// renderers keep their default alignment.
		if (renderer1 instanceof BasicComboBoxRenderer)
		{
			BasicComboBoxRenderer r1 = (BasicComboBoxRenderer) renderer1;
			r1.setHorizontalAlignment(SwingConstants.CENTER);
		}
		// The order of these four entries must match the index mapping in storeData and
		// reloadData.
		cBox_operation.addItem(language.getProperty("TKO_RepeaterPane.cBox_Operation.1"));
		cBox_operation.addItem(language.getProperty("TKO_RepeaterPane.cBox_Operation.2"));
		cBox_operation.addItem(language.getProperty("TKO_RepeaterPane.cBox_Operation.3"));
		cBox_operation.addItem(language.getProperty("TKO_RepeaterPane.cBox_Operation.4"));
		cBox_operation.setActionCommand("operation");
		cBox_operation.addActionListener(this);
		panelOperation.add(cBox_operation);
		
		lbl_Operation = new JLabel(language.getProperty("TKO_RepeaterPane.label_Operation"));
		lbl_Operation.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_Operation.setBounds(10, 48, 185, 14);
		panelOperation.add(lbl_Operation);
		
		
		// Tab order fixes the indices used by setEnabledAt: Basic becomes 0 and Sensors becomes 1.
		repeaterPane.addTab(language.getProperty("TKO_RepeaterPane.Panes.Basic"), null, panel_generic, null);
		
		repeaterPane.addTab(language.getProperty("TKO_RepeaterPane.Panes.Sensors"), null, panel_sensors, null);

		
		
		// Filter editor panel on the Sensors tab: choose a Type, set its Option, pick a Kind and
		// the conjunction, then use the add, delete or edit buttons.
		panelFilter = new JPanel();
		panelFilter.setLayout(null);

		panelFilter.setToolTipText(language.getProperty("TKO_RepeaterPane.panel_Filter.Tooltip"));
		panelFilter.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_RepeaterPane.panel_Filter"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelFilter.setBounds(0, 10, 425, 250);
		panel_sensors.add(panelFilter);
		
		// Index selects the filter type: 0 source ID, 1 DBM level, 2 RORG, 3 destination ID; the
		// "add" and "edit" actions store these as type codes 1 to 4.
		cbox_Type = new JComboBox<String>();
		// Horizontal Text Align
		ListCellRenderer<?> renderer3 = cbox_Type.getRenderer();
		if (renderer3 instanceof BasicComboBoxRenderer)
		{
			BasicComboBoxRenderer r3 = (BasicComboBoxRenderer) renderer3;
			r3.setHorizontalAlignment(SwingConstants.CENTER);
		}
		cbox_Type.setBounds(220, 30, 180, 30);
		cbox_Type.addItem(language.getProperty("TKO_RepeaterPane.cBox_Type.0"));
		cbox_Type.addItem(language.getProperty("TKO_RepeaterPane.cBox_Type.1"));
		cbox_Type.addItem(language.getProperty("TKO_RepeaterPane.cBox_Type.2"));
		cbox_Type.addItem(language.getProperty("TKO_RepeaterPane.cBox_Type.3"));
		cbox_Type.setToolTipText(language.getProperty("TKO_RepeaterPane.cBox_Type.Tooltip"));
		cbox_Type.setActionCommand("type");
		cbox_Type.addActionListener(this);
		panelFilter.add(cbox_Type);
		
	
		// Ten DBM entries; index i becomes the value 45 + 5 * i in the filter option, so index 0
		// gives 45 and index 9 gives 90.
		cbox_OptionDBM = new JComboBox<String>();
		// Horizontal Text Align
		ListCellRenderer<?> renderer4 = cbox_OptionDBM.getRenderer();
		if (renderer4 instanceof BasicComboBoxRenderer)
		{
			BasicComboBoxRenderer r4 = (BasicComboBoxRenderer) renderer4;
			r4.setHorizontalAlignment(SwingConstants.CENTER);
		}
		cbox_OptionDBM.setBounds(220, 90, 180, 30);
		cbox_OptionDBM.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.0"));
		cbox_OptionDBM.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.1"));
		cbox_OptionDBM.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.2"));
		cbox_OptionDBM.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.3"));
		cbox_OptionDBM.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.4"));
		cbox_OptionDBM.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.5"));
		cbox_OptionDBM.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.6"));
		cbox_OptionDBM.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.7"));
		cbox_OptionDBM.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.8"));
		cbox_OptionDBM.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.9"));
		cbox_OptionDBM.setToolTipText(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.Tooltip"));
		panelFilter.add(cbox_OptionDBM);
		
		// Twenty-three RORG entries; each index is mapped to a fixed byte in actionPerformed, and
		// setFilterForEdit maps those bytes back, so the two tables must stay in the same order.
		cbox_OptionRORG = new JComboBox<String>();
		// Horizontal Text Align
		ListCellRenderer<?> renderer5 = cbox_OptionRORG.getRenderer();
		if (renderer5 instanceof BasicComboBoxRenderer)
		{
			BasicComboBoxRenderer r5 = (BasicComboBoxRenderer) renderer5;
			r5.setHorizontalAlignment(SwingConstants.CENTER);
		}
		cbox_OptionRORG.setBounds(220, 90, 180, 30);
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.0"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.1"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.2"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.3"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.4"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.5"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.6"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.7"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.8"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.9"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.10"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.11"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.12"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.13"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.14"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.15"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.16"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.17"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.18"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.19"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.20"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.21"));
		cbox_OptionRORG.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.22"));
		cbox_OptionRORG.setToolTipText(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.Tooltip"));
		panelFilter.add(cbox_OptionRORG);
		
		// Source ID field accepts text typed as hex, with or without a 0x prefix, or a Sensor
		// dropped onto it.
		textField_OptionSource = new JTextField();
		textField_OptionSource.setHorizontalAlignment(SwingConstants.CENTER);
		textField_OptionSource.setDragEnabled(true);
		// The custom handler replaces the default one, so imports go through
		// CustomTransferHandlerSource.importData.
		textField_OptionSource.setTransferHandler(new CustomTransferHandlerSource());
		textField_OptionSource.setToolTipText(language.getProperty("TKO_RepeaterPane.tf_OptionSource.Tooltip"));

		textField_OptionDestination = new JTextField();
		textField_OptionDestination.setHorizontalAlignment(SwingConstants.CENTER);
		textField_OptionDestination.setDragEnabled(true);
		textField_OptionDestination.setTransferHandler(new CustomTransferHandlerDestination());
		textField_OptionDestination.setToolTipText(language.getProperty("TKO_RepeaterPane.tf_OptionDestination.Tooltip"));

		// Both ID fields and both option combo boxes share the same bounds; only one of the four
		// is visible at a time, chosen by the "type" action.
		textField_OptionSource.setBounds(220, 90, 180, 30);
		textField_OptionDestination.setBounds(220, 90, 180, 30);
		panelFilter.add(textField_OptionSource);
		panelFilter.add(textField_OptionDestination);
		
		
		// Matches the default Type index 0, which leaves only the source field showing.
		cbox_OptionDBM.setVisible(false);
		cbox_OptionRORG.setVisible(false);
		textField_OptionDestination.setVisible(false);


		
		
		lblType = new JLabel(language.getProperty("TKO_RepeaterPane.label_Type"));
		lblType.setHorizontalAlignment(SwingConstants.RIGHT);
		lblType.setBounds(10, 38, 185, 14);
		panelFilter.add(lblType);
		
		lblOption = new JLabel(language.getProperty("TKO_RepeaterPane.label_Option"));
		lblOption.setHorizontalAlignment(SwingConstants.RIGHT);
		lblOption.setBounds(10, 98, 185, 14);
		panelFilter.add(lblOption);
		
		// Index 0 is stored as kind -64 and index 1 as kind 64 in every add and edit branch.
		cbox_Kind = new JComboBox<String>();
		// Horizontal Text Align
		ListCellRenderer<?> renderer6 = cbox_Kind.getRenderer();
		if (renderer6 instanceof BasicComboBoxRenderer)
		{
			BasicComboBoxRenderer r6 = (BasicComboBoxRenderer) renderer6;
			r6.setHorizontalAlignment(SwingConstants.CENTER);
		}
		cbox_Kind.setBounds(220, 150, 180, 30);
		cbox_Kind.addItem(language.getProperty("TKO_RepeaterPane.cBox_Kind.0"));
		cbox_Kind.addItem(language.getProperty("TKO_RepeaterPane.cBox_Kind.1"));
		cbox_Kind.setToolTipText(language.getProperty("TKO_RepeaterPane.cBox_Kind.Tooltip"));
		panelFilter.add(cbox_Kind);
		
	
		
		lblKind = new JLabel(language.getProperty("TKO_RepeaterPane.label_Kind"));
		lblKind.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKind.setBounds(10, 158, 185, 14);
		panelFilter.add(lblKind);
		
		// ADD
		final JButton btnAdd = new JButton("");
		// Add appends a new filter built from the current Type, Option and Kind selections.
		btnAdd.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_PlusGreen"))));
		btnAdd.setActionCommand("add");
		btnAdd.addActionListener(this);
		btnAdd.setToolTipText(language.getProperty("TKO_RepeaterPane.btn_Add.Tooltip"));
		btnAdd.setBounds(370, 209, 30, 30);
		btnAdd.setContentAreaFilled(false);
		btnAdd.setBorder(BorderFactory.createEmptyBorder());
		panelFilter.add(btnAdd);
		
		// DELETE
		final JButton btnDelete = new JButton("");
		// Delete removes a filter through the table and then leaves edit mode.
		btnDelete.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_MinusRed"))));
		btnDelete.setActionCommand("delete");
		btnDelete.addActionListener(this);
		btnDelete.setToolTipText(language.getProperty("TKO_RepeaterPane.btn_Delete.Tooltip"));
		btnDelete.setBounds(330, 209, 30, 30);
		btnDelete.setContentAreaFilled(false);
		btnDelete.setBorder(BorderFactory.createEmptyBorder());
		panelFilter.add(btnDelete);
		
		// EDIT
		btnEdit = new JButton("");
		// Edit rewrites the filter whose ID setFilterForEdit stored in selectedFilterID.
		btnEdit.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Edit"))));
		btnEdit.setActionCommand("edit");
		btnEdit.addActionListener(this);
		btnEdit.setToolTipText(language.getProperty("TKO_RepeaterPane.btn_Edit.Tooltip"));
		btnEdit.setBounds(290, 209, 30, 30);
		btnEdit.setContentAreaFilled(false);
		btnEdit.setBorder(BorderFactory.createEmptyBorder());
		// Hidden until setFilterForEdit is called, and hidden again by removeFilterForEdit.
		btnEdit.setVisible(false);
		panelFilter.add(btnEdit);
		
		
		btnConjunction = new JToggleButton(language.getProperty("TKO_RepeaterPane.button_Conjunction.and"));
		// Starts selected, so the label set in the constructor is the "and" text; reloadData
		// resets both state and label from the device.
		btnConjunction.setSelected(true);
		btnConjunction.setToolTipText(language.getProperty("TKO_RepeaterPane.button_Conjunction.Tooltip"));
		btnConjunction.setActionCommand("conjunction");
		btnConjunction.addActionListener(this);
		btnConjunction.setBounds(220, 209, 60, 30);
		panelFilter.add(btnConjunction);
		
		
		JLabel lblConjunction = new JLabel(language.getProperty("TKO_RepeaterPane.label_Conjunction"));
		lblConjunction.setHorizontalAlignment(SwingConstants.RIGHT);
		lblConjunction.setBounds(10, 217, 185, 14);
		panelFilter.add(lblConjunction);
		
		// Label above the filter table on the Sensors tab.
		lblFilterTable = new JLabel(language.getProperty("TKO_RepeaterPane.label_FilterTable"));
		lblFilterTable.setBounds(4, 270, 166, 14);
		panel_sensors.add(lblFilterTable);
		
	}
	
	/**
	 * Returns the root tabbed pane built in the constructor; callers embed it in their own window.
	 */
	@Override
	public final JTabbedPane getTabbedPane()
	{
		return repeaterPane;
	}
	
	



	/**
	 * Order matters: storeData writes the form into the old device before the field is replaced,
	 * so with argStore true edits are kept for the previous device. The new object must be a
	 * TKO_Repeater or the cast throws.
	 */
	@Override
	public final void setData(Object argObject, final boolean argStore)
	{
    	if (argStore)
    	{
    		storeData();
    	}

	    this.device = (TKO_Repeater) argObject;
	    // reloadData dereferences device without a null check, so argObject must not be null.
	    reloadData();
	}
	
	/**
	 * Dispatches on the action command set on each control; unknown commands fall through the
	 * switch and do nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent event) 
	{
		switch (event.getActionCommand())
		{
	    	case "add":
	    		// Builds a new filter from the Type index; each branch picks the option bytes and
	    		// the kind byte, then calls addFilter with type code index + 1.
	    		switch (cbox_Type.getSelectedIndex())
	    		{
		    		case 0:
						try
						{
							// Source ID parsing: strip a 0x or 0X prefix, then keep at most eight
							// hex digits, so "0x0180ABCDEF" becomes "0180ABCD" before
							// Tools.fromHexString converts it.
							String temp = textField_OptionSource.getText();
							if (temp.startsWith("0x") || temp.startsWith("0X"))
							{
								temp = temp.substring(2);
							}
							if (temp.length() > 8)
							{
								temp = temp.substring(0, 8);
							}
							byte[] sourceID = Tools.fromHexString(temp);
	
							// Kind index 0 stores -64, any other index stores 64.
							if (cbox_Kind.getSelectedIndex() == 0)
							{
								filterTablePane.addFilter((byte) 1, (byte) -64, sourceID);
							}
							else
							{
								filterTablePane.addFilter((byte) 1, (byte) 64, sourceID);
							}
						} 
						catch (Exception e) 
						{
							// Any exception from the conversion or from addFilter lands here and
							// is shown as error message 0.
							JOptionPane.showMessageDialog(null, language.getProperty("FilterTablePane.ErrorMsg.0"), language.getProperty("FilterTablePane.ErrorMsg.Title"), JOptionPane.ERROR_MESSAGE);
						}
		    			break;
		    			
		    		case 1:
		    			// If the DBM box has no selection its index is -1, no case matches, and
		    			// size stays 0.
		    			byte size = 0;
		    			switch (cbox_OptionDBM.getSelectedIndex())
		    			{
			    			case 0:
			    				size = 45;
			    				break;
			    			case 1:
			    				size = 50;
			    				break;
			    			case 2:
			    				size = 55;
			    				break;
			    			case 3:
			    				size = 60;
			    				break;
			    			case 4:
			    				size = 65;
			    				break;
			    			case 5:
			    				size = 70;
			    				break;
			    			case 6:
			    				size = 75;
			    				break;
			    			case 7:
			    				size = 80;
			    				break;
			    			case 8:
			    				size = 85;
			    				break;
			    			case 9:
			    				size = 90;
			    				break;
		    			}

		    			if (cbox_Kind.getSelectedIndex() == 0)
	    				{
							// Option arrays are four bytes long; a single-byte value goes in the
							// first byte and the rest are zero.
							filterTablePane.addFilter((byte) 2, (byte) -64, new byte[] {size, 0, 0, 0});
	    				}
	    				else
	    				{
							filterTablePane.addFilter((byte) 2, (byte) 64, new byte[] {size, 0, 0, 0});
	    				}
		    			break;
		    		
		    		case 2:
		    			// rorg stays 0x00 when the selected index matches no case.
		    			byte rorg = 0x00; 
		    			// Lookup table from the RORG combo index to the stored byte;
		    			// setFilterForEdit holds the reverse table.
		    			switch (cbox_OptionRORG.getSelectedIndex())
		    			{
			    			case 0:
			    				rorg = -10;
			    				break;
			    			case 1:
			    				rorg = -43;
			    				break;
			    			case 2:
			    				rorg = -91;
			    				break;
			    			case 3:
			    				rorg = -93;
			    				break;
			    			case 4:
			    				rorg = -92;
			    				break;
			    			case 5:
			    				rorg = -59;
			    				break;
			    			case 6:
			    				rorg = -58;
			    				break;
			    			case 7:
			    				rorg = -57;
			    				break;
			    			case 8:
			    				rorg = -89;
			    				break;
			    			case 9:
			    				rorg = -48;
			    				break;
			    			case 10:
			    				rorg = -90;
			    				break;
			    			case 11:
			    				rorg = -46;
			    				break;
			    			case 12:
			    				rorg = -44;
			    				break;
			    			case 13:
			    				rorg = -47;
			    				break;
			    			case 14:
			    				rorg = 64;
			    				break;
			    			case 15:
			    				rorg = 48;
			    				break;
			    			case 16:
			    				rorg = 49;
			    				break;
			    			case 17:
			    				rorg = 50;
			    				break;
			    			case 18:
			    				rorg = 53;
			    				break;
			    			case 19:
			    				rorg = -80;
			    				break;
			    			case 20:
			    				rorg = -79;
			    				break;
			    			case 21:
			    				rorg = -78;
			    				break;
			    			case 22:
			    				rorg = -77;
			    				break;
		    			}
		    			if (cbox_Kind.getSelectedIndex() == 0)
	    				{
							filterTablePane.addFilter((byte) 3, (byte) -64, new byte[] {rorg, 0, 0, 0});
	    				}
	    				else
	    				{
							filterTablePane.addFilter((byte) 3, (byte) 64, new byte[] {rorg, 0, 0, 0});
	    				}
		    			break;

		    			
		    		case 3:
						try
						{
							// Destination ID is parsed like the source ID, but errors report
							// message 4.
							String temp = textField_OptionDestination.getText();
							if (temp.startsWith("0x") || temp.startsWith("0X"))
							{
								temp = temp.substring(2);
							}
							if (temp.length() > 8)
							{
								temp = temp.substring(0, 8);
							}
							byte[] destinationID = Tools.fromHexString(temp);
	
							if (cbox_Kind.getSelectedIndex() == 0)
							{
								filterTablePane.addFilter((byte) 4, (byte) -64, destinationID);
							}
							else
							{
								filterTablePane.addFilter((byte) 4, (byte) 64, destinationID);
							}
						} 
						catch (Exception e) 
						{
							JOptionPane.showMessageDialog(null, language.getProperty("FilterTablePane.ErrorMsg.4"), language.getProperty("FilterTablePane.ErrorMsg.Title"), JOptionPane.ERROR_MESSAGE);
						}
		    			break;
	    		}
	    		break;
	    		
	    	case "delete":
				// removeFilter decides which row to drop; this pane then leaves edit mode so a
				// stale selectedFilterID is not reused.
				filterTablePane.removeFilter();
				removeFilterForEdit();
				break;
				
	    	case "edit":
	    		// Mirrors the "add" branches, but calls editFilter with selectedFilterID so the
	    		// existing row is rewritten instead of a new one appended.
	    		switch (cbox_Type.getSelectedIndex())
	    		{
		    		case 0:
						try
						{
							String temp = textField_OptionSource.getText();
							if (temp.startsWith("0x") || temp.startsWith("0X"))
							{
								temp = temp.substring(2);
							}
							if (temp.length() > 8)
							{
								temp = temp.substring(0, 8);
							}
							// Same prefix stripping and eight-digit truncation as in "add", e.g.
							// "0X12AB" becomes "12AB".
							byte[] sourceID = Tools.fromHexString(temp);
	
							if (cbox_Kind.getSelectedIndex() == 0)
							{
								filterTablePane.editFilter(selectedFilterID, (byte) 1, (byte) -64, sourceID);
							}
							else
							{
								filterTablePane.editFilter(selectedFilterID, (byte) 1, (byte) 64, sourceID);
							}
						} 
						catch (Exception e) 
						{
							JOptionPane.showMessageDialog(null, language.getProperty("FilterTablePane.ErrorMsg.0"), language.getProperty("FilterTablePane.ErrorMsg.Title"), JOptionPane.ERROR_MESSAGE);
						}
		    			break;
		    			
		    		case 1:
		    			// Same DBM table as in "add": index i gives 45 + 5 * i, e.g. index 3 gives
		    			// 60.
		    			byte size = 0;
		    			switch (cbox_OptionDBM.getSelectedIndex())
		    			{
			    			case 0:
			    				size = 45;
			    				break;
			    			case 1:
			    				size = 50;
			    				break;
			    			case 2:
			    				size = 55;
			    				break;
			    			case 3:
			    				size = 60;
			    				break;
			    			case 4:
			    				size = 65;
			    				break;
			    			case 5:
			    				size = 70;
			    				break;
			    			case 6:
			    				size = 75;
			    				break;
			    			case 7:
			    				size = 80;
			    				break;
			    			case 8:
			    				size = 85;
			    				break;
			    			case 9:
			    				size = 90;
			    				break;
		    			}

		    			if (cbox_Kind.getSelectedIndex() == 0)
	    				{
							filterTablePane.editFilter(selectedFilterID, (byte) 2, (byte) -64, new byte[] {size, 0, 0, 0});
	    				}
	    				else
	    				{
							filterTablePane.editFilter(selectedFilterID, (byte) 2, (byte) 64, new byte[] {size, 0, 0, 0});
	    				}
		    			break;
		    		
		    		case 2:
		    			// Same RORG table as in "add"; a change here must be made in all three
		    			// places.
		    			byte rorg = 0x00; 
		    			switch (cbox_OptionRORG.getSelectedIndex())
		    			{
			    			case 0:
			    				rorg = -10;
			    				break;
			    			case 1:
			    				rorg = -43;
			    				break;
			    			case 2:
			    				rorg = -91;
			    				break;
			    			case 3:
			    				rorg = -93;
			    				break;
			    			case 4:
			    				rorg = -92;
			    				break;
			    			case 5:
			    				rorg = -59;
			    				break;
			    			case 6:
			    				rorg = -58;
			    				break;
			    			case 7:
			    				rorg = -57;
			    				break;
			    			case 8:
			    				rorg = -89;
			    				break;
			    			case 9:
			    				rorg = -48;
			    				break;
			    			case 10:
			    				rorg = -90;
			    				break;
			    			case 11:
			    				rorg = -46;
			    				break;
			    			case 12:
			    				rorg = -44;
			    				break;
			    			case 13:
			    				rorg = -47;
			    				break;
			    			case 14:
			    				rorg = 64;
			    				break;
			    			case 15:
			    				rorg = 48;
			    				break;
			    			case 16:
			    				rorg = 49;
			    				break;
			    			case 17:
			    				rorg = 50;
			    				break;
			    			case 18:
			    				rorg = 53;
			    				break;
			    			case 19:
			    				rorg = -80;
			    				break;
			    			case 20:
			    				rorg = -79;
			    				break;
			    			case 21:
			    				rorg = -78;
			    				break;
			    			case 22:
			    				rorg = -77;
			    				break;
		    			}
		    			if (cbox_Kind.getSelectedIndex() == 0)
	    				{
							filterTablePane.editFilter(selectedFilterID, (byte) 3, (byte) -64, new byte[] {rorg, 0, 0, 0});
	    				}
	    				else
	    				{
							filterTablePane.editFilter(selectedFilterID, (byte) 3, (byte) 64, new byte[] {rorg, 0, 0, 0});
	    				}
		    			break;
		    			
		    		case 3:
						try
						{
							// Destination parsing for edit; any exception is shown as error
							// message 4 and no edit call completes.
							String temp = textField_OptionDestination.getText();
							if (temp.startsWith("0x") || temp.startsWith("0X"))
							{
								temp = temp.substring(2);
							}
							if (temp.length() > 8)
							{
								temp = temp.substring(0, 8);
							}
							byte[] destinationID = Tools.fromHexString(temp);
	
							if (cbox_Kind.getSelectedIndex() == 0)
							{
								filterTablePane.editFilter(selectedFilterID, (byte) 4, (byte) -64, destinationID);
							}
							else
							{
								filterTablePane.editFilter(selectedFilterID, (byte) 4, (byte) 64, destinationID);
							}
						} 
						catch (Exception e) 
						{
							JOptionPane.showMessageDialog(null, language.getProperty("FilterTablePane.ErrorMsg.4"), language.getProperty("FilterTablePane.ErrorMsg.Title"), JOptionPane.ERROR_MESSAGE);
						}
		    			break;
	    		}
	    		break;
	    		
	    		
	    	// Shows only the option control that belongs to the selected Type and hides the other
	    	// three, which share the same bounds.
	    	case "type":
		    		switch (cbox_Type.getSelectedIndex())
		    		{
		    		
		    		case 0:
		    			cbox_OptionDBM.setVisible(false);
		    			cbox_OptionRORG.setVisible(false);
		    			textField_OptionDestination.setVisible(false);
		    			textField_OptionSource.setVisible(true);
		    			break;
		    			
		    		case 1:
		    			cbox_OptionRORG.setVisible(false);
		    			textField_OptionDestination.setVisible(false);
		    			textField_OptionSource.setVisible(false);
		    			cbox_OptionDBM.setVisible(true);
		    			break;
		    			
		    		case 2:
		    			cbox_OptionDBM.setVisible(false);
		    			textField_OptionDestination.setVisible(false);
		    			textField_OptionSource.setVisible(false);
		    			cbox_OptionRORG.setVisible(true);
		    			break;

		    		case 3:
		    			cbox_OptionDBM.setVisible(false);
		    			cbox_OptionRORG.setVisible(false);
		    			textField_OptionSource.setVisible(false);
		    			textField_OptionDestination.setVisible(true);
		    			break;
		    			
		    		}
		    		break;
		    		
	    	// Updates the button label to follow its toggled state; the device itself only sees
	    	// the change when storeData runs.
	    	case "conjunction":
	    		if (btnConjunction.isSelected())
	    		{
	    			btnConjunction.setText(language.getProperty("TKO_RepeaterPane.button_Conjunction.and"));
	    		}
	    		else
	    		{
	    			btnConjunction.setText(language.getProperty("TKO_RepeaterPane.button_Conjunction.or"));
	    		}
	    		// the filter tab also follows the current operation mode here
	    		if (cBox_operation.getSelectedIndex() > 1)
	    		{
		    		// Index 1 is the Sensors tab; it is enabled for operation indices 2 and 3, the
		    		// modes that use the filter table.
		    		repeaterPane.setEnabledAt(1, true);
	    		}
	    		else
	    		{
		    		repeaterPane.setEnabledAt(1, false);
	    		}
	    		break;
	    		
	    		
	    	// Identify: sends control message 170 with the blink count placed in the device's
	    	// helper value first.
	    	case "blink":
				// An empty or unparseable field keeps this default, so blank input still blinks
				// three times.
				int blinkAmount = 3;
				try { blinkAmount = Integer.parseInt(textField_BlinkAmount.getText()); } catch (NumberFormatException ex) {}
				// setHelperInt must come before sendConfigurationControlMessage; the geterror,
				// getrssi and reduce branches use the same order.
				device.setHelperInt(blinkAmount);
	    		device.sendConfigurationControlMessage(170);
				break;
				
	    	// Keeps tab 1 in step with the mode: for example selecting index 2 enables the Sensors
	    	// tab and index 1 disables it.
	    	case "operation":
	    		if (cBox_operation.getSelectedIndex() > 1)
	    		{
		    		repeaterPane.setEnabledAt(1, true);
	    		}
	    		else
	    		{
		    		repeaterPane.setEnabledAt(1, false);
	    		}
	    		break;
	    		
	    	// Commands such as "on", "off", "geterror", "getrssi" and "reduce" send fixed control
	    	// message numbers; no control created in this class sets these commands.
	    	case "on":
				device.sendConfigurationControlMessage(2);
				break;
	    		
	    	case "off":
				device.sendConfigurationControlMessage(3);
				break;
				
	    	case "geterror":
	    		// geterror and getrssi both send message 8 and differ only in the helper value, 1
	    		// or 2.
	    		device.setHelperInt(1);
				device.sendConfigurationControlMessage(8);
				break;
				
	    	case "getrssi":
	    		device.setHelperInt(2);
				device.sendConfigurationControlMessage(8);
				break;
				
	    	// reduce sends message 7 with helper value 0.
	    	case "reduce":
	    		device.setHelperInt(0);
				device.sendConfigurationControlMessage(7);
				break;
				
		}
	}

	
	
	/**
	 * Copies the form into the device; does nothing when no device is set, for example after
	 * setLanguage.
	 */
	@Override
	public final void storeData() 
	{
		if (device != null)
		{
			// The filter vector is handed over first, independent of whether the chosen mode uses
			// the filter table.
			device.setFilterObjectVector(filterTablePane.geFilterTableVector());
									
			if (btnConjunction.isSelected())
			{
				device.setConjunction(true);
			}
			else
			{
				device.setConjunction(false);
			}
			
			// Splits the operation index into two settings: 0 gives (no filter table, mode 1), 1
			// gives (no table, mode 2), 2 gives (table, mode 1), 3 gives (table, mode 2). An index
			// of -1 leaves both unchanged.
			switch (cBox_operation.getSelectedIndex())
			{
				case 0:
					device.setFilterTable(false);
					device.setRepeaterMode(1);
					break;
					
				case 1:
					device.setFilterTable(false);
					device.setRepeaterMode(2);
					break;
					
				case 2:
					device.setFilterTable(true);
					device.setRepeaterMode(1);
					break;
					
				case 3:
					device.setFilterTable(true);
					device.setRepeaterMode(2);
					break;
			}
			
			
			// Key parse failures are swallowed, so invalid or empty key fields never raise an
			// error and never reach the device.
			try
			{

				// All three keys are parsed before any is stored. A field that fails to parse ends
				// the block, leaving all keys unchanged on the device.
				int key1 = Integer.parseInt(textField_Key1.getText()), key2 = Integer.parseInt(textField_Key2.getText()),
						key3 = Integer.parseInt(textField_Key3.getText());
				device.setConfigKey1(key1);
				device.setConfigKey2(key2);


				device.setConfigKey3(key3);

				
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Refills every control from the device; requires device to be non-null.
	 */
	@Override
	public final void reloadData() 
	{
		// An EnOcean ID of -1 disables identify, so blink messages are only offered for a device
		// that has an ID.
		if (device.getEnoceanID() != -1)
		{
			btnBLNK.setEnabled(true);
			textField_BlinkAmount.setEnabled(true);
			// Replacing the document clears the field, so the default text "3" is set after it.
			textField_BlinkAmount.setDocument(new CheckDocumentInteger(3, 255, 0));
			textField_BlinkAmount.setText("3");
		}
		else
		{
			btnBLNK.setEnabled(false);
			textField_BlinkAmount.setEnabled(false);			
		}
				
		// Version text comes straight from the device and cannot be edited here.
		textField_Version.setText(device.getVersionStr());
		
		// State and label are set together because setSelected does not run the "conjunction"
		// action that normally updates the label.
		if (device.getConjunction())
		{
			btnConjunction.setSelected(true);
			btnConjunction.setText(language.getProperty("TKO_RepeaterPane.button_Conjunction.and"));
		}
		else
		{
			btnConjunction.setSelected(false);
			btnConjunction.setText(language.getProperty("TKO_RepeaterPane.button_Conjunction.or"));
		}
		
		final boolean filter;
		// Assignment inside the condition keeps the flag for the mode switch below, which needs it
		// to pick between two operation indices.
		if (filter = device.isFilterTable())
		{
    		repeaterPane.setEnabledAt(1, true);
		}
		else
		{
    		repeaterPane.setEnabledAt(1, false);
		}
		
		// Inverse of the mapping in storeData: mode 1 gives index 2 with the filter table and 0
		// without, mode 2 gives 3 or 1. Any other mode leaves the combo box as it was.
		switch (device.getRepeaterMode())
		{
			case 1:
				if (filter)
				{
					cBox_operation.setSelectedIndex(2);
				}
				else
				{
					cBox_operation.setSelectedIndex(0);
				}
				break;
				
			case 2:
				if (filter)
				{
					cBox_operation.setSelectedIndex(3);
				}
				else
				{
					cBox_operation.setSelectedIndex(1);
				}
				break;
		}

		// Config keys are shown with three digits, padded with leading zeros
		String tempKey = Integer.toString(device.getConfigKey1());
		// Pads with leading zeros, e.g. key 7 becomes "007" and key 42 becomes "042"; values of
		// three or more digits are shown unchanged.
		while (tempKey.length() < 3)
		{
			tempKey = "0" + tempKey;
		}
		textField_Key1.setText(tempKey);

		tempKey = Integer.toString(device.getConfigKey2());
		while (tempKey.length() < 3)
		{
			tempKey = "0" + tempKey;
		}
		textField_Key2.setText(tempKey);

		tempKey = Integer.toString(device.getConfigKey3());
		while (tempKey.length() < 3)
		{
			tempKey = "0" + tempKey;
		}
		textField_Key3.setText(tempKey);

		// The filter table is loaded last, after all Basic tab fields.
		filterTablePane.setFilterTableVector(device.getFilterObjectVector());
	}
	/**
	 * The three DocumentListener methods take no action.
	 */
	@Override
	public void changedUpdate(DocumentEvent event) {}
	

	@Override
    public void insertUpdate(DocumentEvent event) {}
	

	@Override
	public void removeUpdate(DocumentEvent event) {}
	
	/**
	 * Forwards visibility to the device; ignored when no device is set.
	 */
	@Override
	public final void setDeviceVisible(boolean argVisible)
	{
	    if (device != null)
	    {
	    	device.setVisible(argVisible);
	    }
	}
	

	/**
	 * No action is taken when a device is added.
	 */
	@Override
	public final void deviceAdded() 
    {
        // Not needed here
	}
	
	/**
	 * This pane offers no channel selector; callers receive null.
	 */
	@Override
	public final JComboBox<String> getChannelSelector()
	{
		return null;
	}
	
	/**
	 * No channel check box either; callers receive null.
	 */
	@Override
	public final JCheckBox getChannelCheckBox()
	{
		return null;
	}

	/**
	 * Clearing device means the next storeData writes nothing, and setData must be called before
	 * reloadData is used again.
	 */
	@Override
	public final void setLanguage()
	{
		this.device = null;
		language = AirConfig.getLanguage();
	}

	/**
	 * Performs no checks and reports every input as valid; invalid key text is dropped later in
	 * storeData.
	 */
	@Override
	public final boolean checkValues()
	{
		return true;
	}
	
	
	
	
	/**
	 * Filter editor widgets, created in the constructor and read by actionPerformed and
	 * setFilterForEdit.
	 */
	private JPanel panelFilter;
	private JLabel lblType;
	private JLabel lblOption;
	private JLabel lblKind;
	private JComboBox<String> cbox_Type;
	private JComboBox<String> cbox_OptionRORG;
	private JComboBox<String> cbox_OptionDBM;
	private JTextField textField_OptionSource;
	private JTextField textField_OptionDestination;
	private JComboBox<String> cbox_Kind;
	/**
	 * ID of the filter loaded for editing, or -1 when none is; the "edit" branches pass it to
	 * editFilter.
	 */
	private int selectedFilterID = -1;
	  
	/**
	 * JVM-local object flavour accepted by both drop handlers; canImport refuses any transfer that
	 * does not offer it.
	 */
	private DataFlavor objectFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + "; class=java.lang.Object", "Local Object");

	
	// Helper method
	public final void setFilterForEdit(final FilterObject fo)
	{
		// Loads an existing filter into the editor controls and enters edit mode by showing the
		// edit button.
		btnEdit.setVisible(true);
		selectedFilterID = fo.getFilter_id();
		// Type codes 1 to 4 select Type indices 0 to 3; an unknown code leaves the Type and Option
		// controls unchanged but still sets Kind below.
		switch(fo.getFilter_type())
		{
			case 1:
				cbox_Type.setSelectedIndex(0);
				// The option bytes are shown as hex with a 0x prefix, which the "add" and "edit"
				// parsers strip again.
				textField_OptionSource.setText("0x" + Tools.toHexString(fo.getFilter_option()));
				break;

			case 2:
				cbox_Type.setSelectedIndex(1);

				// Reverse DBM table: only the ten values 45 to 90 in steps of 5 select an entry;
				// any other byte leaves the current selection.
				switch (fo.getFilter_option()[0])
				{
					case 45:
						cbox_OptionDBM.setSelectedIndex(0);
						break;
						
					case 50:
						cbox_OptionDBM.setSelectedIndex(1);
						break;
						
					case 55:
						cbox_OptionDBM.setSelectedIndex(2);
						break;
						
					case 60:
						cbox_OptionDBM.setSelectedIndex(3);
						break;
						
					case 65:
						cbox_OptionDBM.setSelectedIndex(4);
						break;
						
					case 70:
						cbox_OptionDBM.setSelectedIndex(5);
						break;
						
					case 75:
						cbox_OptionDBM.setSelectedIndex(6);
						break;
						
					case 80:
						cbox_OptionDBM.setSelectedIndex(7);
						break;
						
					case 85:
						cbox_OptionDBM.setSelectedIndex(8);
						break;
						
					case 90:
						cbox_OptionDBM.setSelectedIndex(9);
						break;
				}
				break;
				
			case 3:
				cbox_Type.setSelectedIndex(2);

				// Reverse RORG table matching the forward tables in actionPerformed; an unlisted
				// byte leaves the current selection.
				switch(fo.getFilter_option()[0])
				{
					case -10:
						cbox_OptionRORG.setSelectedIndex(0);
						break;
						
					case -43:
						cbox_OptionRORG.setSelectedIndex(1);
						break;
						
					case -91:
						cbox_OptionRORG.setSelectedIndex(2);
						break;
						
					case -93:
						cbox_OptionRORG.setSelectedIndex(3);
						break;
						
					case -92:
						cbox_OptionRORG.setSelectedIndex(4);
						break;
						
					case -59:
						cbox_OptionRORG.setSelectedIndex(5);
						break;
						
					case -58:
						cbox_OptionRORG.setSelectedIndex(6);
						break;
						
					case -57:
						cbox_OptionRORG.setSelectedIndex(7);
						break;
						
					case -89:
						cbox_OptionRORG.setSelectedIndex(8);
						break;
						
					case -48:
						cbox_OptionRORG.setSelectedIndex(9);
						break;
						
					case -90:
						cbox_OptionRORG.setSelectedIndex(10);
						break;
						
					case -46:
						cbox_OptionRORG.setSelectedIndex(11);
						break;
						
					case -44:
						cbox_OptionRORG.setSelectedIndex(12);
						break;
						
					case -47:
						cbox_OptionRORG.setSelectedIndex(13);
						break;
						
					case 64:
						cbox_OptionRORG.setSelectedIndex(14);
						break;
						
					case 48:
						cbox_OptionRORG.setSelectedIndex(15);
						break;
						
					case 49:
						cbox_OptionRORG.setSelectedIndex(16);
						break;
						
					case 50:
						cbox_OptionRORG.setSelectedIndex(17);
						break;
						
					case 53:
						cbox_OptionRORG.setSelectedIndex(18);
						break;

					case -80:
						cbox_OptionRORG.setSelectedIndex(19);
						break;
						
					case -79:
						cbox_OptionRORG.setSelectedIndex(20);
						break;
						
					case -78:
						cbox_OptionRORG.setSelectedIndex(21);
						break;
						
					case -77:
						cbox_OptionRORG.setSelectedIndex(22);
						break;
				}
				break;
				
			case 4:
				cbox_Type.setSelectedIndex(3);
				// Destination filters are shown with the same 0x hex form as source filters.
				textField_OptionDestination.setText("0x" + Tools.toHexString(fo.getFilter_option()));
				break;
		}
		
		// Kind -64 selects index 0; every other value, not only 64, selects index 1.
		if (fo.getFilter_kind() == -64)
		{
			cbox_Kind.setSelectedIndex(0);
		}
		else
		{
			cbox_Kind.setSelectedIndex(1);
		}
	}

	
	// Helper method
	public final void removeFilterForEdit()
	{
		// Leaves edit mode; called after a delete so the edit button cannot target a removed row.
		btnEdit.setVisible(false);
		selectedFilterID = -1;
	}
	

	/**
	 * Custom DropHandler class for dragging and dropping EnOceanIDs!!!
	 * 
	 *
	 */
	final class CustomTransferHandlerSource extends TransferHandler
	{

		/**
		 * The field can act as a drag source for both copy and move.
		 */
		@Override
		public final int getSourceActions(JComponent c) 
		{
			return COPY_OR_MOVE;	
		}


		@Override
		public final Transferable createTransferable(JComponent c) 
		{
			// Exports only the selected text of the field as a plain string.
			return new StringSelection(((JTextComponent)c).getSelectedText());
		}

		@Override
	    public final void exportDone(JComponent c, Transferable t, int action) 
		{
			// After a move the dragged text is removed from the source field; a copy leaves it in
			// place.
			if (action == TransferHandler.MOVE)
			{
				((JTextComponent)c).replaceSelection("");
			}
		}

		@Override
		public final boolean canImport(TransferHandler.TransferSupport  support)
		{
			// Only drops offering the JVM-local object flavour are accepted, so plain text is
			// refused here.
			return (support.isDataFlavorSupported(objectFlavor));
		}
		
		
		@Override 
		public final boolean importData(TransferHandler.TransferSupport support)
		{
			 try 
			 {
				  Transferable tr;
				  // getTransferable is read once and reused for the flavour check and the data
				  // fetch.
				  if (((tr = support.getTransferable()).isDataFlavorSupported(objectFlavor)))
				  {
					  Object object;
					  // The dropped data must be an Object[]; any other object is rejected.
					  if ((object = tr.getTransferData(objectFlavor)) instanceof Object[])
					  {
						  Object[] objects = (Object[]) object;

						  // Scans the array and uses the first Sensor found; with no Sensor in the
						  // array the drop returns false.
						  for (int i = 0; i < objects.length; i++)
						  {
							  if (objects[i] instanceof Sensor)
							  {
								Sensor s = (Sensor) objects[i];

								// Writes the sensor's hex ID with a 0x prefix, which the add and
								// edit parsers strip again.
								textField_OptionSource.setText("0x" + s.getHexID(false));
								  return true;
							  }
						  }
						  return false;
					  }
					  else
					  {
						  return false;
					  }
					  
				  }
				  else
				  {
					  return false;
				  }
			 } 
			 catch (Exception e)
			 {
			      // Errors during a drop are printed and reported as a failed import instead of
			      // being rethrown.
			      e.printStackTrace();
			      return false;
			 }
		}		
	}
	
	/**
	 * Custom DropHandler class for dragging and dropping EnOceanIDs!!!
	 * 
	 *
	 */
	final class CustomTransferHandlerDestination extends TransferHandler
	{

		/**
		 * Same behaviour as CustomTransferHandlerSource, except that dropped sensors fill the
		 * destination field.
		 */
		@Override
		public final int getSourceActions(JComponent c) 
		{
			return COPY_OR_MOVE;	
		}


		@Override
		public final Transferable createTransferable(JComponent c) 
		{
			// Exports the selected text as a plain string.
			return new StringSelection(((JTextComponent)c).getSelectedText());
		}

		@Override
	    public final void exportDone(JComponent c, Transferable t, int action) 
		{
			// A move clears the dragged selection from the field.
			if (action == TransferHandler.MOVE)
			{
				((JTextComponent)c).replaceSelection("");
			}
		}

		@Override
		public final boolean canImport(TransferHandler.TransferSupport  support)
		{
			// Accepts only the JVM-local object flavour shared with the source handler.
			return (support.isDataFlavorSupported(objectFlavor));
		}
		
		
		@Override 
		public final boolean importData(TransferHandler.TransferSupport support)
		{
			 try 
			 {
				  Transferable tr;
				  if (((tr = support.getTransferable()).isDataFlavorSupported(objectFlavor)))
				  {
					  Object object;
					  // Non-array transfer data is rejected.
					  if ((object = tr.getTransferData(objectFlavor)) instanceof Object[])
					  {
						  Object[] objects = (Object[]) object;

						  // The first Sensor in the array wins, and later entries are ignored.
						  for (int i = 0; i < objects.length; i++)
						  {
							  if (objects[i] instanceof Sensor)
							  {
								Sensor s = (Sensor) objects[i];

								// The destination field receives the 0x-prefixed hex ID of the
								// dropped sensor.
								textField_OptionDestination.setText("0x" + s.getHexID(false));
								  return true;
							  }
						  }
						  return false;
					  }
					  else
					  {
						  return false;
					  }
					  
				  }
				  else
				  {
					  return false;
				  }
			 } 
			 catch (Exception e)
			 {
			      // Failures are printed and the drop is reported as not imported.
			      e.printStackTrace();
			      return false;
			 }
		}		
	}
}
