package com.lanveza.gui.TKO;

import com.lanveza.enocean.SensorERROR;
import com.lanveza.enocean.SensorRSSI;
import com.lanveza.enocean.TKO.TKO_SRCDO;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DevicePane;
import com.lanveza.gui.Device_SimpleTableModel;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Properties;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

public class TKO_SRCDOPane_Adv implements DevicePane, ActionListener, ItemListener
{
   /**
    * Static, so every pane shares one language; setLanguage replaces it for all of them.
    */
   private static Properties		language			= AirConfig.getLanguage();;

   private JTabbedPane				srcdoPane;
   /**
    * Static and shared by all instances; the static data getters read it directly.
    */
   private static TKO_SRCDO			device						= null;
   private JLabel					lblSensorsToBe;
   private JPanel					panel_generic;
   private JPanel					panel_app_h_o_c;
   private JPanel					panel_sensors;
   private JPanel					panelSettings;
   private JSpinner					sp_a12_BasicSetpoint;
   private JSpinner					sp_a12_P;
   private JSpinner					sp_a12_sb;
   private JSpinner					sp_a12_eco;
   private JSpinner					sp_a12_FreezeProt;
   private JLabel					lbl_a12_FreezeProt;
   private JSpinner					sp_a5_hBasicSetpoint;
   private JSpinner					sp_a5_hFreezeProt;
   private JSpinner					sp_a5_hP;
   private JSpinner					sp_a5_hSB;
   private JSpinner					sp_a5_hECO;
   private JPanel					panel_app_hac_c;
   private JPanel					panel_app_hac_g;
   private JPanel					panel_app_sp;
   private JSpinner					sp_a5_cBasicSetpoint;
   private JSpinner					sp_a5_cP;
   private JSpinner					sp_a5_cSB;
   private JSpinner					sp_a5_cECO;
   private JPanel					panel_app_lc;
   private JPanel					panel_app_hu;
   private JPanel					panel_app_hac_h;
   private JPanel					panel_delays;
   private JComboBox<String>		dd_TempFormat;
   private JLabel					lbl_temp3;
   private JScrollPane				scrollPaneRSSI;
   private JTable					rssiTable					= null;
   private JTable					errorTable					= null;
   private Device_SimpleTableModel	modelTable					= null;
   private JSpinner					sp_a5_hcChangeOverTemp;
   private JCheckBox				cb_pir_stairway;

   /**
    * Rebuilds every tab from scratch, so the Basic tab is always first and the Sensors tab always
    * last; any value outside 0..5 leaves only those two tabs.
    */
   private void setPanes(int argApplication)
   {
      srcdoPane.removeAll();
      srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Basic"), null, panel_generic, null);

      // Only cases 0 and 1 set the freeze protection spinner, its label and lbl_temp3, so the
      // other applications keep whatever visibility the last heating or cooling call left.
      switch(argApplication)
      {
      case 0: // heating
         dd_TempFormat.setVisible(true);
         sp_a12_FreezeProt.setVisible(true);
         lbl_a12_FreezeProt.setVisible(true);
         lbl_temp3.setVisible(true);
         // Heating and cooling share panel_app_h_o_c; this border title is the only thing that
         // tells the two apart.
         panelSettings.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Panes.HeatingSettings"),
               TitledBorder.LEADING, TitledBorder.TOP, null, null));
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Heating"), null, panel_app_h_o_c, null);
         cb_pir_stairway.setVisible(false);
         break;
      case 1: // cooling
         dd_TempFormat.setVisible(true);
         sp_a12_FreezeProt.setVisible(false);
         lbl_a12_FreezeProt.setVisible(false);
         lbl_temp3.setVisible(false);
         panelSettings.setBorder(new TitledBorder(null, language.getProperty("TKO_SRCDOPane.Panes.CoolingSettings"),
               TitledBorder.LEADING, TitledBorder.TOP, null, null));
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Cooling"), null, panel_app_h_o_c, null);
         cb_pir_stairway.setVisible(false);
         break;
      case 2: // lighting control
         dd_TempFormat.setVisible(false);
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.LightingControl"), null, panel_app_lc, null);
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Delays"), null, panel_delays, null);
         cb_pir_stairway.setVisible(true);
         break;
      case 3: // humistat
         dd_TempFormat.setVisible(false);
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Humistat"), null, panel_app_hu, null);
         cb_pir_stairway.setVisible(false);
         break;
      case 4: // heating and cooling
         dd_TempFormat.setVisible(true);
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Settings"), null, panel_app_hac_g, null);
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Heating"), null, panel_app_hac_h, null);
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Cooling"), null, panel_app_hac_c, null);
         cb_pir_stairway.setVisible(false);
         break;
      case 5: // special
         dd_TempFormat.setVisible(false);
         srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Special"), null, panel_app_sp, null);
         cb_pir_stairway.setVisible(false);
         break;
      }

      srcdoPane.addTab(language.getProperty("TKO_SRCDOPane.Panes.Sensors"), null, panel_sensors, null);
      srcdoPane.repaint();
   }

   // Sets the spinner ranges for either Fahrenheit or Celsius values
   private void setSpinners(boolean argFahrenheit)
   {
      // Each Fahrenheit bound is the Celsius bound converted and rounded, e.g. 40 °C -> 104 °F, 16
      // °C -> 60.8 -> 61 °F, 30 °C -> 86 °F, 255 °C -> 491 °F. A new model also resets each
      // spinner to its minimum, so values entered before a unit switch are lost.
      if(argFahrenheit)
      {
         sp_a12_BasicSetpoint.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a12_FreezeProt.setModel(new SpinnerNumberModel(32, 32, 61, 1));
         sp_a5_hFreezeProt.setModel(new SpinnerNumberModel(32, 32, 61, 1));
         sp_a12_P.setModel(new SpinnerNumberModel(32, 32, 86, 1));
         sp_a12_sb.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a12_eco.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a5_cBasicSetpoint.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a5_hcChangeOverTemp.setModel(new SpinnerNumberModel(32, 32, 491, 1));
         sp_a5_cP.setModel(new SpinnerNumberModel(32, 32, 86, 1));
         sp_a5_cSB.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a5_cECO.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a5_hBasicSetpoint.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a5_hP.setModel(new SpinnerNumberModel(32, 32, 86, 1));
         sp_a5_hSB.setModel(new SpinnerNumberModel(32, 32, 104, 1));
         sp_a5_hECO.setModel(new SpinnerNumberModel(32, 32, 104, 1));
      }
      else
      {
         sp_a12_BasicSetpoint.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a12_FreezeProt.setModel(new SpinnerNumberModel(0, 0, 16, 1));
         sp_a5_hFreezeProt.setModel(new SpinnerNumberModel(0, 0, 16, 1));
         sp_a12_P.setModel(new SpinnerNumberModel(0, 0, 30, 1));
         sp_a12_sb.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a12_eco.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a5_cBasicSetpoint.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a5_hcChangeOverTemp.setModel(new SpinnerNumberModel(0, 0, 255, 1));
         sp_a5_cP.setModel(new SpinnerNumberModel(0, 0, 30, 1));
         sp_a5_cSB.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a5_cECO.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a5_hBasicSetpoint.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a5_hP.setModel(new SpinnerNumberModel(0, 0, 30, 1));
         sp_a5_hSB.setModel(new SpinnerNumberModel(0, 0, 40, 1));
         sp_a5_hECO.setModel(new SpinnerNumberModel(0, 0, 40, 1));
      }
   }

   /**
    * Built only on the first call; later calls return the same table. The column count of 11 must
    * match the row width from getRSSIData.
    */
   private JTable getRSSITable()
   {
      if(rssiTable == null)
      {
         String[] columnNames =
         {
               "Sensor", "#1", "#2", "#3", "#4", "#5", "#6", "#7", "#8", "#9", "#10"
         };
         modelTable = new Device_SimpleTableModel(getRSSIData(), columnNames, 11);
         rssiTable = new JTable(modelTable);
         rssiTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
         rssiTable.setRowHeight(20);
      }
      return rssiTable;
   }

   private JTable getErrorTable()
   {
      if(errorTable == null)
      {
         String[] columnNames =
         {
               "Sensor", "Error-Code"
         };
         modelTable = new Device_SimpleTableModel(getErrorData(), columnNames, 2);
         errorTable = new JTable(modelTable);
         errorTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
         errorTable.setRowHeight(20);
      }
      return errorTable;
   }

   /**
    * One row per entry in the RSSI vector: the hex ID, then ten readings taken from indices 0..9.
    * Returns null while no device is set.
    */
   private static Object[][] getRSSIData()
   {
      if(device == null)
         return null;
      Object[][] data = new Object[device.getRSSIVector().size()][11];
      for(int i = 0; i < device.getRSSIVector().size(); i++)
      {
         SensorRSSI sr = (SensorRSSI) device.getRSSIVector().get(i);
         data[i][0] = sr.getHexID(false);
         data[i][1] = sr.getRSSI(0);
         data[i][2] = sr.getRSSI(1);
         data[i][3] = sr.getRSSI(2);
         data[i][4] = sr.getRSSI(3);
         data[i][5] = sr.getRSSI(4);
         data[i][6] = sr.getRSSI(5);
         data[i][7] = sr.getRSSI(6);
         data[i][8] = sr.getRSSI(7);
         data[i][9] = sr.getRSSI(8);
         data[i][10] = sr.getRSSI(9);
      }
      return data;
   }

   private static Object[][] getErrorData()
   {
      if(device == null)
         return null;
      // Two columns per row, the hex ID and the error text, matching the count passed in
      // getErrorTable.
      Object[][] data = new Object[device.getErrorVector().size()][2];
      for(int i = 0; i < device.getErrorVector().size(); i++)
      {
         SensorERROR se = (SensorERROR) device.getErrorVector().get(i);
         data[i][0] = se.getHexID(false);
         data[i][1] = se.getErrorString();
      }
      return data;
   }

   /**
    * The RSSI and error tables share one scroll pane, so showing one replaces the other.
    */
   private void updateRSSIData()
   {
      scrollPaneRSSI.setViewportView(getRSSITable());
   }

   private void updateErrorData()
   {
      scrollPaneRSSI.setViewportView(getErrorTable());
   }

   /**
    * Empties the shared scroll pane; the cached tables are kept for the next update call.
    */
   private void deleteTable()
   {
      scrollPaneRSSI.setViewportView(null);
   }

   @Override
   public final void setDeviceVisible(boolean argVisible)
   {
      // Does nothing while no device is set.
      if(device != null)
         device.setVisible(argVisible);
   }

   @Override
   public final void setLanguage()
   {
      // Clearing the device makes the data getters return null and setDeviceVisible do nothing
      // until a device is set again.
      device = null;
      language = AirConfig.getLanguage();
   }

   @Override
   public final void deviceAdded()
   {
      // Needs device to be set. The text is the localized label followed by the value in
      // parentheses, e.g. "... (3)".
      lblSensorsToBe = new JLabel(language.getProperty("TKO_SRCDOPane.label_SensorsLearned") + " (" + device.getLearnedSensorVector(0) + ")");
   }

   @Override
   public final boolean checkValues()
   {
      // Always accepts; this pane has no values of its own to validate.
      return true;
   }

   @Override
   public final JComboBox<String> getChannelSelector()
   {
      // This pane has no channel selector, so callers get null.
      return null;
   }

   @Override
   public final JCheckBox getChannelCheckBox()
   {
      return null;
   }
}
