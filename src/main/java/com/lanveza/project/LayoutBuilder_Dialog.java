/*
 * Shows the layouts of the shared DeviceVectors.project in a modal dialog and edits that list
 * through buttons: add, edit via LayoutEditor_Dialog, delete, save and load through
 * XML_ProjectBuilder, and exit. Each action that changes the list rebuilds the table with
 * updateTable, which also renumbers layout IDs from the list order. Table rows match list indices,
 * so the selected row picks the layout to act on.
 */
package com.lanveza.project;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.JWizardHeader;

import java.awt.Container;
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
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;

public final class LayoutBuilder_Dialog extends JDialog implements
		ActionListener {
	private static final long serialVersionUID = 6484691553668155592L;

	/**
	 * Loaded once with the class; every label and title below is looked up from it.
	 */
	private static Properties language = AirConfig.getLanguage();

	private JWizardHeader wizardHeader;
	private JPanel panelButtons;

	private JScrollPane scrollPane;
	private JTable tableLayouts;
	private JButton buttonExit;
	private JButton buttonLoad;
	private JButton buttonSave;
	private JButton buttonAdd;
	private JButton buttonDelete;
	private JButton buttonEdit;

	// Constructor
	public LayoutBuilder_Dialog() {
		this.setTitle(language.getProperty("ProjectBuilder.Title"));
		setIconImage(ImageLoader.getSoftwareIcon());

		// Being modal, setVisible blocks the caller until the dialog is disposed.
		setModal(true);

		// Window settings
		setBounds(100, 100, 627, 558);
		setLocationRelativeTo(AirConfig.getWindow());
		GridBagLayout gridBagLayout = new GridBagLayout();
		// The table row gets all extra height; row 1 holds no component.
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 1.0, 0.0 };
		gridBagLayout.columnWeights = new double[] { 1.0 };
		getContentPane().setLayout(gridBagLayout);

		GridBagConstraints gbcWizardHeader = new GridBagConstraints();
		gbcWizardHeader.insets = new Insets(0, 0, 5, 0);
		gbcWizardHeader.fill = GridBagConstraints.HORIZONTAL;
		gbcWizardHeader.gridx = 0;
		gbcWizardHeader.gridy = 0;
		getContentPane().add(getWizardHeader(), gbcWizardHeader);

		GridBagConstraints gbcScrollPanel = new GridBagConstraints();
		gbcScrollPanel.insets = new Insets(0, 0, 5, 0);
		gbcScrollPanel.fill = GridBagConstraints.BOTH;
		gbcScrollPanel.gridx = 0;
		gbcScrollPanel.gridy = 2;
		// The scroll pane has to exist before updateTable runs, because updateTable puts the table
		// into its viewport.
		getContentPane().add(getScrollPane(), gbcScrollPanel);

		GridBagConstraints gbc_panelButtons = new GridBagConstraints();
		gbc_panelButtons.fill = GridBagConstraints.BOTH;
		gbc_panelButtons.gridx = 0;
		gbc_panelButtons.gridy = 3;
		getContentPane().add(getPanelButtons(), gbc_panelButtons);

		updateTable();

		// The window close button does nothing, so the dialog closes only through the Exit
		// command.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	}

	private JWizardHeader getWizardHeader() {
		if (wizardHeader == null) {
			wizardHeader = new JWizardHeader();
			wizardHeader
					.setTextHeader1(language
							.getProperty("ProjectBuilder.LB_Dialog.wizardHeader1"));
			wizardHeader
					.setTextHeader2(language
							.getProperty("ProjectBuilder.LB_Dialog.wizardHeader2"));
		}
		return wizardHeader;
	}

	private JPanel getPanelButtons() {
		if (panelButtons == null) {
			panelButtons = new JPanel();
			panelButtons.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null,
					null));
			panelButtons.setLayout(new BoxLayout(panelButtons,
					BoxLayout.X_AXIS));

			// Leading glue pushes the buttons right, and the 50-pixel gaps form three groups:
			// load/save, add/edit/delete and exit.
			panelButtons.add(Box.createHorizontalGlue());
			panelButtons.add(getButtonLoad());
			panelButtons.add(Box.createRigidArea(new Dimension(10, 10)));
			panelButtons.add(getButtonSave());
			panelButtons.add(Box.createRigidArea(new Dimension(50, 10)));
			panelButtons.add(getButtonAdd());
			panelButtons.add(Box.createRigidArea(new Dimension(10, 10)));
			panelButtons.add(getButtonEdit());
			panelButtons.add(Box.createRigidArea(new Dimension(10, 10)));
			panelButtons.add(getButtonDelete());
			panelButtons.add(Box.createRigidArea(new Dimension(50, 10)));
			panelButtons.add(getButtonExit());
		}
		return panelButtons;
	}

	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			// tableLayouts is still null on the first call; updateTable sets the view later.
			scrollPane = new JScrollPane(tableLayouts,
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
		return scrollPane;
	}

	private JButton getButtonLoad() {
		if (buttonLoad == null) {
			buttonLoad = new JButton(language.getProperty("ProjectBuilder.btnLoad"));
			buttonLoad.setIcon(new ImageIcon(ImageLoader.getIcon("btn_load16.png")));
			buttonLoad.setFont(new Font("Tahoma", Font.PLAIN, 11));
			buttonLoad.setActionCommand("load");
			// Add the event handler
			buttonLoad.addActionListener(this);
		}
		return buttonLoad;
	}

	private JButton getButtonSave() {
		if (buttonSave == null) {
			buttonSave = new JButton(language.getProperty("ProjectBuilder.btnSave"));
			buttonSave.setIcon(new ImageIcon(ImageLoader.getIcon("btn_save16.png")));
			buttonSave.setFont(new Font("Tahoma", Font.PLAIN, 11));
			buttonSave.setActionCommand("save");
			// Add the event handler
			buttonSave.addActionListener(this);
		}
		return buttonSave;
	}

	private JButton getButtonExit() {
		if (buttonExit == null) {
			buttonExit = new JButton(
					language.getProperty("ProjectBuilder.btnExit"));
			buttonExit.setFont(new Font("Tahoma", Font.PLAIN, 11));
			buttonExit.setActionCommand("exit");
			// Add the event handler
			buttonExit.addActionListener(this);
		}
		return buttonExit;
	}

	private JButton getButtonAdd() {
		if (buttonAdd == null) {
			buttonAdd = new JButton(
					language.getProperty("ProjectBuilder.btnAdd"));
			buttonAdd.setIcon(new ImageIcon(ImageLoader.getIcon("btn_add16.png")));
			buttonAdd.setFont(new Font("Tahoma", Font.PLAIN, 11));
			buttonAdd.setActionCommand("add");
			// Add the event handler
			buttonAdd.addActionListener(this);
		}
		return buttonAdd;
	}

	private JButton getButtonDelete() {
		if (buttonDelete == null) {
			buttonDelete = new JButton(
					language.getProperty("ProjectBuilder.btnDelete"));
			buttonDelete
					.setIcon(new ImageIcon(ImageLoader.getIcon("btn_clear16.png")));
			buttonDelete.setFont(new Font("Tahoma", Font.PLAIN, 11));
			buttonDelete.setActionCommand("delete");
			// Add the event handler
			buttonDelete.addActionListener(this);
		}
		return buttonDelete;
	}

	private JButton getButtonEdit() {
		if (buttonEdit == null) {
			buttonEdit = new JButton(
					language.getProperty("ProjectBuilder.btnEdit"));
			buttonEdit.setIcon(new ImageIcon(ImageLoader.getIcon("btn_settings_h.png")));
			buttonEdit.setFont(new Font("Tahoma", Font.PLAIN, 11));
			buttonEdit.setActionCommand("edit");
			// Add the event handler
			buttonEdit.addActionListener(this);
		}
		return buttonEdit;
	}

	/**
	 * Rebuilds the table and sets each layout's ID to its position plus one, so after deleting the
	 * second of three layouts the rest get IDs 1 and 2, and loaded layouts lose their stored IDs.
	 */
	private void updateTable() {
		// Tabelle mit Daten erzeugen
		String[][] data = new String[DeviceVectors.project.getLayoutVector()
				.size()][2];
		for (int i = 0; i < DeviceVectors.project.getLayoutVector().size(); i++) {
			DeviceVectors.project.getLayoutVector().get(i).setLayoutID(i + 1);
			data[i][0] = "Layout "
					+ DeviceVectors.project.getLayoutVector().get(i)
							.getLayoutID();
			data[i][1] = DeviceVectors.project.getLayoutVector().get(i)
					.getLayoutName();
		}

		String[] columnNames = { "", "" };
		// A new table replaces the old one each time, so any selection is cleared; the two-column
		// array is a copy, and editing a cell does not change the Layout objects.
		tableLayouts = new JTable(data, columnNames);
		// Removing the header hides the blank column names.
		tableLayouts.setTableHeader(null);
		scrollPane.setViewportView(tableLayouts);
	}

	// EventHandler for the buttons
	@Override
	public final void actionPerformed(ActionEvent evt) {
		String command = evt.getActionCommand();

		if (command == null)
			return;

		// Close the dialog
		if (command.equals("exit")) {
			dispose();
			return;
		}
		// The new ID equals the list size plus one, the same value updateTable gives the appended
		// layout.
		if (command.equals("add")) {
			DeviceVectors.project.getLayoutVector().add(
					new Layout(DeviceVectors.project.getLayoutVector().size() + 1));
			updateTable();
		} else if (command.equals("edit")) {
			// The selected row equals the list index because rows are built in list order.
			if (DeviceVectors.project.getLayoutVector().size() > 0
					&& tableLayouts.getSelectedRow() >= 0) {
				LayoutEditor_Dialog dialog = new LayoutEditor_Dialog(
						DeviceVectors.project.getLayoutVector().get(
								tableLayouts.getSelectedRow()));
				dialog.setVisible(true);
				// Rebuilding afterwards shows any name changed in the editor.
				updateTable();
			}
		} else if (command.equals("delete")) {
			// Without a selection nothing is removed and the table is only redrawn.
			if (DeviceVectors.project.getLayoutVector().size() > 0
					&& tableLayouts.getSelectedRow() >= 0)
				DeviceVectors.project.getLayoutVector().remove(
						tableLayouts.getSelectedRow());
			updateTable();
		} else if (command.equals("new")) {
			DeviceVectors.project = new Project();
			updateTable();
		} else if (command.equals("save")) {
			// A selected layout is written on its own; with no selection the whole list is
			// written, and an empty list writes nothing.
			if (DeviceVectors.project.getLayoutVector().size() > 0
					&& tableLayouts.getSelectedRow() >= 0)
				XML_ProjectBuilder.writeObject(DeviceVectors.project
						.getLayoutVector().get(tableLayouts.getSelectedRow()));
			else if (DeviceVectors.project.getLayoutVector().size() > 0)
				XML_ProjectBuilder.writeLayoutList(DeviceVectors.project
						.getLayoutVector());
		} else if (command.equals("load")) {
			// Loaded layouts are appended to the existing list, not replacing it, and receive new
			// IDs when the table is rebuilt.
			Vector<Layout> tmpLayout_vec = XML_ProjectBuilder.readLayoutList();
			for (int i = 0; i < tmpLayout_vec.size(); i++)
				DeviceVectors.project.getLayoutVector().add(
						tmpLayout_vec.get(i));
			updateTable();

		}
	}
}
