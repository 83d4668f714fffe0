/*
 * Builds one long scrolling Swing form for a TKO_Joy device and copies values between its widgets
 * and the device's numbered addresses. The constructor only lays out titled sub-panels with
 * absolute bounds and fills each combo box from keys in the shared language properties. setData
 * must run before anything else: it keeps the device, disables a set of controls, maps stored
 * values to combo indices or bounded spinner models, then re-enables controls and shows or hides
 * panels by equipment type. storeData reverses the same mappings through setAdressValue. The cb_6
 * listener and the two static unit switches convert the temperature spinners in place.
 */
package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_Joy;
import com.lanveza.gui.AirConfig;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import com.lanveza.tools.LargeComboBoxRenderer;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import com.lanveza.tools.Tools;
import javax.swing.SpinnerNumberModel;

/**
 * The state shared by all methods is the joy reference plus the widget fields. setData writes into
 * the widgets, storeData reads them back, and the static setCelsius and switchToFahrenheit reach
 * the same private fields through their panel argument. Because the layout is null everywhere,
 * every child position comes from an explicit setBounds call, so moving or resizing one block
 * means adjusting the coordinates of everything placed after it.
 */
public final class JoyConfigPanel extends javax.swing.JPanel 
{
	private static final long serialVersionUID = -4988495735148059251L;
	
	/**
	 * Loaded once, when the class is initialised, and shared by every instance. Every caption, tab
	 * title and combo item is looked up here by key during construction and in setData's refill of
	 * the period combo boxes. Properties.getProperty returns null for a key that is absent, which
	 * leaves a label without text.
	 */
	private static Properties language = AirConfig.getLanguage();

    /**
     * Each combo box and spinner below is paired with a caption label. For the combo boxes and
     * spinners that setData and storeData touch, the number in the field name is the address
     * passed to getAdressValue and setAdressValue; cb_115, for example, reads and writes address
     * 115, and sp_1030 uses address 1030.
     */
    private javax.swing.JLabel lbl_115;
    private javax.swing.JLabel lbl_116;
    private javax.swing.JComboBox<String> cb_115;
    private javax.swing.JComboBox<String> cb_116;
    private javax.swing.JComboBox<String> cb_118;
    private javax.swing.JComboBox<String> cb_121;
    private javax.swing.JLabel lbl_121;
    private javax.swing.JLabel lbl_118;
    private javax.swing.JComboBox<String> cb_123;
    private javax.swing.JLabel lbl_123;
    private javax.swing.JPanel panel_mainscreen;
    private javax.swing.JPanel panel_commonsettings;
    private javax.swing.JPanel panel_timedate;
    private javax.swing.JLabel lbl_10;
    private javax.swing.JComboBox<String> cb_10;
    private javax.swing.JComboBox<String> cb_11;
    private javax.swing.JComboBox<String> cb_12;
    private javax.swing.JComboBox<String> cb_13;
    private javax.swing.JComboBox<String> cb_14;
    private javax.swing.JComboBox<String> cb_15;
    private javax.swing.JComboBox<String> cb_114;
    private javax.swing.JComboBox<String> cb_156;
    private javax.swing.JLabel lbl_11;
    private javax.swing.JLabel lbl_12;
    private javax.swing.JLabel lbl_13;
    private javax.swing.JLabel lbl_14;
    private javax.swing.JLabel lbl_15;
    private javax.swing.JLabel lbl_114;
    private javax.swing.JLabel lbl_156;
    private javax.swing.JComboBox<String> cb_124;
    private javax.swing.JComboBox<String> cb_3;
    private javax.swing.JSpinner sp_16;
    private javax.swing.JSpinner sp_17;
    private javax.swing.JLabel lbl_124;
    private javax.swing.JLabel lbl_3;
    private javax.swing.JLabel lbl_16;
    private javax.swing.JLabel lbl_17;
    private javax.swing.JComboBox<String> cb_7;
    private javax.swing.JComboBox<String> cb_8;
    private javax.swing.JComboBox<String> cb_97;
    private javax.swing.JLabel lbl_7;
    private javax.swing.JLabel lbl_8;
    private javax.swing.JLabel lbl_97;
    /**
     * The time-channel controls come in groups of five per period: an hour spinner, a minute
     * spinner, a temperature spinner and two combo boxes. Addresses step by five within a channel,
     * as in 35, 40, 45 and 50. The channels start at 35, 56 and 77, and addresses 34, 55 and 76
     * just before each start hold that channel's weekday mask.
     */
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
    private javax.swing.JComboBox<String>  cb_48;
    private javax.swing.JComboBox<String>  cb_49;
    private javax.swing.JSpinner sp_50;
    private javax.swing.JSpinner sp_51;
    private javax.swing.JSpinner sp_52;
    private javax.swing.JComboBox<String>  cb_53;
    private javax.swing.JComboBox<String>  cb_54;
    private javax.swing.JSpinner sp_56;
    private javax.swing.JSpinner sp_57;
    private javax.swing.JSpinner sp_58;
    private javax.swing.JComboBox<String>  cb_59;
    private javax.swing.JComboBox<String>  cb_60;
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
     * Weekday check boxes of time channel 1, followed by those of channels 2 and 3. setData ticks
     * them from the masks at addresses 34, 55 and 76, and storeData rebuilds those three masks
     * from the ticked boxes. Each group of seven runs from Monday to Sunday, which matches bits 0
     * to 6 of its mask.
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

    private javax.swing.JLabel lbl_35;
    private javax.swing.JLabel lbl_36;
    private javax.swing.JLabel lbl_37;
    private javax.swing.JLabel lbl_38;
    private javax.swing.JLabel lbl_39;
    private javax.swing.JLabel lbl_40;
    private javax.swing.JLabel lbl_41;
    private javax.swing.JLabel lbl_42;
    private javax.swing.JLabel lbl_43;
    private javax.swing.JLabel lbl_44;
    private javax.swing.JLabel lbl_45;
    private javax.swing.JLabel lbl_46;
    private javax.swing.JLabel lbl_47;
    private javax.swing.JLabel lbl_48;
    private javax.swing.JLabel lbl_49;
    private javax.swing.JLabel lbl_50;
    private javax.swing.JLabel lbl_51;
    private javax.swing.JLabel lbl_52;
    private javax.swing.JLabel lbl_53;
    private javax.swing.JLabel lbl_54;
    private javax.swing.JLabel lbl_56;
    private javax.swing.JLabel lbl_57;
    private javax.swing.JLabel lbl_58;
    private javax.swing.JLabel lbl_59;
    private javax.swing.JLabel lbl_60;
    private javax.swing.JLabel lbl_61;
    private javax.swing.JLabel lbl_62;
    private javax.swing.JLabel lbl_63;
    private javax.swing.JLabel lbl_64;
    private javax.swing.JLabel lbl_65;
    private javax.swing.JLabel lbl_66;
    private javax.swing.JLabel lbl_67;
    private javax.swing.JLabel lbl_68;
    private javax.swing.JLabel lbl_69;
    private javax.swing.JLabel lbl_70;  
    private javax.swing.JLabel lbl_71;
    private javax.swing.JLabel lbl_72;
    private javax.swing.JLabel lbl_73;
    private javax.swing.JLabel lbl_74;
    private javax.swing.JLabel lbl_75;
    private javax.swing.JLabel lbl_77;
    private javax.swing.JLabel lbl_78;
    private javax.swing.JLabel lbl_79;
    private javax.swing.JLabel lbl_80;  
    private javax.swing.JLabel lbl_81;
    private javax.swing.JLabel lbl_82;
    private javax.swing.JLabel lbl_83;
    private javax.swing.JLabel lbl_84;
    private javax.swing.JLabel lbl_85;
    private javax.swing.JLabel lbl_86;
    private javax.swing.JLabel lbl_87;
    private javax.swing.JLabel lbl_88;
    private javax.swing.JLabel lbl_89;
    private javax.swing.JLabel lbl_90;  
    private javax.swing.JLabel lbl_91;
    private javax.swing.JLabel lbl_92;
    private javax.swing.JLabel lbl_93;
    private javax.swing.JLabel lbl_94;
    private javax.swing.JLabel lbl_95;
    private javax.swing.JLabel lbl_96;

    private javax.swing.JPanel panel_setpoint;
    private javax.swing.JPanel panel_controller;
    private javax.swing.JLabel lbl_4;
    private javax.swing.JLabel lbl_5;
    private javax.swing.JLabel lbl_6;
    private javax.swing.JSpinner sp_4;
    private javax.swing.JSpinner sp_5;
    private javax.swing.JComboBox<String> cb_6;
    private javax.swing.JSpinner sp_20;

    /**
     * Celsius unit captions. Each lbl_cN shares its bounds with lbl_fN, lbl_cmsc with lbl_fmsc and
     * lbl_cmsh with lbl_fmsh, so the two captions of a pair sit on top of each other. setData,
     * setCelsius and switchToFahrenheit keep exactly one caption of each pair visible. The
     * numbering skips 29 in both series.
     */
    private javax.swing.JLabel lbl_c1;
    private javax.swing.JLabel lbl_c2;
    private javax.swing.JLabel lbl_c3;
    private javax.swing.JLabel lbl_c4;
    private javax.swing.JLabel lbl_c5;
    private javax.swing.JLabel lbl_c6;
    private javax.swing.JLabel lbl_c7;
    private javax.swing.JLabel lbl_c8;
    private javax.swing.JLabel lbl_c9;
    private javax.swing.JLabel lbl_c10;

    private javax.swing.JLabel lbl_c11;
    private javax.swing.JLabel lbl_c12;
    private javax.swing.JLabel lbl_c13;
    private javax.swing.JLabel lbl_c14;
    private javax.swing.JLabel lbl_c15;
    private javax.swing.JLabel lbl_c16;
    private javax.swing.JLabel lbl_c17;
    private javax.swing.JLabel lbl_c18;
    private javax.swing.JLabel lbl_c19;
    private javax.swing.JLabel lbl_c20;

    private javax.swing.JLabel lbl_c21;
    private javax.swing.JLabel lbl_c22;
    private javax.swing.JLabel lbl_c23;
    private javax.swing.JLabel lbl_c24;
    private javax.swing.JLabel lbl_c25;
    private javax.swing.JLabel lbl_c26;
    private javax.swing.JLabel lbl_c27;
    private javax.swing.JLabel lbl_c28;
    private javax.swing.JLabel lbl_c30;
    private javax.swing.JLabel lbl_c31;

    private javax.swing.JLabel lbl_cmsc;
    private javax.swing.JLabel lbl_cmsh;

    private javax.swing.JLabel lbl_f1;
    private javax.swing.JLabel lbl_f2;
    private javax.swing.JLabel lbl_f3;
    private javax.swing.JLabel lbl_f4;
    private javax.swing.JLabel lbl_f5;
    private javax.swing.JLabel lbl_f6;
    private javax.swing.JLabel lbl_f7;
    private javax.swing.JLabel lbl_f8;
    private javax.swing.JLabel lbl_f9;
    private javax.swing.JLabel lbl_f10;

    private javax.swing.JLabel lbl_f11;
    private javax.swing.JLabel lbl_f12;
    private javax.swing.JLabel lbl_f13;
    private javax.swing.JLabel lbl_f14;
    private javax.swing.JLabel lbl_f15;
    private javax.swing.JLabel lbl_f16;
    private javax.swing.JLabel lbl_f17;
    private javax.swing.JLabel lbl_f18;
    private javax.swing.JLabel lbl_f19;
    private javax.swing.JLabel lbl_f20;

    private javax.swing.JLabel lbl_f21;
    private javax.swing.JLabel lbl_f22;
    private javax.swing.JLabel lbl_f23;
    private javax.swing.JLabel lbl_f24;
    private javax.swing.JLabel lbl_f25;
    private javax.swing.JLabel lbl_f26;
    private javax.swing.JLabel lbl_f27;
    private javax.swing.JLabel lbl_f28;
    private javax.swing.JLabel lbl_f30;
    private javax.swing.JLabel lbl_f31;

    private javax.swing.JLabel lbl_fmsc;
    private javax.swing.JLabel lbl_fmsh;

    private javax.swing.JSpinner sp_21;
    private javax.swing.JSpinner sp_22;
    private javax.swing.JSpinner sp_23;
    private javax.swing.JSpinner sp_24;
    private javax.swing.JSpinner sp_25;
    private javax.swing.JSpinner sp_26;
    private javax.swing.JSpinner sp_27;
    private javax.swing.JComboBox<String> cb_135;

    private javax.swing.JLabel lbl_20;
    private javax.swing.JLabel lbl_21;
    private javax.swing.JLabel lbl_22;
    private javax.swing.JLabel lbl_23;
    private javax.swing.JLabel lbl_24;
    private javax.swing.JLabel lbl_25;
    private javax.swing.JLabel lbl_26;
    private javax.swing.JLabel lbl_27;
    private javax.swing.JLabel lbl_135;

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

    private javax.swing.JLabel lbl_28;
    private javax.swing.JLabel lbl_29;
    private javax.swing.JLabel lbl_33;
    private javax.swing.JLabel lbl_106;
    private javax.swing.JLabel lbl_107;
    private javax.swing.JLabel lbl_108;
    private javax.swing.JLabel lbl_109;

    private javax.swing.JLabel lbl_102;
    private javax.swing.JLabel lbl_103;
    private javax.swing.JLabel lbl_104;
    private javax.swing.JLabel lbl_105;
    private javax.swing.JLabel  lbl_125;
    private javax.swing.JLabel lbl_126;
    private javax.swing.JLabel lbl_127;
    private javax.swing.JLabel lbl_128;
    private javax.swing.JLabel lbl_146;
    private javax.swing.JLabel lbl_147;

    private javax.swing.JComboBox<String> cb_99;
    private javax.swing.JComboBox<String> cb_100;
    private javax.swing.JComboBox<String> cb_132;
    private javax.swing.JComboBox<String> cb_133;
    private javax.swing.JLabel lbl_99;
    private javax.swing.JLabel lbl_100;
    private javax.swing.JLabel lbl_132;
    private javax.swing.JLabel lbl_133;

    private javax.swing.JComboBox<String> cb_9;
    private javax.swing.JSpinner sp_1030;
    private javax.swing.JSpinner sp_31;
    private javax.swing.JSpinner sp_32;
    private javax.swing.JComboBox<String> cb_98;
    private javax.swing.JSpinner sp_113;
    private javax.swing.JSpinner sp_129;
    private javax.swing.JComboBox<String> cb_134;
    private javax.swing.JSpinner sp_157;
    private javax.swing.JLabel lblSec_1;
    private javax.swing.JLabel label_6;
    private javax.swing.JLabel lblSec_2;
    private javax.swing.JLabel lbl_9;

    private javax.swing.JLabel lbl_1030;
    private javax.swing.JLabel lbl_31;
    private javax.swing.JLabel lbl_32;
    private javax.swing.JLabel lbl_98;
    private javax.swing.JLabel lbl_113;
    private javax.swing.JLabel lbl_129;
    private javax.swing.JLabel lbl_134;
    private javax.swing.JLabel lbl_157;

    private javax.swing.JComboBox<String> cb_136;
    private javax.swing.JLabel lbl_136;

    private javax.swing.JComboBox<String> cb_18;
    private javax.swing.JComboBox<String> cb_19;
    private javax.swing.JLabel lbl_18;
    private javax.swing.JLabel lbl_19;
    
    private javax.swing.JSpinner sp_139;
    private javax.swing.JLabel label_7;
    private javax.swing.JLabel lbl_139;
    
    /**
     * The device being edited. It stays null until setData receives a non-null argument, and
     * storeData then writes nothing and returns null. The cb_6 listener dereferences it, so
     * setData has to run before the unit combo box is used. The same object is changed in place by
     * setData's clamping, by the unit switches' Fahrenheit flag and by storeData.
     */
    private TKO_Joy joy;

    private javax.swing.JComboBox<String> cb_130;
    private javax.swing.JComboBox<String> cb_131;
    private javax.swing.JLabel lbl_130;
    private javax.swing.JLabel lbl_131;

    private javax.swing.JLabel lbl_160;
    private javax.swing.JLabel lbl_161;
    private javax.swing.JLabel lbl_162;
    private javax.swing.JLabel lbl_162_Min;
    private javax.swing.JLabel lbl_163;
    private javax.swing.JLabel lbl_163_K;
    private javax.swing.JLabel lbl_164;
    private javax.swing.JLabel lbl_164_Min;
    private javax.swing.JLabel lbl_165;

    private javax.swing.JSpinner sp_161;
    private javax.swing.JSpinner sp_162;
    private javax.swing.JSpinner sp_163;
    private javax.swing.JSpinner sp_164;
    private javax.swing.JSpinner sp_165;

    private javax.swing.JComboBox<String> cb_166;

       
    /**
     * The set-point limit controls read and write through getMin_sp_cooling, setMin_sp_cooling,
     * getMax_sp_heating and setMax_sp_heating rather than through an address number. Their
     * spinners always get whole-number models with step 1, unlike the other temperature spinners,
     * which use step 0.1.
     */
    private JLabel lbl_minSPCool;
    private JLabel lbl_maxSPHeat;
    private JSpinner sp_minSPCool;
    private JSpinner sp_maxSPHeat;
    

    /**
     * Kept as fields because setData shows, hides and moves both panels by equipment type after
     * construction. panel_heatpump normally sits at y 3089 below panel_aux, and it moves up to
     * panel_aux's slot at y 2958 when panel_aux is hidden.
     */
    private JPanel panel_aux = new JPanel();
    private JPanel panel_heatpump = new JPanel();



    /**
     * Only builds the widgets: no device data is loaded and every sp_ field keeps the default
     * JSpinner model, an unbounded Integer model starting at 0, until setData replaces it. The
     * combo boxes already hold their final item lists, because the index mappings in setData and
     * storeData depend on each list's length and order.
     */
    public JoyConfigPanel() {
        // With no layout manager, each child appears only where setBounds puts it, and a
        // surrounding scroll pane learns the panel's size only from setPreferredSize. The height
        // of 3247 covers the lowest block, panel_heatpump, which ends at 3089 + 120 = 3209.
        setLayout(null);
        setPreferredSize(new Dimension(385, 3247));

        // The key panel is a local variable; only its captions and combo boxes are kept as fields,
        // because setData and storeData need to reach them later.
        JPanel panel_keys = new JPanel();
        panel_keys.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.keys"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_keys.setBounds(10, 10, 365, 185);
        add(panel_keys);
        panel_keys.setLayout(null);

        lbl_115 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_115"));
        lbl_115.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_115.setBounds(10, 25, 160, 14);
        panel_keys.add(lbl_115);

        // Nine items, indices 0 to 8. setData maps stored values 0 to 4 to the same index, 22, 23
        // and 24 to indices 6, 7 and 8, and any other value to index 5. storeData writes index 5
        // back as 255. The list must keep nine entries, or setSelectedIndex(8) throws
        // IllegalArgumentException.
        cb_115 = new JComboBox<>();
        cb_115.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 9; counter++)
            cb_115.addItem(language.getProperty("TKO_JoyPane.Config.cb_115.".concat(String.valueOf(counter))));
        cb_115.setRenderer(new LargeComboBoxRenderer(155));
        cb_115.setBounds(180, 22, 175, 20);
        panel_keys.add(cb_115);

        lbl_116 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_116"));
        lbl_116.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_116.setBounds(10, 56, 160, 14);
        panel_keys.add(lbl_116);

        // Thirty-one items, indices 0 to 30, one per value that setData decodes: 0, then 17 to 30,
        // 40 to 45, 50 to 55 and 60 to 63, which gives 1 + 14 + 6 + 6 + 4 = 31. Adding or removing
        // an item shifts every later band and breaks both switch statements that map this box.
        cb_116 = new JComboBox<>();
        cb_116.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 31; counter++)
            cb_116.addItem(language.getProperty("TKO_JoyPane.Config.cb_116.".concat(String.valueOf(counter))));
        cb_116.setRenderer(new LargeComboBoxRenderer(155));
        cb_116.setBounds(180, 53, 175, 20);
        panel_keys.add(cb_116);

        lbl_118 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_118"));
        lbl_118.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_118.setBounds(10, 87, 160, 14);
        panel_keys.add(lbl_118);

        // Uses the cb_116 item keys, so cb_116, cb_118, cb_121 and cb_123 show the same 31 choices
        // and go through the same band mapping in setData and storeData, each for its own address.
        cb_118 = new JComboBox<>();
        cb_118.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 31; index++)
            cb_118.addItem(language.getProperty("TKO_JoyPane.Config.cb_116.".concat(String.valueOf(index))));
        cb_118.setRenderer(new LargeComboBoxRenderer(155));
        cb_118.setBounds(180, 84, 175, 20);
        panel_keys.add(cb_118);

        lbl_121 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_121"));
        lbl_121.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_121.setBounds(10, 118, 160, 14);
        panel_keys.add(lbl_121);

        // The same 31-entry list and band mapping as cb_116, applied to address 121.
        cb_121 = new JComboBox<>();
        cb_121.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 31; index++)
            cb_121.addItem(language.getProperty("TKO_JoyPane.Config.cb_116.".concat(String.valueOf(index))));
        cb_121.setRenderer(new LargeComboBoxRenderer(155));
        cb_121.setBounds(180, 115, 175, 20);
        panel_keys.add(cb_121);

        lbl_123 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_123"));
        lbl_123.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_123.setBounds(10, 149, 160, 14);
        panel_keys.add(lbl_123);

        // The same 31-entry list and band mapping as cb_116, applied to address 123.
        cb_123 = new JComboBox<>();
        cb_123.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 31; index++)
            cb_123.addItem(language.getProperty("TKO_JoyPane.Config.cb_116.".concat(String.valueOf(index))));
        cb_123.setRenderer(new LargeComboBoxRenderer(155));
        cb_123.setBounds(180, 146, 175, 20);
        panel_keys.add(cb_123);

        // Starts at y 206, just below panel_keys, which ends at 10 + 185 = 195.
        // panel_commonsettings follows at 206 + 275 + 11 = 492, and every later block is placed by
        // the same sum of the previous top, its height and a gap. Making one panel taller
        // therefore means moving every panel below it.
        panel_mainscreen = new JPanel();
        panel_mainscreen.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.mainscreen"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_mainscreen.setBounds(10, 206, 365, 275);
        add(panel_mainscreen);
        panel_mainscreen.setLayout(null);

        lbl_10 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_10"));
        lbl_10.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_10.setBounds(10, 25, 160, 14);
        panel_mainscreen.add(lbl_10);

        // Seven items. setData uses the stored address value directly as the index, so a stored
        // value outside 0 to 6 makes setSelectedIndex throw IllegalArgumentException; storeData
        // writes the index back unchanged.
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

        // cb_11 to cb_15 share the six cb_11 keys and map one to one in both directions, so each
        // of addresses 11 to 15 must hold a value from 0 to 5.
        cb_11 = new JComboBox<>();
        cb_11.setFont(new Font("Tahoma", Font.PLAIN, 9));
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

        // Five items; address 114 must hold 0 to 4, since setData selects it directly as the
        // index.
        cb_114 = new JComboBox<>();
        cb_114.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 5; index++)
            cb_114.addItem(language.getProperty("TKO_JoyPane.Config.cb_114.".concat(String.valueOf(index))));
        cb_114.setRenderer(new LargeComboBoxRenderer(155));
        cb_114.setBounds(180, 208, 175, 20);
        panel_mainscreen.add(cb_114);

        lbl_156 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_156"));
        lbl_156.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_156.setBounds(10, 242, 160, 14);
        panel_mainscreen.add(lbl_156);

        // Two items; address 156 is loaded and saved as the plain index, 0 or 1.
        cb_156 = new JComboBox<>();
        cb_156.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++)
            cb_156.addItem(language.getProperty("TKO_JoyPane.Config.cb_156.".concat(String.valueOf(index))));
        cb_156.setRenderer(new LargeComboBoxRenderer(155));
        cb_156.setBounds(180, 239, 175, 20);
        panel_mainscreen.add(cb_156);

        // Uses the look-and-feel's default titled border through UIManager, while the other panels
        // pass null to get the same default.
        panel_commonsettings = new JPanel();
        panel_commonsettings.setLayout(null);
        panel_commonsettings.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_JoyPane.Config.Panel.commonsettings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_commonsettings.setBounds(10, 492, 365, 215);
        add(panel_commonsettings);

        lbl_124 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_124"));
        lbl_124.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_124.setBounds(10, 25, 160, 14);
        panel_commonsettings.add(lbl_124);

        // Two items for address 124, used as the index in both directions.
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

        // Two items for address 3, used as the index in both directions.
        cb_3 = new JComboBox<>();
        cb_3.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++)
            cb_3.addItem(language.getProperty("TKO_JoyPane.Config.cb_3.".concat(String.valueOf(index))));
        cb_3.setRenderer(new LargeComboBoxRenderer(155));
        cb_3.setBounds(180, 53, 175, 20);
        panel_commonsettings.add(cb_3);

        lbl_16 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_16"));
        lbl_16.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_16.setBounds(10, 87, 170, 14);
        panel_commonsettings.add(lbl_16);

        // Keeps the default Integer model until setData installs an Integer model 0..100 step 1
        // from address 16. That is why storeData casts its value to Integer. The "%" caption
        // beside it is a fixed label.
        sp_16 = new JSpinner();
        sp_16.setBounds(180, 84, 140, 20);
        panel_commonsettings.add(sp_16);

        JLabel lbl_percentDisplay = new JLabel("%");
        lbl_percentDisplay.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_percentDisplay.setBounds(323, 87, 32, 14);
        panel_commonsettings.add(lbl_percentDisplay);

        lbl_17 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_17"));
        lbl_17.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_17.setBounds(10, 118, 160, 14);
        panel_commonsettings.add(lbl_17);

        // Same treatment as sp_16 for address 17: an Integer model 0..100 in setData and an
        // Integer cast in storeData.
        sp_17 = new JSpinner();
        sp_17.setBounds(180, 115, 140, 20);
        panel_commonsettings.add(sp_17);

        JLabel lbl_percentDisplay_1 = new JLabel("%");
        lbl_percentDisplay_1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_percentDisplay_1.setBounds(323, 118, 32, 14);
        panel_commonsettings.add(lbl_percentDisplay_1);

        // Caption for cb_130, placed at the next 31-pixel row step (149 = 118 + 31), the spacing
        // every form row in this panel follows.
        lbl_130 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_130"));
        lbl_130.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_130.setBounds(10, 149, 160, 14);
        panel_commonsettings.add(lbl_130);

        // Three items; address 130 is loaded and saved as the index. Setting the bounds before
        // adding the items makes no difference under a null layout.
        cb_130 = new JComboBox<>();
        cb_130.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_130.setBounds(180, 146, 175, 20);
        for (int index = 0; index < 3; index++)
            cb_130.addItem(language.getProperty("TKO_JoyPane.Config.cb_130.".concat(String.valueOf(index))));
        cb_130.setRenderer(new LargeComboBoxRenderer(155));
        panel_commonsettings.add(cb_130);

        lbl_131 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_131"));
        lbl_131.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_131.setBounds(10, 180, 160, 14);
        panel_commonsettings.add(lbl_131);

        // Two items for address 131, mapped one to one.
        cb_131 = new JComboBox<>();
        cb_131.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_131.setBounds(180, 177, 175, 20);
        for (int index = 0; index < 2; index++)
            cb_131.addItem(language.getProperty("TKO_JoyPane.Config.cb_131.".concat(String.valueOf(index))));
        cb_131.setRenderer(new LargeComboBoxRenderer(155));
        panel_commonsettings.add(cb_131);

        // The time and date panel starts at 492 + 215 + 11 = 718.
        panel_timedate = new JPanel();
        panel_timedate.setLayout(null);
        panel_timedate.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_JoyPane.Config.Panel.timedate"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_timedate.setBounds(10, 718, 365, 120);
        add(panel_timedate);

        lbl_7 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_7"));
        lbl_7.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_7.setBounds(10, 25, 160, 14);
        panel_timedate.add(lbl_7);

        // Three items. setData maps address values 0, 64 and 255 to indices 0, 1 and 2 and leaves
        // the current selection alone for any other value; storeData writes the same three values
        // back.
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

        // Same pattern as cb_7 but with the values 0, 1 and 255.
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

        // Two items for address 97, used directly as the index.
        cb_97 = new JComboBox<>();
        cb_97.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++)
            cb_97.addItem(language.getProperty("TKO_JoyPane.Config.cb_97.".concat(String.valueOf(index))));
        cb_97.setRenderer(new LargeComboBoxRenderer(155));
        cb_97.setBounds(180, 84, 175, 20);
        panel_timedate.add(cb_97);

        // Holds three time-channel tabs of 365 by 300. Each tab holds seven weekday check boxes
        // and a nested tab pane with four period tabs. The tab panes are locals; only the widgets
        // inside them are fields.
        JTabbedPane tabbedPane_TC = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane_TC.setBounds(10, 849, 365, 300);
        add(tabbedPane_TC);

        JPanel panel_TimeChannel1 = new JPanel();
        tabbedPane_TC.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Titel.1"), null, panel_TimeChannel1, null);
        panel_TimeChannel1.setLayout(null);

        // The day boxes stand 50 pixels apart from x 6 to x 306. Their order, Monday first,
        // matches the bit positions that setData tests and storeData sets.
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

        // A local caption whose key, lbl_34_55_75, is shared by all three channels; it takes no
        // part in loading or saving.
        JLabel lbl_34 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_34_55_75"));
        lbl_34.setFont(new Font("Tahoma", Font.ITALIC, 11));
        lbl_34.setBounds(6, 11, 197, 14);
        panel_TimeChannel1.add(lbl_34);

        // The nested period tabs start at y 62, below the day boxes at y 32 with height 23.
        JTabbedPane tabbedPane_P1 = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane_P1.setBounds(6, 62, 346, 200);
        panel_TimeChannel1.add(tabbedPane_P1);

        JPanel panel_Period1_1 = new JPanel();
        tabbedPane_P1.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.1"), null, panel_Period1_1, null);
        panel_Period1_1.setLayout(null);

        // The caption key lbl_35_ is reused for the hour row of every period in all three
        // channels.
        lbl_35 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        lbl_35.setBounds(10, 18, 79, 14);
        panel_Period1_1.add(lbl_35);

        // Hour of period 1. setData installs an Integer model 0..23 step 1 from address 35.
        sp_35 = new JSpinner();
        sp_35.setBounds(159, 15, 140, 20);
        panel_Period1_1.add(sp_35);

        JLabel lbl_hourDisplay = new JLabel(language.getProperty("TKO_JoyPane.Config.h"));
        lbl_hourDisplay.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_hourDisplay.setBounds(300, 18, 32, 14);
        panel_Period1_1.add(lbl_hourDisplay);

        lbl_36 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_36_"));
        lbl_36.setBounds(10, 49, 79, 14);
        panel_Period1_1.add(lbl_36);

        // Minute of period 1. setData installs an Integer model 0..59 step 1 from address 36.
        sp_36 = new JSpinner();
        sp_36.setBounds(159, 46, 140, 20);
        panel_Period1_1.add(sp_36);

        JLabel lbl_minuteDisplay = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay.setBounds(300, 49, 32, 14);
        panel_Period1_1.add(lbl_minuteDisplay);

        lbl_37 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_37_"));
        lbl_37.setBounds(10, 80, 79, 14);
        panel_Period1_1.add(lbl_37);

        // Temperature of period 1. setData gives it a Double model clamped to 0..50 in Celsius or
        // 32..122 in Fahrenheit, and the unit switches rebuild that model. The lbl_c1 and lbl_f1
        // captions beside it show the unit.
        sp_37 = new JSpinner();
        sp_37.setBounds(159, 77, 140, 20);
        panel_Period1_1.add(sp_37);

        lbl_c1 = new JLabel("°C");
        lbl_c1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_c1.setBounds(300, 80, 32, 14);
        panel_Period1_1.add(lbl_c1);

        // Placed over lbl_c1 with the same bounds and hidden, so the Celsius caption shows until
        // setData or switchToFahrenheit swaps the two.
        lbl_f1 = new JLabel("°F");
        lbl_f1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_f1.setBounds(300, 80, 32, 14);
        panel_Period1_1.add(lbl_f1);
        lbl_f1.setVisible(false);

        lbl_38 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_38_"));
        lbl_38.setBounds(10, 111, 79, 14);
        panel_Period1_1.add(lbl_38);

        // Five items from the cb_38_5D0 keys. setData disables it through setAll, enables it
        // again, empties and refills it with the same five keys, and only then selects index =
        // address 38. storeData writes the index back.
        cb_38 = new JComboBox<>();
        cb_38.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int counter = 0; counter < 5; counter++)
            cb_38.addItem(language.getProperty("TKO_JoyPane.Config.cb_38_5D0.".concat(String.valueOf(counter))));
        cb_38.setRenderer(new LargeComboBoxRenderer(155));
        cb_38.setBounds(159, 108, 173, 20);
        panel_Period1_1.add(cb_38);

        lbl_39 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_39_"));
        lbl_39.setBounds(10, 142, 79, 14);
        panel_Period1_1.add(lbl_39);

        // Two items; address 39 is loaded and saved as the index.
        cb_39 = new JComboBox<>();
        cb_39.setFont(new Font("Tahoma", Font.PLAIN, 9));
        for (int index = 0; index < 2; index++) {
            cb_39.addItem(language.getProperty("TKO_JoyPane.Config.cb_39_.".concat(String.valueOf(index))));
        }
        cb_39.setRenderer(new LargeComboBoxRenderer(155));
        cb_39.setBounds(159, 139, 173, 20);
        panel_Period1_1.add(cb_39);

        // Periods 2 to 4 repeat period 1's layout. Only the fields change, and their addresses
        // step by five: 40 to 44, 45 to 49 and 50 to 54.
        JPanel panel_Period1_2 = new JPanel();
        tabbedPane_P1.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.2"), null, panel_Period1_2, null);
        panel_Period1_2.setLayout(null);

        // The caption keys lbl_35_ to lbl_39_ are reused, so every period shows the same five row
        // captions.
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

        // Time channel 2 mirrors channel 1. Its weekday mask is at address 55 and its periods use
        // addresses 56 to 60, 61 to 65, 66 to 70 and 71 to 75.
        JPanel panel_TimeChannel2 = new JPanel();
        tabbedPane_TC.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Titel.2"), null, panel_TimeChannel2, null);
        panel_TimeChannel2.setLayout(null);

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

        JLabel lbl_55 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_34_55_75"));
        lbl_55.setFont(new Font("Tahoma", Font.ITALIC, 11));
        lbl_55.setBounds(6, 11, 197, 14);
        panel_TimeChannel2.add(lbl_55);

        // The same nested period tab pane as in channel 1, with identical bounds inside the
        // channel tab.
        JTabbedPane tabbedPane_P2 = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane_P2.setBounds(6, 62, 346, 200);
        panel_TimeChannel2.add(tabbedPane_P2);

        JPanel panel_Period2_1 = new JPanel();
        tabbedPane_P2.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.1"), null, panel_Period2_1, null);
        panel_Period2_1.setLayout(null);

        lbl_56 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        lbl_56.setBounds(10, 18, 79, 14);
        panel_Period2_1.add(lbl_56);

        // Hour of channel 2, period 1. setData gives it an Integer model 0..23 from address 56.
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

        // Time channel 3 follows the same pattern. Its weekday mask is at address 76 and its
        // periods use addresses 77 to 81, 82 to 86, 87 to 91 and 92 to 96.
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

        JLabel lbl_76 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_34_55_75"));
        lbl_76.setFont(new Font("Tahoma", Font.ITALIC, 11));
        lbl_76.setBounds(6, 11, 197, 14);
        panel_TimeChannel3.add(lbl_76);

        // The third nested tab pane; its four period panels are built exactly like those of the
        // first two channels.
        JTabbedPane tabbedPane_P3 = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane_P3.setBounds(6, 62, 346, 200);
        panel_TimeChannel3.add(tabbedPane_P3);

        JPanel panel_Period3_1 = new JPanel();
        tabbedPane_P3.addTab(language.getProperty("TKO_JoyPane.Config.TimeChannel.Period.1"), null, panel_Period3_1, null);
        panel_Period3_1.setLayout(null);

        lbl_77 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_35_"));
        lbl_77.setBounds(10, 18, 79, 14);
        panel_Period3_1.add(lbl_77);

        // Hour of channel 3, period 1. setData gives it an Integer model 0..23 from address 77,
        // and storeData reads it back as Integer.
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

        // The temperature panel sits at y 1158, below the time-channel tabs, which end at 849 +
        // 300 = 1149.
        JPanel panel_temperature = new JPanel();
        panel_temperature.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.temperature"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_temperature.setBounds(10, 1158, 365, 120);
        add(panel_temperature);
        panel_temperature.setLayout(null);

        lbl_4 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_4"));
        lbl_4.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_4.setBounds(10, 25, 160, 14);
        panel_temperature.add(lbl_4);

        // setData installs a Double model -15..15 step 0.1 from address 4 without clamping first,
        // so a stored value outside that range makes the SpinnerNumberModel constructor throw
        // IllegalArgumentException. The unit switches leave sp_4 and sp_5 unconverted, even though
        // their captions lbl_c13 and lbl_c14 are swapped with the unit.
        sp_4 = new JSpinner();
        sp_4.setBounds(180, 22, 140, 20);
        panel_temperature.add(sp_4);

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

        // Same model and behaviour as sp_4, for address 5.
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

        // Two items. setData selects index = address 6 − 1 and storeData writes index + 1, so a
        // stored 1 shows index 0 and a stored 2 shows index 1. A stored 0 would give index −1,
        // which JComboBox accepts as "no selection".
        cb_6 = new JComboBox<>();
        cb_6.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_6.setBounds(180, 84, 175, 20);
        for (int index = 0; index < 2; index++)
            cb_6.addItem(language.getProperty("TKO_JoyPane.Config.cb_6.".concat(String.valueOf(index))));
        cb_6.setRenderer(new LargeComboBoxRenderer(155));
        // Switches the displayed temperature unit when the selection differs from the current one
        cb_6.addActionListener(new ActionListener() {
            // The anonymous listener reaches the outer panel through JoyConfigPanel.this, because
            // both conversion methods are static and take the panel as an argument.
            @Override
            public final void actionPerformed(ActionEvent evt) {
                // Index 0 leads to the Celsius conversion and index 1 to the Fahrenheit one. The
                // isFahrenheit check keeps a repeated selection from converting an already
                // converted value a second time: choosing index 1 while joy is already in
                // Fahrenheit does nothing. joy must be set by then.
                if (cb_6.getSelectedIndex() == 0) {
                    if (joy.isFahrenheit()) {
                        System.out.println("TO C");
                        // Converts only the spinners and the flag in joy. joy's stored temperature
                        // addresses keep their old numbers until storeData copies the converted
                        // spinner values back.
                        setCelsius(JoyConfigPanel.this);
                    }
                } else if (cb_6.getSelectedIndex() == 1) {
                    if (!joy.isFahrenheit()) {
                        System.out.println("TO F");
                        switchToFahrenheit(JoyConfigPanel.this);
                    }
                }
            }
        });
        panel_temperature.add(cb_6);

        // The set-point panel sits at y 1289 = 1158 + 120 + 11 and is 367 pixels tall, enough for
        // eleven rows at the 31-pixel spacing.
        panel_setpoint = new JPanel();
        panel_setpoint.setLayout(null);
        panel_setpoint.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.setpoint"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_setpoint.setBounds(10, 1289, 365, 367);
        add(panel_setpoint);

        lbl_20 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_20"));
        lbl_20.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_20.setBounds(10, 25, 160, 14);
        panel_setpoint.add(lbl_20);

        // Clamped like the period temperatures in setData, to 0..50 in Celsius or 32..122 in
        // Fahrenheit, with the clamped value also written back into joy.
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

        // setData installs a Double model 0..10 from address 21, and sp_22 gets the same. sp_23 to
        // sp_25 use 0..15. None of these five spinners is converted when the unit changes,
        // although their captions swap.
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

        // Double model 0..15 from address 23, loaded without clamping.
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

        // setData gives this one a narrower range than the other temperatures: address 26 is
        // clamped to 0..15 in Celsius and 32..59 in Fahrenheit. setCelsius rebuilds it with 0..50,
        // and switchToFahrenheit with 32..59.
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

        // setData clamps address 27 to 0..50 or 32..122. switchToFahrenheit uses 32..59 for this
        // spinner, so a converted value above 59 is cut to 59.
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

        // Three items for address 135, loaded and saved as the plain index.
        cb_135 = new JComboBox<>();
        cb_135.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_135.setBounds(180, 270, 175, 20);
        for (int index = 0; index < 3; index++)
            cb_135.addItem(language.getProperty("TKO_JoyPane.Config.cb_135.".concat(String.valueOf(index))));
        cb_135.setRenderer(new LargeComboBoxRenderer(155));
        panel_setpoint.add(cb_135);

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

        // Gets an Integer model in setData: the stored limit is clamped to 13..32 in Celsius or
        // 55..90 in Fahrenheit, step 1, and storeData reads it back with an Integer cast.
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

        // Same treatment as sp_minSPCool, reading and writing through getMax_sp_heating and
        // setMax_sp_heating.
        sp_maxSPHeat = new JSpinner();
        sp_maxSPHeat.setBounds(180, 335, 140, 20);
        panel_setpoint.add(sp_maxSPHeat);

        // The controller panel starts at 1289 + 367 + 11 = 1667 and is 555 pixels tall for its
        // eighteen rows.
        panel_controller = new JPanel();
        panel_controller.setBounds(10, 1667, 365, 555);
        add(panel_controller);
        panel_controller.setLayout(null);
        panel_controller.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.controller"), TitledBorder.LEADING, TitledBorder.TOP, null, null));

        lbl_28 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_28"));
        lbl_28.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_28.setBounds(10, 25, 160, 14);
        panel_controller.add(lbl_28);

        // Double model 0..15 from address 28, not clamped and not converted by the unit switches.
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

        // Six items. Stored values 0 to 3 select the same index, 17 selects index 4 and 18 selects
        // index 5; any other value keeps the previous selection. storeData writes 17 and 18 back
        // for indices 4 and 5.
        cb_29 = new JComboBox<>();
        cb_29.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_29.setBounds(180, 53, 175, 20);
        for (int index = 0; index < 6; index++)
            cb_29.addItem(language.getProperty("TKO_JoyPane.Config.cb_29.".concat(String.valueOf(index))));
        cb_29.setRenderer(new LargeComboBoxRenderer(155));
        panel_controller.add(cb_29);

        lbl_33 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_33"));
        lbl_33.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_33.setBounds(10, 87, 160, 14);
        panel_controller.add(lbl_33);

        // Two items for address 33, mapped one to one.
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

        // Reuses the two cb_33 keys, for address 106.
        cb_106 = new JComboBox<>();
        cb_106.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_106.setBounds(180, 115, 175, 20);
        for (int index = 0; index < 2; index++)
            cb_106.addItem(language.getProperty("TKO_JoyPane.Config.cb_33.".concat(String.valueOf(index))));
        cb_106.setRenderer(new LargeComboBoxRenderer(155));
        panel_controller.add(cb_106);

        lbl_107 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_107"));
        lbl_107.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_107.setBounds(10, 149, 160, 14);
        panel_controller.add(lbl_107);

        // Gets an Integer model 5..60 in setData. A stored value below 5, such as 0, makes the
        // model constructor throw IllegalArgumentException.
        sp_107 = new JSpinner();
        sp_107.setBounds(180, 146, 140, 20);
        panel_controller.add(sp_107);

        JLabel lbl_minuteDisplay_12 = new JLabel(language.getProperty("TKO_JoyPane.Config.min"));
        lbl_minuteDisplay_12.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_minuteDisplay_12.setBounds(323, 149, 32, 14);
        panel_controller.add(lbl_minuteDisplay_12);

        lbl_108 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_108"));
        lbl_108.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_108.setBounds(10, 180, 160, 14);
        panel_controller.add(lbl_108);

        // Two items for address 108; cb_109 reuses the same keys for address 109.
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
        for (int index = 0; index < 2; index++)
            cb_109.addItem(language.getProperty("TKO_JoyPane.Config.cb_108.".concat(String.valueOf(index))));
        cb_109.setRenderer(new LargeComboBoxRenderer(155));
        panel_controller.add(cb_109);

        lbl_102 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_102"));
        lbl_102.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_102.setBounds(10, 242, 160, 14);
        panel_controller.add(lbl_102);

        // Double model 0..10 from address 102, shown with the temperature unit captions lbl_c24
        // and lbl_f24 but not converted when the unit changes.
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

        // Integer model 0..1000 from address 103.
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

        // Integer model 0..100 from address 104; sp_105, sp_127 and sp_128 use the same range.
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

        // Double model 0..10 from address 125, with swapped unit captions but no conversion.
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

        // Integer model 0..1000 from address 126.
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

        // Integer model 0..60 from address 146. setAll disables it and setData enables it again
        // later in the same load.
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

        // Integer model 180..600 from address 147. A stored value below 180 makes the model
        // constructor throw IllegalArgumentException.
        sp_147 = new JSpinner();
        sp_147.setBounds(180, 518, 140, 20);
        panel_controller.add(sp_147);

        JLabel lbl_secondDisplay = new JLabel(language.getProperty("TKO_JoyPane.Config.sec"));
        lbl_secondDisplay.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_secondDisplay.setBounds(323, 521, 32, 14);
        panel_controller.add(lbl_secondDisplay);

        // The outputs panel starts at 1667 + 555 + 10 = 2232.
        JPanel panel_outputs = new JPanel();
        panel_outputs.setLayout(null);
        panel_outputs.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.outputs"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_outputs.setBounds(10, 2232, 365, 153);
        add(panel_outputs);

        lbl_99 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_99"));
        lbl_99.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_99.setBounds(10, 25, 160, 14);
        panel_outputs.add(lbl_99);

        // Three items each for cb_99 and cb_100, and two each for cb_132 and cb_133, all mapped
        // one to one to their addresses.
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

        // The fan panel starts at 2392 and is 305 pixels tall.
        JPanel panel_fan = new JPanel();
        panel_fan.setLayout(null);
        panel_fan.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.fan"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_fan.setBounds(10, 2392, 365, 305);
        add(panel_fan);

        lbl_9 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_9"));
        lbl_9.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_9.setBounds(10, 25, 160, 14);
        panel_fan.add(lbl_9);

        // Three items. setData first selects address 9 − 1, then the equipment switch overrides it
        // with index 0, 1 or 2, and finally disables the box. For equipment types 0 to 10 the
        // value storeData writes back as index + 1 therefore comes from the equipment type, not
        // from the user.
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

        // Double model 0..15 from address 1030, shown with swapped unit captions but not
        // converted.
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

        // Double model 0..15 from address 31. The equipment switch enables it for types 2, 3, 6,
        // 7, 9 and 10, disables it for 0, 1, 4, 5 and 8, and leaves it enabled for any other type.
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

        // Double model 0..15 from address 32. Of the listed equipment types only 10 leaves it
        // enabled; an unlisted type also keeps it enabled.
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

        // Three items for address 98, mapped one to one.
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

        // Address 113 is kept in tenths, so the 0..30 model with step 0.1 covers stored values 0
        // to 300.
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

        // Integer model 0..40 from address 129.
        sp_129 = new JSpinner();
        sp_129.setBounds(180, 208, 140, 20);
        panel_fan.add(sp_129);

        label_6 = new JLabel("%");
        label_6.setHorizontalAlignment(SwingConstants.CENTER);
        label_6.setBounds(323, 211, 32, 14);
        panel_fan.add(label_6);

        lbl_134 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_134"));
        lbl_134.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_134.setBounds(10, 242, 160, 14);
        panel_fan.add(lbl_134);

        // Four items for address 134, mapped one to one.
        cb_134 = new JComboBox<>();
        cb_134.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_134.setBounds(180, 239, 175, 20);
        for (int index = 0; index < 4; index++)
            cb_134.addItem(language.getProperty("TKO_JoyPane.Config.cb_134.".concat(String.valueOf(index))));
        cb_134.setRenderer(new LargeComboBoxRenderer(155));
        panel_fan.add(cb_134);

        lbl_157 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_157"));
        lbl_157.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_157.setBounds(10, 270, 160, 14);
        panel_fan.add(lbl_157);

        // Integer model 0..600 from address 157.
        sp_157 = new JSpinner();
        sp_157.setBounds(180, 267, 140, 20);
        panel_fan.add(sp_157);

        lblSec_2 = new JLabel(language.getProperty("TKO_JoyPane.Config.sec"));
        lblSec_2.setHorizontalAlignment(SwingConstants.CENTER);
        lblSec_2.setBounds(323, 270, 32, 14);
        panel_fan.add(lblSec_2);

        // The occupancy panel holds a single two-item combo box for address 136.
        JPanel panel_occupancy = new JPanel();
        panel_occupancy.setLayout(null);
        panel_occupancy.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.occupancy"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_occupancy.setBounds(10, 2725, 365, 60);
        add(panel_occupancy);

        lbl_136 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_136"));
        lbl_136.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_136.setBounds(10, 25, 160, 14);
        panel_occupancy.add(lbl_136);

        // Two items; address 136 is loaded and saved as the index.
        cb_136 = new JComboBox<>();
        cb_136.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_136.setBounds(180, 22, 175, 20);
        for (int i = 0; i < 2; i++)
            cb_136.addItem(language.getProperty("TKO_JoyPane.Config.cb_136.".concat(String.valueOf(i))));
        cb_136.setRenderer(new LargeComboBoxRenderer(155));
        panel_occupancy.add(cb_136);

        // The inputs panel starts at 2786, one pixel below occupancy, which ends at 2725 + 60 =
        // 2785.
        JPanel panel_inputs = new JPanel();
        panel_inputs.setBounds(10, 2786, 365, 90);
        add(panel_inputs);
        panel_inputs.setLayout(null);
        panel_inputs.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.inputs"), TitledBorder.LEADING, TitledBorder.TOP, null, null));

        lbl_18 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_18"));
        lbl_18.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_18.setBounds(10, 25, 160, 14);
        panel_inputs.add(lbl_18);

        // Twenty items, 8 + 6 + 6, one per value in the bands 0 to 7, 16 to 21 and 48 to 53 that
        // setData decodes and storeData re-encodes.
        cb_18 = new JComboBox<>();
        cb_18.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_18.setBounds(180, 22, 175, 20);
        for (int index = 0; index < 20; index++)
            cb_18.addItem(language.getProperty("TKO_JoyPane.Config.cb_18.".concat(String.valueOf(index))));
        cb_18.setRenderer(new LargeComboBoxRenderer(155));
        panel_inputs.add(cb_18);

        lbl_19 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_19"));
        lbl_19.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_19.setBounds(10, 56, 160, 14);
        panel_inputs.add(lbl_19);

        // Thirteen items, 1 + 6 + 6, for value 0 and the bands 16 to 21 and 48 to 53.
        cb_19 = new JComboBox<>();
        cb_19.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_19.setBounds(180, 53, 175, 20);
        for (int index = 0; index < 13; index++)
            cb_19.addItem(language.getProperty("TKO_JoyPane.Config.cb_19.".concat(String.valueOf(index))));
        cb_19.setRenderer(new LargeComboBoxRenderer(155));
        panel_inputs.add(cb_19);

        // Sits at 2887, below the inputs panel ending at 2786 + 90 = 2876.
        JPanel panel_enocean = new JPanel();
        panel_enocean.setLayout(null);
        panel_enocean.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.enocean"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_enocean.setBounds(10, 2887, 365, 60);
        add(panel_enocean);

        // Double model -10..10 step 0.1 from address 139, loaded without clamping.
        sp_139 = new JSpinner();
        sp_139.setBounds(180, 22, 140, 20);
        panel_enocean.add(sp_139);

        label_7 = new JLabel("K");
        label_7.setHorizontalAlignment(SwingConstants.CENTER);
        label_7.setBounds(323, 25, 32, 14);
        panel_enocean.add(label_7);

        lbl_139 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_139"));
        lbl_139.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_139.setBounds(10, 25, 160, 14);
        panel_enocean.add(lbl_139);

        // Configures the field created at declaration. setData hides it for even equipment types 0
        // to 6 and for 8 to 10, and shows it for 1, 3, 5 and 7.
        panel_aux.setLayout(null);
        panel_aux.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.aux"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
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

        // Holds a temperature like sp_37: setData clamps address 161 to 0..50 or 32..122, and both
        // unit switches rebuild its model.
        sp_161 = new JSpinner();
        sp_161.setBounds(180, 22, 140, 20);
        panel_aux.add(sp_161);

        // Double model 0..10 from address 162. The unit switches leave it unconverted, although
        // the lbl_c31 and lbl_f31 captions beside it swap.
        sp_162 = new JSpinner();
        sp_162.setBounds(180, 53, 140, 20);
        panel_aux.add(sp_162);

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

        // Integer model 0..59 from address 163, shown next to lbl_162 and the Min caption.
        sp_163 = new JSpinner();
        sp_163.setBounds(180, 84, 140, 20);
        panel_aux.add(sp_163);

        lbl_162_Min = new JLabel("Min");
        lbl_162_Min.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_162_Min.setBounds(323, 87, 32, 14);
        panel_aux.add(lbl_162_Min);

        // Starts at y 3089, below panel_aux. setData moves it up to 2958 for even equipment types
        // 0 to 6 and hides it for types 8 to 10.
        panel_heatpump.setLayout(null);
        panel_heatpump.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.Config.Panel.heatpump"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_heatpump.setBounds(10, 3089, 365, 120);
        add(panel_heatpump);

        lbl_163 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_163"));
        lbl_163.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_163.setBounds(10, 25, 160, 14);
        panel_heatpump.add(lbl_163);

        sp_164 = new JSpinner();
        sp_164.setBounds(180, 22, 140, 20);
        panel_heatpump.add(sp_164);

        lbl_163_K = new JLabel("°K");
        lbl_163_K.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_163_K.setBounds(323, 25, 32, 14);
        panel_heatpump.add(lbl_163_K);

        lbl_164 = new JLabel(language.getProperty("TKO_JoyPane.Config.lbl_164"));
        lbl_164.setFont(new Font("Tahoma", Font.PLAIN, 9));
        lbl_164.setBounds(10, 56, 160, 14);
        panel_heatpump.add(lbl_164);

        // Integer model 0..60 from address 165, enabled again by setData after setAll.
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

        // Two items taken from the cb_165 keys. setData selects index 1 for equipment types 0 to 3
        // and index 0 for 4 to 7, and disables it in those cases.
        cb_166 = new JComboBox<>();
        cb_166.setFont(new Font("Tahoma", Font.PLAIN, 9));
        cb_166.setBounds(180, 84, 175, 20);
        cb_166.addItem(language.getProperty("TKO_JoyPane.Config.cb_165.0"));
        cb_166.addItem(language.getProperty("TKO_JoyPane.Config.cb_165.1"));
        cb_166.setRenderer(new LargeComboBoxRenderer(155));
        panel_heatpump.add(cb_166);
    }


	/**
	 * Loads argJoy into the widgets; a null argument leaves both the panel and joy unchanged. The
	 * order matters: setAll disables a set of controls, values are loaded while temperatures are
	 * clamped inside joy itself, a block of controls is enabled again, and the equipment switch at
	 * the end decides visibility, enablement and the cb_9 and cb_166 selections. A stored value
	 * outside a combo's index range or a spinner's bounds throws IllegalArgumentException.
	 */
	public final void setData(final TKO_Joy argJoy) {
		if (argJoy != null) {
			// Assigned first, because the cb_6 listener that runs during the cb_6 selection
			// further down reads joy.
			joy = argJoy;

			// Controls disabled here and not turned back on later stay disabled. sp_161 to sp_164
			// are enabled again only in particular equipment cases.
			setAll(false);

			//set C or F values
			if (joy.isFahrenheit()) {
				// Both branches set all 32 caption pairs, so the captions match joy's unit
				// whatever a previous load left behind.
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
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				// Values 0 to 4 pass straight through. A stored 23 selects index 7, while an
				// unlisted value such as 10 lands on index 5, which storeData later saves as 255.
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

			// Each band subtracts a fixed offset so the bands sit back to back in the list: 17–30
			// minus 16 gives 1–14, 40–45 minus 25 gives 15–20, 50–55 minus 29 gives 21–26, and
			// 60–63 minus 33 gives 27–30. A stored 42 selects index 17, which storeData turns back
			// into 42. A value in no band, such as 16, shows index 0 and is saved as 0.
			switch((int) joy.getAdressValue(116)) {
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
			default:
				cb_116.setSelectedIndex(0);
				break;
			}

			// The same band offsets as for address 116; only the address and the combo box differ.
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

			// These ten combo boxes map value to index one to one, so each stored value must lie
			// inside its list's index range, for example 0 to 6 for cb_10 and 0 to 1 for cb_156.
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
			// Building these models with an int value makes them Integer models, which the
			// (Integer) casts in storeData rely on.
			sp_16.setModel(new SpinnerNumberModel((int) joy.getAdressValue(16), 0, 100, 1));
			sp_17.setModel(new SpinnerNumberModel((int) joy.getAdressValue(17), 0, 100, 1));
			cb_130.setSelectedIndex((int) joy.getAdressValue(130));
			cb_131.setSelectedIndex((int) joy.getAdressValue(131));

			// An unlisted value hits the empty default and keeps the current index: 0 right after
			// construction, or the previous device's selection after an earlier load.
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

			// Same handling as cb_7; an unlisted value leaves cb_8's selection unchanged.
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

			int tmpWeekDay2 = (int) joy.getAdressValue(55);

			int tmpWeekDay3 = (int) joy.getAdressValue(76);

			// Given the bit order stated above, a mask of 31 has bits 0 to 4 set, so Monday to
			// Friday are ticked and Saturday and Sunday are cleared.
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
			// Every hour spinner gets 0..23 and every minute spinner 0..59, all as Integer models.
			// A stored value outside those bounds makes the constructor throw.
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
			// sp_163, in the aux panel, is loaded here with the same 0..59 range as the minute
			// spinners.
			sp_163.setModel(new SpinnerNumberModel((int) joy.getAdressValue(163), 0, 59, 1));

			//Temp.
			if (joy.isFahrenheit())	{
				// An out-of-range value is first written back into joy, then the model is built
				// from the corrected value; without the clamp SpinnerNumberModel would throw for,
				// say, a stored 130. So a stored 20 in Fahrenheit becomes 32 in joy even if
				// storeData is never called.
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

				// Address 26 uses the narrower 32..59 range in this branch, where the other
				// temperatures use 32..122.
				if (joy.getAdressValue(26) < 32) {
					joy.setAdressValue(26, 32);
				} else if (joy.getAdressValue(26) > 59) {
					joy.setAdressValue(26, 59);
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

				// storeData and both unit switches read these two spinners with an Integer cast,
				// so the value returned by the getter must produce an integer model here.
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
				// The same clamp-then-build pattern, with 0..50 for most temperatures, 0..15 for
				// address 26 and 13..32 for the set-point limits. A stored 60 at address 37, for
				// instance, is rewritten as 50.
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
				} else if (joy.getAdressValue(26) > 15) {
					joy.setAdressValue(26, 15);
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

			// These values are loaded without clamping and are not converted by the unit switches,
			// so their spinners show the same numbers in both units. A stored value outside a
			// model's bounds throws IllegalArgumentException.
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

			// Integer model 0..60 from address 165; it is enabled again further down, after setAll
			// disabled it.
			sp_165.setModel(new SpinnerNumberModel((int) joy.getAdressValue(165), 0, 60, 1));

			// Two-item period combo boxes, with the index equal to the stored value.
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

			// Selecting here runs the cb_6 listener with joy already set. If address 6 and
			// joy.isFahrenheit() disagree, the listener converts the temperature spinners built
			// above. A stored 2 selects index 1.
			cb_6.setSelectedIndex((int) joy.getAdressValue(6) - 1);

			cb_135.setSelectedIndex((int) joy.getAdressValue(135));

			// Stored 17 selects index 4 and 18 selects index 5; other values outside 0 to 3 leave
			// the selection as it was.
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
			// Integer model 5..60; a stored value below 5 throws IllegalArgumentException.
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

			// The offsets 8 and 34 pack the bands 16–21 and 48–53 behind 0–7: a stored 20 selects
			// index 12 and a stored 50 selects index 16. Values in no band keep the current
			// selection.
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

			// A stored 18 selects index 3 and a stored 53 selects index 12; storeData adds 15 or
			// 41 back. Values in no band leave the selection unchanged.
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

			// Turns back on the controls setAll disabled, apart from sp_161 to sp_165. sp_165
			// follows below, and the other four depend on the equipment case. cb_9, cb_166, sp_31
			// and sp_32 may be disabled again by that switch.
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

			// Provisional: for equipment types 0 to 10 the switch at the end overwrites this
			// selection. A stored 2 selects index 1.
			cb_9.setSelectedIndex((int) joy.getAdressValue(9) - 1);

			// Double models 0..15, loaded without clamping; the equipment switch decides whether
			// they stay enabled.
			sp_31.setModel(new SpinnerNumberModel(joy.getAdressValue(31), 0, 15, 0.1));
			sp_32.setModel(new SpinnerNumberModel(joy.getAdressValue(32), 0, 15, 0.1));

			// The twelve period combo boxes are emptied and refilled with the same five keys the
			// constructor used, and only afterwards selected from their addresses. A selection
			// made before the refill would be lost, because removeAllItems clears it.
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

			// Must follow the refill above, since each combo box holds its five items again only
			// from this point.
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
			// Integer model 0..40 from address 129.
			sp_129.setModel(new SpinnerNumberModel((int) joy.getAdressValue(129), 0, 40, 1));
			cb_132.setSelectedIndex((int) joy.getAdressValue(132));
			cb_133.setSelectedIndex((int) joy.getAdressValue(133));
			cb_134.setSelectedIndex((int) joy.getAdressValue(134));
			// Double model -10..10 from address 139; a stored value outside that range throws.
			sp_139.setModel(new SpinnerNumberModel(joy.getAdressValue(139), -10, 10, 0.1));
			sp_146.setModel(new SpinnerNumberModel((int) joy.getAdressValue(146), 0, 60, 1));
			// Integer model 180..600; a stored value below 180, such as 0, throws.
			sp_147.setModel(new SpinnerNumberModel((int) joy.getAdressValue(147), 180, 600, 1));
			sp_157.setModel(new SpinnerNumberModel((int) joy.getAdressValue(157), 0, 600, 1));
			sp_1030.setModel(new SpinnerNumberModel(joy.getAdressValue(1030), 0, 15, 0.1));


			// sp_165 is the only aux or heat-pump spinner enabled for every equipment type.
			sp_165.setEnabled(true);

			// The equipment type decides which panels and controls apply
			switch(joy.getEquipment()) {
			// Even cases 0, 2, 4 and 6 hide panel_aux and move panel_heatpump up into its slot at
			// y 2958. Odd cases 1, 3, 5 and 7 show both, with panel_heatpump at 3089. Cases 0 to 3
			// fix cb_166 at index 1 and cases 4 to 7 at index 0, always disabled.
			case 0:
				panel_heatpump.setBounds(10, 2958, 365, 120);
				panel_heatpump.setVisible(true);
				panel_aux.setVisible(false);
				cb_166.setSelectedIndex(1);
				cb_166.setEnabled(false);
				// Cases 0, 1, 4 and 5 leave sp_31 off and select fan index 0. Cases 2, 3, 6 and 7
				// enable sp_31 and sp_164 and select index 1.
				sp_31.setEnabled(false);
				sp_32.setEnabled(false);
				sp_164.setEnabled(false);
				cb_9.setSelectedIndex(0);
				break;
			case 1:
				panel_heatpump.setBounds(10, 3089, 365, 120);
				panel_heatpump.setVisible(true);
				panel_aux.setVisible(true);
				// The odd cases enable sp_161 and sp_162 together with the now visible aux panel.
				// sp_163 ends enabled in cases 1, 3 and 7 and disabled in case 5, where the later
				// call wins.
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
			// Types 8 to 10 hide both extra panels. cb_9 becomes index 0, 1 or 2, and sp_31 and
			// sp_32 follow: type 8 enables neither, 9 only sp_31, and 10 both.
			case 8:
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
			// An unknown type changes nothing here, so the panels keep their previous visibility
			// and cb_9 keeps the selection taken from address 9.
			default: break;
			}
			// cb_9 is always read-only after loading; storeData still writes its index + 1 to
			// address 9.
			cb_9.setEnabled(false);
		}
	}

	
	/*
	 * Reads the settings from the panel's combo boxes, spinners and check boxes
	 * and writes them into the TKO_Joy device object.
	 */
	public final TKO_Joy storeData() {
		// Without a prior setData, joy is null: nothing is written and null is returned. Otherwise
		// the same joy object is updated in place and returned.
		if (joy != null) {
			// if values are changed via keyboard
			try {sp_16.commitEdit();} catch (Exception e) {}
			// commitEdit throws ParseException when the typed text does not parse. The empty catch
			// then keeps the spinner's previous model value, so the stored value is the last valid
			// one.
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

			// Every spinner read by a getValue call below is committed here first. A spinner left
			// out would lose text typed but not yet confirmed.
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

			// Index 5 is setData's catch-all and is saved as 255, while indices 6 to 8 become 22
			// to 24. An index of −1, meaning no selection, matches no case and leaves address 115
			// as it was.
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
			// Reverses the bands setData decodes: index 20, for example, is written as 20 + 25 =
			// 45, and index 27 as 27 + 33 = 60.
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

			// The same offsets as for address 116, applied to cb_118, cb_121 and cb_123 and their
			// addresses.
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

			// One-to-one combo boxes: the index is widened to double and stored as is.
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

			// The (Integer) casts match the int models setData installed. A spinner holding a
			// Double would throw ClassCastException here.
			joy.setAdressValue(16, ((Integer) sp_16.getValue()));
			joy.setAdressValue(17, ((Integer) sp_17.getValue()));

			
			joy.setAdressValue(130, (double) cb_130.getSelectedIndex());
			joy.setAdressValue(131, (double) cb_131.getSelectedIndex());
			// sp_161 and sp_162 are written even while panel_aux is hidden, so their addresses
			// always receive the values setData loaded or the user changed.
			joy.setAdressValue(161, ((Double) sp_161.getValue()));
			joy.setAdressValue(162, ((Double) sp_162.getValue()));
			joy.setAdressValue(163, ((Integer) sp_163.getValue()));
			joy.setAdressValue(165, ((Integer) sp_165.getValue()));
			
			// Inverse of the setData mapping: indices 0, 1 and 2 become 0, 64 and 255.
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
			// Index 0 or 1 is stored directly at address 97.
			joy.setAdressValue(97, (double) (cb_97.getSelectedIndex()));

			// weekday bit masks, bit 0 = Monday ... bit 6 = Sunday
			int tmpWeekDay1 = 0;
			int tmpWeekDay2 = 0;
			int tmpWeekDay3 = 0;
			// Each mask starts at 0, so Monday's line can use setBit(0, 0) without losing earlier
			// bits. With Monday and Wednesday ticked the mask has bits 0 and 2 set, which is 5.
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
			// The three masks land on addresses 34, 55 and 76, the same addresses setData tests.
			joy.setAdressValue(34, (double) tmpWeekDay1);
			joy.setAdressValue(55, (double) tmpWeekDay2);
			joy.setAdressValue(76, (double) tmpWeekDay3);

			// Hours and minutes come from Integer models, so they are whole numbers.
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

			// Temperatures are saved in the unit the spinners currently show. Because the unit
			// switches set joy's flag at the same moment they convert the spinners, values and
			// flag end up in the same unit.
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
			
			// The set-point limits go through their own setters as whole numbers.
			joy.setMin_sp_cooling(((Integer) sp_minSPCool.getValue()));
			joy.setMax_sp_heating(((Integer) sp_maxSPHeat.getValue()));
			
			// Offsets are written without conversion, matching how setData loaded them.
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

			// Two-item period combo boxes: the index goes straight back to its address.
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
			
			// Inverse of setData's "address 6 − 1": index 0 is saved as 1 and index 1 as 2.
			joy.setAdressValue(6, cb_6.getSelectedIndex() + 1.0);
			
			joy.setAdressValue(135, (double) cb_135.getSelectedIndex());
			
			// Indices 4 and 5 are re-encoded as 17 and 18; 0 to 3 pass through unchanged.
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

			// Indices 0–7 are written unchanged, 8–13 become 16–21 and 14–19 become 48–53, as
			// loading reads them. Index 16, for example, writes 16 + 34 = 50.
			switch (cb_18.getSelectedIndex()) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					joy.setAdressValue(18, (double) cb_18.getSelectedIndex());
					break;
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
					joy.setAdressValue(18, cb_18.getSelectedIndex() + 8.0);
					break;
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
					joy.setAdressValue(18, cb_18.getSelectedIndex() + 34.0);
					break;
			}
			// Index 0 stays 0, indices 1 to 6 gain 15 (index 3 becomes 18), and indices 7 to 12
			// gain 41 (index 12 becomes 53).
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
			
			// Because cb_9 was set by equipment type and disabled in setData, this writes 1, 2 or
			// 3 according to that type, for types 0 to 10.
			joy.setAdressValue(9, cb_9.getSelectedIndex()+1);
			
			joy.setAdressValue(31, ((Double) sp_31.getValue()));
			joy.setAdressValue(32, ((Double) sp_32.getValue()));

			// These period combo boxes were refilled in setData, so their indices refer to the
			// same five keys as at construction.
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
			// The spinner value is scaled by 10 and rounded to the nearest tenth. So 2.5 writes 25,
			// 0.37 writes 4 and -0.37 writes -4.
			joy.setAdressValue(113, (int)Math.round(((Double)sp_113.getValue())*10));
			// Integer model 0..40, stored as a whole number.
			joy.setAdressValue(129, ((Integer) sp_129.getValue()));
			
			joy.setAdressValue(132, (double) cb_132.getSelectedIndex());
			joy.setAdressValue(133, (double) cb_133.getSelectedIndex());
			
			joy.setAdressValue(134, (double) cb_134.getSelectedIndex());
			// sp_139 and sp_1030 come from Double models; the other three come from Integer
			// models.
			joy.setAdressValue(139, ((Double) sp_139.getValue()));
			joy.setAdressValue(146, ((Integer) sp_146.getValue()));
			joy.setAdressValue(147, ((Integer) sp_147.getValue()));
			joy.setAdressValue(157, ((Integer) sp_157.getValue()));
			joy.setAdressValue(1030, ((Double) sp_1030.getValue()));
			
		}
		// The same instance that setData received, now carrying the edited values.
		return joy;
	}


	// The flag is not evaluated: every listed control is always disabled.
	private void setAll(boolean b) {

		// Called at the start of setData so that loading begins from a known state. setData then
		// enables most of these controls again, and the equipment switch decides the rest.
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

		sp_161.setEnabled(false);

		sp_162.setEnabled(false);

		sp_163.setEnabled(false);

		sp_164.setEnabled(false);

		sp_165.setEnabled(false);

		cb_166.setEnabled(false);
	}


	// Switches the panel to Celsius: converts the temperature spinners to 0..50,
	// clamps the setpoint limits to 13..32 and shows the Celsius unit labels.
	static void setCelsius(JoyConfigPanel panel) {
		// Only the flag in joy changes here. The address values keep their Fahrenheit numbers
		// until storeData copies the converted spinner values back. panel.joy must be non-null.
		panel.joy.setFahrenheit(false);
		// Each spinner must hold a Double, or the cast throws ClassCastException. The converted
		// value is clamped into the 0..50 range of the new model.
		panel.sp_37.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_37.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		panel.sp_42.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_42.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		panel.sp_47.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_47.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		panel.sp_52.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_52.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		panel.sp_58.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_58.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		panel.sp_63.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_63.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		panel.sp_68.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_68.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		panel.sp_73.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_73.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		panel.sp_79.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_79.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		panel.sp_84.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_84.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		panel.sp_89.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_89.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		panel.sp_94.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_94.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		// sp_20, sp_26, sp_27 and sp_161 all get the same 0..50 range as the period temperatures
		// here, including sp_26, which setData loads with 0..15.
		panel.sp_20.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_20.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		panel.sp_26.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_26.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		panel.sp_27.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_27.getValue()).doubleValue()))), 0.0, 50.0, 0.1));
		panel.sp_161.setModel(new SpinnerNumberModel(Math.min(50.0, Math.max(0.0, Tools.toCelsius(((Double) panel.sp_161.getValue()).doubleValue()))), 0.0, 50.0, 0.1));

		// The set-point limits are whole numbers: each Integer value is converted with the int
		// overload and clamped to 13..32 before the model is built, because a value outside the
		// bounds would make the constructor throw.
		int minSPCool = Tools.toCelsius(((Integer) panel.sp_minSPCool.getValue()).intValue());
		if (minSPCool < 13) {
			minSPCool = 13;
		} else if (minSPCool > 32) {
			minSPCool = 32;
		}
		panel.sp_minSPCool.setModel(new SpinnerNumberModel(minSPCool, 13, 32, 1));

		int maxSPHeat = Tools.toCelsius(((Integer) panel.sp_maxSPHeat.getValue()).intValue());
		if (maxSPHeat < 13) {
			maxSPHeat = 13;
		} else if (maxSPHeat > 32) {
			maxSPHeat = 32;
		}
		panel.sp_maxSPHeat.setModel(new SpinnerNumberModel(maxSPHeat, 13, 32, 1));

		// Shows every Celsius caption and hides its Fahrenheit twin, the same 32 pairs that
		// setData sets.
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


  /**
   * Switches the panel to Fahrenheit: converts every temperature spinner, clamps the value to
   * the Fahrenheit range of that spinner and shows the Fahrenheit unit labels instead of the
   * Celsius ones.
   */
  static void switchToFahrenheit(JoyConfigPanel panel) {
    // Sets the flag before converting. Like setCelsius, this leaves joy's address values in the
    // old unit until storeData runs, and it requires panel.joy to be non-null.
    panel.joy.setFahrenheit(true);

    double value;

    // The clamp runs before the model is built, since the constructor throws for a value outside
    // its bounds. If the conversion returns 130.0 the spinner gets 122.0; a value already in range
    // keeps all its decimals, because 0.1 is only the step, not a rounding.
    value = Tools.toFahrenheit(((Double) panel.sp_37.getValue()).doubleValue());
    if (value < 32.0) {
      value = 32.0;
    } else if (value > 122.0) {
      value = 122.0;
    }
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

    // sp_26, sp_27 and sp_161 use the narrower 32..59 range here, so for example a converted 70.0
    // becomes 59.0.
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

    // Whole-degree limits are clamped to 55..90; a converted 95, for example, is stored as 90.
    setPoint = Tools.toFahrenheit(((Integer) panel.sp_minSPCool.getValue()).intValue());
    if (setPoint < 55) {
      setPoint = 55;
    } else if (setPoint > 90) {
      setPoint = 90;
    }
    panel.sp_minSPCool.setModel(new SpinnerNumberModel(setPoint, 55, 90, 1));

    setPoint = Tools.toFahrenheit(((Integer) panel.sp_maxSPHeat.getValue()).intValue());
    if (setPoint < 55) {
      setPoint = 55;
    } else if (setPoint > 90) {
      setPoint = 90;
    }
    panel.sp_maxSPHeat.setModel(new SpinnerNumberModel(setPoint, 55, 90, 1));

    // Hides every Celsius caption and shows its Fahrenheit twin, the mirror image of setCelsius.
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
