/*
 * Shows the points of one STC BACnet 4 device in an editable table of BACnet id, name and
 * description, and writes the edited names back to that device. The constructor copies pVec into
 * table rows in vector order, so model row i stands for pVec.get(i), and the "set" branch relies
 * on that when it compares names. The quick-edit buttons rewrite the whole name or description
 * column, first saving that column's old values in undoVector and its number in undo, which the
 * undo button reads back. Nothing reaches the device until "set", which checks every changed name
 * with checkCustomName and then sends all points one at a time.
 */
package com.lanveza.tools;

import com.lanveza.enocean.TKO.STCBacnet4.Point;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.gui.AirConfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumnModel;

public final class RenameSTC4Points extends JFrame implements ActionListener
{

	private static final long serialVersionUID = -2052943905726616144L;
	
	private static Properties language = AirConfig.getLanguage();
	
	
	private JPanel contentPane;
	private JScrollPane scrollPane=null;
	
	private JTable table;
	
	/**
	 * Device that the "set" branch checks names against and writes points to.
	 */
	private TKO_STCBACnet_4 stc;
	/**
	 * Points as they were when the frame opened; model row i is built from element i, and "set"
	 * compares the new names against these.
	 */
	private Vector<Point>pVec;
	
	private JTextField tfQuickEdit;
	private JRadioButton rdbtnName;
	private JRadioButton rdbtnDesc;
	
	/**
	 * Column values from before the last quick edit, indexed by model row; each quick-edit branch
	 * replaces it with a new vector.
	 */
	private Vector<String> undoVector;
	/**
	 * Column that undoVector belongs to: 0 before any quick edit (undo then does nothing), 1 for
	 * names, 2 for descriptions. It is not reset after an undo, so pressing undo again restores
	 * the same values.
	 */
	private int undo = 0;
	
	/**
	 * Create the frame.
	 */
	public RenameSTC4Points(TKO_STCBACnet_4 argSTC4, Vector<Point> argPVec)
	{
		setIconImage(ImageLoader.getSoftwareIcon());
		setTitle(language.getProperty("RenameSTC4Points.Title"));
		
		stc = argSTC4;
		pVec = argPVec;
		
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(AirConfig.getCenterX(), AirConfig.getCenterY(), 762, 465);
		setResizable(false);
		
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With no layout manager every child needs explicit bounds; the frame was made
		// non-resizable above so these fixed positions stay valid.
		contentPane.setLayout(null);
		
		JButton btnClose = new JButton(language.getProperty("RenameSTC4Points.btnClose"));
		btnClose.setActionCommand("close");
		btnClose.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Close"))));
		btnClose.setBounds(602, 394, 134, 30);
		contentPane.add(btnClose);
		
		ButtonGroup bg = new ButtonGroup();
		
		JPanel panelQuickEdit = new JPanel();
		panelQuickEdit.setBounds(9, 338, 583, 87);
		panelQuickEdit.setLayout(null);
		panelQuickEdit.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("RenameSTC4Points.lblQuickEdit"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		contentPane.add(panelQuickEdit);
		
		rdbtnName = new JRadioButton(language.getProperty("RenameSTC4Points.rdbtnName"));
		rdbtnName.setBounds(6, 23, 97, 23);
		panelQuickEdit.add(rdbtnName);
		bg.add(rdbtnName);
		// Name is the default target column for the quick-edit buttons; the ButtonGroup keeps
		// exactly one of the two selected.
		rdbtnName.setSelected(true);
		
		rdbtnDesc = new JRadioButton(language.getProperty("RenameSTC4Points.rdbtnDesc"));
		rdbtnDesc.setBounds(6, 49, 97, 23);
		panelQuickEdit.add(rdbtnDesc);
		bg.add(rdbtnDesc);
		
		tfQuickEdit = new JTextField();
		tfQuickEdit.setBounds(133, 24, 207, 20);
		panelQuickEdit.add(tfQuickEdit);
		
		JButton btnLeft = new JButton(language.getProperty("RenameSTC4Points.btnLeft"));
		btnLeft.setBounds(132, 48, 100, 24);
		panelQuickEdit.add(btnLeft);
		btnLeft.setActionCommand("left");
		
		JButton btnRight = new JButton(language.getProperty("RenameSTC4Points.btnRight"));
		btnRight.setBounds(242, 48, 100, 24);
		panelQuickEdit.add(btnRight);
		btnRight.setActionCommand("right");
		
		JButton btnUndo = new JButton("");
		btnUndo.setBounds(543, 23, 30, 50);
		panelQuickEdit.add(btnUndo);
		btnUndo.setIcon(new ImageIcon(ImageLoader.getIcon("Undo.png")));
		btnUndo.setActionCommand("undo");
		
		JButton btnRemoveID = new JButton(language.getProperty("RenameSTC4Points.btnRemEno"));
		btnRemoveID.setActionCommand("remid");
		btnRemoveID.setBounds(354, 23, 168, 24);
		panelQuickEdit.add(btnRemoveID);
		
		JButton btnProfile = new JButton(language.getProperty("RenameSTC4Points.btnRemPro"));
		btnProfile.setActionCommand("rempro");
		btnProfile.setBounds(354, 48, 168, 24);
		panelQuickEdit.add(btnProfile);
		
		JButton btnSet = new JButton(language.getProperty("RenameSTC4Points.btnSet"));
		btnSet.setIcon(new ImageIcon(ImageLoader.getIcon("dbwr.png")));
		btnSet.setActionCommand("set");
		btnSet.setBounds(602, 344, 134, 43);
		contentPane.add(btnSet);
		
		// All buttons share this frame as listener; actionPerformed tells them apart by the action
		// commands set above.
		btnClose.addActionListener(this);
		btnSet.addActionListener(this);
		btnUndo.addActionListener(this);
		btnRight.addActionListener(this);
		btnLeft.addActionListener(this);
		btnRemoveID.addActionListener(this);
		btnProfile.addActionListener(this);
		
		RenameSTC4Points self = this;
		
		String[] columnNames =
		{ language.getProperty("RenameSTC4Points.ColumnName.BACnetID"),
			language.getProperty("RenameSTC4Points.ColumnName.Name"),
			language.getProperty("RenameSTC4Points.ColumnName.Description") };
		
		// One row per point, in pVec order: column 0 BACnet id, 1 name, 2 description. An empty
		// pVec gives an empty table.
		Object[][] rows = new Object[self.pVec.size()][3];
		for (int i = 0; i < self.pVec.size(); i++)
		{
			rows[i][0] = self.pVec.get(i).getBacnet_id();
			rows[i][1] = self.pVec.get(i).getName();
			rows[i][2] = self.pVec.get(i).getDescription();
		}
		
		self.table = new JTable(new TableModelRenameSTC4Point(rows, columnNames));
		// Sorting changes only the view order; the quick-edit, undo and set code all address rows
		// through the model, so they stay aligned with pVec whichever column is sorted.
		self.table.setAutoCreateRowSorter(true);
		self.table.setCellSelectionEnabled(true);
		ListSelectionModel selectionModel = self.table.getSelectionModel();
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// Right click clears the cell and starts editing it
		self.table.addMouseListener(
			new MouseAdapter()
			{
				@Override
				public final void mousePressed(MouseEvent me)
				{
					JTable table = (JTable) me.getSource();
					java.awt.Point p = me.getPoint();
					int row = table.rowAtPoint(p);
					int cell = table.columnAtPoint(p);
					if (me.getButton() == MouseEvent.BUTTON3)
					{
						// The clicked view row and column are converted to model indices because
						// the row sorter may have reordered the rows; editCellAt takes view
						// indices, so it gets the unconverted ones.
						table.getModel().setValueAt("", table.convertRowIndexToModel(row), table.convertColumnIndexToModel(cell));
						table.editCellAt(row, cell);
					}
				}
			});

		TableColumnModel columnModel = self.table.getColumnModel();
		// Caps the BACnet id column at 80 pixels so name and description share the rest of the
		// width.
		columnModel.getColumn(0).setMaxWidth(80);
		columnModel.getColumn(0).setPreferredWidth(80);
		
		if (self.scrollPane == null)
		{
			self.scrollPane = new JScrollPane();
			self.scrollPane
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			self.scrollPane
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			self.scrollPane.setBounds(10, 10, 726, 323);
			self.contentPane.add(self.scrollPane);
		}
		self.scrollPane.setViewportView(self.table);
	}
	
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		switch (event.getActionCommand())
		{
			case "close":
				try
				{
					// getCellEditor() returns null when no cell is being edited, and the empty
					// catch absorbs the resulting exception, so the frame is disposed either way;
					// an ended edit stays in the table only, since only "set" writes to the
					// device.
					table.getCellEditor().stopCellEditing();
				}catch (Exception e){}
			
					this.dispose();
					break;
				
			case "undo":
					// Writes the saved values back into the column recorded in undo, row by row in
					// model order; only the most recent quick edit can be undone, and hand edits
					// made to that column since then are overwritten.
					switch (undo)
					{
						case 1:// Name
							for (int i = 0; i < table.getRowCount(); i++)
							{
								table.getModel().setValueAt(undoVector.get(i), i, 1);
							}
							break;
						
						case 2:// Description
							for (int i = 0; i < table.getRowCount(); i++)
							{
								table.getModel().setValueAt(undoVector.get(i), i, 2);
							}
							break;
						
						default:
							break;
					}
					break;
					
			case "right":
					// Appends the text field to every value of the chosen column, saving each old
					// value first for undo. Example: name "Temp" with field "_1" becomes "Temp_1".
					undoVector = new Vector<String>();
				
					if (rdbtnName.isSelected())
					{
						undo = 1;
					}else
					{
						undo = 2;
					}
				
					for (int i = 0; i < table.getRowCount(); i++)
					{
						if (rdbtnName.isSelected())
						{
						    // Name
							undoVector.add((String) table.getModel().getValueAt(i, 1));
							table.getModel().setValueAt(
								table.getModel().getValueAt(i, 1) + tfQuickEdit.getText(), i, 1);
						} else
						{
						    // Description
							undoVector.add((String) table.getModel().getValueAt(i, 2));
							table.getModel().setValueAt(
								table.getModel().getValueAt(i, 2) + tfQuickEdit.getText(), i, 2);
						}
					}
					break;
					
			case "left":
					// Same as "right" but prepends the text: field "EG_" turns "Temp" into
					// "EG_Temp".
					undoVector = new Vector<String>();
					
					if (rdbtnName.isSelected())
					{
						undo = 1;
					} else
					{
						undo = 2;
					}
					
					for (int i = 0; i < table.getRowCount(); i++)
					{
						if (rdbtnName.isSelected())
						{
							undoVector.add((String) table.getModel().getValueAt(i, 1));
							table.getModel().setValueAt(tfQuickEdit.getText() + table.getModel().getValueAt(i, 1), i, 1);
						} else
						{
							undoVector.add((String) table.getModel().getValueAt(i, 2));
							table.getModel().setValueAt(tfQuickEdit.getText() + table.getModel().getValueAt(i, 2), i, 2);
						}
					}
					break;
					
			case "remid":
					// Strips a leading id block from every name: a name starting with "0x" loses
					// everything up to the first ')' and the character after it. Example:
					// "0x01A2B3C4) Lamp" has ')' at index 10, so substring(12) leaves "Lamp".
					// Other names are written back unchanged but still saved for undo.
					undo = 1;
					undoVector = new Vector<String>();
					
					for (int i = 0; i < table.getRowCount(); i++)
					{
						String tempStr = (String) table.getModel().getValueAt(i, 1);
						undoVector.add(tempStr);
						if (tempStr.startsWith("0x"))
						{
							int index = tempStr.indexOf(')');
							// Math.min keeps the start inside the string when ')' is the last
							// character: "0x12)" has ')' at 4, 4 + 2 = 6 is clamped to 5 and the
							// name becomes empty. Without a ')' indexOf gives -1, so only the
							// first character is removed.
							tempStr = tempStr.substring(Math.min(index + 2, tempStr.length()));
						}
						table.getModel().setValueAt(tempStr, i, 1);
					}
					break;
					
			case "rempro":
					// Same pattern for descriptions that start with a bracket block: "[A5-02-05]
					// Room" has ']' at 9, so substring(11) leaves "Room"; the same Math.min clamp
					// applies.
					undo = 2;
					undoVector = new Vector<String>();
					
					for (int i = 0; i < table.getRowCount(); i++)
					{
						String tempStr = (String) table.getModel().getValueAt(i, 2);
						undoVector.add(tempStr);
						if (tempStr.startsWith("["))
						{
							int index = tempStr.indexOf(']');
							tempStr = tempStr.substring(Math.min(index + 2, tempStr.length()));
						}
						table.getModel().setValueAt(tempStr, i, 2);
					}
					break;
				
			case "set":
				// Builds one Point per model row from the table's current text; the constructor
				// takes name, description and BACnet id in that order, not in column order.
				Point[] tempPoints = new Point[table.getModel().getRowCount()];
				
				for (int i = 0; i < tempPoints.length; i++)
				{
					tempPoints[i] = new Point((String) table.getModel().getValueAt(i, 1),
											  (String) table.getModel().getValueAt(i, 2),
											  (String) table.getModel().getValueAt(i, 0));
				}
				boolean duplicateOK = true;
				// Every changed name is checked before anything is written. One rejected name blocks
				// the whole batch, and then no point is sent.
				for (int i = 0; i < tempPoints.length; i++)
				{
					// Only names that differ from the opened value at the same index are checked,
					// so an unchanged name is never rejected as a duplicate of itself.
					if (!tempPoints[i].getName().equals(pVec.get(i).getName()) && !stc.checkCustomName(tempPoints[i].getName()))
					{
						duplicateOK = false;
					}
				}
				if (duplicateOK)
				{
					for (int i = 0; i < tempPoints.length; i++)
					{
						// Every point is sent, changed or not, followed by a 500 ms pause. This
						// runs on the Swing event thread, so the window stays unresponsive for the
						// whole batch, about 10 seconds for 20 points; an interrupt only prints
						// its stack trace and the loop goes on.
						stc.setCustomName(tempPoints[i]);
				        try
						{
							Thread.sleep(500);
						} catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
				}
				else
				{
					// The table keeps the edited values, so the user can correct the rejected
					// names and press set again.
					JOptionPane.showMessageDialog(AirConfig.getFrame(), language.getProperty("RenameSTC4Points.DuplicateMessage.Text"), 
							language.getProperty("RenameSTC4Points.DuplicateMessage.Title"), JOptionPane.ERROR_MESSAGE);
				}
				
			
				break;
				
			default:
				break;
				
		}
		
	}
}
