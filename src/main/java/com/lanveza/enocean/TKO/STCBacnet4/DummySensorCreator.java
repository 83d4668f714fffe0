/*
 * Builds a Swing window that shows the dummy sensors of the stc object in a three-column table and
 * lets the user add or remove them. The constructor places every control at fixed coordinates,
 * fetches the list from stc and then builds the table through createTable. Button clicks reach
 * actionPerformed, which picks the action by its command string. Add and delete both change the
 * list, pass it to stc.setDummySensors and rebuild a fresh data array for the table model, so
 * after each change the table mirrors the list.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Window for adding and removing dummy sensors. Each change edits the list from stc and hands it
 * back through stc.setDummySensors.
 */
public class DummySensorCreator extends JFrame implements ActionListener {
	private static final long serialVersionUID = -2052943905726616144L;
	private static Properties language = AirConfig.getLanguage();
	private JPanel contentPane;
	private Vector<DummySensor> sensorList;
	private JComboBox<String> cb_profile;
	private JTextField tf_custom;
	private JScrollPane scrollPane = null;
	private JTable table;
	private TableModelDS tableModel;
	private TKO_STCBACnet_4 stc;
	private JCheckBox cb_output;
	/**
	 * The header order matches the column index used when each data row is filled: 0 is the output
	 * flag, 1 the profile and 2 the text.
	 */
	private String[] columnNames = {"Output", "Profile", "Custom Text"};
	

	public DummySensorCreator(TKO_STCBACnet_4 argSTC) {
		 setIconImage(ImageLoader.getSoftwareIcon());
		stc = argSTC;
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(AirConfig.getDialogX(), AirConfig.getDialogY(), 770, 758);
		setTitle("Add sensors to profile");
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With no layout manager, every child below needs its own setBounds call, or it gets no
		// size on screen.
		contentPane.setLayout(null);


		cb_profile = new JComboBox<String>();
		Vector<Profile> eepList = DeviceVectors.getProfileVector();

		// the first entry of the profile list is skipped
		for (int i = 1; i < eepList.size(); i++) {
			cb_profile.addItem(eepList.get(i).getProfile());
		}

		cb_profile.setBounds(138, 19, 468, 23);
		contentPane.add(cb_profile);

		tf_custom = new JTextField();
		tf_custom.setBounds(138, 83, 468, 23);
		contentPane.add(tf_custom);

		JButton btn_postNow = new JButton("");
		btn_postNow.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_PlusBig"))));
		// The action commands set here are the keys matched in actionPerformed, so renaming one
		// means changing the switch as well.
		btn_postNow.setActionCommand("add");
		btn_postNow.addActionListener(this);
		btn_postNow.setBounds(639, 19, 99, 87);
		contentPane.add(btn_postNow);

		JButton btn_done = new JButton(language.getProperty("EDECreator.btnClose"));
		btn_done.setActionCommand("close");
		btn_done.addActionListener(this);
		btn_done.setIcon(new ImageIcon(ImageLoader.getIcon(language.getProperty("Filenames.Icons.btn_Close"))));
		btn_done.setBounds(639, 683, 99, 30);
		contentPane.add(btn_done);


		JLabel lblNewLabel = new JLabel("Profile:");
		lblNewLabel.setBounds(10, 19, 46, 23);
		contentPane.add(lblNewLabel);

		JLabel lblNewLabel_1 = new JLabel("Output:");
		lblNewLabel_1.setBounds(10, 51, 46, 23);
		contentPane.add(lblNewLabel_1);
		
		cb_output = new JCheckBox("");
		cb_output.setBounds(138, 51, 97, 23);
		contentPane.add(cb_output);
		
		JLabel lblCustomText = new JLabel("Custom Text:");
		lblCustomText.setBounds(10, 83, 99, 23);
		contentPane.add(lblCustomText);
		
		JButton btn_delete = new JButton("remove");
		btn_delete.setActionCommand("delete");
		btn_delete.addActionListener(this);
		btn_delete.setIcon(new ImageIcon(ImageLoader.getIcon("red_minus_small.png")));
		btn_delete.setBounds(10, 683, 99, 30);
		contentPane.add(btn_delete);
		
		sensorList = stc.getDummySensors();
		createTable();
	}
	private void addDummySensor() {
		// getSelectedItem returns Object, hence the cast, and it is null when the combo box has no
		// items.
		sensorList.add(new DummySensor(cb_output.isSelected(),(String) cb_profile.getSelectedItem(), tf_custom.getText()));
		stc.setDummySensors(sensorList);
		// Rebuilds the whole data array from the list instead of appending one row, using the same
		// column order as createTable.
		Object[][] data = new Object[sensorList.size()][3];
		for (int i = 0; i < sensorList.size(); i++) {
			data[i][0] = sensorList.get(i).isOutput();
			data[i][1] = sensorList.get(i).getProfile();
			data[i][2] = sensorList.get(i).getText();
		}
		tableModel.updateData(data);
	}
	private void deleteDummySensor(int[] rows) {
		// rows are ascending; each removal shifts the following indices down by one
		for (int i = 0; i < rows.length; i++)
			sensorList.remove(rows[i]-i);
		stc.setDummySensors(sensorList);
		Object[][] data = new Object[sensorList.size()][3];
		for (int i = 0; i < sensorList.size(); i++) {
			data[i][0] = sensorList.get(i).isOutput();
			data[i][1] = sensorList.get(i).getProfile();
			data[i][2] = sensorList.get(i).getText();
		}
		tableModel.updateData(data);
	}
	private void createTable() {
		Object[][] data = new Object[sensorList.size()][3];
		for (int i = 0; i < sensorList.size(); i++) {
			data[i][0] = sensorList.get(i).isOutput();
			data[i][1] = sensorList.get(i).getProfile();
			data[i][2] = sensorList.get(i).getText();
            
		}
		tableModel = new TableModelDS(data, columnNames, stc);
		table = new JTable(tableModel);
		// Keeping the sorter off keeps view rows equal to list indices, which deleteDummySensor
		// relies on when it removes by selected row number.
		table.setAutoCreateRowSorter(false);
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment( SwingConstants.CENTER );
		table.getColumnModel().getColumn(0).setCellRenderer( centerRenderer );
		table.getColumnModel().getColumn(1).setCellRenderer( centerRenderer );
		table.getColumnModel().getColumn(2).setCellRenderer( centerRenderer );
		TableColumnModel columnModel = table.getColumnModel();
		// The output and profile columns are capped at 50 and 70 pixels, so the custom text column
		// takes the rest of the width.
		columnModel.getColumn(0).setMaxWidth(50);
        columnModel.getColumn(1).setMaxWidth(70);
		// The scroll pane is created and added only on the first call. A later call would only
		// swap the new table in as its viewport view.
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);			 
			scrollPane.setBounds(10, 153, 728, 523);
			contentPane.add(scrollPane);
		}
		scrollPane.setViewportView(table);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		switch (e.getActionCommand()) {
			case "add": {
				addDummySensor();
				break;
			}
			case "close": {
				try {
					// Commits any edit still open in a cell before the window closes. When no cell
					// is being edited there is no editor, and the resulting exception is ignored.
					table.getCellEditor().stopCellEditing();
				} catch (Exception ex) {
					//nothing
				}
				dispose();
				break;
			}
			case "delete": {
				// getSelectedRows returns row indices in ascending order, which is the order
				// deleteDummySensor needs.
				deleteDummySensor(table.getSelectedRows());
			}
		}
	}
}
