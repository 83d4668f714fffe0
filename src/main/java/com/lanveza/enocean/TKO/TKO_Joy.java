/*
 * Holds the parameter set of one remote EnOcean unit. It decodes that set from incoming
 * remote-management blocks, sends it back over radio, and stores it as XML and as
 * semicolon-separated CSV. When learnActive is false, sendConfigMessages and the request and
 * identify paths of sendConfigurationControlMessage can call setToLrn first. setToLrn's background
 * worker waits for setLearnActive or setWrongCode and then calls back into the original request.
 * setConfiguration and addLearnedSensorOTA update the fields and flags that the waiting workers
 * poll. The byte offsets written in sendConfigMessages mirror those read in setConfiguration, with
 * tenths-scaled values on both sides, and the address and CSV methods reach the same fields by
 * number.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.RemoteManagement;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.Device_ScrollPane;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;
import com.lanveza.tools.XML_Preset;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Simple XML maps the annotated fields. The flags, counters, timer and last received message carry
 * no annotation and are not written to the XML preset.
 */
@Root(name = "TKO_Joy")
public class TKO_Joy implements SmartDevice, ActionListener, Serializable, Cloneable{
	/**
	 * Shared localized text table taken from AirConfig once, when the class loads. Every dialog
	 * and progress text below is looked up by key in it.
	 */
	private static Properties language = AirConfig.getLanguage();	
	private static final long serialVersionUID = 1L;
	private boolean locked = false;
	/**
	 * Radio ID of the unit. The value -1, set by the description-only constructor, makes setToLrn
	 * clear bit 7 of its settings byte and take its unaddressed path, and it lets control command
	 * 0 send without learn mode.
	 */
	@Element (name = "EnoceanID")
	private long enoceanID;	
	/**
	 * Set through setVisible. While true, each decoded block, each added sensor and a completed
	 * list call AirConfig.rebuildPane so the shown pane reflects the new data.
	 */
	private boolean isVisible = false;	
	/**
	 * Profiles returned by getSupportedSensors. addLearnedSensorOTA also accepts profiles not
	 * listed here and stores them without decoding any type bits.
	 */
	private final String[] supportedSensors = {"F6-02-01", "F6-02-02", "D5-00-01", "F6-10-00",
											   "A5-02-06", "A5-02-16", "A5-02-05", "A5-10-03",
											   "A5-07-01", "A5-08-01", "F6-04-01",
											   "A5-20-01", "A5-20-12"};
	/**
	 * Last message received from the unit. compareTo ranks by its signal strength and treats the
	 * pair as equal while either side has none.
	 */
	private SensorMessage sensorMessage = null;
	/**
	 * Version read from the unit's message in the constructor, or 0 when there is none. copyData
	 * compares it with the source device before copying anything.
	 */
	private long version = 0;
	/**
	 * Equipment code. It is sent as byte 14 of block 6, read back from the same byte, and kept in
	 * CSV row 167.
	 */
	private int equipment = 8;
	/**
	 * Type code read from message data in the constructor. It stays 1584 when no message is given.
	 */
	private int joyType = 1584;	
	/**
	 * Learned sensors in slot order. The index of each entry is sent as the slot byte of its
	 * teach-in record, and addLearnedSensor inserts each received record at its slot. The list is
	 * serialized inline as XML data elements and is optional, so a preset may have none.
	 */
	@ElementList(data = true, inline = true, name = "Sensors", required = false)
	private Vector<Sensor> learnedDevices = new Vector<Sensor>();
	/**
	 * Display version. It is "major.minor" built from data bytes 7 and 8 when a message is given,
	 * and the localized placeholder otherwise.
	 */
	private String versionStr = language.getProperty("TKO_Joy.VersionStr");
	/**
	 * True for about one second after highlightSensor; the timer callback in actionPerformed
	 * clears it.
	 */
	private boolean highlighted = false;
	private Timer timer;
	/**
	 * Argument for the next control command. For identify (170) it is both the seconds to wait and
	 * byte 6; for the query command (255) it selects one of four queries, 0 to 3. Set it with
	 * setHelperInt before calling.
	 */
	private int helperInt = 0;
	/**
	 * Set from outside when the unit confirms learn mode. setToLrn's worker polls it, and
	 * sendConfigMessages and control commands 0, 1 and 170 branch on it.
	 */
	private boolean learnActive = false;
	/**
	 * Set from outside when the unit rejects the configuration code. It ends setToLrn's 10-second
	 * wait early, and the wait then counts as failed.
	 */
	private boolean wrongCode = false;
	/**
	 * Becomes true once blocks 1 to 6 have all arrived, or when addLearnedSensorOTA receives the
	 * FF-FF-FF end record. The worker started by control command 1 polls it.
	 */
	private boolean receivedConfigData = false;
	/**
	 * One flag per configuration block. setConfiguration sets them, and control command 1 clears
	 * them all together before it requests a new read.
	 */
	private boolean receivedConfigData1 = false;
	private boolean receivedConfigData2 = false;
	private boolean receivedConfigData3 = false;
	private boolean receivedConfigData4 = false;
	private boolean receivedConfigData5 = false;
	private boolean receivedConfigData6 = false;
	private boolean skipAutoRead = false;
	/**
	 * Set by setConfigReceived when the unit acknowledges the configuration. sendConfigMessages
	 * reports success only when this is set and every sent teach-in record has been confirmed.
	 */
	private boolean configReceived = false;
	/**
	 * Number of teach-in records sent in the current sendConfigMessages run, compared with
	 * confirmationsReceived, which addRMDeviceLearnedMessage increments per acknowledgment. Both
	 * counters are reset at the start of each sending run.
	 */
	private int messagesSent = 0;
	private int confirmationsReceived = 0;
	/**
	 * User-facing name. getDescription falls back to the decimal ID when it is null, empty or the
	 * literal text null.
	 */
	@Element (name = "Description", required = false)
	private String shortDesc;
	/**
	 * Location text. getLocation returns an empty string in place of null.
	 */
	@Element (name = "Location", required = false)
	private String longDesc;
	/**
	 * Written only by setToLrn's worker and sendConfigMessages, and read through
	 * getConfigurationStatus.
	 */
	private int configurationStatus = 0; //0 = not started, 1 = success, 2 = error
	/**
	 * When true, a failed sendConfigMessages run sets status 2 instead of asking the user whether
	 * to retry.
	 */
	private boolean inBulkConfig = false;
	
//	Config Code
	@Element (name ="Key1")
	private int key1 = Settings.KEY1;
	/**
	 * Configuration code, with defaults taken from Settings. key2, key3 and key1 feed the address,
	 * manufacturer and type bytes of setToLrn's packet. All three are also appended as bytes 51 to
	 * 53 of block 5, in the order key3, key2, key1. copyData copies them from another device or
	 * preset.
	 */
	@Element (name ="Key2")
	private int key2 = Settings.KEY2;
	@Element (name ="Key3")
	private int key3 = Settings.KEY3;
	
// Addresses
	
	@Element (name ="A115")
	private int A115_special_function_on_off = 0;
	/**
	 * The remaining fields mirror numbered parameters. The number in each element name is the
	 * address used by getAdressValue, setAdressValue and the CSV rows, except A30, whose element
	 * and internal address are 1030. These button-function fields travel in block 5, bytes 16 to
	 * 22.
	 */
	@Element (name ="A116")
	private int A116_special_function_left_up = 0;
	@Element (name ="A118")
	private int A118_special_function_right_up = 0;
	@Element (name ="A119")
	private int A119_special_function_left_center = 0;
	@Element (name ="A120")
	private int A120_special_function_right_center = 0;
	@Element (name ="A121")
	private int A121_special_function_left_down = 0;
	@Element (name ="A123")
	private int A123_special_function_right_down = 0;
	
	/**
	 * Display fields. A10 to A15 are block 1 bytes 16 to 21; A114, A124 and A156 are block 5 bytes
	 * 15, 23 and 48.
	 */
	@Element (name ="A10")
	private int A10_display_main_screen = 0;
	@Element (name ="A11")
	private int A11_footer_symbol_1 = 0;
	@Element (name ="A12")
	private int A12_footer_symbol_2 = 0;
	@Element (name ="A13")
	private int A13_footer_symbol_3 = 0;
	@Element (name ="A14")
	private int A14_footer_symbol_4 = 0;
	@Element (name ="A15")
	private int A15_footer_symbol_5 = 0;
	@Element (name ="A114")
	private int A114_display_setpoint_adjustment = 0;
	@Element (name ="A156")
	private int A156_fade_in_controller_mode = 0;
	@Element (name ="A124")
	private int A124_lock_parameter_mode = 0;
	
	/**
	 * A3 is block 1 byte 7, A16 byte 22 and A17 byte 23. A130 and A131 are block 5 bytes 30 and
	 * 31.
	 */
	@Element (name ="A3")
	private int A3_language = 1;
	@Element (name ="A16")
	private int A16_brightness_background_illumniation_lcd = 90;
	@Element (name ="A17")
	private int A17_brightness_ring = 20;
	@Element (name ="A130")
	private int A130_device_state_after_power_on = 2;
	@Element (name ="A131")
	private int A131_device_values_after_power_on = 0;

	/**
	 * A7 and A8 are block 1 bytes 13 and 14, and A97 is byte 43. Both defaults are the same value,
	 * 0xFF and 255.
	 */
	@Element (name ="A7")
	private int A7_format_time = 0xFF;
	@Element (name ="A8")
	private int A8_format_date = 255;
	@Element (name ="A97")
	private int A97_daylight_savings = 0;
	

	/**
	 * Time channel 1 travels in block 2: a weekday byte at 6, then four periods of six bytes each,
	 * starting at byte 7. Each period holds start, end, a two-byte setpoint in tenths, fan stage
	 * and eco mode. Period n starts at byte 7 + 6·(n−1), so period 4 starts at byte 25.
	 */
	@Element (name ="A34")
	private int A34_timechannel_1_weekdays = 0;
	@Element (name ="A35")
	private int A35_timechannel_1_start_hour_p1 = 0;
	@Element (name ="A36")
	private int A36_timechannel_1_end_hour_p1 = 0;
	@Element (name ="A37")
	private double A37_timechannel_1_setpoint_p1 = 21;
	@Element (name ="A38")
	private int A38_timechannel_1_fancoil_stage_p1 = 0;
	@Element (name ="A39")
	private int A39_timechannel_1_eco_mode_p1 = 0;
	@Element (name ="A40")
	private int A40_timechannel_1_start_hour_p2 = 0;
	@Element (name ="A41")
	private int A41_timechannel_1_end_hour_p2 = 0;
	@Element (name ="A42")
	private double A42_timechannel_1_setpoint_p2 = 21;
	@Element (name ="A43")
	private int A43_timechannel_1_fancoil_stage_p2 = 0;
	@Element (name ="A44")
	private int A44_timechannel_1_eco_mode_p2 = 0;
	@Element (name ="A45")
	private int A45_timechannel_1_start_hour_p3 = 0;
	@Element (name ="A46")
	private int A46_timechannel_1_end_hour_p3 = 0;
	@Element (name ="A47")
	private double A47_timechannel_1_setpoint_p3 = 21;
	@Element (name ="A48")
	private int A48_timechannel_1_fancoil_stage_p3 = 0;
	@Element (name ="A49")
	private int A49_timechannel_1_eco_mode_p3 = 0;
	@Element (name ="A50")
	private int A50_timechannel_1_start_hour_p4 = 0;
	@Element (name ="A51")
	private int A51_timechannel_1_end_hour_p4 = 0;
	@Element (name ="A52")
	private double A52_timechannel_1_setpoint_p4 = 21;
	@Element (name ="A53")
	private int A53_timechannel_1_fancoil_stage_p4 = 0;
	@Element (name ="A54")
	private int A54_timechannel_1_eco_mode_p4 = 0;

	/**
	 * Time channel 2 uses the same layout in block 3.
	 */
	@Element (name ="A55")
	private int A55_timechannel_2_weekdays = 0;
	@Element (name ="A56")
	private int A56_timechannel_2_start_hour_p1 = 0;
	@Element (name ="A57")
	private int A57_timechannel_2_end_hour_p1 = 0;
	@Element (name ="A58")
	private double A58_timechannel_2_setpoint_p1 = 21;
	@Element (name ="A59")
	private int A59_timechannel_2_fancoil_stage_p1 = 0;
	@Element (name ="A60")
	private int A60_timechannel_2_eco_mode_p1 = 0;
	@Element (name ="A61")
	private int A61_timechannel_2_start_hour_p2 = 0;
	@Element (name ="A62")
	private int A62_timechannel_2_end_hour_p2 = 0;
	@Element (name ="A63")
	private double A63_timechannel_2_setpoint_p2 = 21;
	@Element (name ="A64")
	private int A64_timechannel_2_fancoil_stage_p2 = 0;
	@Element (name ="A65")
	private int A65_timechannel_2_eco_mode_p2 = 0;
	@Element (name ="A66")
	private int A66_timechannel_2_start_hour_p3 = 0;
	@Element (name ="A67")
	private int A67_timechannel_2_end_hour_p3 = 0;
	@Element (name ="A68")
	private double A68_timechannel_2_setpoint_p3 = 21;
	@Element (name ="A69")
	private int A69_timechannel_2_fancoil_stage_p3 = 0;
	@Element (name ="A70")
	private int A70_timechannel_2_eco_mode_p3 = 0;
	@Element (name ="A71")
	private int A71_timechannel_2_start_hour_p4 = 0;
	@Element (name ="A72")
	private int A72_timechannel_2_end_hour_p4 = 0;
	@Element (name ="A73")
	private double A73_timechannel_2_setpoint_p4 = 21;
	@Element (name ="A74")
	private int A74_timechannel_2_fancoil_stage_p4 = 0;
	@Element (name ="A75")
	private int A75_timechannel_2_eco_mode_p4 = 0;

	/**
	 * Time channel 3 uses the same layout in block 4.
	 */
	@Element (name ="A76")
	private int A76_timechannel_3_weekdays = 0;
	@Element (name ="A77")
	private int A77_timechannel_3_start_hour_p1 = 0;
	@Element (name ="A78")
	private int A78_timechannel_3_end_hour_p1 = 0;
	@Element (name ="A79")
	private double A79_timechannel_3_setpoint_p1 = 21;
	@Element (name ="A80")
	private int A80_timechannel_3_fancoil_stage_p1 = 0;
	@Element (name ="A81")
	private int A81_timechannel_3_eco_mode_p1 = 0;
	@Element (name ="A82")
	private int A82_timechannel_3_start_hour_p2 = 0;
	@Element (name ="A83")
	private int A83_timechannel_3_end_hour_p2 = 0;
	@Element (name ="A84")
	private double A84_timechannel_3_setpoint_p2 = 21;
	@Element (name ="A85")
	private int A85_timechannel_3_fancoil_stage_p2 = 0;
	@Element (name ="A86")
	private int A86_timechannel_3_eco_mode_p2 = 0;
	@Element (name ="A87")
	private int A87_timechannel_3_start_hour_p3 = 0;
	@Element (name ="A88")
	private int A88_timechannel_3_end_hour_p3 = 0;
	@Element (name ="A89")
	private double A89_timechannel_3_setpoint_p3 = 21;
	@Element (name ="A90")
	private int A90_timechannel_3_fancoil_stage_p3 = 0;
	@Element (name ="A91")
	private int A91_timechannel_3_eco_mode_p3 = 0;
	@Element (name ="A92")
	private int A92_timechannel_3_start_hour_p4 = 0;
	@Element (name ="A93")
	private int A93_timechannel_3_end_hour_p4 = 0;
	@Element (name ="A94")
	private double A94_timechannel_3_setpoint_p4 = 21;
	@Element (name ="A95")
	private int A95_timechannel_3_fancoil_stage_p4 = 0;	
	@Element (name ="A96")
	private int A96_timechannel_3_eco_mode_p4 = 0;
	
	/**
	 * Temperature and controller parameters, mostly in block 1. A4, A5 and A20 are signed two-byte
	 * tenths; A21 to A25 and A28 are single-byte tenths; A26 and A27 are unsigned two-byte tenths.
	 * A135 travels in block 5 byte 35.
	 */
	@Element (name ="A4")
	private double A4_offset_internal_sensor = 0;
	@Element (name ="A5")
	private double A5_offset_external_sensor = 0;
	@Element (name ="A6")
	private int A6_unit_temperature = 2;
	@Element (name ="A20")
	private double A20_setpoint_after_reset = 21;
	@Element (name ="A21")
	private double A21_adjustment_range_setpoint = 3;
	@Element (name ="A22")
	private double A22_sepoint_step_range = 0.5;
	@Element (name ="A23")
	private double A23_deadband_comfort = 2;
	@Element (name ="A24")
	private double A24_deadband_eco = 10;
	@Element (name ="A25")
	private double A25_setpoint_adjustment_occ = 2;
	@Element (name ="A26")
	private double A26_frost_protection = 7;
	@Element (name ="A27")
	private double A27_heat_protection = 35;
	@Element (name ="A135")
	private int A135_setpoint_offset_after_occ_change = 0;
	@Element (name ="A28")
	private double A28_controller_hysteresis = 1.0;
	@Element (name ="A29")
	private int A29_controller_mode_after_reset = 3;	
	
	/**
	 * A33 is block 1 byte 42. A102 is byte 47 in tenths, A103 is bytes 48 to 49 and A104 is byte
	 * 50. A105 to A109 open block 5 at bytes 6 to 10.
	 */
	@Element (name ="A33")
	private int A33_valve_protection_release = 1;
	@Element (name ="A106")
	private int A106_mode_selection_manipulation_var = 0;
	@Element (name ="A107")
	private int A107_pwm_cycle_time = 30;
	@Element (name ="A108")
	private int A108_heating_controller_type = 1;
	@Element (name ="A109")
	private int A109_cooling_controller_type = 1;
	@Element (name ="A102")
	private double A102_proportional_band_xp_heating = 2;
	@Element (name ="A103")
	private int A103_reset_time_tn_heating = 30;
	@Element (name ="A104")
	private int A104_min_manipulating_variable_heating = 0;
	@Element (name ="A105")
	private int A105_max_manipulating_variable_heating = 100;
	
	/**
	 * Cooling counterparts in block 5: A125 is byte 24 in tenths, A126 bytes 25 to 26, and A127
	 * and A128 bytes 27 and 28.
	 */
	@Element (name ="A125")
	private double A125_proportional_band_xp_cooling = 2;
	@Element (name ="A126")
	private int A126_reset_time_tn_cooling = 30;
	@Element (name ="A127")
	private int A127_min_manipulating_variable_cooling = 0;
	@Element (name ="A128")
	private int A128_max_manipulating_variable_cooling = 100;

	/**
	 * Block 5 byte 39 and bytes 40 to 41. A147 is clamped to 180..600 when decoded, so its default
	 * of 180 sits at the lower bound.
	 */
	@Element (name ="A146")
	private int A146_min_runtime_controller_out = 0;
	@Element (name ="A147")
	private int A147_delay_time_controller_mode_change = 180;
	

	/**
	 * A2 is the first data byte of block 1. A152 to A155 are block 5 bytes 44 to 47.
	 */
	@Element (name ="A2")
	private int A2_type_6way_valve = 0;
	@Element (name ="A152")
	private int A152_heating_100_gen6wayvalve = 0;
	@Element (name ="A153")
	private int A153_heating_0_gen6wayvalve = 0;
	@Element (name ="A154")
	private int A154_cooling_100_gen6wayvalve = 0;
	@Element (name ="A155")
	private int A155_cooling_0_gen6wayvalve = 0;
	
	/**
	 * A99 and A100 are block 1 bytes 45 and 46. A132 is block 5 byte 32, A134 byte 34, and A157
	 * bytes 49 to 50.
	 */
	@Element (name ="A99")
	private int A99_max_load_heating = 0;
	@Element (name ="A100")
	private int A100_max_load_cooling = 0;
	@Element (name ="A132")
	private int A132_effective_direction_relay_heating = 0;
	@Element (name ="A134")
	private int A134_key_fan_stage_auto = 0;
	@Element (name ="A157")
	private int A157_fan_followup_time = 0;
	
	/**
	 * A136 is block 5 byte 36. The two input settings are block 1 bytes 24 and 25.
	 */
	@Element (name ="A136")
	private int A136_occ_eco_override = 0;
	@Element (name ="A18")
	private int A18_input1 = 0;
	@Element (name ="A19")
	private int A19_input2 = 0;
	
	/**
	 * Block 5 bytes 33, 42 and 43.
	 */
	@Element (name ="A133")
	private int A133_effective_direction_relay_cooling = 0;
	@Element (name ="A148")
	private int A148_effective_direction_analog_out_heating = 0;
	@Element (name ="A149")
	private int A149_effective_direction_analog_out_cooling = 0;
	
	/**
	 * Fan stage settings. A9 is block 1 byte 15, and the thresholds A30 to A32 are single-byte
	 * tenths at bytes 39 to 41, so 1.5 goes out as 15. A98 is byte 44, A110 to A113 are block 5
	 * bytes 11 to 14, and A129 is byte 29.
	 */
	@Element (name ="A9")
	private int A9_number_of_fancoil_stages = 3;
	/**
	 * Stored under the element name and internal address 1030 rather than 30. readCSV maps CSV row
	 * 30 to 1030, and writeCSV writes it back as row 30.
	 */
	@Element (name ="A1030")
	private double A30_threshold_stage1_on = 0;
	@Element (name ="A31")
	private double A31_threshold_stage2_on = 1.5;
	@Element (name ="A32")
	private double A32_threshold_stage3_on = 3.0;					  
	@Element (name ="A98")
	private int A98_fancoil_assignment = 0;
	@Element (name ="A110")
	private int A110_steps_fancoil_control = 2;
	@Element (name ="A111")
	private int A111_fancoil_min = 0;
	@Element (name ="A112")
	private int A112_fancoil_max = 0;
	@Element (name ="A113")
	private int A113_startup_time_fancoil = 1;
	@Element (name ="A129")
	private int A129_fan_start_manipulated_var = 0;
	
	/**
	 * Signed two-byte tenths at block 5 bytes 37 to 38.
	 */
	@Element (name ="A139")
	private double A139_sab_offset = 0.0;

	/**
	 * Block 6 values. A161 is signed two-byte tenths at bytes 6 to 7, A162 two-byte tenths at
	 * bytes 8 to 9, and A163 to A166 single bytes 10 to 13. The default 122.0 is sent as 1220,
	 * bytes 0x04 0xC4.
	 */
	@Element (name ="A161")
	private double A161_aux_out_temp_limit = 122.0;
	@Element (name ="A162")
	private double A162_aux_diff_set = 5.0;
	@Element (name ="A163")
	private int A163_aux_time = 20;
	@Element (name ="A164")
	private int A164_heat_pump_fan_stage2_diff = 3;
	@Element (name ="A165")
	private int A165_heat_pump_fan_stage1_runtime = 3;
	@Element (name ="A166")
	private int A166_heat_pump_type = 0;
	
	/**
	 * Block 6 bytes 15 and 16 and CSV rows 168 and 169, reached through their own getters and
	 * setters. They have no case in the address switch methods.
	 */
	@Element (name ="min_sp_cooling")
	private int min_sp_cooling = 68;
	@Element (name ="max_sp_heating")
	private int max_sp_heating = 78;

					
	/**
	 * Limit reported through getMaxSupportedSensors.
	 */
	private int maxSupportedSensors = 32;
	/**
	 * Time the last configuration block or sensor record arrived. The wait in control command 1
	 * measures its 8-second window from this value, so each arriving block extends the wait.
	 */
	private long lastReceiveTime = 0;
	private boolean isBulkMaster = false;
	private boolean isPresetActive = false;
	
	/**
	 * Leaves every field at its declared default, so enoceanID stays 0.
	 */
	public TKO_Joy() {

	} 

	/**
	 * Creates an unaddressed entry: an ID of -1 makes setToLrn take its fixed-delay path, without
	 * waiting for a reply.
	 */
	public TKO_Joy(String argDesc) {				
		this.enoceanID = -1;
		shortDesc = argDesc;										
	}
	
	/**
	 * Builds an entry for a received unit. Names come from DeviceVectors, with the decimal ID as
	 * the fallback, and version, type and version text are read from the message when one is
	 * given.
	 */
	public TKO_Joy(long argEnOceanID, SensorMessage argMessage) {
		enoceanID = argEnOceanID;
		String sD;		
		if ((sD = DeviceVectors.getSensorShortDesc(enoceanID)) != null) {
			shortDesc = sD;		
		} else {
			shortDesc = Long.toString(argEnOceanID);
		}
		longDesc = DeviceVectors.getSensorLongDesc(enoceanID);		
		
		if (argMessage != null) {
			// Version and type are read with Tools.readLongFromByteArray at (56, 16) and (40, 16).
			// The version text joins data bytes 7 and 8, so 2 and 6 give "2.6".
			version = Tools.readLongFromByteArray(argMessage.getData(), 56, 16);
			joyType = (int) Tools.readLongFromByteArray(argMessage.getData(), 40, 16);
			versionStr = argMessage.getData()[7] + "." + argMessage.getData()[8];
		} else {
			version = 0;
			versionStr = language.getProperty("TKO_Joy.VersionStr");			
		}
		
		sensorMessage = argMessage;		
	}
	
	public final int getApplication() {
		return -1;
	}
	
	public final void setJoyType(int joyType) {
		this.joyType = 1584;
	}
	
	public final int getJoyType() {
		return joyType;
	}
	
	public final int getEquipment() {
		return this.equipment;		
	}
	
	public final void setEquipment(int equipment) {
		this.equipment = equipment;		
	}
	
	/**
	 * The decimal ID stands in when no name is set; for example, ID 1234 with a null name returns
	 * "1234".
	 */
	public final String getDescription() {
		if (shortDesc == null || shortDesc.equals("null") || shortDesc.equals("")) {
			return Long.toString(enoceanID);
		} else {
			return shortDesc;
		}
	}
	
	public final String getLocation() {
		if (longDesc == null) {
			return "";
		} else {
			return longDesc;
		}
	}
	
	public final void setDescription(String argShortDesc) {
		shortDesc = argShortDesc;
	}
	
	public final void setLocation(String argLocation) {
		longDesc = argLocation;
	}
	
	public final long getEnoceanID() {
		return enoceanID;	
	}
	
	public final String getHexID() {
		return Tools.toHexString(enoceanID, false);	
	}
	
	public final boolean isLearnActive() {
		return learnActive;
	}	
	
	/**
	 * Called when the unit confirms learn mode. A worker started by setToLrn polls this value
	 * every 500 ms.
	 */
	public final void setLearnActive(boolean argActive) {
		learnActive = argActive;
	}
	
	public final boolean hasWrongCode() {
		return wrongCode;
	}	
	
	/**
	 * Called when the unit rejects the code. A true value ends setToLrn's wait at its next 500 ms
	 * check.
	 */
	public final void setWrongCode(boolean argWrongCode) {
		wrongCode = argWrongCode;
	}
	
	public final String[] getSupportedSensors() {
		return supportedSensors;
	}
		
	public final SensorMessage getSensorMessage() {
		return sensorMessage;
	}	

	public final boolean isReceivedConfigData() {
		return receivedConfigData;
	}
	
	public final int getConfigKey1() {
		return key1;
	}
	
	public final void setConfigKey1(int key1) {
		this.key1 = key1;
	}
	
	public final int getConfigKey2() {
		return key2;
	}
	
	public final void setConfigKey2(int key2) {
		this.key2 = key2;
	}
	
	public final int getConfigKey3() {
		return key3;
	}
	
	public final void setConfigKey3(int key3) {
		this.key3 = key3;
	}
	
	/**
	 * Replaces the list reference, so the caller's Vector is used directly from then on.
	 */
	public final void setLearnedSensorVector(Vector<Sensor> argVector) {
		learnedDevices = argVector;
	}

	
	/**
	 * Makes a shallow copy through Object.clone, so the clone shares learnedDevices, timer and
	 * sensorMessage with the original, and edits to the shared Vector show in both. It returns
	 * null only if clone is refused, and the class implements Cloneable.
	 */
	private TKO_Joy cloneDevice() {
		TKO_Joy theClone = null;
		try {
			theClone = (TKO_Joy) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return theClone;
	}	
	
	/**
	 * Sends a teach-in request through remote management, then runs a background worker behind a
	 * progress dialog that decides what follows once the unit answers. argCallerID selects the
	 * follow-up: 255 sends the full configuration, -1 does nothing more, and any other value is
	 * passed to sendConfigurationControlMessage. sendConfigMessages and control commands 1 and 170
	 * resume this way after learn mode becomes active.
	 */
	public final void setToLrn(int argCallerID) {
		AirConfig.unLockTCM();
		// Clears any earlier rejection, so the wait below ends only on a new one.
		wrongCode = false;
		byte[] ba = new byte[16];
		
		//Packet Type
		ba[0] = (byte)2;
		//Data Length
		ba[1] = (byte)36;
		//Optional Length
		ba[2] = (byte)0;
		//Optional Length
		ba[3] = (byte)2;
		//Packet Type - > Remote Management
		ba[4] = (byte)0;
		
		//Bit 0 set -> learn
		//Bit 1 -> Special Mode
		//Bit 2 -> Frame Type
		//Bit 4 -> Teach in reply
		//Bit 5 -> Variation bit -> 0 -> 4 bytes 1 -> 3 bytes
		//Bit 7 -> Type of Teach in
		
		int settings = (byte)Tools.getRandomInt(127);			 
		
		// Bit 7 follows the address mode: it is cleared for the unaddressed ID -1 and set
		// otherwise, while the lower bits come from the random value.
		if (enoceanID == -1) {
			settings = Tools.clearBit(settings, 7);
		} else {
			settings = Tools.setBit(settings, 7);
		}
		
		ba[5] = (byte) settings;
		
		//Address Byte 1	
		byte[] configCodeArray = Tools.stretchInt(key2, 3);
		// Bytes 6 and 7 are the first two bytes that Tools.stretchInt returns for key2 with 3;
		// byte 8 is random.
		ba[6] = configCodeArray[0];
		//Address Byte 2
		ba[7] = configCodeArray[1];
		
		//Address Byte 3 -> random
		ba[8] = (byte)Tools.getRandomInt(255);
		
		//Manufacturer ID
		configCodeArray = Tools.stretchInt(key3, 1);		
		// Bytes 9 and 10 come from key3, and bytes 11 and 12 are random.
		ba[9] = configCodeArray[0];
		ba[10] = configCodeArray[1];
		//Profile Code 
		//Function Code 1. Byte
		ba[11] = (byte)Tools.getRandomInt(255);
		//Function Code 2. Byte
		ba[12] = (byte)Tools.getRandomInt(255);
		
		//Type Code 1. Byte
		configCodeArray = Tools.stretchInt(key1, 6);		
		// Bytes 13 and 14 come from key1, and the last byte is random.
		ba[13] = configCodeArray[0];
		//Type Code 2. Byte
		ba[14] = configCodeArray[1];
		//RSSI Byte
		ba[15] = (byte)Tools.getRandomInt(255);	
		
		// The packet goes out before the worker starts. The worker only waits for the reply, which
		// reaches this object through setLearnActive or setWrongCode.
		AirConfig.sendREMOTE_MAN(enoceanID, ba);
				
				
		// Copied into a final local so the anonymous worker can capture it.
		final int callerID = argCallerID;
		
		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {			 
			protected final Void doInBackground() throws Exception {
				long starttime = System.currentTimeMillis();
				// Unaddressed path: no reply is awaited. Two fixed 3-second pauses, each with its
				// own progress text, pass before a 255 caller continues.
				if (enoceanID == -1) {
					AirConfig.unLockTCM();
					firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SetLRNMode.Text1"));
					firePropertyChange("indeterminate", null, true);
					// Sleeps in 500 ms steps until 3 seconds from starttime have passed.
					while (starttime + 3000 > System.currentTimeMillis()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}		
					}	
					firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SetLRNMode.Text2"));
					firePropertyChange("indeterminate", null, true);
					starttime = System.currentTimeMillis();
					while (starttime + 3000 > System.currentTimeMillis()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}		
					}	
					// Only caller 255 continues, with argSkipSetToLRN true so sendConfigMessages
					// does not start another teach-in. It still sends only if learnActive was set
					// in the meantime; otherwise it records status 2.
					switch (callerID) {
						case 255: {
							sendConfigMessages(true);
							break;
						}
					}
				} else {
					firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SetLRNMode.Text2"));
					firePropertyChange("indeterminate", null, true);
					// Waits at most 10 seconds, checking every 500 ms, for the unit to confirm or
					// reject. For example, a confirmation after 2.3 s is seen at the next check,
					// at about 2.5 s.
					while (learnActive == false && wrongCode == false && starttime + 10000 > System.currentTimeMillis()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}							
					}
					// A confirmed learn mode resumes the caller's request. With learnActive now
					// true, sendConfigMessages and sendConfigurationControlMessage send directly
					// instead of calling back here.
					if (learnActive) {
						switch (callerID) {
							case 255 : {					
								sendConfigMessages(false);
								break;
							}
							
							case -1 : {
								
								break;
							}
							
							default : {
								sendConfigurationControlMessage(callerID);							
								break;
							}					
						}
					} else {
						// A timeout or a rejection marks the configuration attempt as failed.
						configurationStatus = 2;
					}
				}									
				return null;
			}
		};
		
		// The dialog is created for the worker first, and execute starts the worker afterwards.
		ProgressDialog<Void, Integer> p = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("TKO_Joy.SetLRNMode.Title"), task, false);	
		p.setImage(ImageLoader.getSoftwareIcon());
		task.execute();					
	}
	
	/**
	 * Replaces the stored message without decoding it, unlike setConfiguration.
	 */
	public final void setNewSensorMessage(SensorMessage argMessage) {
		sensorMessage = argMessage;
	}
	
	/**
	 * Decodes one configuration block from the unit. Data byte 5 is the block number, 1 to 6, and
	 * the bytes that follow match the layout sendConfigMessages writes for that block. Each block
	 * sets its own flag, and once all six have arrived receivedConfigData becomes true, which ends
	 * the wait in control command 1. An exception, such as an array too short for the offsets,
	 * shows an error dialog and keeps the fields decoded up to that point.
	 */
	public final void setConfiguration(SensorMessage argMessage) {					
		// Refreshing this time extends the 8-second wait in control command 1.
		lastReceiveTime = System.currentTimeMillis();		
		sensorMessage = argMessage;
		
		try {
			// A block number outside 1 to 6 changes no parameter but still reaches the completion
			// check below.
			switch (argMessage.getData()[5] & 0xFF) {
				case 1: {
					System.out.println("1");
					receivedConfigData1 = true;									
									
					A2_type_6way_valve = argMessage.getData()[6] & 0xFF;
					A3_language = argMessage.getData()[7] & 0xFF;
					// Signed decode: a high byte above 240 marks a negative value, so the pair is
					// padded with 0xFF instead of 0 before Tools.fromByteArray, and the result is
					// divided by 10. sendConfigMessages writes -1.5 as -15, which is bytes 0xFF
					// 0xF1, and writes 2.0 as 0x00 0x14.
					if ((argMessage.getData()[8] & 0xFF) > 240) {						
						A4_offset_internal_sensor = (Tools.fromByteArray(new byte[]{(byte) 0xff, (byte) 0xff, argMessage.getData()[8], argMessage.getData()[9]}))/ 10.0;						
					} else {
						A4_offset_internal_sensor = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[8], argMessage.getData()[9]}) / 10.0;
					}
					
					if ((argMessage.getData()[10] & 0xFF) > 240) {						
						A5_offset_external_sensor = (Tools.fromByteArray(new byte[]{(byte) 0xff, (byte) 0xff, argMessage.getData()[10], argMessage.getData()[11]}))/ 10.0;						
					} else {
						A5_offset_external_sensor = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[10], argMessage.getData()[11]}) / 10.0;
					}					
					A6_unit_temperature = argMessage.getData()[12] & 0xFF;
					A7_format_time = argMessage.getData()[13] & 0xFF;
					A8_format_date = argMessage.getData()[14] & 0xFF;
					A9_number_of_fancoil_stages = argMessage.getData()[15] & 0xFF;
					A10_display_main_screen =  argMessage.getData()[16] & 0xFF;
					A11_footer_symbol_1 =  argMessage.getData()[17] & 0xFF;
					A12_footer_symbol_2 =  argMessage.getData()[18] & 0xFF;
					A13_footer_symbol_3 =  argMessage.getData()[19] & 0xFF;
					A14_footer_symbol_4 =  argMessage.getData()[20] & 0xFF;
					A15_footer_symbol_5 =  argMessage.getData()[21] & 0xFF;
					A16_brightness_background_illumniation_lcd =  argMessage.getData()[22] & 0xFF;
					A17_brightness_ring =  argMessage.getData()[23] & 0xFF;
					A18_input1 =  argMessage.getData()[24] & 0xFF;
					A19_input2 =  argMessage.getData()[25] & 0xFF;							
					
					// The setpoint after reset uses the same signed decode; 21.0 arrives as 0x00
					// 0xD2, which is 210.
					if ((argMessage.getData()[26] & 0xFF) > 240) {						
						A20_setpoint_after_reset = (Tools.fromByteArray(new byte[]{(byte) 0xff, (byte) 0xff, argMessage.getData()[26], argMessage.getData()[27]})) / 10.0;						
					} else {
						A20_setpoint_after_reset = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[26], argMessage.getData()[27]}) / 10.0;
					}					
					
					// Single-byte tenths, read unsigned: byte value 30 gives 3.0 and byte value 5
					// gives 0.5.
					A21_adjustment_range_setpoint =  (argMessage.getData()[28] & 0xFF) / 10.0;
					A22_sepoint_step_range =  (argMessage.getData()[29] & 0xFF) / 10.0;
					A23_deadband_comfort =  (argMessage.getData()[30] & 0xFF) / 10.0;

					A24_deadband_eco =  (argMessage.getData()[31] & 0xFF) / 10.0;

					A25_setpoint_adjustment_occ =  (argMessage.getData()[32] & 0xFF) / 10.0;
					
					// Unsigned two-byte tenths: 0x00 0x46, which is 70, decodes to 7.0.
					A26_frost_protection = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[33], argMessage.getData()[34]}) / 10.0;
					A27_heat_protection = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[35], argMessage.getData()[36]}) / 10.0;
					A28_controller_hysteresis = (argMessage.getData()[37] & 0xFF) / 10.0;
					A29_controller_mode_after_reset = argMessage.getData()[38] & 0xFF;
					A30_threshold_stage1_on = (argMessage.getData()[39] & 0xFF) / 10.0;
					A31_threshold_stage2_on = (argMessage.getData()[40] & 0xFF) / 10.0;
					A32_threshold_stage3_on = (argMessage.getData()[41] & 0xFF) / 10.0;
					A33_valve_protection_release = argMessage.getData()[42] & 0xFF;
					A97_daylight_savings = argMessage.getData()[43] & 0xFF;
					A98_fancoil_assignment = argMessage.getData()[44] & 0xFF;
					A99_max_load_heating = argMessage.getData()[45] & 0xFF;
					A100_max_load_cooling = argMessage.getData()[46] & 0xFF;
					A102_proportional_band_xp_heating = (argMessage.getData()[47] & 0xFF) / 10.0;
					
					// The reset time is a plain two-byte integer with no scaling.
					A103_reset_time_tn_heating = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[48], argMessage.getData()[49]});
					A104_min_manipulating_variable_heating = argMessage.getData()[50] & 0xFF;							
					
					break;
				}
				
				// Block 2 carries time channel 1, and the offsets repeat for each period with a
				// step of six bytes.
				case 2: {				
					System.out.println("2");
					receivedConfigData2 = true;							
									
					A34_timechannel_1_weekdays = argMessage.getData()[6] & 0xFF;							
					A35_timechannel_1_start_hour_p1 = argMessage.getData()[7] & 0xFF;
					A36_timechannel_1_end_hour_p1 = argMessage.getData()[8] & 0xFF;
					A37_timechannel_1_setpoint_p1 = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[9], argMessage.getData()[10]}) / 10.0;
					A38_timechannel_1_fancoil_stage_p1 = argMessage.getData()[11] & 0xFF;
					A39_timechannel_1_eco_mode_p1 = argMessage.getData()[12] & 0xFF;
					
					A40_timechannel_1_start_hour_p2 = argMessage.getData()[13] & 0xFF;
					A41_timechannel_1_end_hour_p2 = argMessage.getData()[14] & 0xFF;
					A42_timechannel_1_setpoint_p2 = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[15], argMessage.getData()[16]}) / 10.0;
					A43_timechannel_1_fancoil_stage_p2 = argMessage.getData()[17] & 0xFF;
					A44_timechannel_1_eco_mode_p2 = argMessage.getData()[18] & 0xFF;
					
					A45_timechannel_1_start_hour_p3 = argMessage.getData()[19] & 0xFF;
					A46_timechannel_1_end_hour_p3 = argMessage.getData()[20] & 0xFF;
					A47_timechannel_1_setpoint_p3 = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[21], argMessage.getData()[22]}) / 10.0;
					A48_timechannel_1_fancoil_stage_p3 = argMessage.getData()[23] & 0xFF;
					A49_timechannel_1_eco_mode_p3 = argMessage.getData()[24] & 0xFF;
					
					A50_timechannel_1_start_hour_p4 = argMessage.getData()[25] & 0xFF;
					A51_timechannel_1_end_hour_p4 = argMessage.getData()[26] & 0xFF;
					A52_timechannel_1_setpoint_p4 = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[27], argMessage.getData()[28]}) / 10.0;
					A53_timechannel_1_fancoil_stage_p4 = argMessage.getData()[29] & 0xFF;
					A54_timechannel_1_eco_mode_p4 = argMessage.getData()[30] & 0xFF;										

					break;
				}
				
				// Block 3 carries time channel 2 at the same offsets as block 2.
				case 3: {				
					System.out.println("3");
					receivedConfigData3 = true;								
									
					A55_timechannel_2_weekdays = argMessage.getData()[6] & 0xFF;							
					A56_timechannel_2_start_hour_p1 = argMessage.getData()[7] & 0xFF;
					A57_timechannel_2_end_hour_p1 = argMessage.getData()[8] & 0xFF;
					A58_timechannel_2_setpoint_p1 = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[9], argMessage.getData()[10]}) / 10.0;
					A59_timechannel_2_fancoil_stage_p1 = argMessage.getData()[11] & 0xFF;
					A60_timechannel_2_eco_mode_p1 = argMessage.getData()[12] & 0xFF;
					
					A61_timechannel_2_start_hour_p2 = argMessage.getData()[13] & 0xFF;
					A62_timechannel_2_end_hour_p2 = argMessage.getData()[14] & 0xFF;
					A63_timechannel_2_setpoint_p2 = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[15], argMessage.getData()[16]}) / 10.0;
					A64_timechannel_2_fancoil_stage_p2 = argMessage.getData()[17] & 0xFF;
					A65_timechannel_2_eco_mode_p2 = argMessage.getData()[18] & 0xFF;
					
					A66_timechannel_2_start_hour_p3 = argMessage.getData()[19] & 0xFF;
					A67_timechannel_2_end_hour_p3 = argMessage.getData()[20] & 0xFF;
					A68_timechannel_2_setpoint_p3 = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[21], argMessage.getData()[22]}) / 10.0;
					A69_timechannel_2_fancoil_stage_p3 = argMessage.getData()[23] & 0xFF;
					A70_timechannel_2_eco_mode_p3 = argMessage.getData()[24] & 0xFF;
					
					A71_timechannel_2_start_hour_p4 = argMessage.getData()[25] & 0xFF;
					A72_timechannel_2_end_hour_p4 = argMessage.getData()[26] & 0xFF;
					A73_timechannel_2_setpoint_p4 = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[27], argMessage.getData()[28]}) / 10.0;
					A74_timechannel_2_fancoil_stage_p4 = argMessage.getData()[29] & 0xFF;
					A75_timechannel_2_eco_mode_p4 = argMessage.getData()[30] & 0xFF;										

					break;
				}
				
				// Block 4 carries time channel 3 at the same offsets.
				case 4: {				
					System.out.println("4");
					receivedConfigData4 = true;								
									
					A76_timechannel_3_weekdays = argMessage.getData()[6] & 0xFF;							
					A77_timechannel_3_start_hour_p1 = argMessage.getData()[7] & 0xFF;
					A78_timechannel_3_end_hour_p1 = argMessage.getData()[8] & 0xFF;
					A79_timechannel_3_setpoint_p1 = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[9], argMessage.getData()[10]}) / 10.0;
					A80_timechannel_3_fancoil_stage_p1 = argMessage.getData()[11] & 0xFF;
					A81_timechannel_3_eco_mode_p1 = argMessage.getData()[12] & 0xFF;
					
					A82_timechannel_3_start_hour_p2 = argMessage.getData()[13] & 0xFF;
					A83_timechannel_3_end_hour_p2 = argMessage.getData()[14] & 0xFF;
					A84_timechannel_3_setpoint_p2 = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[15], argMessage.getData()[16]}) / 10.0;
					A85_timechannel_3_fancoil_stage_p2 = argMessage.getData()[17] & 0xFF;
					A86_timechannel_3_eco_mode_p2 = argMessage.getData()[18] & 0xFF;
					
					A87_timechannel_3_start_hour_p3 = argMessage.getData()[19] & 0xFF;
					A88_timechannel_3_end_hour_p3 = argMessage.getData()[20] & 0xFF;
					A89_timechannel_3_setpoint_p3 = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[21], argMessage.getData()[22]}) / 10.0;
					A90_timechannel_3_fancoil_stage_p3 = argMessage.getData()[23] & 0xFF;
					A91_timechannel_3_eco_mode_p3 = argMessage.getData()[24] & 0xFF;
					
					A92_timechannel_3_start_hour_p4 = argMessage.getData()[25] & 0xFF;
					A93_timechannel_3_end_hour_p4 = argMessage.getData()[26] & 0xFF;
					A94_timechannel_3_setpoint_p4 = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[27], argMessage.getData()[28]}) / 10.0;
					A95_timechannel_3_fancoil_stage_p4 = argMessage.getData()[29] & 0xFF;
					A96_timechannel_3_eco_mode_p4 = argMessage.getData()[30] & 0xFF;										

					break;
				}
									
				// Block 5 holds the output, button-function, cooling and fan parameters. The three
				// key bytes at 51 to 53 that sendConfigMessages appends are not read back.
				case 5: {
					System.out.println("5");
					receivedConfigData5 = true;								
					
					A105_max_manipulating_variable_heating = argMessage.getData()[6] & 0xFF;
					A106_mode_selection_manipulation_var = argMessage.getData()[7] & 0xFF;
					A107_pwm_cycle_time = argMessage.getData()[8] & 0xFF;
					A108_heating_controller_type = argMessage.getData()[9] & 0xFF;
					A109_cooling_controller_type = argMessage.getData()[10] & 0xFF;
					A110_steps_fancoil_control = argMessage.getData()[11] & 0xFF;
					A111_fancoil_min = argMessage.getData()[12] & 0xFF;
					A112_fancoil_max = argMessage.getData()[13] & 0xFF;
					A113_startup_time_fancoil = argMessage.getData()[14] & 0xFF;
					A114_display_setpoint_adjustment = argMessage.getData()[15] & 0xFF;
					
					A115_special_function_on_off =  argMessage.getData()[16] & 0xFF;
					A116_special_function_left_up =  argMessage.getData()[17] & 0xFF;
					A118_special_function_right_up =  argMessage.getData()[18] & 0xFF;
					A119_special_function_left_center =  argMessage.getData()[19] & 0xFF;
					A120_special_function_right_center =  argMessage.getData()[20] & 0xFF;
					A121_special_function_left_down =  argMessage.getData()[21] & 0xFF;
					A123_special_function_right_down =  argMessage.getData()[22] & 0xFF;
					
					A124_lock_parameter_mode =  argMessage.getData()[23] & 0xFF;
					// Single-byte tenths; for example, a byte value of 20 gives 2.0.
					A125_proportional_band_xp_cooling =  (argMessage.getData()[24] & 0xFF) / 10.0;				
													
					A126_reset_time_tn_cooling =  Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[25], argMessage.getData()[26]});					
					A127_min_manipulating_variable_cooling = argMessage.getData()[27] & 0xFF;
					A128_max_manipulating_variable_cooling = argMessage.getData()[28] & 0xFF;
					A129_fan_start_manipulated_var = argMessage.getData()[29] & 0xFF;										
					A130_device_state_after_power_on = argMessage.getData()[30] & 0xFF;
					A131_device_values_after_power_on = argMessage.getData()[31] & 0xFF;
					A132_effective_direction_relay_heating = argMessage.getData()[32] & 0xFF;
					A133_effective_direction_relay_cooling = argMessage.getData()[33] & 0xFF;
					A134_key_fan_stage_auto = argMessage.getData()[34] & 0xFF;
					
					A135_setpoint_offset_after_occ_change = argMessage.getData()[35] & 0xFF;
					A136_occ_eco_override = argMessage.getData()[36] & 0xFF;							
					// Signed two-byte tenths, decoded like the offsets in block 1.
					if ((argMessage.getData()[37] & 0xFF) > 240) {
						A139_sab_offset = (Tools.fromByteArray(new byte[]{(byte) 0xff, (byte) 0xff, argMessage.getData()[37], argMessage.getData()[38]}) / 10.0);						
					} else {
						A139_sab_offset = (Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[37], argMessage.getData()[38]}) / 10.0);
					}										
					
					A146_min_runtime_controller_out = argMessage.getData()[39] & 0xFF;	
					A147_delay_time_controller_mode_change = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[40], argMessage.getData()[41]});
					// Clamped to 180..600, so a received 60 becomes 180 and a received 900 becomes
					// 600.
					if (A147_delay_time_controller_mode_change < 180) A147_delay_time_controller_mode_change = 180;
					else if (A147_delay_time_controller_mode_change > 600) A147_delay_time_controller_mode_change = 600;
					A148_effective_direction_analog_out_heating = argMessage.getData()[42] & 0xFF;	
					A149_effective_direction_analog_out_cooling = argMessage.getData()[43] & 0xFF;
					A152_heating_100_gen6wayvalve = argMessage.getData()[44] & 0xFF;	
					A153_heating_0_gen6wayvalve = argMessage.getData()[45] & 0xFF;	
					A154_cooling_100_gen6wayvalve = argMessage.getData()[46] & 0xFF;	
					A155_cooling_0_gen6wayvalve = argMessage.getData()[47] & 0xFF;
					A156_fade_in_controller_mode = argMessage.getData()[48] & 0xFF;
					A157_fan_followup_time = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[49], argMessage.getData()[50]});
										
									
					break;
				}	
				
				// Block 6 holds the auxiliary and heat-pump values plus equipment and the two
				// setpoint limits, which have no address number.
				case 6: {				
					System.out.println("6");
					receivedConfigData6 = true;							
									
					// Signed two-byte tenths, decoded with the same high-byte test as block 1.
					if ((argMessage.getData()[6] & 0xFF) > 240) {				
						A161_aux_out_temp_limit = (Tools.fromByteArray(new byte[]{(byte) 0xff, (byte) 0xff, argMessage.getData()[6], argMessage.getData()[7]}) / 10.0);
					} else {
						A161_aux_out_temp_limit = (Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[6], argMessage.getData()[7]}) / 10.0);
					}
					A162_aux_diff_set = Tools.fromByteArray(new byte[]{0, 0, argMessage.getData()[8], argMessage.getData()[9]}) / 10.0;
					A163_aux_time = argMessage.getData()[10] & 0xFF;
					A164_heat_pump_fan_stage2_diff = argMessage.getData()[11] & 0xFF;
					A165_heat_pump_fan_stage1_runtime = argMessage.getData()[12] & 0xFF;
					A166_heat_pump_type = argMessage.getData()[13] & 0xFF;
					
					equipment = argMessage.getData()[14] & 0xFF;
					min_sp_cooling = argMessage.getData()[15] & 0xFF;
					max_sp_heating = argMessage.getData()[16] & 0xFF;	

					break;
				}	
			}
			
			// Blocks may arrive in any order and may repeat; only all six flags together complete
			// the read.
			if (receivedConfigData1 && receivedConfigData2 && receivedConfigData3 && receivedConfigData4 
				&& receivedConfigData5 && receivedConfigData6) {
				this.receivedConfigData = true;
			}		
			// Rebuilds the visible pane after every block, whether or not the set is complete.
			if (isVisible) {			
				AirConfig.rebuildPane();
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("TKO_Joy.InvalidConfigData.Text"), language.getProperty("TKO_Joy.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);
			
		}										
	}
	
	/**
	 * Sends a 7-byte control message whose byte 5 is the command. Command 0 sends 0x00 only while
	 * learn mode is active or the ID is -1; 1 requests all configuration blocks; 250 sends 0xFA
	 * without checks; 170 identifies for helperInt seconds; 255 runs one of four RemoteManagement
	 * queries chosen by helperInt. Commands 1 and 170 run setToLrn first when learnActive is
	 * false, and setToLrn calls back here after confirmation. Any other value does nothing.
	 */
	public final void sendConfigurationControlMessage(int argMessageType) {
		byte[] ba = new byte[7];
		
		//Packet Type
		ba[0] = (byte)2;
		//Data Length
		ba[1] = (byte)0x24;
		//Optional Length
		ba[2] = (byte)0x00;
		//Optional Length
		ba[3] = (byte) 0x02;
		//Packet Type - > Remote Management
		ba[4] = (byte)0xFF;
		
		switch (argMessageType) {
			// Sent at the end of a successful sendConfigMessages run. It is skipped unless learn
			// mode is active or the ID is -1.
			case 0: {
				ba[5] = (byte)0x00;
				ba[6] = (byte)0x00;
				if (learnActive || enoceanID == -1) {
					AirConfig.sendREMOTE_MAN(enoceanID, ba);
				}	
				break;
			}
			
			case 1: {
				receivedConfigData = false;
				// Clears all completion flags before asking, so only blocks received from now on
				// count toward receivedConfigData.
				receivedConfigData1 = receivedConfigData2 = receivedConfigData3 = receivedConfigData4 = receivedConfigData5 = receivedConfigData6 = false;
				ba[5] = (byte)0x01;
				ba[6] = (byte)0x00;
				// Not yet in learn mode, so teach-in runs first. setToLrn(1) calls this method
				// with 1 again once learnActive is set, and that second call sends.
				if (!learnActive) {
					setToLrn(1);
				} else {
					AirConfig.sendREMOTE_MAN(enoceanID, ba);
					// Waits in the background, checking every 100 ms, until all six blocks have
					// arrived or 8 seconds pass without a new block. setConfiguration resets
					// lastReceiveTime, so blocks arriving every 2 s keep the wait alive.
					SwingWorker<Void, Integer> reqConfigTask = new SwingWorker<Void, Integer>() {			 
						protected final Void doInBackground() throws Exception {
							firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.ReqConfigData.Text"));
							firePropertyChange("indeterminate", null, true);							
							lastReceiveTime = System.currentTimeMillis();
							while(receivedConfigData == false && lastReceiveTime + 8000 > System.currentTimeMillis()) {
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							// On timeout, the dialog is closed through the state event and an
							// error is shown; on success the worker simply ends.
							if (!receivedConfigData) {
								firePropertyChange("state", null, SwingWorker.StateValue.DONE);
								JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("TKO_Joy.NoConfigData.Text"), language.getProperty("TKO_Joy.NoConfigData.Title"), JOptionPane.ERROR_MESSAGE);
							}							
							return null;
						}
					};				

					ProgressDialog<Void, Integer> p = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("TKO_Joy.ReqConfigData.Title"), reqConfigTask, false);								
					p.setImage(ImageLoader.getSoftwareIcon());
					reqConfigTask.execute();
				}	
				break;
			}
			
			case 250: {
				ba[5] = (byte)0xFA;
				ba[6] = (byte)0x00;
				AirConfig.sendREMOTE_MAN(enoceanID, ba);
				break;
			}
			
			// Identify: byte 6 carries helperInt, which is also the number of seconds the progress
			// dialog stays open. For example, 5 gives the bytes 0xAA 0x05 and a 5-second wait.
			case 170: {
				ba[5] = (byte)0xAA;
				ba[6] = (byte) helperInt;
				if (!learnActive) {
					setToLrn(170);
				} else {
					// Captured before the worker starts, so a later setHelperInt does not change
					// this wait.
					final int finalInt = helperInt;
					AirConfig.sendREMOTE_MAN(enoceanID, ba);
					SwingWorker<Void, Integer> identTask = new SwingWorker<Void, Integer>() {			 
						protected final Void doInBackground() throws Exception {
							firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.IdentDevice.Text"));
							firePropertyChange("indeterminate", null, true);							
							long starttime = System.currentTimeMillis();
							// Checks every 500 ms, so the dialog can close up to half a second
							// after finalInt seconds.
							while(starttime + (finalInt * 1000) > System.currentTimeMillis()) {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}						
							return null;
						}
					};				

					ProgressDialog<Void, Integer> p = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("TKO_Joy.IdentDevice.Title"), identTask, false);								
					p.setImage(ImageLoader.getSoftwareIcon());
					identTask.execute();
				}	
				break;
			}
			
			// This command ignores ba and learn mode. helperInt 0 to 3 calls queryStd, querySafe,
			// queryRSSI or queryTime with the bytes 0x24 and 0x02; any other value sends nothing.
			case 255: {
				switch (helperInt) {
					case 0: {
						RemoteManagement.queryStd((byte)0x24, (byte)0x02);
						break;
					}
					
					case 1: {
						RemoteManagement.querySafe((byte)0x24, (byte)0x02);
						break;
					}
					
					case 2: {
						RemoteManagement.queryRSSI((byte)0x24, (byte)0x02);
						break;
					}
					
					case 3: {
						RemoteManagement.queryTime((byte)0x24, (byte)0x02);
						break;
					}										
				}
				
				break;
			}
			
			default: {
				break;
			}
		}
	}	
	
	/**
	 * Stores one learned-sensor record reported by the unit. Data byte 12 is the slot index, and
	 * byte 13 is a settings byte whose bits are decoded per profile into sensor type, reversed
	 * operation and the destination-check flag at boolean index 0. Profile FF-FF-FF is the end
	 * marker of the list rather than a sensor, and it sets receivedConfigData. The bit layout is
	 * the inverse of the flags byte that sendConfigMessages writes for each sensor.
	 */
	public final void addLearnedSensorOTA(SensorMessage argMessage, String argProfile, long argEnOceanID) {
		lastReceiveTime = System.currentTimeMillis();		

		int settingsBlock = argMessage.getData()[13] & 0xFF;		
		
		boolean channel = Tools.testBit(settingsBlock, 2);
		int priority = argMessage.getData()[12] & 0xFF;
		
		// The end record is recognised in either letter case, and nothing is added for it.
		if (argProfile.equals("ff-ff-ff") || argProfile.equals("FF-FF-FF")) {
			receivedConfigData = true;
			
		} else {
			// Bit 0 gives the type, bit 7 reversed operation and bit 4 the destination check; bits
			// 3, 5 and 6 are read only for some profiles.
			boolean tempSensorType = Tools.testBit(settingsBlock, 0);								
			boolean tempReversed = Tools.testBit(settingsBlock, 7);
			boolean checkDestination = Tools.testBit(settingsBlock, 4);				
			
			// Upper-casing makes the comparisons, and the profile stored in the Sensor,
			// independent of the letter case received.
			String argProfile1 = argProfile.toUpperCase();
			
			// Rocker profiles. With bit 0 clear, bit 5 gives type 0 or 1; with bit 0 set, bits 5
			// and 6 give type 2, 3, 4 or 5.
			if (argProfile1.equals("F6-02-01") || argProfile1.equals("F6-02-02") || argProfile1.equals("F6-03-01") 
				|| argProfile1.equals("F6-03-02")) {
			
				Sensor s = new Sensor(argEnOceanID, argProfile1);
				
				s.addToBooleanArray(0, checkDestination);
				
				boolean tempChannel = Tools.testBit(settingsBlock, 5);
				boolean tempButton = Tools.testBit(settingsBlock, 6);
									
				if (!tempSensorType) {
					if (!tempChannel) {
						s.setSensorType(0);
					} else {
						s.setSensorType(1);
					}
				} else { 
					// With bit 0 set, bits 5 and 6 map as follows: 1,0 gives 3; 1,1 gives 2; 0,0
					// gives 5; 0,1 gives 4. For example, settings 0x61 has bits 0, 5 and 6 set and
					// gives type 2.
					if (tempChannel && !tempButton) {
						s.setSensorType(3);
					} else if (tempChannel && tempButton) {
						s.setSensorType(2);
					} else if (!tempChannel && !tempButton) {
						s.setSensorType(5);
					} else if (!tempChannel && tempButton) {
						s.setSensorType(4);
					}
				}
					
				// Reversed operation is set only when bit 7 is set; otherwise the Sensor keeps
				// whatever it was constructed with.
				if (tempReversed) {
					s.setReversedOperation(true);
				}
				
				if (channel == false) {				
					addLearnedSensor(priority,s);
				} else {				
					addLearnedSensor(priority,s);
				}			
				
			} else if (argProfile1.equals("F6-04-01")) {
				
				// For F6-04-01, bit 3 selects type 1, and otherwise the type is 0.
				boolean tempTypeB = Tools.testBit(settingsBlock, 3);
				Sensor s = new Sensor(argEnOceanID, argProfile1);
				s.addToBooleanArray(0, checkDestination);
				
				if (tempTypeB) {
					s.setSensorType(1);
				} else {
					s.setSensorType(0);
				}										
				
				if (tempReversed) {
					s.setReversedOperation(true);
				}
				
				if (channel == false) {				
					addLearnedSensor(priority,s);
				} else {				
					addLearnedSensor(priority,s);
				}			
				
			} else if (argProfile1.equals("F6-10-00")) {
				
				// F6-10-00 uses only the destination and reversed bits.
				Sensor s = new Sensor(argEnOceanID, argProfile1);
				s.addToBooleanArray(0, checkDestination);			
				
				if (tempReversed) {
					s.setReversedOperation(true);
				}
				
				if (channel == false) {				
					addLearnedSensor(priority,s);
				} else {				
					addLearnedSensor(priority,s);
				}		
				
			} else if (argProfile1.equals("D5-00-01")) {
				
				Sensor s = new Sensor(argEnOceanID, argProfile1);
				s.addToBooleanArray(0, checkDestination);
				
				// For D5-00-01, bit 0 gives type 1; otherwise the Sensor's own type stays.
				if (tempSensorType) {
					s.setSensorType(1);
				}
				
				if (tempReversed) {
					s.setReversedOperation(true);
				}
				
				if (channel == false) {				
					addLearnedSensor(priority,s);
				} else {				
					addLearnedSensor(priority,s);
				}			
				
			} else if (argProfile1.startsWith("A5-07")) {
				
				// For A5-07 profiles, bit 3 gives type 1.
				boolean tempOccType = Tools.testBit(settingsBlock, 3);
				Sensor s = new Sensor(argEnOceanID, argProfile1);					
				s.addToBooleanArray(0, checkDestination);
				
				if (tempOccType) {
					s.setSensorType(1);
				}
				
				if (tempReversed) {
					s.setReversedOperation(true);
				}
				
				if (channel == false) {				
					addLearnedSensor(priority,s);
				} else {				
					addLearnedSensor(priority,s);
				}												
				
			} else if (argProfile1.startsWith("A5-02") || argProfile1.startsWith("A5-04")
				       || argProfile1.startsWith("A5-08") || argProfile1.startsWith("A5-10")) {
				
				// For A5-02, A5-04, A5-08 and A5-10, bit 0 gives type 2, and bit 7 is not applied.
				boolean changeOver = Tools.testBit(settingsBlock, 0);
				
				Sensor s = new Sensor(argEnOceanID, argProfile1);
				s.addToBooleanArray(0, checkDestination);
				
				
				if (changeOver) {
					s.setSensorType(2);								
				}
				
				if (channel == false) {				
					addLearnedSensor(priority,s);
				} else {				
					addLearnedSensor(priority,s);
				}
				
			} else {
				// Any other profile is stored as it is, with no bits decoded.
				if (channel == false) {				
					addLearnedSensor(priority, new Sensor(argEnOceanID, argProfile1));
				} else {				
					addLearnedSensor(priority, new Sensor(argEnOceanID, argProfile1));
				}
			
			}
		}
		
		// Rebuilds the pane once the list is complete and shown. addLearnedSensor has already
		// rebuilt it after each insert while visible.
		if (receivedConfigData && isVisible) {			
			AirConfig.rebuildPane();
		}						
	}
	
	public final Vector<Sensor> getLearnedSensorVector() {
		return learnedDevices;
	}
	
	/**
	 * Places a sensor at its slot. A priority inside the list inserts there and shifts later
	 * entries up; a priority at or past the end appends. For example, with 3 entries, priority 1
	 * becomes index 1 and the old index-1 entry moves to 2, while priority 7 lands at index 3.
	 */
	private void addLearnedSensor(int priority, Sensor argSensor) {
		if (priority >= learnedDevices.size()) {
			learnedDevices.add(argSensor);
		} else {
			learnedDevices.add(priority, argSensor);
		}		
		
		if (isVisible) {
			AirConfig.rebuildPane();
		}
	}
	
	/**
	 * Takes the version, the three keys and optionally the sensor list from another device, which
	 * must be a TKO_Joy or the cast throws; the numbered parameters are not copied. With
	 * argCopySensors false the sensors are left alone. With argAddSensors true they are merged by
	 * ID; with it false, both devices share the source's Vector.
	 */
	public final void copyData(SmartDevice argSmartDevice, boolean argCopySensors, boolean argAddSensors) {
		TKO_Joy argRelay = (TKO_Joy) argSmartDevice;
		
		// A source version of 0 skips the check. A differing version asks the user first, and
		// answering No (option 1) returns before anything is copied.
		if (argRelay.version != 0 && this.version != argRelay.version) {
			int confirm = JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("VersionMismatch.Text"), language.getProperty("VersionMismatch.Titel"), JOptionPane.YES_NO_OPTION);
			
			if (confirm == 1) {
				return;
			}
		}
		this.version = argRelay.version;		
		this.key1 = argRelay.key1;
		this.key2 = argRelay.key2;
		this.key3 = argRelay.key3;
						
		if (argCopySensors) {
			if (argAddSensors) {
				// Merge step one removes every local sensor whose ID appears in the source. x
				// advances only when nothing was removed, so the entry shifted into place is
				// checked too.
				for (int i = 0; i < argRelay.learnedDevices.size(); i++) {
					for (int x = 0; x < this.learnedDevices.size();) {
						if (this.learnedDevices.get(x).getID() == argRelay.learnedDevices.get(i).getID()) {
							this.learnedDevices.remove(x);
						} else {
							x++;
						}
					}					
				}
				
				// Step two appends all source sensors at the end. For example, local [A, B] merged
				// with source [B, C] gives [A, B, C], with B now the source's instance.
				for (int i = 0; i < argRelay.learnedDevices.size(); i++) {			
					this.learnedDevices.add(argRelay.learnedDevices.get(i));					
				}
				
			} else {
				// Assigns the same Vector object, so later edits through either device affect
				// both.
				this.learnedDevices = argRelay.learnedDevices;
			}						
		}			
	}	
	
	/**
	 * Pushes the whole configuration. It merges the preset and saves an XML copy, then either runs
	 * setToLrn(255) first, fails with status 2, or, with learn mode active, sends from a
	 * background worker and waits for the unit's acknowledgments. The worker sends six parameter
	 * blocks, one teach-in record per learned sensor and an end record. argSkipSetToLRN true is
	 * for callers that have already tried teach-in, so a missing learn mode fails instead of
	 * starting another teach-in.
	 */
	public final void sendConfigMessages(boolean argSkipSetToLRN) {
		
		// A preset is merged on every call, retries included: its keys and version replace this
		// device's, and its sensors join this device's list by ID.
		if (DeviceVectors.tko_Joy_PRESET != null) {
			copyData(DeviceVectors.tko_Joy_PRESET, true, true);
		}
		
		// Passes the folder <project>/Joy and the file name 0x<hex ID>.xml to
		// XML_Preset.writeConfig before sending, whatever the result of the send.
		if (Settings.selectedProject != null) {
			XML_Preset.writeConfig(this, Settings.selectedProject + "/Joy", "0x" + getHexID() + ".xml");
		}	
	
						
		// Reset to 0 so callers see the run as pending until the worker or a failure sets 1 or 2.
		configurationStatus = 0;
		
		if (!learnActive && !argSkipSetToLRN) {				
			setToLrn(255);		
		} else if (!learnActive) {
			// Teach-in was already attempted without confirmation, so nothing is sent.
			configurationStatus = 2;
			
		} else {
			// The counters and the acknowledgment flag start fresh. addRMDeviceLearnedMessage and
			// setConfigReceived update them from outside while the worker runs.
			messagesSent = 0;
			confirmationsReceived = 0;
			configReceived = false;
			SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {			 
				protected final Void doInBackground() throws Exception                
				{
				
				//00-03 -> header
				//Function Messages
				byte[] cfgMSG1 = new byte[51];
				// Block sizes: 51 bytes for block 1, 31 for blocks 2 to 4, 54 for block 5 with the
				// three key bytes, and 19 for block 6. Byte 5 of each holds the block number that
				// setConfiguration switches on.
				byte[] cfgMSG2 = new byte[31];
				byte[] cfgMSG3 = new byte[31];
				byte[] cfgMSG4 = new byte[31];
				byte[] cfgMSG5 = new byte[54];
				byte[] cfgMSG6 = new byte[19];
				
				//Data Message
				byte[] lrnMSG = new byte[14];
												
				//Packet Type
				cfgMSG1[0] = (byte)2;
				//Data Length
				cfgMSG1[1] = (byte)0x24;
				//Optional Length
				cfgMSG1[2] = (byte)0x00;
				//Optional Length
				cfgMSG1[3] = (byte) 0x02;
				//Packet Type - > Remote Management App
				cfgMSG1[4] = (byte)0x01;				
				//Function Messages
				cfgMSG1[5] = (byte)0x01;				
				
				//Packet Type
				cfgMSG2[0] = (byte)2;
				//Data Length
				cfgMSG2[1] = (byte)0x24;
				//Optional Length
				cfgMSG2[2] = (byte)0x00;
				//Optional Length
				cfgMSG2[3] = (byte) 0x02;
				//Packet Type - > Remote Management App
				cfgMSG2[4] = (byte)0x01;				
				//Function Messages
				cfgMSG2[5] = (byte)0x02;
							
				
				//Packet Type
				cfgMSG3[0] = (byte)2;
				//Data Length
				cfgMSG3[1] = (byte)0x24;
				//Optional Length
				cfgMSG3[2] = (byte)0x00;
				//Optional Length
				cfgMSG3[3] = (byte) 0x02;
				//Packet Type - > Remote Management App
				cfgMSG3[4] = (byte)0x01;				
				//Function Messages
				cfgMSG3[5] = (byte)0x03;
				
				//Packet Type
				cfgMSG4[0] = (byte)2;
				//Data Length
				cfgMSG4[1] = (byte)0x24;
				//Optional Length
				cfgMSG4[2] = (byte)0x00;
				//Optional Length
				cfgMSG4[3] = (byte) 0x02;
				//Packet Type - > Remote Management App
				cfgMSG4[4] = (byte)0x01;				
				//Function Messages
				cfgMSG4[5] = (byte)0x04;
				
				//Packet Type
				cfgMSG5[0] = (byte)2;
				//Data Length
				cfgMSG5[1] = (byte)0x24;
				//Optional Length
				cfgMSG5[2] = (byte)0x00;
				//Optional Length
				cfgMSG5[3] = (byte) 0x02;
				//Packet Type - > Remote Management App
				cfgMSG5[4] = (byte)0x01;				
				//Function Messages
				cfgMSG5[5] = (byte)0x05;	
				
				//Packet Type
				cfgMSG6[0] = (byte)2;
				//Data Length
				cfgMSG6[1] = (byte)0x24;
				//Optional Length
				cfgMSG6[2] = (byte)0x00;
				//Optional Length
				cfgMSG6[3] = (byte) 0x02;
				//Packet Type - > Remote Management App
				cfgMSG6[4] = (byte)0x01;				
				//Function Messages
				cfgMSG6[5] = (byte)0x06;	
				
//							
//	Function Message 01			
//							
				cfgMSG1[6] = (byte)A2_type_6way_valve;
				// Single-byte fields are cast to byte, so values above 255 keep only their low 8
				// bits.
				cfgMSG1[7] = (byte)A3_language;
				
				byte[] bytes;			
				// Two-byte values: the tenths go into a big-endian 4-byte buffer, and its lower
				// two bytes are sent. For example, an offset of -1.5 becomes -15, sent as 0xFF
				// 0xF1. The int cast truncates, so 2.15 becomes 21.
				bytes = ByteBuffer.allocate(4).putInt((int) (A4_offset_internal_sensor * 10)).array();				
				cfgMSG1[8] = bytes[2];
				cfgMSG1[9] = bytes[3];				
				
				bytes = ByteBuffer.allocate(4).putInt((int) (A5_offset_external_sensor * 10)).array();
				cfgMSG1[10] = bytes[2];
				cfgMSG1[11] = bytes[3];
				
				cfgMSG1[12] = (byte)A6_unit_temperature;
				cfgMSG1[13] = (byte)A7_format_time;
				cfgMSG1[14] = (byte)A8_format_date; 
				cfgMSG1[15] = (byte)A9_number_of_fancoil_stages;				
				
				cfgMSG1[16] = (byte)A10_display_main_screen;
				cfgMSG1[17] = (byte)A11_footer_symbol_1;
				cfgMSG1[18] = (byte)A12_footer_symbol_2;
				cfgMSG1[19] = (byte)A13_footer_symbol_3;
				cfgMSG1[20] = (byte)A14_footer_symbol_4;
				cfgMSG1[21] = (byte)A15_footer_symbol_5;
				cfgMSG1[22] = (byte)A16_brightness_background_illumniation_lcd;
				cfgMSG1[23] = (byte)A17_brightness_ring;
				cfgMSG1[24] = (byte)A18_input1;
				cfgMSG1[25] = (byte)A19_input2;		
				
				bytes = ByteBuffer.allocate(4).putInt((int) (A20_setpoint_after_reset * 10)).array();
				cfgMSG1[26] = bytes[2];
				cfgMSG1[27] = bytes[3];							
				
				// Single-byte tenths: 3.0 goes out as 30 and 0.5 as 5. Values from 0 to 25.5
				// survive unchanged through setConfiguration, which reads the byte unsigned.
				cfgMSG1[28] = (byte) (int) (A21_adjustment_range_setpoint * 10);
				cfgMSG1[29] = (byte) (int) (A22_sepoint_step_range * 10);
				cfgMSG1[30] = (byte) (int) (A23_deadband_comfort * 10);
				cfgMSG1[31] = (byte) (int) (A24_deadband_eco * 10);
				cfgMSG1[32] = (byte) (int) (A25_setpoint_adjustment_occ * 10);
				
				// Frost and heat protection are two-byte tenths: 7.0 is 0x00 0x46, and 35.0 is
				// 350, sent as 0x01 0x5E.
				bytes = ByteBuffer.allocate(4).putInt((int) (A26_frost_protection * 10)).array();
				cfgMSG1[33] = bytes[2];
				cfgMSG1[34] = bytes[3];
				
				bytes = ByteBuffer.allocate(4).putInt((int) (A27_heat_protection * 10)).array();
				cfgMSG1[35] = bytes[2];
				cfgMSG1[36] = bytes[3];
				
				cfgMSG1[37] = (byte) (int) (A28_controller_hysteresis * 10);
				cfgMSG1[38] = (byte) A29_controller_mode_after_reset;
				
				
				// Fan thresholds: 1.5 gives 15 and 3.0 gives 30.
				cfgMSG1[39] = (byte) (int) (A30_threshold_stage1_on * 10);
				cfgMSG1[40] = (byte) (int) (A31_threshold_stage2_on * 10);
				cfgMSG1[41] = (byte) (int) (A32_threshold_stage3_on * 10);
							
				cfgMSG1[42] = (byte) A33_valve_protection_release;
				cfgMSG1[43] = (byte) A97_daylight_savings; 
				cfgMSG1[44] = (byte) A98_fancoil_assignment;
				cfgMSG1[45] = (byte) A99_max_load_heating;
				cfgMSG1[46] = (byte) A100_max_load_cooling;				
				
				cfgMSG1[47] = (byte) (int) (A102_proportional_band_xp_heating * 10);				

				// Integer reset times use the same two-byte layout without scaling; for example,
				// 30 is 0x00 0x1E.
				bytes = ByteBuffer.allocate(4).putInt(A103_reset_time_tn_heating).array();
				cfgMSG1[48] = bytes[2];
				cfgMSG1[49] = bytes[3];							

				cfgMSG1[50] = (byte) A104_min_manipulating_variable_heating;				
				
				
//							
//	Function Message 02			
//
				
				cfgMSG2[6] = (byte)A34_timechannel_1_weekdays;
				
				// Block 2 period layout: start and end bytes, a two-byte setpoint in tenths, fan
				// stage and eco mode, repeating every six bytes from byte 7.
				cfgMSG2[7] = (byte)A35_timechannel_1_start_hour_p1;
				cfgMSG2[8] = (byte)A36_timechannel_1_end_hour_p1;

				// The default setpoint 21.0 goes out as 210, bytes 0x00 0xD2.
				bytes = ByteBuffer.allocate(4).putInt((int) (A37_timechannel_1_setpoint_p1 * 10)).array();
				cfgMSG2[9] = bytes[2];
				cfgMSG2[10] = bytes[3];									
				
				cfgMSG2[11] = (byte)A38_timechannel_1_fancoil_stage_p1;
				cfgMSG2[12] = (byte)A39_timechannel_1_eco_mode_p1;
				
				cfgMSG2[13] = (byte)A40_timechannel_1_start_hour_p2;
				cfgMSG2[14] = (byte)A41_timechannel_1_end_hour_p2;	
				

				bytes = ByteBuffer.allocate(4).putInt((int) (A42_timechannel_1_setpoint_p2 * 10)).array();
				cfgMSG2[15] = bytes[2];
				cfgMSG2[16] = bytes[3];				
				
				cfgMSG2[17] = (byte)A43_timechannel_1_fancoil_stage_p2;
				cfgMSG2[18] = (byte)A44_timechannel_1_eco_mode_p2;
				
				cfgMSG2[19] = (byte)A45_timechannel_1_start_hour_p3;
				cfgMSG2[20] = (byte)A46_timechannel_1_end_hour_p3;	
				

				bytes = ByteBuffer.allocate(4).putInt((int) (A47_timechannel_1_setpoint_p3 * 10)).array();
				cfgMSG2[21] = bytes[2];
				cfgMSG2[22] = bytes[3];				
				
				cfgMSG2[23] = (byte)A48_timechannel_1_fancoil_stage_p3;
				cfgMSG2[24] = (byte)A49_timechannel_1_eco_mode_p3;
				
				cfgMSG2[25] = (byte)A50_timechannel_1_start_hour_p4;
				cfgMSG2[26] = (byte)A51_timechannel_1_end_hour_p4;	
				

				bytes = ByteBuffer.allocate(4).putInt((int) (A52_timechannel_1_setpoint_p4 * 10)).array();
				cfgMSG2[27] = bytes[2];
				cfgMSG2[28] = bytes[3];				
				
				cfgMSG2[29] = (byte)A53_timechannel_1_fancoil_stage_p4;
				cfgMSG2[30] = (byte)A54_timechannel_1_eco_mode_p4;
							
//							
//	Function Message 03			
//
				
				cfgMSG3[6] = (byte)A55_timechannel_2_weekdays;
				
				// Block 3 uses the same offsets for time channel 2.
				cfgMSG3[7] = (byte)A56_timechannel_2_start_hour_p1;
				cfgMSG3[8] = (byte)A57_timechannel_2_end_hour_p1;

				bytes = ByteBuffer.allocate(4).putInt((int) (A58_timechannel_2_setpoint_p1 * 10)).array();
				cfgMSG3[9] = bytes[2];
				cfgMSG3[10] = bytes[3];									
				
				cfgMSG3[11] = (byte)A59_timechannel_2_fancoil_stage_p1;
				cfgMSG3[12] = (byte)A60_timechannel_2_eco_mode_p1;
				
				cfgMSG3[13] = (byte)A61_timechannel_2_start_hour_p2;
				cfgMSG3[14] = (byte)A62_timechannel_2_end_hour_p2;	
				

				bytes = ByteBuffer.allocate(4).putInt((int) (A63_timechannel_2_setpoint_p2 * 10)).array();
				cfgMSG3[15] = bytes[2];
				cfgMSG3[16] = bytes[3];				
				
				cfgMSG3[17] = (byte)A64_timechannel_2_fancoil_stage_p2;
				cfgMSG3[18] = (byte)A65_timechannel_2_eco_mode_p2;
				
				cfgMSG3[19] = (byte)A66_timechannel_2_start_hour_p3;
				cfgMSG3[20] = (byte)A67_timechannel_2_end_hour_p3;	
				

				bytes = ByteBuffer.allocate(4).putInt((int) (A68_timechannel_2_setpoint_p3 * 10)).array();
				cfgMSG3[21] = bytes[2];
				cfgMSG3[22] = bytes[3];				
				
				cfgMSG3[23] = (byte)A69_timechannel_2_fancoil_stage_p3;
				cfgMSG3[24] = (byte)A70_timechannel_2_eco_mode_p3;
				
				cfgMSG3[25] = (byte)A71_timechannel_2_start_hour_p4;
				cfgMSG3[26] = (byte)A72_timechannel_2_end_hour_p4;	
				

				bytes = ByteBuffer.allocate(4).putInt((int) (A73_timechannel_2_setpoint_p4 * 10)).array();
				cfgMSG3[27] = bytes[2];
				cfgMSG3[28] = bytes[3];				
				
				cfgMSG3[29] = (byte)A74_timechannel_2_fancoil_stage_p4;
				cfgMSG3[30] = (byte)A75_timechannel_2_eco_mode_p4;
							
//							
//	Function Message 04			
//

				cfgMSG4[6] = (byte)A76_timechannel_3_weekdays;
				
				// Block 4 uses the same offsets for time channel 3.
				cfgMSG4[7] = (byte)A77_timechannel_3_start_hour_p1;
				cfgMSG4[8] = (byte)A78_timechannel_3_end_hour_p1;

				bytes = ByteBuffer.allocate(4).putInt((int) (A79_timechannel_3_setpoint_p1 * 10)).array();
				cfgMSG4[9] = bytes[2];
				cfgMSG4[10] = bytes[3];									
				
				cfgMSG4[11] = (byte)A80_timechannel_3_fancoil_stage_p1;
				cfgMSG4[12] = (byte)A81_timechannel_3_eco_mode_p1;
				
				cfgMSG4[13] = (byte)A82_timechannel_3_start_hour_p2;
				cfgMSG4[14] = (byte)A83_timechannel_3_end_hour_p2;	
				

				bytes = ByteBuffer.allocate(4).putInt((int) (A84_timechannel_3_setpoint_p2 * 10)).array();
				cfgMSG4[15] = bytes[2];
				cfgMSG4[16] = bytes[3];				
				
				cfgMSG4[17] = (byte)A85_timechannel_3_fancoil_stage_p2;
				cfgMSG4[18] = (byte)A86_timechannel_3_eco_mode_p2;
				
				cfgMSG4[19] = (byte)A87_timechannel_3_start_hour_p3;
				cfgMSG4[20] = (byte)A88_timechannel_3_end_hour_p3;	
				

				bytes = ByteBuffer.allocate(4).putInt((int) (A89_timechannel_3_setpoint_p3 * 10)).array();
				cfgMSG4[21] = bytes[2];
				cfgMSG4[22] = bytes[3];				
				
				cfgMSG4[23] = (byte)A90_timechannel_3_fancoil_stage_p3;
				cfgMSG4[24] = (byte)A91_timechannel_3_eco_mode_p3;
				
				cfgMSG4[25] = (byte)A92_timechannel_3_start_hour_p4;
				cfgMSG4[26] = (byte)A93_timechannel_3_end_hour_p4;	
				

				bytes = ByteBuffer.allocate(4).putInt((int) (A94_timechannel_3_setpoint_p4 * 10)).array();
				cfgMSG4[27] = bytes[2];
				cfgMSG4[28] = bytes[3];				
				
				cfgMSG4[29] = (byte)A95_timechannel_3_fancoil_stage_p4;
				cfgMSG4[30] = (byte)A96_timechannel_3_eco_mode_p4;							
				
//							
//	Function Message 05			
//

				cfgMSG5[6] = (byte)A105_max_manipulating_variable_heating;
				
				cfgMSG5[7] = (byte)A106_mode_selection_manipulation_var;
				cfgMSG5[8] = (byte)A107_pwm_cycle_time;

				cfgMSG5[9] = (byte)A108_heating_controller_type;
				cfgMSG5[10] = (byte)A109_cooling_controller_type;									
				
				cfgMSG5[11] = (byte)A110_steps_fancoil_control;
				cfgMSG5[12] = (byte)A111_fancoil_min;				
				
				cfgMSG5[13] = (byte)A112_fancoil_max;
				cfgMSG5[14] = (byte)A113_startup_time_fancoil;
				
				cfgMSG5[15] = (byte)A114_display_setpoint_adjustment;
				cfgMSG5[16] = (byte)A115_special_function_on_off;
				cfgMSG5[17] = (byte)A116_special_function_left_up;				
				
				cfgMSG5[18] = (byte)A118_special_function_right_up;
				cfgMSG5[19] = (byte)A119_special_function_left_center;
				cfgMSG5[20] = (byte)A120_special_function_right_center;
				
				cfgMSG5[21] = (byte)A121_special_function_left_down;	
				cfgMSG5[22] = (byte)A123_special_function_right_down;
				
				cfgMSG5[23] = (byte)A124_lock_parameter_mode;
				// Tenths in one byte, as in block 1.
				cfgMSG5[24] = (byte) (int) (A125_proportional_band_xp_cooling * 10);	

				// Unscaled two-byte integer, as with A103 in block 1.
				bytes = ByteBuffer.allocate(4).putInt(A126_reset_time_tn_cooling).array();
				cfgMSG5[25] = bytes[2];
				cfgMSG5[26] = bytes[3];				
				
				cfgMSG5[27] = (byte)A127_min_manipulating_variable_cooling;
				cfgMSG5[28] = (byte)A128_max_manipulating_variable_cooling;									
				
				cfgMSG5[29] = (byte)A129_fan_start_manipulated_var;
				cfgMSG5[30] = (byte)A130_device_state_after_power_on;				
				
				cfgMSG5[31] = (byte)A131_device_values_after_power_on;
				cfgMSG5[32] = (byte)A132_effective_direction_relay_heating;
				
				cfgMSG5[33] = (byte)A133_effective_direction_relay_cooling;
				cfgMSG5[34] = (byte)A134_key_fan_stage_auto;	
				
				cfgMSG5[35] = (byte)A135_setpoint_offset_after_occ_change;
				cfgMSG5[36] = (byte)A136_occ_eco_override;				
				
				// Signed tenths, read back with the same high-byte test in setConfiguration.
				bytes = ByteBuffer.allocate(4).putInt((int) (A139_sab_offset * 10)).array();
				cfgMSG5[37] = bytes[2];
				cfgMSG5[38] = bytes[3];
								
				cfgMSG5[39] = (byte)A146_min_runtime_controller_out;
				
				// Sent as stored; setConfiguration clamps the value it reads back to 180..600.
				bytes = ByteBuffer.allocate(4).putInt(A147_delay_time_controller_mode_change).array();
				cfgMSG5[40] = bytes[2];
				cfgMSG5[41] = bytes[3];	
				
				cfgMSG5[42] = (byte)A148_effective_direction_analog_out_heating;
				cfgMSG5[43] = (byte)A149_effective_direction_analog_out_cooling;
				
				cfgMSG5[44] = (byte)A152_heating_100_gen6wayvalve;
				cfgMSG5[45] = (byte)A153_heating_0_gen6wayvalve;
				cfgMSG5[46] = (byte)A154_cooling_100_gen6wayvalve;
				cfgMSG5[47] = (byte)A155_cooling_0_gen6wayvalve;
				
				cfgMSG5[48] = (byte)A156_fade_in_controller_mode;
				
				bytes = ByteBuffer.allocate(4).putInt(A157_fan_followup_time).array();
				cfgMSG5[49] = bytes[2];
				cfgMSG5[50] = bytes[3];		
				
				// Keys are appended in the order key3, key2, key1, and only the low byte of each
				// is sent.
				cfgMSG5[51] = (byte)key3;
				cfgMSG5[52] = (byte)key2;
				cfgMSG5[53] = (byte)key1;				
							
//							
//	Function Message 06			
//
				
				bytes = ByteBuffer.allocate(4).putInt((int) (A161_aux_out_temp_limit * 10)).array();
				// Block 6: 122.0 becomes 1220, sent as 0x04 0xC4; bytes 17 and 18 stay 0.
				cfgMSG6[6] = bytes[2];
				cfgMSG6[7] = bytes[3];								
				
				bytes = ByteBuffer.allocate(4).putInt((int) (A162_aux_diff_set * 10)).array();
				cfgMSG6[8] = bytes[2];
				cfgMSG6[9] = bytes[3];							

				cfgMSG6[10] = (byte) A163_aux_time;
				cfgMSG6[11] = (byte) A164_heat_pump_fan_stage2_diff;
				cfgMSG6[12] = (byte) A165_heat_pump_fan_stage1_runtime;
				cfgMSG6[13] = (byte) A166_heat_pump_type;		
				
				// Equipment and the two setpoint limits have no address number and are sent only
				// here.
				cfgMSG6[14] = (byte) equipment;
				cfgMSG6[15] = (byte) min_sp_cooling;
				cfgMSG6[16] = (byte) max_sp_heating;	

//	SENDING ALL MSGS				
										
				firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Config1"));
				// Progress counts 1 to 6 for the blocks, then 7 plus the list index for each
				// sensor, against the dialog maximum of 6 plus the list size.
				firePropertyChange("progress", null, 1);
				AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG1);
				try {
					// A one-second pause follows each block; block 6 gets three seconds before the
					// sensor records start.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
				firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Config2"));
				firePropertyChange("progress", null, 2);		
				AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG2);
				
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}		
				
				firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Config3"));
				firePropertyChange("progress", null, 3);				
				AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG3);
				
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}	
				
				firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Config4"));
				firePropertyChange("progress", null, 4);		
				AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG4);
				
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}		
			
				firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Config5"));
				firePropertyChange("progress", null, 5);		
				AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG5);
				
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}		
			
				firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Config6"));
				firePropertyChange("progress", null, 6);		
				AirConfig.sendREMOTE_MAN(enoceanID, cfgMSG6);
				
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
				}
						
				// Teach-in record header: byte 4 is 0x03 instead of 0x01. Bytes 5 to 7 hold the
				// profile, 8 to 11 the sensor ID, 12 the slot and 13 the flags.
				lrnMSG[0] = (byte)2;
				//DataLength
				lrnMSG[1] = (byte)0x24;
				//Optional Length
				lrnMSG[2] = (byte)0x00;
				//Optional Length
				lrnMSG[3] = (byte) 0x02;
				//Packet Type - > Remote Management App
				lrnMSG[4] = (byte)0x03;	
				int tempInt;
				boolean send;
								
				// One record per learned sensor, in list order, so the slot byte equals the list
				// index.
				for (int i = 0; i < learnedDevices.size(); i++) {
					send = true;
					tempInt = Tools.clearBit(0, 2);
					
					// Entries whose profile is the bare text 4BS are not sent and not counted, but
					// they still advance the progress bar.
					if (learnedDevices.get(i).getProfile().equals("4BS")) {
						send = false;
					} else {
						// Bit 4 mirrors the destination-check flag stored at index 0 when the
						// record arrived.
						if (learnedDevices.get(i).getFromBooleanArray(0)) {
							tempInt = Tools.setBit(tempInt, 4);
						}												
						
						// Rocker types map back to bits 0, 5 and 6, the inverse of
						// addLearnedSensorOTA: type 1 sets bit 5; 2 sets bits 0, 5 and 6; 3 sets
						// bits 0 and 5; 4 sets bits 0 and 6; 5 sets bit 0; type 0 sets none. For
						// example, type 3 gives 0x21.
						if (learnedDevices.get(i).getProfile().startsWith("F6-02") || learnedDevices.get(i).getProfile().startsWith("F6-03")) {								
							switch(learnedDevices.get(i).getSensorType()) {
								case 1: {
									tempInt = Tools.setBit(tempInt, 5);
									break;
								}
								
								case 2: {
									tempInt = Tools.setBit(tempInt, 0);
									tempInt = Tools.setBit(tempInt, 5);
									tempInt = Tools.setBit(tempInt, 6);									
									break;
								}
								
								case 3: {
									tempInt = Tools.setBit(tempInt, 0);
									tempInt = Tools.setBit(tempInt, 5);
									break;
								}
								
								case 4: {
									tempInt = Tools.setBit(tempInt, 0);
									tempInt = Tools.setBit(tempInt, 6);
									break;
								}
								
								case 5: {
									tempInt = Tools.setBit(tempInt, 0);
									tempInt = Tools.clearBit(tempInt, 5);
									break;
								}
							}
											
						} else if (learnedDevices.get(i).getProfile().startsWith("D5-00")) {
							// D5-00 type 1 sets bit 0.
							switch(learnedDevices.get(i).getSensorType()) {
								case 1: {
									tempInt = Tools.setBit(tempInt, 0);
									break;
								}																										
							}
							
						} else if (learnedDevices.get(i).getProfile().startsWith("F6-04")) {
							// F6-04 profiles carry their type in bit 3, as do A5-07 profiles
							// below.
							switch(learnedDevices.get(i).getSensorType()) {								
								case 0: {
									tempInt = Tools.clearBit(tempInt, 3);
									break;
								}
								
								case 1: {
									tempInt = Tools.setBit(tempInt, 3);
									break;
								}						
							}
							
						} else if (learnedDevices.get(i).getProfile().startsWith("A5-07")) {
							switch(learnedDevices.get(i).getSensorType()) {
								case 0: {
									tempInt = Tools.clearBit(tempInt, 3);
									break;
								}
								
								case 1: {
									tempInt = Tools.setBit(tempInt, 3);
									break;
								}
							}									
							
						} else if (learnedDevices.get(i).getProfile().startsWith("A5-02") || learnedDevices.get(i).getProfile().startsWith("A5-04") 
							|| learnedDevices.get(i).getProfile().startsWith("A5-08") || learnedDevices.get(i).getProfile().startsWith("A5-10")) {														
							
							// For A5-02, A5-04, A5-08 and A5-10, type 2 sets bit 0, as decoded on
							// receipt, and type 1 sets bit 1.
							switch(learnedDevices.get(i).getSensorType()) {
								case 1: {
									tempInt = Tools.setBit(tempInt, 1);
									break;
								}
								
								case 2: {
									tempInt = Tools.setBit(tempInt, 0);
									break;
								}														
							}
						}
						
						// The profile text "XX-YY-ZZ" is cut at fixed positions and parsed as hex;
						// for example, "A5-02-05" gives 0xA5, 0x02, 0x05. A profile without this
						// shape throws out of the worker.
						lrnMSG[5] = (byte)Integer.parseInt(learnedDevices.get(i).getProfile().substring(0, 2), 16);		
						lrnMSG[6] = (byte)Integer.parseInt(learnedDevices.get(i).getProfile().substring(3, 5), 16);			
						lrnMSG[7] = (byte)Integer.parseInt(learnedDevices.get(i).getProfile().substring(6), 16);
					}				
					
					// Reversed operation sets bit 7, and a heartbeat sets bit 4, the same bit as
					// the destination check.
					if (learnedDevices.get(i).isReversedOperation()) {
						tempInt = Tools.setBit(tempInt, 7);
					}
					
					if (learnedDevices.get(i).isHeartBeat()) {
						tempInt = Tools.setBit(tempInt, 4);
					}
					
					
					if (send) {
						// The ID goes into an 8-byte big-endian buffer and its low four bytes are
						// sent; for example, 0x0181ABCD gives 01 81 AB CD.
						byte[] sensorID = ByteBuffer.allocate(8).putLong(learnedDevices.get(i).getID()).array();					
										
						lrnMSG[8] = sensorID[4];
						lrnMSG[9] = sensorID[5];
						lrnMSG[10] = sensorID[6];
						lrnMSG[11] = sensorID[7];										
						lrnMSG[12] = (byte) i;						
						lrnMSG[13] = (byte) tempInt;
						firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Sensor") + learnedDevices.get(i).getID());
						firePropertyChange("progress", null, 7 + i);
						// Counted before sending, so the acknowledgment check below compares
						// against every record actually sent.
						messagesSent++;
						AirConfig.sendREMOTE_MAN(enoceanID, lrnMSG);
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Skipping") + learnedDevices.get(i).getID());
						firePropertyChange("progress", null, 7 + i);
					}
				}
				
				// End record: ID bytes FF FF FF FF, with slot and flags set to 0.
				lrnMSG[0] = (byte)2;
				//DataLength
				lrnMSG[1] = (byte)0x24;
				//Optional Length
				lrnMSG[2] = (byte)0x00;
				//Optional Length
				lrnMSG[3] = (byte) 0x02;
				//Packet Type - > Remote Management App
				lrnMSG[4] = (byte)0x03;			
				lrnMSG[8] = (byte)0xFF;
				lrnMSG[9] = (byte)0xFF;
				lrnMSG[10] = (byte)0xFF;
				lrnMSG[11] = (byte)0xFF;										
				lrnMSG[12] = (byte) 0x00;						
				lrnMSG[13] = (byte) 0x00;
				AirConfig.sendREMOTE_MAN(enoceanID, lrnMSG);						
				
				// Success needs the unit's configuration acknowledgment and at least as many
				// record acknowledgments as records sent. Control command 0 then closes the
				// session, and the status becomes 1.
				if (configReceived && (messagesSent - confirmationsReceived <= 0)) {
					firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Finishing"));
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					sendConfigurationControlMessage(0);
					firePropertyChange("state", null, SwingWorker.StateValue.DONE);
					configurationStatus = 1;
					return null;
				}
				
				// Otherwise waits up to 3 more seconds, adding a dot to the text each second, and
				// stops early once both conditions hold.
				String message = language.getProperty("TKO_Joy.SendConfig.Waiting");
				int secondsWaited = 0;
				while ((!configReceived || (messagesSent - confirmationsReceived > 0)) && secondsWaited < 3) {
					message += ".";
					firePropertyChange("progressInfo", null, message);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					secondsWaited++;
				}
				
				// The same success test is repeated after the wait.
				if (configReceived && (messagesSent - confirmationsReceived <= 0)) {
					firePropertyChange("progressInfo", null, language.getProperty("TKO_Joy.SendConfig.Finishing"));
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					sendConfigurationControlMessage(0);
					firePropertyChange("state", null, SwingWorker.StateValue.DONE);
					configurationStatus = 1;
					return null;						
				} else {
					// Failure closes the dialog first. Outside a bulk run the user may retry,
					// which calls this method again with argSkipSetToLRN true, so it resends only
					// while learn mode is still active.
					firePropertyChange("state", null, SwingWorker.StateValue.DONE);
					if (!inBulkConfig && JOptionPane.showConfirmDialog(AirConfig.getFrame(), language.getProperty("TKO_Joy.SendConfig.Error_Text"), language.getProperty("TKO_Joy.SendConfig.Error_Title"), JOptionPane.YES_NO_OPTION) == 0) {
						sendConfigMessages(true);
					} else {
						configurationStatus = 2;
					}
				}									
				return null;						
				}
			};
			
			ProgressDialog<Void, Integer> p = new ProgressDialog<Void, Integer>(Window.getWindows()[0], language.getProperty("TKO_Joy.SendConfig.Title"), task, false); 
			p.setMax(6 + learnedDevices.size());
			p.setImage(ImageLoader.getSoftwareIcon());
			task.execute();	
		}		
	}
	
	/**
	 * Marks the entry for one second and repaints the list. Any running timer is replaced, so
	 * repeated calls restart the full second.
	 */
	public final void highlightSensor() {
		highlighted = true;
		
		Device_ScrollPane.repaintList();
		
		if (timer != null) timer.stop();
		timer = new Timer(1000, this);
		timer.start();		
	}
	
	public final boolean isHighLighted() {
		return highlighted;
	}
	
	/**
	 * Only the current highlight timer clears the mark; events from older, stopped timers fail the
	 * source check.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(timer)) {
			highlighted = false;
			Device_ScrollPane.repaintList();
			timer.stop();
			
		} 
	}
	
	/**
	 * Must be set before calling sendConfigurationControlMessage with 170 or 255, and the value
	 * persists for later calls.
	 */
	public final void setHelperInt(int argInt) {
		helperInt = argInt;
	}
	
	public final String getVersionStr() {
		return versionStr;
	}

	/**
	 * Called when the unit acknowledges the configuration; the worker in sendConfigMessages reads
	 * the flag.
	 */
	public final void setConfigReceived() {
		configReceived = true;
	}
	
	/**
	 * Counts one acknowledged teach-in record against messagesSent.
	 */
	public final void addRMDeviceLearnedMessage() {
		confirmationsReceived++;
	}
	
	public final int getConfigurationStatus() {
		return configurationStatus;
	}
	
	public final void setInBulkConfig(boolean inBulkConfig) {
		this.inBulkConfig = inBulkConfig;		
	}
	
	public final int getDeviceType() {
		return 0x19C;
	}
	
	public final void setIDChangeOK(boolean argSuccess) {
		
	}
	
	public final boolean isSkipAutoRead() {
		return skipAutoRead;
	}
	
	public final void setSkipAutoRead(boolean argSkipAutoRead) {
		skipAutoRead = true;
	}
	
	public final int getManufacturerID() {
		return 2;
	}
	
	/**
	 * Controls whether incoming data and added sensors trigger AirConfig.rebuildPane.
	 */
	public final void setVisible(boolean argIsVisible) {
		isVisible = argIsVisible;
	}
	
	public final int getMaxSupportedSensors() {
		return maxSupportedSensors;
	}
	
	public final String getInputProfile() {
		return "D2-11-10";
	}

	public final int getGUI_ID() {
		return 15;
	}
	
	public final boolean isLocked() {
		return locked;
	}
	
	public final boolean isBulkMaster() {
		return isBulkMaster;
	}
	
	public final void setBulkMaster(boolean argBulkMaster) {
		isBulkMaster = argBulkMaster;
	}
	
	/**
	 * Turning presets off also clears DeviceVectors.tko_Joy_PRESET, so later sendConfigMessages
	 * runs no longer merge it.
	 */
	public final void setPresetActive(boolean argPreset) {
		isPresetActive = argPreset;
		if (!argPreset) DeviceVectors.tko_Joy_PRESET = null;
	}
	
	public final boolean isPresetActive() {
		return isPresetActive;
	}	
	
	/**
	 * Reads a parameter by its address number as a double, with int fields widened. The A30
	 * threshold answers to 1030. An unknown address prints a message and returns 0, which a caller
	 * cannot tell apart from a stored 0.
	 */
	public final double getAdressValue(int address) {
		switch (address) {
			case 2: return A2_type_6way_valve;			
			case 3: return A3_language;
			case 4: return A4_offset_internal_sensor;
			case 5: return A5_offset_external_sensor;
			case 6: return A6_unit_temperature;
			case 7: return A7_format_time;
			case 8: return A8_format_date;
			case 9: return A9_number_of_fancoil_stages;
			case 10: return A10_display_main_screen;
			case 11: return A11_footer_symbol_1;
			case 12: return A12_footer_symbol_2;
			case 13: return A13_footer_symbol_3;
			case 14: return A14_footer_symbol_4;
			case 15: return A15_footer_symbol_5;
			case 16: return A16_brightness_background_illumniation_lcd;
			case 17: return A17_brightness_ring;
			case 18: return A18_input1;
			case 19: return A19_input2;
			case 20: return A20_setpoint_after_reset;
			case 21: return A21_adjustment_range_setpoint;
			case 22: return A22_sepoint_step_range;
			case 23: return A23_deadband_comfort;
			case 24: return A24_deadband_eco;
			case 25: return A25_setpoint_adjustment_occ;
			case 26: return A26_frost_protection;
			case 27: return A27_heat_protection;
			case 135: return A135_setpoint_offset_after_occ_change;
			case 28: return A28_controller_hysteresis;
			case 29: return A29_controller_mode_after_reset;
			// Internal address 1030 stands for A30, matching its XML element name.
			case 1030: return A30_threshold_stage1_on;
			case 31: return A31_threshold_stage2_on;
			case 32: return A32_threshold_stage3_on;
			case 33: return A33_valve_protection_release;
				
			case 34: return A34_timechannel_1_weekdays;
			case 35: return A35_timechannel_1_start_hour_p1;
			case 36: return A36_timechannel_1_end_hour_p1;
			case 37: return A37_timechannel_1_setpoint_p1;
			case 38: return A38_timechannel_1_fancoil_stage_p1;
			case 39: return A39_timechannel_1_eco_mode_p1;
			case 40: return A40_timechannel_1_start_hour_p2;
			case 41: return A41_timechannel_1_end_hour_p2;
			case 42: return A42_timechannel_1_setpoint_p2;
			case 43: return A43_timechannel_1_fancoil_stage_p2;
			case 44: return A44_timechannel_1_eco_mode_p2;
			case 45: return A45_timechannel_1_start_hour_p3;
			case 46: return A46_timechannel_1_end_hour_p3;
			case 47: return A47_timechannel_1_setpoint_p3;
			case 48: return A48_timechannel_1_fancoil_stage_p3;
			case 49: return A49_timechannel_1_eco_mode_p3;
			case 50: return A50_timechannel_1_start_hour_p4;
			case 51: return A51_timechannel_1_end_hour_p4;
			case 52: return A52_timechannel_1_setpoint_p4;
			case 53: return A53_timechannel_1_fancoil_stage_p4;
			case 54: return A54_timechannel_1_eco_mode_p4;
			
			case 55: return A55_timechannel_2_weekdays;
			case 56: return A56_timechannel_2_start_hour_p1;
			case 57: return A57_timechannel_2_end_hour_p1;
			case 58: return A58_timechannel_2_setpoint_p1;
			case 59: return A59_timechannel_2_fancoil_stage_p1;
			case 60: return A60_timechannel_2_eco_mode_p1;
			case 61: return A61_timechannel_2_start_hour_p2;
			case 62: return A62_timechannel_2_end_hour_p2;
			case 63: return A63_timechannel_2_setpoint_p2;
			case 64: return A64_timechannel_2_fancoil_stage_p2;
			case 65: return A65_timechannel_2_eco_mode_p2;
			case 66: return A66_timechannel_2_start_hour_p3;
			case 67: return A67_timechannel_2_end_hour_p3;
			case 68: return A68_timechannel_2_setpoint_p3;
			case 69: return A69_timechannel_2_fancoil_stage_p3;
			case 70: return A70_timechannel_2_eco_mode_p3;
			case 71: return A71_timechannel_2_start_hour_p4;
			case 72: return A72_timechannel_2_end_hour_p4;
			case 73: return A73_timechannel_2_setpoint_p4;
			case 74: return A74_timechannel_2_fancoil_stage_p4;
			case 75: return A75_timechannel_2_eco_mode_p4;
			
			case 76: return A76_timechannel_3_weekdays;
			case 77: return A77_timechannel_3_start_hour_p1;
			case 78: return A78_timechannel_3_end_hour_p1;
			case 79: return A79_timechannel_3_setpoint_p1;
			case 80: return A80_timechannel_3_fancoil_stage_p1;
			case 81: return A81_timechannel_3_eco_mode_p1;
			case 82: return A82_timechannel_3_start_hour_p2;
			case 83: return A83_timechannel_3_end_hour_p2;
			case 84: return A84_timechannel_3_setpoint_p2;
			case 85: return A85_timechannel_3_fancoil_stage_p2;
			case 86: return A86_timechannel_3_eco_mode_p2;
			case 87: return A87_timechannel_3_start_hour_p3;
			case 88: return A88_timechannel_3_end_hour_p3;
			case 89: return A89_timechannel_3_setpoint_p3;
			case 90: return A90_timechannel_3_fancoil_stage_p3;
			case 91: return A91_timechannel_3_eco_mode_p3;
			case 92: return A92_timechannel_3_start_hour_p4;
			case 93: return A93_timechannel_3_end_hour_p4;
			case 94: return A94_timechannel_3_setpoint_p4;
			case 95: return A95_timechannel_3_fancoil_stage_p4;
			case 96: return A96_timechannel_3_eco_mode_p4;
			
			case 97: return A97_daylight_savings;
			case 98: return A98_fancoil_assignment;
			case 99: return A99_max_load_heating;
			case 100: return A100_max_load_cooling;			
			case 102: return A102_proportional_band_xp_heating;
			case 103: return A103_reset_time_tn_heating;
			case 104: return A104_min_manipulating_variable_heating;
			case 105: return A105_max_manipulating_variable_heating;
			case 106: return A106_mode_selection_manipulation_var;
			case 107: return A107_pwm_cycle_time;
			case 108: return A108_heating_controller_type;
			case 109: return A109_cooling_controller_type;
			case 110: return A110_steps_fancoil_control;
			case 111: return A111_fancoil_min;
			case 112: return A112_fancoil_max;
			case 113: return A113_startup_time_fancoil;
			
			case 114: return A114_display_setpoint_adjustment;
			case 115: return A115_special_function_on_off;
			case 116: return A116_special_function_left_up;
			case 118: return A118_special_function_right_up;
			case 119: return A119_special_function_left_center;
			case 120: return A120_special_function_right_center;
			case 121: return A121_special_function_left_down;
			case 123: return A123_special_function_right_down;
			case 124: return A124_lock_parameter_mode;				
			case 125: return A125_proportional_band_xp_cooling;
			case 126: return A126_reset_time_tn_cooling;
			case 127: return A127_min_manipulating_variable_cooling;
			case 128: return A128_max_manipulating_variable_cooling;
			case 129: return A129_fan_start_manipulated_var;
			case 130: return A130_device_state_after_power_on;
			case 131: return A131_device_values_after_power_on;
			case 132: return A132_effective_direction_relay_heating;
			case 133: return A133_effective_direction_relay_cooling;
			case 134: return A134_key_fan_stage_auto;
			case 136: return A136_occ_eco_override;
			case 139: return A139_sab_offset;
			
			case 146: return A146_min_runtime_controller_out;
			case 147: return A147_delay_time_controller_mode_change;
			case 148: return A148_effective_direction_analog_out_heating;
			case 149: return A149_effective_direction_analog_out_cooling;
			case 152: return A152_heating_100_gen6wayvalve;
			case 153: return A153_heating_0_gen6wayvalve;
			case 154: return A154_cooling_100_gen6wayvalve;
			case 155: return A155_cooling_0_gen6wayvalve;
			case 156: return A156_fade_in_controller_mode;
			case 157: return A157_fan_followup_time;
			
			case 161: return A161_aux_out_temp_limit;
			case 162: return A162_aux_diff_set;
			case 163: return A163_aux_time;
			case 164: return A164_heat_pump_fan_stage2_diff;
			case 165: return A165_heat_pump_fan_stage1_runtime;
			case 166: return A166_heat_pump_type;
										
			default: {
				System.out.println("Invalid address: " + String.valueOf(address));
				return 0;
			}		
		}
	}
	
	/**
	 * Writes a parameter by address in the field's own units, with no tenths scaling. Int fields
	 * truncate toward zero, so 2.9 stores 2, and an unknown address only prints a message.
	 */
	public final void setAdressValue(int address, double value) {
		switch (address) {
			case 2: A2_type_6way_valve = (int) value; break;			
			case 3: A3_language = (int) value; break;
			case 4: A4_offset_internal_sensor = value; break;
			case 5: A5_offset_external_sensor = value; break;
			case 6: A6_unit_temperature = (int) value; break;
			case 7: A7_format_time = (int) value; break;
			case 8: A8_format_date = (int) value; break;
			case 9: A9_number_of_fancoil_stages = (int) value; break;
			case 10: A10_display_main_screen = (int) value; break;
			case 11: A11_footer_symbol_1 = (int) value; break;
			case 12: A12_footer_symbol_2 = (int) value; break;
			case 13: A13_footer_symbol_3 = (int) value; break;
			case 14: A14_footer_symbol_4 = (int) value; break;
			case 15: A15_footer_symbol_5 = (int) value; break;
			case 16: A16_brightness_background_illumniation_lcd = (int) value; break;
			case 17: A17_brightness_ring = (int) value; break;
			case 18: A18_input1 = (int) value; break;
			case 19: A19_input2 = (int) value; break;
			case 20: A20_setpoint_after_reset = value; break;
			case 21: A21_adjustment_range_setpoint = value; break;
			case 22: A22_sepoint_step_range = value; break;
			case 23: A23_deadband_comfort = value; break;
			case 24: A24_deadband_eco = value; break;
			case 25: A25_setpoint_adjustment_occ = value; break;
			case 26: A26_frost_protection = value; break;
			case 27: A27_heat_protection = value; break;
			case 135: A135_setpoint_offset_after_occ_change = (int) value; break;
			case 28: A28_controller_hysteresis = value; break;
			case 29: A29_controller_mode_after_reset = (int) value; break;
			case 1030: A30_threshold_stage1_on = value; break;
			case 31: A31_threshold_stage2_on = value; break;
			case 32: A32_threshold_stage3_on = value; break;
			case 33: A33_valve_protection_release = (int) value; break;
				
			case 34: A34_timechannel_1_weekdays = (int) value; break;
			case 35: A35_timechannel_1_start_hour_p1 = (int) value; break;
			case 36: A36_timechannel_1_end_hour_p1 = (int) value; break;
			case 37: A37_timechannel_1_setpoint_p1 = value; break;
			case 38: A38_timechannel_1_fancoil_stage_p1 = (int) value; break;
			case 39: A39_timechannel_1_eco_mode_p1 = (int) value; break;
			case 40: A40_timechannel_1_start_hour_p2 = (int) value; break;
			case 41: A41_timechannel_1_end_hour_p2 = (int) value; break;
			case 42: A42_timechannel_1_setpoint_p2 = value; break;
			case 43: A43_timechannel_1_fancoil_stage_p2 = (int) value; break;
			case 44: A44_timechannel_1_eco_mode_p2 = (int) value; break;
			case 45: A45_timechannel_1_start_hour_p3 = (int) value; break;
			case 46: A46_timechannel_1_end_hour_p3 = (int) value; break;
			case 47: A47_timechannel_1_setpoint_p3 = value; break;
			case 48: A48_timechannel_1_fancoil_stage_p3 = (int) value; break;
			case 49: A49_timechannel_1_eco_mode_p3 = (int) value; break;
			case 50: A50_timechannel_1_start_hour_p4 = (int) value; break;
			case 51: A51_timechannel_1_end_hour_p4 = (int) value; break;
			case 52: A52_timechannel_1_setpoint_p4 = value; break;
			case 53: A53_timechannel_1_fancoil_stage_p4 = (int) value; break;
			case 54: A54_timechannel_1_eco_mode_p4 = (int) value; break;
			
			case 55: A55_timechannel_2_weekdays = (int) value; break;
			case 56: A56_timechannel_2_start_hour_p1 = (int) value; break;
			case 57: A57_timechannel_2_end_hour_p1 = (int) value; break;
			case 58: A58_timechannel_2_setpoint_p1 = value; break;
			case 59: A59_timechannel_2_fancoil_stage_p1 = (int) value; break;
			case 60: A60_timechannel_2_eco_mode_p1 = (int) value; break;
			case 61: A61_timechannel_2_start_hour_p2 = (int) value; break;
			case 62: A62_timechannel_2_end_hour_p2 = (int) value; break;
			case 63: A63_timechannel_2_setpoint_p2 = value; break;
			case 64: A64_timechannel_2_fancoil_stage_p2 = (int) value; break;
			case 65: A65_timechannel_2_eco_mode_p2 = (int) value; break;
			case 66: A66_timechannel_2_start_hour_p3 = (int) value; break;
			case 67: A67_timechannel_2_end_hour_p3 = (int) value; break;
			case 68: A68_timechannel_2_setpoint_p3 = value; break;
			case 69: A69_timechannel_2_fancoil_stage_p3 = (int) value; break;
			case 70: A70_timechannel_2_eco_mode_p3 = (int) value; break;
			case 71: A71_timechannel_2_start_hour_p4 = (int) value; break;
			case 72: A72_timechannel_2_end_hour_p4 = (int) value; break;
			case 73: A73_timechannel_2_setpoint_p4 = value; break;
			case 74: A74_timechannel_2_fancoil_stage_p4 = (int) value; break;
			case 75: A75_timechannel_2_eco_mode_p4 = (int) value; break;
			
			case 76: A76_timechannel_3_weekdays = (int) value; break;
			case 77: A77_timechannel_3_start_hour_p1 = (int) value; break;
			case 78: A78_timechannel_3_end_hour_p1 = (int) value; break;
			case 79: A79_timechannel_3_setpoint_p1 = value; break;
			case 80: A80_timechannel_3_fancoil_stage_p1 = (int) value; break;
			case 81: A81_timechannel_3_eco_mode_p1 = (int) value; break;
			case 82: A82_timechannel_3_start_hour_p2 = (int) value; break;
			case 83: A83_timechannel_3_end_hour_p2 = (int) value; break;
			case 84: A84_timechannel_3_setpoint_p2 = value; break;
			case 85: A85_timechannel_3_fancoil_stage_p2 = (int) value; break;
			case 86: A86_timechannel_3_eco_mode_p2 = (int) value; break;
			case 87: A87_timechannel_3_start_hour_p3 = (int) value; break;
			case 88: A88_timechannel_3_end_hour_p3 = (int) value; break;
			case 89: A89_timechannel_3_setpoint_p3 = value; break;
			case 90: A90_timechannel_3_fancoil_stage_p3 = (int) value; break;
			case 91: A91_timechannel_3_eco_mode_p3 = (int) value; break;
			case 92: A92_timechannel_3_start_hour_p4 = (int) value; break;
			case 93: A93_timechannel_3_end_hour_p4 = (int) value; break;
			case 94: A94_timechannel_3_setpoint_p4 = value; break;
			case 95: A95_timechannel_3_fancoil_stage_p4 = (int) value; break;
			case 96: A96_timechannel_3_eco_mode_p4 = (int) value; break;
			
			case 97: A97_daylight_savings = (int) value; break;
			case 98: A98_fancoil_assignment = (int) value; break;
			case 99: A99_max_load_heating = (int) value; break;
			case 100: A100_max_load_cooling = (int) value; break;			
			case 102: A102_proportional_band_xp_heating = value; break;
			case 103: A103_reset_time_tn_heating = (int) value; break;
			case 104: A104_min_manipulating_variable_heating = (int) value; break;
			case 105: A105_max_manipulating_variable_heating = (int) value; break;
			case 106: A106_mode_selection_manipulation_var = (int) value; break;
			case 107: A107_pwm_cycle_time = (int) value; break;
			case 108: A108_heating_controller_type = (int) value; break;
			case 109: A109_cooling_controller_type = (int) value; break;
			case 110: A110_steps_fancoil_control = (int) value; break;
			case 111: A111_fancoil_min = (int) value; break;
			case 112: A112_fancoil_max = (int) value; break;
			case 113: A113_startup_time_fancoil = (int) value; break;
			
			case 114: A114_display_setpoint_adjustment = (int) value; break;
			case 115: A115_special_function_on_off = (int) value; break;
			case 116: A116_special_function_left_up = (int) value; break;
			case 118: A118_special_function_right_up = (int) value; break;
			case 119: A119_special_function_left_center = (int) value; break;
			case 120: A120_special_function_right_center = (int) value; break;
			case 121: A121_special_function_left_down = (int) value; break;
			case 123: A123_special_function_right_down = (int) value; break;
			case 124: A124_lock_parameter_mode = (int) value; break;				
			case 125: A125_proportional_band_xp_cooling = value; break;
			case 126: A126_reset_time_tn_cooling = (int) value; break;
			case 127: A127_min_manipulating_variable_cooling = (int) value; break;
			case 128: A128_max_manipulating_variable_cooling = (int) value; break;
			case 129: A129_fan_start_manipulated_var = (int) value; break;
			case 130: A130_device_state_after_power_on = (int) value; break;
			case 131: A131_device_values_after_power_on = (int) value; break;
			case 132: A132_effective_direction_relay_heating = (int) value; break;
			case 133: A133_effective_direction_relay_cooling = (int) value; break;
			case 134: A134_key_fan_stage_auto = (int) value; break;
			case 136: A136_occ_eco_override = (int) value; break;
			case 139: A139_sab_offset = value; break;
			
			case 146: A146_min_runtime_controller_out = (int) value; break;
			case 147: A147_delay_time_controller_mode_change = (int) value; break;
			case 148: A148_effective_direction_analog_out_heating = (int) value; break;
			case 149: A149_effective_direction_analog_out_cooling = (int) value; break;
			case 152: A152_heating_100_gen6wayvalve = (int) value; break;
			case 153: A153_heating_0_gen6wayvalve = (int) value; break;
			case 154: A154_cooling_100_gen6wayvalve = (int) value; break;
			case 155: A155_cooling_0_gen6wayvalve = (int) value; break;
			case 156: A156_fade_in_controller_mode = (int) value; break;
			case 157: A157_fan_followup_time = (int) value; break;
			
			case 161: A161_aux_out_temp_limit = value; break;
			case 162: A162_aux_diff_set = value; break;
			case 163: A163_aux_time = (int) value; break;
			case 164: A164_heat_pump_fan_stage2_diff = (int) value; break;
			case 165: A165_heat_pump_fan_stage1_runtime = (int) value; break;
			case 166: A166_heat_pump_type = (int) value; break;
										
			default: System.out.println("(S) Invalid address: " + String.valueOf(address)); break;		
		}
	}
	
	/**
	 * Widens the int and delegates to the double version.
	 */
	public final void setAdressValue(int address, int value) {
		setAdressValue(address, (double) value);
	}
	
	/**
	 * Loads parameters from a semicolon-separated file in the shape writeCSV produces, where each
	 * line starts with address;value. Values stored as tenths are divided by 10, row 30 maps to
	 * address 1030, and rows 167 to 169 set equipment and the setpoint limits directly. Lines that
	 * do not parse, such as the two header lines and EOF, are skipped silently. Returns false only
	 * if the file cannot be read.
	 */
	public final boolean readCSV(String argFilename) {
		List<List<String>> records = new ArrayList<List<String>>();
		String line;
		BufferedReader br;
		int addr, i;
		
		float val;
		try {
			// The whole file is read into memory before any field changes, so a read error leaves
			// the parameters untouched.
			br = new BufferedReader(new FileReader(argFilename));			
			while ((line = br.readLine()) != null) {
				// Only the first two columns are used; the description column is ignored.
				String [] values = line.split(";");
				records.add(Arrays.asList(values));
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		
		for (i = 0; i < records.size(); i++) {
			List<String> l = records.get(i);
			
			// A bad address or value, or a line with a single column, throws and skips just that
			// line.
			try {
				addr = Integer.parseInt(l.get(0));
				val = Float.parseFloat(l.get(1));			
				switch (addr) {
					case 2 : setAdressValue(addr, val); break;
					case 3 : setAdressValue(addr, val); break;
					// The tenths rows fall through to one shared division, so a stored 15 becomes
					// 1.5.
					case 4 :
					case 5 :
					case 20 :
					case 21 :
					case 22 :					
					case 23 :
					case 24 :
					case 25 :
					case 26 :
					case 27 :
					case 28 :
					case 31 :
					case 32 :
						
					case 37 :
					case 42 :
					case 47 :
					case 52 :
					
					case 58 :
					case 63 :
					case 68 :
					case 73 :
					
					case 79 :
					case 84 :
					case 89 :
					case 94 :
				
					case 102 :
					case 125 :
					case 139 :
						setAdressValue(addr, val / 10.0); break;

					
				
					// Whole-number rows pass the parsed float unchanged, and setAdressValue
					// truncates it to int.
					case 6 : setAdressValue(addr, val); break;
					case 7 : setAdressValue(addr, val); break;
					case 8 : setAdressValue(addr, val); break;
					case 9 : setAdressValue(addr, val); break;
					case 10 : setAdressValue(addr, val); break;
					case 11 : setAdressValue(addr, val); break;
					case 12 : setAdressValue(addr, val); break;
					case 13 : setAdressValue(addr, val); break;
					case 14 : setAdressValue(addr, val); break;
					case 15 : setAdressValue(addr, val); break;					
					case 16 : setAdressValue(addr, val); break;
					case 17 : setAdressValue(addr, val); break;
					case 18 : setAdressValue(addr, val); break;
					case 19 : setAdressValue(addr, val); break;				
					case 29 : setAdressValue(addr, val); break;
					case 33 : setAdressValue(addr, val); break;
					case 34 : setAdressValue(addr, val); break;
					case 35 : setAdressValue(addr, val); break;
					case 36 : setAdressValue(addr, val); break;
					case 38 : setAdressValue(addr, val); break;
					case 39 : setAdressValue(addr, val); break;
					case 40 : setAdressValue(addr, val); break;
					case 41 : setAdressValue(addr, val); break;
					case 43 : setAdressValue(addr, val); break;
					case 44 : setAdressValue(addr, val); break;
					case 45 : setAdressValue(addr, val); break;
					case 46 : setAdressValue(addr, val); break;
					case 48 : setAdressValue(addr, val); break;
					case 49 : setAdressValue(addr, val); break;
					case 50 : setAdressValue(addr, val); break;
					case 51 : setAdressValue(addr, val); break;
					case 53 : setAdressValue(addr, val); break;
					case 54 : setAdressValue(addr, val); break;
					case 55 : setAdressValue(addr, val); break;
					case 56 : setAdressValue(addr, val); break;
					case 57 : setAdressValue(addr, val); break;
					case 59 : setAdressValue(addr, val); break;
					case 60 : setAdressValue(addr, val); break;
					case 61 : setAdressValue(addr, val); break;
					case 62 : setAdressValue(addr, val); break;
					case 64 : setAdressValue(addr, val); break;
					case 65 : setAdressValue(addr, val); break;
					case 66 : setAdressValue(addr, val); break;
					case 67 : setAdressValue(addr, val); break;
					case 69 : setAdressValue(addr, val); break;
					case 70 : setAdressValue(addr, val); break;
					case 71 : setAdressValue(addr, val); break;
					case 72 : setAdressValue(addr, val); break;
					case 74 : setAdressValue(addr, val); break;
					case 75 : setAdressValue(addr, val); break;
					case 76 : setAdressValue(addr, val); break;
					case 77 : setAdressValue(addr, val); break;
					case 78 : setAdressValue(addr, val); break;
					case 80 : setAdressValue(addr, val); break;
					case 81 : setAdressValue(addr, val); break;
					case 82 : setAdressValue(addr, val); break;
					case 83 : setAdressValue(addr, val); break;
					case 85 : setAdressValue(addr, val); break;
					case 86 : setAdressValue(addr, val); break;
					case 87 : setAdressValue(addr, val); break;
					case 88 : setAdressValue(addr, val); break;
					case 90 : setAdressValue(addr, val); break;
					case 91 : setAdressValue(addr, val); break;
					case 92 : setAdressValue(addr, val); break;
					case 93 : setAdressValue(addr, val); break;
					case 95 : setAdressValue(addr, val); break;
					case 96 : setAdressValue(addr, val); break;
					case 97 : setAdressValue(addr, val); break;
					case 98 : setAdressValue(addr, val); break;
					case 99 : setAdressValue(addr, val); break;
					case 100 : setAdressValue(addr, val); break;
					case 103 : setAdressValue(addr, val); break;
					case 104 : setAdressValue(addr, val); break;
					case 105 : setAdressValue(addr, val); break;
					case 106 : setAdressValue(addr, val); break;
					case 107 : setAdressValue(addr, val); break;
					case 108 : setAdressValue(addr, val); break;
					case 109 : setAdressValue(addr, val); break;
					case 110 : setAdressValue(addr, val); break;
					case 111 : setAdressValue(addr, val); break;
					case 112 : setAdressValue(addr, val); break;
					case 113 : setAdressValue(addr, val); break;
					case 114 : setAdressValue(addr, val); break;
					case 115 : setAdressValue(addr, val); break;
					case 116 : setAdressValue(addr, val); break;
					case 118 : setAdressValue(addr, val); break;
					case 119 : setAdressValue(addr, val); break;
					case 120 : setAdressValue(addr, val); break;
					case 121 : setAdressValue(addr, val); break;
					case 123: setAdressValue(addr, val); break;	
					case 124: setAdressValue(addr, val); break;	
					case 126 : setAdressValue(addr, val); break;
					case 127 : setAdressValue(addr, val); break;
					case 128 : setAdressValue(addr, val); break;
					case 129 : setAdressValue(addr, val); break;
					case 130 : setAdressValue(addr, val); break;
					case 131 : setAdressValue(addr, val); break;
					case 132 : setAdressValue(addr, val); break;
					case 133 : setAdressValue(addr, val); break;
					case 134 : setAdressValue(addr, val); break;
					case 135 : setAdressValue(addr, val); break;
					case 136 : setAdressValue(addr, val); break;	
					
					case 146 : setAdressValue(addr, val); break;	
					case 147 : setAdressValue(addr, val); break;	
					case 148 : setAdressValue(addr, val); break;	
					case 149 : setAdressValue(addr, val); break;
					
					case 152 : setAdressValue(addr, val); break;
					case 153 : setAdressValue(addr, val); break;
					case 154 : setAdressValue(addr, val); break;
					case 155 : setAdressValue(addr, val); break;
					case 156 : setAdressValue(addr, val); break;
					case 157 : setAdressValue(addr, val); break;
					
					case 161: setAdressValue(addr, val); break;
					case 162: setAdressValue(addr, val); break;
					case 163: setAdressValue(addr, val); break;
					case 164: setAdressValue(addr, val); break;
					case 165: setAdressValue(addr, val); break;
					case 166: setAdressValue(addr, val); break;

					// Row 30 holds A30 in tenths and goes to internal address 1030.
					case 30 : setAdressValue(1030, val / 10.0); break;
					// Rows 167 to 169 bypass setAdressValue, which has no case for them.
					case 167 : equipment = (int) val; break;
					case 168 : min_sp_cooling = (int) val; break;
					case 169 : max_sp_heating = (int) val; break;
					// Any other address goes to setAdressValue unchanged, which prints a message
					// for unknown ones.
					default : setAdressValue(addr, val); break;
				}
			} catch (Exception e) {}
		}
		
		return true;
	}
	
	/**
	 * Writes every parameter as an address;value;name line between a two-line header and an EOF
	 * line. Tenths-valued fields are written as truncated integers times 10, so 21.0 becomes 210
	 * and readCSV can divide it back. Returns false on any I/O error.
	 */
	public final boolean writeCSV(String argFilename) {
		BufferedWriter writer;
		try {
			writer = new BufferedWriter(new FileWriter(argFilename));
			
			String str = "JOY;Version_0206_00;\n";
			writer.write(str);			
			
			str = "Idx;Vec;Desc\n";
			writer.append(str);
			
			str = "2;" + A2_type_6way_valve + ";A2_type_6way_valve\n"; writer.append(str);
			str = "3;" + A3_language + ";A3_language\n"; writer.append(str);
			str = "4;" + (int) (A4_offset_internal_sensor * 10) + ";A4_offset_internal_sensor\n"; writer.append(str);
			str = "5;" + (int) (A5_offset_external_sensor * 10) + ";A5_offset_external_sensor\n"; writer.append(str);
			str = "6;" + A6_unit_temperature + ";A6_unit_temperature\n"; writer.append(str);
			str = "7;" + A7_format_time + ";A7_format_time\n"; writer.append(str);
			str = "8;" + A8_format_date + ";A8_format_date\n"; writer.append(str);
			str = "9;" + A9_number_of_fancoil_stages + ";A9_number_of_fancoil_stages\n"; writer.append(str);
			str = "10;" + A10_display_main_screen + ";A10_display_main_screen\n"; writer.append(str);
			str = "11;" + A11_footer_symbol_1 + ";A11_footer_symbol_1\n"; writer.append(str);
			str = "12;" + A12_footer_symbol_2 + ";A12_footer_symbol_2\n"; writer.append(str);
			str = "13;" + A13_footer_symbol_3 + ";A13_footer_symbol_3\n"; writer.append(str);
			str = "14;" + A14_footer_symbol_4 + ";A14_footer_symbol_4\n"; writer.append(str);
			str = "15;" + A15_footer_symbol_5 + ";A15_footer_symbol_5\n"; writer.append(str);
			str = "16;" + A16_brightness_background_illumniation_lcd + ";A16_brightness_background_illumniation_lcd\n"; writer.append(str);
			str = "17;" + A17_brightness_ring + ";A17_brightness_ring\n"; writer.append(str);
			str = "18;" + A18_input1 + ";A18_input1\n"; writer.append(str);
			str = "19;" + A19_input2 + ";A19_input2\n"; writer.append(str);
			str = "20;" + (int) (A20_setpoint_after_reset * 10) + ";A20_setpoint_after_reset\n"; writer.append(str);
			str = "21;" + (int) (A21_adjustment_range_setpoint * 10) + ";A21_adjustment_range_setpoint\n"; writer.append(str);
			str = "22;" + (int) (A22_sepoint_step_range * 10) + ";A22_sepoint_step_range\n"; writer.append(str);
			str = "23;" + (int) (A23_deadband_comfort * 10) + ";A23_deadband_comfort\n"; writer.append(str);
			str = "24;" + (int) (A24_deadband_eco * 10) + ";A24_deadband_eco\n"; writer.append(str);
			str = "25;" + (int) (A25_setpoint_adjustment_occ * 10) + ";A25_setpoint_adjustment_occ\n"; writer.append(str);
			str = "26;" + (int) (A26_frost_protection * 10) + ";A26_frost_protection\n"; writer.append(str);
			str = "27;" + (int) (A27_heat_protection * 10) + ";A27_heat_protection\n"; writer.append(str);
			str = "28;" + (int) (A28_controller_hysteresis * 10) + ";A28_controller_hysteresis\n"; writer.append(str);
			str = "29;" + A29_controller_mode_after_reset + ";A29_controller_mode_after_reset\n"; writer.append(str);
			str = "30;" + (int) (A30_threshold_stage1_on * 10) + ";A30_threshold_stage1_on\n"; writer.append(str);
			str = "31;" + (int) (A31_threshold_stage2_on * 10) + ";A31_threshold_stage2_on\n"; writer.append(str);
			str = "32;" + (int) (A32_threshold_stage3_on * 10) + ";A32_threshold_stage3_on\n"; writer.append(str);
			str = "33;" + A33_valve_protection_release + ";A33_valve_protection_release\n"; writer.append(str);
			str = "34;" + A34_timechannel_1_weekdays + ";A34_timechannel_1_weekdays\n"; writer.append(str);
			str = "35;" + A35_timechannel_1_start_hour_p1 + ";A35_timechannel_1_start_hour_p1\n"; writer.append(str);
			str = "36;" + A36_timechannel_1_end_hour_p1 + ";A36_timechannel_1_end_hour_p1\n"; writer.append(str);
			str = "37;" + (int) (A37_timechannel_1_setpoint_p1 * 10) + ";A37_timechannel_1_setpoint_p1\n"; writer.append(str);
			str = "38;" + A38_timechannel_1_fancoil_stage_p1 + ";A38_timechannel_1_fancoil_stage_p1\n"; writer.append(str);
			str = "39;" + A39_timechannel_1_eco_mode_p1 + ";A39_timechannel_1_eco_mode_p1\n"; writer.append(str);
			str = "40;" + A40_timechannel_1_start_hour_p2 + ";A40_timechannel_1_start_hour_p2\n"; writer.append(str);
			str = "41;" + A41_timechannel_1_end_hour_p2 + ";A41_timechannel_1_end_hour_p2\n"; writer.append(str);
			str = "42;" + (int) (A42_timechannel_1_setpoint_p2 * 10) + ";A42_timechannel_1_setpoint_p2\n"; writer.append(str);
			str = "43;" + A43_timechannel_1_fancoil_stage_p2 + ";A43_timechannel_1_fancoil_stage_p2\n"; writer.append(str);
			str = "44;" + A44_timechannel_1_eco_mode_p2 + ";A44_timechannel_1_eco_mode_p2\n"; writer.append(str);
			str = "45;" + A45_timechannel_1_start_hour_p3 + ";A45_timechannel_1_start_hour_p3\n"; writer.append(str);
			str = "46;" + A46_timechannel_1_end_hour_p3 + ";A46_timechannel_1_end_hour_p3\n"; writer.append(str);
			str = "47;" + (int) (A47_timechannel_1_setpoint_p3 * 10) + ";A47_timechannel_1_setpoint_p3\n"; writer.append(str);
			str = "48;" + A48_timechannel_1_fancoil_stage_p3 + ";A48_timechannel_1_fancoil_stage_p3\n"; writer.append(str);
			str = "49;" + A49_timechannel_1_eco_mode_p3 + ";A49_timechannel_1_eco_mode_p3\n"; writer.append(str);
			str = "50;" + A50_timechannel_1_start_hour_p4 + ";A50_timechannel_1_start_hour_p4\n"; writer.append(str);
			str = "51;" + A51_timechannel_1_end_hour_p4 + ";A51_timechannel_1_end_hour_p4\n"; writer.append(str);
			str = "52;" + (int) (A52_timechannel_1_setpoint_p4 * 10) + ";A52_timechannel_1_setpoint_p4\n"; writer.append(str);
			str = "53;" + A53_timechannel_1_fancoil_stage_p4 + ";A53_timechannel_1_fancoil_stage_p4\n"; writer.append(str);
			str = "54;" + A54_timechannel_1_eco_mode_p4 + ";A54_timechannel_1_eco_mode_p4\n"; writer.append(str);
			str = "55;" + A55_timechannel_2_weekdays + ";A55_timechannel_2_weekdays\n"; writer.append(str);
			str = "56;" + A56_timechannel_2_start_hour_p1 + ";A56_timechannel_2_start_hour_p1\n"; writer.append(str);
			str = "57;" + A57_timechannel_2_end_hour_p1 + ";A57_timechannel_2_end_hour_p1\n"; writer.append(str);
			str = "58;" + (int) (A58_timechannel_2_setpoint_p1 * 10) + ";A58_timechannel_2_setpoint_p1\n"; writer.append(str);
			str = "59;" + A59_timechannel_2_fancoil_stage_p1 + ";A59_timechannel_2_fancoil_stage_p1\n"; writer.append(str);
			str = "60;" + A60_timechannel_2_eco_mode_p1 + ";A60_timechannel_2_eco_mode_p1\n"; writer.append(str);
			str = "61;" + A61_timechannel_2_start_hour_p2 + ";A61_timechannel_2_start_hour_p2\n"; writer.append(str);
			str = "62;" + A62_timechannel_2_end_hour_p2 + ";A62_timechannel_2_end_hour_p2\n"; writer.append(str);
			str = "63;" + (int) (A63_timechannel_2_setpoint_p2 * 10) + ";A63_timechannel_2_setpoint_p2\n"; writer.append(str);
			str = "64;" + A64_timechannel_2_fancoil_stage_p2 + ";A64_timechannel_2_fancoil_stage_p2\n"; writer.append(str);
			str = "65;" + A65_timechannel_2_eco_mode_p2 + ";A65_timechannel_2_eco_mode_p2\n"; writer.append(str);
			str = "66;" + A66_timechannel_2_start_hour_p3 + ";A66_timechannel_2_start_hour_p3\n"; writer.append(str);
			str = "67;" + A67_timechannel_2_end_hour_p3 + ";A67_timechannel_2_end_hour_p3\n"; writer.append(str);
			str = "68;" + (int) (A68_timechannel_2_setpoint_p3 * 10) + ";A69_timechannel_2_fancoil_stage_p3\n"; writer.append(str);
			str = "69;" + A69_timechannel_2_fancoil_stage_p3 + ";A69_timechannel_2_fancoil_stage_p3\n"; writer.append(str);
			str = "70;" + A70_timechannel_2_eco_mode_p3 + ";A70_timechannel_2_eco_mode_p3\n"; writer.append(str);
			str = "71;" + A71_timechannel_2_start_hour_p4 + ";A71_timechannel_2_start_hour_p4\n"; writer.append(str);
			str = "72;" + A72_timechannel_2_end_hour_p4 + ";A72_timechannel_2_end_hour_p4\n"; writer.append(str);
			str = "73;" + (int) (A73_timechannel_2_setpoint_p4 * 10) + ";A73_timechannel_2_setpoint_p4\n"; writer.append(str);
			str = "74;" + A74_timechannel_2_fancoil_stage_p4 + ";A74_timechannel_2_fancoil_stage_p4\n"; writer.append(str);
			str = "75;" + A75_timechannel_2_eco_mode_p4 + ";A75_timechannel_2_eco_mode_p4\n"; writer.append(str);
			str = "76;" + A76_timechannel_3_weekdays + ";A76_timechannel_3_weekdays\n"; writer.append(str);
			str = "77;" + A77_timechannel_3_start_hour_p1 + ";A77_timechannel_3_start_hour_p1\n"; writer.append(str);
			str = "78;" + A78_timechannel_3_end_hour_p1 + ";A78_timechannel_3_end_hour_p1\n"; writer.append(str);
			str = "79;" + (int) (A79_timechannel_3_setpoint_p1 * 10) + ";A79_timechannel_3_setpoint_p1\n"; writer.append(str);
			str = "80;" + A80_timechannel_3_fancoil_stage_p1 + ";A80_timechannel_3_fancoil_stage_p1\n"; writer.append(str);
			str = "81;" + A81_timechannel_3_eco_mode_p1 + ";A81_timechannel_3_eco_mode_p1\n"; writer.append(str);
			str = "82;" + A82_timechannel_3_start_hour_p2 + ";A82_timechannel_3_start_hour_p2\n"; writer.append(str);
			str = "83;" + A83_timechannel_3_end_hour_p2 + ";A83_timechannel_3_end_hour_p2\n"; writer.append(str);
			str = "84;" + (int) (A84_timechannel_3_setpoint_p2 * 10) + ";A84_timechannel_3_setpoint_p2\n"; writer.append(str);
			str = "85;" + A85_timechannel_3_fancoil_stage_p2 + ";A85_timechannel_3_fancoil_stage_p2\n"; writer.append(str);
			str = "86;" + A86_timechannel_3_eco_mode_p2 + ";A86_timechannel_3_eco_mode_p2\n"; writer.append(str);
			str = "87;" + A87_timechannel_3_start_hour_p3 + ";A87_timechannel_3_start_hour_p3\n"; writer.append(str);
			str = "88;" + A88_timechannel_3_end_hour_p3 + ";A88_timechannel_3_end_hour_p3\n"; writer.append(str);
			str = "89;" + (int) (A89_timechannel_3_setpoint_p3 * 10) + ";A89_timechannel_3_setpoint_p3\n"; writer.append(str);
			str = "90;" + A90_timechannel_3_fancoil_stage_p3 + ";A90_timechannel_3_fancoil_stage_p3\n"; writer.append(str);
			str = "91;" + A91_timechannel_3_eco_mode_p3 + ";A91_timechannel_3_eco_mode_p3\n"; writer.append(str);
			str = "92;" + A92_timechannel_3_start_hour_p4 + ";A92_timechannel_3_start_hour_p4\n"; writer.append(str);
			str = "93;" + A93_timechannel_3_end_hour_p4 + ";A93_timechannel_3_end_hour_p4\n"; writer.append(str);
			str = "94;" + (int) (A94_timechannel_3_setpoint_p4 * 10) + ";A94_timechannel_3_setpoint_p4\n"; writer.append(str);
			str = "95;" + A95_timechannel_3_fancoil_stage_p4 + ";A95_timechannel_3_fancoil_stage_p4\n"; writer.append(str);
			str = "96;" + A96_timechannel_3_eco_mode_p4 + ";A96_timechannel_3_eco_mode_p4\n"; writer.append(str);
			str = "97;" + A97_daylight_savings + ";A97_daylight_savings\n"; writer.append(str);
			str = "98;" + A98_fancoil_assignment + ";A98_fancoil_assignment\n"; writer.append(str);
			str = "99;" + A99_max_load_heating + ";A99_max_load_heating\n"; writer.append(str);
			str = "100;" + A100_max_load_cooling + ";A100_max_load_cooling\n"; writer.append(str);
			str = "102;" + (int) (A102_proportional_band_xp_heating * 10) + ";A102_proportional_band_xp_heating\n"; writer.append(str);
			str = "103;" + A103_reset_time_tn_heating + ";A103_reset_time_tn_heating\n"; writer.append(str);
			str = "104;" + A104_min_manipulating_variable_heating + ";A104_min_manipulating_variable_heating\n"; writer.append(str);
			str = "105;" + A105_max_manipulating_variable_heating + ";A105_max_manipulating_variable_heating\n"; writer.append(str);
			str = "106;" + A106_mode_selection_manipulation_var + ";A106_mode_selection_manipulation_var\n"; writer.append(str);
			str = "107;" + A107_pwm_cycle_time + ";A107_pwm_cycle_time\n"; writer.append(str);
			str = "108;" + A108_heating_controller_type + ";A108_heating_controller_type\n"; writer.append(str);
			str = "109;" + A109_cooling_controller_type + ";A109_cooling_controller_type\n"; writer.append(str);
			str = "110;" + A110_steps_fancoil_control + ";A110_steps_fancoil_control\n"; writer.append(str);
			str = "111;" + A111_fancoil_min + ";A111_fancoil_min\n"; writer.append(str);
			str = "112;" + A112_fancoil_max + ";A112_fancoil_max\n"; writer.append(str);
			str = "113;" + A113_startup_time_fancoil + ";A113_startup_time_fancoil\n"; writer.append(str);
			
			str = "114;" + A114_display_setpoint_adjustment + ";A114_display_setpoint_adjustment\n"; writer.append(str);
			str = "115;" + A115_special_function_on_off + ";A115_special_function_on_off\n"; writer.append(str);
			str = "116;" + A116_special_function_left_up + ";A116_special_function_left_up\n"; writer.append(str);
			str = "118;" + A118_special_function_right_up + ";A118_special_function_right_up\n"; writer.append(str);
			str = "119;" + A119_special_function_left_center + ";A119_special_function_left_center\n"; writer.append(str);
			str = "120;" + A120_special_function_right_center + ";A120_special_function_right_center\n"; writer.append(str);
			str = "121;" + A121_special_function_left_down + ";A121_special_function_left_down\n"; writer.append(str);
			str = "123;" + A123_special_function_right_down + ";A123_special_function_right_down\n"; writer.append(str);
			str = "124;" + A124_lock_parameter_mode + ";A124_lock_parameter_mode\n"; writer.append(str);				
			str = "125;" + (int) (A125_proportional_band_xp_cooling * 10) + ";A125_proportional_band_xp_cooling\n"; writer.append(str);
			str = "126;" + A126_reset_time_tn_cooling + ";A126_reset_time_tn_cooling\n"; writer.append(str);
			str = "127;" + A127_min_manipulating_variable_cooling + ";A127_min_manipulating_variable_cooling\n"; writer.append(str);
			str = "128;" + A128_max_manipulating_variable_cooling + ";A128_max_manipulating_variable_cooling\n"; writer.append(str);
			str = "129;" + A129_fan_start_manipulated_var + ";A129_fan_start_manipulated_var\n"; writer.append(str);
			str = "130;" + A130_device_state_after_power_on + ";A130_device_state_after_power_on\n"; writer.append(str);
			str = "131;" + A131_device_values_after_power_on + ";A131_device_values_after_power_on\n"; writer.append(str);
			str = "132;" + A132_effective_direction_relay_heating + ";A132_effective_direction_relay_heating\n"; writer.append(str);
			str = "133;" + A133_effective_direction_relay_cooling + ";A133_effective_direction_relay_cooling\n"; writer.append(str);
			str = "134;" + A134_key_fan_stage_auto + ";A134_key_fan_stage_auto\n"; writer.append(str);
			str = "135;" + A135_setpoint_offset_after_occ_change + ";A135_setpoint_offset_after_occ_change\n"; writer.append(str);
			str = "136;" + A136_occ_eco_override + ";A136_occ_eco_override\n"; writer.append(str);
			str = "139;" + (int) (A139_sab_offset * 10) + ";A139_sab_offset\n"; writer.append(str);
			
			str = "146;" + A146_min_runtime_controller_out + ";A146_min_runtime_controller_out\n"; writer.append(str);
			str = "147;" + A147_delay_time_controller_mode_change + ";A147_delay_time_controller_mode_change\n"; writer.append(str);
			str = "148;" + A148_effective_direction_analog_out_heating + ";A148_effective_direction_analog_out_heating\n"; writer.append(str);
			str = "149;" + A149_effective_direction_analog_out_cooling + ";A149_effective_direction_analog_out_cooling\n"; writer.append(str);
			
			str = "152;" + A152_heating_100_gen6wayvalve + ";A152_heating_100_gen6wayvalve\n"; writer.append(str);
			str = "153;" + A153_heating_0_gen6wayvalve + ";A153_heating_0_gen6wayvalve\n"; writer.append(str);
			str = "154;" + A154_cooling_100_gen6wayvalve + ";A154_cooling_100_gen6wayvalve\n"; writer.append(str);
			str = "155;" + A155_cooling_0_gen6wayvalve + ";A155_cooling_0_gen6wayvalve\n"; writer.append(str);
			str = "156;" + A156_fade_in_controller_mode + ";A156_fade_in_controller_mode\n"; writer.append(str);
			str = "157;" + A157_fan_followup_time + ";A157_fan_followup_time\n"; writer.append(str);
			
			// Rows 161 and 162 hold the raw double text, such as 122.0, which readCSV parses
			// without dividing.
			str = "161;" + A161_aux_out_temp_limit + ";A160_aux_out_temp_limit\n"; writer.append(str);
			str = "162;" + A162_aux_diff_set + ";A161_aux_diff_set\n"; writer.append(str);
			str = "163;" + A163_aux_time + ";A162_aux_time\n"; writer.append(str);
			str = "164;" + A164_heat_pump_fan_stage2_diff + ";A163_heat_pump_fan_stage2_diff\n"; writer.append(str);
			str = "165;" + A165_heat_pump_fan_stage1_runtime + ";A164_heat_pump_fan_stage1_runtime\n"; writer.append(str);
			str = "166;" + A166_heat_pump_type + ";A165_heat_pump_type\n"; writer.append(str);
			// Rows 167 to 169 carry the fields that have no case in the address methods.
			str = "167;" + equipment + ";equipment\n"; writer.append(str);
			str = "168;" + min_sp_cooling + ";min_sp_cooling\n"; writer.append(str);
			str = "169;" + max_sp_heating + ";max_sp_heating\n"; writer.append(str);
			
			// The closing EOF;; line has no numeric address, so readCSV skips it.
			str = "EOF;;";
			writer.append(str);
			
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Unit code 2 means Fahrenheit; any other value reads as not Fahrenheit, and the field
	 * defaults to 2.
	 */
	public final boolean isFahrenheit() {
		if (A6_unit_temperature == 2) {
			return true;			
		}
		return false;
	}
	
	/**
	 * Writes 2 or 1, the only codes this pair of methods uses.
	 */
	public final void setFahrenheit(boolean argF) {
		if (argF) {
			A6_unit_temperature = 2;
		} else {
			A6_unit_temperature = 1;
		}
		
	}
	
	public final int getMin_sp_cooling() {
		return min_sp_cooling;
	}
	
	public final void setMin_sp_cooling(int min_sp_cooling) {
		this.min_sp_cooling = min_sp_cooling;		
	}
	
	public final int getMax_sp_heating() {
		return max_sp_heating;
	}
	
	public final void setMax_sp_heating(int max_sp_heating) {
		this.max_sp_heating = max_sp_heating;
	}
	
	/*
	 * Interface contained functions
	 */
	
	public Object clone() throws CloneNotSupportedException{
	      // Delegates to cloneDevice, so a clone shares its sensor list with the original.
	      return cloneDevice();
	   }

	/**
	 * Orders devices by the field that AirConfig.getCompareTypeSmart selects: 0 signal strength, 1
	 * description, 2 location, 3 radio ID. An unknown mode returns -1.
	 */
	@Override
	public int compareTo(Object o) {
		SmartDevice m = (SmartDevice) o;
		TKO_Joy d1 = this;		
		
		// Checked before the mode, so even ordering by name or ID treats the pair as equal unless
		// both sides hold a message.
		if (this.sensorMessage == null || m == null || m.getSensorMessage() == null) {
			return 0;
		}
		
		switch (AirConfig.getCompareTypeSmart()) {
			case 0 : {
				if (d1.sensorMessage.getSignalStrength() == m.getSensorMessage().getSignalStrength()) {					
					return 0;
				} else if (d1.sensorMessage.getSignalStrength() > m.getSensorMessage().getSignalStrength()) {					
					return 1;
				} else {					
					return -1;
				}									
			}
			
			case 1: {					
				// String order is case-sensitive, as String.compareTo is.
				return d1.getDescription().compareTo(m.getDescription());
			}		
			
			case 2: {					
				return d1.getLocation().compareTo(m.getLocation());
			}	
			
			case 3: {					
				// IDs are compared as signed longs, so the unaddressed -1 sorts before any real
				// ID.
				if (d1.enoceanID == m.getEnoceanID()) {					
					return 0;
				}  else if (d1.enoceanID > m.getEnoceanID()) {					
					return 1;
				} else {					
					return -1;
				}									
			}		
		}
		
		return -1;		
	}
}
