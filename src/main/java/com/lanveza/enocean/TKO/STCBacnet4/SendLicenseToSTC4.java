/*
 * Shows a dialog where the user types a license key and sends it to one STC4 station. The
 * constructor builds a text field and Send and Cancel buttons, taking their texts from the
 * language properties. Send checks the key prefix against the license type. On a match it sends a
 * LicenseKeyRequest over MQTT and closes; otherwise it shows an error and keeps the dialog open.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Dialog window witch asks for a license key and sends it to an STC4.
 *
 */
public class SendLicenseToSTC4 extends JDialog implements ActionListener {

  private static final long serialVersionUID = 2696078202140598456L;
  /**
   * Read once when the class loads; every title, label and message is looked up here by key.
   */
  public static Properties language = AirConfig.getLanguage();
  private final JPanel contentPanel = new JPanel();
  
  private JTextField tfKey;
  /**
   * Expected to be 1 or 2; the Send check accepts a key only for these values, so any other type
   * always shows the error.
   */
  private int type = 0;
  private TKO_STCBACnet_4 stc;
  
  /**
   * Create the dialog.
   * @param argType single instance or cluster license
   * @param argSTC The STC4 where the license has to be send to
   */
  public SendLicenseToSTC4(TKO_STCBACnet_4 argSTC, int argType) {
    
    this.setBounds(100, 100, 450, 190);
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    // The dialog is shown before it is made modal and filled, so this call returns at once; the
    // components added below appear after the closing revalidate and repaint.
    this.setVisible(true);
    this.setTitle(language.getProperty("SendLicenseToSTC4.Title"));
    this.setIconImage(ImageLoader.getSoftwareIcon());
    this.setLocationRelativeTo (AirConfig.getWindow());
    this.setModal(true);
    this.setAlwaysOnTop(true);
    this.getContentPane().setLayout(new BorderLayout());
    contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    this.getContentPane().add(contentPanel, BorderLayout.CENTER);
    contentPanel.setLayout(null);
    
    type = argType;
    stc = argSTC;
    
    tfKey = new JTextField();
    tfKey.setFont(new Font("Tahoma", Font.PLAIN, 10));
    tfKey.setBounds(10, 48, 414, 41);
    contentPanel.add(tfKey);
    tfKey.setColumns(10);
    
    JLabel lblNewLabel = new JLabel(language.getProperty("SendLicenseToSTC4.Text"));
    lblNewLabel.setBounds(10, 23, 176, 14);
    contentPanel.add(lblNewLabel);
    
    {
      JPanel buttonPane = new JPanel();
      buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
      this.getContentPane().add(buttonPane, BorderLayout.SOUTH);
      {
        JButton btnSend = new JButton(language.getProperty("SendLicenseToSTC4.btnSend"));
        btnSend.setActionCommand("send");
        btnSend.addActionListener(this);
        buttonPane.add(btnSend);
        // Pressing Enter in the key field triggers Send.
        this.getRootPane().setDefaultButton(btnSend);
      }
      {
        JButton btnCancel = new JButton(language.getProperty("SendLicenseToSTC4.btnCancel"));
        btnCancel.setActionCommand("cancel");
        btnCancel.addActionListener(this);
        buttonPane.add(btnCancel);
      }
    }
    this.revalidate();
    this.repaint();
  }



 @Override
  public void actionPerformed(ActionEvent e) {
    switch (e.getActionCommand()) {
      case "cancel":
        this.setVisible(false);
        this.dispose();
        break;
      
      case "send":
        // Modality and always-on-top are dropped while the message box is up, so it is not held
        // behind this dialog. Both are set back afterwards, which matters on the error path, where
        // the dialog stays open.
        this.setModal(false);
        this.setAlwaysOnTop(false);
        String key = tfKey.getText();
        // Type 1 needs a key starting with "LWA" and type 2 one starting with "CLA"; the test is
        // case-sensitive, and a leading space makes it fail.
        if ((type == 1 && key.startsWith("LWA")) || (type == 2 && key.startsWith("CLA"))) {
          stc.sendMessageOverMQTT(new LicenseKeyRequest(type, key));
          JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("SendLicenseToSTC4.OK"), language.getProperty("SendLicenseToSTC4.Message"), JOptionPane.INFORMATION_MESSAGE);
          this.setVisible(false);
          this.dispose();
        } else {
          JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("SendLicenseToSTC4.Error"), language.getProperty("SendLicenseToSTC4.Message"), JOptionPane.ERROR_MESSAGE);
        }
        this.setModal(true);
        this.setAlwaysOnTop(true);
        break;
    }
    
    
  }
  
}
