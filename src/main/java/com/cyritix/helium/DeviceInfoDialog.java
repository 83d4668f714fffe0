/*
 * Shows one device's details in a modal dialog and keeps them current by polling the server on a
 * background thread. The constructor lays out read-only text fields in two titled panels, then
 * starts a thread that calls HeliumTools.getDevice every five seconds and copies the result into
 * the fields. Device-level fields are filled once, from the first non-null result. Last-message
 * fields are refreshed on every non-null result. The Close button interrupts that thread and
 * disposes the dialog, while the window's own close control does nothing.
 */
package com.cyritix.helium;

import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Display additional information of device.
 *
 */
public final class DeviceInfoDialog  extends JDialog implements ActionListener {

	private static final long serialVersionUID = 3751874993415740216L;

	private final JPanel contentPanel = new JPanel();
	/**
	 * Loaded once, when the class is initialised, and shared by every dialog; only the Close
	 * button text is looked up here, all other captions are fixed English strings.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	private JTextField tf_deviceID;
	private JTextField tf_deveui;
	private JTextField tf_appeui;
	private JTextField tf_appkey;
	private JTextField tf_class;
	private JTextField tf_timestamp;
	private JTextField tf_payload;
	private JTextField tf_errors;
	private JTextField tf_devaddr;
	private JTextField tf_dr;
	private JTextField tf_fport;
	private JTextField tf_bandwidth;
	private JTextField tf_freq;
	private JTextField tf_spreading;
	private JTextField tf_coderate;
	private JTextField tf_gatewayid;
	private JTextField tf_gatewayname;
	private JTextField tf_region;
	/**
	 * Started at the end of the constructor and interrupted by the Close action; it keeps the
	 * fields current for as long as the dialog is open.
	 */
	private Thread deviceDataPuller;
	/**
	 * Cleared by the polling thread after the first non-null fetch, so the Device info fields are
	 * written only once even though polling repeats.
	 */
	private boolean firstPull = true;
	
	/**
	 * Polling starts inside the constructor, so the first fetch may already be running before the
	 * caller shows the modal dialog; a modal setVisible(true) blocks the caller until the dialog
	 * is hidden.
	 */
	public DeviceInfoDialog(final int deviceID, final int tenantID, final String token) {
		// The title-bar close does nothing, so the dialog closes only through the Close button,
		// which also stops the polling thread.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// Only the 549 by 839 size lasts; the position is replaced by setLocationRelativeTo a few
		// lines below, which centres the dialog on the application window.
		setBounds(100, 100, 549, 839);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With no layout manager, every component is placed by its own setBounds in pixels, so
		// moving or resizing one field means editing its coordinates by hand.
		contentPanel.setLayout(null);
		setIconImage(ImageLoader.getSoftwareIcon());
		setTitle("Packet details");
		setLocationRelativeTo(AirConfig.getWindow());
		setModal(true);
		setResizable(false);
		
		final JButton btn_Close = new JButton(DeviceInfoDialog.language.getProperty("AddVortexToHeliumDialogTHIS.BtnClose"));
		btn_Close.setBounds(423, 755, 100, 40);
		btn_Close.setIcon(new ImageIcon(ImageLoader.getIcon("tstat_emergency.png")));
		// This string must match the case label in actionPerformed, or the button does nothing.
		btn_Close.setActionCommand("close");
		btn_Close.addActionListener(this);
		contentPanel.add(btn_Close);
		
		final JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder(null, "Device info", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// The panel is 220 pixels tall, leaving room for five rows spaced 35 pixels apart starting
		// at y 29.
		panel.setBounds(10, 11, 513, 220);
		contentPanel.add(panel);
		panel.setLayout(null);

		final JLabel lblNewLabel = new JLabel("Device ID");
		lblNewLabel.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblNewLabel.setBounds(10, 29, 59, 23);
		panel.add(lblNewLabel);

		this.tf_deviceID = new JTextField();
		this.tf_deviceID.setEditable(false);
		this.tf_deviceID.setBounds(128, 30, 363, 23);
		panel.add(this.tf_deviceID);
		this.tf_deviceID.setColumns(10);

		final JLabel lblDeveui = new JLabel("DevEUI");
		lblDeveui.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblDeveui.setBounds(10, 64, 59, 23);
		panel.add(lblDeveui);

		final JLabel lblAppeui = new JLabel("AppEUI");
		lblAppeui.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblAppeui.setBounds(10, 99, 59, 23);
		panel.add(lblAppeui);

		final JLabel lblAppkey = new JLabel("AppKey");
		lblAppkey.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblAppkey.setBounds(10, 134, 59, 23);
		panel.add(lblAppkey);

		final JLabel lblDeveui_1 = new JLabel("Class");
		lblDeveui_1.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblDeveui_1.setBounds(10, 169, 59, 23);
		panel.add(lblDeveui_1);

		this.tf_deveui = new JTextField();
		this.tf_deveui.setEditable(false);
		this.tf_deveui.setColumns(10);
		this.tf_deveui.setBounds(128, 65, 363, 23);
		panel.add(this.tf_deveui);

		this.tf_appeui = new JTextField();
		this.tf_appeui.setEditable(false);
		this.tf_appeui.setColumns(10);
		this.tf_appeui.setBounds(128, 100, 363, 23);
		panel.add(this.tf_appeui);

		this.tf_appkey = new JTextField();
		this.tf_appkey.setEditable(false);
		this.tf_appkey.setColumns(10);
		this.tf_appkey.setBounds(128, 135, 363, 23);
		panel.add(this.tf_appkey);

		this.tf_class = new JTextField();
		this.tf_class.setEditable(false);
		this.tf_class.setColumns(10);
		this.tf_class.setBounds(128, 170, 363, 23);
		panel.add(this.tf_class);

		final JPanel panel_1 = new JPanel();
		panel_1.setLayout(null);
		panel_1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, new Color(255, 255, 255), new Color(160, 160, 160)), "Last message", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		// Starts at y 242, just below the Device info panel (11 + 220 = 231), and its height of
		// 502 ends above the Close button at y 755.
		panel_1.setBounds(10, 242, 513, 502);
		contentPanel.add(panel_1);

		final JLabel lblTimestamp = new JLabel("Timestamp");
		lblTimestamp.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblTimestamp.setBounds(10, 29, 90, 23);
		panel_1.add(lblTimestamp);

		this.tf_timestamp = new JTextField();
		this.tf_timestamp.setEditable(false);
		this.tf_timestamp.setColumns(10);
		this.tf_timestamp.setBounds(128, 30, 363, 23);
		panel_1.add(this.tf_timestamp);

		final JLabel lblPayload = new JLabel("Payload");
		lblPayload.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblPayload.setBounds(10, 64, 59, 23);
		panel_1.add(lblPayload);

		final JLabel lblErrors = new JLabel("Errors");
		lblErrors.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblErrors.setBounds(10, 99, 59, 23);
		panel_1.add(lblErrors);
		
		final JLabel lblDevaddr = new JLabel("DevAddr");
		lblDevaddr.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblDevaddr.setBounds(10, 134, 59, 23);
		panel_1.add(lblDevaddr);
		
		final JLabel lblDeveui_1_1 = new JLabel("DR");
		lblDeveui_1_1.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblDeveui_1_1.setBounds(10, 169, 59, 23);
		panel_1.add(lblDeveui_1_1);
		
		this.tf_payload = new JTextField();
		this.tf_payload.setEditable(false);
		this.tf_payload.setColumns(10);
		this.tf_payload.setBounds(128, 65, 363, 23);
		panel_1.add(this.tf_payload);
		
		this.tf_errors = new JTextField();
		this.tf_errors.setEditable(false);
		this.tf_errors.setColumns(10);
		this.tf_errors.setBounds(128, 100, 363, 23);
		panel_1.add(this.tf_errors);
		
		this.tf_devaddr = new JTextField();
		this.tf_devaddr.setEditable(false);
		this.tf_devaddr.setColumns(10);
		this.tf_devaddr.setBounds(128, 135, 363, 23);
		panel_1.add(this.tf_devaddr);
		
		this.tf_dr = new JTextField();
		this.tf_dr.setEditable(false);
		this.tf_dr.setColumns(10);
		this.tf_dr.setBounds(128, 170, 363, 23);
		panel_1.add(this.tf_dr);
		
		final JLabel lblDeveui_1_1_1 = new JLabel("fPort");
		lblDeveui_1_1_1.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblDeveui_1_1_1.setBounds(10, 203, 59, 23);
		panel_1.add(lblDeveui_1_1_1);
		
		final JLabel lblDeveui_1_1_2 = new JLabel("tx Freq");
		lblDeveui_1_1_2.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblDeveui_1_1_2.setBounds(10, 237, 59, 23);
		panel_1.add(lblDeveui_1_1_2);
		
		final JLabel lblDeveui_1_1_3 = new JLabel("tx Bandwidth");
		lblDeveui_1_1_3.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblDeveui_1_1_3.setBounds(10, 274, 106, 23);
		panel_1.add(lblDeveui_1_1_3);
		
		final JLabel lblDeveui_1_1_3_1 = new JLabel("tx CodeRate");
		lblDeveui_1_1_3_1.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblDeveui_1_1_3_1.setBounds(10, 309, 106, 23);
		panel_1.add(lblDeveui_1_1_3_1);
		
		final JLabel lblDeveui_1_1_3_2 = new JLabel("tx SpreadingFactor");
		lblDeveui_1_1_3_2.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblDeveui_1_1_3_2.setBounds(10, 344, 106, 23);
		panel_1.add(lblDeveui_1_1_3_2);
		
		this.tf_fport = new JTextField();
		this.tf_fport.setEditable(false);
		this.tf_fport.setColumns(10);
		this.tf_fport.setBounds(128, 205, 363, 23);
		panel_1.add(this.tf_fport);
		
		this.tf_bandwidth = new JTextField();
		this.tf_bandwidth.setEditable(false);
		this.tf_bandwidth.setColumns(10);
		this.tf_bandwidth.setBounds(128, 275, 363, 23);
		panel_1.add(this.tf_bandwidth);
		
		this.tf_freq = new JTextField();
		this.tf_freq.setEditable(false);
		this.tf_freq.setColumns(10);
		// Placed between fPort (y 205) and bandwidth (y 275), matching the "tx Freq" label at y
		// 237 even though it is created after the bandwidth field.
		this.tf_freq.setBounds(128, 240, 363, 23);
		panel_1.add(this.tf_freq);
		
		this.tf_spreading = new JTextField();
		this.tf_spreading.setEditable(false);
		this.tf_spreading.setColumns(10);
		this.tf_spreading.setBounds(128, 345, 363, 23);
		panel_1.add(this.tf_spreading);
		
		this.tf_coderate = new JTextField();
		this.tf_coderate.setEditable(false);
		this.tf_coderate.setColumns(10);
		this.tf_coderate.setBounds(128, 310, 363, 23);
		panel_1.add(this.tf_coderate);
		
		final JLabel lblDeveui_1_1_3_2_1 = new JLabel("Gateway Id");
		lblDeveui_1_1_3_2_1.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblDeveui_1_1_3_2_1.setBounds(10, 379, 106, 23);
		panel_1.add(lblDeveui_1_1_3_2_1);
		
		this.tf_gatewayid = new JTextField();
		this.tf_gatewayid.setEditable(false);
		this.tf_gatewayid.setColumns(10);
		this.tf_gatewayid.setBounds(128, 380, 363, 23);
		panel_1.add(this.tf_gatewayid);
		
		this.tf_gatewayname = new JTextField();
		this.tf_gatewayname.setEditable(false);
		this.tf_gatewayname.setColumns(10);
		this.tf_gatewayname.setBounds(128, 415, 363, 23);
		panel_1.add(this.tf_gatewayname);
		
		this.tf_region = new JTextField();
		this.tf_region.setEditable(false);
		this.tf_region.setColumns(10);
		this.tf_region.setBounds(128, 450, 363, 23);
		panel_1.add(this.tf_region);
		
		final JLabel lblDeveui_1_1_3_2_1_1 = new JLabel("Gateway Name");
		lblDeveui_1_1_3_2_1_1.setFont(new Font("Tahoma", Font.ITALIC, 12));
		lblDeveui_1_1_3_2_1_1.setBounds(10, 414, 106, 23);
		panel_1.add(lblDeveui_1_1_3_2_1_1);
		
		final JLabel lblDeveui_1_1_3_2_1_2 = new JLabel("Region");
		lblDeveui_1_1_3_2_1_2.setFont(new Font("Tahoma", Font.ITALIC, 12));
		// The x of 12 differs from the other labels' 10 by two pixels.
		lblDeveui_1_1_3_2_1_2.setBounds(12, 449, 106, 23);
		panel_1.add(lblDeveui_1_1_3_2_1_2);
		
		deviceDataPuller = new Thread(new Runnable() {

			@Override
			public final void run() {
				
				// Polls until the thread is interrupted; the interrupt is seen in the sleep at the
				// end of each pass.
				while(true) {
					/*
					 * Pull device info from server.
					 */
					final SingleDevice sd = HeliumTools.getDevice(token, tenantID, deviceID);
					
					// A null result skips every update for this pass, so the fields keep whatever
					// the last successful fetch wrote and the loop tries again after the pause.
					if(sd != null) {
						
						if(firstPull) {
							firstPull = false;
							DeviceInfoDialog.this.tf_deviceID.setText(sd.getData().getId() + "");
							DeviceInfoDialog.this.tf_deveui.setText(sd.getData().getDeviceId());
							DeviceInfoDialog.this.tf_appeui.setText(sd.getData().getProtocol().getAttributes().getAppEui());
							DeviceInfoDialog.this.tf_appkey.setText(sd.getData().getProtocol().getAttributes().getAppKey());
							DeviceInfoDialog.this.tf_class.setText(sd.getData().getProtocol().getAttributes().getDeviceClass());
						}
						
						// A timestamp of 0 leaves the field unchanged. Otherwise the value is
						// integer-divided by 1000 before formatting, so 1700000000123 becomes
						// 1700000000.
						if(sd.getData().getLastMessage().getTimestamp() != 0) {
							DeviceInfoDialog.this.tf_timestamp.setText(Tools.getTimeStr(sd.getData().getLastMessage().getTimestamp()/1000) + "");
						}
						
						// A null payload keeps the previous text instead of clearing the field.
						if(sd.getData().getLastMessage().getPayload() != null) {
							DeviceInfoDialog.this.tf_payload.setText(sd.getData().getLastMessage().getPayload());
						}
						
						// Written on every successful pass with no null check; concatenating with
						// "" turns the count into text.
						DeviceInfoDialog.this.tf_errors.setText(sd.getData().getLastMessage().getNumErrors() + "");
						
						// Both the sender and its metadata must be present. If either is missing,
						// the seven radio fields below keep their previous values.
						if(sd.getData().getLastMessage().getFrom() != null && sd.getData().getLastMessage().getFrom().getMetadata() != null) {
							DeviceInfoDialog.this.tf_devaddr.setText(sd.getData().getLastMessage().getFrom().getMetadata().getDevAddr());
							DeviceInfoDialog.this.tf_dr.setText(sd.getData().getLastMessage().getFrom().getMetadata().getDr());
							DeviceInfoDialog.this.tf_fport.setText(sd.getData().getLastMessage().getFrom().getMetadata().getfPort());
							DeviceInfoDialog.this.tf_bandwidth.setText(sd.getData().getLastMessage().getFrom().getMetadata().getTxModulationLoraBandwidth());
							DeviceInfoDialog.this.tf_freq.setText(sd.getData().getLastMessage().getFrom().getMetadata().getTxFrequency());
							DeviceInfoDialog.this.tf_spreading.setText(sd.getData().getLastMessage().getFrom().getMetadata().getTxModulationLoraSpreadingFactor());
							DeviceInfoDialog.this.tf_coderate.setText(sd.getData().getLastMessage().getFrom().getMetadata().getTxModulationLoraCodeRate());
							// Only the first entry of the via array is shown. An empty array
							// leaves the gateway id, name and region unchanged.
							if(sd.getData().getLastMessage().getVia().length > 0) {
								DeviceInfoDialog.this.tf_gatewayid.setText(sd.getData().getLastMessage().getVia()[0].getMetadata().getGatewayId());
								DeviceInfoDialog.this.tf_gatewayname.setText(sd.getData().getLastMessage().getVia()[0].getMetadata().getGatewayName());
								DeviceInfoDialog.this.tf_region.setText(sd.getData().getLastMessage().getVia()[0].getMetadata().getRegionCommonName());
							}
						}
					}
					
					try {
						// Five seconds between polls. The pause also follows a failed fetch, so
						// the server is never polled in a tight loop.
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						// An interrupt ends the polling.
						return;
					}
				}
			}
		});
		// Started last, after every text field has been created, so the thread never writes to a
		// field that is still null.
		this.deviceDataPuller.start();
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		
		// Only the "close" command is handled; any other action command falls through without
		// effect.
		switch(e.getActionCommand()) {
		
			case "close":
				if(deviceDataPuller != null) {
					// The poller is interrupted before dispose, so it ends at its next pause.
					this.deviceDataPuller.interrupt();
				}
				DeviceInfoDialog.this.setVisible(false);
				DeviceInfoDialog.this.dispose();
				break;
		}
	}
}
