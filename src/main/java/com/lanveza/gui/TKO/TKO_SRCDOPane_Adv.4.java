package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_SRCDO;
import com.lanveza.gui.DevicePane;
import com.lanveza.gui.SensorPriorityPane;
import com.lanveza.tools.CheckDocumentInteger;
import com.lanveza.tools.Tools;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * GUI for the TKO SR-CDO
 * 
 */
public class TKO_SRCDOPane_Adv
	implements DevicePane, ActionListener, ItemListener {

	/**
	 * Static, so every instance of this pane shares one device, and a reload reads whatever device
	 * was last stored.
	 */
	private static TKO_SRCDO device = null;

	private JScrollPane priorityPane;
	private SensorPriorityPane sensorPriorityPane;
	private JButton btnUP;
	private JButton btnDOWN;
	private JButton btnON;
	private JButton btnOFF;
	private JButton btnLRN;
	private JButton btnBLNK;
	private JButton btnGetError;
	private JButton btnReduceRSSI;
	private JButton btnGetRSSI;

	private JTextField textField_Version;
	private JTextField textField_BlinkAmount;
	private JComboBox<String> dd_Application;

	private JComboBox<String> dd_a12_Controller_type;
	private JComboBox<String> dd_a12_Output;
	private JComboBox<String> dd_a12_power_on;

	private JComboBox<String> dd_a5_hOutput;
	private JComboBox<String> dd_a5_hPowerOnStatus;
	private JComboBox<String> dd_a5_cOutput;
	private JComboBox<String> dd_a5_cPowerOnStatus;
	private JComboBox<String> dd_a5_ControllerType;
	private JComboBox<String> dd_a5_Pipes;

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

	private JPasswordField textField_Key1;
	private JPasswordField textField_Key2;
	private JPasswordField textField_Key3;

	private JCheckBox cb_CRC;
	private JCheckBox cb_transmit_output;
	private JCheckBox cb_SendServiceTelegram;
	private JCheckBox cb_MonitorSensorCommunication;

	private JCheckBox cb_a12_ActiveDuringNoncomfort;

	private JSpinner sp_a12_BasicSetpoint;
	private JSpinner sp_a12_Setpoint_Offset;
	private JSpinner sp_a12_P;
	private JSpinner sp_a12_I;
	private JSpinner sp_a12_pwm;
	private JSpinner sp_a12_sb;
	private JSpinner sp_a12_eco;
	private JSpinner sp_a12_FreezeProt;

	private JSpinner sp_PTM_on;
	private JSpinner sp_PTM_off;

	private JSpinner sp_a3_on_lux;
	private JSpinner sp_a3_off_lux;
	
	private JSpinner sp_a4_onPercent;
	private JSpinner sp_a4_offPercent;

	private JComboBox<String> dd_a4_BasicSetpoint;

	private JComboBox<String> dd_a4_SetpointOffset;

	private JSpinner sp_a5_hBasicSetpoint;

	private JSpinner sp_a5_hMinLimit;
	private JSpinner sp_a5_hSPOffset;
	private JSpinner sp_a5_hFreezeProt;
	private JSpinner sp_a5_hP;
	private JSpinner sp_a5_hI;
	private JSpinner sp_a5_hPWMCycleTime;
	private JSpinner sp_a5_hSB;
	private JSpinner sp_a5_hECO;
	private JSpinner sp_a5_hMaxLimit;

	private JSpinner sp_a5_cBasicSetpoint;
	private JSpinner sp_a5_cMinLimit;
	private JSpinner sp_a5_cSPOffset;
	private JSpinner sp_a5_cP;
	private JSpinner sp_a5_cI;
	private JSpinner sp_a5_cPWMCycleTimer;
	private JSpinner sp_a5_cMaxLimit;
	private JSpinner sp_a5_cSB;
	private JSpinner sp_a5_cECO;

	private JSpinner sp_a6_temp_on;

	private JSpinner sp_a6_temp_off;

	private JSpinner sp_a6_light_on;

	private JSpinner sp_a6_light_off;

	private JSpinner sp_a6_co2_on;

	private JSpinner sp_a6_co2_off;

	private JSpinner sp_a6_rh_on;

	private JSpinner sp_a6_rh_off;

	private JCheckBox cb_a5_ActiveDuringNoncomfort;
	private JComboBox<String> cb_a6_PowerOnStatus;

	private boolean init;

	private boolean showValuesFahrenheit = false;

	private JComboBox<String> dd_a3_output;

	private JComboBox<String> dd_a4_output;

	private JCheckBox cb_a3_pir;

	private JComboBox<String> dd_a3_button0;

	private JComboBox<String> dd_a3_button0s;

	private JComboBox<String> dd_a3_button1;

	private JComboBox<String> dd_a3_button1s;

	private JSpinner sp_a5_hcChangeOverTemp;

	private JCheckBox cb_pir_stairway;

	private JComboBox<String> dd_a3_power_on;

	private JComboBox<String> dd_a4_power_on;

	@Override
	public final void reloadData() {
		// Stays true from here until the last line, so everything below runs with the flag set. If
		// device is null the method returns at once, and the flag is left true.
		this.init = true;
		if (device == null) {
			return;
		}
		// Runs before any spinner value is set below, so the spinners are prepared for the current
		// unit first.
		this.setSpinners(this.showValuesFahrenheit);
		this.sensorPriorityPane.setSmartDevice(device);
		// An EnOcean ID of -1 disables every device action and the priority drop target, and
		// offers no supported sensors.
		if (device.getEnoceanID() == -1) {
			this.priorityPane.setEnabled(false);
			this.sensorPriorityPane.setDropEnabled(false);
			this.sensorPriorityPane.setSupportedDevices(new String[0]);
			this.btnUP.setEnabled(false);
			this.btnDOWN.setEnabled(false);
			this.btnON.setEnabled(false);
			this.btnOFF.setEnabled(false);
			this.btnLRN.setEnabled(false);
			this.btnBLNK.setEnabled(false);
			this.btnReduceRSSI.setEnabled(false);
			this.btnGetRSSI.setEnabled(false);
			this.btnGetError.setEnabled(false);
			this.textField_BlinkAmount.setEnabled(false);
		} else {
			this.priorityPane.setEnabled(true);
			this.sensorPriorityPane.setDropEnabled(true);
			this.sensorPriorityPane.setSupportedDevices(device.getSupportedSensors());
			this.btnUP.setEnabled(true);
			this.btnDOWN.setEnabled(true);
			this.btnON.setEnabled(true);
			this.btnOFF.setEnabled(true);
			this.btnLRN.setEnabled(true);
			this.btnBLNK.setEnabled(true);
			this.btnReduceRSSI.setEnabled(true);
			this.btnGetRSSI.setEnabled(true);
			this.btnGetError.setEnabled(true);
			this.textField_BlinkAmount.setEnabled(true);
			
			// A new document is installed on each reload. The text is set afterwards so that it
			// lands in the new document rather than in the replaced one.
			textField_BlinkAmount.setDocument(new CheckDocumentInteger(3,255,0));
			textField_BlinkAmount.setText("3");
		}

		this.textField_Version.setText(device.getVersionStr());
		int application = device.getApplication();
		this.cb_CRC.setSelected(device.isCRC());
		this.cb_transmit_output.setSelected(device.isOutput_status_transmit());
		this.cb_SendServiceTelegram.setSelected(device.isService_telegram());
		this.cb_MonitorSensorCommunication.setSelected(device.isMonitor_sensor_comm());
		// Like the other dropdowns here, this uses the device value directly as a list index. A
		// value outside the list makes JComboBox throw IllegalArgumentException.
		this.dd_SensorMissingSignal.setSelectedIndex(device.getSensor_missing_signal());

		// config keys are shown with leading zeros to three digits
		String tempKey;
		// Pads on the left to three characters, for example 7 becomes "007" and 42 becomes "042".
		// Values that already have three or more digits, such as 1234, are left unchanged.
		for (tempKey = Integer.toString(device.getConfigKey1()); tempKey.length() < 3;) {
			tempKey = "0" + tempKey;
		}
		this.textField_Key1.setText(tempKey);

		for (tempKey = Integer.toString(device.getConfigKey2()); tempKey.length() < 3;) {
			tempKey = "0" + tempKey;
		}
		this.textField_Key2.setText(tempKey);
		for (tempKey = Integer.toString(device.getConfigKey3()); tempKey.length() < 3;) {
			tempKey = "0" + tempKey;
		}
		this.textField_Key3.setText(tempKey);

		// MODE == Controller
		if ((application == 0) || (application == 1) || (application == 2)) {

			this.dd_a12_Controller_type.setSelectedIndex(device.getA12_controller_type());

			// Inverted output is index 1 and normal output is index 0, the same for every output
			// dropdown here.
			if (device.isA12_output_inverted()) {
				this.dd_a12_Output.setSelectedIndex(1);
			} else {
				this.dd_a12_Output.setSelectedIndex(0);
			}
			if (this.showValuesFahrenheit) {
				int val = Tools.toFahrenheit(device.getA12_basicSetpoint());

				// A converted setpoint below 10 is shown as 50, which is 10 °C in Fahrenheit.
				if (val < 10) {
					this.sp_a12_BasicSetpoint.setValue(50);
				} else {
					this.sp_a12_BasicSetpoint.setValue(val);
				}
				this.sp_a12_FreezeProt.setValue(Tools.toFahrenheit(device.getA12_freezeProtection()));
				this.sp_a12_P.setValue(Tools.toFahrenheit(device.getA12_operation_P()));
				this.sp_a12_sb.setValue(Tools.toFahrenheit(device.getA12_sp_correction_SB()));
				this.sp_a12_eco.setValue(Tools.toFahrenheit(device.getA12_sp_correction_Eco()));
			} else {
				int val = device.getA12_basicSetpoint();

				// A setpoint below 10 is raised to 10 for display only; the device value itself is
				// not changed.
				if (val < 10) {
					this.sp_a12_BasicSetpoint.setValue(10);
				} else {
					this.sp_a12_BasicSetpoint.setValue(val);
				}
				this.sp_a12_FreezeProt.setValue(device.getA12_freezeProtection());
				this.sp_a12_P.setValue(device.getA12_operation_P());
				this.sp_a12_sb.setValue(device.getA12_sp_correction_SB());
				this.sp_a12_eco.setValue(device.getA12_sp_correction_Eco());
			}
			// These values are shown without unit conversion, whichever unit is selected.
			this.sp_a12_Setpoint_Offset.setValue(device.getA12_setpointOffset());
			this.sp_a12_I.setValue(device.getA12_operation_I());
			this.sp_a12_pwm.setValue(device.getA12_pwmCycleTime());
			this.cb_a12_ActiveDuringNoncomfort.setSelected(device.isA12_sp_correction_during_non_comfort());
			this.dd_a12_power_on.setSelectedIndex(device.getA12_power_on_status());
		}

		// MODE == TWILIGHT
		if ((application == 0) || (application == 3)) {
			this.sp_a3_on_lux.setValue(device.getA3_twilight_on_setpoint());
			this.sp_a3_off_lux.setValue(device.getA3_twilight_off_setpoint());
			if (device.isA3_output_inverted()) {
				this.dd_a3_output.setSelectedIndex(1);
			} else {
				this.dd_a3_output.setSelectedIndex(0);
			}
			this.cb_a3_pir.setSelected(device.isA3_pir());
			
			this.dd_a3_power_on.setSelectedIndex(device.getA3_power_on_status());
			
			this.dd_a3_button0.setSelectedIndex(device.getA3_button0());
			this.dd_a3_button1.setSelectedIndex(device.getA3_button1());
			this.dd_a3_button0s.setSelectedIndex(device.getA3_button0s());
			this.dd_a3_button1s.setSelectedIndex(device.getA3_button1s());
		}

		// application 4: percent on/off setpoints
		if ((application == 0) || (application == 4)) {
			this.sp_a4_onPercent.setValue(device.getA4_on_setPoint());
			this.sp_a4_offPercent.setValue(device.getA4_off_setPoint());
			if (device.isA4_output_inverted()) {
				this.dd_a4_output.setSelectedIndex(1);
			} else {
				this.dd_a4_output.setSelectedIndex(0);
			}
			this.dd_a4_power_on.setSelectedIndex(device.getA4_power_on_status());
			
			// Maps 40, 50 … 90 to indices 0 … 5 (index = value / 10 - 4). Any other value leaves
			// the previous selection in place.
			switch (device.getA4_base_setpoint()) {
			case 40:
				this.dd_a4_BasicSetpoint.setSelectedIndex(0);
				break;
			case 50:
				this.dd_a4_BasicSetpoint.setSelectedIndex(1);
				break;
			case 60:
				this.dd_a4_BasicSetpoint.setSelectedIndex(2);
				break;
			case 70:
				this.dd_a4_BasicSetpoint.setSelectedIndex(3);
				break;
			case 80:
				this.dd_a4_BasicSetpoint.setSelectedIndex(4);
				break;
			case 90:
				this.dd_a4_BasicSetpoint.setSelectedIndex(5);
				break;
			}
			this.dd_a4_SetpointOffset.setSelectedIndex(device.getA4_sp_offset());

		}

		// application 5: heating and cooling
		if ((application == 0) || (application == 5)) {
			this.dd_a5_ControllerType.setSelectedIndex(device.getA5_controller_type());
			this.dd_a5_Pipes.setSelectedIndex(device.getA5_pipes());
			this.cb_a5_ActiveDuringNoncomfort.setSelected(device.isA5_sp_correction_during_non_comfort());

			if (device.isA5h_output_inverted()) {
				this.dd_a5_hOutput.setSelectedIndex(1);
			} else {
				this.dd_a5_hOutput.setSelectedIndex(0);
			}

			if (this.showValuesFahrenheit) {
				int val = Tools.toFahrenheit(device.getA5h_basicSetpoint());
				// Same floor as the a12 setpoint: a converted value below 10 is shown as 50. The
				// spinner is only enabled in the else branch.
				if (val < 10) {
					this.sp_a5_hBasicSetpoint.setValue(50);
				} else {
					this.sp_a5_hBasicSetpoint.setValue(val);
					this.sp_a5_hBasicSetpoint.setEnabled(true);
				}
				this.sp_a5_hFreezeProt.setValue(Tools.toFahrenheit(device.getA5_hFreezeProtection()));
				this.sp_a5_hcChangeOverTemp.setValue(Tools.toFahrenheit(device.getA5_hc_changeovertemp()));
				this.sp_a5_hP.setValue(Tools.toFahrenheit(device.getA5h_operation_P()));
				this.sp_a5_hSB.setValue(Tools.toFahrenheit(device.getA5h_sp_correction_SB()));
				this.sp_a5_hECO.setValue(Tools.toFahrenheit(device.getA5h_sp_correction_Eco()));

				val = Tools.toFahrenheit(device.getA5c_basicSetpoint());
				if (val < 10) {
					this.sp_a5_cBasicSetpoint.setValue(50);
				} else {
					this.sp_a5_cBasicSetpoint.setValue(val);
					this.sp_a5_cBasicSetpoint.setEnabled(true);
				}
				this.sp_a5_cP.setValue(Tools.toFahrenheit(device.getA5c_operation_P()));
				this.sp_a5_cSB.setValue(Tools.toFahrenheit(device.getA5c_sp_correction_SB()));
				this.sp_a5_cECO.setValue(Tools.toFahrenheit(device.getA5c_sp_correction_Eco()));
				
			} else {
				int val = device.getA5h_basicSetpoint();
				// A value below 10 is shown as 10, and the spinner is only enabled when the real
				// value is used.
				if (val < 10) {
					this.sp_a5_hBasicSetpoint.setValue(10);
				} else {
					this.sp_a5_hBasicSetpoint.setValue(val);
					this.sp_a5_hBasicSetpoint.setEnabled(true);

				}
				this.sp_a5_hFreezeProt.setValue(device.getA5_hFreezeProtection());
				this.sp_a5_hcChangeOverTemp.setValue(device.getA5_hc_changeovertemp());
				this.sp_a5_hP.setValue(device.getA5h_operation_P());
				this.sp_a5_hSB.setValue(device.getA5h_sp_correction_SB());
				this.sp_a5_hECO.setValue(device.getA5h_sp_correction_Eco());

				val = device.getA5c_basicSetpoint();
				if (val < 10) {
					this.sp_a5_cBasicSetpoint.setValue(10);
				} else {
					this.sp_a5_cBasicSetpoint.setValue(val);
					this.sp_a5_cBasicSetpoint.setEnabled(true);

				}
				this.sp_a5_cP.setValue(device.getA5c_operation_P());
				this.sp_a5_cSB.setValue(device.getA5c_sp_correction_SB());
				this.sp_a5_cECO.setValue(device.getA5c_sp_correction_Eco());
			}

			this.sp_a5_hSPOffset.setValue(device.getA5h_setpointOffset());
			this.sp_a5_hMinLimit.setValue(device.getA5h_min_limit());
			this.sp_a5_hMaxLimit.setValue(device.getA5h_max_limit());
			this.sp_a5_hI.setValue(device.getA5h_operation_I());
			this.sp_a5_hPWMCycleTime.setValue(device.getA5h_pwmCycleTime());
			this.dd_a5_hPowerOnStatus.setSelectedIndex(device.getA5h_power_on_status());

			this.sp_a5_cSPOffset.setValue(device.getA5c_setpointOffset());
			this.sp_a5_cMinLimit.setValue(device.getA5c_min_limit());
			this.sp_a5_cMaxLimit.setValue(device.getA5c_max_limit());
			this.sp_a5_cI.setValue(device.getA5c_operation_I());
			this.sp_a5_cPWMCycleTimer.setValue(device.getA5c_pwmCycleTime());
			this.dd_a5_cPowerOnStatus.setSelectedIndex(device.getA5c_power_on_status());
			if (device.isA5c_output_inverted()) {
				this.dd_a5_cOutput.setSelectedIndex(1);
			} else {
				this.dd_a5_cOutput.setSelectedIndex(0);
			}

		}

		// application 6: on/off conditions on temperature, light, CO2, humidity and window
		if ((application == 0) || (application == 6)) {

			if (this.showValuesFahrenheit) {
				this.sp_a6_temp_on.setValue(Tools.toFahrenheit(device.getA6_temp_on_value()));
				this.sp_a6_temp_off.setValue(Tools.toFahrenheit(device.getA6_temp_off_value()));
			} else {
				this.sp_a6_temp_on.setValue(device.getA6_temp_on_value());
				this.sp_a6_temp_off.setValue(device.getA6_temp_off_value());
			}
			this.dd_a6_temp_on.setSelectedIndex(device.getA6_temp_on_condition());
			this.dd_a6_temp_off.setSelectedIndex(device.getA6_temp_off_condition());

			this.dd_a6_light_on.setSelectedIndex(device.getA6_lux_on_condition());
			this.sp_a6_light_on.setValue(device.getA6_lux_on_value());
			this.dd_a6_light_off.setSelectedIndex(device.getA6_lux_off_condition());
			this.sp_a6_light_off.setValue(device.getA6_lux_off_value());

			this.dd_a6_co2_on.setSelectedIndex(device.getA6_co_on_condition());
			this.sp_a6_co2_on.setValue(device.getA6_co_on_value());
			this.dd_a6_co2_off.setSelectedIndex(device.getA6_co_off_condition());
			this.sp_a6_co2_off.setValue(device.getA6_co_off_value());

			this.dd_a6_rh_on.setSelectedIndex(device.getA6_rh_on_condition());
			this.sp_a6_rh_on.setValue(device.getA6_rh_on_value());
			this.dd_a6_rh_off.setSelectedIndex(device.getA6_rh_off_condition());
			this.sp_a6_rh_off.setValue(device.getA6_rh_off_value());

			this.dd_a6_window_on.setSelectedIndex(device.getA6_window_on_condition());
			this.dd_a6_window_off.setSelectedIndex(device.getA6_window_off_condition());
			this.cb_a6_PowerOnStatus.setSelectedIndex(device.getA6_power_on_status());
		}
		

		// PTM Delay: values from 128 up are shown less 127 with the unit at index 0
		if (device.getPtm_delay_on() < 128) {
			this.sp_PTM_on.setValue(device.getPtm_delay_on());
			this.dd_Delays[0].setSelectedIndex(1);
		} else {
			this.sp_PTM_on.setValue(device.getPtm_delay_on() - 127);
			this.dd_Delays[0].setSelectedIndex(0);
		}

		if (device.getPtm_delay_off() < 128) {
			this.sp_PTM_off.setValue(device.getPtm_delay_off());
			this.dd_Delays[1].setSelectedIndex(1);
		} else {
			this.sp_PTM_off.setValue(device.getPtm_delay_off() - 127);
			this.dd_Delays[1].setSelectedIndex(0);
		}

		this.cb_pir_stairway.setSelected(device.is_stairway_ctrl());

		// Must stay after every section above, since those compare the raw device value. Device
		// values 0 and 1 both select index 0, and 2 … 6 select 1 … 5.
		if (application != 0) {
			application--;
		}
		this.dd_Application.setSelectedIndex(application);

		this.sensorPriorityPane.setSensorVector(device.getLearnedSensorVector(1));

		// RSSI data takes precedence over error data. The table is cleared only when both vectors
		// are empty.
		if (device.getRSSIVector().size() > 0) {
			this.updateRSSIData();
		} else if (device.getErrorVector().size() > 0) {
			this.updateErrorData();
		} else {
			this.deleteTable();
		}
		// Called while init is still true.
		this.deviceAdded();
		this.init = false;
	}
}
