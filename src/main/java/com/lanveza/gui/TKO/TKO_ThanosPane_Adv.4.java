package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_Thanos;
import com.lanveza.gui.DevicePane;
import com.lanveza.tools.Tools;
import java.awt.event.ActionListener;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

/**
 * This panel maps its Swing controls onto the register array of the shared TKO_Thanos device.
 */
@SuppressWarnings("resource")
public class TKO_ThanosPane_Adv implements DevicePane, ActionListener, DocumentListener {

	/**
	 * The device is static and shared by every instance of this pane. While it is null, storeData
	 * does nothing.
	 */
	public static TKO_Thanos device = null;

	private JSpinner spSwitchingtimeactive;
	private JSpinner spSwitchingtimedimmed;
	private JSpinner spDisplaytimemenu;
	private JSpinner spDisplaytimeaction;
	private JSpinner spDisplaytimesubmenu;
	private JComboBox<String> cbButton_1;
	private JComboBox<String> cbButton_4;
	private JComboBox<String> cbButton_5;
	private JComboBox<String> cbButton_6;
	private JComboBox<String> cbButton_7;
	private JComboBox<String> cbLightonoff;
	private JComboBox<String> cbLightdimm;
	private JComboBox<String> cbShutterblinds;
	private JComboBox<String> cbUniversalonoff;
	private JComboBox<String> cbUniversalupdown;
	private JComboBox<String> cbUniversalscene;
	private JComboBox<String> cbAutomatickeylock;
	private JComboBox<String> cbShowchannelnumbers;
	private JComboBox<String> cbShowchannelnumber;
	private JComboBox<String> cbShowtimeofday;
	private JComboBox<String> cbTimemode;
	private JComboBox<String> cbAlarmbattery;
	private JComboBox<String> cbAlarmerror;
	private JComboBox<String> cbShowcalendardate;
	private JComboBox<String> cbDeviceorientation;
	private JComboBox<String> cbAlarmcommunication;
	private JComboBox<String>[] cbHour;
	private JComboBox<String>[] comboBox_btnArray;
	private JComboBox<String>[] cbInputLeft;
	private JComboBox<String>[] cbInputRight;
	private JSpinner spTemperatureoffset;
	private JSpinner spHumidityoffset;
	private JComboBox<String> cbTemperatureAppearance;
	private JComboBox<String> cbTemperatureUnit;
	private JComboBox<String> cbModeafterreset;
	private JComboBox<String> cbModeselection;
	private JComboBox<String> cbShowondisplay_1;
	private JComboBox<String> cbHumidityappearance;
	private JComboBox<String> cbShowondisplay_2;
	private JComboBox<String> cbShowmainmenu;
	private JSpinner spPasscodeconfigurationmenu;
	private JSpinner spBrightnessdisplayactive;
	private JSpinner spBrightnessdisplaydimmed;
	private JSpinner spBrightnessdisplaystandby;
	private JSpinner spBrightnesskeysactive;
	private JSpinner spBrightnesskeysdimmed;
	private JSpinner spBrightnesskeysstandby;
	private JSpinner spNumberofsubmenus;
	private JSpinner spDurationofdisplayedvalue;
	private JSpinner spDurationofcleaningmode;
	private JComboBox<String> cbSeperatorline_1;
	private JComboBox<String> cbSeperatorline_2;
	private JComboBox<String> cbSeperatorline_3;
	private JComboBox<String> cbSeperatorline_4;
	private JComboBox<String> cbSeperatorline_5;
	private JComboBox<String> cbBackgroundcolor;
	private JComboBox<String> cbFanstageoff;
	private JComboBox<String> cbClip;
	private JComboBox<String> cbFancoilstages;
	private JComboBox<String> cbStageafterreset;
	private JComboBox<String> cbDisplayedstageafter;
	private JComboBox<String> cbDisplayedstageinauto;
	private JSpinner spLowestfanstage;
	private JSpinner spBypasstime;
	private JSpinner spLoweringvalue;
	private JComboBox<String> cbOccupancystateafter;
	private JComboBox<String> cbShowoccupancyafter;
	private JSpinner spMenuBtnMulti1;
	private JSpinner spMenuBtnMulti4;
	private JSpinner spMenuBtnMulti5;
	private JSpinner spMenuBtnMulti6;
	private JSpinner spMenuBtnMulti7;
	private JSpinner spClipChannel;
	private JSpinner[] spBtnChannelArray;
	private JComboBox<String> cbSetpointshift;
	private JSpinner spKeypressvolume;
	private JSpinner[] spUpperrangeArray;
	private JSpinner[] spLowerrangeArray;
	private JSpinner[] spStepsizeArray;
	private JSpinner[] spBasesetpointafterArray;
	private JComboBox<String>[] cbSPunitArray;
	private JComboBox<String>[] cbAppearancesetpointArray;
	private JComboBox<String>[] cbAppearanceintosetpointArray;
	private JComboBox<String>[] cbShoweffectivevalueArray;
	private JComboBox<String>[] cbOffsetvalueArray;
	private JTextField[] tfSPNameArray;
	private JComboBox<String>[] cbEEPArray;
	private JTextField[] tfMessageArray;
	private JComboBox<String>[] cbAppearanceArray;
	private JComboBox<String>[] cbShowArray;
	private JTextField[] tfEVunitArray;
	private JTextField[] tfEVnameArray;
	private JComboBox<String>[] cbAlarmCommunicationArray;
	private JComboBox<String>[] cbRepresentSensorValueArray;
	private JComboBox<String>[] cbSensorValueArray;




	/**
	 * This method writes all control values into the device's register array. Spinner text is
	 * committed first so that getValue sees what was typed.
	 */
	@Override
	public final void storeData() {

		if(device != null){
			// commitEdit throws ParseException when the typed text does not parse. That exception
			// is ignored here, so the spinner keeps its last valid value.
			try {
				spPasscodeconfigurationmenu.commitEdit();
			} catch (Exception e){}
			try {
				spTemperatureoffset.commitEdit();
			} catch (Exception e){}
			try {
				spHumidityoffset.commitEdit();
			} catch (Exception e){}
			try {
				spBrightnessdisplayactive.commitEdit();
			} catch (Exception e){}
			try {
				spBrightnessdisplaydimmed.commitEdit();
			} catch (Exception e){}
			try {
				spBrightnessdisplaystandby.commitEdit();
			} catch (Exception e){}
			try {
				spBrightnesskeysactive.commitEdit();
			} catch (Exception e){}
			try {
				spBrightnesskeysdimmed.commitEdit();
			} catch (Exception e){}
			try {
				spBrightnesskeysstandby.commitEdit();
			} catch (Exception e){}
			try {
				spNumberofsubmenus.commitEdit();
			} catch (Exception e){}
			try {
				spDurationofdisplayedvalue.commitEdit();
			} catch (Exception e){}
			try {
				spDurationofcleaningmode.commitEdit();
			} catch (Exception e){}
			try {
				spSwitchingtimeactive.commitEdit();
			} catch (Exception e){}
			try {
				spSwitchingtimedimmed.commitEdit();
			} catch (Exception e){}
			try {
				spDisplaytimemenu.commitEdit();
			} catch (Exception e){}
			try {
				spDisplaytimeaction.commitEdit();
			} catch (Exception e){}
			try {
				spDisplaytimesubmenu.commitEdit();
			} catch (Exception e){}
			try {
				spLowestfanstage.commitEdit();
			} catch (Exception e){}
			try {
				spBypasstime.commitEdit();
			} catch (Exception e){}
			try {
				spLoweringvalue.commitEdit();
			} catch (Exception e){}
			try {
				spMenuBtnMulti1.commitEdit();
			} catch (Exception e){}
			try {
				spMenuBtnMulti4.commitEdit();
			} catch (Exception e){}
			try {
				spMenuBtnMulti5.commitEdit();
			} catch (Exception e){}
			try {
				spMenuBtnMulti6.commitEdit();
			} catch (Exception e){}
			try {
				spMenuBtnMulti7.commitEdit();
			} catch (Exception e){}

			try {
				spKeypressvolume.commitEdit();
			} catch (Exception e){}
			try {
				spClipChannel.commitEdit();
			} catch (Exception e){}
			for(int i = 0; i < spBtnChannelArray.length; i++){
				try {
					spBtnChannelArray[i].commitEdit();
				} catch (Exception e){}
			}
			for(int i = 0; i < spUpperrangeArray.length; i++){
				try {
					spUpperrangeArray[i].commitEdit();
				} catch (Exception e){}
			}

			for(int i = 0; i < spLowerrangeArray.length; i++){
				try {
					spLowerrangeArray[i].commitEdit();
				} catch (Exception e){}
			}

			for(int i = 0; i < spStepsizeArray.length; i++){
				try {
					spStepsizeArray[i].commitEdit();
				} catch (Exception e){}
			}

			for(int i = 0; i < spBasesetpointafterArray.length; i++){
				try {
					spBasesetpointafterArray[i].commitEdit();
				} catch (Exception e){}
			}


			for(int i = 0; i < spActionValueArray.length; i++){
				try {
					spActionValueArray[i].commitEdit();
				} catch (Exception e){}
			}


			// Any register not assigned below keeps the value it already had in this array.
			final int[] newConfig = device.getRegisterArrayAC();
			byte[] twoBA = new byte[2];
			int cInt1;
			int cInt2;
			final byte[] bs1 = new byte[2];

			newConfig[110] = cbAutomatickeylock.getSelectedIndex();
			newConfig[111] = cbShowchannelnumbers.getSelectedIndex();
			newConfig[112] = cbShowchannelnumber.getSelectedIndex();
			newConfig[113] = cbDeviceorientation.getSelectedIndex();
			// The casts assume the spinner models hold Integer, or Double for the scaled values.
			// Any other model type throws ClassCastException.
			newConfig[114] = ((Integer)spKeypressvolume.getValue());
			newConfig[115] = cbShowcalendardate.getSelectedIndex();
			newConfig[116] = cbShowtimeofday.getSelectedIndex();
			newConfig[117] = cbTimemode.getSelectedIndex();
			newConfig[118] = cbModeafterreset.getSelectedIndex();
			newConfig[119] = cbModeselection.getSelectedIndex();
			// Offsets are stored in tenths, and the cast truncates toward zero. For example, -1.5
			// gives -15.
			newConfig[120] = (int) (((Double)spTemperatureoffset.getValue()) * 10);
			newConfig[121] = cbTemperatureAppearance.getSelectedIndex();
			newConfig[122] = cbShowondisplay_1.getSelectedIndex();
			newConfig[123] = cbTemperatureUnit.getSelectedIndex();

			//0x7D
			newConfig[125] = (int) (((Double)spHumidityoffset.getValue()) * 10);
			newConfig[126] = cbHumidityappearance.getSelectedIndex();
			//TEMPERATURE / HUMIDITY Show on display
			newConfig[127] = cbShowondisplay_2.getSelectedIndex();
			newConfig[130] = cbBackgroundcolor.getSelectedIndex();
			newConfig[131] = ((Integer)spBrightnessdisplayactive.getValue());
			newConfig[132] = ((Integer)spBrightnessdisplaydimmed.getValue());
			newConfig[133] = ((Integer)spBrightnessdisplaystandby.getValue());
			newConfig[134] = ((Integer)spBrightnesskeysactive.getValue());
			newConfig[135] = ((Integer)spBrightnesskeysdimmed.getValue());
			newConfig[136] = ((Integer)spBrightnesskeysstandby.getValue());
			// Register 107 is never written in this method. Its value from getRegisterArrayAC
			// decides whether 137, and 144 below, are overwritten or left as they were.
			if (newConfig[107] == 0){
				newConfig[137] = ((Integer)spNumberofsubmenus.getValue());
			}
			// display
			newConfig[138] = ((Integer)spDurationofdisplayedvalue.getValue());
			newConfig[139] = ((Integer)spDurationofcleaningmode.getValue());
			newConfig[140] = ((Integer)spSwitchingtimeactive.getValue());
			newConfig[141] = ((Integer)spSwitchingtimedimmed.getValue());
			//0x8E
			newConfig[142] = ((Integer)spDisplaytimemenu.getValue());
			newConfig[143] = ((Integer)spDisplaytimeaction.getValue());
			if (newConfig[107] == 0){
				newConfig[144] = ((Integer)spDisplaytimesubmenu.getValue());
			}

			newConfig[145] = cbSeperatorline_1.getSelectedIndex();
			newConfig[146] = cbSeperatorline_2.getSelectedIndex();
			newConfig[147] = cbSeperatorline_3.getSelectedIndex();

			//0x94
			newConfig[148] = cbSeperatorline_4.getSelectedIndex();
			newConfig[149] = cbSeperatorline_5.getSelectedIndex();
			newConfig[150] = cbShowmainmenu.getSelectedIndex();
			//0x97 98
			newConfig[151] = ((Integer)spPasscodeconfigurationmenu.getValue());
			//0x9B 9C
			if(cbClip.getSelectedIndex()==0){
				newConfig[155] = 0;
			}else{
				cInt1 = ((Integer)spClipChannel.getValue());
				// Index 0 stores 0. Any other index is offset by 0x9F and paired with the channel
				// byte. For example, index 2 with channel 5 gives the bytes 0x05 and 0xA1, which
				// go to Tools.toInt.
				cInt2 = cbClip.getSelectedIndex() + 0x9F;
				twoBA[0] = (byte)cInt1;
				twoBA[1] = (byte)cInt2;
				newConfig[155] = Tools.toInt(twoBA[0], twoBA[1]);
			}

			switch(cbButton_1.getSelectedIndex()){
			case 0:
				newConfig[156] = 0;
				break;
			case 1:
			case 2:
			case 3:
				// Indices 1 to 3 put the index in bits 12 and up and the spinner value in the low
				// bits. For example, index 2 with spinner 5 gives 0x2005.
				newConfig[156] = cbButton_1.getSelectedIndex() << 12 | ((Integer)spMenuBtnMulti1.getValue());
				break;
			case 4:
				newConfig[156] = 7;
				break;
			case 5:
			case 6:
			case 7:
			case 8:
				// Indices 5 to 8 put the spinner value in bits 8 and up and the index plus 3 in
				// the low byte. For example, index 6 with spinner 3 gives 0x0309. Indices 11 and
				// 12 use the same layout with the fixed codes 14 and 13.
				newConfig[156] = ((Integer)spMenuBtnMulti1.getValue()) << 8 |  (cbButton_1.getSelectedIndex()+3);
				break;
			case 9:
				newConfig[156] = 12;
				break;
			case 10:
				newConfig[156] = 192;
				break;
			case 11:
				newConfig[156] = ((Integer)spMenuBtnMulti1.getValue()) << 8 | 14;
				break;
			case 12:
				newConfig[156] = ((Integer)spMenuBtnMulti1.getValue()) << 8 | 13;
				break;
			case 13:
				newConfig[156] = 15;
				break;
			}

			switch(cbButton_4.getSelectedIndex()){
			case 0:
				newConfig[157] = 0;
				break;
			case 1:
			case 2:
			case 3:
				newConfig[157] = cbButton_4.getSelectedIndex() << 12 | ((Integer)spMenuBtnMulti4.getValue());
				break;
			case 4:
				newConfig[157] = 7;
				break;
			case 5:
			case 6:
			case 7:
			case 8:
				newConfig[157] = ((Integer)spMenuBtnMulti4.getValue()) << 8 |  (cbButton_4.getSelectedIndex()+3);
				break;
			case 9:
				newConfig[157] = 12;
				break;
			case 10:
				newConfig[157] = 192;
				break;
			case 11:
				newConfig[157] = ((Integer)spMenuBtnMulti4.getValue()) << 8 | 14;
				break;
			case 12:
				newConfig[157] = ((Integer)spMenuBtnMulti4.getValue()) << 8 | 13;
				break;
			case 13:
				newConfig[157] = 15;
				break;
			}

			switch(cbButton_5.getSelectedIndex()){
			case 0:
				newConfig[158] = 0;
				break;
			case 1:
			case 2:
			case 3:
				newConfig[158] = cbButton_5.getSelectedIndex() << 12 | ((Integer)spMenuBtnMulti5.getValue());
				break;
			case 4:
				newConfig[158] = 7;
				break;
			case 5:
			case 6:
			case 7:
			case 8:
				newConfig[158] = ((Integer)spMenuBtnMulti5.getValue()) << 8 |  (cbButton_5.getSelectedIndex()+3);
				break;
			case 9:
				newConfig[158] = 12;
				break;
			case 10:
				newConfig[158] = 192;
				break;
			case 11:
				newConfig[158] = ((Integer)spMenuBtnMulti5.getValue()) << 8 | 14;
				break;
			case 12:
				newConfig[158] = ((Integer)spMenuBtnMulti5.getValue()) << 8 | 13;
				break;
			case 13:
				newConfig[158] = 15;
				break;
			}

			switch(cbButton_6.getSelectedIndex()){
			case 0:
				newConfig[159] = 0;
				break;
			case 1:
			case 2:
			case 3:
				newConfig[159] = cbButton_6.getSelectedIndex() << 12 | ((Integer)spMenuBtnMulti6.getValue());
				break;
			case 4:
				newConfig[159] = 7;
				break;
			case 5:
			case 6:
			case 7:
			case 8:
				newConfig[159] = ((Integer)spMenuBtnMulti6.getValue()) << 8 |  (cbButton_6.getSelectedIndex()+3);
				break;
			case 9:
				newConfig[159] = 12;
				break;
			case 10:
				newConfig[159] = 192;
				break;
			case 11:
				newConfig[159] = ((Integer)spMenuBtnMulti6.getValue()) << 8 | 14;
				break;
			case 12:
				newConfig[159] = ((Integer)spMenuBtnMulti6.getValue()) << 8 | 13;
				break;
			case 13:
				newConfig[159] = 15;
				break;
			}

			switch(cbButton_7.getSelectedIndex()){
			case 0:
				newConfig[160] = 0;
				break;
			case 1:
			case 2:
			case 3:
				newConfig[160] = cbButton_7.getSelectedIndex() << 12 | ((Integer)spMenuBtnMulti7.getValue());
				break;
			case 4:
				newConfig[160] = 7;
				break;
			case 5:
			case 6:
			case 7:
			case 8:
				newConfig[160] = ((Integer)spMenuBtnMulti7.getValue()) << 8 |  (cbButton_7.getSelectedIndex()+3);
				break;
			case 9:
				newConfig[160] = 12;
				break;
			case 10:
				newConfig[160] = 192;
				break;
			case 11:
				newConfig[160] = ((Integer)spMenuBtnMulti7.getValue()) << 8 | 14;
				break;
			case 12:
				newConfig[160] = ((Integer)spMenuBtnMulti7.getValue()) << 8 | 13;
				break;
			case 13:
				newConfig[160] = 15;
				break;
			}
			//0xA1-0xB8

			for(int i = 0; i < 24; i++){
				// The byte pair is recreated for every button, so no byte carries over from the
				// previous one.
				twoBA =new byte[2];
				if(comboBox_btnArray[i].getSelectedIndex()==0){
					newConfig[i+161] = 0;
				}else{
					cInt1 = ((Integer) spBtnChannelArray[i].getValue()).intValue();
					cInt2 = comboBox_btnArray[i].getSelectedIndex() + 0x9F;
					twoBA[0] = (byte)cInt1;
					twoBA[1] = (byte)cInt2;
					newConfig[i+161] = Tools.toInt(twoBA[0], twoBA[1]);
				}
			}

			//Meldungstyp - OnOff
			newConfig[185] = cbLightonoff.getSelectedIndex();
			//Meldungstyp - Dimm
			newConfig[186] = cbLightdimm.getSelectedIndex();
			//Meldungstyp - z.B. Sonnenschutz
			newConfig[187] = cbShutterblinds.getSelectedIndex();
			//Meldungstyp - universal OnOff
			newConfig[188] = cbUniversalonoff.getSelectedIndex();
			//Meldungstyp - universal up/down
			newConfig[189] = cbUniversalupdown.getSelectedIndex();
			//Meldungstyp - universal szene
			newConfig[190] = cbUniversalscene.getSelectedIndex();

			// There are six setpoint blocks of 26 registers each (4 values, 4 selections, 3 unit
			// characters, 14 name characters, 1 EEP). Together they fill 200 to 355.
			int baseIndex = 200;
			for(int i = 0; i < 6; i++){
				newConfig[baseIndex++] = (int) (((Double)spUpperrangeArray[i].getValue()) * 10);
				newConfig[baseIndex++] = (int) (((Double)spLowerrangeArray[i].getValue()) * 10);
				newConfig[baseIndex++] = (int) (((Double)spStepsizeArray[i].getValue()) * 10);
				newConfig[baseIndex++] = (int) (((Double)spBasesetpointafterArray[i].getValue()) * 10);
				newConfig[baseIndex++] = cbAppearancesetpointArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbAppearanceintosetpointArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbShoweffectivevalueArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbOffsetvalueArray[i].getSelectedIndex();
				if(cbSPunitArray[i].getSelectedIndex()==0){ //°F
					newConfig[baseIndex++] = 176;//°
					newConfig[baseIndex++] = 70;//F
					newConfig[baseIndex++] = 32;
				}else{ //°C
					newConfig[baseIndex++] = 176;//°
					newConfig[baseIndex++] = 67;//C
					newConfig[baseIndex++] = 32;
				}

				for(int j = 0; j < 14; j++){
					// An empty name is stored as 14 zeros. A non-empty name is cut to 14
					// characters or padded with spaces, and each full char value goes into its own
					// register.
					if (tfSPNameArray[i].getText().length() == 0){
						newConfig[baseIndex++] = 0;
					}else if (j < tfSPNameArray[i].getText().length()){
						newConfig[baseIndex++] = tfSPNameArray[i].getText().charAt(j);
					}else{
						newConfig[baseIndex++] = 32;
					}
				}
				newConfig[baseIndex++] = cbEEPArray[i].getSelectedIndex();
			}

			newConfig[360] = cbOccupancystateafter.getSelectedIndex();
			newConfig[361] = cbShowoccupancyafter.getSelectedIndex();
			newConfig[362] = ((Integer)spBypasstime.getValue());
			// The value is stored in tenths plus 30000. For example, 2.5 gives 30025 and -1.0
			// gives 29990.
			newConfig[363] = (int) (((Double)spLoweringvalue.getValue()) * 10) + 30000;
			newConfig[364] = cbSetpointshift.getSelectedIndex();
			//fan coil stages
			if(cbFancoilstages.getSelectedIndex() <4){
				newConfig[365] = cbFancoilstages.getSelectedIndex();
			}else{
				// Indices 4 and up are stored with 0xFF in the high byte. For example, index 5
				// gives 0xFF02.
				newConfig[365] = cbFancoilstages.getSelectedIndex()+0xFF00-3;
			}

			if(cbStageafterreset.getSelectedIndex() < 4){
				newConfig[366] = cbStageafterreset.getSelectedIndex();
			}else{
				// The subtracted offset here is 4, not 3, so index 5 gives 0xFF01.
				newConfig[366] = cbStageafterreset.getSelectedIndex()+0xFF00-4;
			}

			newConfig[367] = cbDisplayedstageafter.getSelectedIndex();
			newConfig[368] = cbDisplayedstageinauto.getSelectedIndex();
			newConfig[369] = cbFanstageoff.getSelectedIndex();
			newConfig[370] = ((Integer)spLowestfanstage.getValue());

			// messages, two characters per register
			final byte[] bs = new byte[2];
			// There are eight messages of seven registers each, filling 375 to 430. Each register
			// holds two characters, and the cast to byte keeps only the low 8 bits of each char.
			baseIndex = 375;
			for(int i = 0; i < 8; i++){

				int j = 0;
				while(j < 14){
					// Empty text is written as zero bytes. Text shorter than 14 characters is
					// padded with spaces, and longer text is cut at 14.
					if (tfMessageArray[i].getText().length() == 0){
						cInt1 = 0;
						j++;
					}else if (j < tfMessageArray[i].getText().length()){
						cInt1 = tfMessageArray[i].getText().charAt(j);
						j++;
					}else{
						cInt1 = 32;
						j++;
					}

					if (tfMessageArray[i].getText().length() == 0){
						cInt2 = 0;
						j++;
					}else if (j < tfMessageArray[i].getText().length()){
						cInt2 = tfMessageArray[i].getText().charAt(j);
						j++;
					}else{
						cInt2 = 32;
						j++;
					}

					newConfig[baseIndex++] = Tools.toInt((byte)cInt1,(byte) cInt2);
				}
			}

			for(int i = 0; i < 4; i++){
				if(cbInputLeft[i].getSelectedIndex()==0){
					newConfig[i + 435] = cbInputRight[i].getSelectedIndex();
				}else{
					// A non-zero left selection sets bit 8. For example, right index 3 with left
					// index 1 gives 259.
					newConfig[i + 435] = cbInputRight[i].getSelectedIndex() + 256;
				}
			}

			// Each of the six external values uses 3 unit characters plus 14 name characters,
			// filling 440 to 541. Padding works as for the setpoint names.
			baseIndex = 440;
			for(int i = 0; i < 6; i++){
				for( int j = 0; j<3; j++){
					if (tfEVunitArray[i].getText().length() == 0){
						newConfig[baseIndex++] = 0;
					}else if (j < tfEVunitArray[i].getText().length()){
						newConfig[baseIndex++] = tfEVunitArray[i].getText().charAt(j);
					}else{
						newConfig[baseIndex++] = 32;
					}
				}
				for(int j = 0; j < 14; j++){
					if (tfEVnameArray[i].getText().length() == 0){
						newConfig[baseIndex++] = 0;
					}else if (j < tfEVnameArray[i].getText().length()){
						newConfig[baseIndex++] = tfEVnameArray[i].getText().charAt(j);
					}else{
						newConfig[baseIndex++] = 32;
					}
				}
			}

			// Only bits 0 to 5 of registers 542 and 543 are changed. The higher bits keep their
			// previous value.
			for(int i = 0; i < 6; i++){
				if (cbShowArray[i].getSelectedIndex() == 1){
					// value on display
					newConfig[542] = Tools.setBit(newConfig[542], i);
				}else{
					// no value on display
					newConfig[542] = Tools.clearBit(newConfig[542], i);
				}
				if (cbAppearanceArray[i].getSelectedIndex() == 1){
					// icon on display
					newConfig[543] = Tools.setBit(newConfig[543], i);
				}else{
					// value on display
					newConfig[543] = Tools.clearBit(newConfig[543], i);
				}
			}

			// sensors
			String orgTxt;
			String idTxt;
			String funcTxt;
			String typeTxt;
			// Each of the 20 sensors uses seven registers: three selections, two ID halves,
			// origin, and function/type. Together they fill 545 to 684.
			baseIndex = 545;
			for(int i = 0; i < 20; i++){
				newConfig[baseIndex++] = cbAlarmCommunicationArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbRepresentSensorValueArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbSensorValueArray[i].getSelectedIndex();
				idTxt = tfSensorIDArray[i].getText();
				orgTxt = tfSensorORGArray[i].getText();
				funcTxt = tfSensorFUNCArray[i].getText();
				typeTxt = tfSensorTYPEArray[i].getText();
				idTxt = idTxt.toUpperCase();
				orgTxt = orgTxt.toUpperCase();
				funcTxt = funcTxt.toUpperCase();
				typeTxt = typeTxt.toUpperCase();

				// Shorter IDs are left-padded with zeros to eight digits. Origin, function and
				// type are padded to two digits only when they hold a single character.
				for(int j = idTxt.length(); j < 8; j++){
					idTxt = '0' + idTxt;
				}
				if(orgTxt.length()==1){
					orgTxt = '0' + orgTxt;
				}
				if(funcTxt.length()==1){
					funcTxt = '0' + funcTxt;
				}
				if(typeTxt.length()==1){
					typeTxt = '0' + typeTxt;
				}

				// An all-F or all-zero ID, or FF in any EEP field, turns the entry into an empty
				// slot. The UI fields are cleared, and the registers become 0xFFFF, 0xFFFF, 0xFF
				// and 0xFFFF.
				if ( idTxt.equals("FFFFFFFF") || idTxt.equals("00000000") ||
						orgTxt.equals("FF") ||
						funcTxt.equals("FF") ||
						typeTxt.equals("FF")){
						idTxt ="FFFFFFFF";
						orgTxt ="FF";
						funcTxt ="FF";
						typeTxt ="FF";
						tfSensorIDArray[i].setText("");
						tfSensorORGArray[i].setText("");
						tfSensorFUNCArray[i].setText("");
						tfSensorTYPEArray[i].setText("");
				}else{
// Only the origins "A5", "D5" and "F6" are kept, and each is stored as the code set below. Any
// other origin empties the slot the same way as an invalid ID.
switch(orgTxt){
case "A5" :
	tfSensorIDArray[i].setText(idTxt);
	tfSensorORGArray[i].setText(orgTxt);
	tfSensorFUNCArray[i].setText(funcTxt);
	tfSensorTYPEArray[i].setText(typeTxt);
	orgTxt = "07";
	break;
case "D5" :
	tfSensorORGArray[i].setText(orgTxt);
	tfSensorFUNCArray[i].setText(funcTxt);
	tfSensorTYPEArray[i].setText(typeTxt);
	orgTxt = "06";
	break;
case "F6" :
	tfSensorIDArray[i].setText(idTxt);
	tfSensorORGArray[i].setText(orgTxt);
	tfSensorFUNCArray[i].setText(funcTxt);
	tfSensorTYPEArray[i].setText(typeTxt);
	orgTxt = "05";
	break;
default :
	idTxt ="FFFFFFFF";
	orgTxt ="FF";
	funcTxt ="FF";
	typeTxt ="FF";
	tfSensorIDArray[i].setText("");
	tfSensorORGArray[i].setText("");
	tfSensorFUNCArray[i].setText("");
	tfSensorTYPEArray[i].setText("");
}
				}

				// The eight hex digits are split into two 16-bit registers. For example, ID "1A2B"
				// is padded to "00001A2B" and gives 0x0000 and 0x1A2B. Non-hex text makes
				// Integer.parseInt throw NumberFormatException, which nothing here catches.
				newConfig[baseIndex++] = Integer.parseInt(idTxt.substring(0, 4), 16);
				newConfig[baseIndex++] = Integer.parseInt(idTxt.substring(4), 16);
				newConfig[baseIndex++] = Integer.parseInt(orgTxt, 16);
				// Function and type are joined into one register. For example, "2" and "5" become
				// "02" and "05", giving 0x0205 (517).
				newConfig[baseIndex++] = Integer.parseInt(funcTxt +""+ typeTxt, 16);

			}

			newConfig[690] = cbAlarmbattery.getSelectedIndex();
			newConfig[691] = cbAlarmerror.getSelectedIndex();
			newConfig[692] = cbAlarmcommunication.getSelectedIndex();

			String receiver;
			// Each of the 8 receivers uses eight registers: four selections, two ID halves and two
			// skipped registers. Together they fill 693 to 756.
			baseIndex = 693;
			for(int i = 0; i< 8; i++){
				newConfig[baseIndex++] = cbSetpointselectionArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbTemperatureselecionArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbWindowstateArray[i].getSelectedIndex();
				newConfig[baseIndex++] = cbOperationmodeArray[i].getSelectedIndex();
				receiver = tfReceiverIDArray[i].getText();
				idTxt = receiver;
				idTxt = idTxt.toUpperCase();

				for(int j = idTxt.length(); j < 8; j++){
					idTxt = '0' + idTxt;
				}

				if ( idTxt.equals("FFFFFFFF") || idTxt.equals("00000000")){
					idTxt ="FFFFFFFF";
					tfReceiverIDArray[i].setText("");
					newConfig[baseIndex++] = 0xFFFF;
					newConfig[baseIndex++] = 0xFFFF;
				}else{
					tfReceiverIDArray[i].setText(idTxt);
					newConfig[baseIndex++] = Integer.parseInt(idTxt.substring(0, 4), 16);
					newConfig[baseIndex++] = Integer.parseInt(idTxt.substring(4), 16);
				}


				// two registers left untouched
				baseIndex++;
				baseIndex++;
			}

			int day;

			// There are 15 timer entries of five registers each, starting at 0x2F8 (760), so they
			// fill 760 to 834.
			baseIndex = 0x2F8;
			for(int i = 0; i < 15; i++){
				day = 0;

				if(chckbxMondayArray[i].isSelected()){
					day = Tools.setBit(day, 0);
				}
				if(chckbxTuesdayArray[i].isSelected()){
					day = Tools.setBit(day, 1);
				}
				if(chckbxWednesdayArray[i].isSelected()){
					day = Tools.setBit(day, 2);
				}
				if(chckbxThurdayArray[i].isSelected()){
					day = Tools.setBit(day, 3);
				}
				if(chckbxFridayArray[i].isSelected()){
					day = Tools.setBit(day, 4);
				}
				if(chckbxSaturdayArray[i].isSelected()){
					day = Tools.setBit(day, 5);
				}
				if(chckbxSundayArray[i].isSelected()){
					day = Tools.setBit(day, 6);
				}

				// With no weekday ticked, the entry is written as five zeros, and hour, minute and
				// action are ignored.
				if(day==0){
					newConfig[baseIndex++] = 0;
					newConfig[baseIndex++] = 0;
					newConfig[baseIndex++] = 0;
					newConfig[baseIndex++] = 0;
				}else{
					newConfig[baseIndex++] = day;
					newConfig[baseIndex++] = cbHour[i].getSelectedIndex();
					newConfig[baseIndex++] = cbMinute[i].getSelectedIndex();
					newConfig[baseIndex++] = cbAction[i].getSelectedIndex();

					// Each timer entry takes exactly five registers: day mask, hour, minute,
					// action and one value. The `continue` branches write the value themselves,
					// and every other path reaches the trailing zero below.
					if(cbAction[i].getSelectedIndex()==0){
					}else if (cbAction[i].getSelectedIndex()>0 && cbAction[i].getSelectedIndex()<7){	// 1-6
						newConfig[baseIndex++] = (int)(((Double)spActionValueArray[i].getValue()) * 10 );
						continue;
					}else if ((cbAction[i].getSelectedIndex()<=6|| cbAction[i].getSelectedIndex()>= 27)
							&& cbAction[i].getSelectedIndex()>26 && cbAction[i].getSelectedIndex()<49 ){	// 27-48
						newConfig[baseIndex++] = ((Integer)spActionValueArray[i].getValue());
						continue;
					}
				}
				newConfig[baseIndex++] = 0;
			}

			// device description, two characters per register
			baseIndex = 835;
			String shortInfo;

			// With no description, registers 835 to 841 are zeroed. That is the same seven
			// registers the text path fills.
			if(device.getDescription()==null){
				for(int i=835; i<842; i++) {
					newConfig[i] = 0;
				}
			}else{
				shortInfo = device.getDescription();
				int j = 0;
				while(j < 14){
					if (shortInfo.length() == 0){	// 00 00
						cInt1 = 0;
						j++;
					}else if (j < shortInfo.length()){	// Character of device description
						cInt1 = shortInfo.charAt(j);
						j++;
					}else{ //padding
						cInt1 = 32;
						j++;
					}
					if (shortInfo.length() == 0){
						cInt2 = 0;
						j++;
					}else if (j < shortInfo.length()){
						cInt2 = shortInfo.charAt(j);
						j++;
					}else{
						cInt2 = 32;
						j++;
					}
					newConfig[baseIndex++] = Tools.toInt((byte)cInt1, (byte)cInt2);
				}
			}
		}
	}
}
