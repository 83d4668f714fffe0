package com.lanveza.gui.TKO;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.LargeComboBoxRenderer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Configuration form built with absolute positioning: every panel and control gets fixed pixel
 * bounds, and the panels are stacked top to bottom in the order they are added. Input controls are
 * kept in fields, while most unit labels and several panels are constructor locals that cannot be
 * reached after construction.
 */
public final class JoyConfigPanel extends JPanel {
    /**
     * Read once when the class is initialised and shared by every instance of the panel.
     * Properties.getProperty returns null for an absent key rather than throwing, so a key absent
     * from the language file shows up as a blank text, not as an error.
     */
    private static Properties language = AirConfig.getLanguage();
    private JLabel lbl_115;
    private JLabel lbl_116;
    private JComboBox<String> cb_115;
    private JComboBox<String> cb_116;
    private JComboBox<String> cb_118;
    private JComboBox<String> cb_121;
    private JLabel lbl_121;
    private JLabel lbl_118;
    private JComboBox<String> cb_123;
    private JLabel lbl_123;
    private JPanel panel_mainscreen;
    private JPanel panel_commonsettings;
    private JPanel panel_timedate;
    private JLabel lbl_10;
    private JComboBox<String> cb_10;
    private JComboBox<String> cb_11;
    private JComboBox<String> cb_12;
    private JComboBox<String> cb_13;
    private JComboBox<String> cb_14;
    private JComboBox<String> cb_15;
    private JComboBox<String> cb_114;
    private JComboBox<String> cb_156;
    private JLabel lbl_11;
    private JLabel lbl_12;
    private JLabel lbl_13;
    private JLabel lbl_14;
    private JLabel lbl_15;
    private JLabel lbl_114;
    private JLabel lbl_156;
    private JComboBox<String> cb_124;
    private JComboBox<String> cb_3;
    private JSpinner sp_16;
    private JSpinner sp_17;
    private JLabel lbl_124;
    private JLabel lbl_3;
    private JLabel lbl_16;
    private JLabel lbl_17;
    private JComboBox<String> cb_7;
    private JComboBox<String> cb_8;
    private JComboBox<String> cb_97;
    private JLabel lbl_7;
    private JLabel lbl_8;
    private JLabel lbl_97;
    /**
     * The time-channel period fields come in blocks of five consecutive numbers: hour, minute and
     * temperature spinners, then two combo boxes. Channel 1 uses 35 to 54, channel 2 uses 56 to 75
     * and channel 3 uses 77 to 96. For example, channel 1 period 2 is sp_40, sp_41, sp_42, cb_43
     * and cb_44.
     */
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
    /**
     * Day-of-week check boxes, seven per time channel. The digit is the channel (1 to 3) and the
     * suffix is the weekday, Monday to Sunday. Despite the cb_ prefix these are JCheckBox objects,
     * not combo boxes like cb_3.
     */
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
    private JLabel lbl_35;
    private JLabel lbl_36;
    private JLabel lbl_37;
    private JLabel lbl_38;
    private JLabel lbl_39;
    private JLabel lbl_40;
    private JLabel lbl_41;
    private JLabel lbl_42;
    private JLabel lbl_43;
    private JLabel lbl_44;
    private JLabel lbl_45;

    /**
     * Builds the whole form in one pass and loads no values. Afterwards each combo box shows its
     * first item, each spinner shows 0, each check box is unchecked, and every temperature row
     * shows °C.
     */
    public JoyConfigPanel() {
        // With a null layout nothing computes sizes, so every child needs explicit bounds. A
        // component added without setBounds keeps size 0 × 0 and never appears.
        setLayout(null);
        // The null layout does not derive a preferred size from the children, so a surrounding
        // scroll pane depends on this value. Width 385 is 10 + 365 + 10 (margin, panel, margin).
        // Height 3247 has to stay below the bottom of the last panel, which ends at 3089 + 120 =
        // 3209; it must be raised whenever panels are added or grow.
        setPreferredSize(new Dimension(385, 3247));

        // Panels are usually placed 11 px apart: each y is the previous y plus that panel's height
        // plus 11, e.g. 10 + 185 + 11 = 206 for the main-screen panel. Changing one panel's height
        // means moving every panel below it by hand.
        JPanel panel_keys = new JPanel();
        panel_keys.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.keys"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_keys.setBounds(10, 10, 365, 185);
        add(panel_keys);
        panel_keys.setLayout(null);

        // Rows inside a panel are 31 px apart. A 14 px label at y 25 and a 20 px control at y 22
        // share the same centre line, since 25 + 7 = 22 + 10 = 32. That is why each control sits 3
        // px above its label's y.
        lbl_115 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_115"));
        lbl_115.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_115.setBounds(10, 25, 160, 14);
        panel_keys.add(lbl_115);

        cb_115 = new JComboBox<>();
        cb_115.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // Item i gets the text of key "...cb_115.i", so the selected index equals the key suffix.
        // The loop bound must equal the number of keys defined for the prefix; a larger bound
        // appends entries with null text.
        for (int counter = 0; counter < 9; counter++)
            cb_115.addItem(language.getProperty("TKO_JoyPane.Config.cb_115.".concat(String.valueOf(counter))));
        cb_115.setRenderer(new LargeComboBoxRenderer(155));
        // The combo box ends at 180 + 175 = 355, leaving a 10 px right margin inside the 365 px
        // panel to match the 10 px label margin on the left.
        cb_115.setBounds(180, 22, 175, 20);
        panel_keys.add(cb_115);

        lbl_116 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_116"));
        lbl_116.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_116.setBounds(10, 56, 160, 14);
        panel_keys.add(lbl_116);

        cb_116 = new JComboBox<>();
        cb_116.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // 31 options, suffixes 0 to 30; the three combo boxes below show the same list.
        for (int counter = 0; counter < 31; counter++)
            cb_116.addItem(language.getProperty("TKO_JoyPane.Config.cb_116.".concat(String.valueOf(counter))));
        cb_116.setRenderer(new LargeComboBoxRenderer(155));
        cb_116.setBounds(180, 53, 175, 20);
        panel_keys.add(cb_116);

        lbl_118 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_118"));
        lbl_118.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_118.setBounds(10, 87, 160, 14);
        panel_keys.add(lbl_118);

        cb_118 = new JComboBox<>();
        cb_118.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // This reads the cb_116 keys, not cb_118 ones. cb_116, cb_118, cb_121 and cb_123 therefore
        // offer identical lists with the same index meaning, and editing those keys changes all
        // four.
        for (int index = 0; index < 31; index++)
            cb_118.addItem(language.getProperty("TKO_JoyPane.Config.cb_116.".concat(String.valueOf(index))));
        cb_118.setRenderer(new LargeComboBoxRenderer(155));
        cb_118.setBounds(180, 84, 175, 20);
        panel_keys.add(cb_118);

        lbl_121 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_121"));
        lbl_121.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_121.setBounds(10, 118, 160, 14);
        panel_keys.add(lbl_121);

        cb_121 = new JComboBox<>();
        cb_121.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // Same cb_116 list as cb_116 and cb_118.
        for (int index = 0; index < 31; index++)
            cb_121.addItem(language.getProperty("TKO_JoyPane.Config.cb_116.".concat(String.valueOf(index))));
        cb_121.setRenderer(new LargeComboBoxRenderer(155));
        cb_121.setBounds(180, 115, 175, 20);
        panel_keys.add(cb_121);

        lbl_123 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_123"));
        lbl_123.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_123.setBounds(10, 149, 160, 14);
        panel_keys.add(lbl_123);

        cb_123 = new JComboBox<>();
        cb_123.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // Same cb_116 list again; the four combo boxes in this panel must stay in step.
        for (int index = 0; index < 31; index++)
            cb_123.addItem(language.getProperty("TKO_JoyPane.Config.cb_116.".concat(String.valueOf(index))));
        cb_123.setRenderer(new LargeComboBoxRenderer(155));
        cb_123.setBounds(180, 146, 175, 20);
        panel_keys.add(cb_123);

        panel_mainscreen = new JPanel();
        panel_mainscreen.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.mainscreen"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // Starts at 10 + 185 + 11 = 206; its height 275 fits eight rows, the last ending at 239 +
        // 20 = 259.
        panel_mainscreen.setBounds(10, 206, 365, 275);
        add(panel_mainscreen);
        panel_mainscreen.setLayout(null);

        lbl_10 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_10"));
        lbl_10.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_10.setBounds(10, 25, 160, 14);
        panel_mainscreen.add(lbl_10);

        cb_10 = new JComboBox<>();
        cb_10.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 7; counter++)
            cb_10.addItem(language.getProperty("TKO_JoyPane.Config.cb_10.".concat(String.valueOf(counter))));
        cb_10.setRenderer(new LargeComboBoxRenderer(155));
        cb_10.setBounds(180, 22, 175, 20);
        panel_mainscreen.add(cb_10);

        lbl_11 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_11"));
        lbl_11.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_11.setBounds(10, 56, 160, 14);
        panel_mainscreen.add(lbl_11);

        cb_11 = new JComboBox<>();
        cb_11.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // Six options; cb_12 to cb_15 below read the same cb_11 keys.
        for (int index = 0; index < 6; index++)
            cb_11.addItem(language.getProperty("TKO_JoyPane.Config.cb_11.".concat(String.valueOf(index))));
        cb_11.setRenderer(new LargeComboBoxRenderer(155));
        cb_11.setBounds(180, 53, 175, 20);
        panel_mainscreen.add(cb_11);

        lbl_12 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_12"));
        lbl_12.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_12.setBounds(10, 87, 160, 14);
        panel_mainscreen.add(lbl_12);

        cb_12 = new JComboBox<>();
        cb_12.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // cb_12 to cb_15 reuse the cb_11 keys, so all five lists are identical and share index
        // meaning. A change to those keys affects every one of them.
        for (int index = 0; index < 6; index++)
            cb_12.addItem(language.getProperty("TKO_JoyPane.Config.cb_11.".concat(String.valueOf(index))));
        cb_12.setRenderer(new LargeComboBoxRenderer(155));
        cb_12.setBounds(180, 84, 175, 20);
        panel_mainscreen.add(cb_12);

        lbl_13 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_13"));
        lbl_13.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_13.setBounds(10, 118, 160, 14);
        panel_mainscreen.add(lbl_13);

        cb_13 = new JComboBox<>();
        cb_13.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 6; index++)
            cb_13.addItem(language.getProperty("TKO_JoyPane.Config.cb_11.".concat(String.valueOf(index))));
        cb_13.setRenderer(new LargeComboBoxRenderer(155));
        cb_13.setBounds(180, 115, 175, 20);
        panel_mainscreen.add(cb_13);

        lbl_14 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_14"));
        lbl_14.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_14.setBounds(10, 149, 160, 14);
        panel_mainscreen.add(lbl_14);

        cb_14 = new JComboBox<>();
        cb_14.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 6; index++)
            cb_14.addItem(language.getProperty("TKO_JoyPane.Config.cb_11.".concat(String.valueOf(index))));
        cb_14.setRenderer(new LargeComboBoxRenderer(155));
        cb_14.setBounds(180, 146, 175, 20);
        panel_mainscreen.add(cb_14);

        lbl_15 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_15"));
        lbl_15.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_15.setBounds(10, 180, 160, 14);
        panel_mainscreen.add(lbl_15);

        cb_15 = new JComboBox<>();
        cb_15.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 6; index++)
            cb_15.addItem(language.getProperty("TKO_JoyPane.Config.cb_11.".concat(String.valueOf(index))));
        cb_15.setRenderer(new LargeComboBoxRenderer(155));
        cb_15.setBounds(180, 177, 175, 20);
        panel_mainscreen.add(cb_15);

        lbl_114 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_114"));
        lbl_114.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_114.setBounds(10, 211, 160, 14);
        panel_mainscreen.add(lbl_114);

        cb_114 = new JComboBox<>();
        cb_114.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // Five options with suffixes 0 to 4.
        for (int index = 0; index < 5; index++)
            cb_114.addItem(language.getProperty("TKO_JoyPane.Config.cb_114.".concat(String.valueOf(index))));
        cb_114.setRenderer(new LargeComboBoxRenderer(155));
        cb_114.setBounds(180, 208, 175, 20);
        panel_mainscreen.add(cb_114);

        lbl_156 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_156"));
        lbl_156.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_156.setBounds(10, 242, 160, 14);
        panel_mainscreen.add(lbl_156);

        cb_156 = new JComboBox<>();
        cb_156.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // Two options; index 0 and 1 correspond to keys ".0" and ".1".
        for (int index = 0; index < 2; index++)
            cb_156.addItem(language.getProperty("TKO_JoyPane.Config.cb_156.".concat(String.valueOf(index))));
        cb_156.setRenderer(new LargeComboBoxRenderer(155));
        cb_156.setBounds(180, 239, 175, 20);
        panel_mainscreen.add(cb_156);

        panel_commonsettings = new JPanel();
        panel_commonsettings.setLayout(null);
        // Here the UIManager "TitledBorder.border" value is fetched once, now. Panels that pass
        // null instead let TitledBorder fetch the same default at paint time, so the two forms
        // differ only if the look and feel changes after construction.
        panel_commonsettings.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_JoyPane.Config.Panel.commonsettings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // Starts at 206 + 275 + 11 = 492.
        panel_commonsettings.setBounds(10, 492, 365, 215);
        add(panel_commonsettings);

        lbl_124 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_124"));
        lbl_124.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_124.setBounds(10, 25, 160, 14);
        panel_commonsettings.add(lbl_124);

        cb_124 = new JComboBox<>();
        cb_124.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++)
            cb_124.addItem(language.getProperty("TKO_JoyPane.Config.cb_124.".concat(String.valueOf(index))));
        cb_124.setRenderer(new LargeComboBoxRenderer(155));
        cb_124.setBounds(180, 22, 175, 20);
        panel_commonsettings.add(cb_124);

        lbl_3 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_3"));
        lbl_3.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_3.setBounds(10, 56, 160, 14);
        panel_commonsettings.add(lbl_3);

        cb_3 = new JComboBox<>();
        cb_3.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++)
            cb_3.addItem(language.getProperty("TKO_JoyPane.Config.cb_3.".concat(String.valueOf(index))));
        cb_3.setRenderer(new LargeComboBoxRenderer(155));
        cb_3.setBounds(180, 53, 175, 20);
        panel_commonsettings.add(cb_3);

        lbl_16 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_16"));
        lbl_16.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // This label is 170 px wide, so it ends exactly at x 180 where the spinner starts; any
        // wider and it would run under the spinner.
        lbl_16.setBounds(10, 87, 170, 14);
        panel_commonsettings.add(lbl_16);

        // A JSpinner built with no arguments uses an Integer number model starting at 0 with step
        // 1 and no minimum or maximum. The same holds for every spinner on this form; any range
        // has to come from a model set on it after construction.
        sp_16 = new JSpinner();
        sp_16.setBounds(180, 84, 140, 20);
        panel_commonsettings.add(sp_16);

        // Unit labels sit at x 323, 3 px right of the spinner's end (180 + 140 = 320). They are 32
        // px wide and end at 355 like the combo boxes. This one is a fixed "%" and is not
        // translated.
        JLabel lbl_percentDisplay = new JLabel("%");
        lbl_percentDisplay.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_percentDisplay.setBounds(323, 87, 32, 14);
        panel_commonsettings.add(lbl_percentDisplay);

        lbl_17 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_17"));
        lbl_17.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_17.setBounds(10, 118, 160, 14);
        panel_commonsettings.add(lbl_17);

        sp_17 = new JSpinner();
        sp_17.setBounds(180, 115, 140, 20);
        panel_commonsettings.add(sp_17);

        // Local like the other unit labels, so its text cannot be changed after construction.
        JLabel lbl_percentDisplay_1 = new JLabel("%");
        lbl_percentDisplay_1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_percentDisplay_1.setBounds(323, 118, 32, 14);
        panel_commonsettings.add(lbl_percentDisplay_1);

        lbl_130 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_130"));
        lbl_130.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_130.setBounds(10, 149, 160, 14);
        panel_commonsettings.add(lbl_130);

        cb_130 = new JComboBox<>();
        cb_130.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_130.setBounds(180, 146, 175, 20);
        // Here the bounds are set before the items are added; order does not matter under a null
        // layout.
        for (int index = 0; index < 3; index++)
            cb_130.addItem(language.getProperty("TKO_JoyPane.Config.cb_130.".concat(String.valueOf(index))));
        cb_130.setRenderer(new LargeComboBoxRenderer(155));
        panel_commonsettings.add(cb_130);

        lbl_131 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_131"));
        lbl_131.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_131.setBounds(10, 180, 160, 14);
        panel_commonsettings.add(lbl_131);

        cb_131 = new JComboBox<>();
        cb_131.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_131.setBounds(180, 177, 175, 20);
        for (int index = 0; index < 2; index++)
            cb_131.addItem(language.getProperty("TKO_JoyPane.Config.cb_131.".concat(String.valueOf(index))));
        cb_131.setRenderer(new LargeComboBoxRenderer(155));
        panel_commonsettings.add(cb_131);

        panel_timedate = new JPanel();
        panel_timedate.setLayout(null);
        panel_timedate.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_JoyPane.Config.Panel.timedate"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // Starts at 492 + 215 + 11 = 718; three rows, the last ending at 84 + 20 = 104.
        panel_timedate.setBounds(10, 718, 365, 120);
        add(panel_timedate);

        lbl_7 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_7"));
        lbl_7.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_7.setBounds(10, 25, 160, 14);
        panel_timedate.add(lbl_7);

        cb_7 = new JComboBox<>();
        cb_7.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 3; counter++)
            cb_7.addItem(language.getProperty("TKO_JoyPane.Config.cb_7.".concat(String.valueOf(counter))));
        cb_7.setRenderer(new LargeComboBoxRenderer(155));
        cb_7.setBounds(180, 22, 175, 20);
        panel_timedate.add(cb_7);

        lbl_8 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_8"));
        lbl_8.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_8.setBounds(10, 56, 160, 14);
        panel_timedate.add(lbl_8);

        cb_8 = new JComboBox<>();
        cb_8.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 3; index++)
            cb_8.addItem(language.getProperty("TKO_JoyPane.Config.cb_8.".concat(String.valueOf(index))));
        cb_8.setRenderer(new LargeComboBoxRenderer(155));
        cb_8.setBounds(180, 53, 175, 20);
        panel_timedate.add(cb_8);

        lbl_97 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_97"));
        lbl_97.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_97.setBounds(10, 87, 160, 14);
        panel_timedate.add(lbl_97);

        cb_97 = new JComboBox<>();
        cb_97.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++)
            cb_97.addItem(language.getProperty("TKO_JoyPane.Config.cb_97.".concat(String.valueOf(index))));
        cb_97.setRenderer(new LargeComboBoxRenderer(155));
        cb_97.setBounds(180, 84, 175, 20);
        panel_timedate.add(cb_97);

        // Outer tabs are time channels 1 to 3 in addTab order, so tab index equals channel minus
        // 1. The pane starts at 718 + 120 + 11 = 849 and ends at 1149.
        JTabbedPane tabbedPane_TC = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane_TC.setBounds(10, 849, 365, 300);
        add(tabbedPane_TC);

        JPanel panel_TimeChannel1 = new JPanel();
        // Each channel tab holds a hint label, seven day check boxes and an inner tabbed pane with
        // four periods.
        tabbedPane_TC.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Titel.1"), null, panel_TimeChannel1, null);
        panel_TimeChannel1.setLayout(null);

        // Check boxes step 50 px from x 6. Monday is at 6 and Sunday at 6 + 6 × 50 = 306, ending
        // at 356 inside the 365 px tab.
        cb_1_mo = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Mo"));
        cb_1_mo.setBounds(6, 32, 50, 23);
        panel_TimeChannel1.add(cb_1_mo);

        cb_1_tu = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Tu"));
        cb_1_tu.setBounds(56, 32, 50, 23);
        panel_TimeChannel1.add(cb_1_tu);

        cb_1_we = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.We"));
        cb_1_we.setBounds(106, 32, 50, 23);
        panel_TimeChannel1.add(cb_1_we);

        cb_1_th = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Th"));
        cb_1_th.setBounds(156, 32, 50, 23);
        panel_TimeChannel1.add(cb_1_th);

        cb_1_fr = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Fr"));
        cb_1_fr.setBounds(206, 32, 50, 23);
        panel_TimeChannel1.add(cb_1_fr);

        cb_1_sa = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Sa"));
        cb_1_sa.setBounds(256, 32, 50, 23);
        panel_TimeChannel1.add(cb_1_sa);

        cb_1_su = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Su"));
        cb_1_su.setBounds(306, 32, 50, 23);
        panel_TimeChannel1.add(cb_1_su);

        // This hint label is local, and channels 2 and 3 use the same key lbl_34_55_75 for their
        // own hint labels (lbl_55 and lbl_76).
        JLabel lbl_34 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_34_55_75"));
        // Italic 11 pt sets the hint apart from the 9 pt row labels.
        lbl_34.setFont(new Font("Tahoma", Font.ITALIC, 11));
        lbl_34.setBounds(6, 11, 197, 14);
        panel_TimeChannel1.add(lbl_34);

        // Period tabs are added in order 1 to 4, so tab index equals period minus 1. The pane is
        // 346 × 200 at y 62 and ends at 262 inside the 300 px outer pane.
        JTabbedPane tabbedPane_P1 = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane_P1.setBounds(6, 62, 346, 200);
        panel_TimeChannel1.add(tabbedPane_P1);

        JPanel panel_Period1_1 = new JPanel();
        tabbedPane_P1.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.1"), null, panel_Period1_1, null);
        panel_Period1_1.setLayout(null);

        // Period rows always use the keys lbl_35_ to lbl_39_, whatever the field number. lbl_40,
        // lbl_56 and lbl_77 all show this same text.
        lbl_35 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        // Period labels keep the default font, unlike the 9 pt Tahoma row labels of the outer
        // panels.
        lbl_35.setBounds(10, 18, 79, 14);
        panel_Period1_1.add(lbl_35);

        // Period spinners start at x 159 and end at 159 + 140 = 299; the unit label follows at
        // 300.
        sp_35 = new JSpinner();
        sp_35.setBounds(159, 15, 140, 20);
        panel_Period1_1.add(sp_35);

        // The hour unit comes from the "TKO_JoyPane.Config.h" key and stays a constructor local.
        JLabel lbl_hourDisplay = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
        lbl_hourDisplay.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_hourDisplay.setBounds(300, 18, 32, 14);
        panel_Period1_1.add(lbl_hourDisplay);

        lbl_36 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
        lbl_36.setBounds(10, 49, 79, 14);
        panel_Period1_1.add(lbl_36);

        sp_36 = new JSpinner();
        sp_36.setBounds(159, 46, 140, 20);
        panel_Period1_1.add(sp_36);

        // The minute unit comes from the "TKO_JoyPane.Config.min" key, shared with the minute
        // labels in the controller panel.
        JLabel lbl_minuteDisplay = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay.setBounds(300, 49, 32, 14);
        panel_Period1_1.add(lbl_minuteDisplay);

        lbl_37 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
        lbl_37.setBounds(10, 80, 79, 14);
        panel_Period1_1.add(lbl_37);

        sp_37 = new JSpinner();
        sp_37.setBounds(159, 77, 140, 20);
        panel_Period1_1.add(sp_37);

        // The °C and °F labels have identical bounds and sit on top of each other. Only one of the
        // pair may be visible, or the two texts overlap.
        lbl_c1 = new JLabel("°C");
        lbl_c1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c1.setBounds(300, 80, 32, 14);
        panel_Period1_1.add(lbl_c1);

        lbl_f1 = new JLabel("°F");
        lbl_f1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f1.setBounds(300, 80, 32, 14);
        panel_Period1_1.add(lbl_f1);
        // Hidden from the start, so a newly built form shows Celsius on every temperature row
        // until the unit is switched.
        lbl_f1.setVisible(false);

        lbl_38 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
        lbl_38.setBounds(10, 111, 79, 14);
        panel_Period1_1.add(lbl_38);

        // Five options from the cb_38_5D0 keys. All twelve period combo boxes in this row (3
        // channels × 4 periods) use the same list.
        cb_38 = new JComboBox<>();
        cb_38.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 5; counter++)
            cb_38.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(counter))));
        cb_38.setRenderer(new LargeComboBoxRenderer(155));
        // Period combo boxes are 173 px wide and end at 332, 14 px inside the 346 px inner pane.
        cb_38.setBounds(159, 108, 173, 20);
        panel_Period1_1.add(cb_38);

        lbl_39 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
        lbl_39.setBounds(10, 142, 79, 14);
        panel_Period1_1.add(lbl_39);

        // Two options from the cb_39_ keys, shared by all twelve period combo boxes in the bottom
        // row.
        cb_39 = new JComboBox<>();
        cb_39.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++) {
            cb_39.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_.".concat(String.valueOf(index))));
        }
        cb_39.setRenderer(new LargeComboBoxRenderer(155));
        cb_39.setBounds(159, 139, 173, 20);
        panel_Period1_1.add(cb_39);

        // Period 2 of channel 1: fields 40 to 44.
        JPanel panel_Period1_2 = new JPanel();
        tabbedPane_P1.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.2"), null, panel_Period1_2, null);
        panel_Period1_2.setLayout(null);

        // Same lbl_35_ text as lbl_35; the field number follows the position in the block, not the
        // key.
        lbl_40 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        lbl_40.setBounds(10, 18, 79, 14);
        panel_Period1_2.add(lbl_40);

        sp_40 = new JSpinner();
        sp_40.setBounds(159, 15, 140, 20);
        panel_Period1_2.add(sp_40);

        JLabel lbl_hourDisplay_1 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
        lbl_hourDisplay_1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_hourDisplay_1.setBounds(300, 18, 32, 14);
        panel_Period1_2.add(lbl_hourDisplay_1);

        lbl_41 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
        lbl_41.setBounds(10, 49, 79, 14);
        panel_Period1_2.add(lbl_41);

        sp_41 = new JSpinner();
        sp_41.setBounds(159, 46, 140, 20);
        panel_Period1_2.add(sp_41);

        JLabel lbl_minuteDisplay_1 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_1.setBounds(300, 49, 32, 14);
        panel_Period1_2.add(lbl_minuteDisplay_1);

        lbl_42 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
        lbl_42.setBounds(10, 80, 79, 14);
        panel_Period1_2.add(lbl_42);

        sp_42 = new JSpinner();
        sp_42.setBounds(159, 77, 140, 20);
        panel_Period1_2.add(sp_42);

        // lbl_c2 and lbl_f2 form the same overlapping pair as in period 1, with °F hidden at
        // start.
        lbl_c2 = new JLabel("°C");
        lbl_c2.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c2.setBounds(300, 80, 32, 14);
        panel_Period1_2.add(lbl_c2);

        lbl_f2 = new JLabel("°F");
        lbl_f2.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f2.setBounds(300, 80, 32, 14);
        panel_Period1_2.add(lbl_f2);
        lbl_f2.setVisible(false);

        lbl_43 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
        lbl_43.setBounds(10, 111, 79, 14);
        panel_Period1_2.add(lbl_43);

        cb_43 = new JComboBox<>();
        cb_43.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // Same cb_38_5D0 list as cb_38.
        for (int counter = 0; counter < 5; counter++)
            cb_43.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(counter))));
        cb_43.setRenderer(new LargeComboBoxRenderer(155));
        cb_43.setBounds(159, 108, 173, 20);
        panel_Period1_2.add(cb_43);

        lbl_44 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
        lbl_44.setBounds(10, 142, 79, 14);
        panel_Period1_2.add(lbl_44);

        cb_44 = new JComboBox<>();
        cb_44.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++)
            cb_44.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_.".concat(String.valueOf(index))));
        cb_44.setRenderer(new LargeComboBoxRenderer(155));
        cb_44.setBounds(159, 139, 173, 20);
        panel_Period1_2.add(cb_44);

        // Period 3 of channel 1: fields 45 to 49.
        JPanel panel_Period1_3 = new JPanel();
        tabbedPane_P1.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.3"), null, panel_Period1_3, null);
        panel_Period1_3.setLayout(null);

        lbl_45 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        lbl_45.setBounds(10, 18, 79, 14);
        panel_Period1_3.add(lbl_45);

        sp_45 = new JSpinner();
        sp_45.setBounds(159, 15, 140, 20);
        panel_Period1_3.add(sp_45);

        JLabel lbl_hourDisplay_2 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
        lbl_hourDisplay_2.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_hourDisplay_2.setBounds(300, 18, 32, 14);
        panel_Period1_3.add(lbl_hourDisplay_2);

        lbl_46 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
        lbl_46.setBounds(10, 49, 79, 14);
        panel_Period1_3.add(lbl_46);

        sp_46 = new JSpinner();
        sp_46.setBounds(159, 46, 140, 20);
        panel_Period1_3.add(sp_46);

        JLabel lbl_minuteDisplay_2 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_2.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_2.setBounds(300, 49, 32, 14);
        panel_Period1_3.add(lbl_minuteDisplay_2);

        lbl_47 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
        lbl_47.setBounds(10, 80, 79, 14);
        panel_Period1_3.add(lbl_47);

        sp_47 = new JSpinner();
        sp_47.setBounds(159, 77, 140, 20);
        panel_Period1_3.add(sp_47);

        lbl_c3 = new JLabel("°C");
        lbl_c3.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c3.setBounds(300, 80, 32, 14);
        panel_Period1_3.add(lbl_c3);

        lbl_f3 = new JLabel("°F");
        lbl_f3.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f3.setBounds(300, 80, 32, 14);
        panel_Period1_3.add(lbl_f3);
        lbl_f3.setVisible(false);

        lbl_48 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
        lbl_48.setBounds(10, 111, 79, 14);
        panel_Period1_3.add(lbl_48);

        cb_48 = new JComboBox<>();
        cb_48.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 5; counter++)
            cb_48.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(counter))));
        cb_48.setRenderer(new LargeComboBoxRenderer(155));
        cb_48.setBounds(159, 108, 173, 20);
        panel_Period1_3.add(cb_48);

        lbl_49 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
        lbl_49.setBounds(10, 142, 79, 14);
        panel_Period1_3.add(lbl_49);

        cb_49 = new JComboBox<>();
        cb_49.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++)
            cb_49.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_.".concat(String.valueOf(index))));
        cb_49.setRenderer(new LargeComboBoxRenderer(155));
        cb_49.setBounds(159, 139, 173, 20);
        panel_Period1_3.add(cb_49);

        // Period 4 of channel 1: fields 50 to 54, closing channel 1.
        JPanel panel_Period1_4 = new JPanel();
        tabbedPane_P1.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.4"), null, panel_Period1_4, null);
        panel_Period1_4.setLayout(null);

        lbl_50 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        lbl_50.setBounds(10, 18, 79, 14);
        panel_Period1_4.add(lbl_50);

        sp_50 = new JSpinner();
        sp_50.setBounds(159, 15, 140, 20);
        panel_Period1_4.add(sp_50);

        JLabel lbl_hourDisplay_3 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
        lbl_hourDisplay_3.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_hourDisplay_3.setBounds(300, 18, 32, 14);
        panel_Period1_4.add(lbl_hourDisplay_3);

        lbl_51 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
        lbl_51.setBounds(10, 49, 79, 14);
        panel_Period1_4.add(lbl_51);

        sp_51 = new JSpinner();
        sp_51.setBounds(159, 46, 140, 20);
        panel_Period1_4.add(sp_51);

        JLabel lbl_minuteDisplay_3 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_3.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_3.setBounds(300, 49, 32, 14);
        panel_Period1_4.add(lbl_minuteDisplay_3);

        lbl_52 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
        lbl_52.setBounds(10, 80, 79, 14);
        panel_Period1_4.add(lbl_52);

        sp_52 = new JSpinner();
        sp_52.setBounds(159, 77, 140, 20);
        panel_Period1_4.add(sp_52);

        lbl_c4 = new JLabel("°C");
        lbl_c4.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c4.setBounds(300, 80, 32, 14);
        panel_Period1_4.add(lbl_c4);

        lbl_f4 = new JLabel("°F");
        lbl_f4.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f4.setBounds(300, 80, 32, 14);
        panel_Period1_4.add(lbl_f4);
        lbl_f4.setVisible(false);

        lbl_53 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
        lbl_53.setBounds(10, 111, 79, 14);
        panel_Period1_4.add(lbl_53);

        cb_53 = new JComboBox<>();
        cb_53.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 5; counter++)
            cb_53.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(counter))));
        cb_53.setRenderer(new LargeComboBoxRenderer(155));
        cb_53.setBounds(159, 108, 173, 20);
        panel_Period1_4.add(cb_53);

        lbl_54 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
        lbl_54.setBounds(10, 142, 79, 14);
        panel_Period1_4.add(lbl_54);

        cb_54 = new JComboBox<>();
        cb_54.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++)
            cb_54.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_.".concat(String.valueOf(index))));
        cb_54.setRenderer(new LargeComboBoxRenderer(155));
        cb_54.setBounds(159, 139, 173, 20);
        panel_Period1_4.add(cb_54);

        // Channel 2 tab, index 1. Its hint label takes number 55, so its period fields start at 56
        // rather than 55.
        JPanel panel_TimeChannel2 = new JPanel();
        tabbedPane_TC.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Titel.2"), null, panel_TimeChannel2, null);
        panel_TimeChannel2.setLayout(null);

        // Same layout and day keys as channel 1. Only the channel digit in the field names
        // changes.
        cb_2_mo = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Mo"));
        cb_2_mo.setBounds(6, 32, 50, 23);
        panel_TimeChannel2.add(cb_2_mo);

        cb_2_tu = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Tu"));
        cb_2_tu.setBounds(56, 32, 50, 23);
        panel_TimeChannel2.add(cb_2_tu);

        cb_2_we = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.We"));
        cb_2_we.setBounds(106, 32, 50, 23);
        panel_TimeChannel2.add(cb_2_we);

        cb_2_th = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Th"));
        cb_2_th.setBounds(156, 32, 50, 23);
        panel_TimeChannel2.add(cb_2_th);

        cb_2_fr = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Fr"));
        cb_2_fr.setBounds(206, 32, 50, 23);
        panel_TimeChannel2.add(cb_2_fr);

        cb_2_sa = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Sa"));
        cb_2_sa.setBounds(256, 32, 50, 23);
        panel_TimeChannel2.add(cb_2_sa);

        cb_2_su = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Su"));
        cb_2_su.setBounds(306, 32, 50, 23);
        panel_TimeChannel2.add(cb_2_su);

        // Same hint key as channel 1.
        JLabel lbl_55 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_34_55_75"));
        lbl_55.setFont(new Font("Tahoma", Font.ITALIC, 11));
        lbl_55.setBounds(6, 11, 197, 14);
        panel_TimeChannel2.add(lbl_55);

        JTabbedPane tabbedPane_P2 = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane_P2.setBounds(6, 62, 346, 200);
        panel_TimeChannel2.add(tabbedPane_P2);

        // Period 1 of channel 2: fields 56 to 60.
        JPanel panel_Period2_1 = new JPanel();
        tabbedPane_P2.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.1"), null, panel_Period2_1, null);
        panel_Period2_1.setLayout(null);

        lbl_56 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        lbl_56.setBounds(10, 18, 79, 14);
        panel_Period2_1.add(lbl_56);

        sp_56 = new JSpinner();
        sp_56.setBounds(159, 15, 140, 20);
        panel_Period2_1.add(sp_56);

        JLabel lbl_hourDisplay_4 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
        lbl_hourDisplay_4.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_hourDisplay_4.setBounds(300, 18, 32, 14);
        panel_Period2_1.add(lbl_hourDisplay_4);

        lbl_57 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
        lbl_57.setBounds(10, 49, 79, 14);
        panel_Period2_1.add(lbl_57);

        sp_57 = new JSpinner();
        sp_57.setBounds(159, 46, 140, 20);
        panel_Period2_1.add(sp_57);

        JLabel lbl_minuteDisplay_4 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_4.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_4.setBounds(300, 49, 32, 14);
        panel_Period2_1.add(lbl_minuteDisplay_4);

        lbl_58 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
        lbl_58.setBounds(10, 80, 79, 14);
        panel_Period2_1.add(lbl_58);

        sp_58 = new JSpinner();
        sp_58.setBounds(159, 77, 140, 20);
        panel_Period2_1.add(sp_58);

        lbl_c5 = new JLabel("°C");
        lbl_c5.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c5.setBounds(300, 80, 32, 14);
        panel_Period2_1.add(lbl_c5);

        lbl_f5 = new JLabel("°F");
        lbl_f5.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f5.setBounds(300, 80, 32, 14);
        panel_Period2_1.add(lbl_f5);
        lbl_f5.setVisible(false);

        lbl_59 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
        lbl_59.setBounds(10, 111, 79, 14);
        panel_Period2_1.add(lbl_59);

        cb_59 = new JComboBox<>();
        cb_59.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 5; counter++)
            cb_59.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(counter))));
        cb_59.setRenderer(new LargeComboBoxRenderer(155));
        cb_59.setBounds(159, 108, 173, 20);
        panel_Period2_1.add(cb_59);

        lbl_60 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
        lbl_60.setBounds(10, 142, 79, 14);
        panel_Period2_1.add(lbl_60);

        cb_60 = new JComboBox<>();
        cb_60.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 2; counter++)
            cb_60.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_.".concat(String.valueOf(counter))));
        cb_60.setRenderer(new LargeComboBoxRenderer(155));
        cb_60.setBounds(159, 139, 173, 20);
        panel_Period2_1.add(cb_60);

        // Period 2 of channel 2: fields 61 to 65.
        JPanel panel_Period2_2 = new JPanel();
        tabbedPane_P2.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.2"), null, panel_Period2_2, null);
        panel_Period2_2.setLayout(null);

        lbl_61 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        lbl_61.setBounds(10, 18, 79, 14);
        panel_Period2_2.add(lbl_61);

        sp_61 = new JSpinner();
        sp_61.setBounds(159, 15, 140, 20);
        panel_Period2_2.add(sp_61);

        JLabel lbl_hourDisplay_5 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
        lbl_hourDisplay_5.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_hourDisplay_5.setBounds(300, 18, 32, 14);
        panel_Period2_2.add(lbl_hourDisplay_5);

        lbl_62 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
        lbl_62.setBounds(10, 49, 79, 14);
        panel_Period2_2.add(lbl_62);

        sp_62 = new JSpinner();
        sp_62.setBounds(159, 46, 140, 20);
        panel_Period2_2.add(sp_62);

        JLabel lbl_minuteDisplay_5 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_5.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_5.setBounds(300, 49, 32, 14);
        panel_Period2_2.add(lbl_minuteDisplay_5);

        lbl_63 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
        lbl_63.setBounds(10, 80, 79, 14);
        panel_Period2_2.add(lbl_63);

        sp_63 = new JSpinner();
        sp_63.setBounds(159, 77, 140, 20);
        panel_Period2_2.add(sp_63);

        lbl_c6 = new JLabel("°C");
        lbl_c6.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c6.setBounds(300, 80, 32, 14);
        panel_Period2_2.add(lbl_c6);

        lbl_f6 = new JLabel("°F");
        lbl_f6.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f6.setBounds(300, 80, 32, 14);
        panel_Period2_2.add(lbl_f6);
        lbl_f6.setVisible(false);

        lbl_64 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
        lbl_64.setBounds(10, 111, 79, 14);
        panel_Period2_2.add(lbl_64);

        cb_64 = new JComboBox<>();
        cb_64.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 5; counter++)
            cb_64.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(counter))));
        cb_64.setRenderer(new LargeComboBoxRenderer(155));
        cb_64.setBounds(159, 108, 173, 20);
        panel_Period2_2.add(cb_64);

        lbl_65 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
        lbl_65.setBounds(10, 142, 79, 14);
        panel_Period2_2.add(lbl_65);

        cb_65 = new JComboBox<>();
        cb_65.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 2; counter++)
            cb_65.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_.".concat(String.valueOf(counter))));
        cb_65.setRenderer(new LargeComboBoxRenderer(155));
        cb_65.setBounds(159, 139, 173, 20);
        panel_Period2_2.add(cb_65);

        // Period 3 of channel 2: fields 66 to 70.
        JPanel panel_Period2_3 = new JPanel();
        tabbedPane_P2.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.3"), null, panel_Period2_3, null);
        panel_Period2_3.setLayout(null);

        lbl_66 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        lbl_66.setBounds(10, 18, 79, 14);
        panel_Period2_3.add(lbl_66);

        sp_66 = new JSpinner();
        sp_66.setBounds(159, 15, 140, 20);
        panel_Period2_3.add(sp_66);

        JLabel lbl_hourDisplay_6 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
        lbl_hourDisplay_6.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_hourDisplay_6.setBounds(300, 18, 32, 14);
        panel_Period2_3.add(lbl_hourDisplay_6);

        lbl_67 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
        lbl_67.setBounds(10, 49, 79, 14);
        panel_Period2_3.add(lbl_67);

        sp_67 = new JSpinner();
        sp_67.setBounds(159, 46, 140, 20);
        panel_Period2_3.add(sp_67);

        JLabel lbl_minuteDisplay_6 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_6.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_6.setBounds(300, 49, 32, 14);
        panel_Period2_3.add(lbl_minuteDisplay_6);

        lbl_68 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
        lbl_68.setBounds(10, 80, 79, 14);
        panel_Period2_3.add(lbl_68);

        sp_68 = new JSpinner();
        sp_68.setBounds(159, 77, 140, 20);
        panel_Period2_3.add(sp_68);

        lbl_c7 = new JLabel("°C");
        lbl_c7.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c7.setBounds(300, 80, 32, 14);
        panel_Period2_3.add(lbl_c7);

        lbl_f7 = new JLabel("°F");
        lbl_f7.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f7.setBounds(300, 80, 32, 14);
        panel_Period2_3.add(lbl_f7);
        lbl_f7.setVisible(false);

        lbl_69 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
        lbl_69.setBounds(10, 111, 79, 14);
        panel_Period2_3.add(lbl_69);

        cb_69 = new JComboBox<>();
        cb_69.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 5; counter++)
            cb_69.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(counter))));
        cb_69.setRenderer(new LargeComboBoxRenderer(155));
        cb_69.setBounds(159, 108, 173, 20);
        panel_Period2_3.add(cb_69);

        lbl_70 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
        lbl_70.setBounds(10, 142, 79, 14);
        panel_Period2_3.add(lbl_70);

        cb_70 = new JComboBox<>();
        cb_70.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++)
            cb_70.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_.".concat(String.valueOf(index))));
        cb_70.setRenderer(new LargeComboBoxRenderer(155));
        cb_70.setBounds(159, 139, 173, 20);
        panel_Period2_3.add(cb_70);

        // Period 4 of channel 2: fields 71 to 75.
        JPanel panel_Period2_4 = new JPanel();
        tabbedPane_P2.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.4"), null, panel_Period2_4, null);
        panel_Period2_4.setLayout(null);

        lbl_71 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        lbl_71.setBounds(10, 18, 79, 14);
        panel_Period2_4.add(lbl_71);

        sp_71 = new JSpinner();
        sp_71.setBounds(159, 15, 140, 20);
        panel_Period2_4.add(sp_71);

        JLabel lbl_hourDisplay_7 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
        lbl_hourDisplay_7.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_hourDisplay_7.setBounds(300, 18, 32, 14);
        panel_Period2_4.add(lbl_hourDisplay_7);

        lbl_72 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
        lbl_72.setBounds(10, 49, 79, 14);
        panel_Period2_4.add(lbl_72);

        sp_72 = new JSpinner();
        sp_72.setBounds(159, 46, 140, 20);
        panel_Period2_4.add(sp_72);

        JLabel lbl_minuteDisplay_7 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_7.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_7.setBounds(300, 49, 32, 14);
        panel_Period2_4.add(lbl_minuteDisplay_7);

        lbl_73 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
        lbl_73.setBounds(10, 80, 79, 14);
        panel_Period2_4.add(lbl_73);

        sp_73 = new JSpinner();
        sp_73.setBounds(159, 77, 140, 20);
        panel_Period2_4.add(sp_73);

        lbl_c8 = new JLabel("°C");
        lbl_c8.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c8.setBounds(300, 80, 32, 14);
        panel_Period2_4.add(lbl_c8);

        lbl_f8 = new JLabel("°F");
        lbl_f8.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f8.setBounds(300, 80, 32, 14);
        panel_Period2_4.add(lbl_f8);
        lbl_f8.setVisible(false);

        lbl_74 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
        lbl_74.setBounds(10, 111, 79, 14);
        panel_Period2_4.add(lbl_74);

        cb_74 = new JComboBox<>();
        cb_74.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 5; counter++)
            cb_74.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(counter))));
        cb_74.setRenderer(new LargeComboBoxRenderer(155));
        cb_74.setBounds(159, 108, 173, 20);
        panel_Period2_4.add(cb_74);

        lbl_75 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
        lbl_75.setBounds(10, 142, 79, 14);
        panel_Period2_4.add(lbl_75);

        cb_75 = new JComboBox<>();
        cb_75.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++)
            cb_75.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_.".concat(String.valueOf(index))));
        cb_75.setRenderer(new LargeComboBoxRenderer(155));
        cb_75.setBounds(159, 139, 173, 20);
        panel_Period2_4.add(cb_75);

        // Channel 3 tab, index 2. Its hint label is lbl_76 and its period fields run from 77 to
        // 96.
        JPanel panel_TimeChannel3 = new JPanel();
        tabbedPane_TC.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Titel.3"), null, panel_TimeChannel3, null);
        panel_TimeChannel3.setLayout(null);

        cb_3_mo = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Mo"));
        cb_3_mo.setBounds(6, 32, 50, 23);
        panel_TimeChannel3.add(cb_3_mo);

        cb_3_tu = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Tu"));
        cb_3_tu.setBounds(56, 32, 50, 23);
        panel_TimeChannel3.add(cb_3_tu);

        cb_3_we = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.We"));
        cb_3_we.setBounds(106, 32, 50, 23);
        panel_TimeChannel3.add(cb_3_we);

        cb_3_th = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Th"));
        cb_3_th.setBounds(156, 32, 50, 23);
        panel_TimeChannel3.add(cb_3_th);

        cb_3_fr = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Fr"));
        cb_3_fr.setBounds(206, 32, 50, 23);
        panel_TimeChannel3.add(cb_3_fr);

        cb_3_sa = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Sa"));
        cb_3_sa.setBounds(256, 32, 50, 23);
        panel_TimeChannel3.add(cb_3_sa);

        cb_3_su = new JCheckBox(language.getProperty("TKO_JoyPane.Config.TimeChannel.Su"));
        cb_3_su.setBounds(306, 32, 50, 23);
        panel_TimeChannel3.add(cb_3_su);

        // Local label named lbl_76 that reads the lbl_34_55_75 key; the key's suffix does not
        // match the variable number.
        JLabel lbl_76 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_34_55_75"));
        lbl_76.setFont(new Font("Tahoma", Font.ITALIC, 11));
        lbl_76.setBounds(6, 11, 197, 14);
        panel_TimeChannel3.add(lbl_76);

        JTabbedPane tabbedPane_P3 = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane_P3.setBounds(6, 62, 346, 200);
        panel_TimeChannel3.add(tabbedPane_P3);

        // Period 1 of channel 3: fields 77 to 81.
        JPanel panel_Period3_1 = new JPanel();
        tabbedPane_P3.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.1"), null, panel_Period3_1, null);
        panel_Period3_1.setLayout(null);

        lbl_77 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        lbl_77.setBounds(10, 18, 79, 14);
        panel_Period3_1.add(lbl_77);

        sp_77 = new JSpinner();
        sp_77.setBounds(159, 15, 140, 20);
        panel_Period3_1.add(sp_77);

        JLabel lbl_hourDisplay_8 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
        lbl_hourDisplay_8.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_hourDisplay_8.setBounds(300, 18, 32, 14);
        panel_Period3_1.add(lbl_hourDisplay_8);

        lbl_78 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
        lbl_78.setBounds(10, 49, 79, 14);
        panel_Period3_1.add(lbl_78);

        sp_78 = new JSpinner();
        sp_78.setBounds(159, 46, 140, 20);
        panel_Period3_1.add(sp_78);

        JLabel lbl_minuteDisplay_8 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_8.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_8.setBounds(300, 49, 32, 14);
        panel_Period3_1.add(lbl_minuteDisplay_8);

        lbl_79 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
        lbl_79.setBounds(10, 80, 79, 14);
        panel_Period3_1.add(lbl_79);

        sp_79 = new JSpinner();
        sp_79.setBounds(159, 77, 140, 20);
        panel_Period3_1.add(sp_79);

        lbl_c9 = new JLabel("°C");
        lbl_c9.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c9.setBounds(300, 80, 32, 14);
        panel_Period3_1.add(lbl_c9);

        lbl_f9 = new JLabel("°F");
        lbl_f9.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f9.setBounds(300, 80, 32, 14);
        panel_Period3_1.add(lbl_f9);
        lbl_f9.setVisible(false);

        lbl_80 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
        lbl_80.setBounds(10, 111, 79, 14);
        panel_Period3_1.add(lbl_80);

        cb_80 = new JComboBox<>();
        cb_80.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 5; index++)
            cb_80.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(index))));
        cb_80.setRenderer(new LargeComboBoxRenderer(155));
        cb_80.setBounds(159, 108, 173, 20);
        panel_Period3_1.add(cb_80);

        lbl_81 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
        lbl_81.setBounds(10, 142, 79, 14);
        panel_Period3_1.add(lbl_81);

        cb_81 = new JComboBox<>();
        cb_81.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 2; counter++)
            cb_81.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_.".concat(String.valueOf(counter))));
        cb_81.setRenderer(new LargeComboBoxRenderer(155));
        cb_81.setBounds(159, 139, 173, 20);
        panel_Period3_1.add(cb_81);

        // Period 2 of channel 3: fields 82 to 86.
        JPanel panel_Period3_2 = new JPanel();
        tabbedPane_P3.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.2"), null, panel_Period3_2, null);
        panel_Period3_2.setLayout(null);

        lbl_82 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        lbl_82.setBounds(10, 18, 79, 14);
        panel_Period3_2.add(lbl_82);

        sp_82 = new JSpinner();
        sp_82.setBounds(159, 15, 140, 20);
        panel_Period3_2.add(sp_82);

        JLabel lbl_hourDisplay_9 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
        lbl_hourDisplay_9.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_hourDisplay_9.setBounds(300, 18, 32, 14);
        panel_Period3_2.add(lbl_hourDisplay_9);

        lbl_83 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
        lbl_83.setBounds(10, 49, 79, 14);
        panel_Period3_2.add(lbl_83);

        sp_83 = new JSpinner();
        sp_83.setBounds(159, 46, 140, 20);
        panel_Period3_2.add(sp_83);

        JLabel lbl_minuteDisplay_9 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_9.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_9.setBounds(300, 49, 32, 14);
        panel_Period3_2.add(lbl_minuteDisplay_9);

        lbl_84 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
        lbl_84.setBounds(10, 80, 79, 14);
        panel_Period3_2.add(lbl_84);

        sp_84 = new JSpinner();
        sp_84.setBounds(159, 77, 140, 20);
        panel_Period3_2.add(sp_84);

        lbl_c10 = new JLabel("°C");
        lbl_c10.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c10.setBounds(300, 80, 32, 14);
        panel_Period3_2.add(lbl_c10);

        lbl_f10 = new JLabel("°F");
        lbl_f10.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f10.setBounds(300, 80, 32, 14);
        panel_Period3_2.add(lbl_f10);
        lbl_f10.setVisible(false);

        lbl_85 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
        lbl_85.setBounds(10, 111, 79, 14);
        panel_Period3_2.add(lbl_85);

        cb_85 = new JComboBox<>();
        cb_85.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 5; index++)
            cb_85.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(index))));
        cb_85.setRenderer(new LargeComboBoxRenderer(155));
        cb_85.setBounds(159, 108, 173, 20);
        panel_Period3_2.add(cb_85);

        lbl_86 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
        lbl_86.setBounds(10, 142, 79, 14);
        panel_Period3_2.add(lbl_86);

        cb_86 = new JComboBox<>();
        cb_86.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++)
            cb_86.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_.".concat(String.valueOf(index))));
        cb_86.setRenderer(new LargeComboBoxRenderer(155));
        cb_86.setBounds(159, 139, 173, 20);
        panel_Period3_2.add(cb_86);

        // Period 3 of channel 3: fields 87 to 91.
        JPanel panel_Period3_3 = new JPanel();
        tabbedPane_P3.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.3"), null, panel_Period3_3, null);
        panel_Period3_3.setLayout(null);

        lbl_87 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        lbl_87.setBounds(10, 18, 79, 14);
        panel_Period3_3.add(lbl_87);

        sp_87 = new JSpinner();
        sp_87.setBounds(159, 15, 140, 20);
        panel_Period3_3.add(sp_87);

        JLabel lbl_hourDisplay_10 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
        lbl_hourDisplay_10.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_hourDisplay_10.setBounds(300, 18, 32, 14);
        panel_Period3_3.add(lbl_hourDisplay_10);

        lbl_88 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
        lbl_88.setBounds(10, 49, 79, 14);
        panel_Period3_3.add(lbl_88);

        sp_88 = new JSpinner();
        sp_88.setBounds(159, 46, 140, 20);
        panel_Period3_3.add(sp_88);

        JLabel lbl_minuteDisplay_10 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_10.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_10.setBounds(300, 49, 32, 14);
        panel_Period3_3.add(lbl_minuteDisplay_10);

        lbl_89 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
        lbl_89.setBounds(10, 80, 79, 14);
        panel_Period3_3.add(lbl_89);

        sp_89 = new JSpinner();
        sp_89.setBounds(159, 77, 140, 20);
        panel_Period3_3.add(sp_89);

        lbl_c11 = new JLabel("°C");
        lbl_c11.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c11.setBounds(300, 80, 32, 14);
        panel_Period3_3.add(lbl_c11);

        lbl_f11 = new JLabel("°F");
        lbl_f11.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f11.setBounds(300, 80, 32, 14);
        panel_Period3_3.add(lbl_f11);
        lbl_f11.setVisible(false);

        lbl_90 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
        lbl_90.setBounds(10, 111, 79, 14);
        panel_Period3_3.add(lbl_90);

        cb_90 = new JComboBox<>();
        cb_90.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 5; index++) {
            cb_90.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(index))));
        }
        cb_90.setRenderer(new LargeComboBoxRenderer(155));
        cb_90.setBounds(159, 108, 173, 20);
        panel_Period3_3.add(cb_90);

        lbl_91 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
        lbl_91.setBounds(10, 142, 79, 14);
        panel_Period3_3.add(lbl_91);

        cb_91 = new JComboBox<>();
        cb_91.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++) {
            cb_91.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_.".concat(String.valueOf(index))));
        }
        cb_91.setRenderer(new LargeComboBoxRenderer(155));
        cb_91.setBounds(159, 139, 173, 20);
        panel_Period3_3.add(cb_91);

        // Period 4 of channel 3: fields 92 to 96, the last period block.
        JPanel panel_Period3_4 = new JPanel();
        tabbedPane_P3.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.4"), null, panel_Period3_4, null);
        panel_Period3_4.setLayout(null);

        lbl_92 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        lbl_92.setBounds(10, 18, 79, 14);
        panel_Period3_4.add(lbl_92);

        sp_92 = new JSpinner();
        sp_92.setBounds(159, 15, 140, 20);
        panel_Period3_4.add(sp_92);

        JLabel lbl_hourDisplay_11 = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
        lbl_hourDisplay_11.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_hourDisplay_11.setBounds(300, 18, 32, 14);
        panel_Period3_4.add(lbl_hourDisplay_11);

        lbl_93 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
        lbl_93.setBounds(10, 49, 79, 14);
        panel_Period3_4.add(lbl_93);

        sp_93 = new JSpinner();
        sp_93.setBounds(159, 46, 140, 20);
        panel_Period3_4.add(sp_93);

        JLabel lbl_minuteDisplay_11 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_11.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_11.setBounds(300, 49, 32, 14);
        panel_Period3_4.add(lbl_minuteDisplay_11);

        lbl_94 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
        lbl_94.setBounds(10, 80, 79, 14);
        panel_Period3_4.add(lbl_94);

        sp_94 = new JSpinner();
        sp_94.setBounds(159, 77, 140, 20);
        panel_Period3_4.add(sp_94);

        lbl_c12 = new JLabel("°C");
        lbl_c12.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c12.setBounds(300, 80, 32, 14);
        panel_Period3_4.add(lbl_c12);

        lbl_f12 = new JLabel("°F");
        lbl_f12.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f12.setBounds(300, 80, 32, 14);
        panel_Period3_4.add(lbl_f12);
        lbl_f12.setVisible(false);

        lbl_95 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
        lbl_95.setBounds(10, 111, 79, 14);
        panel_Period3_4.add(lbl_95);

        cb_95 = new JComboBox<>();
        cb_95.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 5; index++) {
            cb_95.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(index))));
        }
        cb_95.setRenderer(new LargeComboBoxRenderer(155));
        cb_95.setBounds(159, 108, 173, 20);
        panel_Period3_4.add(cb_95);

        lbl_96 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
        lbl_96.setBounds(10, 142, 79, 14);
        panel_Period3_4.add(lbl_96);

        cb_96 = new JComboBox<>();
        cb_96.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 2; counter++) {
            cb_96.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_.".concat(String.valueOf(counter))));
        }
        cb_96.setRenderer(new LargeComboBoxRenderer(155));
        cb_96.setBounds(159, 139, 173, 20);
        panel_Period3_4.add(cb_96);

        // Holds cb_6, the selector that switches between °C and °F for the whole form.
        JPanel panel_temperature = new JPanel();
        panel_temperature.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.temperature"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // Starts at 1158, 9 px below the channel tabs, which end at 1149.
        panel_temperature.setBounds(10, 1158, 365, 120);
        add(panel_temperature);
        panel_temperature.setLayout(null);

        lbl_4 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_4"));
        lbl_4.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_4.setBounds(10, 25, 160, 14);
        panel_temperature.add(lbl_4);

        sp_4 = new JSpinner();
        sp_4.setBounds(180, 22, 140, 20);
        panel_temperature.add(sp_4);

        // Temperature rows keep a lbl_cN/lbl_fN pair, numbered up to 31 with gaps, plus
        // lbl_cmsc/lbl_fmsc and lbl_cmsh/lbl_fmsh. A new temperature row needs its own pair,
        // created with °F hidden like the others.
        lbl_c13 = new JLabel("°C");
        lbl_c13.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c13.setBounds(323, 25, 32, 14);
        panel_temperature.add(lbl_c13);

        lbl_f13 = new JLabel("°F");
        lbl_f13.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f13.setBounds(323, 25, 32, 14);
        panel_temperature.add(lbl_f13);
        lbl_f13.setVisible(false);

        lbl_5 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_5"));
        lbl_5.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_5.setBounds(10, 56, 160, 14);
        panel_temperature.add(lbl_5);

        sp_5 = new JSpinner();
        sp_5.setBounds(180, 53, 140, 20);
        panel_temperature.add(sp_5);

        lbl_c14 = new JLabel("°C");
        lbl_c14.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c14.setBounds(323, 56, 32, 14);
        panel_temperature.add(lbl_c14);

        lbl_f14 = new JLabel("°F");
        lbl_f14.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f14.setBounds(323, 56, 32, 14);
        panel_temperature.add(lbl_f14);
        lbl_f14.setVisible(false);

        lbl_6 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_6"));
        lbl_6.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_6.setBounds(10, 87, 160, 14);
        panel_temperature.add(lbl_6);

        cb_6 = new JComboBox<>();
        cb_6.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_6.setBounds(180, 84, 175, 20);
        // The listener below treats index 0 as Celsius and index 1 as Fahrenheit, so the cb_6 keys
        // must stay in that order.
        for (int index = 0; index < 2; index++)
            cb_6.addItem(language.getProperty("TKO_JoyPane.Config.cb_6.".concat(String.valueOf(index))));
        // The listener is registered only after both items exist. Adding the first item selects
        // it, which would otherwise fire an action event while the form is still being built.
        cb_6.setRenderer(new LargeComboBoxRenderer(155));
        // Switches the displayed temperature unit when the selection differs from the current one
        cb_6.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent evt) {
                // JComboBox fires an action event whenever a selection is set, even an unchanged
                // one, so isFahrenheit() is checked before converting. Repeated events for the
                // same index therefore do not convert a second time.
                if (cb_6.getSelectedIndex() == 0) {
                    if (joy.isFahrenheit()) {
                        System.out.println("TO C");
                        toCelsius();
                    }
                } else if (cb_6.getSelectedIndex() == 1) {
                    if (!joy.isFahrenheit()) {
                        System.out.println("TO F");
                        toFarenheit();
                    }
                }
            }
        });
        panel_temperature.add(cb_6);

        // Setpoint rows are 31 px apart up to y 273. The last two rows step 31 and then 34 px (304
        // and 338). Height 367 leaves room under the last spinner, which ends at 335 + 20 = 355.
        panel_setpoint = new JPanel();
        panel_setpoint.setLayout(null);
        panel_setpoint.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.setpoint"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // Starts at 1158 + 120 + 11 = 1289.
        panel_setpoint.setBounds(10, 1289, 365, 367);
        add(panel_setpoint);

        lbl_20 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_20"));
        lbl_20.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_20.setBounds(10, 25, 160, 14);
        panel_setpoint.add(lbl_20);

        sp_20 = new JSpinner();
        sp_20.setBounds(180, 22, 140, 20);
        panel_setpoint.add(sp_20);

        lbl_c15 = new JLabel("°C");
        lbl_c15.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c15.setBounds(323, 25, 32, 14);
        panel_setpoint.add(lbl_c15);

        lbl_f15 = new JLabel("°F");
        lbl_f15.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f15.setBounds(323, 25, 32, 14);
        panel_setpoint.add(lbl_f15);
        lbl_f15.setVisible(false);

        lbl_21 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_21"));
        lbl_21.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_21.setBounds(10, 56, 160, 14);
        panel_setpoint.add(lbl_21);

        sp_21 = new JSpinner();
        sp_21.setBounds(180, 53, 140, 20);
        panel_setpoint.add(sp_21);

        lbl_c16 = new JLabel("°C");
        lbl_c16.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c16.setBounds(323, 56, 32, 14);
        panel_setpoint.add(lbl_c16);

        lbl_f16 = new JLabel("°F");
        lbl_f16.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f16.setBounds(323, 56, 32, 14);
        panel_setpoint.add(lbl_f16);
        lbl_f16.setVisible(false);

        lbl_22 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_22"));
        lbl_22.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_22.setBounds(10, 87, 160, 14);
        panel_setpoint.add(lbl_22);

        sp_22 = new JSpinner();
        sp_22.setBounds(180, 84, 140, 20);
        panel_setpoint.add(sp_22);

        lbl_c17 = new JLabel("°C");
        lbl_c17.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c17.setBounds(323, 87, 32, 14);
        panel_setpoint.add(lbl_c17);

        lbl_f17 = new JLabel("°F");
        lbl_f17.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f17.setBounds(323, 87, 32, 14);
        panel_setpoint.add(lbl_f17);
        lbl_f17.setVisible(false);

        lbl_23 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_23"));
        lbl_23.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_23.setBounds(10, 118, 160, 14);
        panel_setpoint.add(lbl_23);

        sp_23 = new JSpinner();
        sp_23.setBounds(180, 115, 140, 20);
        panel_setpoint.add(sp_23);

        lbl_c18 = new JLabel("°C");
        lbl_c18.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c18.setBounds(323, 118, 32, 14);
        panel_setpoint.add(lbl_c18);

        lbl_f18 = new JLabel("°F");
        lbl_f18.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f18.setBounds(323, 118, 32, 14);
        panel_setpoint.add(lbl_f18);
        lbl_f18.setVisible(false);

        lbl_24 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_24"));
        lbl_24.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_24.setBounds(10, 149, 160, 14);
        panel_setpoint.add(lbl_24);

        sp_24 = new JSpinner();
        sp_24.setBounds(180, 146, 140, 20);
        panel_setpoint.add(sp_24);

        lbl_c19 = new JLabel("°C");
        lbl_c19.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c19.setBounds(323, 149, 32, 14);
        panel_setpoint.add(lbl_c19);

        lbl_f19 = new JLabel("°F");
        lbl_f19.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f19.setBounds(323, 149, 32, 14);
        panel_setpoint.add(lbl_f19);
        lbl_f19.setVisible(false);

        lbl_25 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_25"));
        lbl_25.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_25.setBounds(10, 180, 160, 14);
        panel_setpoint.add(lbl_25);

        sp_25 = new JSpinner();
        sp_25.setBounds(180, 177, 140, 20);
        panel_setpoint.add(sp_25);

        lbl_c20 = new JLabel("°C");
        lbl_c20.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c20.setBounds(323, 180, 32, 14);
        panel_setpoint.add(lbl_c20);

        lbl_f20 = new JLabel("°F");
        lbl_f20.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f20.setBounds(323, 180, 32, 14);
        panel_setpoint.add(lbl_f20);
        lbl_f20.setVisible(false);

        lbl_26 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_26"));
        lbl_26.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_26.setBounds(10, 211, 160, 14);
        panel_setpoint.add(lbl_26);

        sp_26 = new JSpinner();
        sp_26.setBounds(180, 208, 140, 20);
        panel_setpoint.add(sp_26);

        lbl_c21 = new JLabel("°C");
        lbl_c21.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c21.setBounds(323, 211, 32, 14);
        panel_setpoint.add(lbl_c21);

        lbl_f21 = new JLabel("°F");
        lbl_f21.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f21.setBounds(323, 211, 32, 14);
        panel_setpoint.add(lbl_f21);
        lbl_f21.setVisible(false);

        lbl_27 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_27"));
        lbl_27.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_27.setBounds(10, 242, 160, 14);
        panel_setpoint.add(lbl_27);

        sp_27 = new JSpinner();
        sp_27.setBounds(180, 239, 140, 20);
        panel_setpoint.add(sp_27);

        lbl_c22 = new JLabel("°C");
        lbl_c22.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c22.setBounds(323, 242, 32, 14);
        panel_setpoint.add(lbl_c22);

        lbl_f22 = new JLabel("°F");
        lbl_f22.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f22.setBounds(323, 242, 32, 14);
        panel_setpoint.add(lbl_f22);
        lbl_f22.setVisible(false);

        lbl_135 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_135"));
        lbl_135.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_135.setBounds(10, 273, 160, 14);
        panel_setpoint.add(lbl_135);

        cb_135 = new JComboBox<>();
        cb_135.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_135.setBounds(180, 270, 175, 20);
        // Three options from the cb_135 keys.
        for (int index = 0; index < 3; index++)
            cb_135.addItem(language.getProperty("TKO_JoyPane.Config.cb_135.".concat(String.valueOf(index))));
        cb_135.setRenderer(new LargeComboBoxRenderer(155));
        panel_setpoint.add(cb_135);

        // In these two rows the unit labels are added before the spinner. Under a null layout
        // creation order changes only the z-order, not the placement.
        lbl_minSPCool = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_minSPCool"));
        lbl_minSPCool.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_minSPCool.setBounds(10, 304, 160, 14);
        panel_setpoint.add(lbl_minSPCool);

        lbl_cmsc = new JLabel("°C");
        lbl_cmsc.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_cmsc.setBounds(323, 304, 32, 14);
        panel_setpoint.add(lbl_cmsc);

        lbl_fmsc = new JLabel("°F");
        lbl_fmsc.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_fmsc.setBounds(323, 304, 32, 14);
        panel_setpoint.add(lbl_fmsc);
        lbl_fmsc.setVisible(false);

        sp_minSPCool = new JSpinner();
        sp_minSPCool.setBounds(180, 301, 140, 20);
        panel_setpoint.add(sp_minSPCool);

        lbl_maxSPHeat = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_maxSPHeat"));
        lbl_maxSPHeat.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_maxSPHeat.setBounds(10, 338, 160, 14);
        panel_setpoint.add(lbl_maxSPHeat);

        lbl_cmsh = new JLabel("°C");
        lbl_cmsh.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_cmsh.setBounds(323, 338, 32, 14);
        panel_setpoint.add(lbl_cmsh);

        lbl_fmsh = new JLabel("°F");
        lbl_fmsh.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_fmsh.setBounds(323, 338, 32, 14);
        panel_setpoint.add(lbl_fmsh);
        lbl_fmsh.setVisible(false);

        sp_maxSPHeat = new JSpinner();
        sp_maxSPHeat.setBounds(180, 335, 140, 20);
        panel_setpoint.add(sp_maxSPHeat);

        // Starts at 1289 + 367 + 11 = 1667. Its 555 px height holds seventeen rows, the last
        // spinner ending at 518 + 20 = 538.
        panel_controller = new JPanel();
        panel_controller.setBounds(10, 1667, 365, 555);
        add(panel_controller);
        panel_controller.setLayout(null);
        panel_controller.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.controller"), TitledBorder.LEADING, TitledBorder.TOP, null, null));

        lbl_28 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_28"));
        lbl_28.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_28.setBounds(10, 25, 160, 14);
        panel_controller.add(lbl_28);

        sp_28 = new JSpinner();
        sp_28.setBounds(180, 22, 140, 20);
        panel_controller.add(sp_28);

        lbl_c23 = new JLabel("°C");
        lbl_c23.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c23.setBounds(323, 25, 32, 14);
        panel_controller.add(lbl_c23);

        lbl_f23 = new JLabel("°F");
        lbl_f23.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f23.setBounds(323, 25, 32, 14);
        panel_controller.add(lbl_f23);
        lbl_f23.setVisible(false);

        lbl_29 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_29"));
        lbl_29.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_29.setBounds(10, 56, 160, 14);
        panel_controller.add(lbl_29);

        cb_29 = new JComboBox<>();
        cb_29.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_29.setBounds(180, 53, 175, 20);
        // Six options from the cb_29 keys.
        for (int index = 0; index < 6; index++)
            cb_29.addItem(language.getProperty("TKO_JoyPane.Config.cb_29.".concat(String.valueOf(index))));
        cb_29.setRenderer(new LargeComboBoxRenderer(155));
        panel_controller.add(cb_29);

        lbl_33 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_33"));
        lbl_33.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_33.setBounds(10, 87, 160, 14);
        panel_controller.add(lbl_33);

        cb_33 = new JComboBox<>();
        cb_33.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_33.setBounds(180, 84, 175, 20);
        for (int index = 0; index < 2; index++)
            cb_33.addItem(language.getProperty("TKO_JoyPane.Config.cb_33.".concat(String.valueOf(index))));
        cb_33.setRenderer(new LargeComboBoxRenderer(155));
        panel_controller.add(cb_33);

        lbl_106 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_106"));
        lbl_106.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_106.setBounds(10, 118, 160, 14);
        panel_controller.add(lbl_106);

        cb_106 = new JComboBox<>();
        cb_106.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_106.setBounds(180, 115, 175, 20);
        // cb_106 reuses the cb_33 keys, so it always offers the same two options as cb_33.
        for (int index = 0; index < 2; index++)
            cb_106.addItem(language.getProperty("TKO_JoyPane.Config.cb_33.".concat(String.valueOf(index))));
        cb_106.setRenderer(new LargeComboBoxRenderer(155));
        panel_controller.add(cb_106);

        lbl_107 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_107"));
        lbl_107.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_107.setBounds(10, 149, 160, 14);
        panel_controller.add(lbl_107);

        sp_107 = new JSpinner();
        sp_107.setBounds(180, 146, 140, 20);
        panel_controller.add(sp_107);

        // Minute unit shared with the period panels through the "min" key.
        JLabel lbl_minuteDisplay_12 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_12.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_12.setBounds(323, 149, 32, 14);
        panel_controller.add(lbl_minuteDisplay_12);

        lbl_108 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_108"));
        lbl_108.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_108.setBounds(10, 180, 160, 14);
        panel_controller.add(lbl_108);

        cb_108 = new JComboBox<>();
        cb_108.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_108.setBounds(180, 177, 175, 20);
        for (int index = 0; index < 2; index++)
            cb_108.addItem(language.getProperty("TKO_JoyPane.Config.cb_108.".concat(String.valueOf(index))));
        cb_108.setRenderer(new LargeComboBoxRenderer(155));
        panel_controller.add(cb_108);

        lbl_109 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_109"));
        lbl_109.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_109.setBounds(10, 211, 160, 14);
        panel_controller.add(lbl_109);

        cb_109 = new JComboBox<>();
        cb_109.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_109.setBounds(180, 208, 175, 20);
        // cb_109 reuses the cb_108 keys, so both lists stay identical.
        for (int index = 0; index < 2; index++)
            cb_109.addItem(language.getProperty("TKO_JoyPane.Config.cb_108.".concat(String.valueOf(index))));
        cb_109.setRenderer(new LargeComboBoxRenderer(155));
        panel_controller.add(cb_109);

        lbl_102 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_102"));
        lbl_102.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_102.setBounds(10, 242, 160, 14);
        panel_controller.add(lbl_102);

        sp_102 = new JSpinner();
        sp_102.setBounds(180, 239, 140, 20);
        panel_controller.add(sp_102);

        lbl_c24 = new JLabel("°C");
        lbl_c24.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c24.setBounds(323, 242, 32, 14);
        panel_controller.add(lbl_c24);

        lbl_f24 = new JLabel("°F");
        lbl_f24.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f24.setBounds(323, 242, 32, 14);
        panel_controller.add(lbl_f24);
        lbl_f24.setVisible(false);

        lbl_103 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_103"));
        lbl_103.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_103.setBounds(10, 273, 160, 14);
        panel_controller.add(lbl_103);

        sp_103 = new JSpinner();
        sp_103.setBounds(180, 270, 140, 20);
        panel_controller.add(sp_103);

        JLabel lbl_minuteDisplay_13 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_13.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_13.setBounds(323, 273, 32, 14);
        panel_controller.add(lbl_minuteDisplay_13);

        lbl_104 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_104"));
        lbl_104.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_104.setBounds(10, 304, 160, 14);
        panel_controller.add(lbl_104);

        sp_104 = new JSpinner();
        sp_104.setBounds(180, 301, 140, 20);
        panel_controller.add(sp_104);

        JLabel lbl_percentDisplay_2 = new JLabel("%");
        lbl_percentDisplay_2.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_percentDisplay_2.setBounds(323, 304, 32, 14);
        panel_controller.add(lbl_percentDisplay_2);

        lbl_105 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_105"));
        lbl_105.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_105.setBounds(10, 335, 160, 14);
        panel_controller.add(lbl_105);

        sp_105 = new JSpinner();
        sp_105.setBounds(180, 332, 140, 20);
        panel_controller.add(sp_105);

        JLabel lbl_percentDisplay_3 = new JLabel("%");
        lbl_percentDisplay_3.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_percentDisplay_3.setBounds(323, 335, 32, 14);
        panel_controller.add(lbl_percentDisplay_3);

        lbl_125 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_125"));
        lbl_125.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_125.setBounds(10, 366, 160, 14);
        panel_controller.add(lbl_125);

        sp_125 = new JSpinner();
        sp_125.setBounds(180, 363, 140, 20);
        panel_controller.add(sp_125);

        lbl_c25 = new JLabel("°C");
        lbl_c25.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c25.setBounds(323, 366, 32, 14);
        panel_controller.add(lbl_c25);

        lbl_f25 = new JLabel("°F");
        lbl_f25.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f25.setBounds(323, 366, 32, 14);
        panel_controller.add(lbl_f25);
        lbl_f25.setVisible(false);

        lbl_126 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_126"));
        lbl_126.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_126.setBounds(10, 397, 160, 14);
        panel_controller.add(lbl_126);

        sp_126 = new JSpinner();
        sp_126.setBounds(180, 394, 140, 20);
        panel_controller.add(sp_126);

        JLabel lbl_minuteDisplay_14 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_14.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_14.setBounds(323, 397, 32, 14);
        panel_controller.add(lbl_minuteDisplay_14);

        lbl_127 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_127"));
        lbl_127.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_127.setBounds(10, 428, 160, 14);
        panel_controller.add(lbl_127);

        sp_127 = new JSpinner();
        sp_127.setBounds(180, 425, 140, 20);
        panel_controller.add(sp_127);

        JLabel lbl_percentDisplay_4 = new JLabel("%");
        lbl_percentDisplay_4.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_percentDisplay_4.setBounds(323, 428, 32, 14);
        panel_controller.add(lbl_percentDisplay_4);

        lbl_128 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_128"));
        lbl_128.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_128.setBounds(10, 459, 160, 14);
        panel_controller.add(lbl_128);

        sp_128 = new JSpinner();
        sp_128.setBounds(180, 456, 140, 20);
        panel_controller.add(sp_128);

        JLabel lbl_percentDisplay_5 = new JLabel("%");
        lbl_percentDisplay_5.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_percentDisplay_5.setBounds(323, 459, 32, 14);
        panel_controller.add(lbl_percentDisplay_5);

        lbl_146 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_146"));
        lbl_146.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_146.setBounds(10, 490, 160, 14);
        panel_controller.add(lbl_146);

        sp_146 = new JSpinner();
        sp_146.setBounds(180, 487, 140, 20);
        panel_controller.add(sp_146);

        JLabel lbl_minuteDisplay_15 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_15.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_15.setBounds(323, 490, 32, 14);
        panel_controller.add(lbl_minuteDisplay_15);

        lbl_147 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_147"));
        lbl_147.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_147.setBounds(10, 521, 160, 14);
        panel_controller.add(lbl_147);

        sp_147 = new JSpinner();
        sp_147.setBounds(180, 518, 140, 20);
        panel_controller.add(sp_147);

        // The seconds unit comes from the "TKO_JoyPane.Config.sec" key; lblSec_1 and lblSec_2 in
        // the fan panel use it too.
        JLabel lbl_secondDisplay = new JLabel(language.getProperty("TKO_JoyPane.Config.sec"));
        lbl_secondDisplay.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_secondDisplay.setBounds(323, 521, 32, 14);
        panel_controller.add(lbl_secondDisplay);

        JPanel panel_outputs = new JPanel();
        panel_outputs.setLayout(null);
        panel_outputs.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.outputs"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // Starts at 2232, 10 px below the controller panel (1667 + 555 = 2222).
        panel_outputs.setBounds(10, 2232, 365, 153);
        add(panel_outputs);

        lbl_99 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_99"));
        lbl_99.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_99.setBounds(10, 25, 160, 14);
        panel_outputs.add(lbl_99);

        cb_99 = new JComboBox<>();
        cb_99.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_99.setBounds(180, 22, 175, 20);
        for (int index = 0; index < 3; index++)
            cb_99.addItem(language.getProperty("TKO_JoyPane.Config.cb_99.".concat(String.valueOf(index))));
        cb_99.setRenderer(new LargeComboBoxRenderer(155));
        panel_outputs.add(cb_99);

        lbl_100 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_100"));
        lbl_100.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_100.setBounds(10, 56, 160, 14);
        panel_outputs.add(lbl_100);

        cb_100 = new JComboBox<>();
        cb_100.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_100.setBounds(180, 53, 175, 20);
        for (int index = 0; index < 3; index++)
            cb_100.addItem(language.getProperty("TKO_JoyPane.Config.cb_100.".concat(String.valueOf(index))));
        cb_100.setRenderer(new LargeComboBoxRenderer(155));
        panel_outputs.add(cb_100);

        lbl_132 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_132"));
        lbl_132.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_132.setBounds(10, 87, 160, 14);
        panel_outputs.add(lbl_132);

        cb_132 = new JComboBox<>();
        cb_132.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_132.setBounds(180, 84, 175, 20);
        for (int index = 0; index < 2; index++)
            cb_132.addItem(language.getProperty("TKO_JoyPane.Config.cb_132.".concat(String.valueOf(index))));
        cb_132.setRenderer(new LargeComboBoxRenderer(155));
        panel_outputs.add(cb_132);

        lbl_133 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_133"));
        lbl_133.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_133.setBounds(10, 118, 160, 14);
        panel_outputs.add(lbl_133);

        cb_133 = new JComboBox<>();
        cb_133.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_133.setBounds(180, 115, 175, 20);
        for (int index = 0; index < 2; index++)
            cb_133.addItem(language.getProperty("TKO_JoyPane.Config.cb_133.".concat(String.valueOf(index))));
        cb_133.setRenderer(new LargeComboBoxRenderer(155));
        panel_outputs.add(cb_133);

        JPanel panel_fan = new JPanel();
        panel_fan.setLayout(null);
        panel_fan.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.fan"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // Starts at 2392, 7 px below the outputs panel (2232 + 153 = 2385). It holds nine rows,
        // the last ending at 267 + 20 = 287.
        panel_fan.setBounds(10, 2392, 365, 305);
        add(panel_fan);

        lbl_9 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_9"));
        lbl_9.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_9.setBounds(10, 25, 160, 14);
        panel_fan.add(lbl_9);

        cb_9 = new JComboBox<>();
        cb_9.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_9.setBounds(180, 22, 175, 20);
        for (int index = 0; index < 3; index++)
            cb_9.addItem(language.getProperty("TKO_JoyPane.Config.cb_9.".concat(String.valueOf(index))));
        cb_9.setRenderer(new LargeComboBoxRenderer(155));
        panel_fan.add(cb_9);

        lbl_1030 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_1030"));
        lbl_1030.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_1030.setBounds(10, 56, 160, 14);
        panel_fan.add(lbl_1030);

        // Temperature row with its own °C/°F pair, lbl_c26 and lbl_f26.
        sp_1030 = new JSpinner();
        sp_1030.setBounds(180, 53, 140, 20);
        panel_fan.add(sp_1030);

        lbl_c26 = new JLabel("°C");
        lbl_c26.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c26.setBounds(323, 56, 32, 14);
        panel_fan.add(lbl_c26);

        lbl_f26 = new JLabel("°F");
        lbl_f26.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f26.setBounds(323, 56, 32, 14);
        panel_fan.add(lbl_f26);
        lbl_f26.setVisible(false);

        lbl_31 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_31"));
        lbl_31.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_31.setBounds(10, 87, 160, 14);
        panel_fan.add(lbl_31);

        sp_31 = new JSpinner();
        sp_31.setBounds(180, 84, 140, 20);
        panel_fan.add(sp_31);

        lbl_c27 = new JLabel("°C");
        lbl_c27.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c27.setBounds(323, 87, 32, 14);
        panel_fan.add(lbl_c27);

        lbl_f27 = new JLabel("°F");
        lbl_f27.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f27.setBounds(323, 87, 32, 14);
        panel_fan.add(lbl_f27);
        lbl_f27.setVisible(false);

        lbl_32 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_32"));
        lbl_32.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_32.setBounds(10, 118, 160, 14);
        panel_fan.add(lbl_32);

        sp_32 = new JSpinner();
        sp_32.setBounds(180, 115, 140, 20);
        panel_fan.add(sp_32);

        lbl_c28 = new JLabel("°C");
        lbl_c28.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c28.setBounds(323, 118, 32, 14);
        panel_fan.add(lbl_c28);

        lbl_f28 = new JLabel("°F");
        lbl_f28.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f28.setBounds(323, 118, 32, 14);
        panel_fan.add(lbl_f28);
        lbl_f28.setVisible(false);

        lbl_98 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_98"));
        lbl_98.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_98.setBounds(10, 149, 160, 14);
        panel_fan.add(lbl_98);

        cb_98 = new JComboBox<>();
        cb_98.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_98.setBounds(180, 146, 175, 20);
        for (int index = 0; index < 3; index++)
            cb_98.addItem(language.getProperty("TKO_JoyPane.Config.cb_98.".concat(String.valueOf(index))));
        cb_98.setRenderer(new LargeComboBoxRenderer(155));
        panel_fan.add(cb_98);

        lbl_113 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_113"));
        lbl_113.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_113.setBounds(10, 180, 160, 14);
        panel_fan.add(lbl_113);

        sp_113 = new JSpinner();
        sp_113.setBounds(180, 177, 140, 20);
        panel_fan.add(sp_113);

        lblSec_1 = new JLabel(language.getProperty("TKO_JoyPane.Config.sec"));
        lblSec_1.setHorizontalAlignment(SwingConstants.CENTER);
        lblSec_1.setBounds(323, 180, 32, 14);
        panel_fan.add(lblSec_1);

        lbl_129 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_129"));
        lbl_129.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_129.setBounds(10, 211, 160, 14);
        panel_fan.add(lbl_129);

        sp_129 = new JSpinner();
        sp_129.setBounds(180, 208, 140, 20);
        panel_fan.add(sp_129);

        // Fixed "%" unit, kept as a field unlike the other percent labels.
        label_6 = new JLabel("%");
        label_6.setHorizontalAlignment(SwingConstants.CENTER);
        label_6.setBounds(323, 211, 32, 14);
        panel_fan.add(label_6);

        lbl_134 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_134"));
        lbl_134.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_134.setBounds(10, 242, 160, 14);
        panel_fan.add(lbl_134);

        cb_134 = new JComboBox<>();
        cb_134.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_134.setBounds(180, 239, 175, 20);
        // Four options from the cb_134 keys.
        for (int index = 0; index < 4; index++)
            cb_134.addItem(language.getProperty("TKO_JoyPane.Config.cb_134.".concat(String.valueOf(index))));
        cb_134.setRenderer(new LargeComboBoxRenderer(155));
        panel_fan.add(cb_134);

        lbl_157 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_157"));
        lbl_157.setFont(new Font("Tahoma", Font.PLAIN, 9));
        // This row is 28 px below the previous one instead of 31.
        lbl_157.setBounds(10, 270, 160, 14);
        panel_fan.add(lbl_157);

        sp_157 = new JSpinner();
        sp_157.setBounds(180, 267, 140, 20);
        panel_fan.add(sp_157);

        lblSec_2 = new JLabel(language.getProperty("TKO_JoyPane.Config.sec"));
        lblSec_2.setHorizontalAlignment(SwingConstants.CENTER);
        lblSec_2.setBounds(323, 270, 32, 14);
        panel_fan.add(lblSec_2);

        JPanel panel_occupancy = new JPanel();
        panel_occupancy.setLayout(null);
        panel_occupancy.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.occupancy"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // Starts at 2725, 28 px below the fan panel (2392 + 305 = 2697), a wider gap than
        // elsewhere.
        panel_occupancy.setBounds(10, 2725, 365, 60);
        add(panel_occupancy);

        lbl_136 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_136"));
        lbl_136.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_136.setBounds(10, 25, 160, 14);
        panel_occupancy.add(lbl_136);

        cb_136 = new JComboBox<>();
        cb_136.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_136.setBounds(180, 22, 175, 20);
        for (int i = 0; i < 2; i++)
            cb_136.addItem(language.getProperty("TKO_JoyPane.Config.cb_136.".concat(String.valueOf(i))));
        cb_136.setRenderer(new LargeComboBoxRenderer(155));
        panel_occupancy.add(cb_136);

        JPanel panel_inputs = new JPanel();
        // Starts 1 px below the occupancy panel (2725 + 60 = 2785).
        panel_inputs.setBounds(10, 2786, 365, 90);
        add(panel_inputs);
        panel_inputs.setLayout(null);
        panel_inputs.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.inputs"), TitledBorder.LEADING, TitledBorder.TOP, null, null));

        lbl_18 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_18"));
        lbl_18.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_18.setBounds(10, 25, 160, 14);
        panel_inputs.add(lbl_18);

        cb_18 = new JComboBox<>();
        cb_18.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_18.setBounds(180, 22, 175, 20);
        // Twenty options, suffixes 0 to 19, read from the cb_18 keys.
        for (int index = 0; index < 20; index++)
            cb_18.addItem(language.getProperty("TKO_JoyPane.Config.cb_18.".concat(String.valueOf(index))));
        cb_18.setRenderer(new LargeComboBoxRenderer(155));
        panel_inputs.add(cb_18);

        lbl_19 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_19"));
        lbl_19.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_19.setBounds(10, 56, 160, 14);
        panel_inputs.add(lbl_19);

        cb_19 = new JComboBox<>();
        cb_19.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_19.setBounds(180, 53, 175, 20);
        // Thirteen options, suffixes 0 to 12, read from the cb_19 keys.
        for (int index = 0; index < 13; index++)
            cb_19.addItem(language.getProperty("TKO_JoyPane.Config.cb_19.".concat(String.valueOf(index))));
        cb_19.setRenderer(new LargeComboBoxRenderer(155));
        panel_inputs.add(cb_19);

        JPanel panel_enocean = new JPanel();
        panel_enocean.setLayout(null);
        panel_enocean.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.enocean"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // Starts at 2786 + 90 + 11 = 2887.
        panel_enocean.setBounds(10, 2887, 365, 60);
        add(panel_enocean);

        // Added before its label; placement comes only from the bounds.
        sp_139 = new JSpinner();
        sp_139.setBounds(180, 22, 140, 20);
        panel_enocean.add(sp_139);

        // Fixed "K" unit with no °C/°F pair, unlike the temperature rows.
        label_7 = new JLabel("K");
        label_7.setHorizontalAlignment(SwingConstants.CENTER);
        label_7.setBounds(323, 25, 32, 14);
        panel_enocean.add(label_7);

        lbl_139 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_139"));
        lbl_139.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_139.setBounds(10, 25, 160, 14);
        panel_enocean.add(lbl_139);

        // panel_aux and panel_heatpump are not created in this constructor. They must already be
        // non-null when execution reaches this point, or these calls throw NullPointerException.
        panel_aux.setLayout(null);
        panel_aux.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.aux"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // Starts at 2887 + 60 + 11 = 2958.
        panel_aux.setBounds(10, 2958, 365, 120);
        add(panel_aux);

        lbl_160 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_160"));
        lbl_160.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_160.setBounds(10, 25, 160, 14);
        panel_aux.add(lbl_160);

        lbl_161 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_161"));
        lbl_161.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_161.setBounds(10, 56, 160, 14);
        panel_aux.add(lbl_161);

        // In this panel each spinner's number is one higher than its label's: sp_161 sits beside
        // lbl_160 and sp_162 beside lbl_161, at the same y.
        sp_161 = new JSpinner();
        sp_161.setBounds(180, 22, 140, 20);
        panel_aux.add(sp_161);

        sp_162 = new JSpinner();
        sp_162.setBounds(180, 53, 140, 20);
        panel_aux.add(sp_162);

        // Two °C/°F pairs for the two temperature rows, lbl_c30/lbl_f30 and lbl_c31/lbl_f31.
        lbl_c30 = new JLabel("°C");
        lbl_c30.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c30.setBounds(323, 25, 32, 14);
        panel_aux.add(lbl_c30);

        lbl_f30 = new JLabel("°F");
        lbl_f30.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f30.setBounds(323, 25, 32, 14);
        panel_aux.add(lbl_f30);
        lbl_f30.setVisible(false);

        lbl_c31 = new JLabel("°C");
        lbl_c31.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c31.setBounds(323, 56, 32, 14);
        panel_aux.add(lbl_c31);

        lbl_f31 = new JLabel("°F");
        lbl_f31.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f31.setBounds(323, 56, 32, 14);
        panel_aux.add(lbl_f31);
        lbl_f31.setVisible(false);

        lbl_162 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_162"));
        lbl_162.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_162.setBounds(10, 87, 160, 14);
        panel_aux.add(lbl_162);

        // sp_163 belongs with lbl_162, following the same offset of one.
        sp_163 = new JSpinner();
        sp_163.setBounds(180, 84, 140, 20);
        panel_aux.add(sp_163);

        // Literal "Min", not read from the language file, so it does not change with the language.
        lbl_162_Min = new JLabel("Min");
        lbl_162_Min.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_162_Min.setBounds(323, 87, 32, 14);
        panel_aux.add(lbl_162_Min);

        panel_heatpump.setLayout(null);
        panel_heatpump.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.heatpump"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // Starts at 2958 + 120 + 11 = 3089. It is the lowest panel, and its bottom at 3209 must
        // stay inside the preferred height.
        panel_heatpump.setBounds(10, 3089, 365, 120);
        add(panel_heatpump);

        lbl_163 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_163"));
        lbl_163.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_163.setBounds(10, 25, 160, 14);
        panel_heatpump.add(lbl_163);

        // sp_164 belongs with lbl_163, the same offset of one as in the aux panel.
        sp_164 = new JSpinner();
        sp_164.setBounds(180, 22, 140, 20);
        panel_heatpump.add(sp_164);

        // Fixed "°K" text with no °C/°F pair.
        lbl_163_K = new JLabel("°K");
        lbl_163_K.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_163_K.setBounds(323, 25, 32, 14);
        panel_heatpump.add(lbl_163_K);

        lbl_164 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_164"));
        lbl_164.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_164.setBounds(10, 56, 160, 14);
        panel_heatpump.add(lbl_164);

        // sp_165 belongs with lbl_164.
        sp_165 = new JSpinner();
        sp_165.setBounds(180, 53, 140, 20);
        panel_heatpump.add(sp_165);

        lbl_164_Min = new JLabel("Min");
        lbl_164_Min.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_164_Min.setBounds(323, 56, 32, 14);
        panel_heatpump.add(lbl_164_Min);

        lbl_165 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_165"));
        lbl_165.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_165.setBounds(10, 87, 160, 14);
        panel_heatpump.add(lbl_165);

        // cb_166 sits beside lbl_165 and reads the cb_165 keys. Its two items are added one by
        // one, so index 0 is key ".0" and index 1 is key ".1".
        cb_166 = new JComboBox<>();
        cb_166.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_166.setBounds(180, 84, 175, 20);
        cb_166.addItem(language.getProperty("TKO_JoyPane.Config.cb_165.0"));
        cb_166.addItem(language.getProperty("TKO_JoyPane.Config.cb_165.1"));
        cb_166.setRenderer(new LargeComboBoxRenderer(155));
        panel_heatpump.add(cb_166);
    }
}
