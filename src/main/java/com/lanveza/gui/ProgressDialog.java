/*
 * Shows a modal, undecorated progress dialog that follows a SwingWorker through property-change
 * events. "state" STARTED shows the dialog and DONE disposes it, both through the event queue.
 * "progress" moves the bar, while "progressMax", "progressInfo" and "indeterminate" adjust the
 * maximum, the second header line and the bar mode. Without a worker the dialog is driven only by
 * direct calls to setMax, setImage and disposeDialog.
 */
package com.lanveza.gui;

import com.lanveza.tools.JWizardHeader;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.border.EtchedBorder;

public final class ProgressDialog<T, V> extends JDialog implements PropertyChangeListener
{
    private static final long serialVersionUID = 4904913850014784350L;
    private SwingWorker<T, V> task;
    private JProgressBar progressBar;
    private JWizardHeader wizardHeader;
    /**
     * Upper bound of the bar, 100 by default. A "progress" value above it switches the bar to
     * indeterminate mode.
     */
    private int max = 100;
    private static Properties language =   AirConfig.getLanguage();

    public ProgressDialog()
    {
        // With no worker, no listener is registered, so state and progress events never reach this
        // dialog.
        this(null, null, null, false);
    }

    public ProgressDialog( Window owner, String msg, SwingWorker<T, V> swingWorker, boolean showCancel)
    {
        super(owner);
        setUndecorated(true);
        setLayout(new GridBagLayout());
        setMinimumSize(new Dimension(450, 60));
        // The user cannot close the dialog; only disposeDialog, run on DONE or called directly,
        // removes it.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setAlwaysOnTop(true);
        setLocationByPlatform(true);
        task = swingWorker;

        // The listener is registered before the worker could be executed by the caller, so a
        // STARTED event is not missed.
        if (task != null)
            task.addPropertyChangeListener(this);

        setModal(true);
        setLocationRelativeTo(owner);

        wizardHeader = new JWizardHeader();
        wizardHeader.setTextHeader1(msg);
        wizardHeader.setTextHeader2(null);

        progressBar = new JProgressBar(0, max);
        progressBar.setStringPainted(false);

        GridBagConstraints gbcProgressBar = new GridBagConstraints();
        gbcProgressBar.anchor = GridBagConstraints.NORTH;
        gbcProgressBar.gridx = 0;
        gbcProgressBar.gridy = 0;
        gbcProgressBar.weighty = 0;
        gbcProgressBar.weightx = 1;
        gbcProgressBar.fill = GridBagConstraints.HORIZONTAL;

        JPanel barPanel = new JPanel();
        barPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        barPanel.setLayout(new GridBagLayout());
        barPanel.add(progressBar, gbcProgressBar);

        GridBagConstraints gbcWizardHeader = new GridBagConstraints();
        gbcWizardHeader.anchor = GridBagConstraints.NORTH;
        gbcWizardHeader.gridx = 0;
        gbcWizardHeader.gridy = 0;
        gbcWizardHeader.weighty = 0;
        gbcWizardHeader.weightx = 1;
        gbcWizardHeader.fill = GridBagConstraints.HORIZONTAL;

        GridBagConstraints gbcBarPanel = new GridBagConstraints();
        gbcBarPanel.anchor = GridBagConstraints.NORTH;
        gbcBarPanel.gridx = 0;
        gbcBarPanel.gridy = 1;
        gbcBarPanel.weighty = 0;
        gbcBarPanel.weightx = 1;
        gbcBarPanel.fill = GridBagConstraints.HORIZONTAL;

        JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        buttonPanel.setLayout(new GridBagLayout());
        // The header sits in row 0 and the bordered bar panel in row 1; both stretch horizontally
        // only.
        buttonPanel.add(wizardHeader, gbcWizardHeader);
        buttonPanel.add(barPanel, gbcBarPanel);
        setContentPane(buttonPanel);
        pack();
    }

    public final void setMax( int argInt)
    {
        max = argInt;
        // Keeps the field and the bar's maximum equal, because propertyChange compares progress
        // values against the field.
        progressBar.setMaximum(max);
    }

    public final void setImage( BufferedImage bufferedImage)
    {
        wizardHeader.setImage(bufferedImage);
    }

    public final void disposeDialog()
    {
        // Indeterminate mode is cleared before disposing, so the bar's animation stops.
        progressBar.setIndeterminate(false);
        this.dispose();
    }

    public final void propertyChange( PropertyChangeEvent evt)
    {
        String strPropertyName = evt.getPropertyName();

        if (strPropertyName == null)
            return;

        // SwingWorker fires "state" and "progress" itself. The other three names must be fired by
        // the worker through firePropertyChange, with Integer, String and Boolean values
        // respectively, or the casts below fail.
        if (strPropertyName.equals("state"))
        {
            SwingWorker.StateValue worker = (SwingWorker.StateValue) evt.getNewValue();

            if (worker == SwingWorker.StateValue.STARTED)
            {
                // Showing is deferred to the event thread. Because the dialog is modal,
                // setVisible(true) blocks inside this runnable while a secondary loop keeps
                // dispatching events, so the later DONE runnable can still dispose it.
                SwingUtilities.invokeLater( new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            setVisible(true);
                        }
                        catch (Exception e)
                        {
                        }
                    }
                });
            }
            else if (worker == SwingWorker.StateValue.DONE)
            {
                SwingUtilities.invokeLater( new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            disposeDialog();
                        }
                        catch (Exception e)
                        {
                        }

                    }
                });
            }
        }
        else if (strPropertyName.equals("progress"))
        {
            int n = ((Integer) evt.getNewValue()).intValue();

            // Values beyond the maximum switch the bar to indeterminate mode
            if (n > max)
            {
                progressBar.setIndeterminate(true);
                return;
            }
            // For example, after setMax(50) a progress of 80 turns the bar indeterminate, and a
            // later 30 switches it back and shows 30.
            if (progressBar.isIndeterminate())
            {
                progressBar.setIndeterminate(false);
            }

            progressBar.setValue(n);
        }
        else if (strPropertyName.equals("progressMax"))
        {
            int n = ((Integer) evt.getNewValue()).intValue();
            setMax(n);
        }
        else if (strPropertyName.equals("progressInfo"))
        {
            String info = (String) evt.getNewValue();
            // The info text replaces the header's second line, which starts as null.
            wizardHeader.setTextHeader2(info);
        }
        else if (strPropertyName.equals("indeterminate"))
        {
            boolean bool = ((Boolean) evt.getNewValue()).booleanValue();
            progressBar.setIndeterminate(bool);
        }
    }
}
