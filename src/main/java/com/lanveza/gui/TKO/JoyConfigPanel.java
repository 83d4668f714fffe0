package com.lanveza.gui.TKO;

import com.lanveza.enocean.TKO.TKO_Joy;
import com.lanveza.gui.AirConfig;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * Declared final, so no subclass can add to or override this panel.
 */
public final class JoyConfigPanel extends javax.swing.JPanel 
{
	/**
	 * Fixed value so the serialization identity of this Serializable panel does not depend on its
	 * members; changing it makes streams written with the old value fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -4988495735148059251L;
	
	/**
	 * Assigned once during class initialization, so every panel shares the reference returned by
	 * that single call, and an exception thrown inside AirConfig.getLanguage() surfaces as an
	 * ExceptionInInitializerError on first use of this class rather than in a constructor.
	 */
	private static Properties language = AirConfig.getLanguage();

    private javax.swing.JLabel lbl_115;
    private javax.swing.JLabel lbl_116;
    /**
     * Every combo box here is typed to String, so its model holds String entries;
     * getSelectedItem() still returns Object and yields null when nothing is selected.
     */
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
    /**
     * Across this class sp_ fields are JSpinner and lbl_ fields JLabel, and a shared numeric
     * suffix pairs a control with its label, as sp_16 with lbl_16.
     */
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
     * The fields from here to cb_96 form twelve groups of three spinners followed by two combo
     * boxes. The numbering skips 55 and 76, so groups start at 35, 40, 45, 50, 56, 61, 66, 71, 77,
     * 82, 87 and 92; a name cannot be computed as 35 plus five times the group index past the
     * fourth group, since index 4 gives 55 while that group starts at 56.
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
     * The cb_ prefix is shared by these JCheckBox fields and the JComboBox fields; cb_3 is a combo
     * box while cb_3_mo is a check box, so match on the full name and the declared type. Each of
     * the three sets holds seven boxes, suffixed mo through su.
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

    /**
     * These labels carry the same numbers as the spinner and combo box groups above, including the
     * gaps at 55 and 76, so each control has a label with the matching suffix.
     */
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
     * The c series runs 1 to 28, then 30 and 31, and ends with cmsc and cmsh; the f series below
     * uses exactly the same suffixes, so the two series pair up one for one.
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
    
    private TKO_Joy joy;

    private javax.swing.JComboBox<String> cb_130;
    private javax.swing.JComboBox<String> cb_131;
    private javax.swing.JLabel lbl_130;
    private javax.swing.JLabel lbl_131;

    private javax.swing.JLabel lbl_160;
    private javax.swing.JLabel lbl_161;
    private javax.swing.JLabel lbl_162;
    /**
     * The _Min and _K labels are separate components from lbl_162, lbl_163 and lbl_164, so text
     * beside those spinners lives in its own JLabel and must be set on its own.
     */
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

       
    private JLabel lbl_minSPCool;
    private JLabel lbl_maxSPHeat;
    private JSpinner sp_minSPCool;
    private JSpinner sp_maxSPHeat;
    

    /**
     * Unlike every other component field, these two panels are created by their field
     * initializers, which run before any constructor code, so they already exist when construction
     * starts; the other component fields hold null until assigned.
     */
    private JPanel panel_aux = new JPanel();
    private JPanel panel_heatpump = new JPanel();


}
