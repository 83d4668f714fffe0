package com.lanveza.mesh;

import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.JWizardHeader;
import com.lanveza.tools.Tools;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/**
 * Modal dialog with one tab per responding E-Box. A repeat report from the same EnoceanID replaces
 * that tab's table instead of adding a tab.
 */
public final class MeshStatusWindow extends JDialog implements ActionListener {

	private static final long serialVersionUID = 6484691553668155592L;

	private static Properties language = AirConfig.getLanguage();
	
	private JWizardHeader wizardHeader = null;
	private JPanel panelButtons = null;
	private Vector<JPanel> panelTableVector = new Vector<JPanel>(); //contains the table as JPanel elements
	private JTabbedPane tabbedPane = null;
	private Vector<JScrollPane> scrollPaneVector = new Vector<JScrollPane>(); //contains the tables as JScrollPane elements
	private Vector<JTable> tableVector = new Vector<JTable>(); //contains the tables as JTable elements
	
	private JButton buttonExit = null;
	private JButton buttonRefresh = null;
	private UDPComThread uct = null; //The UDP communication Thread

	//all EnoceanIDs an MAC Addresses if the corresponding E-Box
	private Vector<EBoxID_MACAddr> ebox_Mac = null;
	/**
	 * Index i here matches index i in tableVector, scrollPaneVector, panelTableVector and the tab
	 * order. All four must be appended together.
	 */
	private Vector<Long> eboxVector = new Vector<Long>(); //contains a vector with the EnoceanID of every responding E-Box
	
	/**
	 * Constructor
	 */
	public MeshStatusWindow() {
		
		setTitle(language.getProperty("EBoxMesh.StatusWindow.Title"));
		setIconImage(ImageLoader.getSoftwareIcon());
		setBounds(100, 100, 627, 558);
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Only the middle row, the tabbed pane, takes extra height when resized.
		gridBagLayout.rowWeights = new double[]{0.0, 1.0, 0.0};
		gridBagLayout.columnWeights = new double[]{1.0};
		getContentPane().setLayout(gridBagLayout);
		
		GridBagConstraints gbcWizardHeader = new GridBagConstraints();
		gbcWizardHeader.insets = new Insets(0, 0, 5, 0);
		gbcWizardHeader.fill = GridBagConstraints.HORIZONTAL;
		gbcWizardHeader.gridx = 0;
		gbcWizardHeader.gridy = 0;
		getContentPane().add(getWizardHeader(), gbcWizardHeader);
		
		GridBagConstraints gbcWizardPanel = new GridBagConstraints();
		gbcWizardPanel.insets = new Insets(0, 0, 5, 0);
		gbcWizardPanel.fill = GridBagConstraints.BOTH;
		gbcWizardPanel.gridx = 0;
		gbcWizardPanel.gridy = 1;
		getContentPane().add(getTabbedPane(), gbcWizardPanel);
		
		GridBagConstraints gbcButtonPanel = new GridBagConstraints();
		gbcButtonPanel.fill = GridBagConstraints.BOTH;
		gbcButtonPanel.gridx = 0;
		gbcButtonPanel.gridy = 2;
		getContentPane().add(getButtonPanel(), gbcButtonPanel);
		
		this.setModal(true);
		this.setLocationRelativeTo(AirConfig.getWindow());
		//Listener for closing the window
		WindowListener exitListener = new WindowAdapter() {
			@Override
			public final void windowClosing(WindowEvent e){
				// Stops the UDP thread before disposing, so no further replies are handled for
				// this dialog.
				uct.stopThread();
				MeshStatusWindow.this.dispose();
				MeshStatusWindow.this.setVisible(false);
			}
		};
		this.addWindowListener(exitListener);
		// Created after the listener is added, and the first request is sent from the constructor.
		// Replies can therefore arrive before the dialog is shown.
		uct = new UDPComThread(this);
		//Request the mesh status
		uct.requestMeshStatusMessage();
		
	}
	
	/**
	 * Returns the Wizard header with header1 and header2 line
	 */
	private JWizardHeader getWizardHeader(){
		if(wizardHeader == null){
			wizardHeader = new JWizardHeader();
			wizardHeader.setTextHeader1(language.getProperty("EBoxMesh.StatusWindow.Header1"));
			wizardHeader.setTextHeader2(language.getProperty("EBoxMesh.StatusWindow.Header2"));
		}
		return wizardHeader;
	}
	
	/**
	 * Returns the tabbed pane for the the multi e-box answers
	 */
	private JTabbedPane getTabbedPane(){
		if(tabbedPane == null){
			tabbedPane = new JTabbedPane(SwingConstants.TOP);
		}
		return tabbedPane;
	}
	
	
	/**
	 * Returns the panel with the Refresh- and Exit-Button
	 */
	private JPanel getButtonPanel(){
		if(panelButtons == null){
			panelButtons = new JPanel();
			panelButtons.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			panelButtons.setLayout(new BoxLayout(panelButtons, BoxLayout.X_AXIS));
			panelButtons.add(Box.createHorizontalGlue());
			panelButtons.add(getButtonRefresh());
			panelButtons.add(getButtonExit());
		}
		return panelButtons;
	}
	
	/**
	 * Returns the Button object with the Refresh-Button
	 */
	private JButton getButtonRefresh(){
		if(buttonRefresh == null){
			buttonRefresh = new JButton(language.getProperty("EBoxMesh.StatusWindow.BtnRefresh"));
			buttonRefresh.setFont(new Font("Tahoma", Font.PLAIN, 11));
			buttonRefresh.setActionCommand("refresh");
			buttonRefresh.addActionListener(this);
		}
		return buttonRefresh;
	}
	
	/**
	 * Returns the Button object with the Exit-Button
	 */
	private JButton getButtonExit(){
		if(buttonExit == null){
			buttonExit = new JButton(language.getProperty("EBoxMesh.StatusWindow.BtnExit"));
			buttonExit.setFont(new Font("Tahoma", Font.PLAIN, 11));
			buttonExit.setActionCommand("exit");
			buttonExit.addActionListener(this);
		}
		return buttonExit;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {

		String cmdMessage = ae.getActionCommand();
		if (cmdMessage == null) {
			return;
		}

		///////////////////////
		// EXIT
		///////////////////////
		if (cmdMessage.equals("exit")) {
			// Same shutdown order as windowClosing: stop the thread, then dispose.
			uct.stopThread();
			MeshStatusWindow.this.dispose();
		} else if (cmdMessage.equals("refresh")){
			// Re-sends the request. Replies from known E-Boxes update their existing tab.
			uct.requestMeshStatusMessage();
		}
	}
	
	/**
	 * Add an element to the ebox-vector to refer the MAC address to their Enocean part
	 * @param enoceanID Enocean ID
	 * @param macAddress MAC address
	 */
	public final void addEboxID_MacAddr(long enoceanID, String macAddress){
		// The first call creates the vector. After that an EnoceanID already present is ignored,
		// so the first MAC seen for it is kept.
		if(ebox_Mac == null){
			ebox_Mac = new Vector<EBoxID_MACAddr>();
			ebox_Mac.add(new EBoxID_MACAddr(enoceanID, macAddress));
		} else { //check if this entry is already inside the vector
			boolean contained = false;
			for(int i = 0; i< ebox_Mac.size(); i++){
				if(ebox_Mac.get(i).getEnoceanID() == enoceanID){
					contained = true;
					break;
				}
			}
			if(contained == false){
				ebox_Mac.add(new EBoxID_MACAddr(enoceanID, macAddress));
			}
		}
	}
	
	/**
	 * Returns the EnoceanID if possible, otherwise returns the MAC address
	 * @param argMac
	 * @return
	 */
	private String getAPID_or_Mac(String argMac){
		// Needs ebox_Mac filled by addEboxID_MacAddr before any message with APs arrives. MACs
		// are compared ignoring case. Without a match, the MAC
		// is returned in its original case.
		for(int i = 0; i<ebox_Mac.size(); i++){
			if(ebox_Mac.get(i).getMacAddress().equalsIgnoreCase(argMac)){
				return ""+ebox_Mac.get(i).getEnoceanID();
			}
		}
		return argMac;
	}
	
	/**
	 * Add the Message to the UI
	 * @param argMSM
	 */
	public final void addMeshStatusMessage(MeshStatusMessage argMSM) {
		// EnoceanID 0 gets no tab.
		if(argMSM.getEnoceanID() == 0){ //skip messages without EnoceanID
			return;
		}
		//detect if the enoceanID is part of the vector or not
		int entryFound = -1;
		for (int i = 0; i < eboxVector.size(); i++) {
			// The long operand unboxes the Long, so this compares values, not references.
			if (eboxVector.get(i) == argMSM.getEnoceanID()) {
				entryFound = i;
				break;
			}
		}
		if (entryFound < 0) { //add whole table to the UI
			//add to the vector
			eboxVector.add(argMSM.getEnoceanID());
			//add the elements to the tables
			
			//add the data to an array as an Strting array
			String[][] data = new String[(9*argMSM.getMsoV().size()+2)][2]; //add two lines for the empty and timestamp line
			data[0][0] = "Time Stamp";
			data[0][1] = Tools.getTimeStr(argMSM.getTimestamp());
			data[1][0] = "";
			data[1][1] = "";
			// Starts after the two header rows. Each loop pass advances d by exactly 9, which must
			// match the row count above.
			int d =2;
			for(int i = 0; i<argMSM.getMsoV().size(); i++){
				data[d][0] = "AP";
				data[d++][1] = getAPID_or_Mac(argMSM.getMsoV().get(i).getMacAddress());
				data[d][0] = "TX Packets";
				data[d++][1] = "" + argMSM.getMsoV().get(i).getTxPackets();
				data[d][0] = "TX Retries";
				data[d++][1] ="" + argMSM.getMsoV().get(i).getTxRetries();
				data[d][0] = "TX Failed";
				data[d++][1] ="" + argMSM.getMsoV().get(i).getTxFailed();
				data[d][0] = "Avg Signal";
				data[d++][1] ="" + argMSM.getMsoV().get(i).getAvgSignal() + " dBm"; 
				data[d][0] = "TX Bitrate";
				data[d++][1] ="" + argMSM.getMsoV().get(i).getTxBitrate() + " MBit/s";
				data[d][0] = "RX Bitrate";
				data[d++][1] ="" + argMSM.getMsoV().get(i).getRxBitrate() + " MBit/s";
				data[d][0] = "expected Throughput";
				data[d++][1] ="" + argMSM.getMsoV().get(i).getExThroughp() + " Mbps";
				data[d][0] = "";
				data[d++][1] = "";
			}
			
			String[] titles = new String[] {"",	""};
			
			JTable table = new JTable(data, titles);
			// The column titles are empty, so the header row is removed.
			table.setTableHeader(null);
			//Add the table to a scroll pane
			JScrollPane scrollPaneTable = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPaneTable.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null)); //add a border for the scroll pane
			// and add the table to a JPanel
			
			JPanel panelTable = new JPanel();
			panelTable.setLayout(new BorderLayout(0, 0));
			panelTable.add(scrollPaneTable, BorderLayout.CENTER);
			
			tableVector.add(table); //save the tables in a vector
			scrollPaneVector.add(scrollPaneTable); //save the scroll pane in a vector
			panelTableVector.add(panelTable); //save the panels in a vector
			//add the current panel to the UI
			tabbedPane.addTab(argMSM.getEnoceanID()+"", null, panelTable, null);
			
		} else { //only update the existing element
			JTable table = tableVector.get(entryFound); //get the current table
			
			if(table == null){ //no table stored for this entry
				return;
			}
			//add the data to an array as an Strting array
			String[][] data = new String[(9*argMSM.getMsoV().size()+2)][2]; //add two lines for the empty and timestamp line
			data[0][0] = "Time Stamp";
			data[0][1] = Tools.getTimeStr(argMSM.getTimestamp());
			data[1][0] = "";
			data[1][1] = "";
			int d =2;
			for(int i = 0; i<argMSM.getMsoV().size(); i++){
				data[d][0] = "AP";
				data[d++][1] = getAPID_or_Mac(argMSM.getMsoV().get(i).getMacAddress());
				data[d][0] = "TX Packets";
				data[d++][1] = "" + argMSM.getMsoV().get(i).getTxPackets();
				data[d][0] = "TX Retries";
				data[d++][1] ="" + argMSM.getMsoV().get(i).getTxRetries();
				data[d][0] = "TX Failed";
				data[d++][1] ="" + argMSM.getMsoV().get(i).getTxFailed();
				data[d][0] = "Avg Signal";
				data[d++][1] ="" + argMSM.getMsoV().get(i).getAvgSignal() + " dBm"; 
				data[d][0] = "TX Bitrate";
				data[d++][1] ="" + argMSM.getMsoV().get(i).getTxBitrate() + " MBit/s";
				data[d][0] = "RX Bitrate";
				data[d++][1] ="" + argMSM.getMsoV().get(i).getRxBitrate() + " MBit/s";
				data[d][0] = "expected Throughput";
				data[d++][1] ="" + argMSM.getMsoV().get(i).getExThroughp() + " Mbps";
				data[d][0] = "";
				data[d++][1] = "";
			}
			
			String[] titles = new String[] {"",	""};
			
			table = new JTable(data, titles);
			table.setTableHeader(null);
			//now set the new table to the Scroll Pane
			scrollPaneVector.get(entryFound).setViewportView(table);
		}
	}
}
