/*
 * Builds a two-tab Swing editor for one TKO_SAB valve device and moves values between its controls
 * and that device. The first tab holds editable settings as spinners and checkboxes, and the
 * second shows read-only status such as voltages, motor counts and error state. setData first
 * writes the controls back into the current device through storeData, then swaps the shared static
 * device and fills the controls again through reloadData. Checking the factory reset box disables
 * the setting controls via actionPerformed. A change listener on the RF interval spinner shows a
 * red warning mark for small intervals.
 */
package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_SAB;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Acts as its own action listener for the factory reset checkbox and its own change listener for
 * the RF interval spinner; the protected controls let subclasses change which ones are enabled.
 */
public class TKO_SABPane_Adv implements DevicePane, ActionListener, ChangeListener {
	/**
	 * The pane handed out by getTabbedPane; the constructor adds both tab panels to it.
	 */
	private JTabbedPane valvePane = new JTabbedPane(JTabbedPane.TOP);
	/**
	 * Static and loaded once for the class; setLanguage replaces it, but labels read it only while
	 * a pane is being constructed.
	 */
	private static Properties language = AirConfig.getLanguage();
	/**
	 * Static, so every instance of this class and its subclasses edits the same device; it is null
	 * until setData runs, and each method here that uses it checks for null first.
	 */
	private static TKO_SAB device = null;
	private JPanel p1Panel;
	private JPanel p2Panel;

	/**
	 * Protected so subclasses can enable or disable them; each spinner's model fixes whether its
	 * value is an Integer or a Double, which the casts in storeData rely on.
	 */
	protected JSpinner sp_StallCurrent;
	protected JSpinner sp_FullStroke;
	protected JSpinner sp_ZeroPositionOffset;
	protected JSpinner sp_ValveSafePosition;
	protected JSpinner sp_SpOnCommLoss;
	protected JSpinner sp_Ki;
	protected JSpinner sp_Kp;
	protected JSpinner sp_Kd;
	protected JSpinner sp_TempOffset;
	protected JCheckBox cb_factoryReset;

	/**
	 * Read-only status fields; reloadData fills them as text and storeData never reads them.
	 */
	private JTextField tf_supVoltage;
	private JTextField tf_HarvesterVoltage;
	private JTextField tf_DistanceCount;
	private JTextField tf_MoveCount;
	protected JSpinner sp_RFInterval;
	private JTextField tf_Error;
	/**
	 * cb_LowPower, cb_ValveOff and cb_VacaMode are hidden on the first tab but are still loaded
	 * and stored with the other flags.
	 */
	protected JCheckBox cb_LowPower;
	protected JCheckBox cb_SafePosition;
	protected JCheckBox cb_SummerMode;
	protected JCheckBox cb_ValveOff;
	protected JCheckBox cb_VacaMode;
	/**
	 * Red "!" beside the RF interval spinner, shown or hidden only by stateChanged.
	 */
	private JLabel lblWarn;

	/**
	 * Constructor
	 */
	public TKO_SABPane_Adv() {
		valvePane.setBounds(5, 5, 430, 627);

		// panel for tab Base
		p1Panel = new JPanel();
		// Null layout, so every component is placed with absolute setBounds and rows sit 41 pixels
		// apart; each spinner starts 8 pixels above its label so both share a centre, e.g. label
		// at 19 with height 14 and spinner at 11 with height 30 both centre on 26.
		p1Panel.setLayout(null);
		valvePane.addTab(language.getProperty("PMDM_ValvePane.Title1"), null,
				p1Panel, null);

		// full stroke
		JLabel lblFullStroke = new JLabel(
				language.getProperty("PMDM_ValvePane.FullStroke"));
		lblFullStroke.setHorizontalAlignment(SwingConstants.RIGHT);
		lblFullStroke.setBounds(10, 19, 273, 14);
		p1Panel.add(lblFullStroke);

		sp_FullStroke = new JSpinner(new SpinnerNumberModel(300, 200, 400, 1));
		sp_FullStroke.setBounds(293, 11, 102, 30);
		p1Panel.add(sp_FullStroke);

		// zero position offset
		JLabel lblZeroPositionOffset = new JLabel(
				language.getProperty("PMDM_ValvePane.ZeroPositionOffset"));
		lblZeroPositionOffset.setHorizontalAlignment(SwingConstants.RIGHT);
		lblZeroPositionOffset.setBounds(10, 60, 273, 14);
		p1Panel.add(lblZeroPositionOffset);

		sp_ZeroPositionOffset = new JSpinner(new SpinnerNumberModel(20,
				0, 255, 1));
		sp_ZeroPositionOffset.setBounds(293, 52, 102, 30);
		p1Panel.add(sp_ZeroPositionOffset);

		// stall current
		JLabel lblStallCurrent = new JLabel(
				language.getProperty("PMDM_ValvePane.StallCurrent"));
		lblStallCurrent.setHorizontalAlignment(SwingConstants.RIGHT);
		lblStallCurrent.setBounds(10, 101, 273, 14);
		p1Panel.add(lblStallCurrent);

		sp_StallCurrent = new JSpinner(new SpinnerNumberModel(50, 0,
				255, 1));
		sp_StallCurrent.setBounds(293, 93, 102, 30);
		p1Panel.add(sp_StallCurrent);

		// valve safe position
		JLabel lblValveSafePosition = new JLabel(
				language.getProperty("PMDM_ValvePane.ValveSafePosition"));
		lblValveSafePosition.setHorizontalAlignment(SwingConstants.RIGHT);
		lblValveSafePosition.setBounds(10, 142, 273, 14);
		p1Panel.add(lblValveSafePosition);

		sp_ValveSafePosition = new JSpinner(
				new SpinnerNumberModel(50, 0, 255, 1));
		sp_ValveSafePosition.setBounds(293, 134, 102, 30);
		p1Panel.add(sp_ValveSafePosition);

		// set point
		JLabel lblSetPointOn = new JLabel(
				language.getProperty("PMDM_ValvePane.SpCommLoss"));
		lblSetPointOn.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSetPointOn.setBounds(10, 183, 273, 14);
		p1Panel.add(lblSetPointOn);

		// Double model in steps of 0.5 from 0.0 to 40.0, so storeData reads it back with a
		// (double) cast.
		sp_SpOnCommLoss = new JSpinner(new SpinnerNumberModel(20.0, 0.0, 40.0,
				0.5));
		sp_SpOnCommLoss.setBounds(293, 175, 102, 30);
		p1Panel.add(sp_SpOnCommLoss);

		// Ki
		JLabel lblKi = new JLabel(language.getProperty("PMDM_ValvePane.Ki"));
		lblKi.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKi.setBounds(10, 224, 273, 14);
		p1Panel.add(lblKi);

		sp_Ki = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		sp_Ki.setBounds(293, 216, 102, 30);
		p1Panel.add(sp_Ki);

		// Kp
		JLabel lblKp = new JLabel(language.getProperty("PMDM_ValvePane.Kp"));
		lblKp.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKp.setBounds(10, 265, 273, 14);
		p1Panel.add(lblKp);

		sp_Kp = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		sp_Kp.setBounds(293, 257, 102, 30);
		p1Panel.add(sp_Kp);

		// Kd
		JLabel lblKd = new JLabel(language.getProperty("PMDM_ValvePane.Kd"));
		lblKd.setHorizontalAlignment(SwingConstants.RIGHT);
		lblKd.setBounds(10, 306, 273, 14);
		p1Panel.add(lblKd);

		sp_Kd = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		sp_Kd.setBounds(293, 298, 102, 30);
		p1Panel.add(sp_Kd);

		// temperature offset
		JLabel lblTemperatureOffset = new JLabel(
				language.getProperty("PMDM_ValvePane.TempOffset"));
		lblTemperatureOffset.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTemperatureOffset.setBounds(10, 347, 273, 14);
		p1Panel.add(lblTemperatureOffset);

		// Double model in steps of 0.1 from 0.0 to 12.7, also read back with a (double) cast.
		sp_TempOffset = new JSpinner(new SpinnerNumberModel(0.0, 0.0,
				12.7, 0.1));
		sp_TempOffset.setBounds(293, 339, 102, 30);
		p1Panel.add(sp_TempOffset);

		// rf interval
		sp_RFInterval = new JSpinner(new SpinnerNumberModel(10, 1, 255, 1));
		// Registered before any device is loaded, so the setValue in reloadData also updates the
		// warning; the starting value 10 leaves the warning hidden.
		sp_RFInterval.addChangeListener(this);
		sp_RFInterval.setBounds(293, 380, 102, 30);
		p1Panel.add(sp_RFInterval);

		// low power mode
		cb_LowPower = new JCheckBox("");
		cb_LowPower.setHorizontalAlignment(SwingConstants.RIGHT);
		cb_LowPower.setBounds(309, 425, 46, 23);
		// Cannot be clicked while hidden, so the device's low-power flag is written back as
		// reloadData loaded it.
		cb_LowPower.setVisible(false);
		p1Panel.add(cb_LowPower);

		// 'celsius' symbol for set point
		JLabel lblCelsiusSetPoint = new JLabel("°C");
		lblCelsiusSetPoint.setBounds(401, 183, 24, 14);
		p1Panel.add(lblCelsiusSetPoint);

		// 'celsius' symbol for temperature offset
		JLabel lblCelsiusTempOffset = new JLabel("°C");
		lblCelsiusTempOffset.setBounds(401, 347, 24, 14);
		p1Panel.add(lblCelsiusTempOffset);

		// 'percent' symbol for valve safe position
		JLabel lblPercent = new JLabel("%");
		lblPercent.setBounds(401, 142, 24, 14);
		p1Panel.add(lblPercent);

		JLabel lblRfInterval = new JLabel(
				language.getProperty("PMDM_ValvePane.RFInterval"));
		lblRfInterval.setHorizontalAlignment(SwingConstants.RIGHT);
		lblRfInterval.setBounds(10, 388, 273, 14);
		p1Panel.add(lblRfInterval);

		JLabel lblLowPowerMode = new JLabel(
				language.getProperty("PMDM_ValvePane.LowPowerMode"));
		lblLowPowerMode.setHorizontalAlignment(SwingConstants.RIGHT);
		lblLowPowerMode.setBounds(10, 429, 273, 14);
		lblLowPowerMode.setVisible(false);
		p1Panel.add(lblLowPowerMode);

		cb_ValveOff = new JCheckBox("");
		cb_ValveOff.setHorizontalAlignment(SwingConstants.RIGHT);
		cb_ValveOff.setBounds(309, 503, 46, 23);
		// Hidden like cb_LowPower, so the valve-off flag also passes from reloadData to storeData
		// unchanged.
		cb_ValveOff.setVisible(false);
		p1Panel.add(cb_ValveOff);

		cb_VacaMode = new JCheckBox("");
		cb_VacaMode.setHorizontalAlignment(SwingConstants.RIGHT);
		cb_VacaMode.setBounds(309, 529, 46, 23);
		cb_VacaMode.setVisible(false);
		p1Panel.add(cb_VacaMode);

		JLabel lblValveOffl = new JLabel(
				language.getProperty("PMDM_ValvePane.ValveOff"));
		lblValveOffl.setHorizontalAlignment(SwingConstants.RIGHT);
		lblValveOffl.setBounds(10, 507, 273, 14);
		lblValveOffl.setVisible(false);
		p1Panel.add(lblValveOffl);

		JLabel lblVacationMode = new JLabel(
				language.getProperty("PMDM_ValvePane.VacaMode"));
		lblVacationMode.setHorizontalAlignment(SwingConstants.RIGHT);
		lblVacationMode.setBounds(10, 533, 273, 14);
		lblVacationMode.setVisible(false);
		p1Panel.add(lblVacationMode);

		cb_factoryReset = new JCheckBox("");
		cb_factoryReset.setHorizontalAlignment(SwingConstants.RIGHT);
		// actionPerformed switches on this command, and reloadData sends a synthetic event that
		// carries the same command.
		cb_factoryReset.setActionCommand("reset");
		cb_factoryReset.addActionListener(this);
		cb_factoryReset.setBounds(309, 555, 46, 23);
		p1Panel.add(cb_factoryReset);

		JLabel lblFactoryReset = new JLabel(
				language.getProperty("PMDM_ValvePane.FactoryReset"));
		lblFactoryReset.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblFactoryReset.setForeground(Color.RED);
		lblFactoryReset.setHorizontalAlignment(SwingConstants.RIGHT);
		lblFactoryReset.setBounds(10, 559, 273, 14);
		p1Panel.add(lblFactoryReset);

		lblWarn = new JLabel("!");
		lblWarn.setForeground(Color.RED);
		lblWarn.setFont(new Font("Tahoma", Font.BOLD, 15));
		lblWarn.setBounds(405, 388, 24, 14);
		// Hidden at start because the RF interval starts at 10, which is not below the warning
		// threshold.
		lblWarn.setVisible(false);
		p1Panel.add(lblWarn);

		// ----------------------------------------------------------
		// Tab 2: Status information
		p2Panel = new JPanel();
		valvePane.addTab(language.getProperty("PMDM_ValvePane.Title2"), null,
				p2Panel, null);
		p2Panel.setLayout(null);

		cb_SafePosition = new JCheckBox("");
		cb_SafePosition.setHorizontalAlignment(SwingConstants.RIGHT);
		cb_SafePosition.setBounds(309, 451, 46, 23);
		// Disabled so the box only shows the device state, yet storeData still writes its value
		// back to the device.
		cb_SafePosition.setEnabled(false);
		p2Panel.add(cb_SafePosition);

		cb_SummerMode = new JCheckBox("");
		cb_SummerMode.setHorizontalAlignment(SwingConstants.RIGHT);
		cb_SummerMode.setBounds(309, 477, 46, 23);
		cb_SummerMode.setEnabled(false);
		p2Panel.add(cb_SummerMode);

		JLabel lblValveInSafe = new JLabel(
				language.getProperty("PMDM_ValvePane.ValveSafePosition"));
		lblValveInSafe.setHorizontalAlignment(SwingConstants.RIGHT);
		lblValveInSafe.setBounds(10, 455, 273, 14);
		p2Panel.add(lblValveInSafe);

		JLabel lblSummerMode = new JLabel(
				language.getProperty("PMDM_ValvePane.SummerMode"));
		lblSummerMode.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSummerMode.setBounds(10, 481, 273, 14);
		p2Panel.add(lblSummerMode);

		// supply voltage
		tf_supVoltage = new JTextField();
		tf_supVoltage.setHorizontalAlignment(SwingConstants.CENTER);
		// Disabled and not editable, so the status values can only change through reloadData.
		tf_supVoltage.setEnabled(false);
		tf_supVoltage.setEditable(false);
		tf_supVoltage.setBounds(293, 30, 102, 30);
		p2Panel.add(tf_supVoltage);
		tf_supVoltage.setColumns(10);

		tf_HarvesterVoltage = new JTextField();
		tf_HarvesterVoltage.setHorizontalAlignment(SwingConstants.CENTER);
		tf_HarvesterVoltage.setEnabled(false);
		tf_HarvesterVoltage.setEditable(false);
		tf_HarvesterVoltage.setColumns(10);
		tf_HarvesterVoltage.setBounds(293, 71, 102, 30);
		p2Panel.add(tf_HarvesterVoltage);

		tf_DistanceCount = new JTextField();
		tf_DistanceCount.setHorizontalAlignment(SwingConstants.CENTER);
		tf_DistanceCount.setEnabled(false);
		tf_DistanceCount.setEditable(false);
		tf_DistanceCount.setColumns(10);
		tf_DistanceCount.setBounds(293, 112, 102, 30);
		p2Panel.add(tf_DistanceCount);

		tf_MoveCount = new JTextField();
		tf_MoveCount.setHorizontalAlignment(SwingConstants.CENTER);
		tf_MoveCount.setEnabled(false);
		tf_MoveCount.setEditable(false);
		tf_MoveCount.setColumns(10);
		tf_MoveCount.setBounds(293, 153, 102, 30);
		p2Panel.add(tf_MoveCount);

		JLabel lblStoragesupplyVoltage = new JLabel(
				language.getProperty("PMDM_ValvePane.SupplyVoltage"));
		lblStoragesupplyVoltage.setHorizontalAlignment(SwingConstants.RIGHT);
		lblStoragesupplyVoltage.setBounds(10, 38, 273, 14);
		p2Panel.add(lblStoragesupplyVoltage);

		JLabel lblHarvesterVoltage = new JLabel(
				language.getProperty("PMDM_ValvePane.HarvesterVoltage"));
		lblHarvesterVoltage.setHorizontalAlignment(SwingConstants.RIGHT);
		lblHarvesterVoltage.setBounds(10, 79, 273, 14);
		p2Panel.add(lblHarvesterVoltage);

		JLabel lblMotorDistanceCount = new JLabel(
				language.getProperty("PMDM_ValvePane.DistanceCount"));
		lblMotorDistanceCount.setHorizontalAlignment(SwingConstants.RIGHT);
		lblMotorDistanceCount.setBounds(10, 120, 273, 14);
		p2Panel.add(lblMotorDistanceCount);

		JLabel lblMotorMoveCounts = new JLabel(
				language.getProperty("PMDM_ValvePane.MoveCount"));
		lblMotorMoveCounts.setHorizontalAlignment(SwingConstants.RIGHT);
		lblMotorMoveCounts.setBounds(10, 161, 273, 14);
		p2Panel.add(lblMotorMoveCounts);

		JLabel lblV = new JLabel("V");
		lblV.setHorizontalAlignment(SwingConstants.CENTER);
		lblV.setBounds(398, 38, 17, 14);
		p2Panel.add(lblV);

		JLabel lblMv = new JLabel("mV");
		lblMv.setHorizontalAlignment(SwingConstants.CENTER);
		lblMv.setBounds(398, 79, 22, 14);
		p2Panel.add(lblMv);

		tf_Error = new JTextField();
		tf_Error.setHorizontalAlignment(SwingConstants.CENTER);
		tf_Error.setEnabled(false);
		tf_Error.setEditable(false);
		tf_Error.setColumns(10);
		tf_Error.setBounds(293, 194, 102, 30);
		p2Panel.add(tf_Error);

		JLabel lblErrorState = new JLabel(
				language.getProperty("PMDM_ValvePane.ErrorState"));
		lblErrorState.setHorizontalAlignment(SwingConstants.RIGHT);
		lblErrorState.setBounds(10, 202, 273, 14);
		p2Panel.add(lblErrorState);
	}

	/**
	 * @return The Tabbed Pane with all tabs
	 */
	@Override
	public final JTabbedPane getTabbedPane() {
		return valvePane;
	}

	/**
	 * This function store the data of the previous device in the list and load
	 * the data of the new one.
	 * 
	 * @param argObject
	 *            The selected object
	 * @param argStore
	 *            Should we store the last device?
	 */
	@Override
	public final void setData(final Object argObject, final boolean argStore) {
		// Stores the outgoing device before the field is replaced; swapping first would write the
		// edited controls into the newly selected device instead.
		if (argStore) {
			storeData();
		}
		// A non-TKO_SAB object throws ClassCastException here; null passes the cast and makes
		// reloadData leave the controls as they are.
		device = (TKO_SAB) argObject;
		reloadData();
	}

	@Override
	public final JCheckBox getChannelCheckBox() {
		// This pane has no channel checkbox, so callers receive null.
		return null;
	}
	
	@Override
	public final JComboBox<String> getChannelSelector() {
		// This pane has no channel selector, so callers receive null.
		return null;
	}

	@Override
	public final boolean checkValues() {
		// Accepts the values as they are; no checks are made here.
		return true;
	}

	/**
	 * @param arg0
	 *            ActionEvent
	 */
	@Override
	public void actionPerformed(final ActionEvent arg0) {
		// Only the "reset" command has a branch; it falls through into default, which just breaks.
		switch (arg0.getActionCommand()) {
		case "reset":
			// While the reset box is checked, every setting spinner and checkbox is disabled,
			// including the status checkboxes that the constructor had already disabled.
			if (cb_factoryReset.isSelected()) {
				sp_StallCurrent.setEnabled(false);
				sp_FullStroke.setEnabled(false);
				sp_ZeroPositionOffset.setEnabled(false);
				sp_ValveSafePosition.setEnabled(false);
				sp_SpOnCommLoss.setEnabled(false);
				sp_Ki.setEnabled(false);
				sp_Kp.setEnabled(false);
				sp_Kd.setEnabled(false);
				sp_TempOffset.setEnabled(false);
				sp_RFInterval.setEnabled(false);
				cb_LowPower.setEnabled(false);
				cb_SafePosition.setEnabled(false);
				cb_SummerMode.setEnabled(false);
				cb_ValveOff.setEnabled(false);
				cb_VacaMode.setEnabled(false);
			} else {
				// Unchecking re-enables the spinners only; the checkboxes keep whatever enabled
				// state they had.
				sp_StallCurrent.setEnabled(true);
				sp_FullStroke.setEnabled(true);
				sp_ZeroPositionOffset.setEnabled(true);
				sp_ValveSafePosition.setEnabled(true);
				sp_SpOnCommLoss.setEnabled(true);
				sp_Ki.setEnabled(true);
				sp_Kp.setEnabled(true);
				sp_Kd.setEnabled(true);
				sp_TempOffset.setEnabled(true);
				sp_RFInterval.setEnabled(true);
			}
		default:
			break;
		}
	}

	@Override
	public final void storeData() {
		// Does nothing before the first setData or after setLanguage has cleared the device.
		if (device != null) {
			try {
				// commitEdit pushes the text typed in the spinner editor into its model; if the
				// text does not parse, the exception is dropped and the model keeps its previous
				// value, which is what gets stored.
				sp_StallCurrent.commitEdit();
			} catch (Exception e) {
			}
			try {
				sp_FullStroke.commitEdit();
			} catch (Exception e) {
			}
			try {
				sp_ZeroPositionOffset.commitEdit();
			} catch (Exception e) {
			}
			try {
				sp_ValveSafePosition.commitEdit();
			} catch (Exception e) {
			}
			try {
				sp_SpOnCommLoss.commitEdit();
			} catch (Exception e) {
			}
			try {
				sp_Ki.commitEdit();
			} catch (Exception e) {
			}
			try {
				sp_Kp.commitEdit();
			} catch (Exception e) {
			}
			try {
				sp_Kd.commitEdit();
			} catch (Exception e) {
			}
			try {
				sp_TempOffset.commitEdit();
			} catch (Exception e) {
			}
			try {
				sp_RFInterval.commitEdit();
			} catch (Exception e) {
			}

			// The casts unbox the model values, e.g. a full-stroke spinner left at 300 stores the
			// int 300; a model holding another type would throw ClassCastException here.
			device.setStallCurrent((int) sp_StallCurrent.getValue());
			device.setZero_position_offset((int) sp_ZeroPositionOffset.getValue());
			device.setFull_stroke((int) sp_FullStroke.getValue());
			device.setSafePosition((int) sp_ValveSafePosition.getValue());
			device.setSpOnCommLoss((double) sp_SpOnCommLoss.getValue());
			device.setRfInterval((int) sp_RFInterval.getValue());
			device.setKi((int) sp_Ki.getValue());
			device.setKp((int) sp_Kp.getValue());
			device.setKd((int) sp_Kd.getValue());
			device.setSpTempOffset((double) sp_TempOffset.getValue());
			// Hidden and disabled checkboxes are written too, so each store sends every flag to
			// the device.
			device.setLowPowerMode(cb_LowPower.isSelected());
			device.setSafePosActive(cb_SafePosition.isSelected());
			device.setSummerMode(cb_SummerMode.isSelected());
			device.setValveOff(cb_ValveOff.isSelected());
			device.setVacaMode(cb_VacaMode.isSelected());
			// The factory reset flag is written with the other values. reloadData clears this
			// checkbox, so it does not carry over when the device changes.
			device.setFactoryReset(cb_factoryReset.isSelected());
		}
	}

	@Override
	public final void reloadData() {
		if (device != null) {
			sp_StallCurrent.setValue(device.getStallCurrent());
			sp_FullStroke.setValue(device.getFull_stroke());
			sp_ZeroPositionOffset.setValue(device.getZero_position_offset());
			sp_ValveSafePosition.setValue(device.getSafePosition());
			sp_SpOnCommLoss.setValue(device.getSpOnCommLoss());
			sp_Ki.setValue(device.getKi());
			sp_Kp.setValue(device.getKp());
			sp_Kd.setValue(device.getKd());
			sp_TempOffset.setValue(device.getSpTempOffset());
			// When the value changes, the spinner fires its change event and stateChanged updates
			// the warning; loading an interval of 5 shows the mark, and 10 or more hides it.
			sp_RFInterval.setValue(device.getRfInterval());
			cb_LowPower.setSelected(device.isLowPowerMode());
			cb_SafePosition.setSelected(device.isSafePosActive());
			cb_SummerMode.setSelected(device.isSummerMode());
			cb_ValveOff.setSelected(device.isValveOff());
			cb_VacaMode.setSelected(device.isVacaMode());
			// setSelected fires no ActionEvent, so the reset handling runs by hand through a
			// synthetic "reset" event; the box is now unchecked, so the handler takes its
			// re-enable branch, and in a subclass the override runs instead.
			if (cb_factoryReset.isSelected()) {
				cb_factoryReset.setSelected(false);
				actionPerformed(new ActionEvent(cb_factoryReset,
						ActionEvent.ACTION_PERFORMED, "reset"));
			}

			// The supply voltage passes through Tools.round with argument 2 before display; the
			// other status values are shown as the device returns them.
			tf_supVoltage.setText("" + Tools.round(device.getSupVoltage(), 2));
			tf_HarvesterVoltage.setText("" + device.getHarvesterVoltage());
			tf_DistanceCount.setText("" + device.getDistCount());
			tf_MoveCount.setText("" + device.getMoveCount());
			// The error field shows one of two localized texts, chosen by the device's error flag.
			if(device.isErrorState()) {
				tf_Error.setText(language.getProperty("PMDM_ValvePane.ErrorState.error"));
			} else {
				tf_Error.setText(language.getProperty("PMDM_ValvePane.ErrorState.noerror"));
			}
		}
	}

	@Override
	public final void setDeviceVisible(final boolean argVisible) {
		if (device != null) {
			// Ignored when no device is set.
			device.setVisible(argVisible);
		}
	}

	@Override
	public final void setLanguage() {
		// With the device cleared, the next setData with argStore true finds nothing to store;
		// labels that already exist keep their text, because language is read only in the
		// constructor.
		device = null;
		language = AirConfig.getLanguage();
	}

	@Override
	public final void deviceAdded() {
		// do nothing
	}

	/**
	 * Change listener for RF Interval checker
	 * @param e change event
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		if(e.getSource().equals(sp_RFInterval)) {
			// The threshold is 10: a value of 9 shows the red "!", and 10 hides it.
			if((int)sp_RFInterval.getValue() < 10) {
				lblWarn.setVisible(true);
			} else {
				lblWarn.setVisible(false);
			}
		}
	}
}
