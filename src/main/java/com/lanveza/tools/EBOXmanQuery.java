/*
 * Shows a modal dialog that collects an IP address in four separate fields, with an ERP2 checkbox,
 * and connects to an eBox2 at that address. The constructor lays everything out at fixed pixel
 * positions and registers the dialog itself as the listener for both buttons. When Query is
 * pressed, actionPerformed joins the four fields into a dotted string, passes it to DeviceVectors,
 * and then asks the resulting configurator for identification. Both Query and Cancel close and
 * dispose the dialog.
 */
package com.lanveza.tools;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Acts as the ActionListener for its own buttons and tells them apart by action command.
 */
public final class EBOXmanQuery extends JDialog implements ActionListener {
    private static final long serialVersionUID = 7281626915907692890L;
    private final JPanel contentPanel = new JPanel();
    private JTextField if_IP1, if_IP2, if_IP3, if_IP4;

    /**
     * Static, so the language properties are read once when the class loads and are shared by
     * every instance.
     */
    private static Properties language = AirConfig.getLanguage();
    private JCheckBox cb_ERP2;


    /**
     * Create the dialog.
     */
    public EBOXmanQuery() {
        setBounds(100, 100, 490, 219);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        // With a null layout, every component below needs explicit setBounds values or it will not
        // appear.
        contentPanel.setLayout(null);
        setIconImage(ImageLoader.getSoftwareIcon());
        setTitle(language.getProperty("BEGmanQuery.Title")); //$NON-NLS-1$
        // This runs after setBounds, so it only moves the 490x219 dialog and keeps its size.
        setLocationRelativeTo(AirConfig.getWindow());
        // Because the dialog is modal, setVisible(true) blocks the caller until actionPerformed
        // hides it.
        setModal(true);

        if_IP1 = new JTextField();
        if_IP1.setHorizontalAlignment(SwingConstants.CENTER);
        if_IP1.setFont(new Font("Tahoma", Font.BOLD, 17));
        // Each octet field gets its own CheckDocumentInteger instance; sharing one document would
        // make all four fields show the same text.
        if_IP1.setDocument(new CheckDocumentInteger(3, 255));
        if_IP1.setBounds(10, 60, 90, 30);
        contentPanel.add(if_IP1);
        if_IP1.setColumns(10);

        if_IP2 = new JTextField();
        if_IP2.setHorizontalAlignment(SwingConstants.CENTER);
        if_IP2.setFont(new Font("Tahoma", Font.BOLD, 17));
        if_IP2.setColumns(10);
        if_IP2.setDocument(new CheckDocumentInteger(3, 255));
        if_IP2.setBounds(130, 60, 90, 30);
        contentPanel.add(if_IP2);

        if_IP3 = new JTextField();
        if_IP3.setHorizontalAlignment(SwingConstants.CENTER);
        if_IP3.setFont(new Font("Tahoma", Font.BOLD, 17));
        if_IP3.setColumns(10);
        if_IP3.setDocument(new CheckDocumentInteger(3, 255));
        if_IP3.setBounds(250, 60, 90, 30);
        contentPanel.add(if_IP3);

        if_IP4 = new JTextField();
        if_IP4.setHorizontalAlignment(SwingConstants.CENTER);
        if_IP4.setFont(new Font("Tahoma", Font.BOLD, 17));
        if_IP4.setColumns(10);
        if_IP4.setDocument(new CheckDocumentInteger(3, 255));
        if_IP4.setBounds(370, 60, 90, 30);
        contentPanel.add(if_IP4);

        JLabel label = new JLabel("."); //$NON-NLS-1$
        label.setFont(new Font("Tahoma", Font.BOLD, 17));
        label.setBounds(112, 75, 23, 14);
        contentPanel.add(label);

        JLabel label_1 = new JLabel("."); //$NON-NLS-1$
        label_1.setFont(new Font("Tahoma", Font.BOLD, 17));
        label_1.setBounds(232, 75, 23, 14);
        contentPanel.add(label_1);

        JLabel label_2 = new JLabel("."); //$NON-NLS-1$
        label_2.setFont(new Font("Tahoma", Font.BOLD, 17));
        label_2.setBounds(352, 75, 23, 14);
        contentPanel.add(label_2);

        JLabel lblNewLabel = new JLabel(language.getProperty("BEGmanQuery.Label")); //$NON-NLS-1$
        lblNewLabel.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 14));
        lblNewLabel.setBounds(10, 21, 450, 14);
        contentPanel.add(lblNewLabel);

        cb_ERP2 = new JCheckBox("ERP2"); //$NON-NLS-1$
        cb_ERP2.setFont(new Font("Tahoma", Font.PLAIN, 10));
        cb_ERP2.setBounds(368, 105, 58, 23);
        contentPanel.add(cb_ERP2);

        {
            JPanel buttonPane = new JPanel();
            buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
            getContentPane().add(buttonPane, BorderLayout.SOUTH);
            {
                JButton queryButton = new JButton(language.getProperty("BEGmanQuery.btnQuery"));
                queryButton.setActionCommand("Query");
                queryButton.addActionListener(this);
                buttonPane.add(queryButton);
                // Pressing Enter anywhere in the dialog fires Query.
                getRootPane().setDefaultButton(queryButton);
            }
            {
                JButton cancelButton = new JButton(language.getProperty("BEGmanQuery.btnCancel"));
                cancelButton.setActionCommand("Cancel");
                cancelButton.addActionListener(this);
                buttonPane.add(cancelButton);
            }
        }
    }


    @Override
    public final void actionPerformed(ActionEvent e) {
        // Any command other than "Query", including "Cancel", skips the connection and only closes
        // the dialog.
        if( e.getActionCommand().equals("Query") ){
            String ip = if_IP1.getText()+"."+if_IP2.getText()+"."+if_IP3.getText()+"."+if_IP4.getText();
            DeviceVectors.try_eBox2_overIP(-1L, ip, true, cb_ERP2.isSelected());
            // This looks up the configurator with the same -1L key passed to try_eBox2_overIP
            // above, so both calls must use the same key.
            DeviceVectors.getLAN_Configurator_eBox2(-1L).requestIdent();
        }
        // Hiding the dialog releases a caller blocked on the modal dialog, and dispose frees its
        // window resources; both buttons run these two steps.
        setVisible(false);
        dispose();
    }
}
