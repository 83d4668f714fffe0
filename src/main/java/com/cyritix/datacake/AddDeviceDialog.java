/*
 * Builds a modal dialog that collects the settings for registering one MOR_VORTEX device and hands
 * the slow work to a background DeviceCreatorThread. The constructor fills the name field from the
 * device description. It also lays out the plan and decoder choices and two checkboxes, all at
 * fixed pixel positions. DeviceCreatorThread reads the package-private fields directly, so the
 * widgets must exist before the "add" action starts it. The waitWindow field is shared state: it
 * is set here when a creation run starts and cleared by the thread when the run ends, which keeps
 * a second run from starting in between.
 */
package com.cyritix.datacake;

import com.lanveza.enocean.MORGEN.MOR_VORTEX;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class AddDeviceDialog extends JDialog implements ActionListener
{
  private static final long serialVersionUID = 3751874993415740216L;
  /**
   * Loaded once when the class initialises and reused for every label; DeviceCreatorThread also
   * reads it for its result messages.
   */
  static Properties language = AirConfig.getLanguage();
  private final JPanel contentPanel = new JPanel();
  JTextField tf_name;
  /**
   * Device being registered; it supplies the default name, the EUI and the data for the fields.
   */
  MOR_VORTEX vortex;
  JComboBox<String> cb_plan;
  JComboBox<String> cb_Decoder;
  /**
   * Non-null only while a creation run is in progress; the thread sets it back to null when it
   * finishes.
   */
  JFrame waitWindow = null;
  JCheckBox cb_ConfigFields;
  JCheckBox cb_Downlinks;
  /**
   * Passed unchanged to the device creation call as its network server argument.
   */
  String network_Server;

  /**
   * Create the dialog.
   */
  public AddDeviceDialog(MOR_VORTEX argVortex, String argNetworkServer)
  {
    vortex = argVortex;
    this.network_Server = argNetworkServer;

    setBounds(100, 100, 549, 386);
    getContentPane().setLayout(new BorderLayout());
    contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    getContentPane().add(contentPanel, BorderLayout.CENTER);
    // With a null layout, each component below shows only where its own setBounds call places it.
    contentPanel.setLayout(null);

    // Display window at position of main window
    setIconImage(ImageLoader.getSoftwareIcon());
    setTitle(language.getProperty("AddDeviceDialog.Title"));
    setLocationRelativeTo(AirConfig.getWindow());
    // Modal, so the caller blocks in setVisible(true) until the dialog is disposed, either by
    // Close or by a successful creation run.
    setModal(true);
    setResizable(false);

    {
      JButton btn_Add = new JButton(language.getProperty("AddDeviceDialog.BtnAdd"));
      btn_Add.setBounds(339, 313, 87, 23);
      btn_Add.setIcon(new ImageIcon("btn_save.png"));
      // Action commands are the keys the switch in actionPerformed matches on, so renaming one
      // here needs the same change there.
      btn_Add.setActionCommand("add");
      btn_Add.addActionListener(this);
      contentPanel.add(btn_Add);
    }
    {
      JButton btn_Close = new JButton(language.getProperty("AddDeviceDialog.BtnClose"));
      btn_Close.setBounds(436, 313, 87, 23);
      btn_Close.setIcon(new ImageIcon("btn_clear_r.png"));
      btn_Close.setActionCommand("close");
      btn_Close.addActionListener(this);
      contentPanel.add(btn_Close);
    }

    JLabel lbl_name = new JLabel(language.getProperty("AddDeviceDialog.LblName"));
    lbl_name.setBounds(10, 15, 110, 25);
    contentPanel.add(lbl_name);
    lbl_name.setFont(new Font("Tahoma", Font.BOLD, 16));

    // Prefilled with the device description, so the user edits it only when a different name is
    // wanted.
    tf_name = new JTextField(vortex.getDescription());
    tf_name.setBounds(10, 45, 513, 25);
    contentPanel.add(tf_name);
    tf_name.setColumns(10);

    JLabel lbl_payload = new JLabel(language.getProperty("AddDeviceDialog.LblPlDec"));
    lbl_payload.setBounds(10, 165, 140, 25);
    contentPanel.add(lbl_payload);
    lbl_payload.setFont(new Font("Tahoma", Font.BOLD, 16));

    cb_Decoder = new JComboBox<String>();
    // Item order matters, because the thread passes the selected index to the decoder calls, not
    // the text: 0 for the first item, 1 for the second.
    cb_Decoder.addItem(language.getProperty("AddDeviceDialog.Decoder.reduced"));
    cb_Decoder.addItem(language.getProperty("AddDeviceDialog.Decoder.full"));
    cb_Decoder.setBounds(10, 195, 513, 25);
    contentPanel.add(cb_Decoder);

    JLabel lbl_Plan = new JLabel(language.getProperty("AddDeviceDialog.LblPlan"));
    lbl_Plan.setFont(new Font("Tahoma", Font.BOLD, 16));
    lbl_Plan.setBounds(10, 90, 140, 25);
    contentPanel.add(lbl_Plan);

    cb_plan = new JComboBox<String>();
    // The thread lowercases the selected item text and sends it as the plan, so these strings
    // become request values; the first entry is already lowercase and is the default.
    cb_plan.addItem("morgen-technology");
    cb_plan.addItem(language.getProperty("AddDeviceDialog.Plan.free"));
    cb_plan.addItem(language.getProperty("AddDeviceDialog.Plan.light"));
    cb_plan.addItem(language.getProperty("AddDeviceDialog.Plan.stanard"));
    cb_plan.addItem(language.getProperty("AddDeviceDialog.Plan.plus"));
    cb_plan.setBounds(10, 120, 513, 25);
    cb_plan.setSelectedIndex(0);
    contentPanel.add(cb_plan);

    cb_ConfigFields = new JCheckBox(language.getProperty("AddDeviceDialog.CBCreateConfigFields"));
    cb_ConfigFields.setBounds(10, 241, 255, 23);
    // Both options start selected, and the thread reads them only when it runs, after Add.
    cb_ConfigFields.setSelected(true);
    contentPanel.add(cb_ConfigFields);

    cb_Downlinks = new JCheckBox(language.getProperty("AddDeviceDialog.CBCreateDownlinks"));
    cb_Downlinks.setBounds(10, 267, 255, 23);
    cb_Downlinks.setSelected(true);
    contentPanel.add(cb_Downlinks);
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    switch (e.getActionCommand())
    {
      case "add":
      {
        try
        {
          // Create wait dialog
          if (waitWindow == null)
          {
            String caption = language.getProperty("AddDeviceDialog.WaitDialog");
            waitWindow = new JFrame(caption);
            ImageIcon waitIcon = new ImageIcon("includes/wait2.gif");
            waitWindow.getContentPane().setBackground(Color.WHITE);
            waitWindow.setBackground(java.awt.Color.WHITE);
            waitWindow.getContentPane().setLayout(null);
            JLabel waitLabel = new JLabel("", waitIcon, SwingConstants.CENTER);
            waitLabel.setBounds(10, 10, 400, 266);
            waitWindow.getContentPane().add(waitLabel);
            // The user cannot close the wait window; it stays until the thread disposes it.
            waitWindow.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            waitWindow.setIconImage(ImageLoader.getSoftwareIcon());
            // Centred on the main window by subtracting roughly half of the 430 by 296 size; for
            // example, a centre at 600,400 puts the corner at 390,250.
            waitWindow.setBounds(AirConfig.getCenterX() - 210, AirConfig.getCenterY() - 150, 430, 296);
            waitWindow.setAlwaysOnTop(true);
            waitWindow.setVisible(true);

            // Start thread for device creation
            DeviceCreatorThread dct = new DeviceCreatorThread(this);
            // The creation calls run off the event thread so the wait window can paint, and this
            // handler returns at once.
            dct.start();
          }
        } catch (Exception ex)
        {
          ex.printStackTrace();
          // If building the window or starting the thread fails, the window is removed and
          // waitWindow is reset so Add can be tried again.
          if (waitWindow != null)
          {
            waitWindow.setVisible(false);
            waitWindow.dispose();
            waitWindow = null;
          }
          JOptionPane.showMessageDialog(AirConfig.getFrame(),
              AddDeviceDialog.language.getProperty("AddDeviceDialog.DeviceError.Text"),
              AddDeviceDialog.language.getProperty("AddDeviceDialog.DeviceError.Title"), JOptionPane.ERROR_MESSAGE);
        }
        break;
      }
      case "addapp":
      {
        // Reports only the boolean result of the call; no details of a failure are shown.
        if (DataCakeTools.createManagedTTI())
        {
          JOptionPane.showMessageDialog(AirConfig.getFrame(), AddDeviceDialog.language.getProperty("AddDeviceDialog.CreateAppOK.Text"),
              AddDeviceDialog.language.getProperty("AddDeviceDialog.CreateAppOK.Title"), JOptionPane.PLAIN_MESSAGE);
        } else
        {
          JOptionPane.showMessageDialog(AirConfig.getFrame(), AddDeviceDialog.language.getProperty("AddDeviceDialog.CreateAppNOK.Text"),
              AddDeviceDialog.language.getProperty("AddDeviceDialog.CreateAppNOK.Title"), JOptionPane.ERROR_MESSAGE);
        }
        break;
      }
      case "delapp":
      {
        // Ask for app id
        String id = JOptionPane.showInputDialog(AirConfig.getFrame(), AddDeviceDialog.language.getProperty("AddDeviceDialog.DeleteAppID"));
        // Cancel returns null and an empty entry has length 0; both end here without a delete
        // call.
        if (id == null || id.length() <= 0) break;

        if (DataCakeTools.deleteConfiguration(id))
        {
          JOptionPane.showMessageDialog(AirConfig.getFrame(), AddDeviceDialog.language.getProperty("AddDeviceDialog.DeleteAppOK.Text"),
              AddDeviceDialog.language.getProperty("AddDeviceDialog.DeleteAppOK.Title"), JOptionPane.PLAIN_MESSAGE);
        } else
        {
          JOptionPane.showMessageDialog(AirConfig.getFrame(), AddDeviceDialog.language.getProperty("AddDeviceDialog.DeleteAppNOK.Text"),
              AddDeviceDialog.language.getProperty("AddDeviceDialog.DeleteAppNOK.Title"), JOptionPane.ERROR_MESSAGE);
        }
        break;
      }
      case "close":
      {
        setVisible(false);
        dispose();
        break;
      }
    }
  }
}
