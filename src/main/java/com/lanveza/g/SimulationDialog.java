package com.lanveza.g;

import com.lanveza.gui.AirConfig;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tries out a logic block without a device: the user sets the temperature inputs, the setpoint
 * input and whether the AND and OR conditions hold, and the dialog shows the outputs. The
 * temperature output is the mean of the temperature inputs. The setpoint output is the AND & OR
 * setpoint when both condition groups hold, the AND or the OR setpoint when only that group holds,
 * and else the setpoint input.
 */
public class SimulationDialog extends JDialog implements ActionListener, ChangeListener {

	private static final long serialVersionUID = 1L;

	private LogicBlock block;
	private Vector<JSpinner> sp_TempIn = new Vector<JSpinner>();
	private JSpinner sp_SetpointIn;
	private JCheckBox cb_And;
	private JCheckBox cb_Or;
	private JLabel lbl_TempOut;
	private JLabel lbl_SetpointOut;

	/**
	 * @param block the block to try out; null shows an empty block
	 */
	public SimulationDialog(Frame parent, boolean modal, LogicBlock block) {
		super(parent, modal);
		this.block = block != null ? block : new LogicBlock();

		setTitle("Simulation");
		getContentPane().setLayout(null);

		int y = 10;
		Vector<Integer> inputs = this.block.getTempInputList();
		for (int i = 0; i < inputs.size(); i++) {
			sp_TempIn.add(addInput("Temperature Input " + inputs.get(i) + ":", y, 21.0));
			y += 40;
		}
		sp_SetpointIn = addInput("Setpoint Input " + this.block.getSetpointIn() + ":", y, 21.0);
		y += 50;

		cb_And = new JCheckBox("AND Condition(s) hold: " + this.block.getAndConditions());
		cb_And.setEnabled(!this.block.getAndConditions().equals(""));
		cb_And.setBounds(10, y, 560, 30);
		cb_And.addActionListener(this);
		getContentPane().add(cb_And);
		y += 40;

		cb_Or = new JCheckBox("OR Condition(s) hold: " + this.block.getOrConditions());
		cb_Or.setEnabled(!this.block.getOrConditions().equals(""));
		cb_Or.setBounds(10, y, 560, 30);
		cb_Or.addActionListener(this);
		getContentPane().add(cb_Or);
		y += 50;

		lbl_TempOut = new JLabel();
		lbl_TempOut.setBounds(10, y, 560, 30);
		getContentPane().add(lbl_TempOut);
		y += 40;

		lbl_SetpointOut = new JLabel();
		lbl_SetpointOut.setBounds(10, y, 560, 30);
		getContentPane().add(lbl_SetpointOut);
		y += 50;

		JButton btnClose = new JButton("Close");
		btnClose.setBounds(390, y, 180, 30);
		btnClose.setActionCommand("close");
		btnClose.addActionListener(this);
		getContentPane().add(btnClose);

		setBounds(AirConfig.getDialogX(), AirConfig.getDialogY(), 600, y + 80);
		calculate();
	}

	private JSpinner addInput(String argText, int argY, double argValue) {
		JLabel label = new JLabel(argText);
		label.setBounds(10, argY, 300, 30);
		getContentPane().add(label);

		JSpinner spinner = new JSpinner(new SpinnerNumberModel(argValue, -999999.0, 999999.0, 0.1));
		spinner.setBounds(320, argY, 110, 30);
		spinner.addChangeListener(this);
		getContentPane().add(spinner);
		return spinner;
	}

	/**
	 * Works out both outputs from the current inputs and shows them.
	 */
	private void calculate() {
		double temperature = 0;
		for (int i = 0; i < sp_TempIn.size(); i++) {
			temperature += ((Number) sp_TempIn.get(i).getValue()).doubleValue();
		}
		if (sp_TempIn.size() > 0) {
			temperature /= sp_TempIn.size();
		}

		double setpoint = ((Number) sp_SetpointIn.getValue()).doubleValue();
		boolean and = cb_And.isEnabled() && cb_And.isSelected();
		boolean or = cb_Or.isEnabled() && cb_Or.isSelected();
		if (and && or) {
			setpoint = block.getAndOrSetpoint();
		} else if (and) {
			setpoint = block.getAndSetpoint();
		} else if (or) {
			setpoint = block.getOrSetpoint();
		}

		lbl_TempOut.setText("Temperature Output " + block.getTempOut() + ": " + String.format("%.1f", temperature));
		lbl_SetpointOut.setText("Setpoint Output " + block.getSetpointOut() + ": " + String.format("%.1f", setpoint));
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		calculate();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("close".equals(e.getActionCommand())) {
			dispose();
		} else {
			calculate();
		}
	}
}
