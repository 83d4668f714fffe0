package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_Joy;
import com.lanveza.tools.Tools;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Holds the TKO_Joy being configured, its temperature spinners, and paired Celsius (lbl_c*) and
 * Fahrenheit (lbl_f*) unit labels, of which the switch leaves only the Fahrenheit set visible.
 */
public final class JoyConfigPanel extends JPanel {

  // Attributes
  private TKO_Joy joy;

  // spinners
  private JSpinner sp_minSPCool;
  private JSpinner sp_maxSPHeat;
  private JSpinner sp_20;
  private JSpinner sp_26;
  private JSpinner sp_27;

  private JSpinner sp_161;

  private JSpinner sp_37;
  private JSpinner sp_42;
  private JSpinner sp_47;
  private JSpinner sp_52;
  private JSpinner sp_58;
  private JSpinner sp_63;
  private JSpinner sp_68;
  private JSpinner sp_73;
  private JSpinner sp_79;
  private JSpinner sp_84;
  private JSpinner sp_89;
  private JSpinner sp_94;

  // labels
  private JLabel lbl_f1, lbl_c1;
  private JLabel lbl_f2, lbl_c2;
  private JLabel lbl_f3, lbl_c3;
  private JLabel lbl_f4, lbl_c4;
  private JLabel lbl_f5, lbl_c5;
  private JLabel lbl_f6, lbl_c6;
  private JLabel lbl_f7, lbl_c7;
  private JLabel lbl_f8, lbl_c8;
  private JLabel lbl_f9, lbl_c9;
  private JLabel lbl_f10, lbl_c10;
  private JLabel lbl_f11, lbl_c11;
  private JLabel lbl_f12, lbl_c12;
  private JLabel lbl_f13, lbl_c13;
  private JLabel lbl_f14, lbl_c14;
  private JLabel lbl_f15, lbl_c15;
  private JLabel lbl_f16, lbl_c16;
  private JLabel lbl_f17, lbl_c17;
  private JLabel lbl_f18, lbl_c18;
  private JLabel lbl_f19, lbl_c19;
  private JLabel lbl_f20, lbl_c20;
  private JLabel lbl_f21, lbl_c21;
  private JLabel lbl_f22, lbl_c22;
  private JLabel lbl_f23, lbl_c23;
  private JLabel lbl_f24, lbl_c24;
  private JLabel lbl_f25, lbl_c25;
  private JLabel lbl_f26, lbl_c26;
  private JLabel lbl_f27, lbl_c27;
  private JLabel lbl_f28, lbl_c28;
  private JLabel lbl_f30, lbl_c30;
  private JLabel lbl_f31, lbl_c31;

  private JLabel lbl_fmsh, lbl_cmsh;
  private JLabel lbl_fmsc, lbl_cmsc;

  /**
   * Switches the panel to Fahrenheit: converts every temperature spinner, clamps the value to
   * the Fahrenheit range of that spinner and shows the Fahrenheit unit labels instead of the
   * Celsius ones.
   */
  static void switchToFahrenheit(JoyConfigPanel panel) {
    // The flag is set before any spinner is touched, so a null joy fails here with the panel
    // unchanged. Call this only while the spinners hold Celsius values: each value is converted as
    // it stands, so a second call would convert it again.
    panel.joy.setFahrenheit(true);

    double value;

    // The cast requires the spinner to hold a Double; a spinner holding an Integer throws
    // ClassCastException here.
    value = Tools.toFahrenheit(((Double) panel.sp_37.getValue()).doubleValue());
    // Clamping must come before the new model is built, because SpinnerNumberModel throws
    // IllegalArgumentException when the value lies outside its minimum and maximum.
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 122.0) {
      value = 122.0;
    }
    // 32..122 °F spans 0..50 °C under F = C × 9/5 + 32; for example 21.5 °C becomes 70.7 °F, while
    // 55 °C (131 °F) is cut back to 122.
    panel.sp_37.setModel(new SpinnerNumberModel(value, 32.0, 122.0, 0.1));

    value = Tools.toFahrenheit(((Double) panel.sp_42.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 122.0) {
      value = 122.0;
    }
    panel.sp_42.setModel(new SpinnerNumberModel(value, 32.0, 122.0, 0.1));

    value = Tools.toFahrenheit(((Double) panel.sp_47.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 122.0) {
      value = 122.0;
    }
    panel.sp_47.setModel(new SpinnerNumberModel(value, 32.0, 122.0, 0.1));

    value = Tools.toFahrenheit(((Double) panel.sp_52.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 122.0) {
      value = 122.0;
    }
    panel.sp_52.setModel(new SpinnerNumberModel(value, 32.0, 122.0, 0.1));

    value = Tools.toFahrenheit(((Double) panel.sp_58.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 122.0) {
      value = 122.0;
    }
    panel.sp_58.setModel(new SpinnerNumberModel(value, 32.0, 122.0, 0.1));

    value = Tools.toFahrenheit(((Double) panel.sp_63.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 122.0) {
      value = 122.0;
    }
    panel.sp_63.setModel(new SpinnerNumberModel(value, 32.0, 122.0, 0.1));

    value = Tools.toFahrenheit(((Double) panel.sp_68.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 122.0) {
      value = 122.0;
    }
    panel.sp_68.setModel(new SpinnerNumberModel(value, 32.0, 122.0, 0.1));

    value = Tools.toFahrenheit(((Double) panel.sp_73.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 122.0) {
      value = 122.0;
    }
    panel.sp_73.setModel(new SpinnerNumberModel(value, 32.0, 122.0, 0.1));

    value = Tools.toFahrenheit(((Double) panel.sp_79.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 122.0) {
      value = 122.0;
    }
    panel.sp_79.setModel(new SpinnerNumberModel(value, 32.0, 122.0, 0.1));

    value = Tools.toFahrenheit(((Double) panel.sp_84.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 122.0) {
      value = 122.0;
    }
    panel.sp_84.setModel(new SpinnerNumberModel(value, 32.0, 122.0, 0.1));

    value = Tools.toFahrenheit(((Double) panel.sp_89.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 122.0) {
      value = 122.0;
    }
    panel.sp_89.setModel(new SpinnerNumberModel(value, 32.0, 122.0, 0.1));

    value = Tools.toFahrenheit(((Double) panel.sp_94.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 122.0) {
      value = 122.0;
    }
    panel.sp_94.setModel(new SpinnerNumberModel(value, 32.0, 122.0, 0.1));

    value = Tools.toFahrenheit(((Double) panel.sp_20.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 122.0) {
      value = 122.0;
    }
    panel.sp_20.setModel(new SpinnerNumberModel(value, 32.0, 122.0, 0.1));

    // This spinner and the next two share a narrower range: 59 °F is 15 °C, so 20 °C (68 °F) is
    // cut back to 59.
    value = Tools.toFahrenheit(((Double) panel.sp_26.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 59.0) {
      value = 59.0;
    }
    panel.sp_26.setModel(new SpinnerNumberModel(value, 32.0, 59.0, 0.1));

    value = Tools.toFahrenheit(((Double) panel.sp_27.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 59.0) {
      value = 59.0;
    }
    panel.sp_27.setModel(new SpinnerNumberModel(value, 32.0, 59.0, 0.1));

    value = Tools.toFahrenheit(((Double) panel.sp_161.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 59.0) {
      value = 59.0;
    }
    panel.sp_161.setModel(new SpinnerNumberModel(value, 32.0, 59.0, 0.1));

    // set point limits are whole degrees
    int setPoint;

    // The Integer cast requires the spinner to hold an Integer, and the result stays a whole
    // degree. 55..90 °F is about 12.8..32.2 °C; for example 30 °C gives 86 °F, while 10 °C (50 °F)
    // is raised to 55.
    setPoint = Tools.toFahrenheit(((Integer) panel.sp_minSPCool.getValue()).intValue());
    if (setPoint < 55) {
      setPoint = 55;
    } else if (setPoint > 90) {
      setPoint = 90;
    }
    // setModel replaces the whole model, so listeners added to the old model itself are not
    // carried over; listeners on the spinner stay.
    panel.sp_minSPCool.setModel(new SpinnerNumberModel(setPoint, 55, 90, 1));

    setPoint = Tools.toFahrenheit(((Integer) panel.sp_maxSPHeat.getValue()).intValue());
    if (setPoint < 55) {
      setPoint = 55;
    } else if (setPoint > 90) {
      setPoint = 90;
    }
    panel.sp_maxSPHeat.setModel(new SpinnerNumberModel(setPoint, 55, 90, 1));

    // All Celsius labels are hidden here and all Fahrenheit labels shown below, so afterwards only
    // the Fahrenheit unit of each pair is visible.
    panel.lbl_c1.setVisible(false);
    panel.lbl_c2.setVisible(false);
    panel.lbl_c3.setVisible(false);
    panel.lbl_c4.setVisible(false);
    panel.lbl_c5.setVisible(false);
    panel.lbl_c6.setVisible(false);
    panel.lbl_c7.setVisible(false);
    panel.lbl_c8.setVisible(false);
    panel.lbl_c9.setVisible(false);
    panel.lbl_c10.setVisible(false);
    panel.lbl_c11.setVisible(false);
    panel.lbl_c12.setVisible(false);
    panel.lbl_c13.setVisible(false);
    panel.lbl_c14.setVisible(false);
    panel.lbl_c15.setVisible(false);
    panel.lbl_c16.setVisible(false);
    panel.lbl_c17.setVisible(false);
    panel.lbl_c18.setVisible(false);
    panel.lbl_c19.setVisible(false);
    panel.lbl_c20.setVisible(false);
    panel.lbl_c21.setVisible(false);
    panel.lbl_c22.setVisible(false);
    panel.lbl_c23.setVisible(false);
    panel.lbl_c24.setVisible(false);
    panel.lbl_c25.setVisible(false);
    panel.lbl_c26.setVisible(false);
    panel.lbl_c27.setVisible(false);
    panel.lbl_c28.setVisible(false);
    panel.lbl_c30.setVisible(false);
    panel.lbl_c31.setVisible(false);
    panel.lbl_cmsc.setVisible(false);
    panel.lbl_cmsh.setVisible(false);

    panel.lbl_f1.setVisible(true);
    panel.lbl_f2.setVisible(true);
    panel.lbl_f3.setVisible(true);
    panel.lbl_f4.setVisible(true);
    panel.lbl_f5.setVisible(true);
    panel.lbl_f6.setVisible(true);
    panel.lbl_f7.setVisible(true);
    panel.lbl_f8.setVisible(true);
    panel.lbl_f9.setVisible(true);
    panel.lbl_f10.setVisible(true);
    panel.lbl_f11.setVisible(true);
    panel.lbl_f12.setVisible(true);
    panel.lbl_f13.setVisible(true);
    panel.lbl_f14.setVisible(true);
    panel.lbl_f15.setVisible(true);
    panel.lbl_f16.setVisible(true);
    panel.lbl_f17.setVisible(true);
    panel.lbl_f18.setVisible(true);
    panel.lbl_f19.setVisible(true);
    panel.lbl_f20.setVisible(true);
    panel.lbl_f21.setVisible(true);
    panel.lbl_f22.setVisible(true);
    panel.lbl_f23.setVisible(true);
    panel.lbl_f24.setVisible(true);
    panel.lbl_f25.setVisible(true);
    panel.lbl_f26.setVisible(true);
    panel.lbl_f27.setVisible(true);
    panel.lbl_f28.setVisible(true);
    panel.lbl_f30.setVisible(true);
    panel.lbl_f31.setVisible(true);
    panel.lbl_fmsc.setVisible(true);
    panel.lbl_fmsh.setVisible(true);
  }
}
