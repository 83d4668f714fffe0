/*
 * Shows a modal dialog for editing the shared project in DeviceVectors.project: its name, its
 * rooms and its layouts, with saving to and loading from XML. The constructor stacks four rows
 * (header, name field, room table, button bar) and then fills the table. The buttons and the name
 * field all send action commands to actionPerformed. That method changes the shared project and
 * calls updateTable to rebuild the table from the room vector. Loading replaces the whole project
 * and registers auto-learn objects on the pane passed to the constructor, one per room sensor.
 */
package com.lanveza.project;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EboxAutoLrnObject;
import com.lanveza.enocean.Sensor;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.TKO.TKO_STCBACnet_3_Adv;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.JWizardHeader;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

/**
 * Acts as its own ActionListener, so every control's action command is handled in one place and
 * must match a case there.
 */
public final class ProjectBuilder_Dialog extends JDialog implements ActionListener
{
	// /////////////////////
	// serialVersionUID
	private static final long serialVersionUID = 6484691553668155592L;

	// /////////////////////
	// Attribute
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Each component field below starts null and is filled on first use by the matching create
	 * method in the constructor.
	 */
	private JWizardHeader wizardHeader;

	private JPanel panelButtons;
	private JScrollPane scrollPane;
	/**
	 * Replaced with a new JTable on every updateTable call, so the field always points at the
	 * table currently in the viewport.
	 */
	private JTable tableRooms;

	private JPanel panelName;

	private JButton buttonExit;
	private JButton buttonLayout;
	private JButton buttonLoad;
	private JButton buttonSave;
	private JButton buttonAdd;
	private JButton buttonDelete;
	private JButton buttonEdit;

	/**
	 * Holds the project name; its text is written back to the project on exit, on save and when
	 * Enter is pressed in it.
	 */
	private JTextField tfProjectName;

	/**
	 * Receives the auto-learn objects registered during load and is handed to each
	 * RoomEditor_Dialog.
	 */
	private TKO_STCBACnet_3_Adv eboxPane;

	// /////////////////////
	// Constructor
	public ProjectBuilder_Dialog(TKO_STCBACnet_3_Adv argEboxPane)
	{
		// ////////////////////////////
		// Main window
		super();
		setTitle(language.getProperty("ProjectBuilder.Title"));
		setIconImage(ImageLoader.getSoftwareIcon());
		// Being modal, the dialog blocks input to other windows of the application until it is
		// disposed.
		this.setModal(true);

		this.eboxPane = argEboxPane;

		final ProjectBuilder_Dialog dialog;
		dialog = this;
		// The size comes from here, while setLocationRelativeTo then overrides the position to
		// centre it on the main window.
		setBounds(100, 100, 627, 558);
		this.setLocationRelativeTo(AirConfig.getWindow()); // center relative to main window
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Only row 2, the room table, takes extra vertical space when the dialog is resized; the
		// header, name and button rows keep their preferred height.
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 1.0, 0.0 };
		gridBagLayout.columnWeights = new double[] { 1.0 };
		dialog.getContentPane().setLayout(gridBagLayout);
		{
			final GridBagConstraints gridBagConstraints_header = new GridBagConstraints();
			gridBagConstraints_header.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints_header.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints_header.gridx = 0;
			gridBagConstraints_header.gridy = 0;
			// The field is still null at this point, so the create method always runs and the new
			// component is both stored and added.
			dialog.getContentPane().add(
					(dialog.wizardHeader == null) ? (dialog.wizardHeader = createWizardHeader()) : dialog.wizardHeader,
					gridBagConstraints_header);
		}
		{
			final GridBagConstraints gridBagConstraints_name = new GridBagConstraints();
			gridBagConstraints_name.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints_name.fill = GridBagConstraints.BOTH;
			gridBagConstraints_name.gridx = 0;
			gridBagConstraints_name.gridy = 1;
			dialog.getContentPane().add(
					(dialog.panelName == null) ? (dialog.panelName = createPanelName()) : dialog.panelName,
					gridBagConstraints_name);
		}
		{
			final GridBagConstraints gridBagConstraints_panel = new GridBagConstraints();
			gridBagConstraints_panel.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints_panel.fill = GridBagConstraints.BOTH;
			gridBagConstraints_panel.gridx = 0;
			gridBagConstraints_panel.gridy = 2;
			if (dialog.scrollPane == null)
			{
				// Table cells wider or taller than the viewport get scroll bars only when needed.
				dialog.scrollPane = new JScrollPane(dialog.tableRooms, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
						JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			}
			dialog.getContentPane().add(dialog.scrollPane, gridBagConstraints_panel);
		}
		{
			final GridBagConstraints gridBagConstraints_buttons = new GridBagConstraints();
			gridBagConstraints_buttons.fill = GridBagConstraints.BOTH;
			gridBagConstraints_buttons.gridx = 0;
			gridBagConstraints_buttons.gridy = 3;
			dialog.getContentPane().add(
					(dialog.panelButtons == null) ? (dialog.panelButtons = createPanelButtons()) : dialog.panelButtons,
					gridBagConstraints_buttons);
		}

		// Must run after the scroll pane exists, because updateTable puts the room table into its
		// viewport; the tableRooms passed to the scroll pane above is still null then.
		updateTable();

		// The window's close button does nothing, so the exit button is the only path that saves
		// the name and disposes the dialog.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}

	// /////////////////////
	// Methode
	private JWizardHeader createWizardHeader()
	{
		JWizardHeader wizardHeader = new JWizardHeader();
		// Both header lines come from language keys, so missing keys leave the header text null.
		wizardHeader.setTextHeader1(language.getProperty("ProjectBuilder.PB_Dialog.wizardHeader1"));
		wizardHeader.setTextHeader2(language.getProperty("ProjectBuilder.PB_Dialog.wizardHeader2"));

		return wizardHeader;
	}

	private JPanel createPanelName()
	{
		JPanel outerPanel = new JPanel();
		outerPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		{
			JLabel lblProjectName = new JLabel(language.getProperty("ProjectBuilder.lbl_ProjectName"));
			outerPanel.add(lblProjectName);

			// Creating the field here also stores it in tfProjectName, which actionPerformed reads
			// later.
			outerPanel.add((tfProjectName == null) ? (tfProjectName = createTFProjectName()) : tfProjectName);
		}

		return outerPanel;
	}

	private JTextField createTFProjectName()
	{
		JTextField text = new JTextField("", 20);
		// Starts with the name of whatever project is current when the dialog is built.
		text.setText(DeviceVectors.project.getName());
		// Pressing Enter in the field fires the "name" command, storing the text immediately.
		text.setActionCommand("name");
		text.addActionListener(this);
		return text;
	}

	private JPanel createPanelButtons()
	{
		JPanel panelButtons = new JPanel();
		panelButtons.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panelButtons.setLayout(new BoxLayout(panelButtons, BoxLayout.X_AXIS));
		// Leading glue pushes all buttons to the right edge of the bar.
		panelButtons.add(Box.createHorizontalGlue());

		{
			panelButtons.add((buttonLoad == null) ? (buttonLoad = createButtonLoad()) : buttonLoad);
			// Gaps of 10 pixels separate buttons inside a group and 50 pixels separate the groups:
			// load/save, layout, add/edit/delete, and exit.
			panelButtons.add(Box.createRigidArea(new Dimension(10, 10)));
			panelButtons.add((buttonSave == null) ? (buttonSave = createButtonSave()) : buttonSave);
			panelButtons.add(Box.createRigidArea(new Dimension(50, 10)));
			panelButtons.add((buttonLayout == null) ? (buttonLayout = createButtonLayout()) : buttonLayout);
			panelButtons.add(Box.createRigidArea(new Dimension(50, 10)));
			panelButtons.add((buttonAdd == null) ? (buttonAdd = createButtonAdd()) : buttonAdd);
			panelButtons.add(Box.createRigidArea(new Dimension(10, 10)));
			panelButtons.add((buttonEdit == null) ? (buttonEdit = createButtonEdit()) : buttonEdit);
			panelButtons.add(Box.createRigidArea(new Dimension(10, 10)));
			panelButtons.add((buttonDelete == null) ? (buttonDelete = createButtonDelete()) : buttonDelete);
			panelButtons.add(Box.createRigidArea(new Dimension(50, 10)));

			panelButtons.add((buttonExit == null) ? (buttonExit = createButtonExit()) : buttonExit);
		}
		return panelButtons;
	}

	private JButton createButtonLoad()
	{
		JButton button = new JButton(language.getProperty("ProjectBuilder.btnLoad"));
		button.setIcon(new ImageIcon(ImageLoader.getIcon("btn_load16.png")));
		button.setFont(new Font("Tahoma", Font.PLAIN, 11));
		button.setActionCommand("load");
		button.addActionListener(this);

		return button;
	}

	private JButton createButtonSave()
	{
		JButton button = new JButton(language.getProperty("ProjectBuilder.btnSave"));
		button.setIcon(new ImageIcon(ImageLoader.getIcon("btn_save16.png")));
		button.setFont(new Font("Tahoma", Font.PLAIN, 11));
		button.setActionCommand("save");
		button.addActionListener(this);

		return button;
	}

	private JButton createButtonLayout()
	{
		JButton button = new JButton(language.getProperty("ProjectBuilder.btnLayout"));
		button.setIcon(new ImageIcon(ImageLoader.getIcon("btn_log_h.png")));
		button.setFont(new Font("Tahoma", Font.PLAIN, 11));
		button.setActionCommand("layout");
		button.addActionListener(this);

		return button;
	}

	private JButton createButtonAdd()
	{
		JButton button = new JButton(language.getProperty("ProjectBuilder.btnAdd"));
		button.setIcon(new ImageIcon(ImageLoader.getIcon("btn_add16.png")));
		button.setFont(new Font("Tahoma", Font.PLAIN, 11));
		button.setActionCommand("add");
		button.addActionListener(this);

		return button;
	}

	private JButton createButtonEdit()
	{
		JButton button = new JButton(language.getProperty("ProjectBuilder.btnEdit"));
		button.setIcon(new ImageIcon(ImageLoader.getIcon("btn_settings_h.png")));
		button.setFont(new Font("Tahoma", Font.PLAIN, 11));
		button.setActionCommand("edit");
		button.addActionListener(this);

		return button;
	}

	private JButton createButtonDelete()
	{
		JButton button = new JButton(language.getProperty("ProjectBuilder.btnDelete"));
		button.setIcon(new ImageIcon(ImageLoader.getIcon("btn_clear16.png")));
		button.setFont(new Font("Tahoma", Font.PLAIN, 11));
		button.setActionCommand("delete");
		button.addActionListener(this);

		return button;
	}

	private JButton createButtonExit()
	{
		JButton button = new JButton(language.getProperty("ProjectBuilder.btnExit"));
		button.setFont(new Font("Tahoma", Font.PLAIN, 11));
		button.setActionCommand("exit");
		button.addActionListener(this);

		return button;
	}

	private void updateTable()
	{
		// Row i holds room i of the room vector, with its text in column 0 and its layout text in
		// column 1. Edit and delete rely on this to map a selected row back to a room; an empty
		// room vector gives an empty table.
		String tableContent[][] = new String[DeviceVectors.project.getRoomVector().size()][2];

		for (int i = 0; i < DeviceVectors.project.getRoomVector().size(); i++)
		{
			tableContent[i][0] = DeviceVectors.project.getRoomVector().get(i).getText();
			tableContent[i][1] = DeviceVectors.project.getRoomVector().get(i).getLayoutText();
		}

		// Blank column names plus a null header show just the two data columns with no heading
		// row.
		String columnNames[] = { "", "" };
		// The table keeps its own copy of the strings, so typing into a cell changes the array,
		// not the Room objects.
		tableRooms = new JTable(tableContent, columnNames);
		tableRooms.setTableHeader(null);
		// Swaps the new table into the existing scroll pane, dropping any earlier row selection.
		scrollPane.setViewportView(tableRooms);
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		String command = ev.getActionCommand();

		// A null command is ignored; unknown commands also fall through every branch and do
		// nothing.
		if (command == null)
			return;
		else if (command.equals("exit"))
		{
			// /////////////////
			// save name
			DeviceVectors.project.setName(tfProjectName.getText());

			// Create custom names
			TKO_STCBACnet_3_Adv.createCustomeNames();

			// /////////////////
			// close dialog
			this.dispose();
		}
		else if (command.equals("add"))
		{
			// A room needs a layout, so adding is refused with a message while the project has no
			// layouts.
			if (DeviceVectors.project.getLayoutVector().size() == 0)
			{
				JOptionPane.showMessageDialog(this,
						language.getProperty("ProjectBuilder.LayoutMissing.Text"), // text
						language.getProperty("ProjectBuilder.LayoutMissing.Title"), // title
						JOptionPane.INFORMATION_MESSAGE);
			}
			else
			{
				RoomEditor_Dialog re = null;
				(re = new RoomEditor_Dialog(new Room(true), this.eboxPane)).setVisible(true);
				updateTable();
			}
		}
		else if (command.equals("layout"))
		{
			LayoutBuilder_Dialog lb = null;
			(lb = new LayoutBuilder_Dialog()).setVisible(true);
		}
		else if (command.equals("edit"))
		{
			// JTable returns -1 when no row is selected, so edit does nothing in that case.
			if (tableRooms.getSelectedRow() >= 0)
			{
				Room tempRoom = DeviceVectors.project.getRoomVector().get(tableRooms.getSelectedRow());
				// The selected room is removed from the project before the editor is opened on
				// that same Room object; the table is rebuilt afterwards from the room vector as
				// it then stands.
				DeviceVectors.project.deleteRoom(tempRoom);

				RoomEditor_Dialog re = null;
				(re = new RoomEditor_Dialog(tempRoom, this.eboxPane)).setVisible(true);
				updateTable();
			}
		}
		else if (command.equals("name"))
		{
			DeviceVectors.project.setName(tfProjectName.getText());
		}
		else if (command.equals("delete"))
		{
			// Removes by row index, which matches the room vector index because updateTable builds
			// rows in vector order; with no selection, only the table refresh happens.
			if (DeviceVectors.project.getRoomVector().size() > 0 && tableRooms.getSelectedRow() >= 0)
			{
				DeviceVectors.project.getRoomVector().remove(tableRooms.getSelectedRow());
			}
			updateTable();
		}
		else if (command.equals("new"))
		{
			// Replaces the shared project with a new empty one, so any other code holding
			// DeviceVectors.project sees the change.
			DeviceVectors.project = new Project();
			updateTable();
		}
		else if (command.equals("save"))
		{
			// The name is copied from the text field first, so the written file carries the name
			// as currently typed.
			DeviceVectors.project.setName(tfProjectName.getText());
			XML_ProjectBuilder.writeObject(DeviceVectors.project);
		}
		else if (command.equals("load"))
		{
			// Replaces the whole project, then registers an auto-learn object with eboxPane for
			// every sensor of every room. A cancelled or failed read keeps the current project.
			Project loaded = XML_ProjectBuilder.readProject();
			if (loaded == null)
				return;
			DeviceVectors.project = loaded;
			// Load all automation data
			for (int roomI = 0; roomI < DeviceVectors.project.getRoomVector().size(); roomI++)
			{
				Room room = DeviceVectors.project.getRoomVector().get(roomI);
				// Sensor position senI also indexes the layout's required device types in the
				// D2-29-07 case, so sensors and layout entries are matched by position.
				for (int senI = 0; senI < room.getSensors().size(); senI++)
				{
					Sensor sensor = room.getSensor(senI);
					
					// Empty sensor slots are skipped, but their index still counts for the device
					// type lookup.
					if (sensor == null)
						continue;
					
					// The sensor's profile picks the list of profile strings passed to the
					// auto-learn object. For example, a D2-29-06 sensor gets four "A5-38-07"
					// entries, while any profile not listed uses the one-argument constructor.
					switch (sensor.getProfile())
					{
						case "D2-29-06":
						case "D2-29-0E":
							eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(sensor,
									new String[] { "A5-38-07", "A5-38-07", "A5-38-07", "A5-38-07" }, true));
							break;
						case "D2-29-07":
							// For D2-29-07, a required device type of 6002 or 6005 at this
							// sensor's position gives two entries; any other value gives one.
							if (room.getLayoutUsed().getRequiredDeviceTypes().get(senI) == 6002
									|| room.getLayoutUsed().getRequiredDeviceTypes().get(senI) == 6005)
							{
								eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(sensor, new String[] {"A5-38-07", "A5-38-07" }, true));
							}
							else
							{
								eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(sensor, new String[] { "A5-38-07" }, true));
							}
							break;
						case "D2-29-08":
							// These cases use the four-argument constructor with an extra true
							// flag, unlike the cases that pass only the list and one flag.
							eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(sensor, new String[] { "D2-29-09" }, true, true));
							break;
						case "D2-29-01":
							eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(sensor, new String[] {"D2-29-10"}, true));
							break;
						case "D2-29-0A":
							eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(sensor, new String[] {"A5-38-07"}, true));
							break;
						case "D2-29-30":
							eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(sensor, new String[] {"D2-29-30"}, true, true));
							break;
						case "D2-29-31":
							eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(sensor, new String[] {"D2-29-31"}, true, true));
							break;
						case "D2-29-32":
							eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(sensor, new String[] {"D2-29-32"}, true, true));
							break;
						case "D2-29-11":
							eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(sensor, new String[] {"D2-29-11"}, true));
							break;
						default:
							eboxPane.addEboxAutoLrnObject(new EboxAutoLrnObject(sensor));
							break;
					}
				}
			}

			// The text field is refreshed from the loaded project, so a later exit or save writes
			// the loaded name, not the old one.
			tfProjectName.setText(DeviceVectors.project.getName());
			updateTable();
		}
	}
}
