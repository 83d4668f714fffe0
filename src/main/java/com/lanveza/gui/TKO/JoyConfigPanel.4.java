package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_Joy;
import com.lanveza.tools.Tools;

import javax.swing.JPanel;

/**
 * Panel that edits a TKO_Joy device. storeData copies every control's current value into the
 * device by address number.
 */
public final class JoyConfigPanel extends JPanel {
	/**
	 * The number in each control's name is the device address that storeData writes the control's
	 * value to. The weekday check boxes and the two setpoint-limit spinners are the exceptions.
	 */
	private javax.swing.JComboBox<String> cb_115;
	private javax.swing.JComboBox<String> cb_116;
	private javax.swing.JComboBox<String> cb_118;
	private javax.swing.JComboBox<String> cb_121;
	private javax.swing.JComboBox<String> cb_123;
	private javax.swing.JComboBox<String> cb_10;
	private javax.swing.JComboBox<String> cb_11;
	private javax.swing.JComboBox<String> cb_12;
	private javax.swing.JComboBox<String> cb_13;
	private javax.swing.JComboBox<String> cb_14;
	private javax.swing.JComboBox<String> cb_15;
	private javax.swing.JComboBox<String> cb_114;
	private javax.swing.JComboBox<String> cb_156;
	private javax.swing.JComboBox<String> cb_124;
	private javax.swing.JComboBox<String> cb_3;
	private javax.swing.JSpinner sp_16;
	private javax.swing.JSpinner sp_17;
	private javax.swing.JComboBox<String> cb_7;
	private javax.swing.JComboBox<String> cb_8;
	private javax.swing.JComboBox<String> cb_97;
	private javax.swing.JSpinner sp_35;
	private javax.swing.JSpinner sp_36;
	private javax.swing.JSpinner sp_37;
	private javax.swing.JComboBox<String> cb_38;
	private javax.swing.JComboBox<String> cb_39;
	private javax.swing.JSpinner sp_40;
	private javax.swing.JSpinner sp_41;
	private javax.swing.JSpinner sp_42;
	private javax.swing.JComboBox<String> cb_43;
	private javax.swing.JComboBox<String> cb_44;
	private javax.swing.JSpinner sp_45;
	private javax.swing.JSpinner sp_46;
	private javax.swing.JSpinner sp_47;
	private javax.swing.JComboBox<String> cb_48;
	private javax.swing.JComboBox<String> cb_49;
	private javax.swing.JSpinner sp_50;
	private javax.swing.JSpinner sp_51;
	private javax.swing.JSpinner sp_52;
	private javax.swing.JComboBox<String> cb_53;
	private javax.swing.JComboBox<String> cb_54;
	private javax.swing.JSpinner sp_56;
	private javax.swing.JSpinner sp_57;
	private javax.swing.JSpinner sp_58;
	private javax.swing.JComboBox<String> cb_59;
	private javax.swing.JComboBox<String> cb_60;
	private javax.swing.JSpinner sp_61;
	private javax.swing.JSpinner sp_62;
	private javax.swing.JSpinner sp_63;
	private javax.swing.JComboBox<String> cb_64;
	private javax.swing.JComboBox<String> cb_65;
	private javax.swing.JSpinner sp_66;
	private javax.swing.JSpinner sp_67;
	private javax.swing.JSpinner sp_68;
	private javax.swing.JComboBox<String> cb_69;
	private javax.swing.JComboBox<String> cb_70;
	private javax.swing.JSpinner sp_71;
	private javax.swing.JSpinner sp_72;
	private javax.swing.JSpinner sp_73;
	private javax.swing.JComboBox<String> cb_74;
	private javax.swing.JComboBox<String> cb_75;
	private javax.swing.JSpinner sp_77;
	private javax.swing.JSpinner sp_78;
	private javax.swing.JSpinner sp_79;
	private javax.swing.JComboBox<String> cb_80;
	private javax.swing.JComboBox<String> cb_81;
	private javax.swing.JSpinner sp_82;
	private javax.swing.JSpinner sp_83;
	private javax.swing.JSpinner sp_84;
	private javax.swing.JComboBox<String> cb_85;
	private javax.swing.JComboBox<String> cb_86;
	private javax.swing.JSpinner sp_87;
	private javax.swing.JSpinner sp_88;
	private javax.swing.JSpinner sp_89;
	private javax.swing.JComboBox<String> cb_90;
	private javax.swing.JComboBox<String> cb_91;
	private javax.swing.JSpinner sp_92;
	private javax.swing.JSpinner sp_93;
	private javax.swing.JSpinner sp_94;
	private javax.swing.JComboBox<String> cb_95;
	private javax.swing.JComboBox<String> cb_96;

	/**
	 * The three groups of weekday check boxes feed the bit masks written to addresses 34, 55 and
	 * 76.
	 */
	private javax.swing.JCheckBox cb_1_mo;
	private javax.swing.JCheckBox cb_1_tu;
	private javax.swing.JCheckBox cb_1_we;
	private javax.swing.JCheckBox cb_1_th;
	private javax.swing.JCheckBox cb_1_fr;
	private javax.swing.JCheckBox cb_1_sa;
	private javax.swing.JCheckBox cb_1_su;
	private javax.swing.JCheckBox cb_2_mo;
	private javax.swing.JCheckBox cb_2_tu;
	private javax.swing.JCheckBox cb_2_we;
	private javax.swing.JCheckBox cb_2_th;
	private javax.swing.JCheckBox cb_2_fr;
	private javax.swing.JCheckBox cb_2_sa;
	private javax.swing.JCheckBox cb_2_su;
	private javax.swing.JCheckBox cb_3_mo;
	private javax.swing.JCheckBox cb_3_tu;
	private javax.swing.JCheckBox cb_3_we;
	private javax.swing.JCheckBox cb_3_th;
	private javax.swing.JCheckBox cb_3_fr;
	private javax.swing.JCheckBox cb_3_sa;
	private javax.swing.JCheckBox cb_3_su;
	private javax.swing.JSpinner sp_4;
	private javax.swing.JSpinner sp_5;
	private javax.swing.JComboBox<String> cb_6;
	private javax.swing.JSpinner sp_20;
	private javax.swing.JSpinner sp_21;
	private javax.swing.JSpinner sp_22;
	private javax.swing.JSpinner sp_23;
	private javax.swing.JSpinner sp_24;
	private javax.swing.JSpinner sp_25;
	private javax.swing.JSpinner sp_26;
	private javax.swing.JSpinner sp_27;
	private javax.swing.JComboBox<String> cb_135;
	private javax.swing.JSpinner sp_28;
	private javax.swing.JComboBox<String> cb_29;

	private javax.swing.JComboBox<String> cb_106;
	private javax.swing.JComboBox<String> cb_33;
	private javax.swing.JSpinner sp_107;
	private javax.swing.JComboBox<String> cb_108;
	private javax.swing.JComboBox<String> cb_109;
	private javax.swing.JSpinner sp_102;
	private javax.swing.JSpinner sp_103;
	private javax.swing.JSpinner sp_104;
	private javax.swing.JSpinner sp_105;
	private javax.swing.JSpinner sp_125;
	private javax.swing.JSpinner sp_126;
	private javax.swing.JSpinner sp_127;
	private javax.swing.JSpinner sp_128;
	private javax.swing.JSpinner sp_146;
	private javax.swing.JSpinner sp_147;

	private javax.swing.JComboBox<String> cb_99;
	private javax.swing.JComboBox<String> cb_100;

	private javax.swing.JComboBox<String> cb_132;
	private javax.swing.JComboBox<String> cb_133;
	
	private javax.swing.JSpinner sp_1030;
	
	/*
	 * Reads the settings from the panel's combo boxes, spinners and check boxes
	 * and writes them into the TKO_Joy device object.
	 */
	public final TKO_Joy storeData() {
		// With no device object set, nothing is read or written and null is returned.
		if (joy != null) {
			// if values are changed via keyboard
			try {sp_16.commitEdit();} catch (Exception e) {}
			// If the typed text can't be parsed, the ParseException is swallowed and the spinner
			// keeps its last valid value. That value is what getValue returns further down. These
			// commits must run before any getValue call, or the typed text is ignored.
			try {sp_17.commitEdit();} catch (Exception e) {}
			try {sp_35.commitEdit();} catch (Exception e) {}
			try {sp_36.commitEdit();} catch (Exception e) {}
			try {sp_37.commitEdit();} catch (Exception e) {}
			try {sp_40.commitEdit();} catch (Exception e) {}
			try {sp_41.commitEdit();} catch (Exception e) {}
			try {sp_42.commitEdit();} catch (Exception e) {}
			try {sp_45.commitEdit();} catch (Exception e) {}
			try {sp_46.commitEdit();} catch (Exception e) {}
			try {sp_47.commitEdit();} catch (Exception e) {}
			try {sp_50.commitEdit();} catch (Exception e) {}
			try {sp_51.commitEdit();} catch (Exception e) {}
			try {sp_52.commitEdit();} catch (Exception e) {}
			try {sp_56.commitEdit();} catch (Exception e) {}
			try {sp_57.commitEdit();} catch (Exception e) {}
			try {sp_58.commitEdit();} catch (Exception e) {}
			try {sp_61.commitEdit();} catch (Exception e) {}
			try {sp_62.commitEdit();} catch (Exception e) {}
			try {sp_63.commitEdit();} catch (Exception e) {}
			try {sp_66.commitEdit();} catch (Exception e) {}
			try {sp_67.commitEdit();} catch (Exception e) {}
			try {sp_68.commitEdit();} catch (Exception e) {}
			try {sp_71.commitEdit();} catch (Exception e) {}
			try {sp_72.commitEdit();} catch (Exception e) {}
			try {sp_73.commitEdit();} catch (Exception e) {}
			try {sp_77.commitEdit();} catch (Exception e) {}
			try {sp_78.commitEdit();} catch (Exception e) {}
			try {sp_79.commitEdit();} catch (Exception e) {}
			try {sp_82.commitEdit();} catch (Exception e) {}
			try {sp_83.commitEdit();} catch (Exception e) {}
			try {sp_84.commitEdit();} catch (Exception e) {}
			try {sp_87.commitEdit();} catch (Exception e) {}
			try {sp_88.commitEdit();} catch (Exception e) {}
			try {sp_89.commitEdit();} catch (Exception e) {}
			try {sp_92.commitEdit();} catch (Exception e) {}
			try {sp_93.commitEdit();} catch (Exception e) {}
			try {sp_94.commitEdit();} catch (Exception e) {}

			try {sp_4.commitEdit();} catch (Exception e) {}
			try {sp_5.commitEdit();} catch (Exception e) {}
			try {sp_20.commitEdit();} catch (Exception e) {}
			try {sp_21.commitEdit();} catch (Exception e) {}
			try {sp_22.commitEdit();} catch (Exception e) {}
			try {sp_23.commitEdit();} catch (Exception e) {}
			try {sp_24.commitEdit();} catch (Exception e) {}
			try {sp_25.commitEdit();} catch (Exception e) {}
			try {sp_26.commitEdit();} catch (Exception e) {}
			try {sp_27.commitEdit();} catch (Exception e) {}
			try {sp_28.commitEdit();} catch (Exception e) {}
			
			try {sp_107.commitEdit();} catch (Exception e) {}
			try {sp_102.commitEdit();} catch (Exception e) {}
			try {sp_103.commitEdit();} catch (Exception e) {}
			try {sp_104.commitEdit();} catch (Exception e) {}
			try {sp_105.commitEdit();} catch (Exception e) {}
			try {sp_125.commitEdit();} catch (Exception e) {}
			try {sp_126.commitEdit();} catch (Exception e) {}
			try {sp_127.commitEdit();} catch (Exception e) {}
			try {sp_128.commitEdit();} catch (Exception e) {}
			try {sp_146.commitEdit();} catch (Exception e) {}
			try {sp_147.commitEdit();} catch (Exception e) {}			
			try {sp_1030.commitEdit();} catch (Exception e) {}
			
			try {sp_31.commitEdit();} catch (Exception e) {}
			try {sp_32.commitEdit();} catch (Exception e) {}
			
			try {sp_113.commitEdit();} catch (Exception e) {}
			try {sp_129.commitEdit();} catch (Exception e) {}
			try {sp_157.commitEdit();} catch (Exception e) {}
			try {sp_139.commitEdit();} catch (Exception e) {}
			
			try {sp_161.commitEdit();} catch (Exception e) {}
			try {sp_162.commitEdit();} catch (Exception e) {}
			try {sp_163.commitEdit();} catch (Exception e) {}
			try {sp_165.commitEdit();} catch (Exception e) {}
			
			try {sp_minSPCool.commitEdit();} catch (Exception e) {}
			try {sp_maxSPHeat.commitEdit();} catch (Exception e) {}			

			// Indices 0–4 are written unchanged, but index 5 writes 255 and indices 6–8 write 22,
			// 23 and 24. A new item appended to this combo box therefore needs its own case. Any
			// other index, including -1 when nothing is selected, writes nothing, and the address
			// keeps its earlier value.
			switch (cb_115.getSelectedIndex()) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					joy.setAdressValue(115, (double) cb_115.getSelectedIndex());
					break;
				case 5:
					joy.setAdressValue(115, 255.0);
					break;
				case 6:
					joy.setAdressValue(115, 22.0);
					break;
				case 7:
					joy.setAdressValue(115, 23.0);
					break;
				case 8:
					joy.setAdressValue(115, 24.0);
					break;
			}
			// Index 0 writes 0, and the remaining indices map onto four separate runs with gaps
			// between them. Indices 1–14 become 17–30, 15–20 become 40–45, 21–26 become 50–55 and
			// 27–30 become 60–63. Index 15, for example, writes 15 + 25 = 40. An index outside
			// 0–30 writes nothing.
			switch (cb_116.getSelectedIndex()) {
				case 0:
					joy.setAdressValue(116, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					joy.setAdressValue(116, cb_116.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					joy.setAdressValue(116, cb_116.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					joy.setAdressValue(116, cb_116.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					joy.setAdressValue(116, cb_116.getSelectedIndex() + 33.0);
					break;
			}

			// This uses the same index-to-value mapping as address 116. The switches for 116, 118,
			// 121 and 123 must change together if the combo box items change.
			switch (cb_118.getSelectedIndex()) {
				case 0:
					joy.setAdressValue(118, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					joy.setAdressValue(118, cb_118.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					joy.setAdressValue(118, cb_118.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					joy.setAdressValue(118, cb_118.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					joy.setAdressValue(118, cb_118.getSelectedIndex() + 33.0);
					break;
			}
			// This uses the same mapping as addresses 116 and 118.
			switch (cb_121.getSelectedIndex()) {
				case 0:
					joy.setAdressValue(121, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					joy.setAdressValue(121, cb_121.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					joy.setAdressValue(121, cb_121.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					joy.setAdressValue(121, cb_121.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					joy.setAdressValue(121, cb_121.getSelectedIndex() + 33.0);
					break;
			}
			// This uses the same mapping as addresses 116, 118 and 121.
			switch (cb_123.getSelectedIndex()) {
				case 0:
					joy.setAdressValue(123, 0.0);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					joy.setAdressValue(123, cb_123.getSelectedIndex() + 16.0);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					joy.setAdressValue(123, cb_123.getSelectedIndex() + 25.0);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					joy.setAdressValue(123, cb_123.getSelectedIndex() + 29.0);
					break;
				case 27:
				case 28:
				case 29:
				case 30:
					joy.setAdressValue(123, cb_123.getSelectedIndex() + 33.0);
					break;
			}

			// These addresses take the selected index directly, so each combo box's item order is
			// the order of the device values. With no selection, -1 is written.
			joy.setAdressValue(10, (double) cb_10.getSelectedIndex());
			joy.setAdressValue(11, (double) cb_11.getSelectedIndex());
			joy.setAdressValue(12, (double) cb_12.getSelectedIndex());
			joy.setAdressValue(13, (double) cb_13.getSelectedIndex());
			joy.setAdressValue(14, (double) cb_14.getSelectedIndex());
			joy.setAdressValue(15, (double) cb_15.getSelectedIndex());
			joy.setAdressValue(114, (double) cb_114.getSelectedIndex());
			joy.setAdressValue(156, (double) cb_156.getSelectedIndex());
			joy.setAdressValue(124, (double) cb_124.getSelectedIndex());
			joy.setAdressValue(3, (double) cb_3.getSelectedIndex());

			// These casts require each spinner model to hold Integer values, and a Double-valued
			// model would throw ClassCastException here. The same holds for the Double casts
			// further down: each cast must match its spinner's model type.
			joy.setAdressValue(16, ((Integer) sp_16.getValue()));
			joy.setAdressValue(17, ((Integer) sp_17.getValue()));

			
			joy.setAdressValue(130, (double) cb_130.getSelectedIndex());
			joy.setAdressValue(131, (double) cb_131.getSelectedIndex());
			joy.setAdressValue(161, ((Double) sp_161.getValue()));
			joy.setAdressValue(162, ((Double) sp_162.getValue()));
			joy.setAdressValue(163, ((Integer) sp_163.getValue()));
			joy.setAdressValue(165, ((Integer) sp_165.getValue()));
			
			// The three items map to 0, 64 and 255, not to their indices. No selection writes
			// nothing.
			switch (cb_7.getSelectedIndex()) {
				case 0:
					joy.setAdressValue(7, 0.0);
					break;
				case 1:
					joy.setAdressValue(7, 64.0);
					break;
				case 2:
					joy.setAdressValue(7, 255.0);
					break;
			}
			// The three items map to 0, 1 and 255. No selection writes nothing.
			switch (cb_8.getSelectedIndex()) {
				case 0:
					joy.setAdressValue(8, 0.0);
					break;
				case 1:
					joy.setAdressValue(8, 1.0);
					break;
				case 2:
					joy.setAdressValue(8, 255.0);
					break;
			}
			joy.setAdressValue(97, (double) (cb_97.getSelectedIndex()));

			// weekday bit masks, bit 0 = Monday ... bit 6 = Sunday
			int tmpWeekDay1 = 0;
			int tmpWeekDay2 = 0;
			int tmpWeekDay3 = 0;
			// Monday's check starts from 0 rather than from the running mask, so it must stay the
			// first step of each group. If it were moved later, it would clear the days set before
			// it. With no day checked, the mask stays 0.
			if (cb_1_mo.isSelected()) tmpWeekDay1 = Tools.setBit(0, 0);
			if (cb_1_tu.isSelected()) tmpWeekDay1 = Tools.setBit(tmpWeekDay1, 1);
			if (cb_1_we.isSelected()) tmpWeekDay1 = Tools.setBit(tmpWeekDay1, 2);
			if (cb_1_th.isSelected()) tmpWeekDay1 = Tools.setBit(tmpWeekDay1, 3);
			if (cb_1_fr.isSelected()) tmpWeekDay1 = Tools.setBit(tmpWeekDay1, 4);
			if (cb_1_sa.isSelected()) tmpWeekDay1 = Tools.setBit(tmpWeekDay1, 5);
			if (cb_1_su.isSelected()) tmpWeekDay1 = Tools.setBit(tmpWeekDay1, 6);
			if (cb_2_mo.isSelected()) tmpWeekDay2 = Tools.setBit(0, 0);
			if (cb_2_tu.isSelected()) tmpWeekDay2 = Tools.setBit(tmpWeekDay2, 1);
			if (cb_2_we.isSelected()) tmpWeekDay2 = Tools.setBit(tmpWeekDay2, 2);
			if (cb_2_th.isSelected()) tmpWeekDay2 = Tools.setBit(tmpWeekDay2, 3);
			if (cb_2_fr.isSelected()) tmpWeekDay2 = Tools.setBit(tmpWeekDay2, 4);
			if (cb_2_sa.isSelected()) tmpWeekDay2 = Tools.setBit(tmpWeekDay2, 5);
			if (cb_2_su.isSelected()) tmpWeekDay2 = Tools.setBit(tmpWeekDay2, 6);
			if (cb_3_mo.isSelected()) tmpWeekDay3 = Tools.setBit(0, 0);
			if (cb_3_tu.isSelected()) tmpWeekDay3 = Tools.setBit(tmpWeekDay3, 1);
			if (cb_3_we.isSelected()) tmpWeekDay3 = Tools.setBit(tmpWeekDay3, 2);
			if (cb_3_th.isSelected()) tmpWeekDay3 = Tools.setBit(tmpWeekDay3, 3);
			if (cb_3_fr.isSelected()) tmpWeekDay3 = Tools.setBit(tmpWeekDay3, 4);
			if (cb_3_sa.isSelected()) tmpWeekDay3 = Tools.setBit(tmpWeekDay3, 5);
			if (cb_3_su.isSelected()) tmpWeekDay3 = Tools.setBit(tmpWeekDay3, 6);
			// The three day groups go to addresses 34, 55 and 76. For example, Monday, Wednesday
			// and Friday set bits 0, 2 and 4, giving 1 + 4 + 16 = 21.
			joy.setAdressValue(34, (double) tmpWeekDay1);
			joy.setAdressValue(55, (double) tmpWeekDay2);
			joy.setAdressValue(76, (double) tmpWeekDay3);

			joy.setAdressValue(35, ((Integer) sp_35.getValue()));
			joy.setAdressValue(36, ((Integer) sp_36.getValue()));
			joy.setAdressValue(40, ((Integer) sp_40.getValue()));
			joy.setAdressValue(41, ((Integer) sp_41.getValue()));
			joy.setAdressValue(45, ((Integer) sp_45.getValue()));
			joy.setAdressValue(46, ((Integer) sp_46.getValue()));
			joy.setAdressValue(50, ((Integer) sp_50.getValue()));
			joy.setAdressValue(51, ((Integer) sp_51.getValue()));
			joy.setAdressValue(56, ((Integer) sp_56.getValue()));
			joy.setAdressValue(57, ((Integer) sp_57.getValue()));
			joy.setAdressValue(61, ((Integer) sp_61.getValue()));
			joy.setAdressValue(62, ((Integer) sp_62.getValue()));
			joy.setAdressValue(66, ((Integer) sp_66.getValue()));
			joy.setAdressValue(67, ((Integer) sp_67.getValue()));
			joy.setAdressValue(71, ((Integer) sp_71.getValue()));
			joy.setAdressValue(72, ((Integer) sp_72.getValue()));
			joy.setAdressValue(77, ((Integer) sp_77.getValue()));
			joy.setAdressValue(78, ((Integer) sp_78.getValue()));
			joy.setAdressValue(82, ((Integer) sp_82.getValue()));
			joy.setAdressValue(83, ((Integer) sp_83.getValue()));
			joy.setAdressValue(87, ((Integer) sp_87.getValue()));
			joy.setAdressValue(88, ((Integer) sp_88.getValue()));
			joy.setAdressValue(92, ((Integer) sp_92.getValue()));
			joy.setAdressValue(93, ((Integer) sp_93.getValue()));

			// These spinners must use a Double-valued model.
			joy.setAdressValue(37, ((Double) sp_37.getValue()));
			joy.setAdressValue(42, ((Double) sp_42.getValue()));
			joy.setAdressValue(47, ((Double) sp_47.getValue()));
			joy.setAdressValue(52, ((Double) sp_52.getValue()));
			joy.setAdressValue(58, ((Double) sp_58.getValue()));
			joy.setAdressValue(63, ((Double) sp_63.getValue()));
			joy.setAdressValue(68, ((Double) sp_68.getValue()));
			joy.setAdressValue(73, ((Double) sp_73.getValue()));
			joy.setAdressValue(79, ((Double) sp_79.getValue()));
			joy.setAdressValue(84, ((Double) sp_84.getValue()));
			joy.setAdressValue(89, ((Double) sp_89.getValue()));
			joy.setAdressValue(94, ((Double) sp_94.getValue()));

			joy.setAdressValue(20, ((Double) sp_20.getValue()));

			joy.setAdressValue(26, ((Double) sp_26.getValue()));
			joy.setAdressValue(27, ((Double) sp_27.getValue()));
			
			// These two limits go through their own setters rather than through an address.
			joy.setMin_sp_cooling(((Integer) sp_minSPCool.getValue()));
			joy.setMax_sp_heating(((Integer) sp_maxSPHeat.getValue()));
			
			joy.setAdressValue(4, ((Double) sp_4.getValue()));
			joy.setAdressValue(5, ((Double) sp_5.getValue()));

			joy.setAdressValue(21, ((Double) sp_21.getValue()));
			joy.setAdressValue(22, ((Double) sp_22.getValue()));
			joy.setAdressValue(23, ((Double) sp_23.getValue()));
			joy.setAdressValue(24, ((Double) sp_24.getValue()));
			joy.setAdressValue(25, ((Double) sp_25.getValue()));

			joy.setAdressValue(28, ((Double) sp_28.getValue()));
			joy.setAdressValue(102, ((Double) sp_102.getValue()));
			joy.setAdressValue(125, ((Double) sp_125.getValue()));

			joy.setAdressValue(39, (double) cb_39.getSelectedIndex());
			joy.setAdressValue(44, (double) cb_44.getSelectedIndex());
			joy.setAdressValue(49, (double) cb_49.getSelectedIndex());
			joy.setAdressValue(54, (double) cb_54.getSelectedIndex());
			joy.setAdressValue(60, (double) cb_60.getSelectedIndex());
			joy.setAdressValue(65, (double) cb_65.getSelectedIndex());
			joy.setAdressValue(70, (double) cb_70.getSelectedIndex());
			joy.setAdressValue(75, (double) cb_75.getSelectedIndex());
			joy.setAdressValue(81, (double) cb_81.getSelectedIndex());
			joy.setAdressValue(86, (double) cb_86.getSelectedIndex());
			joy.setAdressValue(91, (double) cb_91.getSelectedIndex());
			joy.setAdressValue(96, (double) cb_96.getSelectedIndex());
			
			// The value is offset by one, so index 0 writes 1 and index 2 writes 3. With no
			// selection, 0 is written.
			joy.setAdressValue(6, cb_6.getSelectedIndex() + 1.0);
			
			joy.setAdressValue(135, (double) cb_135.getSelectedIndex());
			
			// Indices 0–3 are written unchanged, while index 4 writes 17 and index 5 writes 18.
			// Any other index writes nothing.
			switch (cb_29.getSelectedIndex()) {
				case 0:
				case 1:
				case 2:
				case 3:
					joy.setAdressValue(29, (double) cb_29.getSelectedIndex());
					break;
				case 4:
					joy.setAdressValue(29, 17);
					break;
				case 5:
					joy.setAdressValue(29, 18);
					break;
			}
			joy.setAdressValue(33, (double) cb_33.getSelectedIndex());
			joy.setAdressValue(106, (double) cb_106.getSelectedIndex());
			joy.setAdressValue(107, ((Integer) sp_107.getValue()));
			joy.setAdressValue(108, (double) cb_108.getSelectedIndex());
			joy.setAdressValue(109, (double) cb_109.getSelectedIndex());
			joy.setAdressValue(103, ((Integer) sp_103.getValue()));
			joy.setAdressValue(104, ((Integer) sp_104.getValue()));
			joy.setAdressValue(105, ((Integer) sp_105.getValue()));
			joy.setAdressValue(126, ((Integer) sp_126.getValue()));
			joy.setAdressValue(127, ((Integer) sp_127.getValue()));
			joy.setAdressValue(128, ((Integer) sp_128.getValue()));
			joy.setAdressValue(136, (double) cb_136.getSelectedIndex());

			// Indices 0–3 are written unchanged, 4–9 become 12–17 and 10–15 become 44–49. Index
			// 10, for example, writes 10 + 34 = 44. Any other index writes nothing.
			switch (cb_18.getSelectedIndex()) {
				case 0:
				case 1:
				case 2:
				case 3:
					joy.setAdressValue(18, (double) cb_18.getSelectedIndex());
					break;
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					joy.setAdressValue(18, cb_18.getSelectedIndex() + 8.0);
					break;
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
					joy.setAdressValue(18, cb_18.getSelectedIndex() + 34.0);
					break;
			}
			// Index 0 writes 0, 1–6 become 16–21 and 7–12 become 48–53. Index 7, for example,
			// writes 7 + 41 = 48. Any other index writes nothing.
			switch (cb_19.getSelectedIndex()) {
				case 0:
					joy.setAdressValue(19, (double) cb_19.getSelectedIndex());
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
					joy.setAdressValue(19, cb_19.getSelectedIndex() + 15.0);
					break;
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					joy.setAdressValue(19, cb_19.getSelectedIndex() + 41.0);
					break;
			}
			switch (cb_8.getSelectedIndex()) {
				case 0:
					joy.setAdressValue(8, 0);
					break;
				case 1:
					joy.setAdressValue(8, 1);
					break;
				case 2:
					joy.setAdressValue(8, 255);
					break;
			}
			joy.setAdressValue(77, ((Integer) sp_77.getValue()));
			
			joy.setAdressValue(99, (double) cb_99.getSelectedIndex());
			joy.setAdressValue(100, (double) cb_100.getSelectedIndex());
			
			// This has the same offset by one as address 6.
			joy.setAdressValue(9, cb_9.getSelectedIndex()+1);
			
			joy.setAdressValue(31, ((Double) sp_31.getValue()));
			joy.setAdressValue(32, ((Double) sp_32.getValue()));

			joy.setAdressValue(38, (double) cb_38.getSelectedIndex());
			joy.setAdressValue(43, (double) cb_43.getSelectedIndex());
			joy.setAdressValue(48, (double) cb_48.getSelectedIndex());
			joy.setAdressValue(53, (double) cb_53.getSelectedIndex());
			joy.setAdressValue(59, (double) cb_59.getSelectedIndex());
			joy.setAdressValue(64, (double) cb_64.getSelectedIndex());
			joy.setAdressValue(69, (double) cb_69.getSelectedIndex());
			joy.setAdressValue(74, (double) cb_74.getSelectedIndex());
			joy.setAdressValue(80, (double) cb_80.getSelectedIndex());
			joy.setAdressValue(85, (double) cb_85.getSelectedIndex());
			joy.setAdressValue(90, (double) cb_90.getSelectedIndex());
			joy.setAdressValue(95, (double) cb_95.getSelectedIndex());
			
			joy.setAdressValue(98, (double) cb_98.getSelectedIndex());
			// The spinner value is scaled by 10 and then truncated toward zero by the int cast. So
			// 2.5 writes 25, 0.37 writes 3 and -0.37 writes -3. Any digits beyond the first
			// decimal are dropped, not rounded.
			joy.setAdressValue(113, (int)(((Double)sp_113.getValue())*10));
			joy.setAdressValue(129, ((Integer) sp_129.getValue()));
			
			joy.setAdressValue(132, (double) cb_132.getSelectedIndex());
			joy.setAdressValue(133, (double) cb_133.getSelectedIndex());
			
			joy.setAdressValue(134, (double) cb_134.getSelectedIndex());
			joy.setAdressValue(139, ((Double) sp_139.getValue()));
			joy.setAdressValue(146, ((Integer) sp_146.getValue()));
			joy.setAdressValue(147, ((Integer) sp_147.getValue()));
			joy.setAdressValue(157, ((Integer) sp_157.getValue()));
			joy.setAdressValue(1030, ((Double) sp_1030.getValue()));
			
		}
		// Returns joy itself, which is null when no device is set.
		return joy;
	}
}
