package com.lanveza.project;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.JWizardHeader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;

/**
 * Waits for teach-in telegrams while it is open. Opened from the room editor it puts each taught-in
 * sensor into the room's matching slot and refreshes the editor's table; opened from the sensor
 * list (room and editor null) it only lists the teach-ins, which DeviceVectors already adds to the
 * sensor list. Teach-ins are found by polling DeviceVectors' sensor vector: a sensor whose
 * telegram changed and whose new telegram is a teach-in (UTE, or 4BS/1BS with the learn bit).
 */
public final class Scan_Dialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = -2911786405129735131L;

	private static Properties language = AirConfig.getLanguage();

	private Room room;
	private RoomEditor_Dialog editor;
	private DefaultListModel<String> results = new DefaultListModel<String>();
	// The last telegram seen of each sensor; only telegrams received after opening count.
	private Map<Sensor, SensorMessage> seen = new IdentityHashMap<Sensor, SensorMessage>();
	private Timer timer = new Timer(200, this);

	public Scan_Dialog(Room argRoom, RoomEditor_Dialog argEditor) {
		this.room = argRoom;
		this.editor = argEditor;
		setTitle(language.getProperty(room == null ? "SensorScrollPane.Menu.Scan" : "ProjectBuilder.Title"));
		setIconImage(ImageLoader.getSoftwareIcon());
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(500, 400);
		setLocationRelativeTo(AirConfig.getWindow());

		JWizardHeader wizardHeader = new JWizardHeader();
		wizardHeader.setTextHeader1(language.getProperty("ProjectBuilder.Scan.wizardHeader1"));
		wizardHeader.setTextHeader2(language.getProperty("ProjectBuilder.Scan.wizardHeader2"));
		getContentPane().add(wizardHeader, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(new JList<String>(results)), BorderLayout.CENTER);

		JPanel panelButtons = new JPanel();
		panelButtons.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panelButtons.setLayout(new BoxLayout(panelButtons, BoxLayout.X_AXIS));
		panelButtons.add(Box.createHorizontalGlue());
		JButton buttonExit = new JButton(language.getProperty("ProjectBuilder.btnExit"));
		buttonExit.setFont(new Font("Tahoma", Font.PLAIN, 11));
		buttonExit.setActionCommand("exit");
		buttonExit.addActionListener(this);
		panelButtons.add(buttonExit);
		panelButtons.add(Box.createRigidArea(new Dimension(10, 30)));
		getContentPane().add(panelButtons, BorderLayout.SOUTH);

		for (Sensor s : new Vector<Sensor>(DeviceVectors.getSensorList())) {
			seen.put(s, s.getMessage());
		}
		timer.start();
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (e.getSource() != timer) {
			dispose();
			return;
		}
		for (Sensor s : new Vector<Sensor>(DeviceVectors.getSensorList())) {
			SensorMessage msg = s.getMessage();
			if (msg == seen.get(s) && seen.containsKey(s))
				continue;
			seen.put(s, msg);
			if (msg != null && isTeachIn(msg))
				teachIn(s);
		}
	}

	@Override
	public final void dispose() {
		timer.stop();
		super.dispose();
	}

	private void teachIn(Sensor s) {
		String text = "0x" + s.getHexID(true) + "  " + s.getProfile() + "  ";
		if (room == null) {
			results.addElement(text + language.getProperty("ProjectBuilder.Scan.Received"));
			return;
		}
		// Teach-in telegrams are often sent several times; a sensor already in the room is skipped.
		for (Sensor r : room.getSensors()) {
			if (r != null && r.getID() == s.getID())
				return;
		}
		// The firmware values that tell the D2-29-07 variants apart come in no telegram the program
		// reads, so 0 is passed and those slots are filled by no scan.
		int result = room.addDeviceToRoom(new Sensor(s), 0, 0);
		results.addElement(text + language.getProperty("ProjectBuilder.Scan.Result" + result));
		editor.updateTable();
		if (result == 3) {
			timer.stop();
		}
	}

	/**
	 * A UTE telegram (0xD4), or a 4BS (0xA5) or 1BS (0xD5) telegram whose learn bit is set, as
	 * SensorMessage reads them.
	 */
	private static boolean isTeachIn(SensorMessage msg) {
		switch (msg.getOrgByte()) {
			case 0xD4:
				return true;
			case 0xA5:
				return msg.getData().length > 3 && msg.isLearnButtonPressed(msg.getData()[3] & 0xFF);
			case 0xD5:
				return msg.getData().length > 0 && msg.isLearnButtonPressed(msg.getData()[0] & 0xFF);
			default:
				return false;
		}
	}
}
