/*
 * Modal dialog that lists where sensors were found on the network, with one tab per sensor ID and
 * one table row per reply. It owns a UDPComThread that sends queries and, from its receive thread,
 * hands each reply to addFound through SwingUtilities.invokeLater. The no-argument constructor
 * lets the user type an ID and press Find. The other constructor hides those controls and lets the
 * thread query a given list of sensors itself. Closing the window or pressing Exit stops the
 * thread before the dialog is disposed.
 */
package com.lanveza.sanitycheck;

import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.JWizardHeader;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public final class SearchResultWindow
        extends JDialog
        implements ActionListener
{
    private static final long serialVersionUID = 6484691553668155592L;
    private static Properties language = AirConfig.getLanguage();

    private JWizardHeader wizardHeader;
    private JPanel panelButtons;
    /**
     * The four vectors sensorVector, tableVector, scrollPaneVector and panelTableVector are
     * index-aligned: entry i of each belongs to the sensor shown in tab i.
     */
    private Vector<JPanel> panelTableVector = new Vector<JPanel>();
    private JTabbedPane tabbedPane;
    private Vector<JScrollPane> scrollPaneVector = new Vector<JScrollPane>();
    private Vector<JTable> tableVector = new Vector<JTable>();
    private JButton buttonExit;
    private JButton buttonFind;
    private UDPComThread uct;
    private Vector<Long> sensorVector = new Vector<Long>();
    private JTextField sensorInputField;

    /**
     * Create the dialog.
     */
    public SearchResultWindow()
    {
        setTitle(language.getProperty("EBoxFindSensor.StatusWindow.Title"));
        setIconImage(ImageLoader.getSoftwareIcon());

        // initialize must run before the thread is created, because replies reach addFound, which
        // adds to the tabbedPane built here.
        initialize();
        setModal(true);
        setLocationRelativeTo(AirConfig.getWindow());

        // uct is assigned only after this listener is registered, but the listener runs when the
        // window is closed, by which time the constructor has finished.
        WindowListener exitListener = new WindowAdapter(){
            public final void windowClosing(WindowEvent e){
                uct.stopThread();

                dispose();
                setVisible(false);
            }
        };
        addWindowListener(exitListener);

        // Without a sensor list, the thread only listens, and queries are sent each time the user
        // presses Find.
        uct = new UDPComThread(this);
    }

    /**
     * Create the dialog.
     */
    public SearchResultWindow(Vector<Long> argSensorVector, long argEBoxID)
    {
        setTitle(language.getProperty("EBoxFindSensor.StatusWindow.Title"));
        setIconImage(ImageLoader.getSoftwareIcon());

        initialize();
        setModal(true);
        setLocationRelativeTo(AirConfig.getWindow());

        WindowListener exitListener = new WindowAdapter(){
            public final void windowClosing(WindowEvent e){
                uct.stopThread();

                dispose();
                setVisible(false);
            }
        };
        addWindowListener(exitListener);

        // The lazy getters called from initialize have already created these components, so they
        // exist to be hidden here.
        sensorInputField.setVisible(false);
        buttonFind.setVisible(false);
        // Passing the sensor list and e-box ID makes the thread start querying at once and disable
        // Exit until the queries are sent; replies carrying this e-box ID are not listed.
        uct = new UDPComThread(this, argSensorVector, argEBoxID);
    }

    private void initialize()
    {
        setBounds(100, 100, 627, 558);

        GridBagLayout gridBagLayout = new GridBagLayout();
        // Only the middle row, which holds the tabs, takes extra height when the dialog is
        // resized; the header and the button row keep their preferred height.
        gridBagLayout.rowWeights = new double[]{0.0D, 1.0D, 0.0D};
        gridBagLayout.columnWeights = new double[]{1.0D};
        getContentPane().setLayout(gridBagLayout);
        GridBagConstraints gbc_wizardHeader = new GridBagConstraints();
        gbc_wizardHeader.insets = new Insets(0, 0, 5, 0);
        gbc_wizardHeader.fill = GridBagConstraints.HORIZONTAL;
        gbc_wizardHeader.gridx = 0;
        gbc_wizardHeader.gridy = 0;
        getContentPane().add(getWizardHeader(), gbc_wizardHeader);
        GridBagConstraints gbc_panelSettings = new GridBagConstraints();
        gbc_panelSettings.insets = new Insets(0, 0, 5, 0);
        gbc_panelSettings.fill = GridBagConstraints.BOTH;
        gbc_panelSettings.gridx = 0;
        gbc_panelSettings.gridy = 1;
        getContentPane().add(getTabbedPane(), gbc_panelSettings);
        GridBagConstraints gbc_panelButtons = new GridBagConstraints();
        gbc_panelButtons.fill = GridBagConstraints.BOTH;
        gbc_panelButtons.gridx = 0;
        gbc_panelButtons.gridy = 2;
        getContentPane().add(getPanelButtons(), gbc_panelButtons);
    }

    private JWizardHeader getWizardHeader()
    {
        if(wizardHeader == null){
            wizardHeader = new JWizardHeader();
            wizardHeader.setTextHeader1(language.getProperty("EBoxFindSensor.StatusWindow.Header1"));
            wizardHeader.setTextHeader2(language.getProperty("EBoxFindSensor.StatusWindow.Header2"));
        }
        return wizardHeader;
    }

    private JPanel getPanelButtons()
    {
        if(panelButtons == null){
            panelButtons = new JPanel();
            panelButtons.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
            // The leading glue pushes the field and buttons to the right.
            panelButtons.setLayout(new BoxLayout(panelButtons, BoxLayout.X_AXIS));
            panelButtons.add(Box.createHorizontalGlue());
            panelButtons.add(getTextField());
            panelButtons.add(getButtonFind());
            panelButtons.add(getButtonExit());
        }
        return panelButtons;
    }

    private JTabbedPane getTabbedPane()
    {
        // Tabs start empty and are added by addFound as sensors answer.
        if(tabbedPane == null) tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        return tabbedPane;
    }

    private JButton getButtonFind()
    {
        if(buttonFind == null){
            // The Find label is a literal, unlike Exit, whose text comes from the language
            // properties.
            buttonFind = new JButton("Find");
            buttonFind.setFont(new Font("Tahoma", Font.PLAIN, 11));
            buttonFind.setActionCommand("find");
            buttonFind.addActionListener(this);
        }
        return buttonFind;
    }

    private JButton getButtonExit()
    {
        if(buttonExit == null){
            buttonExit = new JButton(language.getProperty("EBoxFindSensor.StatusWindow.BtnExit"));
            buttonExit.setFont(new Font("Tahoma", Font.PLAIN, 11));
            buttonExit.setActionCommand("exit");
            buttonExit.addActionListener(this);
        }
        return buttonExit;
    }

    public final void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        if(cmd == null) return;

        if(cmd.equals("exit")){
            // Stopping the thread clears its active flag and closes its socket, so the receive
            // loop ends before the dialog goes away.
            uct.stopThread();
            dispose();
            return;
        }
        if(cmd.equals("find")){
            String input = sensorInputField.getText();
            long sensor;
            try
            {
                // Accept decimal or "0x"-prefixed hexadecimal IDs
                if((input.startsWith("0x")) || (input.startsWith("0X")))
                    sensor = Long.parseLong(input.substring(2), 16);
                else{
                    sensor = Long.parseLong(input);
                }
                // Only reached when parsing succeeded; for example "0x1F" and "31" both broadcast
                // a query for sensor 31.
                uct.findSensor(sensor);
            }
            catch(Exception e1)
            {
                // Any parse failure, including empty or non-numeric text, ends here with an error
                // message and no query sent.
                JOptionPane.showMessageDialog(this, language.getProperty("EBoxFindSensor.StatusWindow.Error.InvalidID"), language.getProperty("EBoxFindSensor.StatusWindow.Error.Title"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            return;
        }
    }

    /**
     * Called by UDPComThread to block Exit while a list of sensors is being queried and to
     * re-enable it afterwards.
     */
    public final void enableExit(boolean argEnable)
    {
        buttonExit.setEnabled(argEnable);
    }

    /**
     * Runs on the Swing event thread, because the receive loop schedules it with invokeLater. A
     * sensorID of 0 is ignored. The first reply for a sensor creates a tab titled with its decimal
     * ID, and each later reply for the same ID adds a row to that tab's table.
     */
    public final void addFound(long sensorID, long eboxID, int bacnetID, String ipAddress)
    {
        int indexOfSensor = -1;

        if(sensorID == 0L) return;
        // Linear search for the sensor's tab index; it stays -1 when the sensor is not shown yet.
        for(int i = 0; i < sensorVector.size(); i++)
            if(sensorVector.get(i).longValue() == sensorID){
                indexOfSensor = i;
                break;
            }
        if(indexOfSensor < 0){
            // First hit for this sensor: open a new tab
            sensorVector.add(Long.valueOf(sensorID));

            // String.valueOf turns a null ipAddress into the text "null" rather than failing.
            String[][] data = { { String.valueOf(eboxID), String.valueOf(bacnetID), String.valueOf(ipAddress) } };

            String[] columnNames = { "eboxID", "BACnetID", "IP" };

            JTable table = new JTable(data, columnNames);
            table.setFillsViewportHeight(true);

            JScrollPane scrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

            JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout(0, 0));
            panel.add(scrollPane, "Center");

            tableVector.add(table);
            scrollPaneVector.add(scrollPane);
            panelTableVector.add(panel);

            // The tab is appended last, so its index matches the entries just added at the end of
            // the index-aligned vectors.
            tabbedPane.addTab(String.valueOf(sensorID), null, panel, null);
        }
        else{
            // Sensor already listed: rebuild its table with one more row
            JTable table = tableVector.get(indexOfSensor);
            if(table != null){
                // The existing rows are copied into an array one row longer and a new table is
                // built from it. For example, a sensor with two rows gets a 3x3 array whose last
                // row holds the new reply.
                String[][] data = new String[table.getRowCount() + 1][3];
                for(int row = 0; row < table.getRowCount(); row++){
                    data[row][0] = ((String)table.getValueAt(row, 0));
                    data[row][1] = ((String)table.getValueAt(row, 1));
                    data[row][2] = ((String)table.getValueAt(row, 2));
                }
                data[table.getRowCount()][0] = String.valueOf(eboxID);
                data[table.getRowCount()][1] = String.valueOf(bacnetID);
                data[table.getRowCount()][2] = String.valueOf(ipAddress);

                String[] columnNames = { "eboxID", "BACnetID", "IP" };

                table = new JTable(data, columnNames);
                // The new table replaces the old one in tableVector and in the existing scroll
                // pane's viewport; the panel and tab stay the same, so panelTableVector needs no
                // update.
                tableVector.set(indexOfSensor, table);
                JScrollPane scrollPane = scrollPaneVector.get(indexOfSensor);
                scrollPane.setViewportView(table);
            }
        }
    }

    private JTextField getTextField(){
        if(sensorInputField == null){
            sensorInputField = new JTextField();
            // Ten columns wide with centred text; its content is read only when Find is pressed.
            sensorInputField.setColumns(10);
            sensorInputField.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return sensorInputField;
    }
}
