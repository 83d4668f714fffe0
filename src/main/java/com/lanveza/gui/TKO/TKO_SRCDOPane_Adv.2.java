package com.lanveza.gui.TKO;
import com.lanveza.enocean.TKO.TKO_SRCDO;
import com.lanveza.gui.DevicePane;
import com.lanveza.gui.SensorPriorityPane;
import com.lanveza.tools.Tools;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Device pane for TKO_SRCDO. setData must run before any listener fires, since every handler
 * dereferences device.
 */
public class TKO_SRCDOPane_Adv implements DevicePane, ActionListener, ItemListener {

	private SensorPriorityPane sensorPriorityPane;
	private JTabbedPane srcdoPane;
	/**
	 * Static, so all instances of this pane share one device. setData replaces it for all of them.
	 */
	private static TKO_SRCDO device = null;
	private JTextField textField_BlinkAmount;
	private JComboBox<String> dd_Application;
	private JComboBox<String> dd_a6_light_on;
	private JComboBox<String> dd_a6_light_off;
	private JComboBox<String> dd_a6_co2_on;
	private JComboBox<String> dd_a6_co2_off;
	private JComboBox<String> dd_a6_temp_on;
	private JComboBox<String> dd_a6_temp_off;
	private JComboBox<String> dd_a6_rh_on;
	private JComboBox<String> dd_a6_rh_off;
	private JComboBox<String> dd_a6_window_on;
	private JComboBox<String> dd_a6_window_off;
	private JComboBox<String> dd_SensorMissingSignal;
	private JCheckBox cb_MonitorSensorCommunication;
	private JSpinner sp_a12_BasicSetpoint;
	private JSpinner sp_a12_P;
	private JSpinner sp_a12_FreezeProt;
	private JSpinner sp_a5_hBasicSetpoint;
	private JSpinner sp_a5_hFreezeProt;
	private JSpinner sp_a5_hP;
	private JSpinner sp_a5_cBasicSetpoint;
	private JSpinner sp_a5_cP;
	private JSpinner sp_a6_temp_on;
	private JSpinner sp_a6_temp_off;
	private JSpinner sp_a6_light_on;
	private JSpinner sp_a6_light_off;
	private JSpinner sp_a6_co2_on;
	private JSpinner sp_a6_co2_off;
	private JSpinner sp_a6_rh_on;
	private JSpinner sp_a6_rh_off;
	// check for temperature format
	private boolean showValuesFahrenheit = false;
	private JComboBox<String> dd_TempFormat;
	private JLabel lbl_temp1;
	private JLabel lbl_temp10;
	private JLabel lbl_temp11;
	private JLabel lbl_temp12;
	private JLabel lbl_temp13;
	private JLabel lbl_temp17;
	private JLabel lbl_temp18;
	private JLabel lbl_temp20;
	private JLabel lbl_temp2;
	private JLabel lbl_temp3;
	private JLabel lbl_temp5;
	private JLabel lbl_temp24;
	private JLabel lbl_temp25;
	private JLabel lbl_temp26;
	private JSpinner sp_a5_hcChangeOverTemp;

	@Override
	public final JTabbedPane getTabbedPane() {
		return srcdoPane;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		final Object source = e.getSource();
		if (source instanceof JComboBox<?>) {
			final JComboBox<?> cb = (JComboBox<?>) source;
			if (cb == dd_Application) {
				// The combo index starts at 0 but the device counts applications from 1, so index
				// 0 sets application 1. setPanes still takes the 0-based index.
				device.setApplication(dd_Application.getSelectedIndex()+1);
				// While init is true, the device keeps its loaded values. Otherwise the new
				// application resets the device to defaults and reloads them with store false, so
				// the old fields are not written back over those defaults.
				if (!init) {
					device.setDefaults();
					setData(device, false);
				}
				setPanes(dd_Application.getSelectedIndex());
			} else if (cb == dd_a6_temp_on) {
				// Index 0 turns the threshold off, so its spinner is disabled. Any other index
				// enables it.
				if (dd_a6_temp_on.getSelectedIndex() == 0)
					sp_a6_temp_on.setEnabled(false);
				else
					sp_a6_temp_on.setEnabled(true);
			} else if (cb == dd_a6_temp_off) {
				if (dd_a6_temp_off.getSelectedIndex() == 0)
					sp_a6_temp_off.setEnabled(false);
				else
					sp_a6_temp_off.setEnabled(true);
			} else if (cb == dd_a6_light_on) {
				if (dd_a6_light_on.getSelectedIndex() == 0)
					sp_a6_light_on.setEnabled(false);
				else
					sp_a6_light_on.setEnabled(true);
			} else if (cb == dd_a6_light_off) {
				if (dd_a6_light_off.getSelectedIndex() == 0)
					sp_a6_light_off.setEnabled(false);
				else
					sp_a6_light_off.setEnabled(true);
			} else if (cb == dd_a6_co2_on) {
				if (dd_a6_co2_on.getSelectedIndex() == 0)
					sp_a6_co2_on.setEnabled(false);
				else
					sp_a6_co2_on.setEnabled(true);
			} else if (cb == dd_a6_co2_off) {
				if (dd_a6_co2_off.getSelectedIndex() == 0)
					sp_a6_co2_off.setEnabled(false);
				else
					sp_a6_co2_off.setEnabled(true);
			} else if (cb == dd_a6_rh_on) {
				if (dd_a6_rh_on.getSelectedIndex() == 0)
					sp_a6_rh_on.setEnabled(false);
				else
					sp_a6_rh_on.setEnabled(true);
			} else if (cb == dd_a6_rh_off) {
				if (dd_a6_rh_off.getSelectedIndex() == 0)
					sp_a6_rh_off.setEnabled(false);
				else
					sp_a6_rh_off.setEnabled(true);
			} else if (cb == dd_a6_window_on) {
				// The same window choice (other than 0) may not be both the on and the off
				// trigger, so the other combo is reset to 0. Its own event then sees 0 and changes
				// nothing more.
				if (dd_a6_window_on.getSelectedIndex() != 0
						&& dd_a6_window_on.getSelectedIndex() == dd_a6_window_off
								.getSelectedIndex()) {
					dd_a6_window_off.setSelectedIndex(0);
				}
			} else if (cb == dd_a6_window_off) {
				if (dd_a6_window_off.getSelectedIndex() != 0
						&& dd_a6_window_off.getSelectedIndex() == dd_a6_window_on
								.getSelectedIndex()) {
					dd_a6_window_on.setSelectedIndex(0);
				}
			} else if (cb == dd_TempFormat) {
				// The flag check stops a second conversion when the event repeats or the same unit
				// is reselected.
				if (showValuesFahrenheit && dd_TempFormat.getSelectedIndex() == 0) {
					// switch displayed temperatures from Fahrenheit to Celsius
					final int a12Basic = (Integer) sp_a12_BasicSetpoint.getValue();
					final int a12Freeze = (Integer) sp_a12_FreezeProt.getValue();
					final int a12P = (Integer) sp_a12_P.getValue();
					final int a5cBasic = (Integer) sp_a5_cBasicSetpoint.getValue();
					final int a5ChangeOver = (Integer) sp_a5_hcChangeOverTemp.getValue();
					final int a5cP = (Integer) sp_a5_cP.getValue();
					final int a5hBasic = (Integer) sp_a5_hBasicSetpoint.getValue();
					final int a5hP = (Integer) sp_a5_hP.getValue();
					final int a5hFreeze = (Integer) sp_a5_hFreezeProt.getValue();
					final double a6TempOn = (Double) sp_a6_temp_on.getValue();
					final double a6TempOff = (Double) sp_a6_temp_off.getValue();
					showValuesFahrenheit = false;
					setSpinners(false);
					lbl_temp1.setText("\u00b0C");
					lbl_temp2.setText("\u00b0C");
					lbl_temp3.setText("\u00b0C");
					lbl_temp5.setText("\u00b0C");
					lbl_temp10.setText("\u00b0C");
					lbl_temp11.setText("\u00b0C");
					lbl_temp12.setText("\u00b0C");
					lbl_temp13.setText("\u00b0C");
					lbl_temp17.setText("\u00b0C");
					lbl_temp18.setText("\u00b0C");
					lbl_temp20.setText("\u00b0C");
					lbl_temp24.setText("\u00b0C");
					lbl_temp25.setText("\u00b0C");
					lbl_temp26.setText("\u00b0C");
					sp_a12_BasicSetpoint.setValue(Tools.toCelsius(a12Basic));
					sp_a12_FreezeProt.setValue(Tools.toCelsius(a12Freeze));
					sp_a12_P.setValue(Tools.toCelsius(a12P));
					sp_a5_cBasicSetpoint.setValue(Tools.toCelsius(a5cBasic));
					sp_a5_hcChangeOverTemp.setValue(Tools.toCelsius(a5ChangeOver));
					sp_a5_hFreezeProt.setValue(Tools.toCelsius(a5hFreeze));
					sp_a5_cP.setValue(Tools.toCelsius(a5cP));
					sp_a5_hBasicSetpoint.setValue(Tools.toCelsius(a5hBasic));
					sp_a5_hP.setValue(Tools.toCelsius(a5hP));
					sp_a6_temp_on.setValue(Tools.toCelsius(a6TempOn));
					sp_a6_temp_off.setValue(Tools.toCelsius(a6TempOff));
				} else if (!showValuesFahrenheit && dd_TempFormat.getSelectedIndex() == 1) {
					// switch displayed temperatures from Celsius to Fahrenheit
					final int a12Basic = (Integer) sp_a12_BasicSetpoint.getValue();
					final int a12Freeze = (Integer) sp_a12_FreezeProt.getValue();
					final int a12P = (Integer) sp_a12_P.getValue();
					final int a5cBasic = (Integer) sp_a5_cBasicSetpoint.getValue();
					final int a5ChangeOver = (Integer) sp_a5_hcChangeOverTemp.getValue();
					final int a5cP = (Integer) sp_a5_cP.getValue();
					final int a5hBasic = (Integer) sp_a5_hBasicSetpoint.getValue();
					final int a5hP = (Integer) sp_a5_hP.getValue();
					final int a5hFreeze = (Integer) sp_a5_hFreezeProt.getValue();
					final double a6TempOn = (Double) sp_a6_temp_on.getValue();
					final double a6TempOff = (Double) sp_a6_temp_off.getValue();
					showValuesFahrenheit = true;
					setSpinners(true);
					lbl_temp1.setText("\u00b0F");
					lbl_temp2.setText("\u00b0F");
					lbl_temp3.setText("\u00b0F");
					lbl_temp5.setText("\u00b0F");
					lbl_temp10.setText("\u00b0F");
					lbl_temp11.setText("\u00b0F");
					lbl_temp12.setText("\u00b0F");
					lbl_temp13.setText("\u00b0F");
					lbl_temp17.setText("\u00b0F");
					lbl_temp18.setText("\u00b0F");
					lbl_temp20.setText("\u00b0F");
					lbl_temp24.setText("\u00b0F");
					lbl_temp25.setText("\u00b0F");
					lbl_temp26.setText("\u00b0F");
					sp_a12_BasicSetpoint.setValue(Tools.toFahrenheit(a12Basic));
					sp_a12_FreezeProt.setValue(Tools.toFahrenheit(a12Freeze));
					sp_a12_P.setValue(Tools.toFahrenheit(a12P));
					sp_a5_cBasicSetpoint.setValue(Tools.toFahrenheit(a5cBasic));
					sp_a5_hcChangeOverTemp.setValue(Tools.toFahrenheit(a5ChangeOver));
					sp_a5_hFreezeProt.setValue(Tools.toFahrenheit(a5hFreeze));
					sp_a5_cP.setValue(Tools.toFahrenheit(a5cP));
					sp_a5_hBasicSetpoint.setValue(Tools.toFahrenheit(a5hBasic));
					sp_a5_hP.setValue(Tools.toFahrenheit(a5hP));
					sp_a6_temp_on.setValue(Tools.toFahrenheit(a6TempOn));
					sp_a6_temp_off.setValue(Tools.toFahrenheit(a6TempOff));
				}
			}
		} else if (source instanceof JCheckBox) {
			final JCheckBox cb = (JCheckBox) source;
			if (cb == cb_MonitorSensorCommunication) {
				if (cb.isSelected())
					dd_SensorMissingSignal.setEnabled(true);
				else
					dd_SensorMissingSignal.setEnabled(false);
			}
		}
	}

	@Override
	public final void setData(Object argDevice, boolean store) {
		// With store true, the form is written to the current device before device is replaced.
		if (store)
			storeData();
		device = (TKO_SRCDO) argDevice;
		reloadData();
	}

	/**
	 * Read by itemStateChanged to skip resetting defaults when the application changes.
	 */
	private boolean init = false;

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Unknown commands are ignored.
		switch (e.getActionCommand()) {
			case "lrn":
				// Sends the 0-based combo index, not the 1-based value given to setApplication.
				device.setHelperInt(dd_Application.getSelectedIndex());
				device.sendConfigurationControlMessage(5);
				break;
			case "reduce":
				device.setHelperInt(0);
				device.sendConfigurationControlMessage(7);
				break;
			case "on":
				device.sendConfigurationControlMessage(2);
				break;
			case "off":
				device.sendConfigurationControlMessage(3);
				break;
			case "blink":
				// Throws NumberFormatException if the text is empty or not an integer, and then
				// nothing is sent.
				device.setHelperInt(Integer.parseInt(textField_BlinkAmount.getText()));
				device.sendConfigurationControlMessage(170);
				break;
			case "up":
				sensorPriorityPane.moveUP(sensorPriorityPane.getSelectedIndex());
				break;
			case "down":
				sensorPriorityPane.moveDOWN(sensorPriorityPane.getSelectedIndex());
				break;
			case "geterror":
				// Error and RSSI requests use the same message. The helper value, 1 or 2, selects
				// which one is asked for.
				device.setHelperInt(1);
				device.sendConfigurationControlMessage(8);
				break;
			case "getrssi":
				device.setHelperInt(2);
				device.sendConfigurationControlMessage(8);
				break;
		}
	}
}
