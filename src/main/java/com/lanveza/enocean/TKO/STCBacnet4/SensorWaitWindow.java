/*
 * Walks the STC's dummy sensor list one entry at a time. Output entries are sent at once as create
 * requests. Each input entry is shown by profile and text until addSensor receives a matching
 * profile, either from outside or from the dummy button. After the last entry the window marks
 * itself inactive, requests the sensor introduction and ends the wait on the STC, while cancel
 * ends the wait early. All progress is kept in static fields, so addSensor and isWindowActive work
 * without an instance reference.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * All state is static, so one active window at a time; a new instance overwrites the labels, list
 * and device reference of the previous one.
 */
public class SensorWaitWindow extends JFrame implements ActionListener {

	private static Properties language = AirConfig.getLanguage ();
	private static final long serialVersionUID = 1L;
	private static JPanel contentPane;
	private static JLabel lbl_profile;
	private static JLabel lbl_text;
	
	private static Vector<DummySensor> dummySensorList;
	/**
	 * Set true by the constructor and false once the list is exhausted; the cancel handler here
	 * does not change it.
	 */
	private static boolean windowActive = false;
	/**
	 * Incremented per handled entry; the constructor resets it to 0.
	 */
	private static int current_index = 0;
	private static TKO_STCBACnet_4 stc;
	
	private JButton btn_cancel;
	private JButton btn_dummy;
	
	/**
	 * IDs used by the dummy button start at 0x01 and rise by one per click; each new window starts
	 * again at 0x01.
	 */
	private long skippedSensorId = 0x01;
	
	public SensorWaitWindow (TKO_STCBACnet_4 argSTC)
	{
		setIconImage (ImageLoader.getSoftwareIcon ());
		
		// The window's close control does nothing, so the wait ends only through cancel or by
		// running out of entries.
		setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);
		setBounds (AirConfig.getDialogX (), AirConfig.getDialogY (), 753, 424);
		contentPane = new JPanel ();
		contentPane.setBorder (new EmptyBorder (5, 5, 5, 5));
		this.setTitle ("Waiting for sensors...");
		setContentPane (contentPane);
		contentPane.setLayout (null);

		stc = argSTC;
		dummySensorList = stc.getDummySensors ();
		// Resetting the index restarts the walk for each new window.
		current_index = 0;
		
		JLabel lblPleaseAdd = new JLabel ("Please add:");
		lblPleaseAdd.setFont (new Font ("Tahoma", Font.BOLD | Font.ITALIC, 33));
		lblPleaseAdd.setBounds (10, 11, 350, 71);
		contentPane.add (lblPleaseAdd);

		lbl_profile = new JLabel ("");
		lbl_profile.setHorizontalAlignment (SwingConstants.CENTER);
		lbl_profile.setForeground (Color.RED);
		lbl_profile.setFont (new Font ("Tahoma", Font.BOLD, 33));
		lbl_profile.setBounds (0, 93, 737, 71);
		contentPane.add (lbl_profile);

		lbl_text = new JLabel ("");
		lbl_text.setHorizontalAlignment (SwingConstants.CENTER);
		lbl_text.setForeground (Color.BLUE);
		lbl_text.setFont (new Font ("Tahoma", Font.BOLD, 33));
		lbl_text.setBounds (0, 190, 737, 71);
		contentPane.add (lbl_text);
		
		btn_cancel = new JButton ("cancel");
		btn_cancel.setActionCommand ("cancel");
		btn_cancel.setIcon (new ImageIcon (ImageLoader.getIcon (language.getProperty ("Filenames.Icons.btn_Close"))));
		btn_cancel.addActionListener (this);
		btn_cancel.setBounds (594, 342, 133, 32);
		contentPane.add (btn_cancel);
		
		btn_dummy = new JButton ("create dummy");
		btn_dummy.setActionCommand ("dummy");
		btn_dummy.setIcon (new ImageIcon (ImageLoader.getIcon ("wizard.png")));
		btn_dummy.addActionListener (this);
		btn_dummy.setBounds (10, 342, 165, 32);
		contentPane.add (btn_dummy);
		
		
		setWindowActive (true);
		// Leading output entries are sent right away. With an empty list, or one holding only
		// output entries, the wait ends before the constructor returns.
		showNextSensor ();
	}
	
	public void actionPerformed (ActionEvent e)
	{
		switch (e.getActionCommand ())
		{
			case "cancel":
				stc.endSensorWait (true);
				break;
				
			case "dummy":
				// The dummy button passes the current entry's own profile, so the match check in
				// addSensor always passes. For example, the first click uses ID 0x01 and the next
				// uses 0x02.
				addSensor (dummySensorList.get (current_index).getProfile(), skippedSensorId++);
		}
	}
	
	private static void showNextSensor ()
	{
		if (current_index < dummySensorList.size ())
		{
			// Output entries need no user step: each is sent without an ID, with its profile as
			// the fourth argument and both flags false. The method then recurses to the next
			// entry, one call level per consecutive output entry.
			if (dummySensorList.get (current_index).isOutput ())
			{
				stc.sendMessageOverMQTT (new CreateSensorRequest (null, null, null, dummySensorList.get (current_index).getProfile (), false, false));
				
				current_index++;
				showNextSensor ();
			}
			else
			{
				// An input entry stops the walk here, and it resumes only when addSensor accepts
				// this profile.
				lbl_profile.setText (dummySensorList.get (current_index).getProfile ());
				lbl_text.setText (dummySensorList.get (current_index).getText ());
			}
		}
		else
		{
			/*
			 * no more dummy sensors ==> deactivate the window
			 */
			setWindowActive (false);
			// At the end the sensor introduction is requested before endSensorWait(false) is called;
			// cancel calls endSensorWait(true) instead.
			stc.clearVectors ();
			
			/*
			 * request the sensor introduction
			 */
			stc.sendMessageOverMQTT (new SensorIntroRequest (null));			
			
			stc.endSensorWait (false);
		}
	}
	
	public static void addSensor (String argProfile, long argEnOceanID)
	{
		// A profile that differs from the current entry is ignored entirely: no request is sent
		// and the index does not move.
		if (dummySensorList.get (current_index).getProfile ().equals (argProfile))
		{
			// The long ID is narrowed to int before formatting, so only its low 32 bits reach the
			// hex string.
			String newEnOceanId = Tools.toHexString ((int) argEnOceanID, true);
			
			// The listed profiles send the profile in both positions with the fifth argument true;
			// any other profile goes to the last branch.
			if (argProfile.equals ("A5-20-01"))
			{
				stc.sendMessageOverMQTT (new CreateSensorRequest (null, newEnOceanId, argProfile, argProfile, true, false));
			}
			else if (argProfile.equals ("D2-11-01") || argProfile.equals ("D2-11-02") || argProfile.equals ("D2-11-03")
					|| argProfile.equals ("D2-11-04") || argProfile.equals ("D2-11-05") || argProfile.equals ("D2-11-06")
					|| argProfile.equals ("D2-11-07") || argProfile.equals ("D2-11-08"))
			{
				int ret = JOptionPane.NO_OPTION;
				boolean useSmartACK = false;
				
				// hide the window content while asking
				contentPane.setVisible (false);

				// Only an explicit Yes turns smartACK on; No, or closing the dialog, leaves it
				// false.
				ret = JOptionPane.showConfirmDialog (AirConfig.getFrame (), "Use smartACK?", "smartACK", JOptionPane.YES_NO_OPTION);

				if (ret == JOptionPane.YES_OPTION)
					useSmartACK = true;
				
				stc.sendMessageOverMQTT (new CreateSensorRequest (null, newEnOceanId, argProfile, argProfile, true, useSmartACK));

				// show the window content again
				contentPane.setVisible (true);
			}
			else if (argProfile.equals ("D2-FF-00"))
			{
				stc.sendMessageOverMQTT (new CreateSensorRequest (null, newEnOceanId, argProfile, argProfile, true, false));
			}
			else if (argProfile.equals ("D2-11-10"))
			{
				stc.sendMessageOverMQTT (new CreateSensorRequest (null, newEnOceanId, argProfile, argProfile, true, false));
			}
			else if (argProfile.equals ("D1-50-01"))
			{
				stc.sendMessageOverMQTT (new CreateSensorRequest (null, newEnOceanId, argProfile, argProfile, true, false));
			}
			else if (argProfile.equals ("D2-41-00"))
			{
				stc.sendMessageOverMQTT (new CreateSensorRequest (null, newEnOceanId, argProfile, argProfile, true, false));
			}
			else
			{
				// Fallback for unlisted profiles: no fourth-argument profile and both flags false.
				stc.sendMessageOverMQTT (new CreateSensorRequest (null, newEnOceanId, argProfile, null, false, false));
			}

			/*
			 * next
			 */
			current_index++;
			// Advancing may send further output entries, or finish the whole wait, within this
			// call.
			showNextSensor ();
		}
	}

	public static boolean isWindowActive ()
	{
		return windowActive;
	}

	public static void setWindowActive (boolean windowActive)
	{
		SensorWaitWindow.windowActive = windowActive;
	}
}
