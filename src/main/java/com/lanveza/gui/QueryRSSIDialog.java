/*
 * Asks the user for an RSSI value in a modal dialog with a spinner and returns it as a positive
 * number, or -1 when the dialog is cancelled or closed. showDialog sets modality, icon, title and
 * position, then blocks in setVisible until actionPerformed hides and disposes the dialog. The
 * result field carries the answer across that wait.
 */
package com.lanveza.gui;

import com.lanveza.tools.ImageLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class QueryRSSIDialog extends JDialog implements ActionListener
{
    private static final long serialVersionUID = -6190507868569529166L;
    private final JPanel contentPanel = new JPanel();    
    /**
     * Stays -1 when Cancel or the window's close button ends the dialog. OK yields 40 to 99, so
     * the two cases never overlap.
     */
    private int result = -1;
    private static Properties language = AirConfig.getLanguage();
    private JSpinner spinValue;
    
    public QueryRSSIDialog()
    {
        // The initial bounds come from AirConfig's center point; showDialog later repositions the
        // dialog relative to the main window.
        setBounds(AirConfig.getCenterX(), AirConfig.getCenterY(), 282, 266);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        // Null layout: each component is placed by the fixed bounds set below.
        contentPanel.setLayout(null);
        
        spinValue = new JSpinner();
        // Starts at -60 and allows -99 to -40 in steps of 1.
        spinValue.setModel(new SpinnerNumberModel(-60, -99, -40, 1));
        spinValue.setFont(new Font("Tahoma", Font.BOLD, 21));
        spinValue.setBounds(174, 133, 85, 41);
        contentPanel.add(spinValue);
        
        JLabel lblValue = new JLabel(language.getProperty("RemoteManagement.QueryRSSIDialog.lblRSSI"));
        lblValue.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 17));
        lblValue.setBounds(10, 133, 154, 41);
        contentPanel.add(lblValue);
        
        JLabel lblMain = new JLabel(language.getProperty("RemoteManagement.QueryRSSIDialog.lblMain"));
        lblMain.setForeground(Color.RED);
        lblMain.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 16));
        lblMain.setHorizontalAlignment(SwingConstants.CENTER);
        lblMain.setBounds(10, 11, 249, 59);
        contentPanel.add(lblMain);
                
        {
            JPanel buttonPane = new JPanel();
            buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
            getContentPane().add(buttonPane, BorderLayout.SOUTH);
            {
                JButton okButton = new JButton(language.getProperty("RemoteManagement.QueryRSSIDialog.btnOK"));
                okButton.setActionCommand("OK");
                okButton.addActionListener(this);
                buttonPane.add(okButton);
                // Pressing Enter in the dialog triggers OK.
                getRootPane().setDefaultButton(okButton);
            }
            {
                JButton cancelButton = new JButton(language.getProperty("RemoteManagement.QueryRSSIDialog.btnCancel"));
                cancelButton.setActionCommand("Cancel");
                cancelButton.addActionListener(this);
                buttonPane.add(cancelButton);
            }
        }
    }
    
    public final int showDialog()
    {        
        this.setModal(true);
        // Closing with the window button disposes without running actionPerformed, so result keeps
        // its earlier value.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setIconImage(ImageLoader.getSoftwareIcon());
        this.setTitle(language.getProperty("RemoteManagement.QueryRSSIDialog.Title"));
        this.setLocationRelativeTo(AirConfig.getWindow());
        
        // Blocks here while the modal dialog is open; result is read only after it closes.
        setVisible(true);
        return result;
    }
        
    public final void actionPerformed(ActionEvent e)
    {        
        if (e.getActionCommand().equals("OK"))
        {
            // Commits any text typed into the spinner's editor. If the text doesn't parse, the
            // exception is ignored and the last valid value is used.
            try { spinValue.commitEdit(); } catch (Exception ex) {}
            // Negated, so a spinner value of -60 returns 60.
            result = -((Integer)spinValue.getValue()).intValue();
        }
        // Both OK and Cancel close the dialog, which ends the wait in showDialog.
        setVisible(false);
        dispose();
    }
}
