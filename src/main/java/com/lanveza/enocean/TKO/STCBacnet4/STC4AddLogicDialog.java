/*
 * Shows a Swing dialog for building or editing one logic block for an STC4 device from that
 * device's points. The user chooses the points for the temperature inputs, setpoint input,
 * temperature output, setpoint output and the AND/OR conditions through selection dialogs, and the
 * result lands in the public add* methods. All choices collect in the shared vaLogic field, which
 * the add* methods and the name focus listener create on demand when it is null. refreshScreen
 * copies that block back into the fields. Save or Add checks the block and hands it to the
 * LogicManager, then closes the dialog.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.lanveza.enocean.TKO.STC4Device;
import com.lanveza.g.LogicCondition;
import com.lanveza.g.SimulationDialog;
import com.lanveza.g.LogicBlock;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.LogicManager;
import com.lanveza.tools.ImageLoader;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/**
 * Acts as its own ActionListener: every button sets an action command string, and actionPerformed
 * dispatches on that string.
 */
public class STC4AddLogicDialog extends JDialog implements ActionListener
{
	
	private JButton jButton_Close;
	private JButton jButton_Add;
	private JLabel lbl_TempIn;

	private static final long serialVersionUID = -5155271051545738629L;
	private LogicManager logicManager;
	private JTextField tf_tempIn;
	private JTextField tf_setpointIn;
	private JTextField tf_tempOut;
	private JTextField tf_setpointOut;
	private JTextField tf_And;
	private JTextField tf_Or;
	
	/**
	 * The block being edited or built; null until it is passed to the constructor or created by
	 * the first selection or name edit.
	 */
	private LogicBlock vaLogic;
	private JSpinner sp_AndSP;
	private JSpinner sp_OrSP;
	private JSpinner sp_AndOrSP;
	/**
	 * All points of the STC4 device; each selection button filters this list by point type before
	 * opening the selection dialog.
	 */
	private Vector<Point> pointVector;
	private JTextField tf_Name;

	/**
	 * Dialog for adding or editing a logic block
	 * @param parent
	 * @param modal
	 * @param logicManager 
	 * @param argVaLogic 
	 * @param argSTC4 
	 */
	public STC4AddLogicDialog(Frame parent, boolean modal, LogicManager logicManager, LogicBlock argVaLogic, STC4Device argSTC4)
	{
		super(parent, modal);
		
		setTitle("Logic Block");
		// Placed 300 pixels up and left of the shared dialog position; with the null layout set
		// next, every component needs explicit bounds.
		setBounds(AirConfig.getDialogX()-300, AirConfig.getDialogY()-300, 852, 754);
		getContentPane().setLayout(null);
		
		lbl_TempIn = new JLabel("Temperature Inputs:");
		lbl_TempIn.setBounds(10, 125, 368, 30);
		getContentPane().add(lbl_TempIn);
		
		JButton btnSimulate = new JButton("Simulate");
		btnSimulate.setBounds(640, 555, 180, 30);
		btnSimulate.setIcon(new ImageIcon(ImageLoader.getIcon("btn_play.png")));
		btnSimulate.setActionCommand("sim");
		btnSimulate.addActionListener(this);
		getContentPane().add(btnSimulate);
		
		jButton_Add = new JButton("Save");
		jButton_Add.setBounds(640, 620, 180, 30);
		// Editing an existing block maps the button to "save" (saveLogicBlock), while a new block
		// maps it to "add" (addLogicBlock, which also requires a name).
		if(argVaLogic != null)
			jButton_Add.setActionCommand("save");
		else
			jButton_Add.setActionCommand("add");
		jButton_Add.setIcon(new ImageIcon(ImageLoader.getIcon("btn_save.png")));
		jButton_Add.addActionListener(this);
		getContentPane().add(jButton_Add);
		
		jButton_Close = new JButton("Close");
		jButton_Close.setBounds(640, 661, 180, 30);
		jButton_Close.setIcon(new ImageIcon(ImageLoader.getImage("Filenames.Icons.btn_Close")));
		jButton_Close.setActionCommand("close");
		jButton_Close.addActionListener(this);
		getContentPane().add(jButton_Close);
		
		this.logicManager = logicManager;
		
		pointVector = argSTC4.getPoints();
		
		tf_tempIn = new JTextField();
		// Not editable, so the temperature inputs change only through the selection button and the
		// clear button beside it.
		tf_tempIn.setEditable(false);
		tf_tempIn.setBackground(new Color(128, 255, 128));
		tf_tempIn.setBounds(10, 165, 730, 30);
		getContentPane().add(tf_tempIn);
		tf_tempIn.setColumns(10);
		
		tf_setpointIn = new JTextField();
		tf_setpointIn.setHorizontalAlignment(SwingConstants.CENTER);
		tf_setpointIn.setBackground(new Color(128, 255, 255));
		tf_setpointIn.setColumns(10);
		tf_setpointIn.setBounds(10, 255, 110, 30);
		getContentPane().add(tf_setpointIn);
		
		JLabel lbl_spin = new JLabel("Setpoint Input:");
		lbl_spin.setBounds(10, 215, 138, 30);
		getContentPane().add(lbl_spin);
		
		JButton btnAdd_1 = new JButton("");
		btnAdd_1.setIcon(new ImageIcon(ImageLoader.getIcon("btn_log_d.png")));
		btnAdd_1.setBounds(750, 165, 30, 30);
		btnAdd_1.setActionCommand("tempin_sel");
		btnAdd_1.addActionListener(this);
		getContentPane().add(btnAdd_1);
		
		JButton btnDel_1 = new JButton("");
		btnDel_1.setIcon(new ImageIcon(ImageLoader.getIcon("btn_clear_d.png")));
		btnDel_1.setBounds(790, 165, 30, 30);
		btnDel_1.setActionCommand("tempin_clr");
		btnDel_1.addActionListener(this);
		getContentPane().add(btnDel_1);
		
		tf_tempOut = new JTextField();
		tf_tempOut.setHorizontalAlignment(SwingConstants.CENTER);
		tf_tempOut.setBackground(new Color(255, 128, 128));
		tf_tempOut.setColumns(10);
		tf_tempOut.setBounds(210, 255, 110, 30);
		getContentPane().add(tf_tempOut);
		
		JButton btnAdd_2 = new JButton("");
		btnAdd_2.setIcon(new ImageIcon(ImageLoader.getIcon("btn_log_d.png")));
		btnAdd_2.setActionCommand("spin_sel");
		btnAdd_2.addActionListener(this);
		btnAdd_2.setBounds(130, 255, 30, 30);
		getContentPane().add(btnAdd_2);
		
		JLabel label = new JLabel("Temperatur Output:");
		label.setBounds(210, 215, 138, 30);
		getContentPane().add(label);
		
		JLabel lblSetpointOutput = new JLabel("Setpoint Output:");
		lblSetpointOutput.setBounds(410, 215, 138, 30);
		getContentPane().add(lblSetpointOutput);
		
		tf_setpointOut = new JTextField();
		tf_setpointOut.setHorizontalAlignment(SwingConstants.CENTER);
		tf_setpointOut.setBackground(new Color(255, 128, 255));
		tf_setpointOut.setColumns(10);
		tf_setpointOut.setBounds(410, 255, 110, 30);
		getContentPane().add(tf_setpointOut);
		
		JButton button_2 = new JButton("");
		button_2.setIcon(new ImageIcon(ImageLoader.getIcon("btn_log_d.png")));
		button_2.setBounds(330, 255, 30, 30);
		button_2.setActionCommand("tempout_sel");
		button_2.addActionListener(this);
		getContentPane().add(button_2);
		
		JButton button_3 = new JButton("");
		button_3.setIcon(new ImageIcon(ImageLoader.getIcon("btn_log_d.png")));
		button_3.setBounds(530, 255, 30, 30);
		button_3.setActionCommand("spout_sel");
		button_3.addActionListener(this);
		getContentPane().add(button_3);
		
		JLabel lblAndConditions = new JLabel("AND Condition(s):");
		lblAndConditions.setBounds(10, 355, 368, 30);
		getContentPane().add(lblAndConditions);
		
		tf_And = new JTextField();
		tf_And.setEditable(false);
		tf_And.setColumns(10);
		tf_And.setBackground(new Color(255, 255, 128));
		tf_And.setBounds(10, 395, 730, 30);
		getContentPane().add(tf_And);
		
		JButton button_4 = new JButton("");
		button_4.setIcon(new ImageIcon(ImageLoader.getIcon("btn_log_d.png")));
		button_4.setActionCommand("and");
		button_4.addActionListener(this);
		button_4.setBounds(750, 395, 30, 30);
		getContentPane().add(button_4);
		
		JButton button_5 = new JButton("");
		button_5.setIcon(new ImageIcon(ImageLoader.getIcon("btn_clear_d.png")));
		button_5.setActionCommand("andclr");
		button_5.addActionListener(this);
		button_5.setBounds(790, 395, 30, 30);
		getContentPane().add(button_5);
		
		JLabel lblOrCondition = new JLabel("OR Condition(s):");
		lblOrCondition.setBounds(10, 436, 368, 30);
		getContentPane().add(lblOrCondition);
		
		tf_Or = new JTextField();
		tf_Or.setEditable(false);
		tf_Or.setColumns(10);
		tf_Or.setBackground(new Color(255, 255, 128));
		tf_Or.setBounds(10, 476, 730, 30);
		getContentPane().add(tf_Or);
		
		JButton button_6 = new JButton("");
		button_6.setIcon(new ImageIcon(ImageLoader.getIcon("btn_log_d.png")));
		button_6.setActionCommand("or");
		button_6.addActionListener(this);
		button_6.setBounds(750, 476, 30, 30);
		getContentPane().add(button_6);
		
		JButton button_7 = new JButton("");
		button_7.setIcon(new ImageIcon(ImageLoader.getIcon("btn_clear_d.png")));
		button_7.setActionCommand("orclr");
		button_7.addActionListener(this);
		button_7.setBounds(790, 476, 30, 30);
		getContentPane().add(button_7);
		
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder(null, "Setpoint Values", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel.setBounds(10, 555, 435, 137);
		getContentPane().add(panel);
		panel.setLayout(null);
		
		sp_AndSP = new JSpinner();
		// Values are Doubles from 0 to 200 in steps of 0.1; the float step is widened to double by
		// the model constructor.
		sp_AndSP.setModel(new SpinnerNumberModel(0.0, 0.0, 200.0, 0.1f));
		sp_AndSP.setBounds(10, 70, 110, 30);
		panel.add(sp_AndSP);
		
		sp_OrSP = new JSpinner();
		sp_OrSP.setModel(new SpinnerNumberModel(0.0, 0.0, 200.0, 0.1f));
		sp_OrSP.setBounds(160, 70, 110, 30);
		panel.add(sp_OrSP);
		
		JLabel lblAndsetpoint = new JLabel("AND Setpoint:");
		lblAndsetpoint.setBounds(10, 30, 110, 30);
		panel.add(lblAndsetpoint);
		
		JLabel lblOrSetpoint = new JLabel("OR Setpoint:");
		lblOrSetpoint.setBounds(160, 30, 110, 30);
		panel.add(lblOrSetpoint);
		
		sp_AndOrSP = new JSpinner();
		sp_AndOrSP.setModel(new SpinnerNumberModel(0.0, 0.0, 200.0, 0.1f));
		sp_AndOrSP.setBounds(310, 70, 110, 30);
		panel.add(sp_AndOrSP);
		
		JLabel lblAndorSetpoint = new JLabel("AND & OR Setpoint:");
		lblAndorSetpoint.setBounds(310, 30, 110, 30);
		panel.add(lblAndorSetpoint);
		
		tf_Name = new JTextField();
		tf_Name.setBounds(10, 62, 810, 30);
		// Copies the name into vaLogic whenever the field loses focus, so a typed name is kept
		// even before any point is chosen.
		tf_Name.addFocusListener(new FocusCheck());
		getContentPane().add(tf_Name);
		tf_Name.setColumns(10);
		
		JLabel lblName = new JLabel("Name:");
		lblName.setBounds(10, 21, 368, 30);
		getContentPane().add(lblName);
		
		// Must come after every field and spinner exists, because refreshScreen writes to all of
		// them.
		setVaLogic(argVaLogic);
		
	}
	
	/**
	 * Fills the fields from vaLogic; with a null block nothing changes, so the fields keep
	 * whatever text they already show.
	 */
	private void refreshScreen()
	{
		if(vaLogic != null)
		{
			tf_Name.setText(vaLogic.getName());
			
			tf_tempIn.setText(vaLogic.getTempInputs());
			tf_setpointIn.setText("" + vaLogic.getSetpointIn());
			tf_tempOut.setText("" + vaLogic.getTempOut());
			tf_setpointOut.setText("" + vaLogic.getSetpointOut());
			
			tf_And.setText(vaLogic.getAndConditions());
			tf_Or.setText(vaLogic.getOrConditions());
		
			// Boxed as Double to match the Double values of the spinner models.
			sp_AndSP.setValue((double) vaLogic.getAndSetpoint());
			sp_OrSP.setValue((double) vaLogic.getOrSetpoint());
			sp_AndOrSP.setValue((double) vaLogic.getAndOrSetpoint());
		}
		
	}

	/**
	 * Replaces the block this dialog edits and redraws the fields; passing null leaves the fields
	 * unchanged.
	 */
	public void setVaLogic(LogicBlock argVaLogic)
	{
		this.vaLogic = argVaLogic;
		
		refreshScreen();
	}
	
	/**
	 * ActionListener for the GUI
	 * @param e 
	 */
	public void actionPerformed(ActionEvent e)
	{
		switch(e.getActionCommand())
		{
			case "tempin_sel":
				//Create new dialog
				Vector<Point> pl0 = new Vector<Point>();
				
				// Keeps only analog input points; for device points [AI, BI, AO] the list passed
				// on is [AI].
				for(int q = 0; q < pointVector.size(); q++)
				{
					if(pointVector.get(q) instanceof Point_AnalogInput)//Basically analog inputs only
					{
						pl0.add(pointVector.get(q));
					}
				}

				// The selection dialog gets this dialog and mode 0 (later cases use 1 to 5); since
				// it is modal, setVisible blocks until it closes.
				STC4SelectPointDialog stc4_1 = new STC4SelectPointDialog(AirConfig.getFrame(),true, this, 0, pl0);
				
				stc4_1.setVisible(true);
				

				break;
			// Empties the block's input list only if a block exists, but always blanks the field.
			case "tempin_clr":
				//Clear Conditions
				if(vaLogic != null)
					vaLogic.setTempInputs(new Vector<Integer>());
				tf_tempIn.setText("");
				
				break;
			case "spin_sel": //SetpointIN
				//1
				Vector<Point> pl1 = new Vector<Point>();
				
				for(int q = 0; q < pointVector.size(); q++)
				{
					if(pointVector.get(q) instanceof Point_AnalogInput)//Basically analog inputs only
					{
						pl1.add(pointVector.get(q));
					}
				}

				STC4SelectPointDialog stc4_2 = new STC4SelectPointDialog(AirConfig.getFrame(),true, this, 1, pl1);
				
				stc4_2.setVisible(true);
				
				break;
			case "tempout_sel":
				//2
				Vector<Point> pl2 = new Vector<Point>();
				
				for(int q = 0; q < pointVector.size(); q++)
				{
					if(pointVector.get(q) instanceof Point_AnalogOutput)//Basically analog outputs only
					{
						pl2.add(pointVector.get(q));
					}
				}
				STC4SelectPointDialog stc4_3 = new STC4SelectPointDialog(AirConfig.getFrame(),true, this, 2, pl2);
				stc4_3.setVisible(true);
				
				break;
			case "spout_sel":
				//3
				Vector<Point> pl3 = new Vector<Point>();
				
				for(int q = 0; q < pointVector.size(); q++)
				{
					if(pointVector.get(q) instanceof Point_AnalogOutput)//Basically analog outputs only
					{
						pl3.add(pointVector.get(q));
					}
				}
				STC4SelectPointDialog stc4_4 = new STC4SelectPointDialog(AirConfig.getFrame(),true, this, 3, pl3);
				stc4_4.setVisible(true);
				
				break;
			case "or":
				//4
				//All
				Vector<Point> pl4 = new Vector<Point>();
				
				for(int q = 0; q < pointVector.size(); q++)
				{
					// Offers analog, binary and multi-state inputs; for points [AI, BI, AO] the
					// list is [AI, BI].
					if(pointVector.get(q) instanceof Point_AnalogInput || pointVector.get(q) instanceof Point_BinaryInput || pointVector.get(q) instanceof Point_MultiStateInput)
					{
						pl4.add(pointVector.get(q));
					}
				}
				STC4SelectPointDialog stc4_5 = new STC4SelectPointDialog(AirConfig.getFrame(),true, this, 4, pl4);
				stc4_5.setVisible(true);
				
				break;
				
			case "orclr":
				//Clear Conditions
				if(vaLogic != null)
					vaLogic.setOrConditions(new Vector<LogicCondition>());
				tf_Or.setText("");
					
				break;
				
			case "and":
				//5
				//All
				Vector<Point> pl5 = new Vector<Point>();
				
				for(int q = 0; q < pointVector.size(); q++)
				{
					if(pointVector.get(q) instanceof Point_AnalogInput || pointVector.get(q) instanceof Point_BinaryInput || pointVector.get(q) instanceof Point_MultiStateInput)
					{
						pl5.add(pointVector.get(q));
					}
				}
				STC4SelectPointDialog stc4_6 = new STC4SelectPointDialog(AirConfig.getFrame(),true, this, 5, pl5);
				stc4_6.setVisible(true);
				//result is set by method
				
				
				break;
				
			case "andclr":
				//Clear Conditions
				if(vaLogic != null)
					vaLogic.setAndConditions(new Vector<LogicCondition>());
				tf_And.setText("");
					
				break;
			case "sim":
				// Passes vaLogic as it stands, so spinner values not yet saved are not part of
				// what is simulated.
				SimulationDialog sd = new SimulationDialog(AirConfig.getFrame(), true, vaLogic);
				sd.setVisible(true);
				
				
				break;
			// Checks run in order and stop at the first failure, so the user sees exactly one
			// error message per click.
			case "save": //Save changes to block
				boolean ok = true;
				
				//check if everything's ok
				if(vaLogic == null)
				{
					ok = false;
					JOptionPane.showMessageDialog(getContentPane(), "Please configure logic block first", "Error", JOptionPane.ERROR_MESSAGE);
				}
				
				// The ok flag short-circuits the later checks, so they never dereference a null
				// vaLogic after the first check fails.
				if(ok && vaLogic.getTempInputList().size() == 0)
				{
					ok = false;
					JOptionPane.showMessageDialog(getContentPane(), "Please add temperature inputs first", "Error", JOptionPane.ERROR_MESSAGE);
				}
				
				// A value of 0 is treated as not yet chosen for the setpoint input, temperature
				// output and setpoint output.
				if(ok && vaLogic.getSetpointIn() == 0)
				{
					ok = false;
					JOptionPane.showMessageDialog(getContentPane(), "Please add setpoint input first", "Error", JOptionPane.ERROR_MESSAGE);
				}
				
				if(ok && vaLogic.getTempOut() == 0)
				{
					ok = false;
					JOptionPane.showMessageDialog(getContentPane(), "Please add temperature output first", "Error", JOptionPane.ERROR_MESSAGE);
				}
				
				if(ok && vaLogic.getSetpointOut() == 0)
				{
					ok = false;
					JOptionPane.showMessageDialog(getContentPane(), "Please add setpoint output first", "Error", JOptionPane.ERROR_MESSAGE);
				}
				
				if(ok)
				{
					// Spinner values are copied into the block only on a successful save, so
					// changing a spinner and then closing does not touch the block.
					vaLogic.setAndSetpoint(((Number) sp_AndSP.getValue()).floatValue());
					vaLogic.setOrSetpoint(((Number) sp_OrSP.getValue()).floatValue());
					vaLogic.setAndOrSetpoint(((Number) sp_AndOrSP.getValue()).floatValue());
					
					//OK -> save
					logicManager.saveLogicBlock(vaLogic);
					this.dispose();
					this.setVisible(false);
				}
				
				break;
			// Runs the same checks as save and also requires a non-empty name.
			case "add":
				boolean ok2 = true;
				
				//check if everything's ok
				if(vaLogic == null)
				{
					ok2 = false;
					JOptionPane.showMessageDialog(getContentPane(), "Please configure logic block first", "Error", JOptionPane.ERROR_MESSAGE);
				}
				
				if(ok2 && vaLogic.getTempInputList().size() == 0)
				{
					ok2 = false;
					JOptionPane.showMessageDialog(getContentPane(), "Please add temperature inputs first", "Error", JOptionPane.ERROR_MESSAGE);
				}
				
				if(ok2 && vaLogic.getSetpointIn() == 0)
				{
					ok2 = false;
					JOptionPane.showMessageDialog(getContentPane(), "Please add setpoint input first", "Error", JOptionPane.ERROR_MESSAGE);
				}
				
				if(ok2 && vaLogic.getTempOut() == 0)
				{
					ok2 = false;
					JOptionPane.showMessageDialog(getContentPane(), "Please add temperature output first", "Error", JOptionPane.ERROR_MESSAGE);
				}
				
				if(ok2 && vaLogic.getSetpointOut() == 0)
				{
					ok2 = false;
					JOptionPane.showMessageDialog(getContentPane(), "Please add setpoint output first", "Error", JOptionPane.ERROR_MESSAGE);
				}
				
				// Only an empty string fails; a name made of spaces passes.
				if(ok2 && (tf_Name.getText() == null || tf_Name.getText().equals("")))
				{
					ok2 = false;
					JOptionPane.showMessageDialog(getContentPane(), "Please assign a name", "Error", JOptionPane.ERROR_MESSAGE);
				}
				
				
				if(ok2)
				{
					// The spinner values are read as any Number.
					double sp_and = ((Number) sp_AndSP.getValue()).doubleValue();
					double sp_or = ((Number) sp_OrSP.getValue()).doubleValue();
					double sp_andor = ((Number) sp_AndOrSP.getValue()).doubleValue();
					
					vaLogic.setName(tf_Name.getText());
					
					// Narrowed to float for the block, for example 21.5 becomes 21.5f.
					vaLogic.setAndSetpoint((float) sp_and);
					vaLogic.setOrSetpoint((float) sp_or);
					vaLogic.setAndOrSetpoint((float) sp_andor);
					
					//OK -> add
					logicManager.addLogicBlock(vaLogic);
					this.dispose();
					this.setVisible(false);
				}
				
				
				break;
			case "close":
				this.dispose();
				this.setVisible(false);
				break;
		}
		
		
	}


	/**
	 * Each add* method creates a fresh LogicBlock when none exists yet, stores the chosen value
	 * and redraws the fields.
	 */
	public void addTemperatureIN(Vector<Integer> vec)
	{
		if(vaLogic == null)
			vaLogic = new LogicBlock();
		
		// Replaces the whole input list rather than appending to it.
		vaLogic.setTempInputs(vec);
		refreshScreen();
	}
	
	public void addSetpointIN(int val)
	{
		if(vaLogic == null)
			vaLogic = new LogicBlock();
		
		vaLogic.setSetpointIn(val);
		refreshScreen();
	}
	
	public void addTemperartureOUT(int val)
	{
		if(vaLogic == null)
			vaLogic = new LogicBlock();
		
		vaLogic.setTempOut(val);
		refreshScreen();
	}
	
	public void addSetpointOUT(int val)
	{
		if(vaLogic == null)
			vaLogic = new LogicBlock();
		
		vaLogic.setSetpointOut(val);
		refreshScreen();
	}

	public void addAndCondition(LogicCondition condition)
	{
		if(vaLogic == null)
			vaLogic = new LogicBlock();
		
		// Appends to the existing AND conditions; only the andclr button empties them.
		vaLogic.addAndCondition(condition);
		refreshScreen();
	}

	public void addOrCondition(LogicCondition condition)
	{
		if(vaLogic == null)
			vaLogic = new LogicBlock();
		
		vaLogic.addOrCondition(condition);
		refreshScreen();
	}
	
	/**
	 * Keeps vaLogic's name in step with the name field; it must stay an inner class so it can
	 * reach vaLogic.
	 */
	class FocusCheck extends FocusAdapter
	{
		public FocusCheck()
		{
			
		}
		
		@Override
		public void focusLost(FocusEvent e)
		{
			// Reads the text from the event source, which is the name field, the only component
			// this listener is added to.
			JTextComponent curTextField = (JTextComponent) e.getSource();
			if(vaLogic == null)
				vaLogic = new LogicBlock();
			
			vaLogic.setName(curTextField.getText());
		}
	}
	

	
}
