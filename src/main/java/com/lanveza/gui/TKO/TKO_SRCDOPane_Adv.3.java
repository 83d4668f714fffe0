package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_SRCDO;
import com.lanveza.gui.DevicePane;
import com.lanveza.gui.SensorPriorityPane;
import com.lanveza.tools.Tools;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;

/**
 * Advanced settings pane for a TKO_SRCDO device. storeData copies the widget state into the device
 * object and does nothing while no device is set.
 */
public class TKO_SRCDOPane_Adv  implements DevicePane, ActionListener, ItemListener {
	
	private SensorPriorityPane sensorPriorityPane;

	/**
	 * Static, so every instance of this pane reads and writes the same device object.
	 */
	private static TKO_SRCDO device = null;
	
	private JPasswordField textField_Key1;
	private JPasswordField textField_Key2;
	private JPasswordField textField_Key3;
	
	private JComboBox<String> dd_Application;
	// DD: A12 advanced
	private JComboBox<String> dd_a12_Controller_type;
	private JComboBox<String> dd_a12_Output;
	private JComboBox<String> dd_a12_power_on;
	
	//DD: A5 advanced
	private JComboBox<String> dd_a5_hOutput;
	private JComboBox<String> dd_a5_hPowerOnStatus;
	private JComboBox<String> dd_a5_cOutput;
	private JComboBox<String> dd_a5_cPowerOnStatus;
	
	private JComboBox<String> dd_a5_ControllerType;
	private JComboBox<String> dd_a5_Pipes;
	
	// DD: A6 Environmental advanced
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
	
	// CB: Advanced Options
	private JCheckBox cb_CRC;
	private JCheckBox cb_transmit_output;
	private JCheckBox cb_SendServiceTelegram;
	private JCheckBox cb_MonitorSensorCommunication;
	
	// CB: A12
	private JCheckBox cb_a12_ActiveDuringNoncomfort;
	
	// SP: A12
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
	
	// SP: A3
	private JSpinner sp_a3_on_lux;
	private JSpinner sp_a3_off_lux;

	// SP: A4
	private JSpinner sp_a4_onPercent;
	private JSpinner sp_a4_offPercent;
	private JComboBox<String> dd_a4_BasicSetpoint;
	private JComboBox<String> dd_a4_SetpointOffset;

	// A5: Heating section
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

	// A5: Cooling section
	private JSpinner sp_a5_cBasicSetpoint;
	private JSpinner sp_a5_cMinLimit;
	private JSpinner sp_a5_cSPOffset;
	private JSpinner sp_a5_cP;
	private JSpinner sp_a5_cI;
	private JSpinner sp_a5_cPWMCycleTimer;
	private JSpinner sp_a5_cMaxLimit;
	private JSpinner sp_a5_cSB;
	private JSpinner sp_a5_cECO;

	// A6: Environmental
	private JSpinner sp_a6_temp_on;
	private JSpinner sp_a6_temp_off;
	private JSpinner sp_a6_light_on;
	private JSpinner sp_a6_light_off;
	private JSpinner sp_a6_co2_on;
	private JSpinner sp_a6_co2_off;
	private JSpinner sp_a6_rh_on;
	private JSpinner sp_a6_rh_off;

	// CB: A5
	private JCheckBox cb_a5_ActiveDuringNoncomfort;
	
	//A6: Other
	private JComboBox<String> cb_a6_PowerOnStatus;
	private JComboBox<String> dd_TempFormat;
	
	//A3: PIR
    private JComboBox<String> dd_a3_output;
	private JComboBox<String> dd_a4_output;	
	private JCheckBox cb_a3_pir;
		
	//A3: Buttons
	private JComboBox<String> dd_a3_button0;
	private JComboBox<String> dd_a3_button0s;
	private JComboBox<String> dd_a3_button1;
	private JComboBox<String> dd_a3_button1s;
	
	//A5: General
	private JSpinner sp_a5_hcChangeOverTemp;
	private JCheckBox cb_pir_stairway;
	
	private JComboBox<String>[] dd_Delays = new JComboBox[8];
	
	private JComboBox<String> dd_a3_power_on;
	private JComboBox<String> dd_a4_power_on;
	
	/**
	 * Only the selected application's block is written. Fields of the other applications keep
	 * whatever the device already held. The common options, keys, PTM delays and sensor vector are
	 * written for every application.
	 */
	public final void storeData(){
		if(device!=null){
			
			// commitEdit pushes text typed into a spinner into its model, so getValue below sees
			// it. If the text does not parse, the exception is dropped and the spinner keeps its
			// last valid value.
			try{sp_a12_BasicSetpoint.commitEdit();}catch(Exception e){}
			try{sp_a12_Setpoint_Offset.commitEdit();}catch(Exception e){}
			try{sp_a12_P.commitEdit();}catch(Exception e){}
			try{sp_a12_I.commitEdit();}catch(Exception e){}
			try{sp_a12_pwm.commitEdit();}catch(Exception e){}
			try{sp_a12_sb.commitEdit();}catch(Exception e){}
			try{sp_a12_eco.commitEdit();}catch(Exception e){}
			try{sp_a12_FreezeProt.commitEdit();}catch(Exception e){}
			
			try{sp_PTM_on.commitEdit();}catch(Exception e){}
			try{sp_PTM_off.commitEdit();}catch(Exception e){}
			
			try{sp_a3_on_lux.commitEdit();}catch(Exception e){}
			try{sp_a3_off_lux.commitEdit();}catch(Exception e){}
			try{sp_a4_onPercent.commitEdit();}catch(Exception e){}
			try{sp_a4_offPercent.commitEdit();}catch(Exception e){}
			
			try{sp_a5_hBasicSetpoint.commitEdit();}catch(Exception e){}
			try{sp_a5_hMinLimit.commitEdit();}catch(Exception e){}
			try{sp_a5_hSPOffset.commitEdit();}catch(Exception e){}
			try{sp_a5_hFreezeProt.commitEdit();}catch(Exception e){}
			try{sp_a5_hP.commitEdit();}catch(Exception e){}
			try{sp_a5_hI.commitEdit();}catch(Exception e){}
			try{sp_a5_hPWMCycleTime.commitEdit();}catch(Exception e){}
			try{sp_a5_hSB.commitEdit();}catch(Exception e){}
			try{sp_a5_hECO.commitEdit();}catch(Exception e){}
			try{sp_a5_hMaxLimit.commitEdit();}catch(Exception e){}
			
			try{sp_a5_cBasicSetpoint.commitEdit();}catch(Exception e){}
			try{sp_a5_cMinLimit.commitEdit();}catch(Exception e){}
			try{sp_a5_cSPOffset.commitEdit();}catch(Exception e){}
			try{sp_a5_cP.commitEdit();}catch(Exception e){}
			try{sp_a5_cI.commitEdit();}catch(Exception e){}
			try{sp_a5_cPWMCycleTimer.commitEdit();}catch(Exception e){}
			try{sp_a5_cMaxLimit.commitEdit();}catch(Exception e){}
			try{sp_a5_cSB.commitEdit();}catch(Exception e){}
			try{sp_a5_cECO.commitEdit();}catch(Exception e){}
			
			try{sp_a6_temp_on.commitEdit();}catch(Exception e){}
			try{sp_a6_temp_off.commitEdit();}catch(Exception e){}
			try{sp_a6_light_on.commitEdit();}catch(Exception e){}
			try{sp_a6_light_off.commitEdit();}catch(Exception e){}
			try{sp_a6_co2_on.commitEdit();}catch(Exception e){}
			try{sp_a6_co2_off.commitEdit();}catch(Exception e){}
			try{sp_a6_rh_on.commitEdit();}catch(Exception e){}
			try{sp_a6_rh_off.commitEdit();}catch(Exception e){}

			try{sp_a5_hcChangeOverTemp.commitEdit();}catch(Exception e){}
			
			
            // Application numbers are the drop-down index plus one, so indexes 0 and 1 (numbers 1
            // and 2) both store A12 settings. With no selection the index is -1, the number
            // becomes 0, no case matches, and 0 is still passed to setApplication below.
            switch (dd_Application.getSelectedIndex()+1) {
			case 1: case 2: //A12
				// The unboxing casts assume the spinner models hold Integer values. Another value
				// type throws a ClassCastException, and a null value throws a
				// NullPointerException.
				int bs = (Integer)sp_a12_BasicSetpoint.getValue();
				int fp = (Integer)sp_a12_FreezeProt.getValue();
				int p =  (Integer)sp_a12_P.getValue();
				// Index 1 of the temperature format means the spinners show Fahrenheit. Only the
				// absolute temperatures and P go through Tools.toCelsius. Offset, I, PWM time and
				// the Eco/SB corrections are stored as entered.
				if(dd_TempFormat.getSelectedIndex()==1){
					bs = Tools.toCelsius(bs);
					fp = Tools.toCelsius(fp);
					p = Tools.toCelsius(p);
				}
				device.setA12_controller_type(dd_a12_Controller_type.getSelectedIndex());
				// Only index 1 means inverted. Any other index, including -1, stores non-inverted.
				if(dd_a12_Output.getSelectedIndex()==1){
					device.setA12_output_inverted(true);
				}else{
					device.setA12_output_inverted(false);
				}
				device.setA12_basicSetpoint(bs);
				device.setA12_setpointOffset((Integer)sp_a12_Setpoint_Offset.getValue());
				device.setA12_freezeProtection(fp);
				device.setA12_operation_P(p);
				device.setA12_operation_I((Integer)sp_a12_I.getValue());
				device.setA12_pwmCycleTime((Integer)sp_a12_pwm.getValue());
				device.setA12_sp_correction_during_non_comfort(cb_a12_ActiveDuringNoncomfort.isSelected());
				device.setA12_sp_correction_Eco((Integer)sp_a12_eco.getValue());
				device.setA12_sp_correction_SB((Integer)sp_a12_sb.getValue());
				device.setA12_power_on_status(dd_a12_power_on.getSelectedIndex());
			break;
			
			case 3: //A3
				device.setA3_twilight_on_setpoint((Integer)sp_a3_on_lux.getValue());
				device.setA3_twilight_off_setpoint((Integer)sp_a3_off_lux.getValue());
			
				if(dd_a3_output.getSelectedIndex()==1){
					device.setA3_output_inverted(true);
				}else{
					device.setA3_output_inverted(false);
				}
				device.setA3_pir(cb_a3_pir.isSelected());
				device.setA3_power_on_status(dd_a3_power_on.getSelectedIndex());

				device.setA3_button0(dd_a3_button0.getSelectedIndex());
				device.setA3_button1(dd_a3_button1.getSelectedIndex());
				device.setA3_button0s(dd_a3_button0s.getSelectedIndex());
				device.setA3_button1s(dd_a3_button1s.getSelectedIndex());

			break;
			
			case 4: //A4
				device.setA4_on_setPoint((Integer)sp_a4_onPercent.getValue());
				device.setA4_off_setPoint((Integer)sp_a4_offPercent.getValue());
				
				if(dd_a4_output.getSelectedIndex()==1){
					device.setA4_output_inverted(true);
				}else{
					device.setA4_output_inverted(false);
				}
				device.setA4_power_on_status(dd_a4_power_on.getSelectedIndex());
				// Index n maps to a base setpoint of 40 + 10·n, so index 3 gives 70. An index
				// outside 0..5 leaves the device's previous base setpoint unchanged.
				switch(dd_a4_BasicSetpoint.getSelectedIndex()){
					case 0: device.setA4_base_setpoint(40); break;
					case 1: device.setA4_base_setpoint(50); break;
					case 2: device.setA4_base_setpoint(60); break;
					case 3: device.setA4_base_setpoint(70); break;
					case 4: device.setA4_base_setpoint(80); break;
					case 5: device.setA4_base_setpoint(90); break;
					default: break;
				} //switch()
				// The offset is stored as the raw drop-down index, not as a converted value.
				device.setA4_sp_offset(dd_a4_SetpointOffset.getSelectedIndex());
			break;

			case 5: //A5
				int cBS = (Integer)sp_a5_cBasicSetpoint.getValue();
				int hccot = (Integer)sp_a5_hcChangeOverTemp.getValue();
				int cP = (Integer)sp_a5_cP.getValue();
				int hBS = (Integer)sp_a5_hBasicSetpoint.getValue();
				int hP = (Integer)sp_a5_hP.getValue();
				int hFP = (Integer)sp_a5_hFreezeProt.getValue();
				
				// Only the basic setpoints, the change-over temperature, P and heating freeze
				// protection are converted. The min/max limits and offsets stay in the displayed
				// unit.
				if(dd_TempFormat.getSelectedIndex()==1){
					cBS = Tools.toCelsius(cBS);
					hccot = Tools.toCelsius(hccot);
					cP = Tools.toCelsius(cP);
					
					hBS = Tools.toCelsius(hBS);
					hP = Tools.toCelsius(hP);
					hFP = Tools.toCelsius(hFP);
				}
				
				device.setA5_controller_type(dd_a5_ControllerType.getSelectedIndex());
				device.setA5_pipes(dd_a5_Pipes.getSelectedIndex());
				device.setA5_sp_correction_during_non_comfort(cb_a5_ActiveDuringNoncomfort.isSelected());
			
				/* A5, Heating Section */
				if(dd_a5_hOutput.getSelectedIndex()==0)
					device.setA5h_output_inverted(false);
				else
					device.setA5h_output_inverted(true);
				
				device.setA5h_basicSetpoint(hBS);
				device.setA5h_setpointOffset((Integer)sp_a5_hSPOffset.getValue());
				device.setA5h_min_limit((Integer)sp_a5_hMinLimit.getValue());
				device.setA5h_max_limit((Integer)sp_a5_hMaxLimit.getValue());
				device.setA5h_pwmCycleTime((Integer)sp_a5_hPWMCycleTime.getValue());
				
				device.setA5h_operation_P(hP);
				device.setA5h_operation_I((Integer)sp_a5_hI.getValue());
				device.setA5h_sp_correction_Eco((Integer)sp_a5_hECO.getValue());
				device.setA5h_sp_correction_SB((Integer)sp_a5_hSB.getValue());
				device.setA5h_power_on_status(dd_a5_hPowerOnStatus.getSelectedIndex());
				
				if(dd_a5_hOutput.getSelectedIndex()==0)
					device.setA5h_output_inverted(false);
				else
					device.setA5h_output_inverted(true);
				
				/* A5, Cooling Section */
				device.setA5c_basicSetpoint(cBS);
				device.setA5c_setpointOffset((Integer)sp_a5_cSPOffset.getValue());
				device.setA5_hc_changeovertemp(hccot);
				device.setA5c_min_limit((Integer)sp_a5_cMinLimit.getValue());
				device.setA5c_max_limit((Integer)sp_a5_cMaxLimit.getValue());
				device.setA5c_pwmCycleTime((Integer)sp_a5_cPWMCycleTimer.getValue());
				
				device.setA5c_operation_P(cP);
				device.setA5c_operation_I((Integer)sp_a5_cI.getValue());
				device.setA5c_sp_correction_Eco((Integer)sp_a5_cECO.getValue());
				device.setA5c_sp_correction_SB((Integer)sp_a5_cSB.getValue());
				device.setA5c_power_on_status(dd_a5_cPowerOnStatus.getSelectedIndex());
				
				if(dd_a5_cOutput.getSelectedIndex()==0)
					device.setA5c_output_inverted(false);
				else
					device.setA5c_output_inverted(true);
			break;
			
			
			
			case 6: //A6
				// The A6 temperature spinners must use a Double model. An Integer value here
				// throws a ClassCastException.
				Double tempA6on = ((Double)sp_a6_temp_on.getValue()).doubleValue();
				Double tempA6off = ((Double)sp_a6_temp_off.getValue()).doubleValue();
				
				if(dd_TempFormat.getSelectedIndex()==1){
					// Uses the double overload of Tools.toCelsius, so fractional thresholds are
					// kept.
					tempA6on = Tools.toCelsius(tempA6on.doubleValue());
					tempA6off = Tools.toCelsius(tempA6off.doubleValue());
				}
				
				device.setA6_temp_on_condition(dd_a6_temp_on.getSelectedIndex());
				device.setA6_temp_off_condition(dd_a6_temp_off.getSelectedIndex());
				device.setA6_temp_on_value(tempA6on);
				device.setA6_temp_off_value(tempA6off);

				// Light
				device.setA6_lux_on_condition(dd_a6_light_on.getSelectedIndex());
				device.setA6_lux_off_condition(dd_a6_light_off.getSelectedIndex());
				device.setA6_lux_on_value((Integer)sp_a6_light_on.getValue());
				device.setA6_lux_off_value((Integer)sp_a6_light_off.getValue());

				// CO2
				device.setA6_co_on_condition(dd_a6_co2_on.getSelectedIndex());
				device.setA6_co_off_condition(dd_a6_co2_off.getSelectedIndex());
				device.setA6_co_on_value((Integer)sp_a6_co2_on.getValue());
				device.setA6_co_off_value((Integer)sp_a6_co2_off.getValue());

				// Humidity
				device.setA6_rh_on_condition(dd_a6_rh_on.getSelectedIndex());
				device.setA6_rh_off_condition(dd_a6_rh_off.getSelectedIndex());
				device.setA6_rh_on_value((Integer)sp_a6_rh_on.getValue());
				device.setA6_rh_off_value((Integer)sp_a6_rh_off.getValue());

				// Window and PowerOnStatus
				device.setA6_window_on_condition(dd_a6_window_on.getSelectedIndex());
				device.setA6_window_off_condition(dd_a6_window_off.getSelectedIndex());
				device.setA6_power_on_status(cb_a6_PowerOnStatus.getSelectedIndex());
				
			break;
			}
			// Written after the application block, using the same index+1 numbering as the switch.
			device.setApplication(dd_Application.getSelectedIndex()+1);
			device.setCRC(cb_CRC.isSelected());
			device.setOutput_status_transmit(cb_transmit_output.isSelected());
			device.setService_telegram(cb_SendServiceTelegram.isSelected());
			device.setMonitor_sensor_comm(cb_MonitorSensorCommunication.isSelected());
			device.setSensor_missing_signal(dd_SensorMissingSignal.getSelectedIndex());
			
			try{
				// All three keys share one try. If key 1 fails to parse, none is stored. If key 2
				// fails, key 1 is already stored but keys 2 and 3 are not. Empty text makes
				// parseInt throw, so the device keeps its old keys.
				device.setConfigKey1(Integer.parseInt(textField_Key1.getText()));
				device.setConfigKey2(Integer.parseInt(textField_Key2.getText()));
				device.setConfigKey3(Integer.parseInt(textField_Key3.getText()));
			}catch(Exception e){}
			
			// Delay unit selection 0 sets the high bit (+128) of the PTM delay
			if(dd_Delays[0].getSelectedIndex()==0)
				device.setPtm_delay_on(((Integer)sp_PTM_on.getValue()).intValue()+128);
			else
				device.setPtm_delay_on(((Integer) sp_PTM_on.getValue()).intValue());

			// Same rule as the on-delay: a spinner value of 10 with unit index 0 is stored as 138.
			if(dd_Delays[1].getSelectedIndex()==0)
				device.setPtm_delay_off(((Integer) sp_PTM_off.getValue()).intValue()+128);
			else
				device.setPtm_delay_off(((Integer) sp_PTM_off.getValue()).intValue());
			
			device.set_stairway_ctrl(cb_pir_stairway.isSelected());

			// Stored last, after all other settings, from the current selection in
			// sensorPriorityPane.
			device.setLearnedSensorVector(this.sensorPriorityPane.getSensorVector(), 1);
		} //if(device!=null)
	} //storeData()
	
} //TKO_SRCDOPane_Adv
