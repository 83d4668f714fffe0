/*
 * Swing window that looks up sensor records through CloudCommunicator by EnOcean ID, description
 * or location, shows the hits in a sortable table and passes the selected IDs to DeviceVectors.
 * The constructor places fixed controls by absolute position and registers the frame as listener
 * for the Find, Close and add sensor buttons. actionPerformed dispatches on the buttons' action
 * commands. Each search rebuilds the table through createTable, which reuses one scroll pane made
 * on the first search, so table stays null until a search has run. Cell edits go to
 * TableModelSensorInfo, which writes description and location changes back to the cloud.
 */
package com.lanveza.cloudlookup;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;
import com.lanveza.sensorinfo.CloudCommunicator;
import com.lanveza.sensorinfo.SensorInfo;
import com.lanveza.tools.ImageLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

/** Class for cloud lookup service
 */
public final class CloudLookup extends JFrame implements ActionListener
{
	private static final long serialVersionUID = -2052943905726616144L;
	
	/** main panel */
	private JPanel contentPane;
	
	/** text field for description search */
	private JTextField tf_Description;
	
	/** scroll pane for table */
	private JScrollPane scrollPane = null;
	
	/** table containing database results */
	private JTable table;
	
	/** text field for location search */
	private JTextField tf_Location;
	
	/** text field for EnOceanID search */
	private JTextField tf_EnOceanID;
	
	/** constructor for CloudLookup frame */
	public CloudLookup()
	{
	      setIconImage(ImageLoader.getSoftwareIcon());
	      setTitle("Cloud lookup");
	      // DISPOSE_ON_CLOSE releases only this frame, the same effect as the Close button's
	      // dispose call.
	      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	      setBounds(100, 100, 1062, 758);
	      
	      contentPane = new JPanel();
	      contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
	      setContentPane(contentPane);
	      // With a null layout every child needs explicit setBounds: the search fields sit at the
	      // top, the buttons at the right and the results area starts at y 153.
	      contentPane.setLayout(null);
	      
	      tf_Description = new JTextField();
	      tf_Description.setHorizontalAlignment(SwingConstants.RIGHT);
	      tf_Description.setBounds(138, 19, 340, 30);
	      contentPane.add(tf_Description);
	      tf_Description.setColumns(10);
	      
	      final JButton btn_Save = new JButton("Find");
	      btn_Save.setActionCommand("find");
	      btn_Save.addActionListener(this);
	      btn_Save.setBounds(947, 18, 89, 40);
	      contentPane.add(btn_Save);
	      
	      final JButton btnClose = new JButton("Close");
	      btnClose.setActionCommand("close");
	      btnClose.addActionListener(this);
	      btnClose.setBounds(947, 74, 89, 30);
	      contentPane.add(btnClose);
	      
	      tf_Location = new JTextField();
	      tf_Location.setHorizontalAlignment(SwingConstants.RIGHT);
	      tf_Location.setColumns(10);
	      tf_Location.setBounds(138, 65, 340, 30);
	      contentPane.add(tf_Location);
	      
	      JLabel lblDescription = new JLabel("Description:");
	      lblDescription.setHorizontalAlignment(SwingConstants.RIGHT);
	      lblDescription.setBounds(15, 24, 108, 20);
	      contentPane.add(lblDescription);
	      
	      JLabel lblLocation = new JLabel("Location:");
	      lblLocation.setHorizontalAlignment(SwingConstants.RIGHT);
	      lblLocation.setBounds(15, 70, 108, 20);
	      contentPane.add(lblLocation);
	      
	      final JButton btnAddSensor = new JButton("add sensor");
	      btnAddSensor.setActionCommand("add");
	      btnAddSensor.addActionListener(this);
	      btnAddSensor.setBounds(878, 680, 158, 30);
	      contentPane.add(btnAddSensor);
	      
	      JLabel lblEnoceanid = new JLabel("EnOceanID:");
	      lblEnoceanid.setHorizontalAlignment(SwingConstants.RIGHT);
	      lblEnoceanid.setBounds(515, 24, 108, 20);
	      contentPane.add(lblEnoceanid);
	      
	      tf_EnOceanID = new JTextField();
	      tf_EnOceanID.setHorizontalAlignment(SwingConstants.RIGHT);
	      tf_EnOceanID.setColumns(10);
	      tf_EnOceanID.setBounds(648, 19, 222, 30);
	      contentPane.add(tf_EnOceanID);
	}

	/** creates table for display
	 * @param argVec vector containig database results
	 */
	private void createTable(Vector<SensorInfo> argVec)
	{
		final String[] columnNames = {"ID", "Profile", "Description", "Location"};
		// One row per result, with four columns in the order of columnNames; an empty vector gives
		// an empty table rather than an error.
		final Object[][] data = new Object[argVec.size()][4];
		
		for (int i = 0; i < argVec.size(); i++)
		{
			data[i][0] = argVec.get(i).getEnOceanID();
			data[i][1] = argVec.get(i).getProfile();
			data[i][2] = argVec.get(i).getShortDesc();
			data[i][3] = argVec.get(i).getLongDesc();
		}
		
		table = new JTable(new TableModelSensorInfo(data, columnNames));
		
		// enable sorting
		table.setAutoCreateRowSorter(true);
		
		// changes text alignment
		final DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		table.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
		table.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
		table.getColumnModel().getColumn(2).setCellRenderer(centerRenderer);
		table.getColumnModel().getColumn(3).setCellRenderer(centerRenderer);
		
		// adjust column width
		final TableColumnModel tableColumnModel = table.getColumnModel();
		// ID is held to 80–120 pixels and Profile to 70–110, while the two text columns get only a
		// 200-pixel minimum, so extra width goes to Description and Location.
		tableColumnModel.getColumn(0).setMinWidth(80);
		tableColumnModel.getColumn(0).setMaxWidth(120);
		tableColumnModel.getColumn(1).setMinWidth(70);
		tableColumnModel.getColumn(1).setMaxWidth(110);
		tableColumnModel.getColumn(2).setMinWidth(200);
		tableColumnModel.getColumn(3).setMinWidth(200);

		
		// create scroll pane if needed
		if (scrollPane  == null)
		{
			// Created once and kept in the field, so later searches only swap the viewport content
			// instead of adding more scroll panes to contentPane.
			scrollPane = new JScrollPane();
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setBounds(10, 153, 1026, 523);
			contentPane.add(scrollPane);
		}

		// add table to scroll pane
		scrollPane.setViewportView(table);
	}
	
	/** action events for buttons */
	public final void actionPerformed(final ActionEvent arg0)
	{
		// Dispatches on the action commands set in the constructor; any other command matches no
		// case and does nothing.
		switch (arg0.getActionCommand())
		{
			case "find":
				// find sensor info in cloud
				
				if (!tf_EnOceanID.getText().equals(""))
				{
					try
					{
						// A 0x or 0X prefix parses the rest in base 16, so "0x1A" gives 26;
						// otherwise the whole text is parsed as decimal, so "26" also gives 26.
						if (tf_EnOceanID.getText().startsWith("0x") || tf_EnOceanID.getText().startsWith("0X"))
						{
							// hex value
							createTable(CloudCommunicator.getSensorInfoByID(Long.parseLong(tf_EnOceanID.getText().substring(2), 16)));
						}
						else
						{
							// decimal value
							createTable(CloudCommunicator.getSensorInfoByID(Long.parseLong(tf_EnOceanID.getText())));
						}
					}
					catch(Exception e)
					{
						// Any exception from parsing, the lookup or building the table ends up
						// here, so both a non-numeric ID such as "12z" and a failed lookup show
						// this message.
						JOptionPane.showMessageDialog(AirConfig.getFrame(), "Invalid EnOceanID", "Error", JOptionPane.ERROR_MESSAGE);
					}
				}
				else if (!tf_Description.getText().equals("") && !tf_Location.getText().equals(""))
				{
					// The ID field wins: description and location are read only when it is empty,
					// and when both are filled they are searched together in one combined query.
					createTable(CloudCommunicator.getSensorInfoByDescriptionAndLocation(tf_Description.getText(), tf_Location.getText()));
				}
				else if (!tf_Description.getText().equals(""))
				{
					createTable(CloudCommunicator.getSensorInfoByDescription(tf_Description.getText()));
				}
				else if (!tf_Location.getText().equals(""))
				{
					createTable(CloudCommunicator.getSensorInfoByLocation(tf_Location.getText()));
				}
				else
				{
					// Reached only when all three fields are empty; no table is built, so any
					// earlier result stays on screen.
					JOptionPane.showMessageDialog(AirConfig.getFrame(), "Please select an ID, Description or Location first!", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				break;
			case "close":
				// close window
				try
				{
					// Commits a cell edit that is still open, so it passes through
					// TableModelSensorInfo.setValueAt before the window closes. When no cell is
					// being edited or no search has run, this call throws, and the empty catch
					// lets closing go on.
					table.getCellEditor().stopCellEditing();
				}
				catch(Exception e)
				{}
				this.dispose();
				break;
			case "add":
				// add selected sensors, if a search result is shown
				if (table != null && table.getSelectedRow() >= 0)
				{
					// A non-negative getSelectedRow means at least one row is selected; every
					// selected row is then added in turn.
					final int[] selRows = table.getSelectedRows();
					
					for (int i = 0; i < selRows.length; i++)
					{
						// Selected indices are view positions after sorting, so each is mapped
						// back to its model row before column 0 is read. The cast requires that
						// column to hold a Long.
						final long sensorID = (long)table.getModel().getValueAt(table.convertRowIndexToModel(selRows[i]), 0);
						DeviceVectors.addSensorFromCloud(sensorID);
					}
				}
		}
	}
}
