/*
 * Runs a modal dialog for entering an API key, a workspace ID and a plan code, stores them in the
 * shared Settings fields, and writes or reads them as a properties file. Save checks the lengths,
 * copies the fields into Settings and asks for a file. It then writes the file in plaintext or,
 * when the checkbox is ticked, passes every key name and value through Tools.encrypt with a user
 * password. Load asks for a file and a password, reads the ENCRYPTED flag and fills Settings from
 * the matching layout. actionPerformed closes the dialog only after a successful save or load, so
 * any failure leaves it open for the user to correct and retry.
 */
package com.cyritix.datacake;

import com.cyritix.ttn.PasswordGetter;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.FileOperations;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class DataCakeSettings extends JDialog implements ActionListener
{
  private static final long serialVersionUID = 3751874993415740216L;
  /**
   * Shared localized strings, read once when the class loads.
   */
  private static Properties language = AirConfig.getLanguage();
  private final JPanel contentPanel = new JPanel();
  private JTextField tf_api_key;
  private JTextField tf_workspace;
  private JTextField tf_plancode;
  /**
   * Chooses the file layout that save uses; its initial state mirrors Settings.dc_save_enc.
   */
  private JCheckBox cb_encrypted;

  /**
   * Create the dialog.
   */
  public DataCakeSettings()
  {
    setBounds(100, 100, 549, 420);
    getContentPane().setLayout(new BorderLayout());
    contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    getContentPane().add(contentPanel, BorderLayout.CENTER);
    contentPanel.setLayout(null);

    // Display window at position of main window
    setIconImage(ImageLoader.getSoftwareIcon());
    setTitle(language.getProperty("DataCakeSettings.Title"));
    setLocationRelativeTo(AirConfig.getWindow());
    setModal(true);
    setResizable(false);

    // Panel with settings fields
    JPanel panelSettings = new JPanel();
    panelSettings.setBorder(new TitledBorder(null, language.getProperty("DataCakeSettings.Settings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    panelSettings.setBounds(10, 11, 523, 314);
    contentPanel.add(panelSettings);
    panelSettings.setLayout(null);

    JLabel lbapikey = new JLabel(language.getProperty("DataCakeSettings.APIKey"));
    lbapikey.setBounds(10, 30, 110, 25);
    panelSettings.add(lbapikey);
    lbapikey.setFont(new Font("Tahoma", Font.BOLD, 16));

    JLabel lblprodileid = new JLabel(language.getProperty("DataCakeSettings.WorkspaceID"));
    lblprodileid.setBounds(10, 85, 140, 25);
    panelSettings.add(lblprodileid);
    lblprodileid.setFont(new Font("Tahoma", Font.BOLD, 16));

    tf_api_key = new JTextField();
    tf_api_key.setBounds(160, 30, 353, 25);
    panelSettings.add(tf_api_key);
    tf_api_key.setColumns(10);

    JLabel lblIntegrationId = new JLabel(language.getProperty("DataCakeSettings.PlanCode"));
    lblIntegrationId.setFont(new Font("Tahoma", Font.BOLD, 16));
    lblIntegrationId.setBounds(10, 140, 130, 25);
    panelSettings.add(lblIntegrationId);

    tf_workspace = new JTextField();
    tf_workspace.setColumns(10);
    tf_workspace.setBounds(160, 85, 353, 25);
    panelSettings.add(tf_workspace);

    tf_plancode = new JTextField();
    tf_plancode.setColumns(10);
    tf_plancode.setBounds(160, 140, 353, 25);
    panelSettings.add(tf_plancode);

    // Buttons
    JButton btnLoad = new JButton(language.getProperty("DataCakeSettings.BtnLoad"));
    btnLoad.setBounds(10, 336, 100, 40);
    btnLoad.setIcon(new ImageIcon(ImageLoader.getIcon("load32.png")));
    btnLoad.setActionCommand("load");
    btnLoad.addActionListener(this);
    contentPanel.add(btnLoad);
    // Load is the default button, so Enter triggers a load rather than a save.
    this.getRootPane().setDefaultButton(btnLoad);

    JButton btnSave = new JButton(language.getProperty("DataCakeSettings.BtnSave"));
    btnSave.setBounds(313, 336, 100, 40);
    btnSave.setIcon(new ImageIcon(ImageLoader.getIcon("save32.png")));
    btnSave.setActionCommand("save");
    btnSave.addActionListener(this);
    contentPanel.add(btnSave);

    JButton closeButton = new JButton(language.getProperty("DataCakeSettings.BtnClose"));
    closeButton.setBounds(423, 336, 100, 40);
    closeButton.setIcon(new ImageIcon(ImageLoader.getIcon("tstat_emergency.png")));
    closeButton.setActionCommand("close");
    closeButton.addActionListener(this);
    contentPanel.add(closeButton);

    cb_encrypted = new JCheckBox(language.getProperty("TTNSettings.SaveEnc"));
    cb_encrypted.setHorizontalAlignment(SwingConstants.RIGHT);
    cb_encrypted.setBounds(383, 284, 130, 23);
    panelSettings.add(cb_encrypted);

    // When settings were stored encrypted, the text fields are left blank and the stored values
    // are not shown; otherwise they are prefilled from Settings.
    if (Settings.dc_save_enc)
    {
      cb_encrypted.setSelected(true);
    } else
    {
      cb_encrypted.setSelected(false);
      tf_api_key.setText(Settings.datacake_api_key);
      tf_workspace.setText(Settings.datacake_workspace_id);
      tf_plancode.setText(Settings.datacake_plancode);
    }
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    switch (e.getActionCommand())
    {
      case "save":
        // There is no break on success: a successful save falls through into close and disposes
        // the dialog, while a failed save breaks and keeps it open.
        if (!save()) break;
      case "close":
      {
        setVisible(false);
        dispose();
        break;
      }
      case "load":
      {
        // A failed or cancelled load keeps the dialog open; on success it closes without
        // refreshing the text fields first.
        if (!load()) break;

        setVisible(false);
        dispose();
        break;
      }
    }
  }

  private boolean save()
  {
    File f;

    // Check if there is a minimum length
    if ((tf_api_key.getText().length() < 10) || (tf_workspace.getText().length() < 10))
    {
      JOptionPane.showMessageDialog(this, language.getProperty("DataCakeSettings.SettingsError.Text"),
          language.getProperty("DataCakeSettings.SettingsError.Title"), JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // Set the values
    Settings.datacake_api_key = tf_api_key.getText();
    Settings.datacake_workspace_id = tf_workspace.getText();
    Settings.datacake_plancode = tf_plancode.getText();
    Settings.dc_save_enc = cb_encrypted.isSelected();

    // Get file object
    f = FileOperations.getFile(true, language.getProperty("DataCakeSettings.File.Ext"), language.getProperty("DataCakeSettings.File.Text"));
    if (f != null)
    {
      Properties prop = new Properties();

      if (Settings.dc_save_enc)
      {
        // Get password
        String password = new PasswordGetter(AirConfig.getFrame(), true).showDialog();
        // Cancelling the password dialog stops without writing the file, but Settings already
        // holds the new values.
        if (password == null) return false;

        // Encrypt values
        prop.setProperty("ENCRYPTED", "true");
        // Key names are encrypted as well, so load can find an entry only by encrypting the same
        // name with the same password.
        prop.setProperty(Tools.encrypt("API_KEY", password), Tools.encrypt(Settings.datacake_api_key, password));
        prop.setProperty(Tools.encrypt("WORKSPACE_ID", password), Tools.encrypt(Settings.datacake_workspace_id, password));
        // A null or empty plan code is left out of the file, and load then sets it to null in this
        // layout.
        if ((Settings.datacake_plancode != null) && (!Settings.datacake_plancode.equals("")))
        {
          prop.setProperty(Tools.encrypt("PLANCODE", password), Tools.encrypt(Settings.datacake_plancode, password));
        }

        try (FileOutputStream fos = new FileOutputStream(f))
        {
          prop.store(fos, null);
          return true;
        } catch (Exception ex)
        {
          // A write failure is only printed, and the method falls through to return false.
          ex.printStackTrace();
        }
      } else
      {
        // Save in plaintext
        prop.setProperty("ENCRYPTED", "false");
        prop.setProperty("API_KEY", Settings.datacake_api_key);
        prop.setProperty("WORKSPACE_ID", Settings.datacake_workspace_id);
        if ((Settings.datacake_plancode != null) && (!Settings.datacake_plancode.equals("")))
        {
          prop.setProperty("PLANCODE", Settings.datacake_plancode);
        }

        try (FileOutputStream fos = new FileOutputStream(f))
        {
          prop.store(fos, null);
          return true;
        } catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
    }
    return false;
  }

  private boolean load()
  {
    File f;

    // Get file object
    f = FileOperations.getFile(false, language.getProperty("DataCakeSettings.File.Ext"), language.getProperty("DataCakeSettings.File.Text"));
    // A cancelled choice, or a path that does not exist, ends with false and no message.
    if ((f != null) && (f.exists()))
    {
      // Get password
      String password = new PasswordGetter(AirConfig.getFrame(), false).showDialog();
      if (password == null) return false;

      // Update based on config file
      try (FileInputStream fis = new FileInputStream(f))
      {
        Properties prop = new Properties();
        prop.load(fis);
        // A missing ENCRYPTED entry defaults to true, so a file without the flag is treated as
        // encrypted.
        Settings.dc_save_enc = Boolean.parseBoolean(prop.getProperty("ENCRYPTED", "true"));

        if (!Settings.dc_save_enc)
        {
          // Encrypted OFF
          Settings.datacake_api_key = prop.getProperty("API_KEY");
          Settings.datacake_workspace_id = prop.getProperty("WORKSPACE_ID");
          // In plaintext the plan code defaults to an empty string, while the encrypted branch
          // leaves it null when it is absent.
          Settings.datacake_plancode = prop.getProperty("PLANCODE", "");
          return true;
        } else
        {
          // Encrypted ON
          // Parse based on given password
          String api_key = prop.getProperty(Tools.encrypt("API_KEY", password), null);
          String workspace_id = prop.getProperty(Tools.encrypt("WORKSPACE_ID", password), null);
          String plancode = prop.getProperty(Tools.encrypt("PLANCODE", password), null);

          // Decrypt values
          if ((api_key != null) && (workspace_id != null))
          {
            String dec_api_key = Tools.decrypt(api_key, password);
            String dec_workspace_id = Tools.decrypt(workspace_id, password);
            String dec_plancode = null;
            if ((plancode != null) && (!plancode.equals("")))
            {
              dec_plancode = Tools.decrypt(plancode, password);
            }
            // Clear old values
            Settings.datacake_api_key = dec_api_key;
            Settings.datacake_workspace_id = dec_workspace_id;
            Settings.datacake_plancode = dec_plancode;
            return true;
          }
          // Invalid password
          JOptionPane.showMessageDialog(this, language.getProperty("DataCakeSettings.PasswordError.Text"),
              language.getProperty("DataCakeSettings.PasswordError.Title"), JOptionPane.ERROR_MESSAGE);
        }
      } catch (Exception e)
      {
      }
    }
    return false;
  }
}
