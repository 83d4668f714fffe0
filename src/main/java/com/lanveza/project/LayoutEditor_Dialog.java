/*
 * Edits one Layout in a modal dialog: its name in a text field and its list of required device
 * type ids, shown as a two-column table. initGUI builds the panels through lazily created getters,
 * then updateTable fills the table from layout.getRequiredDeviceTypes. The buttons, the name field
 * and the device combo all report to actionPerformed through action commands. Picking a device
 * refills the type combo, "add" turns the device/type pair into an integer id and appends it, and
 * "delete" removes the selected row's entry; both then rebuild the table. The layout is changed in
 * place, and the window close button is ignored, so Exit is what closes the dialog and saves the
 * name.
 */
package com.lanveza.project;

import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.JWizardHeader;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public final class LayoutEditor_Dialog extends JDialog implements ActionListener {

    /**
     * Generated
     */
    private static final long serialVersionUID = 6484691553668155592L;

    /**
     * Loaded once when the class initializes and shared by every instance. The title, header, name
     * label and button captions are looked up here by key, while the "Device: " label and the
     * combo entries are fixed strings.
     */
    private static Properties language = AirConfig.getLanguage();

    private JWizardHeader wizardHeader;
    private JPanel panelButtons;
    private JPanel panelName;
    private JPanel panelDevices;
    private JScrollPane scrollPane;
    /**
     * Replaced by a new JTable on every updateTable call, so a selection on an earlier instance
     * does not carry over. Its row order matches the order of the layout's required device type
     * vector.
     */
    private JTable tableLayouts;

    private JButton buttonExit;
    private JButton buttonAdd;
    private JButton buttonDelete;

    private JTextField tfProjectName;

    private JComboBox<String> cbDevice;
    private JComboBox<String> cbType;

    /**
     * The layout being edited; changes are written straight into this object and take effect
     * immediately.
     */
    private Layout layout;

    /**
     * Needs a non-null layout, since initGUI reads its name and device list while building.
     * Centering runs after initGUI so the size from setBounds is known, and it replaces the
     * 100,100 position set there.
     */
    public LayoutEditor_Dialog(Layout l) {
        setTitle(language.getProperty("ProjectBuilder.Title"));
        setIconImage(ImageLoader.getSoftwareIcon());
        setModal(true);
        layout = l;
        initGUI();
        setLocationRelativeTo(AirConfig.getWindow());
    }

    /**
     * Init GUI
     */
    private void initGUI() {
        // The close button of the window does nothing, so only the Exit button, which also stores
        // the name, disposes the dialog.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
 
        final LayoutEditor_Dialog dialog = this;
        dialog.setBounds(100, 100, 627, 558);
        
        /* Set GridBagLayout */
        GridBagLayout gbl_contentPanel = new GridBagLayout();
        // Only the fourth row, holding the table, receives extra height when the dialog is
        // resized; the single column weight stretches every row across the width.
        gbl_contentPanel.rowWeights = new double[] { 0.0, 0.0, 0.0, 1.0, 0.0 };
        gbl_contentPanel.columnWeights = new double[] { 1.0 };
        dialog.getContentPane().setLayout(gbl_contentPanel);
        GridBagConstraints gbc_contentPanel = new GridBagConstraints();
        gbc_contentPanel.insets = new Insets(0, 0, 5, 0);
        gbc_contentPanel.fill = GridBagConstraints.HORIZONTAL;
        gbc_contentPanel.gridx = 0;
        gbc_contentPanel.gridy = 0;
        
        /* Panel Header */
        dialog.getContentPane().add(getPanelHeader(), gbc_contentPanel);
        // Each component gets a fresh constraints object, so settings from one row cannot leak
        // into the next.
        gbc_contentPanel = new GridBagConstraints();
        gbc_contentPanel.insets = new Insets(0, 0, 5, 0);
        gbc_contentPanel.fill = GridBagConstraints.BOTH;
        gbc_contentPanel.gridx = 0;
        gbc_contentPanel.gridy = 1;
        
        /* panelName */
        dialog.getContentPane().add(getPanelName(), gbc_contentPanel);
        gbc_contentPanel = new GridBagConstraints();
        gbc_contentPanel.insets = new Insets(0, 0, 5, 0);
        gbc_contentPanel.fill = GridBagConstraints.BOTH;
        gbc_contentPanel.gridx = 0;
        gbc_contentPanel.gridy = 2;
        
        /* panelDevices */
        dialog.getContentPane().add(getPanelForDevices(), gbc_contentPanel);
        gbc_contentPanel = new GridBagConstraints();
        gbc_contentPanel.insets = new Insets(0, 0, 5, 0);
        gbc_contentPanel.fill = GridBagConstraints.BOTH;
        gbc_contentPanel.gridx = 0;
        gbc_contentPanel.gridy = 3;
        
        /* Table */
        dialog.getContentPane().add(getScrollPaneTable(), gbc_contentPanel);
        // The button row has no bottom inset, unlike the rows above it.
        gbc_contentPanel = new GridBagConstraints();
        gbc_contentPanel.fill = GridBagConstraints.BOTH;
        gbc_contentPanel.gridx = 0;
        gbc_contentPanel.gridy = 4;
        
        /* Panel Buttons */
        dialog.getContentPane().add(getButtonsPanel(), gbc_contentPanel);
        
        // Must run after getScrollPaneTable, because it calls setViewportView on scrollPane, which
        // is null before then.
        updateTable();

    }

    /**
     * Each getter builds its component on the first call and returns the same instance afterwards,
     * so initGUI and actionPerformed work on the same components.
     */
    private JWizardHeader getPanelHeader() {
        if (wizardHeader == null) {
            wizardHeader = new JWizardHeader();
            wizardHeader.setTextHeader1(language.getProperty("ProjectBuilder.L_Builder.wizardHeader1"));
            wizardHeader.setTextHeader2(language.getProperty("ProjectBuilder.L_Builder.wizardHeader2"));
        }
        return wizardHeader;
    }

    private JPanel getPanelName() {
        if (panelName == null) {
            panelName = new JPanel();
            panelName.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
            panelName.add(new JLabel(language.getProperty("ProjectBuilder.lbl_LayoutName")));
            panelName.add(getTfName());
        }
        return panelName;
    }

    private JPanel getPanelForDevices() {
        if (panelDevices == null) {
            GridBagConstraints gridBagConstraints;
            panelDevices = new JPanel();
            panelDevices.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
            GridBagLayout gbl = new GridBagLayout();
            panelDevices.setLayout(gbl);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.insets = new Insets(5, 5, 5, 0);
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            panelDevices.add(new JLabel("Device: "), gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.insets = new Insets(5, 5, 5, 0);
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            panelDevices.add(getComboBoxDevice(), gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.insets = new Insets(5, 5, 5, 0);
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 0;
            // The type combo sits to the right of the device combo; the Add button goes beneath
            // the type combo in the second grid row.
            panelDevices.add(getComboBoxType(), gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.insets = new Insets(5, 5, 5, 0);
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 1;
            panelDevices.add(getBtnAdd(), gridBagConstraints);

        }
        return panelDevices;
    }

    private JTextField getTfName() {
        if (tfProjectName == null) {
            tfProjectName = new JTextField("", 20);
            // Shows the current layout name; edits reach the layout only when Enter fires the
            // "name" command or on Exit.
            tfProjectName.setText(layout.getLayoutName());
            tfProjectName.setActionCommand("name");
            tfProjectName.addActionListener(this);
        }
        return tfProjectName;
    }

    private JScrollPane getScrollPaneTable() {
        if (scrollPane == null) {
            // When called from initGUI, tableLayouts is still null, so the pane starts without a
            // view until updateTable supplies one.
            scrollPane = new JScrollPane(tableLayouts, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }
        return scrollPane;
    }

    private JPanel getButtonsPanel() {
        if (panelButtons == null) {
            panelButtons = new JPanel();
            panelButtons.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
            panelButtons.setLayout(new BoxLayout(panelButtons, BoxLayout.X_AXIS));
            // The glue pushes Delete and Exit to the right edge, with a fixed 50-pixel gap between
            // them.
            panelButtons.add(Box.createHorizontalGlue());
            panelButtons.add(getBtnDelete());
            panelButtons.add(Box.createRigidArea(new Dimension(50, 10)));
            panelButtons.add(getBtnExit());
        }
        return panelButtons;
    }

    private JButton getBtnAdd() {
        if (buttonAdd == null) {
            buttonAdd = new JButton(language.getProperty("ProjectBuilder.btnAdd"));
            buttonAdd.setIcon(new ImageIcon(ImageLoader.getIcon("btn_add16.png")));
            buttonAdd.setFont(new Font("Tahoma", Font.PLAIN, 11));
            buttonAdd.setActionCommand("add");
            buttonAdd.addActionListener(this);
        }
        return buttonAdd;
    }
    
    private JButton getBtnDelete() {
        if (buttonDelete == null) {
            buttonDelete = new JButton(language.getProperty("ProjectBuilder.btnDelete"));
            buttonDelete.setIcon(new ImageIcon(ImageLoader.getIcon("btn_clear16.png")));
            buttonDelete.setFont(new Font("Tahoma", Font.PLAIN, 11));
            buttonDelete.setActionCommand("delete");
            buttonDelete.addActionListener(this);
        }
        return buttonDelete;
    }

    private JButton getBtnExit() {
        if (buttonExit == null) {
            buttonExit = new JButton(language.getProperty("ProjectBuilder.btnExit"));
            buttonExit.setFont(new Font("Tahoma", Font.PLAIN, 11));
            buttonExit.setActionCommand("exit");
            buttonExit.addActionListener(this);
        }
        return buttonExit;
    }

    private JComboBox<String> getComboBoxDevice() {
        if (cbDevice == null) {
            cbDevice = new JComboBox<String>();
            // These strings must match the cases in actionPerformed's "add" and "device" branches
            // exactly, since the selection is mapped by string comparison.
            cbDevice.addItem("Mx-EDSW");
            cbDevice.addItem("Mx-ML2");
            cbDevice.addItem("Mx-RTS1");
            cbDevice.addItem("Mx-RPW");
            cbDevice.addItem("0-10V");
            cbDevice.setActionCommand("device");
            // The listener is added after the items, so selecting the first item while filling
            // sends no event here, and the type combo stays empty until the user picks a device.
            cbDevice.addActionListener(this);
        }
        return cbDevice;
    }

    private JComboBox<String> getComboBoxType() {
        if (cbType == null) {
            cbType = new JComboBox<String>();
            // The prototype fixes the width for the longest type name, so the combo does not
            // resize as its items are cleared and refilled.
            cbType.setPrototypeDisplayValue(" MX-10V12-2 ");
        }
        return cbType;
    }

    /**
     * Rebuilds the table from the layout's required device type ids.
     */
    private void updateTable() {
        int id;
        // Each id in the vector becomes one row, at the same index, which is what lets "delete"
        // use the selected row as a vector index.
        Vector<Integer> v  = layout.getRequiredDeviceTypes();
        String[][] array = new String[v.size()][2];
        for (int i = 0; i < v.size(); i++) {
            id = v.get(i);
            String device = "", type = "";
            // This is the reverse of the mapping in actionPerformed's "add" branch. Example: id
            // 3002 gives the row "Mx-RTS1" / "A5-04-01". Ids for devices without a type (1000,
            // 4000, 5000) leave the type cell empty, and an id with no case gives a row of two
            // empty strings.
            switch (id) {
            case 1000:
                device = "Mx-EDSW";
                type = "";
                break;
            case 5000:
                device = "Mx-TS2";
                type = "";
                break;
            case 4000:
                device = "Mx-RPW";
                type = "";
                break;
            case 2001:
                device = "Mx-ML2";
                type = "A5-07-01";
                break;
            case 2002:
                device = "Mx-ML2";
                type = "A5-07-03";
                break;
            case 2003:
                device = "Mx-ML2";
                type = "A5-06-02";
                break;
            case 3001:
                device = "Mx-RTS1";
                type = "A5-02-05";
                break;
            case 3002:
                device = "Mx-RTS1";
                type = "A5-04-01";
                break;

            case 3003:
                device = "Mx-RTS1";
                type = "A5-10-03";
                break;
            case 3004:
                device = "Mx-RTS1";
                type = "A5-10-12";
                break;
            case 6001:
                device = "0-10V";
                type = "Mx-USR";
                break;

            case 6002:
                device = "0-10V";
                type = "Mx-UTR";
                break;

            case 6003:
                device = "0-10V";
                type = "Mx-ML10V";
                break;
            case 6004:
                device = "0-10V";
                type = "Mx-10V12-1";
                break;
            case 6005:
                device = "0-10V";
                type = "Mx-10V12-2";
                break;
            case 6006:
                device = "0-10V";
                type = "Mx-PWM-LV";
                break;
            case 7000:
                device = "0-10V";
                type = "Mx-USR-LM";
                break;
            }
            array[i][0] = device;
            array[i][1] = type;
        }
        String[] columns = new String[2];
        columns[0] = "device";
        columns[1] = "type";
        // A new table on each call drops any previous row selection.
        tableLayouts = new JTable(array, columns);
        // With the header removed, the column names "device" and "type" are never shown.
        tableLayouts.setTableHeader(null);
        scrollPane.setViewportView(tableLayouts);
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // The "exit", "name" and "device" commands return before the closing updateTable call.
        // "add" and "delete" change the list, so they fall through to it.
        String command = ae.getActionCommand();
        if (command == null) {
            return;
        } else if (command.equals("exit")) {
            // The name is saved before dispose, so text typed without pressing Enter is kept.
            layout.setLayoutName(tfProjectName.getText());
            this.dispose();
            return;
        } else if (command.equals("name")) {
            layout.setLayoutName(tfProjectName.getText());
            return;
        } else if (command.equals("add")) {
            int id = 0;
            // Devices without a type list map to an id directly; the others switch again on the
            // selected type. Example: "Mx-RTS1" with "A5-10-03" gives 3003. If the type matches no
            // case, id stays 0 and 0 is added.
            switch ((String) cbDevice.getSelectedItem()) {
            case "Mx-EDSW":
                id = 1000;
                break;
            case "Mx-TS2":
                id = 5000;
                break;
            case "Mx-RPW":
                id = 4000;
                break;
            case "Mx-ML2":
                switch ((String) cbType.getSelectedItem()) {
                case "A5-07-01":
                    id = 2001;
                    break;
                case "A5-07-03":
                    id = 2002;
                    break;
                case "A5-06-02":
                    id = 2003;
                    break;
                }
                break;
            case "Mx-RTS1":
                switch ((String) cbType.getSelectedItem()) {
                case "A5-02-05":
                    id = 3001;
                    break;
                case "A5-04-01":
                    id = 3002;
                    break;
                case "A5-10-03":
                    id = 3003;
                    break;
                case "A5-10-12":
                    id = 3004;
                    break;
                }
                break;
            case "0-10V":
                switch ((String) cbType.getSelectedItem()) {
                case "Mx-USR":
                    id = 6001;
                    break;
                case "Mx-UTR":
                    id = 6002;
                    break;
                case "Mx-ML10V":
                    id = 6003;
                    break;
                case "Mx-10V12-1":
                    id = 6004;
                    break;
                case "Mx-10V12-2":
                    id = 6005;
                    break;
                case "Mx-PWM-LV":
                    id = 6006;
                    break;
                case "Mx-USR-LM":
                    id = 7000;
                    break;
                }
                break;
            }
            layout.addRequiredDeviceTypes(id);
        } else if (command.equals("device")) {
            // The type combo is cleared and disabled first, so for Mx-EDSW and Mx-RPW it ends up
            // empty and disabled.
            cbType.removeAllItems();
            cbType.setEnabled(false);
            switch ((String) cbDevice.getSelectedItem()) {
            case "Mx-ML2":
                cbType.addItem("A5-07-01");
                cbType.addItem("A5-07-03");
                cbType.addItem("A5-06-02");
                cbType.setEnabled(true);
                break;
            case "Mx-RTS1":
                cbType.addItem("A5-02-05");
                cbType.addItem("A5-04-01");
                cbType.addItem("A5-10-03");
                cbType.addItem("A5-10-12");
                cbType.setEnabled(true);
                break;
            case "0-10V":
                cbType.addItem("Mx-USR");
                cbType.addItem("Mx-UTR");
                cbType.addItem("Mx-ML10V");
                cbType.addItem("Mx-10V12-1");
                cbType.addItem("Mx-10V12-2");
                cbType.addItem("Mx-PWM-LV");
                cbType.addItem("Mx-USR-LM");
                cbType.setEnabled(true);
                break;
            }
            return;
        } else if (command.equals("delete")) {
            // getSelectedRow returns -1 when no row is selected, so nothing is removed then. The
            // row index is used directly as the vector index.
            if (layout.getRequiredDeviceTypes().size()>0 && tableLayouts.getSelectedRow()>=0){
                layout.delRequiredDeviceTypes(tableLayouts.getSelectedRow());
            }
        } else {
            return;
        }
        updateTable();
    }
}
