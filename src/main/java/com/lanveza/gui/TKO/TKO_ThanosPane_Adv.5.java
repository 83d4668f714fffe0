package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_Thanos;
import com.lanveza.gui.DevicePane;
import com.lanveza.tools.Tools;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.DocumentListener;

/**
 * This is the advanced settings pane for TKO_Thanos. reloadData copies the device's register image
 * into the controls by fixed register index.
 */
public class TKO_ThanosPane_Adv implements DevicePane, ActionListener, DocumentListener{

//---Properties---

	public static TKO_Thanos device = null;

	

	//GUI
	//Model_complete
	private JTextField tfBootloader;
	private JTextField tfOperatingunit;
	private JTextField tfNetunit;
	private JTextField tfTouchpanel;
	private JTextField tfParameter;
	private JSpinner spPasscodeconfigurationmenu;
	private JComboBox<String> cbModeafterreset;
	private JComboBox<String> cbModeselection;
	private JSpinner spTemperatureoffset;
	private JComboBox<String> cbTemperatureAppearance;
	private JComboBox<String> cbShowondisplay_1;
	private JComboBox<String> cbTemperatureUnit;
	private JSpinner spHumidityoffset;
	private JComboBox<String> cbHumidityappearance;
	private JComboBox<String> cbShowondisplay_2;
	private JComboBox<String> cbShowmainmenu;
	private JSpinner spBrightnessdisplayactive;
	private JSpinner spBrightnessdisplaydimmed;
	private JSpinner spBrightnessdisplaystandby;
	private JSpinner spBrightnesskeysactive;
	private JSpinner spBrightnesskeysdimmed;
	private JSpinner spBrightnesskeysstandby;
	private JSpinner spNumberofsubmenus;
	private JSpinner spDurationofdisplayedvalue;
	private JSpinner spDurationofcleaningmode;
	private JSpinner spSwitchingtimeactive;
	private JSpinner spSwitchingtimedimmed;
	private JSpinner spDisplaytimemenu;
	private JSpinner spDisplaytimeaction;
	private JSpinner spDisplaytimesubmenu;
	private JComboBox<String> cbSeperatorline_1;
	private JComboBox<String> cbSeperatorline_2;
	private JComboBox<String> cbSeperatorline_3;
	private JComboBox<String> cbSeperatorline_4;
	private JComboBox<String> cbSeperatorline_5;
	private JComboBox<String> cbBackgroundcolor;
	private JComboBox<String> cbFanstageoff;
	private JComboBox<String> cbFancoilstages;
	private JComboBox<String> cbStageafterreset;
	private JComboBox<String> cbDisplayedstageafter;
	private JComboBox<String> cbDisplayedstageinauto;
	private JSpinner spLowestfanstage;
	private JComboBox<String> cbOccupancystateafter;
	private JComboBox<String> cbShowoccupancyafter;
	private JSpinner spBypasstime;
	private JSpinner spLoweringvalue;
	private JComboBox<String> cbSetpointshift;
	//Panel_Buttons
	private JComboBox<String> cbClip;
	private JComboBox<String> cbButton_1;
	private JComboBox<String> cbButton_4;
	private JComboBox<String> cbButton_5;
	private JComboBox<String> cbButton_6;
	private JComboBox<String> cbButton_7;
	private JSpinner spMenuBtnMulti1;
	private JSpinner spMenuBtnMulti4;
	private JSpinner spMenuBtnMulti5;
	private JSpinner spMenuBtnMulti6;
	private JSpinner spMenuBtnMulti7;
	private JComboBox<String> cbLightonoff;
	private JComboBox<String> cbLightdimm;
	private JComboBox<String> cbShutterblinds;
	private JComboBox<String> cbUniversalonoff;
	private JComboBox<String> cbUniversalupdown;
	private JComboBox<String> cbUniversalscene;
	//Panel_MainSettings
	private JComboBox<String> cbAutomatickeylock;
	private JComboBox<String> cbShowchannelnumbers;
	private JComboBox<String> cbShowchannelnumber;
	private JComboBox<String> cbDeviceorientation;
	private JSpinner spKeypressvolume;
	private JComboBox<String> cbShowtimeofday;
	private JComboBox<String> cbTimemode;
	private JCheckBox chkBoxHumiditysensor;
	private JRadioButton rdbtnL;
	private JRadioButton rdbtnS;
	private JComboBox<String> cbAlarmcommunication;
	private JComboBox<String> cbAlarmerror;
	private JComboBox<String> cbAlarmbattery;
	private JComboBox<String> cbShowcalendardate;
	private JComboBox<String>[] cbHour;
	private JComboBox<String>[] comboBox_btnArray;
	//Button_Arrays
	private JSpinner spClipChannel;
	private JSpinner[] spBtnChannelArray;
	private JSpinner[]	spUpperrangeArray;
	private JSpinner[]	spLowerrangeArray;
	private JSpinner[]	spStepsizeArray;
	private JSpinner[]	spBasesetpointafterArray;
	private JComboBox<String>[]	cbSPunitArray;
	private JComboBox<String>[]	cbAppearancesetpointArray;
	private JComboBox<String>[]	cbAppearanceintosetpointArray;
	private JComboBox<String>[]  cbShoweffectivevalueArray;
	private JComboBox<String>[]  cbOffsetvalueArray;
	private JTextField[]	tfSPNameArray;
	private JComboBox<String>[]	cbEEPArray;
	private JTextField[]  tfMessageArray;
	//Peripherial
	private JComboBox<String>[]	cbInputLeft;
	private JComboBox<String>[]	cbInputRight;
		//Output
	private JComboBox<String>[]	cbAppearanceArray;
	private JTextField[]	tfEVunitArray;
	
//---Methods---
	
	

	
	
	
	


	/* (non-Javadoc)
	 * @see com.lanveza.gui.DevicePane#reloadData()
	 */
	@Override
	public final void reloadData() {
		// Nothing is refreshed while the ID is -1, and all controls keep their previous contents.
		if(TKO_ThanosPane_Adv.device.getEnoceanID()!=-1){
		
			// Every index below is a register address into this array. Hex and decimal addresses
			// are mixed, for example 0x177 = 375.
			int[] data = TKO_ThanosPane_Adv.device.getRegisterArrayDevice();
			
			// versions
			tfBootloader.setText(Tools.toHexString(data[102]));
			tfOperatingunit.setText(Tools.toHexString(data[103]));
			tfNetunit.setText(Tools.toHexString(data[104]));
			tfTouchpanel.setText(data[105]+"");
			tfParameter.setText(data[106]+"");
			
			// header
			if(data[107] == 0)
				rdbtnS.setSelected(true);
			else
				rdbtnL.setSelected(true);
			if(		data[108] == 0)
				chkBoxHumiditysensor.setSelected(false);
			else
				chkBoxHumiditysensor.setSelected(true);
			
			// mainsettings
			cbAutomatickeylock.setSelectedIndex(data[110]);
			cbShowchannelnumbers.setSelectedIndex(data[111]);
			cbShowchannelnumber.setSelectedIndex(data[112]);
			cbDeviceorientation.setSelectedIndex(data[113]);
			spKeypressvolume.setValue(data[114]);
			cbShowcalendardate.setSelectedIndex(data[115]);
			cbShowtimeofday.setSelectedIndex(data[116]);
			cbTimemode.setSelectedIndex(data[117]);
			cbModeafterreset.setSelectedIndex(data[118]);
			cbModeselection.setSelectedIndex(data[119]);
			// Offsets are stored in tenths, so 15 shows as 1.5.
			spTemperatureoffset.setValue(data[120]/10.0);
			cbTemperatureAppearance.setSelectedIndex(data[121]);
			cbShowondisplay_1.setSelectedIndex(data[122]);
			cbTemperatureUnit.setSelectedIndex(data[123]);
			spHumidityoffset.setValue(data[125]/10.0);
			cbHumidityappearance.setSelectedIndex(data[126]);
			cbShowondisplay_2.setSelectedIndex(data[127]);
			
			// display
			cbBackgroundcolor.setSelectedIndex(data[130]);
			spBrightnessdisplayactive.setValue(data[131]);
			spBrightnessdisplaydimmed.setValue(data[132]);
			spBrightnessdisplaystandby.setValue(data[133]);
			spBrightnesskeysactive.setValue(data[134]);
			spBrightnesskeysdimmed.setValue(data[135]);
			spBrightnesskeysstandby.setValue(data[136]);
			// Flag 107 = 0 also selects rdbtnS. The submenu settings are editable only in that
			// case and show 0 otherwise.
			if(data[107] == 0){
				spNumberofsubmenus.setEnabled(true);
				spNumberofsubmenus.setValue(data[137]);
			} else{
				spNumberofsubmenus.setEnabled(false);
				spNumberofsubmenus.setValue(0);
			}
			spDurationofdisplayedvalue.setValue(data[138]);
			spDurationofcleaningmode.setValue(data[139]);
			spSwitchingtimeactive.setValue(data[140]);
			spSwitchingtimedimmed.setValue(data[141]);
			spDisplaytimemenu.setValue(data[142]);
			spDisplaytimeaction.setValue(data[143]);
			if(data[107] == 0){
				spDisplaytimesubmenu.setEnabled(true);
				spDisplaytimesubmenu.setValue(data[144]);
			} else{
				spDisplaytimesubmenu.setEnabled(false);
				spDisplaytimesubmenu.setValue(0);
			}
			cbSeperatorline_1.setSelectedIndex(data[145]);
			cbSeperatorline_2.setSelectedIndex(data[146]);
			cbSeperatorline_3.setSelectedIndex(data[147]);
			cbSeperatorline_4.setSelectedIndex(data[148]);
			cbSeperatorline_5.setSelectedIndex(data[149]);
			cbShowmainmenu.setSelectedIndex(data[150]);
			spPasscodeconfigurationmenu.setValue(data[151]);
			
			// Actuator_Buttons
			if(data[155]>159){
				String keyStr = Tools.toHexString(data[155]);
				spClipChannel.setValue(Integer.parseInt(keyStr.substring(5, 6)));
				cbClip.setSelectedIndex(Integer.parseInt(keyStr.substring(6), 16)-159);
			} else
				cbClip.setSelectedIndex(0);
			
			//jetzt noch Multibuttons abfragen
			spMenuBtnMulti1.setValue(0);
			spMenuBtnMulti4.setValue(0);
			spMenuBtnMulti5.setValue(0);
			spMenuBtnMulti6.setValue(0);
			spMenuBtnMulti7.setValue(0);
			
			//Behandlung für button1 ...
			if (data[156] == 0x00){
				cbButton_1.setSelectedIndex(0); //default - Hystersis heating und cooling
			} 
			else if (data[156] ==  0xC) {
				cbButton_1.setSelectedIndex(9); //adaptive - heating
			}
			else if (data[156] ==  0xD) {
				cbButton_1.setSelectedIndex(12); //adaptive - cooling
			}
			else if (data[156] ==  0xF ) {
				cbButton_1.setSelectedIndex(13); //Pterodon 3new
			}
			else if (data[156] ==  0xC0){
				cbButton_1.setSelectedIndex(10);  //Fan control heating und cooling
			}
			else {
				// Nibble layout: the high byte's high nibble is erste, its low nibble multi, and
				// the low byte's low nibble zweite. 0x2305 gives index 2 with spinner 5, and multi
				// is not used. 0x2308 gives index 8-3=5 with spinner 3.
				int optWerte = (data[156] / 256);
				int erste = optWerte / 16;
				int multi = optWerte % 16;
				optWerte = (data[156] % 256);
				int zweite = optWerte % 16;
				// A low nibble of 15 matches no branch here and leaves the previous selection in
				// place.
				if(zweite<7){
					cbButton_1.setSelectedIndex(erste);
					spMenuBtnMulti1.setValue(zweite);
				} else if (zweite == 7) {
					cbButton_1.setSelectedIndex(4); //Day/night
				} else if (zweite == 8 || zweite == 9 || zweite == 10 || zweite == 11 || zweite == 14){
					cbButton_1.setSelectedIndex(zweite - 3);
					spMenuBtnMulti1.setValue(multi);
				} else if (zweite == 12){
					cbButton_1.setSelectedIndex(9); //adaptiv - heating
				} else if (zweite == 13){
					cbButton_1.setSelectedIndex(12); //adaptiv - cooling
				}
			}
			
			//Behandlung für button4
			if (data[157] == 0x00){
				cbButton_4.setSelectedIndex(0); //default - Hystersis heating und cooling
			} 
			else if (data[157] ==  0xC) {
				cbButton_4.setSelectedIndex(9); //adaptive - heating
			}
			else if (data[157] ==  0xD) {
				cbButton_4.setSelectedIndex(12); //adaptive - cooling
			}
			else if (data[157] ==  0xF ) {
				cbButton_4.setSelectedIndex(13); //Pterodon 3new
			}
			else if (data[157] ==  0xC0){
				cbButton_4.setSelectedIndex(10);  //Fan control heating und cooling
			}
			else {
				int optWerte = (data[157] / 256);
				int erste = optWerte / 16;
				int multi = optWerte % 16;
				optWerte = (data[157] % 256);
				int zweite = optWerte % 16;
				if(zweite<7){
					cbButton_4.setSelectedIndex(erste);
					spMenuBtnMulti4.setValue(zweite);
				} else if (zweite == 7){
					cbButton_4.setSelectedIndex(4); //Day/night
				} else if (zweite == 8 || zweite == 9 || zweite == 10 || zweite == 11 || zweite == 14){
					cbButton_4.setSelectedIndex(zweite - 3);
					spMenuBtnMulti4.setValue(multi);
				} else if (zweite == 12){
					cbButton_4.setSelectedIndex(9); //adaptiv - heating
				} else if (zweite == 13){
					cbButton_4.setSelectedIndex(12); //adaptiv - cooling
				}
			}
			
			//Behandlung für button5
			if (data[158] == 0x00){
				cbButton_5.setSelectedIndex(0); //default - Hystersis heating und cooling
			} 
			else if (data[158] ==  0xC) {
				cbButton_5.setSelectedIndex(9); //adaptive - heating
			}
			else if (data[158] ==  0xD) {
				cbButton_5.setSelectedIndex(12); //adaptive - cooling
			}
			else if (data[158] ==  0xF ) {
				cbButton_5.setSelectedIndex(13); //Pterodon 3new
			}
			else if (data[158] ==  0xC0){
				cbButton_5.setSelectedIndex(10);  //Fan control heating und cooling
			}
			else {
				int optWerte = (data[158] / 256);
				int erste = optWerte / 16;
				int multi = optWerte % 16;
				optWerte = (data[158] % 256);
				int zweite = optWerte % 16;
				if(zweite<7){
					cbButton_5.setSelectedIndex(erste);
					spMenuBtnMulti5.setValue(zweite);
				} else if (zweite == 7){
					cbButton_5.setSelectedIndex(4); //Day/night
				} else if (zweite == 8 || zweite == 9 || zweite == 10 || zweite == 11 || zweite == 14) {
					cbButton_5.setSelectedIndex(zweite - 3);
					spMenuBtnMulti5.setValue(multi);
				} else if (zweite == 12){
					cbButton_5.setSelectedIndex(9); //adaptiv - heating
				} else if (zweite == 13){
					cbButton_5.setSelectedIndex(12); //adaptiv - cooling
				}
			}
			
			//Behandlung für button6
			if (data[159] == 0x00){
				cbButton_6.setSelectedIndex(0); //default - Hystersis heating und cooling
			} 
			else if (data[159] ==  0xC) {
				cbButton_6.setSelectedIndex(9); //adaptive - heating
			}
			else if (data[159] ==  0xD) {
				cbButton_6.setSelectedIndex(12); //adaptive - cooling
			}
			else if (data[159] ==  0xF ) {
				cbButton_6.setSelectedIndex(13); //Pterodon 3new
			}
			else if (data[159] ==  0xC0){
				cbButton_6.setSelectedIndex(10);  //Fan control heating und cooling
			}
			else {
				int optWerte = (data[159] / 256);
				int erste = optWerte / 16;
				int multi = optWerte % 16;
				optWerte = (data[159] % 256);
				int zweite = optWerte % 16;
				if(zweite<7){
					cbButton_6.setSelectedIndex(erste);
					spMenuBtnMulti6.setValue(zweite);
				} else if (zweite == 7){
					cbButton_6.setSelectedIndex(4); //Day/night
				} else if (zweite == 8 || zweite == 9 || zweite == 10 || zweite == 11 || zweite ==14){
					cbButton_6.setSelectedIndex(zweite - 3);
					spMenuBtnMulti6.setValue(multi);
				} else if (zweite == 12){
					cbButton_6.setSelectedIndex(9); //adaptiv - heating
				} else if (zweite == 13){
					cbButton_6.setSelectedIndex(12); //adaptiv - cooling
				}
			}
			
			//Behandlung für button7
			if (data[160] == 0x00){
				cbButton_7.setSelectedIndex(0); //default - Hystersis heating und cooling
			} 
			else if (data[160] ==  0xC) {
				cbButton_7.setSelectedIndex(9); //adaptive - heating
			}
			else if (data[160] ==  0xD) {
				cbButton_7.setSelectedIndex(12); //adaptive - cooling
			}
			else if (data[160] ==  0xF ) {
				cbButton_7.setSelectedIndex(13); //Pterodon 3new
			}
			else if (data[160] ==  0xC0){
				cbButton_7.setSelectedIndex(10);  //Fan control heating und cooling
			}
			else {
				int optWerte = (data[160] / 256);
				int erste = optWerte / 16;
				int multi = optWerte % 16;
				optWerte = (data[160] % 256);
				int zweite = optWerte % 16;
				if(zweite<7){
					cbButton_7.setSelectedIndex(erste);
					spMenuBtnMulti7.setValue(zweite);
				} else if (zweite == 7){
					cbButton_7.setSelectedIndex(4); //Day/night
				} else if (zweite == 8 || zweite == 9|| zweite == 10 || zweite == 11 || zweite == 14){
					cbButton_7.setSelectedIndex(zweite - 3);
					spMenuBtnMulti7.setValue(multi);
				} else if (zweite == 12){
					cbButton_7.setSelectedIndex(9); //adaptiv - heating
				} else if (zweite == 13){
					cbButton_7.setSelectedIndex(12); //adaptiv - cooling
				}
			}
			
			// channel and function for each button
			for(int k=161;k<185;k++){
				if(data[k]>159 && data[k]<0x9AE){
					String keyStr = Tools.toHexString(data[k]);
					spBtnChannelArray[k-161].setValue(Integer.parseInt(keyStr.substring(5, 6)));
					comboBox_btnArray[k-161].setSelectedIndex(Integer.parseInt(keyStr.substring(6), 16)-159);
				} else {
					spBtnChannelArray[k-161].setValue(0);
					comboBox_btnArray[k-161].setSelectedIndex(0);
				}
			}
			
			// Actuator
			cbLightonoff.setSelectedIndex(data[185]);
			cbLightdimm.setSelectedIndex(data[186]);
			cbShutterblinds.setSelectedIndex(data[187]);
			cbUniversalonoff.setSelectedIndex(data[188]);
			cbUniversalupdown.setSelectedIndex(data[189]);
			cbUniversalscene.setSelectedIndex(data[190]);
			
			// Controlconfigurationarrays (0..5)
			int baseIndex = 200;
			for(int i=0; i<6; i++){
				spUpperrangeArray[i].setValue(data[baseIndex++]/10.0);
				spLowerrangeArray[i].setValue(data[baseIndex++]/10.0);
				spStepsizeArray[i].setValue(data[baseIndex++]/10.0);
				spBasesetpointafterArray[i].setValue(data[baseIndex++]/10.0);
				cbAppearancesetpointArray[i].setSelectedIndex(data[baseIndex++]);
				cbAppearanceintosetpointArray[i].setSelectedIndex(data[baseIndex++]);
				cbShoweffectivevalueArray[i].setSelectedIndex(data[baseIndex++]);
				cbOffsetvalueArray[i].setSelectedIndex(data[baseIndex++]);
				
				String unit = Character.toString((char)data[baseIndex++]);
				unit = unit + Character.toString((char)data[baseIndex++]);
				String s;
				// Only the presence of "F" among the three unit characters matters: index 0 if it
				// is found, otherwise 1.
				if((s = unit + Character.toString((char)data[baseIndex++])).contains("F")){
					cbSPunitArray[i].setSelectedIndex(0);
				} else{
					cbSPunitArray[i].setSelectedIndex(1);
				}
				String text = "";
				// Each word carries one character. Values outside 32..254 are dropped, so the name
				// can be shorter than 14 characters.
				for(int j=0; j<14; j++){
					int intx = Integer.parseInt(Tools.toHexString(data[baseIndex++]), 16);
					if(intx>31 && intx<255) text = text + Character.toString((char)intx);
				}
				tfSPNameArray[i].setText(text);
				cbEEPArray[i].setSelectedIndex(data[baseIndex++]);
			}
			
			// Controlconfigutation ( 0..2 )
			cbOccupancystateafter.setSelectedIndex(data[360]);
			cbShowoccupancyafter.setSelectedIndex(data[361]);
			spBypasstime.setValue(data[362]);
			// This value is stored in tenths with an offset of 30000: 30050 gives 5.0 and 29950
			// gives -5.0.
			spLoweringvalue.setValue((data[363]-30000)/10.0);
			cbSetpointshift.setSelectedIndex(data[364]);
			// Values from 0xFF00 continue the list after the plain ones: 0xFF00 gives index 3 and
			// 0xFF01 gives 4.
			if(data[365]<0xff00)
				cbFancoilstages.setSelectedIndex(data[365]);
			else
				cbFancoilstages.setSelectedIndex(data[365]-0xff00+3);
			// Here 0xFF00 maps to index 4.
			if(data[366]<0xff00)
				cbStageafterreset.setSelectedIndex(data[366]);
			else
				cbStageafterreset.setSelectedIndex(data[366]-0xff00+4);
			cbDisplayedstageafter.setSelectedIndex(data[367]);
			cbDisplayedstageinauto.setSelectedIndex(data[368]);
			cbFanstageoff.setSelectedIndex(data[369]);
			spLowestfanstage.setValue(data[370]);
			
			// Message module configuration
			int sIndex = 0x177;
			for(int i=0; i<8; i++){
				String msg= "";
				for(int j=0; j<7; j++){
					String dummy = Tools.toHexString(data[sIndex]);
					
					int int1 = Integer.parseInt(dummy.substring(4,6),16);
					int int2 = Integer.parseInt(dummy.substring(6),16);
					if(int1>31 && int1<255) msg = msg + Character.toString((char)int1);
					if(int2>31 && int2<255) msg = msg + Character.toString((char)int2);
					
					sIndex++;
					tfMessageArray[i].setText(msg);
				}
			}
				
			// Peripheral
			for(int i=0; i<4; i++){
				
				// left Input for external sensor
				if(data[0x1B3+i] < 256){					// sensor device	
					cbInputLeft[i].setSelectedIndex(0);
					cbInputRight[i].setSelectedIndex(data[0x1B3+i]);
					
				} else{									// External Voltage
					cbInputLeft[i].setSelectedIndex(1);
					cbInputRight[i].setSelectedIndex(data[0x1B3+i]-256);
				}
			}
			
			// output
			baseIndex = 440;
			String extUnit;
			String extText;
			int extInt;
			for(int i=0; i<6; i++){
				extUnit = "";
				extText = "";
				for(int j=0; j<3; j++){
					extInt = Integer.parseInt(Tools.toHexString(data[baseIndex++]), 16);
					if(extInt>31 && extInt<255) extUnit = extUnit + Character.toString((char)extInt);
				}
				for(int j=0; j<14; j++){
					extInt = Integer.parseInt(Tools.toHexString(data[baseIndex++]), 16);
					if(extInt>31 && extInt<255) extText = extText + Character.toString((char)extInt);
				}
				tfEVunitArray[i].setText(extUnit);
				tfEVnameArray[i].setText(extText);
			}
			
			// Bit i of 0x21E and of 0x21F selects index 1 for output i, otherwise index 0.
			for(int i=0; i<6; i++){
				if (Tools.testBit(data[0x021E],i))
					cbShowArray[i].setSelectedIndex(1);
				else
					cbShowArray[i].setSelectedIndex(0);
				if(Tools.testBit(data[0x021F],i))
					cbAppearanceArray[i].setSelectedIndex(1);
				else
					cbAppearanceArray[i].setSelectedIndex(0);
			}
			
			// Sensor transmission
			baseIndex = 0x0221;
			String idTxt;
			for(int i=0; i<20; i++){
				idTxt = "";
				cbAlarmCommunicationArray[i].setSelectedIndex(data[baseIndex++]);
				cbRepresentSensorValueArray[i].setSelectedIndex(data[baseIndex++]);
				cbSensorValueArray[i].setSelectedIndex(data[baseIndex++]);
				// substring(4) keeps the low four hex digits of each word, so two words form the
				// eight-digit ID compared below.
				idTxt = idTxt + Tools.toHexString(data[baseIndex++]).substring(4);
				idTxt = idTxt + Tools.toHexString(data[baseIndex++]).substring(4);
				if(	idTxt.equals("FFFFFFFF") ||
					idTxt.equals("00000000") ){
					
					tfSensorIDArray[i].setText("");
					tfSensorORGArray[i].setText("");
					tfSensorFUNCArray[i].setText("");
					tfSensorTYPEArray[i].setText("");
					baseIndex++;
					baseIndex++;
				} else{
					tfSensorIDArray[i].setText(idTxt);
					
					// Only the low byte is used. 05, 06 and 07 become F6, D5 and A5, and any other
					// code leaves the ORG field unchanged.
					String s = Tools.toHexString(data[baseIndex++]).substring(6);
					switch (s) {
					case "05":	tfSensorORGArray[i].setText("F6");
								break; 
					case "06":  tfSensorORGArray[i].setText("D5");
								break;
					case "07":  tfSensorORGArray[i].setText("A5");
								break;
					}
							
					// This word holds FUNC in its high byte and TYPE in its low byte. The index
					// advances only after the second read.
					tfSensorFUNCArray[i].setText(Tools.toHexString(data[baseIndex]).substring(4, 6));
					tfSensorTYPEArray[i].setText(Tools.toHexString(data[baseIndex++]).substring(6));
					
				}
			}
			
			//M 		Alarm configuration
			cbAlarmbattery.setSelectedIndex(data[0x02B2]);
			cbAlarmerror.setSelectedIndex(data[0x02B3]);
			cbAlarmcommunication.setSelectedIndex(data[0x02B4]);
			
			// 		Radio connection (0..7)
			baseIndex = 0x02B5;
			for(int i=0; i<8; i++){
				idTxt = "";
				cbSetpointselectionArray[i].setSelectedIndex(data[baseIndex++]);
				cbTemperatureselecionArray[i].setSelectedIndex(data[baseIndex++]);
				cbWindowstateArray[i].setSelectedIndex(data[baseIndex++]);
				cbOperationmodeArray[i].setSelectedIndex(data[baseIndex++]);
				idTxt = idTxt + Tools.toHexString(data[baseIndex++]).substring(4);
				idTxt = idTxt + Tools.toHexString(data[baseIndex++]).substring(4);
				if(	!idTxt.equals("FFFFFFFF") &&
					!idTxt.equals("00000000") ){
					tfReceiverIDArray[i].setText(idTxt);
				}
				
				idTxt = "";
				idTxt = idTxt + Tools.toHexString(data[baseIndex++]).substring(4);
				idTxt = idTxt + Tools.toHexString(data[baseIndex++]).substring(4);
				if(	!idTxt.equals("FFFFFFFF") &&
					!idTxt.equals("00000000") ){
					tfThanosIDArray[i].setText(idTxt);
				}
			}
			
			//Action Scheduler
			baseIndex = 0x02F8;
			for(int i=0; i<15; i++){
				int tmp = 0;
				tmp = data[baseIndex++];
				if (tmp == 0xFFFF || tmp == 0){
					chckbxMondayArray[i].setSelected(false);
					chckbxTuesdayArray[i].setSelected(false);
					chckbxWednesdayArray[i].setSelected(false);
					chckbxThurdayArray[i].setSelected(false);
					chckbxFridayArray[i].setSelected(false);
					chckbxSaturdayArray[i].setSelected(false);
					chckbxSundayArray[i].setSelected(false);
					
					cbHour[i].setSelectedIndex(0);
					cbMinute[i].setSelectedIndex(0);
					cbAction[i].setSelectedIndex(0);
					spActionValueArray[i].setEnabled(false);
					spActionValueArray[i].setValue(0);
					baseIndex++;
					baseIndex++;
					baseIndex++;
					baseIndex++;					
				} else{
					// Bits 0..6 are Monday through Sunday.
					if(     Tools.testBit(tmp,0)){
						chckbxMondayArray[i].setSelected(true);
					} else{
						chckbxMondayArray[i].setSelected(false);
					}
					if(     Tools.testBit(tmp,1)){
						chckbxTuesdayArray[i].setSelected(true);
					} else{
						chckbxTuesdayArray[i].setSelected(false);
					}
					if(     Tools.testBit(tmp,2)){
						chckbxWednesdayArray[i].setSelected(true);
					} else{
						chckbxWednesdayArray[i].setSelected(false);
					}
					if(     Tools.testBit(tmp,3)){
						chckbxThurdayArray[i].setSelected(true);
					} else{
						chckbxThurdayArray[i].setSelected(false);
					}
					if(     Tools.testBit(tmp,4)){
						chckbxFridayArray[i].setSelected(true);
					} else{
						chckbxFridayArray[i].setSelected(false);
					}
					if(     Tools.testBit(tmp,5)){
						chckbxSaturdayArray[i].setSelected(true);
					} else{
						chckbxSaturdayArray[i].setSelected(false);
					}
					if(     Tools.testBit(tmp,6)){
						chckbxSundayArray[i].setSelected(true);
					} else{
						chckbxSundayArray[i].setSelected(false);
					}
					
					cbHour[i].setSelectedIndex(data[baseIndex++]);
					cbMinute[i].setSelectedIndex(data[baseIndex++]);
					int action = data[baseIndex++];
					cbAction[i].setSelectedIndex(action);
					int value = data[baseIndex++];
					
					// Actions 1..6 take a tenths value in 0..100, so 215 becomes 21.5. Actions
					// 27..48 take an integer 0..9. The model is replaced before setValue so that
					// the value goes into a model of the matching number type.
					if(action > 0 && action < 7){
						spActionValueArray[i].setModel(new SpinnerNumberModel(0.0, 0.0, 100.0, 0.1));
						spActionValueArray[i].setEnabled(true);
						spActionValueArray[i].setValue(value/10.0);
					} else
						if(action > 26 && action < 49){
							spActionValueArray[i].setModel(new SpinnerNumberModel(0, 0, 9, 1));
							spActionValueArray[i].setEnabled(true);
							spActionValueArray[i].setValue(value);
						} else{
							spActionValueArray[i].setEnabled(false);
							spActionValueArray[i].setValue(0);
						}
					
				}
			}
			
			
			// Only register images longer than 836 words carry a short description. It is read
			// from the same words as the first message (0x177) and kept unless it begins with
			// seven spaces.
			if(data.length > 836){
				//Short-description
				sIndex = 0x177;
				String string= "";
				for(int j=0; j<7; j++){
					String dummy = Tools.toHexString(data[sIndex]);
					
					int int1 = Integer.parseInt(dummy.substring(4,6),16);
					int int2 = Integer.parseInt(dummy.substring(6),16);
					if(int1>31 && int1<255) string = string + Character.toString((char)int1);
					if(int2>31 && int2<255) string = string + Character.toString((char)int2);
					
					sIndex++;
				}
				if(!string.startsWith("       ")){
					device.setShortDesc(string);
				}
			}
		}
	}

}
