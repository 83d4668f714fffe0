package com.lanveza.gui.TKO;
import com.lanveza.enocean.TKO.TKO_Thanos;
import com.lanveza.gui.DevicePane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.DocumentListener;

public class TKO_ThanosPane_Adv implements DevicePane, ActionListener, DocumentListener {
    private JTabbedPane thanosPane;
    /**
     * Static, so every instance of this pane reads and writes the same device; only setData
     * replaces it.
     */
    public static TKO_Thanos device = null;
    private JComboBox<String> cbButton_1, cbButton_4, cbButton_5, cbButton_6, cbButton_7;
    private JSpinner spMenuBtnMulti1, spMenuBtnMulti4, spMenuBtnMulti5, spMenuBtnMulti6, spMenuBtnMulti7;
    private JComboBox<String>[] cbHour;
    private JRadioButton[] h12ButtonArray;
    private JRadioButton[] h24ButtonArray;
    private JSpinner[] spUpperrangeArray, spLowerrangeArray;
    private JComboBox<String>[] cbAction;
    private JSpinner[] spActionValueArray;


    /**
     * Rebuilds the hour list of all 15 rows and selects the matching 12h or 24h radio button in
     * each; the three arrays need at least 15 entries.
     */
    private void setHours(boolean state) {
        for (int i = 0; i < 15; i++) {
            cbHour[i].removeAllItems();

            if (state) h24ButtonArray[i].setSelected(true);
            else h12ButtonArray[i].setSelected(true);
        }
        if (state) {
            for (int j = 0; j < 15; j++) {
                // Gives 25 entries, "00" through "24", so index equals the hour.
                for (int i = 0; i < 25; i++) {
                    if (i < 10) cbHour[j].addItem("0".concat(String.valueOf(i)));
                    else cbHour[j].addItem(String.valueOf(i));
                }
                cbHour[j].repaint();
            }
        } else {
            for (int j = 0; j < 15; j++) {
                // Gives 24 entries in the order 12 am, 01 am to 11 am, 12 pm, 01 pm to 11 pm, so
                // index 0 is midnight and index 13 is "01 pm", which matches the 24h index for
                // hour 13.
                cbHour[j].addItem("12 am");
                for (int i = 1; i < 12; i++) {
                    if (i < 10) cbHour[j].addItem("0" + i + " am");
                    else cbHour[j].addItem(i + " am");
                }
                cbHour[j].addItem("12 pm");
                for (int i = 1; i < 12; i++) {
                    if (i < 10) cbHour[j].addItem("0" + i + " pm");
                    else cbHour[j].addItem(i + " pm");
                }
                cbHour[j].repaint();
            }
        }
    }

    @Override
    public final JTabbedPane getTabbedPane() {
        return thanosPane;
    }

    @Override
    public final void setData(Object device, boolean storeData) {
        // Writes the pane back into the previously shown device before the static field is
        // switched; reversing these steps would write the old values into the newly selected
        // device.
        if (storeData) storeData();
        TKO_ThanosPane_Adv.device = (TKO_Thanos) device;
        reloadData();
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        switch (evt.getActionCommand()) {
            case "mkey1":
                switch (cbButton_1.getSelectedIndex()) {
                    case 1:
                    case 2:
                    case 3:
                        // Action indices 1 to 3 take a count from 1 to 6. Setting a new model
                        // resets the value to its start, so an earlier count is dropped.
                        spMenuBtnMulti1.setModel(new SpinnerNumberModel(1, 1, 6, 1));
                        spMenuBtnMulti1.setEnabled(true);
                        break;
                    // These indices take no count, so the spinner is disabled and shown as 0.
                    case 0:
                    case 4:
                    case 9:
                    case 10:
                    case 13:
                        spMenuBtnMulti1.setEnabled(false);
                        spMenuBtnMulti1.setValue(0);
                        break;
                    // Every other index takes a count from 0 to 9.
                    default:
                        spMenuBtnMulti1.setModel(new SpinnerNumberModel(0, 0, 9, 1));
                        spMenuBtnMulti1.setEnabled(true);
                        break;
                }
                break;
            case "mkey4":
                switch (cbButton_4.getSelectedIndex()) {
                    case 1:
                    case 2:
                    case 3:
                        spMenuBtnMulti4.setModel(new SpinnerNumberModel(1, 1, 6, 1));
                        spMenuBtnMulti4.setEnabled(true);
                        break;
                    case 0:
                    case 4:
                    case 9:
                    case 10:
                    case 13:
                        spMenuBtnMulti4.setEnabled(false);
                        spMenuBtnMulti4.setValue(0);
                        break;
                    default:
                        spMenuBtnMulti4.setModel(new SpinnerNumberModel(0, 0, 9, 1));
                        spMenuBtnMulti4.setEnabled(true);
                        break;
                }
                break;

            case "mkey5":
                switch (cbButton_5.getSelectedIndex()) {
                    case 1:
                    case 2:
                    case 3:
                        spMenuBtnMulti5.setModel(new SpinnerNumberModel(1, 1, 6, 1));
                        spMenuBtnMulti5.setEnabled(true);
                        break;
                    case 0:
                    case 4:
                    case 9:
                    case 10:
                    case 13:
                        spMenuBtnMulti5.setEnabled(false);
                        spMenuBtnMulti5.setValue(0);
                        break;
                    default:
                        spMenuBtnMulti5.setModel(new SpinnerNumberModel(0, 0, 9, 1));
                        spMenuBtnMulti5.setEnabled(true);
                        break;
                }
                break;
            case "mkey6":
                switch (cbButton_6.getSelectedIndex()) {
                    case 1:
                    case 2:
                    case 3:
                        spMenuBtnMulti6.setModel(new SpinnerNumberModel(1, 1, 6, 1));
                        spMenuBtnMulti6.setEnabled(true);
                        break;
                    case 0:
                    case 4:
                    case 9:
                    case 10:
                    case 13:
                        spMenuBtnMulti6.setEnabled(false);
                        spMenuBtnMulti6.setValue(0);
                        break;
                    default:
                        spMenuBtnMulti6.setModel(new SpinnerNumberModel(0, 0, 9, 1));
                        spMenuBtnMulti6.setEnabled(true);
                        break;
                }
                break;
            case "mkey7":
                switch (cbButton_7.getSelectedIndex()) {
                    case 1:
                    case 2:
                    case 3:
                        spMenuBtnMulti7.setModel(new SpinnerNumberModel(1, 1, 6, 1));
                        spMenuBtnMulti7.setEnabled(true);
                        break;
                    case 0:
                    case 4:
                    case 9:
                    case 10:
                    case 13:
                        spMenuBtnMulti7.setEnabled(false);
                        spMenuBtnMulti7.setValue(0);
                        break;
                    default:
                        spMenuBtnMulti7.setModel(new SpinnerNumberModel(0, 0, 9, 1));
                        spMenuBtnMulti7.setEnabled(true);
                        break;
                }
                break;
            case "buttons":
                // Opens a new picture window on every click.
                new TKO_Thanos_Pictures().setVisible(true);
                break;
            case "12h":
                setHours(false);
                break;
            case "24h":
                setHours(true);
                break;
            default:
                // any other command is the row index of an action combo box
                try {
                    // A command that is not a number, or a row outside the arrays, ends in the
                    // catch and changes nothing.
                    final int ID = Integer.parseInt(evt.getActionCommand());
                    if (cbAction[ID].getSelectedIndex() > 0 && cbAction[ID].getSelectedIndex() < 7) {
                        // The 0.0 start value must lie between the row's lower and upper range, or
                        // the model constructor throws and the catch below leaves the spinner as
                        // it was. Both range spinners must hold Double values for these casts.
                        spActionValueArray[ID].setModel(new SpinnerNumberModel(0.0, ((Double) spLowerrangeArray[ID].getValue()).doubleValue(), ((Double) spUpperrangeArray[ID].getValue()).doubleValue(), 0.1));
                        spActionValueArray[ID].setEnabled(true);
                    } else if (cbAction[ID].getSelectedIndex() > 26 && cbAction[ID].getSelectedIndex() < 49) {
                        spActionValueArray[ID].setModel(new SpinnerNumberModel(0, 0, 9, 1));
                        spActionValueArray[ID].setEnabled(true);
                    } else {
                        spActionValueArray[ID].setEnabled(false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
        }
    }
}
