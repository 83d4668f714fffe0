package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_Joy;
import com.lanveza.tools.Tools;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Panel that edits the settings of one TKO_Joy. The lbl_c* and lbl_f* fields are paired unit
 * labels, and only one set of each pair is meant to be visible at a time.
 */
public final class JoyConfigPanel extends JPanel {

	/**
	 * Must be assigned before setCelsius runs, which dereferences it with no null check.
	 */
	private TKO_Joy joy;

	private JSpinner sp_20, sp_26, sp_27, sp_31, sp_32, sp_37, sp_42, sp_47,
			sp_52, sp_58, sp_63, sp_68, sp_73, sp_79, sp_84, sp_89, sp_94,
			sp_113, sp_139, sp_146, sp_147, sp_157, sp_161, sp_162, sp_163,
			sp_164, sp_165, sp_minSPCool, sp_maxSPHeat, sp_129, sp_1030;

	private JComboBox<String> cb_38, cb_43, cb_48, cb_53, cb_59, cb_64, cb_69,
			cb_74, cb_80, cb_85, cb_90, cb_95, cb_132, cb_133, cb_166,
			cb_9, cb_98, cb_134;

	private JLabel lbl_c1, lbl_c2, lbl_c3, lbl_c4, lbl_c5, lbl_c6, lbl_c7,
			lbl_c8, lbl_c9, lbl_c10, lbl_c11, lbl_c12, lbl_c13, lbl_c14,
			lbl_c15, lbl_c16, lbl_c17, lbl_c18, lbl_c19, lbl_c20, lbl_c21,
			lbl_c22, lbl_c23, lbl_c24, lbl_c25, lbl_c26, lbl_c27, lbl_c28,
			lbl_c30, lbl_c31, lbl_cmsc, lbl_cmsh, lbl_f1, lbl_f2, lbl_f3,
			lbl_f4, lbl_f5, lbl_f6, lbl_f7, lbl_f8, lbl_f9, lbl_f10, lbl_f11,
			lbl_f12, lbl_f13, lbl_f14, lbl_f15, lbl_f16, lbl_f17, lbl_f18,
			lbl_f19, lbl_f20, lbl_f21, lbl_f22, lbl_f23, lbl_f24, lbl_f25,
			lbl_f26, lbl_f27, lbl_f28, lbl_f30, lbl_f31, lbl_fmsc, lbl_fmsh,
			lbl_38, lbl_43, lbl_48, lbl_53, lbl_59, lbl_64, lbl_69, lbl_74,
			lbl_80, lbl_85, lbl_90, lbl_95, lbl_146, lbl_147, lbl_132, lbl_133,
			lbl_9, lbl_1030, lbl_31, lbl_32, lbl_98, lbl_113, lbl_129, lbl_134,
			lbl_157, lbl_139;

	// The flag is not evaluated: every listed control is always disabled.
	private void setAll(boolean b) {

		lbl_38.setEnabled(false);
		cb_38.setEnabled(false);
		lbl_43.setEnabled(false);
		cb_43.setEnabled(false);
		lbl_48.setEnabled(false);
		cb_48.setEnabled(false);
		lbl_53.setEnabled(false);
		cb_53.setEnabled(false);
		lbl_59.setEnabled(false);
		cb_59.setEnabled(false);
		lbl_64.setEnabled(false);
		cb_64.setEnabled(false);
		lbl_69.setEnabled(false);
		cb_69.setEnabled(false);
		lbl_74.setEnabled(false);
		cb_74.setEnabled(false);
		lbl_80.setEnabled(false);
		cb_80.setEnabled(false);
		lbl_85.setEnabled(false);
		cb_85.setEnabled(false);
		lbl_90.setEnabled(false);
		cb_90.setEnabled(false);
		lbl_95.setEnabled(false);
		cb_95.setEnabled(false);

		lbl_146.setEnabled(false);
		sp_146.setEnabled(false);
		lbl_147.setEnabled(false);
		sp_147.setEnabled(false);

		lbl_132.setEnabled(false);
		cb_132.setEnabled(false);
		lbl_133.setEnabled(false);
		cb_133.setEnabled(false);

		lbl_98.setEnabled(false);
		cb_98.setEnabled(false);
		lbl_113.setEnabled(false);
		sp_113.setEnabled(false);
		lbl_129.setEnabled(false);
		sp_129.setEnabled(false);

		lbl_9.setEnabled(false);
		cb_9.setEnabled(false);
		lbl_1030.setEnabled(false);
		sp_1030.setEnabled(false);

		lbl_31.setEnabled(false);
		sp_31.setEnabled(false);
		lbl_32.setEnabled(false);
		sp_32.setEnabled(false);

		lbl_134.setEnabled(false);
		cb_134.setEnabled(false);

		lbl_157.setEnabled(false);
		sp_157.setEnabled(false);

		lbl_139.setEnabled(false);
		sp_139.setEnabled(false);

		// From here on, controls are disabled without a matching label.
		sp_161.setEnabled(false);

		sp_162.setEnabled(false);

		sp_163.setEnabled(false);

		sp_164.setEnabled(false);

		sp_165.setEnabled(false);

		cb_166.setEnabled(false);
	}

	// Switches the panel to Celsius: resets the temperature spinner models,
	// clamps the setpoint limits to 13..32 and shows the Celsius unit labels.
	static void setCelsius(JoyConfigPanel panel) {
		// The device flag is switched before any spinner model is replaced.
		panel.joy.setFahrenheit(false);
		// Each spinner must hold a Double, or the cast throws ClassCastException. The converted
		// value is not kept, so the new model below starts every temperature spinner at 50.0,
		// whatever it showed before.
		Tools.toCelsius(((Double) panel.sp_37.getValue()).doubleValue());
		panel.sp_37.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_42.getValue()).doubleValue());
		panel.sp_42.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_47.getValue()).doubleValue());
		panel.sp_47.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_52.getValue()).doubleValue());
		panel.sp_52.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_58.getValue()).doubleValue());
		panel.sp_58.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_63.getValue()).doubleValue());
		panel.sp_63.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_68.getValue()).doubleValue());
		panel.sp_68.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_73.getValue()).doubleValue());
		panel.sp_73.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_79.getValue()).doubleValue());
		panel.sp_79.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_84.getValue()).doubleValue());
		panel.sp_84.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_89.getValue()).doubleValue());
		panel.sp_89.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_94.getValue()).doubleValue());
		panel.sp_94.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_20.getValue()).doubleValue());
		panel.sp_20.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_26.getValue()).doubleValue());
		panel.sp_26.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_27.getValue()).doubleValue());
		panel.sp_27.setModel(new SpinnerNumberModel(50.0, 0.0, 50.0, 0.1));
		Tools.toCelsius(((Double) panel.sp_161.getValue()).doubleValue());
		// This spinner gets its own range, 32.0 to 122.0, and starts at 122.0.
		panel.sp_161.setModel(new SpinnerNumberModel(122.0, 32.0, 122.0, 0.1));

		// This spinner holds an Integer, unlike the Double temperature spinners. The converted
		// value is clamped into 13..32 because SpinnerNumberModel throws IllegalArgumentException
		// for an initial value outside its bounds. A converted 10 becomes 13, and 40 becomes 32.
		int minSPCool = Tools.toCelsius(((Integer) panel.sp_minSPCool.getValue()).intValue());
		if (minSPCool < 13) {
			minSPCool = 13;
		} else if (minSPCool > 32) {
			minSPCool = 32;
		}
		panel.sp_minSPCool.setModel(new SpinnerNumberModel(minSPCool, 13, 32, 1));

		// Same clamp as the cooling limit, so both setpoint limits share the 13..32 range.
		int maxSPHeat = Tools.toCelsius(((Integer) panel.sp_maxSPHeat.getValue()).intValue());
		if (maxSPHeat < 13) {
			maxSPHeat = 13;
		} else if (maxSPHeat > 32) {
			maxSPHeat = 32;
		}
		panel.sp_maxSPHeat.setModel(new SpinnerNumberModel(maxSPHeat, 13, 32, 1));

		// Every Celsius unit label is shown and every Fahrenheit counterpart below is hidden, so
		// each field shows exactly one unit. A label added to one set needs its partner in the
		// other set, toggled the opposite way.
		panel.lbl_c1.setVisible(true);
		panel.lbl_c2.setVisible(true);
		panel.lbl_c3.setVisible(true);
		panel.lbl_c4.setVisible(true);
		panel.lbl_c5.setVisible(true);
		panel.lbl_c6.setVisible(true);
		panel.lbl_c7.setVisible(true);
		panel.lbl_c8.setVisible(true);
		panel.lbl_c9.setVisible(true);
		panel.lbl_c10.setVisible(true);
		panel.lbl_c11.setVisible(true);
		panel.lbl_c12.setVisible(true);
		panel.lbl_c13.setVisible(true);
		panel.lbl_c14.setVisible(true);
		panel.lbl_c15.setVisible(true);
		panel.lbl_c16.setVisible(true);
		panel.lbl_c17.setVisible(true);
		panel.lbl_c18.setVisible(true);
		panel.lbl_c19.setVisible(true);
		panel.lbl_c20.setVisible(true);
		panel.lbl_c21.setVisible(true);
		panel.lbl_c22.setVisible(true);
		panel.lbl_c23.setVisible(true);
		panel.lbl_c24.setVisible(true);
		panel.lbl_c25.setVisible(true);
		panel.lbl_c26.setVisible(true);
		panel.lbl_c27.setVisible(true);
		panel.lbl_c28.setVisible(true);
		panel.lbl_c30.setVisible(true);
		panel.lbl_c31.setVisible(true);
		panel.lbl_cmsc.setVisible(true);
		panel.lbl_cmsh.setVisible(true);
		panel.lbl_f1.setVisible(false);
		panel.lbl_f2.setVisible(false);
		panel.lbl_f3.setVisible(false);
		panel.lbl_f4.setVisible(false);
		panel.lbl_f5.setVisible(false);
		panel.lbl_f6.setVisible(false);
		panel.lbl_f7.setVisible(false);
		panel.lbl_f8.setVisible(false);
		panel.lbl_f9.setVisible(false);
		panel.lbl_f10.setVisible(false);
		panel.lbl_f11.setVisible(false);
		panel.lbl_f12.setVisible(false);
		panel.lbl_f13.setVisible(false);
		panel.lbl_f14.setVisible(false);
		panel.lbl_f15.setVisible(false);
		panel.lbl_f16.setVisible(false);
		panel.lbl_f17.setVisible(false);
		panel.lbl_f18.setVisible(false);
		panel.lbl_f19.setVisible(false);
		panel.lbl_f20.setVisible(false);
		panel.lbl_f21.setVisible(false);
		panel.lbl_f22.setVisible(false);
		panel.lbl_f23.setVisible(false);
		panel.lbl_f24.setVisible(false);
		panel.lbl_f25.setVisible(false);
		panel.lbl_f26.setVisible(false);
		panel.lbl_f27.setVisible(false);
		panel.lbl_f28.setVisible(false);
		panel.lbl_f30.setVisible(false);
		panel.lbl_f31.setVisible(false);
		panel.lbl_fmsc.setVisible(false);
		panel.lbl_fmsh.setVisible(false);
	}

}
