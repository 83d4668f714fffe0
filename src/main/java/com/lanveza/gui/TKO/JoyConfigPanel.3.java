package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_Joy;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.Tools;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Configuration panel for a TKO_Joy device. setData copies the device's address values into the
 * controls, and on the Fahrenheit path it also clamps some of them.
 */
public final class JoyConfigPanel extends JPanel {
	/**
	 * Read once when the class loads and shared by every instance.
	 */
	private static Properties language = AirConfig.getLanguage();

	private JComboBox<String> cb_115;
	private JComboBox<String> cb_116;
	private JComboBox<String> cb_118;
	private JComboBox<String> cb_121;
	private JComboBox<String> cb_123;
	private JComboBox<String> cb_10;
	private JComboBox<String> cb_11;
	private JComboBox<String> cb_12;
	private JComboBox<String> cb_13;
	private JComboBox<String> cb_14;
	private JComboBox<String> cb_15;
	private JComboBox<String> cb_114;
	private JComboBox<String> cb_156;
	private JComboBox<String> cb_124;
	private JComboBox<String> cb_3;
	private JSpinner sp_16;
	private JSpinner sp_17;
	private JComboBox<String> cb_7;
	private JComboBox<String> cb_8;
	private JComboBox<String> cb_97;

	// ***Schedules***
	private JSpinner sp_35;
	private JSpinner sp_36;
	private JSpinner sp_37;
	private JComboBox<String> cb_38;
	private JComboBox<String> cb_39;
	private JSpinner sp_40;
	private JSpinner sp_41;
	private JSpinner sp_42;
	private JComboBox<String> cb_43;
	private JComboBox<String> cb_44;
	private JSpinner sp_45;
	private JSpinner sp_46;
	private JSpinner sp_47;
	private JComboBox<String> cb_48;
	private JComboBox<String> cb_49;
	private JSpinner sp_50;
	private JSpinner sp_51;
	private JSpinner sp_52;
	private JComboBox<String> cb_53;
	private JComboBox<String> cb_54;
	private JSpinner sp_56;
	private JSpinner sp_57;
	private JSpinner sp_58;
	private JComboBox<String> cb_59;
	private JComboBox<String> cb_60;
	private JSpinner sp_61;
	private JSpinner sp_62;
	private JSpinner sp_63;
	private JComboBox<String> cb_64;
	private JComboBox<String> cb_65;
	private JSpinner sp_66;
	private JSpinner sp_67;
	private JSpinner sp_68;
	private JComboBox<String> cb_69;
	private JComboBox<String> cb_70;
	private JSpinner sp_71;
	private JSpinner sp_72;
	private JSpinner sp_73;
	private JComboBox<String> cb_74;
	private JComboBox<String> cb_75;
	private JSpinner sp_77;
	private JSpinner sp_78;
	private JSpinner sp_79;
	private JComboBox<String> cb_80;
	private JComboBox<String> cb_81;
	private JSpinner sp_82;
	private JSpinner sp_83;
	private JSpinner sp_84;
	private JComboBox<String> cb_85;
	private JComboBox<String> cb_86;
	private JSpinner sp_87;
	private JSpinner sp_88;
	private JSpinner sp_89;
	private JComboBox<String> cb_90;
	private JComboBox<String> cb_91;
	private JSpinner sp_92;
	private JSpinner sp_93;
	private JSpinner sp_94;
	private JComboBox<String> cb_95;
	private JComboBox<String> cb_96;

	private JCheckBox cb_1_mo;
	private JCheckBox cb_1_tu;
	private JCheckBox cb_1_we;
	private JCheckBox cb_1_th;
	private JCheckBox cb_1_fr;
	private JCheckBox cb_1_sa;
	private JCheckBox cb_1_su;
	private JCheckBox cb_2_mo;
	private JCheckBox cb_2_tu;
	private JCheckBox cb_2_we;
	private JCheckBox cb_2_th;
	private JCheckBox cb_2_fr;
	private JCheckBox cb_2_sa;
	private JCheckBox cb_2_su;
	private JCheckBox cb_3_mo;
	private JCheckBox cb_3_tu;
	private JCheckBox cb_3_we;
	private JCheckBox cb_3_th;
	private JCheckBox cb_3_fr;
	private JCheckBox cb_3_sa;
	private JCheckBox cb_3_su;

	private JLabel lbl_38;
	private JLabel lbl_43;
	private JLabel lbl_48;
	private JLabel lbl_53;
	private JLabel lbl_59;
	private JLabel lbl_64;
	private JLabel lbl_69;
	private JLabel lbl_74;
	private JLabel lbl_80;
	private JLabel lbl_85;
	private JLabel lbl_90;
	private JLabel lbl_95;

	private JSpinner sp_4;
	private JSpinner sp_5;
	private JComboBox<String> cb_6;
	private JSpinner sp_20;

	private JLabel lbl_c1;
	private JLabel lbl_c2;
	private JLabel lbl_c3;
	private JLabel lbl_c4;
	private JLabel lbl_c5;
	private JLabel lbl_c6;
	private JLabel lbl_c7;
	private JLabel lbl_c8;
	private JLabel lbl_c9;
	private JLabel lbl_c10;
	private JLabel lbl_c11;
	private JLabel lbl_c12;
	private JLabel lbl_c13;
	private JLabel lbl_c14;
	private JLabel lbl_c15;
	private JLabel lbl_c16;
	private JLabel lbl_c17;

	/**
	 * Fills every control from argJoy. A null argument is ignored, so the panel keeps showing the
	 * previously set device. Several of the temperature and setpoint values are clamped and
	 * written back into argJoy, so showing a device can change its data.
	 */
	public final void setData(final TKO_Joy argJoy) {
		if (argJoy != null) {
			joy = argJoy;

			setAll(false);

			//set C or F values
			if (joy.isFahrenheit()) {
				// Both branches must name the same label pairs. A label missing from one branch
				// keeps the visibility left by the previous call.
				lbl_c1.setVisible(false);
				lbl_c2.setVisible(false);
				lbl_c3.setVisible(false);
				lbl_c4.setVisible(false);
				lbl_c5.setVisible(false);
				lbl_c6.setVisible(false);
				lbl_c7.setVisible(false);
				lbl_c8.setVisible(false);
				lbl_c9.setVisible(false);
				lbl_c10.setVisible(false);
				lbl_c11.setVisible(false);
				lbl_c12.setVisible(false);
				lbl_c13.setVisible(false);
				lbl_c14.setVisible(false);
				lbl_c15.setVisible(false);
				lbl_c16.setVisible(false);
				lbl_c17.setVisible(false);
				lbl_c18.setVisible(false);
				lbl_c19.setVisible(false);
				lbl_c20.setVisible(false);
				lbl_c21.setVisible(false);
				lbl_c22.setVisible(false);
				lbl_c23.setVisible(false);
				lbl_c24.setVisible(false);
				lbl_c25.setVisible(false);
				lbl_c26.setVisible(false);
				lbl_c27.setVisible(false);
				lbl_c28.setVisible(false);
				lbl_c30.setVisible(false);
				lbl_c31.setVisible(false);
				lbl_cmsh.setVisible(false);
				lbl_cmsc.setVisible(false);

				lbl_f1.setVisible(true);
				lbl_f2.setVisible(true);
				lbl_f3.setVisible(true);
				lbl_f4.setVisible(true);
				lbl_f5.setVisible(true);
				lbl_f6.setVisible(true);
				lbl_f7.setVisible(true);
				lbl_f8.setVisible(true);
				lbl_f9.setVisible(true);
				lbl_f10.setVisible(true);
				lbl_f11.setVisible(true);
				lbl_f12.setVisible(true);
				lbl_f13.setVisible(true);
				lbl_f14.setVisible(true);
				lbl_f15.setVisible(true);
				lbl_f16.setVisible(true);
				lbl_f17.setVisible(true);
				lbl_f18.setVisible(true);
				lbl_f19.setVisible(true);
				lbl_f20.setVisible(true);
				lbl_f21.setVisible(true);
				lbl_f22.setVisible(true);
				lbl_f23.setVisible(true);
				lbl_f24.setVisible(true);
				lbl_f25.setVisible(true);
				lbl_f26.setVisible(true);
				lbl_f27.setVisible(true);
				lbl_f28.setVisible(true);
				lbl_f30.setVisible(true);
				lbl_f31.setVisible(true);
				lbl_fmsh.setVisible(true);
				lbl_fmsc.setVisible(true);
			} else {
				lbl_c1.setVisible(true);
				lbl_c2.setVisible(true);
				lbl_c3.setVisible(true);
				lbl_c4.setVisible(true);
				lbl_c5.setVisible(true);
				lbl_c6.setVisible(true);
				lbl_c7.setVisible(true);
				lbl_c8.setVisible(true);
				lbl_c9.setVisible(true);
				lbl_c10.setVisible(true);
				lbl_c11.setVisible(true);
				lbl_c12.setVisible(true);
				lbl_c13.setVisible(true);
				lbl_c14.setVisible(true);
				lbl_c15.setVisible(true);
				lbl_c16.setVisible(true);
				lbl_c17.setVisible(true);
				lbl_c18.setVisible(true);
				lbl_c19.setVisible(true);
				lbl_c20.setVisible(true);
				lbl_c21.setVisible(true);
				lbl_c22.setVisible(true);
				lbl_c23.setVisible(true);
				lbl_c24.setVisible(true);
				lbl_c25.setVisible(true);
				lbl_c26.setVisible(true);
				lbl_c27.setVisible(true);
				lbl_c28.setVisible(true);
				lbl_c30.setVisible(true);
				lbl_c31.setVisible(true);
				lbl_cmsh.setVisible(true);
				lbl_cmsc.setVisible(true);

				lbl_f1.setVisible(false);
				lbl_f2.setVisible(false);
				lbl_f3.setVisible(false);
				lbl_f4.setVisible(false);
				lbl_f5.setVisible(false);
				lbl_f6.setVisible(false);
				lbl_f7.setVisible(false);
				lbl_f8.setVisible(false);
				lbl_f9.setVisible(false);
				lbl_f10.setVisible(false);
				lbl_f11.setVisible(false);
				lbl_f12.setVisible(false);
				lbl_f13.setVisible(false);
				lbl_f14.setVisible(false);
				lbl_f15.setVisible(false);
				lbl_f16.setVisible(false);
				lbl_f17.setVisible(false);
				lbl_f18.setVisible(false);
				lbl_f19.setVisible(false);
				lbl_f20.setVisible(false);
				lbl_f21.setVisible(false);
				lbl_f22.setVisible(false);
				lbl_f23.setVisible(false);
				lbl_f24.setVisible(false);
				lbl_f25.setVisible(false);
				lbl_f26.setVisible(false);
				lbl_f27.setVisible(false);
				lbl_f28.setVisible(false);
				lbl_f30.setVisible(false);
				lbl_f31.setVisible(false);
				lbl_fmsh.setVisible(false);
				lbl_fmsc.setVisible(false);
			}

			// Stored values are mapped onto the combo box indices
			switch((int) joy.getAdressValue(115)) {
			// Values 0 to 4 map straight to indices 0 to 4, and 22, 23 and 24 map to 6, 7 and 8.
			// Every other value, including 5 to 21, selects index 5.
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				cb_115.setSelectedIndex((int) joy.getAdressValue(115));
				break;
			case 22:
				cb_115.setSelectedIndex(6);
				break;
			case 23:
				cb_115.setSelectedIndex(7);
				break;
			case 24:
				cb_115.setSelectedIndex(8);
				break;
			default:
				cb_115.setSelectedIndex(5);
				break;
			}

			switch((int) joy.getAdressValue(116)) {
			// The combo holds 31 entries with no gaps. Stored 0 maps to index 0, 17 to 30 map to 1
			// to 14 (minus 16), 40 to 45 map to 15 to 20 (minus 25), 50 to 55 map to 21 to 26
			// (minus 29), and 60 to 63 map to 27 to 30 (minus 33). For example, 42 maps to index
			// 17.
			case 0:
				cb_116.setSelectedIndex(0);
				break;
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
				cb_116.setSelectedIndex((int) joy.getAdressValue(116) - 16);
				break;
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
				cb_116.setSelectedIndex((int) joy.getAdressValue(116) - 25);
				break;
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
				cb_116.setSelectedIndex((int) joy.getAdressValue(116) - 29);
				break;
			case 60:
			case 61:
			case 62:
			case 63:
				cb_116.setSelectedIndex((int) joy.getAdressValue(116) - 33);
				break;
			// Unlisted values fall back to index 0, so they look the same as a stored 0.
			default:
				cb_116.setSelectedIndex(0);
				break;
			}

			// Same mapping as cb_116. These four switches must stay identical or the combos will
			// disagree.
			switch((int) joy.getAdressValue(118)) {
			case 0:
				cb_118.setSelectedIndex(0);
				break;
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
				cb_118.setSelectedIndex((int) joy.getAdressValue(118) - 16);
				break;
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
				cb_118.setSelectedIndex((int) joy.getAdressValue(118) - 25);
				break;
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
				cb_118.setSelectedIndex((int) joy.getAdressValue(118) - 29);
				break;
			case 60:
			case 61:
			case 62:
			case 63:
				cb_118.setSelectedIndex((int) joy.getAdressValue(118) - 33);
				break;
			default:
				cb_118.setSelectedIndex(0);
				break;
			}

			switch((int) joy.getAdressValue(121)) {
			case 0:
				cb_121.setSelectedIndex(0);
				break;
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
				cb_121.setSelectedIndex((int) joy.getAdressValue(121) - 16);
				break;
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
				cb_121.setSelectedIndex((int) joy.getAdressValue(121) - 25);
				break;
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
				cb_121.setSelectedIndex((int) joy.getAdressValue(121) - 29);
				break;
			case 60:
			case 61:
			case 62:
			case 63:
				cb_121.setSelectedIndex((int) joy.getAdressValue(121) - 33);
				break;
			default:
				cb_121.setSelectedIndex(0);
				break;
			}

			switch((int) joy.getAdressValue(123)) {
			case 0:
				cb_123.setSelectedIndex(0);
				break;
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
				cb_123.setSelectedIndex((int) joy.getAdressValue(123) - 16);
				break;
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
				cb_123.setSelectedIndex((int) joy.getAdressValue(123) - 25);
				break;
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
				cb_123.setSelectedIndex((int) joy.getAdressValue(123) - 29);
				break;
			case 60:
			case 61:
			case 62:
			case 63:
				cb_123.setSelectedIndex((int) joy.getAdressValue(123) - 33);
				break;
			default:
				cb_123.setSelectedIndex(0);
				break;
			}

			// The stored value is used directly as the index. JComboBox throws
			// IllegalArgumentException for an index below -1 or at or beyond the item count, and
			// nothing here checks the range first. Any fractional part is dropped by the cast.
			cb_10.setSelectedIndex((int) joy.getAdressValue(10));
			cb_11.setSelectedIndex((int) joy.getAdressValue(11));
			cb_12.setSelectedIndex((int) joy.getAdressValue(12));
			cb_13.setSelectedIndex((int) joy.getAdressValue(13));
			cb_14.setSelectedIndex((int) joy.getAdressValue(14));
			cb_15.setSelectedIndex((int) joy.getAdressValue(15));
			cb_114.setSelectedIndex((int) joy.getAdressValue(114));
			cb_156.setSelectedIndex((int) joy.getAdressValue(156));
			cb_124.setSelectedIndex((int) joy.getAdressValue(124));
			cb_3.setSelectedIndex((int) joy.getAdressValue(3));
			// The int cast selects the integer constructor, so this spinner's value is an Integer.
			// The temperature spinners below hold Double. SpinnerNumberModel throws
			// IllegalArgumentException when the value lies outside min..max, and no clamp runs
			// first here.
			sp_16.setModel(new SpinnerNumberModel((int) joy.getAdressValue(16), 0, 100, 1));
			sp_17.setModel(new SpinnerNumberModel((int) joy.getAdressValue(17), 0, 100, 1));
			cb_130.setSelectedIndex((int) joy.getAdressValue(130));
			cb_131.setSelectedIndex((int) joy.getAdressValue(131));

			// Only 0, 64 and 255 are recognised. Any other value leaves cb_7 on whatever item it
			// already had.
			switch((int) joy.getAdressValue(7)) {
			case 0:
				cb_7.setSelectedIndex(0);
				break;
			case 64:
				cb_7.setSelectedIndex(1);
				break;
			case 255:
				cb_7.setSelectedIndex(2);
				break;
			default:
				break;
			}

			// Only 0, 1 and 255 are recognised. Other values leave the current selection
			// unchanged.
			switch((int)joy.getAdressValue(8)) {
			case 0:
				cb_8.setSelectedIndex(0);
				break;
			case 1:
				cb_8.setSelectedIndex(1);
				break;
			case 255:
				cb_8.setSelectedIndex(2);
				break;
			default:
				break;
			}

			cb_97.setSelectedIndex((int) joy.getAdressValue(97));

			//Schedule weekdays, one bit per day starting with monday
			int tmpWeekDay1 = (int) joy.getAdressValue(34);

			// The three schedules start 21 addresses apart (34, 55, 76). Each is one weekday byte
			// followed by four blocks of five addresses: hour, minute, temperature and two combos.
			// For example, schedule 1 uses 35 to 39, 40 to 44, 45 to 49 and 50 to 54.
			int tmpWeekDay2 = (int) joy.getAdressValue(55);

			int tmpWeekDay3 = (int) joy.getAdressValue(76);

			// Bit 0 is Monday and bit 6 is Sunday, and bit 7 is not read. A stored 31 ticks Monday
			// to Friday, and 96 ticks only Saturday and Sunday.
			cb_1_mo.setSelected(Tools.testBit(tmpWeekDay1, 0));
			cb_1_tu.setSelected(Tools.testBit(tmpWeekDay1, 1));
			cb_1_we.setSelected(Tools.testBit(tmpWeekDay1, 2));
			cb_1_th.setSelected(Tools.testBit(tmpWeekDay1, 3));
			cb_1_fr.setSelected(Tools.testBit(tmpWeekDay1, 4));
			cb_1_sa.setSelected(Tools.testBit(tmpWeekDay1, 5));
			cb_1_su.setSelected(Tools.testBit(tmpWeekDay1, 6));

			cb_2_mo.setSelected(Tools.testBit(tmpWeekDay2, 0));
			cb_2_tu.setSelected(Tools.testBit(tmpWeekDay2, 1));
			cb_2_we.setSelected(Tools.testBit(tmpWeekDay2, 2));
			cb_2_th.setSelected(Tools.testBit(tmpWeekDay2, 3));
			cb_2_fr.setSelected(Tools.testBit(tmpWeekDay2, 4));
			cb_2_sa.setSelected(Tools.testBit(tmpWeekDay2, 5));
			cb_2_su.setSelected(Tools.testBit(tmpWeekDay2, 6));

			cb_3_mo.setSelected(Tools.testBit(tmpWeekDay3, 0));
			cb_3_tu.setSelected(Tools.testBit(tmpWeekDay3, 1));
			cb_3_we.setSelected(Tools.testBit(tmpWeekDay3, 2));
			cb_3_th.setSelected(Tools.testBit(tmpWeekDay3, 3));
			cb_3_fr.setSelected(Tools.testBit(tmpWeekDay3, 4));
			cb_3_sa.setSelected(Tools.testBit(tmpWeekDay3, 5));
			cb_3_su.setSelected(Tools.testBit(tmpWeekDay3, 6));

			//Hours and minutes
			sp_35.setModel(new SpinnerNumberModel((int) joy.getAdressValue(35), 0, 23, 1));
			// Hours run 0 to 23 and minutes 0 to 59. These values are not clamped, so a stored
			// value outside that range makes the model constructor throw.
			sp_36.setModel(new SpinnerNumberModel((int) joy.getAdressValue(36), 0, 59, 1));
			sp_40.setModel(new SpinnerNumberModel((int) joy.getAdressValue(40), 0, 23, 1));
			sp_41.setModel(new SpinnerNumberModel((int) joy.getAdressValue(41), 0, 59, 1));
			sp_45.setModel(new SpinnerNumberModel((int) joy.getAdressValue(45), 0, 23, 1));
			sp_46.setModel(new SpinnerNumberModel((int) joy.getAdressValue(46), 0, 59, 1));
			sp_50.setModel(new SpinnerNumberModel((int) joy.getAdressValue(50), 0, 23, 1));
			sp_51.setModel(new SpinnerNumberModel((int) joy.getAdressValue(51), 0, 59, 1));
			sp_56.setModel(new SpinnerNumberModel((int) joy.getAdressValue(56), 0, 23, 1));
			sp_57.setModel(new SpinnerNumberModel((int) joy.getAdressValue(57), 0, 59, 1));
			sp_61.setModel(new SpinnerNumberModel((int) joy.getAdressValue(61), 0, 23, 1));
			sp_62.setModel(new SpinnerNumberModel((int) joy.getAdressValue(62), 0, 59, 1));
			sp_66.setModel(new SpinnerNumberModel((int) joy.getAdressValue(66), 0, 23, 1));
			sp_67.setModel(new SpinnerNumberModel((int) joy.getAdressValue(67), 0, 59, 1));

			sp_71.setModel(new SpinnerNumberModel((int) joy.getAdressValue(71), 0, 23, 1));
			sp_72.setModel(new SpinnerNumberModel((int) joy.getAdressValue(72), 0, 59, 1));
			sp_77.setModel(new SpinnerNumberModel((int) joy.getAdressValue(77), 0, 23, 1));
			sp_78.setModel(new SpinnerNumberModel((int) joy.getAdressValue(78), 0, 59, 1));
			sp_82.setModel(new SpinnerNumberModel((int) joy.getAdressValue(82), 0, 23, 1));
			sp_83.setModel(new SpinnerNumberModel((int) joy.getAdressValue(83), 0, 59, 1));
			sp_87.setModel(new SpinnerNumberModel((int) joy.getAdressValue(87), 0, 23, 1));
			sp_88.setModel(new SpinnerNumberModel((int) joy.getAdressValue(88), 0, 59, 1));
			sp_92.setModel(new SpinnerNumberModel((int) joy.getAdressValue(92), 0, 23, 1));
			sp_93.setModel(new SpinnerNumberModel((int) joy.getAdressValue(93), 0, 59, 1));
			sp_163.setModel(new SpinnerNumberModel((int) joy.getAdressValue(163), 0, 59, 1));

			//Temp.
			if (joy.isFahrenheit())	{
				// The clamp runs before the model is built because SpinnerNumberModel rejects a
				// value outside min..max. The clamped value is also stored back into joy. 32 to
				// 122 °F is the same span as 0 to 50 °C on the other branch (32 + 50 × 1.8 = 122).
				if (joy.getAdressValue(37) < 32) {
					joy.setAdressValue(37, 32);
				} else if (joy.getAdressValue(37) > 122) {
					joy.setAdressValue(37, 122);
				}
				sp_37.setModel(new SpinnerNumberModel(joy.getAdressValue(37), 32, 122, 0.1));

				if (joy.getAdressValue(42) < 32) {
					joy.setAdressValue(42, 32);
				} else if (joy.getAdressValue(42) > 122) {
					joy.setAdressValue(42, 122);
				}
				sp_42.setModel(new SpinnerNumberModel(joy.getAdressValue(42), 32, 122, 0.1));

				if (joy.getAdressValue(47) < 32) {
					joy.setAdressValue(47, 32);
				} else if (joy.getAdressValue(47) > 122) {
					joy.setAdressValue(47, 122);
				}
				sp_47.setModel(new SpinnerNumberModel(joy.getAdressValue(47), 32, 122, 0.1));

				if (joy.getAdressValue(52) < 32) {
					joy.setAdressValue(52, 32);
				} else if (joy.getAdressValue(52) > 122) {
					joy.setAdressValue(52, 122);
				}
				sp_52.setModel(new SpinnerNumberModel(joy.getAdressValue(52), 32, 122, 0.1));

				if (joy.getAdressValue(58) < 32) {
					joy.setAdressValue(58, 32);
				} else if (joy.getAdressValue(58) > 122) {
					joy.setAdressValue(58, 122);
				}
				sp_58.setModel(new SpinnerNumberModel(joy.getAdressValue(58), 32, 122, 0.1));

				if (joy.getAdressValue(63) < 32) {
					joy.setAdressValue(63, 32);
				} else if (joy.getAdressValue(63) > 122) {
					joy.setAdressValue(63, 122);
				}
				sp_63.setModel(new SpinnerNumberModel(joy.getAdressValue(63), 32, 122, 0.1));

				if (joy.getAdressValue(68) < 32) {
					joy.setAdressValue(68, 32);
				} else if (joy.getAdressValue(68) > 122) {
					joy.setAdressValue(68, 122);
				}
				sp_68.setModel(new SpinnerNumberModel(joy.getAdressValue(68), 32, 122, 0.1));

				if (joy.getAdressValue(73) < 32) {
					joy.setAdressValue(73, 32);
				} else if (joy.getAdressValue(73) > 122) {
					joy.setAdressValue(73, 122);
				}
				sp_73.setModel(new SpinnerNumberModel(joy.getAdressValue(73), 32, 122, 0.1));

				if (joy.getAdressValue(79) < 32) {
					joy.setAdressValue(79, 32);
				} else if (joy.getAdressValue(79) > 122) {
					joy.setAdressValue(79, 122);
				}
				sp_79.setModel(new SpinnerNumberModel(joy.getAdressValue(79), 32, 122, 0.1));

				if (joy.getAdressValue(84) < 32) {
					joy.setAdressValue(84, 32);
				} else if (joy.getAdressValue(84) > 122) {
					joy.setAdressValue(84, 122);
				}
				sp_84.setModel(new SpinnerNumberModel(joy.getAdressValue(84), 32, 122, 0.1));

				if (joy.getAdressValue(89) < 32) {
					joy.setAdressValue(89, 32);
				} else if (joy.getAdressValue(89) > 122) {
					joy.setAdressValue(89, 122);
				}
				sp_89.setModel(new SpinnerNumberModel(joy.getAdressValue(89), 32, 122, 0.1));

				if (joy.getAdressValue(94) < 32) {
					joy.setAdressValue(94, 32);
				} else if (joy.getAdressValue(94) > 122) {
					joy.setAdressValue(94, 122);
				}
				sp_94.setModel(new SpinnerNumberModel(joy.getAdressValue(94), 32, 122, 0.1));

				if (joy.getAdressValue(20) < 32) {
					joy.setAdressValue(20, 32);
				} else if (joy.getAdressValue(20) > 122) {
					joy.setAdressValue(20, 122);
				}
				sp_20.setModel(new SpinnerNumberModel(joy.getAdressValue(20), 32, 122, 0.1));

				if (joy.getAdressValue(26) < 32) {
					joy.setAdressValue(26, 32);
				} else if (joy.getAdressValue(26) > 122) {
					joy.setAdressValue(26, 122);
				}
				sp_26.setModel(new SpinnerNumberModel(joy.getAdressValue(26), 32, 59, 0.1));

				if (joy.getAdressValue(27) < 32) {
					joy.setAdressValue(27, 32);
				} else if (joy.getAdressValue(27) > 122) {
					joy.setAdressValue(27, 122);
				}
				sp_27.setModel(new SpinnerNumberModel(joy.getAdressValue(27), 32, 122, 0.1));

				if (joy.getAdressValue(161) < 32) {
					joy.setAdressValue(161, 32);
				} else if (joy.getAdressValue(161) > 122) {
					joy.setAdressValue(161, 122);
				}
				sp_161.setModel(new SpinnerNumberModel(joy.getAdressValue(161), 32, 122, 0.1));

				// The setpoint limits use a whole-degree step. 55 to 90 °F roughly matches the 13
				// to 32 °C used on the Celsius branch (13 °C is 55.4 °F and 32 °C is 89.6 °F).
				if (joy.getMin_sp_cooling() < 55) {
					joy.setMin_sp_cooling(55);
				} else if (joy.getMin_sp_cooling() > 90) {
					joy.setMin_sp_cooling(90);
				}
				sp_minSPCool.setModel(new SpinnerNumberModel(joy.getMin_sp_cooling(),55, 90, 1));

				if (joy.getMax_sp_heating() < 55) {
					joy.setMax_sp_heating(55);
				} else if (joy.getMax_sp_heating() > 90) {
					joy.setMax_sp_heating(90);
				}
				sp_maxSPHeat.setModel(new SpinnerNumberModel(joy.getMax_sp_heating(),55, 90, 1));

			} else {
				// Celsius branch: the same clamp-then-build order, with a range of 0 to 50 and
				// steps of 0.1.
				if (joy.getAdressValue(37) < 0) {
					joy.setAdressValue(37, 0);
				} else if (joy.getAdressValue(37) > 50) {
					joy.setAdressValue(37, 50);
				}
				sp_37.setModel(new SpinnerNumberModel(joy.getAdressValue(37), 0, 50, 0.1));

				if (joy.getAdressValue(42) < 0) {
					joy.setAdressValue(42, 0);
				} else if (joy.getAdressValue(42) > 50) {
					joy.setAdressValue(42, 50);
				}
				sp_42.setModel(new SpinnerNumberModel(joy.getAdressValue(42), 0, 50, 0.1));

				if (joy.getAdressValue(47) < 0) {
					joy.setAdressValue(47, 0);
				} else if (joy.getAdressValue(47) > 50) {
					joy.setAdressValue(47, 50);
				}
				sp_47.setModel(new SpinnerNumberModel(joy.getAdressValue(47), 0, 50, 0.1));

				if (joy.getAdressValue(52) < 0) {
					joy.setAdressValue(52, 0);
				} else if (joy.getAdressValue(52) > 50) {
					joy.setAdressValue(52, 50);
				}
				sp_52.setModel(new SpinnerNumberModel(joy.getAdressValue(52), 0, 50, 0.1));

				if (joy.getAdressValue(58) < 0) {
					joy.setAdressValue(58, 0);
				} else if (joy.getAdressValue(58) > 50) {
					joy.setAdressValue(58, 50);
				}
				sp_58.setModel(new SpinnerNumberModel(joy.getAdressValue(58), 0, 50, 0.1));

				if (joy.getAdressValue(63) < 0) {
					joy.setAdressValue(63, 0);
				} else if (joy.getAdressValue(63) > 50) {
					joy.setAdressValue(63, 50);
				}
				sp_63.setModel(new SpinnerNumberModel(joy.getAdressValue(63), 0, 50, 0.1));
				if (joy.getAdressValue(68) < 0) {
					joy.setAdressValue(68, 0);
				} else if (joy.getAdressValue(68) > 50) {
					joy.setAdressValue(68, 50);
				}
				sp_68.setModel(new SpinnerNumberModel(joy.getAdressValue(68), 0, 50, 0.1));

				if (joy.getAdressValue(73) < 0) {
					joy.setAdressValue(73, 0);
				} else if (joy.getAdressValue(73) > 50) {
					joy.setAdressValue(73, 50);
				}
				sp_73.setModel(new SpinnerNumberModel(joy.getAdressValue(73), 0, 50, 0.1));

				if (joy.getAdressValue(79) < 0) {
					joy.setAdressValue(79, 0);
				} else if (joy.getAdressValue(79) > 50) {
					joy.setAdressValue(79, 50);
				}
				sp_79.setModel(new SpinnerNumberModel(joy.getAdressValue(79), 0, 50, 0.1));

				if (joy.getAdressValue(84) < 0) {
					joy.setAdressValue(84, 0);
				} else if (joy.getAdressValue(84) > 50) {
					joy.setAdressValue(84, 50);
				}
				sp_84.setModel(new SpinnerNumberModel(joy.getAdressValue(84), 0, 50, 0.1));

				if (joy.getAdressValue(89) < 0) {
					joy.setAdressValue(89, 0);
				} else if (joy.getAdressValue(89) > 50) {
					joy.setAdressValue(89, 50);
				}
				sp_89.setModel(new SpinnerNumberModel(joy.getAdressValue(89), 0, 50, 0.1));

				if (joy.getAdressValue(94) < 0) {
					joy.setAdressValue(94, 0);
				} else if (joy.getAdressValue(94) > 50) {
					joy.setAdressValue(94, 50);
				}
				sp_94.setModel(new SpinnerNumberModel(joy.getAdressValue(94), 0, 50, 0.1));

				if (joy.getAdressValue(20) < 0) {
					joy.setAdressValue(20, 0);
				} else if (joy.getAdressValue(20) > 50) {
					joy.setAdressValue(20, 50);
				}
				sp_20.setModel(new SpinnerNumberModel(joy.getAdressValue(20), 0, 50, 0.1));

				if (joy.getAdressValue(26) < 0) {
					joy.setAdressValue(26, 0);
				} else if (joy.getAdressValue(26) > 50) {
					joy.setAdressValue(26, 50);
				}
				sp_26.setModel(new SpinnerNumberModel(joy.getAdressValue(26), 0, 15, 0.1));

				if (joy.getAdressValue(27) < 0) {
					joy.setAdressValue(27, 0);
				} else if (joy.getAdressValue(27) > 50) {
					joy.setAdressValue(27, 50);
				}
				sp_27.setModel(new SpinnerNumberModel(joy.getAdressValue(27), 0, 50, 0.1));

				if (joy.getAdressValue(161) < 0) {
					joy.setAdressValue(161, 0);
				} else if (joy.getAdressValue(161) > 50) {
					joy.setAdressValue(161, 50);
				}
				sp_161.setModel(new SpinnerNumberModel(joy.getAdressValue(161), 0, 50, 0.1));

				if (joy.getMin_sp_cooling() < 13) {
					joy.setMin_sp_cooling(13);
				} else if (joy.getMin_sp_cooling() > 32) {
					joy.setMin_sp_cooling(32);
				}
				sp_minSPCool.setModel(new SpinnerNumberModel(joy.getMin_sp_cooling(),13, 32, 1));

				if (joy.getMax_sp_heating() < 13) {
					joy.setMax_sp_heating(13);
				} else if (joy.getMax_sp_heating() > 32) {
					joy.setMax_sp_heating(32);
				}
				sp_maxSPHeat.setModel(new SpinnerNumberModel(joy.getMax_sp_heating(),13, 32, 1));
			}

			// These offsets may be negative and are not clamped. A stored value outside -15 to 15
			// makes the constructor throw.
			sp_4.setModel(new SpinnerNumberModel(joy.getAdressValue(4), -15, 15, 0.1));
			sp_5.setModel(new SpinnerNumberModel(joy.getAdressValue(5), -15, 15, 0.1));
			sp_21.setModel(new SpinnerNumberModel(joy.getAdressValue(21), 0, 10, 0.1));
			sp_22.setModel(new SpinnerNumberModel(joy.getAdressValue(22), 0, 10, 0.1));
			sp_23.setModel(new SpinnerNumberModel(joy.getAdressValue(23), 0, 15, 0.1));
			sp_24.setModel(new SpinnerNumberModel(joy.getAdressValue(24), 0, 15, 0.1));
			sp_25.setModel(new SpinnerNumberModel(joy.getAdressValue(25), 0, 15, 0.1));
			sp_28.setModel(new SpinnerNumberModel(joy.getAdressValue(28), 0, 15, 0.1));

			sp_102.setModel(new SpinnerNumberModel(joy.getAdressValue(102), 0, 10, 0.1));
			sp_125.setModel(new SpinnerNumberModel(joy.getAdressValue(125), 0, 10, 0.1));
			sp_162.setModel(new SpinnerNumberModel(joy.getAdressValue(162), 0, 10, 0.1));

			// Integer model with a range of 0 to 60.
			sp_165.setModel(new SpinnerNumberModel((int) joy.getAdressValue(165), 0, 60, 1));

			cb_39.setSelectedIndex((int) joy.getAdressValue(39));
			cb_44.setSelectedIndex((int) joy.getAdressValue(44));
			cb_49.setSelectedIndex((int) joy.getAdressValue(49));
			cb_54.setSelectedIndex((int) joy.getAdressValue(54));
			cb_60.setSelectedIndex((int) joy.getAdressValue(60));
			cb_65.setSelectedIndex((int) joy.getAdressValue(65));
			cb_70.setSelectedIndex((int) joy.getAdressValue(70));
			cb_75.setSelectedIndex((int) joy.getAdressValue(75));
			cb_81.setSelectedIndex((int) joy.getAdressValue(81));
			cb_86.setSelectedIndex((int) joy.getAdressValue(86));
			cb_91.setSelectedIndex((int) joy.getAdressValue(91));
			cb_96.setSelectedIndex((int) joy.getAdressValue(96));

			// Stored values start at 1 while indices start at 0, so stored 1 selects the first
			// item. A stored 0 gives index -1, which clears the selection.
			cb_6.setSelectedIndex((int) joy.getAdressValue(6) - 1);

			cb_135.setSelectedIndex((int) joy.getAdressValue(135));

			// Values 0 to 3 map straight to indices 0 to 3, 17 maps to index 4 and 18 to index 5.
			// Other values leave the selection unchanged.
			switch((int) joy.getAdressValue(29)) {
			case 0:
			case 1:
			case 2:
			case 3:
				cb_29.setSelectedIndex((int) joy.getAdressValue(29));
				break;
			case 17:
				cb_29.setSelectedIndex(4);
				break;
			case 18:
				cb_29.setSelectedIndex(5);
				break;
			default: break;
			}

			cb_33.setSelectedIndex((int) joy.getAdressValue(33));

			cb_106.setSelectedIndex((int) joy.getAdressValue(106));
			sp_107.setModel(new SpinnerNumberModel((int) joy.getAdressValue(107), 5, 60, 1));
			cb_108.setSelectedIndex((int) joy.getAdressValue(108));
			cb_109.setSelectedIndex((int) joy.getAdressValue(109));
			sp_103.setModel(new SpinnerNumberModel((int) joy.getAdressValue(103), 0, 1000, 1));
			sp_104.setModel(new SpinnerNumberModel((int) joy.getAdressValue(104), 0, 100, 1));
			sp_105.setModel(new SpinnerNumberModel((int) joy.getAdressValue(105), 0, 100, 1));
			sp_126.setModel(new SpinnerNumberModel((int) joy.getAdressValue(126), 0, 1000, 1));
			sp_127.setModel(new SpinnerNumberModel((int) joy.getAdressValue(127), 0, 100, 1));
			sp_128.setModel(new SpinnerNumberModel((int) joy.getAdressValue(128), 0, 100, 1));
			cb_136.setSelectedIndex((int) joy.getAdressValue(136));

			// Values 0 to 7 map to indices 0 to 7, 16 to 21 map to 8 to 13 (minus 8), and 48 to 53
			// map to 14 to 19 (minus 34). For example, 50 maps to index 16. Unlisted values leave
			// the selection as it was.
			switch((int) joy.getAdressValue(18)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				cb_18.setSelectedIndex((int) joy.getAdressValue(18));
				break;
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
				cb_18.setSelectedIndex((int) joy.getAdressValue(18) - 8);
				break;
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
				cb_18.setSelectedIndex((int) joy.getAdressValue(18) - 34);
				break;
			default: break;
			}

			// Stored 0 maps to index 0, 16 to 21 map to 1 to 6 (minus 15), and 48 to 53 map to 7
			// to 12 (minus 41). For example, 48 maps to index 7. Unlisted values leave the
			// selection unchanged.
			switch((int) joy.getAdressValue(19)) {
			case 0:
				cb_19.setSelectedIndex(0);
				break;
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
				cb_19.setSelectedIndex((int) joy.getAdressValue(19) - 15);
				break;
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
				cb_19.setSelectedIndex((int) joy.getAdressValue(19) - 41);
				break;
			default: break;
			}
			cb_99.setSelectedIndex((int) joy.getAdressValue(99));
			cb_100.setSelectedIndex((int) joy.getAdressValue(100));

			// Everything is enabled first, and the equipment switch further down disables what
			// does not apply. This block must stay ahead of that switch, otherwise controls
			// disabled for a previously shown device would stay disabled.
			lbl_9.setEnabled(true);
			cb_9.setEnabled(true);

			lbl_31.setEnabled(true);
			sp_31.setEnabled(true);

			lbl_32.setEnabled(true);
			sp_32.setEnabled(true);

			lbl_38.setEnabled(true);
			cb_38.setEnabled(true);

			lbl_43.setEnabled(true);
			cb_43.setEnabled(true);

			lbl_48.setEnabled(true);
			cb_48.setEnabled(true);

			lbl_53.setEnabled(true);
			cb_53.setEnabled(true);

			lbl_59.setEnabled(true);
			cb_59.setEnabled(true);

			lbl_64.setEnabled(true);
			cb_64.setEnabled(true);

			lbl_69.setEnabled(true);
			cb_69.setEnabled(true);

			lbl_74.setEnabled(true);
			cb_74.setEnabled(true);

			lbl_80.setEnabled(true);
			cb_80.setEnabled(true);

			lbl_85.setEnabled(true);
			cb_85.setEnabled(true);

			lbl_90.setEnabled(true);
			cb_90.setEnabled(true);

			lbl_95.setEnabled(true);
			cb_95.setEnabled(true);

			lbl_98.setEnabled(true);
			cb_98.setEnabled(true);

			lbl_99.setEnabled(true);
			cb_99.setEnabled(true);

			lbl_113.setEnabled(true);
			sp_113.setEnabled(true);

			lbl_129.setEnabled(true);
			sp_129.setEnabled(true);

			lbl_132.setEnabled(true);
			cb_132.setEnabled(true);

			lbl_133.setEnabled(true);
			cb_133.setEnabled(true);

			lbl_134.setEnabled(true);
			cb_134.setEnabled(true);

			lbl_139.setEnabled(true);
			sp_139.setEnabled(true);

			lbl_146.setEnabled(true);
			sp_146.setEnabled(true);

			lbl_147.setEnabled(true);
			sp_147.setEnabled(true);

			lbl_157.setEnabled(true);
			sp_157.setEnabled(true);

			lbl_1030.setEnabled(true);
			sp_1030.setEnabled(true);


			cb_166.setEnabled(true);

			// For equipment types 0 to 10 this selection is overwritten by the equipment switch.
			// The stored value is kept only for other types.
			cb_9.setSelectedIndex((int) joy.getAdressValue(9) - 1);

			sp_31.setModel(new SpinnerNumberModel(joy.getAdressValue(31), 0, 15, 0.1));
			sp_32.setModel(new SpinnerNumberModel(joy.getAdressValue(32), 0, 15, 0.1));

			// The lists are emptied and rebuilt on every call, so repeated calls do not append
			// duplicate items.
			cb_38.removeAllItems();
			cb_43.removeAllItems();
			cb_48.removeAllItems();
			cb_53.removeAllItems();
			cb_59.removeAllItems();
			cb_64.removeAllItems();
			cb_69.removeAllItems();
			cb_74.removeAllItems();
			cb_80.removeAllItems();
			cb_85.removeAllItems();
			cb_90.removeAllItems();
			cb_95.removeAllItems();

			// Each schedule combo gets the same five entries from the same language keys, suffixed
			// 0 to 4. The stored values for these twelve combos must therefore be 0 to 4.
			for (int i = 0; i < 5; i += 1) {
				cb_38.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
			}

			for (int i = 0; i < 5; i += 1) {
				cb_43.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
			}

			for (int i = 0; i < 5; i += 1) {
				cb_48.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
			}

			for (int i = 0; i < 5; i += 1) {
				cb_53.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
			}

			for (int i = 0; i < 5; i += 1) {
				cb_59.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
			}

			for (int i = 0; i < 5; i += 1) {
				cb_64.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
			}

			for (int i = 0; i < 5; i += 1) {
				cb_69.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
			}

			for (int i = 0; i < 5; i += 1) {
				cb_74.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
			}

			for (int i = 0; i < 5; i += 1) {
				cb_80.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
			}

			for (int i = 0; i < 5; i += 1) {
				cb_85.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
			}

			for (int i = 0; i < 5; i += 1) {
				cb_90.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
			}

			for (int i = 0; i < 5; i += 1) {
				cb_95.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0." + String.valueOf(i)));
			}

			// This must come after the refill above. Before it, the combos are empty and any index
			// of 0 or more would throw.
			cb_38.setSelectedIndex((int) joy.getAdressValue(38));
			cb_43.setSelectedIndex((int) joy.getAdressValue(43));
			cb_48.setSelectedIndex((int) joy.getAdressValue(48));
			cb_53.setSelectedIndex((int) joy.getAdressValue(53));
			cb_59.setSelectedIndex((int) joy.getAdressValue(59));
			cb_64.setSelectedIndex((int) joy.getAdressValue(64));
			cb_69.setSelectedIndex((int) joy.getAdressValue(69));
			cb_74.setSelectedIndex((int) joy.getAdressValue(74));
			cb_80.setSelectedIndex((int) joy.getAdressValue(80));
			cb_85.setSelectedIndex((int) joy.getAdressValue(85));
			cb_90.setSelectedIndex((int) joy.getAdressValue(90));
			cb_95.setSelectedIndex((int) joy.getAdressValue(95));
			cb_98.setSelectedIndex((int) joy.getAdressValue(98));

			// Address 113 is stored in tenths
			sp_113.setModel(new SpinnerNumberModel(joy.getAdressValue(113) / 10, 0, 30, 0.1));
			sp_129.setModel(new SpinnerNumberModel((int) joy.getAdressValue(129), 0, 40, 1));
			cb_132.setSelectedIndex((int) joy.getAdressValue(132));
			cb_133.setSelectedIndex((int) joy.getAdressValue(133));
			cb_134.setSelectedIndex((int) joy.getAdressValue(134));
			// Signed range of -10 to 10 with steps of 0.1. There is no clamp, so out-of-range
			// stored values throw.
			sp_139.setModel(new SpinnerNumberModel(joy.getAdressValue(139), -10, 10, 0.1));
			sp_146.setModel(new SpinnerNumberModel((int) joy.getAdressValue(146), 0, 60, 1));
			// The minimum is 180, so a stored value below 180, including 0, makes the constructor
			// throw.
			sp_147.setModel(new SpinnerNumberModel((int) joy.getAdressValue(147), 180, 600, 1));
			sp_157.setModel(new SpinnerNumberModel((int) joy.getAdressValue(157), 0, 600, 1));
			sp_1030.setModel(new SpinnerNumberModel(joy.getAdressValue(1030), 0, 15, 0.1));


			sp_165.setEnabled(true);

			// The equipment type decides which panels and controls apply
			switch(joy.getEquipment()) {
			// The odd types 1, 3, 5 and 7 show panel_aux and place panel_heatpump at y 3089, 131
			// pixels lower than the y 2958 used by the even types 0 to 6. Types 0 to 3 select
			// cb_166 index 1 and types 4 to 7 select index 0. Types 2, 3, 6 and 7 enable sp_31 and
			// select cb_9 index 1.
			case 0:
				panel_heatpump.setBounds(10, 2958, 365, 120);
				panel_heatpump.setVisible(true);
				panel_aux.setVisible(false);
				cb_166.setSelectedIndex(1);
				cb_166.setEnabled(false);
				sp_31.setEnabled(false);
				sp_32.setEnabled(false);
				sp_164.setEnabled(false);
				cb_9.setSelectedIndex(0);
				break;
			case 1:
				panel_heatpump.setBounds(10, 3089, 365, 120);
				panel_heatpump.setVisible(true);
				panel_aux.setVisible(true);
				sp_161.setEnabled(true);
				sp_162.setEnabled(true);
				sp_163.setEnabled(true);
				cb_166.setSelectedIndex(1);
				cb_166.setEnabled(false);
				sp_31.setEnabled(false);
				sp_32.setEnabled(false);
				sp_164.setEnabled(false);
				cb_9.setSelectedIndex(0);
				break;
			case 2:
				panel_heatpump.setBounds(10, 2958, 365, 120);
				panel_heatpump.setVisible(true);
				panel_aux.setVisible(false);
				cb_166.setSelectedIndex(1);
				cb_166.setEnabled(false);
				sp_31.setEnabled(true);
				sp_32.setEnabled(false);
				sp_164.setEnabled(true);
				cb_9.setSelectedIndex(1);
				break;
			case 3:
				panel_heatpump.setBounds(10, 3089, 365, 120);
				panel_heatpump.setVisible(true);
				panel_aux.setVisible(true);
				sp_161.setEnabled(true);
				sp_162.setEnabled(true);
				sp_163.setEnabled(true);
				cb_166.setSelectedIndex(1);
				cb_166.setEnabled(false);
				sp_31.setEnabled(true);
				sp_32.setEnabled(false);
				sp_164.setEnabled(true);
				cb_9.setSelectedIndex(1);
				break;
			case 4:
				panel_heatpump.setBounds(10, 2958, 365, 120);
				panel_heatpump.setVisible(true);
				panel_aux.setVisible(false);
				cb_166.setSelectedIndex(0);
				cb_166.setEnabled(false);
				sp_31.setEnabled(false);
				sp_32.setEnabled(false);
				sp_164.setEnabled(false);
				cb_9.setSelectedIndex(0);
				break;
			case 5:
				panel_heatpump.setBounds(10, 3089, 365, 120);
				panel_heatpump.setVisible(true);
				panel_aux.setVisible(true);
				sp_161.setEnabled(true);
				sp_162.setEnabled(true);
				sp_163.setEnabled(true);
				cb_166.setSelectedIndex(0);
				cb_166.setEnabled(false);
				sp_31.setEnabled(false);
				sp_32.setEnabled(false);
				sp_163.setEnabled(false);
				cb_9.setSelectedIndex(0);
				break;
			case 6:
				panel_heatpump.setBounds(10, 2958, 365, 120);
				panel_heatpump.setVisible(true);
				panel_aux.setVisible(false);
				cb_166.setSelectedIndex(0);
				cb_166.setEnabled(false);
				sp_31.setEnabled(true);
				sp_32.setEnabled(false);
				sp_164.setEnabled(true);
				cb_9.setSelectedIndex(1);
				break;
			case 7:
				panel_heatpump.setBounds(10, 3089, 365, 120);
				panel_heatpump.setVisible(true);
				panel_aux.setVisible(true);
				sp_161.setEnabled(true);
				sp_162.setEnabled(true);
				sp_163.setEnabled(true);
				cb_166.setSelectedIndex(0);
				cb_166.setEnabled(false);
				sp_31.setEnabled(true);
				sp_32.setEnabled(false);
				sp_164.setEnabled(true);
				cb_9.setSelectedIndex(1);
				break;
			case 8:
				// Types 8 to 10 hide both panels and leave cb_166 enabled. With each step up, one
				// more of sp_31 and sp_32 is enabled, and cb_9 follows as index 0, 1 or 2.
				panel_heatpump.setVisible(false);
				panel_aux.setVisible(false);
				sp_31.setEnabled(false);
				sp_32.setEnabled(false);
				cb_9.setSelectedIndex(0);
				break;
			case 9:
				panel_heatpump.setVisible(false);
				panel_aux.setVisible(false);
				sp_31.setEnabled(true);
				sp_32.setEnabled(false);
				cb_9.setSelectedIndex(1);
				break;
			case 10:
				panel_heatpump.setVisible(false);
				panel_aux.setVisible(false);
				sp_31.setEnabled(true);
				sp_32.setEnabled(true);
				cb_9.setSelectedIndex(2);
				break;
			// Unknown types leave the panels and their enabled state as they were.
			default: break;
			}
			// cb_9 always ends up read-only. For types 0 to 10 its selection follows the equipment
			// type.
			cb_9.setEnabled(false);
		}
	}
}
