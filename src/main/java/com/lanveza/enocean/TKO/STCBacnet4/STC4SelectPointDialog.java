/*
 * Lets the user pick one or more BACnet points from a table and hands them, or a condition built
 * on them, to the owning STC4AddLogicDialog, according to the type given at construction. The
 * table pane receives this dialog and the point list. The selection reaches this dialog only
 * through setPoints, which stores it and shows or hides the BACnet ID, comparison, value and
 * true/false controls to suit the first point. On Add, actionPerformed reads that stored selection
 * and the controls setPoints prepared, so Add does nothing until setPoints has stored a non-empty
 * selection. Types 0 to 3 pass BACnet IDs, while types 4 and 5 pass a LogicCondition.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.lanveza.g.LogicCondition;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.STC4_Point_Pane;
import com.lanveza.tools.ImageLoader;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

/**
 * 
 * Dialogue to select points for a logic
 */
public class STC4SelectPointDialog  extends JDialog implements ActionListener {

	private JButton jButton_Close;
	private JButton jButton_Add;

	/***
	 * Label for the available points
	 */
	private JLabel lbl_TempIn;

	private static final long serialVersionUID = -5155271051545738629L;
	/**
	 * Receiver of every result: each Add branch calls exactly one of its add methods.
	 */
	private STC4AddLogicDialog alDialog;
	protected STC4_Point_Pane pane_Points;

	/**
	 * scroll pane of the points table
	 */
	protected JScrollPane objectPane_Points;
	private JTextField tf_BACneID;
	private JSpinner sp_Value;
	private JComboBox<String> cb_Comparison;
	/**
	 * Current selection, assigned only by setPoints and null until then; the null checks in
	 * actionPerformed make Add do nothing in that state.
	 */
	private Vector<Point> points;
	/**
	 * Chooses both the Add branch and the controls setPoints shows: 0 to 3 forward IDs, 4 builds
	 * an OR condition and 5 an AND condition. Any other value makes Add do nothing.
	 */
	private int type;
	private JLabel lblBACnetID;
	private JLabel lblComparison;
	private JLabel lblValue;
	private JRadioButton rdbtnFalse;
	private JRadioButton rdbtnTrue;

	/**
	 * 
	 * public constructor
	 * 
	 * @param parent
	 * @param modal
	 */
	public STC4SelectPointDialog (Frame parent, boolean modal, STC4AddLogicDialog alDialog, int type, Vector<Point> points)
	{
		super(parent, modal);
		setTitle ("Select Point");
		// With the null layout below, every component is placed absolutely inside this fixed 852
		// by 636 window, which opens at the shared dialog position from AirConfig.
		setBounds(AirConfig.getDialogX (), AirConfig.getDialogY (), 852, 636);

		getContentPane ().setLayout (null);

		lbl_TempIn = new JLabel("Available Points:");
		lbl_TempIn.setBounds(10, 10, 368, 30);

		//create the 'close' and 'add' buttons
		jButton_Close = new JButton("Close");
		jButton_Add = new JButton("Add");

		//position the components in the frame
		jButton_Add.setBounds(640, 505, 180, 30);
		jButton_Add.setIcon (new ImageIcon (ImageLoader.getIcon ("btn_plus24.png")));
		jButton_Close.setBounds(640, 546, 180, 30);
		jButton_Close.setIcon (new ImageIcon (ImageLoader.getImage ("Filenames.Icons.btn_Close")));

		//add components to the content pane
		getContentPane().add(lbl_TempIn);
		getContentPane().add(jButton_Add);
		getContentPane().add(jButton_Close);

		this.alDialog = alDialog;
		this.type = type;

		/**
		 * create the table model of the table for the points
		 */
		pane_Points = new STC4_Point_Pane(points, this, type);
		// The list given to the constructor goes only to the pane; the field points is filled only
		// by setPoints.
		objectPane_Points = pane_Points.getScrollPane();

		objectPane_Points.setBounds(10, 40, 612, 550);
		getContentPane().add(objectPane_Points);

		/**
		 * add button passes the selected points to the logic dialog
		 */
		jButton_Add.setActionCommand ("add");
		jButton_Add.addActionListener (this);

		jButton_Close.setActionCommand ("close");

		tf_BACneID = new JTextField();
		tf_BACneID.setHorizontalAlignment(SwingConstants.CENTER);
		tf_BACneID.setBounds(640, 70, 180, 30);
		getContentPane().add(tf_BACneID);
		tf_BACneID.setColumns(10);

		cb_Comparison = new JComboBox<String>();
		cb_Comparison.setBounds(640, 160, 180, 30);
		((JLabel)cb_Comparison.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		getContentPane().add(cb_Comparison);

		sp_Value = new JSpinner ();
		sp_Value.setBounds(640, 250, 180, 30);
		getContentPane().add(sp_Value);

		 lblBACnetID = new JLabel ("BACnet ID:");
		 lblBACnetID.setBounds(640, 40, 180, 20);
		 getContentPane().add(lblBACnetID);

		lblComparison = new JLabel ("Comparison:");
		lblComparison.setBounds(640, 130, 180, 20);
		getContentPane().add(lblComparison);

		lblValue = new JLabel ("Value:");
		lblValue.setBounds(640, 220, 180, 20);
		getContentPane().add(lblValue);

		rdbtnTrue = new JRadioButton ("true");
		rdbtnTrue.setBounds(640, 247, 62, 23);
		getContentPane().add(rdbtnTrue);

		rdbtnFalse = new JRadioButton ("false");
		rdbtnFalse.setBounds(711, 247, 109, 23);
		getContentPane().add(rdbtnFalse);

		ButtonGroup grp_boolean = new ButtonGroup ();
		grp_boolean.add (rdbtnTrue);
		grp_boolean.add (rdbtnFalse);

		// Default for binary conditions: unless the user picks false, a binary condition is built
		// with the value 1.0.
		rdbtnTrue.setSelected (true);

		/*
		 * hide all the configuration fields: BACnet ID, comparison, value, true and false, input fields
		 */
		lblBACnetID.setVisible (false);
		lblComparison.setVisible (false);
		lblValue.setVisible (false);
		tf_BACneID.setVisible (false);
		cb_Comparison.setVisible (false);
		sp_Value.setVisible (false);
		rdbtnTrue.setVisible (false);
		rdbtnFalse.setVisible (false);

		jButton_Close.addActionListener(this);
	}

	/**
	 * handles the 'add' and 'close' buttons
	 */
	@Override
	public void actionPerformed (ActionEvent e)
	{
		switch (e.getActionCommand())
		{
		case "add":
			switch (type)
			{
			//temperature in
			case 0:
				// Type 0 is the only branch that forwards every selected point. Each ID string
				// must parse as an integer, otherwise NumberFormatException leaves the handler
				// before the dialog closes.
				if (points != null && points.size() > 0)
				{
					Vector<Integer> bacnetIDs = new Vector<Integer> ();

					for (int i = 0; i < points.size(); i++)
					{
						bacnetIDs.add (Integer.parseInt(points.get(i).getBacnet_id()));
					}

					alDialog.addTemperatureIN (bacnetIDs);

					dispose ();
					setVisible (false);
				}
				break;
				
			//setpoint in
			case 1:
				if (points != null && points.size() > 0)
				{
					// Types 1 to 3 use only the first selected point, so any further selected rows
					// are ignored.
					Point bacnet_id = points.get(0);
					alDialog.addSetpointIN (Integer.parseInt (bacnet_id.getBacnet_id()));

					dispose ();
					setVisible (false);
				}
				break;
				
			//temperature out
			case 2:
				if (points != null && points.size() > 0)
				{
					Point bacnet_id = points.get(0);
					alDialog.addTemperartureOUT (Integer.parseInt (bacnet_id.getBacnet_id()));

					dispose ();
					setVisible (false);
				}
				break;
				
			//setpoint out
			case 3:
				if (points != null && points.size() > 0)
				{
					Point bacnet_id = points.get(0);

					alDialog.addSetpointOUT (Integer.parseInt (bacnet_id.getBacnet_id()));

					dispose ();
					setVisible (false);
				}
				break;

				//ADD OR CONDITION
			case 4:
				if (points != null && points.size() > 0)
				{
					LogicCondition condition = null;
					// The condition is built from the first point's class: its BACnet ID, the
					// comparison index (0 '=', 1 '!=', 2 '>', 3 '<', as filled by setPoints) and
					// the value.
					Point pt = points.get(0);

					// for Analog_Input
					if (pt instanceof Point_AnalogInput)
					{
						// The cast relies on setPoints having installed the Double spinner model
						// for analog points; the value is then narrowed to float, so 21.5 is
						// passed as 21.5f.
						double val = (double) sp_Value.getValue ();

						condition = new LogicCondition (
								Integer.parseInt(pt.getBacnet_id()),
								cb_Comparison.getSelectedIndex (),
								(float) val);	
					}
					//for multistate input condition
					else if (pt instanceof Point_MultiStateInput)
					{
						// setPoints installs an Integer model for multistate points, so the
						// spinner value unboxes to int.
						int val = (int) sp_Value.getValue ();

						condition = new LogicCondition (
								Integer.parseInt (pt.getBacnet_id ()),	
								cb_Comparison.getSelectedIndex (),
								val);
					}
					//for binary input
					else if (pt instanceof Point_BinaryInput)
					{
						// The value comes from the radio pair: true gives 1.0f and false gives
						// 0.0f. Only '=' and '!=' are offered for this type.
						float val = 0.0f;

						if (rdbtnTrue.isSelected ())
							val = 1.0f;

						condition = new LogicCondition (
								Integer.parseInt (pt.getBacnet_id ()),	
								cb_Comparison.getSelectedIndex (),
								val);
					}

					// The dialog stays open after an OR condition; only the AND branch below
					// closes it.
					alDialog.addOrCondition (condition);
				}
				break;

				//ADD AND CONDITION
			case 5:
				// Same construction as the OR branch; only the receiving method differs, and the
				// dialog closes afterwards.
				if (points != null && points.size() > 0)
				{
					LogicCondition condition = null;
					Point pt = points.get(0);

					// for Analog_Input
					if (pt instanceof Point_AnalogInput)
					{
						double val = (double) sp_Value.getValue ();

						condition = new LogicCondition (
								Integer.parseInt(pt.getBacnet_id()),
								cb_Comparison.getSelectedIndex (),
								(float) val);	
					}
					//for multistate input condition
					else if (pt instanceof Point_MultiStateInput)
					{
						int val = (int) sp_Value.getValue ();

						condition = new LogicCondition (
								Integer.parseInt (pt.getBacnet_id ()),	
								cb_Comparison.getSelectedIndex (),
								val);
					}
					//for binary input
					else if (pt instanceof Point_BinaryInput)
					{
						float val = 0.0f;

						if (rdbtnTrue.isSelected ())
							val = 1.0f;

						condition = new LogicCondition (
								Integer.parseInt (pt.getBacnet_id ()),	
								cb_Comparison.getSelectedIndex (),
								val);
					}

					alDialog.addAndCondition (condition);

					dispose ();
					setVisible (false);
				}

				break;
			}
			break;

		case "close":
			dispose ();
			setVisible (false);
			break;
		}
	}

	public void setPoints (Vector<Point> points)
	{
		// Assigns and tests in one step. An empty selection hides every condition control and
		// returns, and the controls stay hidden until a non-empty selection arrives.
		if ((this.points = points).size() == 0)
		{
			lblBACnetID.setVisible (false);
			lblComparison.setVisible (false);
			lblValue.setVisible (false);
			tf_BACneID.setVisible (false);
			cb_Comparison.setVisible (false);
			sp_Value.setVisible (false);
			rdbtnTrue.setVisible (false);
			rdbtnFalse.setVisible (false);

			return;
		}
		
		switch (type)
			{
				// Types 0 to 3 take no condition input, so all condition controls stay hidden.
				case 0:
				case 1:
				case 2:
				case 3:
					lblBACnetID.setVisible (false);
					lblComparison.setVisible (false);
					lblValue.setVisible (false);
					tf_BACneID.setVisible (false);
					cb_Comparison.setVisible (false);
					sp_Value.setVisible (false);
					rdbtnTrue.setVisible (false);
					rdbtnFalse.setVisible (false);
					break;


				case 4:
				case 5:

					// The ID field shows the first point's BACnet ID. The comparison list and the
					// spinner model are rebuilt on every call, which resets the choice to '=' and
					// the value to 0.
					tf_BACneID.setText ("" + points.get(0).getBacnet_id());

					if (points.get(0) instanceof Point_AnalogInput)
					{
						//use all the attributes
						lblBACnetID.setVisible (true);
						lblComparison.setVisible (true);
						lblValue.setVisible (true);
						tf_BACneID.setVisible (true);

						cb_Comparison.removeAllItems ();
						cb_Comparison.addItem ("=");
						cb_Comparison.addItem ("!=");
						cb_Comparison.addItem (">");
						cb_Comparison.addItem ("<");
						cb_Comparison.setSelectedIndex (0);
						cb_Comparison.setVisible (true);

						// Analog values range from -999999.0 to 999999.0 in steps of about 0.1 and
						// are held as Double, which matches the double cast in actionPerformed.
						sp_Value.setModel(new SpinnerNumberModel(0.0, -999999.0, 999999.0, 0.1f));
						sp_Value.setVisible (true);

						rdbtnTrue.setVisible (false);
						rdbtnFalse.setVisible (false);
						break;
					}
					else if (points.get(0) instanceof Point_MultiStateInput)
					{
						//use all the attributes
						lblBACnetID.setVisible (true);
						lblComparison.setVisible (true);
						lblValue.setVisible (true);
						tf_BACneID.setVisible (true);

						cb_Comparison.removeAllItems ();
						cb_Comparison.addItem ("=");
						cb_Comparison.addItem ("!=");
						cb_Comparison.addItem (">");
						cb_Comparison.addItem ("<");
						cb_Comparison.setSelectedIndex (0);
						cb_Comparison.setVisible (true);

						// Integer model for multistate values, so actionPerformed can cast the
						// value to int.
						sp_Value.setModel(new SpinnerNumberModel(0, -999999, 999999, 1));
						sp_Value.setVisible (true);

						rdbtnTrue.setVisible (false);
						rdbtnFalse.setVisible (false);
						break;
					}
					else if (points.get(0) instanceof Point_BinaryInput)
					{
						//use all the attributes
						lblBACnetID.setVisible (true);
						lblComparison.setVisible (true);
						lblValue.setVisible (true);
						tf_BACneID.setVisible (true);

						// Binary points get only '=' and '!='; the spinner is hidden and the
						// true/false pair takes its place.
						cb_Comparison.removeAllItems ();
						cb_Comparison.addItem ("=");
						cb_Comparison.addItem ("!=");
						cb_Comparison.setSelectedIndex (0);
						cb_Comparison.setVisible (true);

						sp_Value.setVisible (false);

						rdbtnTrue.setVisible (true);
						rdbtnFalse.setVisible (true);
						break;
					}
					// If the first point is of any other class, the controls keep their previous
					// visibility.
					break;
			}
	}
}
