package com.lanveza.gui;

import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * 
 * List cell renderer for the sensor priority list
 * 
 * 
 */
public class SensorPriorityPaneRenderer extends JLabel implements
		ListCellRenderer<Object> {

	/** The serial version UID */
	private static final long serialVersionUID = 6562387169729211269L;

	// gui elements
	private Color typeMissing = AirConfig.getColor("mes.list.background.typeMissing.notSelected");
	private Color typeMissingSelected = AirConfig.getColor("mes.list.background.typeMissing.selected");
	private Color backSel = AirConfig.getColor("mes.list.background.selected");
	private Color foreSel = AirConfig.getColor("mes.list.foreground.selected");
	private Color backNos = AirConfig.getColor("mes.list.background.notSelected");
	private Color foreNos = AirConfig.getColor("mes.list.foreground.notSelected");
	private String tx_top_nos = Tools.toHexString(AirConfig.getColor("mes.list.text.top.notSelected"));
	private String tx_top_sel = Tools.toHexString(AirConfig.getColor("mes.list.text.top.selected"));
	private String tx_mid_nos = Tools.toHexString(AirConfig.getColor("mes.list.text.middle.notSelected"));
	private String tx_mid_sel = Tools.toHexString(AirConfig.getColor("mes.list.text.middle.selected"));
	/**
	 * Red is used for the 1-based position number in the generic branch.
	 */
	private String red = Tools.toHexString(Color.RED);
	
	// smartdevice
	private static SmartDevice smartdevice = null;

	/**
	 * 
	 * The constructor
	 * 
	 */
	public SensorPriorityPaneRenderer() {
		// JLabel is not opaque by default, so without this the background colours set below would
		// not be painted.
		setOpaque(true);
	}

	/**
	 * 
	 * The method who overwrites the default renderer
	 * 
	 */
	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {

		/* vars */
		Sensor sensor = (Sensor) value;

		/* undefined icon if the sensor has no profile */
		if (sensor.getProfile() == null){
			setIcon(new ImageIcon(ImageLoader.getUndefinedIcon()));
		}else{
			setIcon(new ImageIcon(ImageLoader.getIcon(sensor)));
		}


		/* set text (small text below) */
		String text = "<html>";
		if (isSelected){
			text += "<B><font color=" + tx_top_sel + ">";
		}else{
			text += "<B><font color=" + tx_top_nos + ">";
		}
		// The flags are checked in this order and the first match wins. A sensor that is both
		// heartbeat and repeated shows only the (H) markers.
		if (sensor.isReversedOperation() && sensor.isHeartBeat()){
			text += "*(R-H)* 0x" + sensor.getHexID(false) + " *(R-H)*";
		}else if(sensor.isHeartBeat()){
			text += "*(H)* 0x" + sensor.getHexID(false) + " *(H)*";
		}else if(sensor.isReversedOperation()){
			text += "*(R)* 0x" + sensor.getHexID(false) + " *(R)*";
		}else if(sensor.isRepeated()){
			text += "<<RPT>> 0x" + sensor.getHexID(false) + " <<RPT>>";
		/* Only draw the entries in a different mode when
		 * a TKO-STC-BACnet3 is selected
		 */
		}else if (smartdevice != null && smartdevice instanceof TKO_STCBACnet_3){
			
			// message server
			TKO_STCBACnet_3 beg = (TKO_STCBACnet_3) smartdevice;
			// A negative result means no message-server entry for this sensor.
			long sensorID_MsgSVR = beg.getSensorFromMessageServer(sensor.getID());
			
			// enlarge list height when needed
			if (sensorID_MsgSVR > 0){
				// This sets the height for every row of the list, not just this one, and this
				// renderer never resets it.
				list.setFixedCellHeight(50);
			}
			
			// When the short description is just the decimal ID, the hex ID is shown instead.
			if (sensor.getShortDesc().equals(Long.toString(sensor.getID()))){
				text += "0x" + sensor.getHexID(false);
			}else{
				text += sensor.getShortDesc();
			}
			// A value of -1 or 0 at index 0 is shown as "(auto)". Any other value is printed in
			// decimal, for example " (3)".
			if (sensor.getFromLongArray(0) == -1L || sensor.getFromLongArray(0) == 0){
				text += " (auto)";
			}else{
				text += " (" + sensor.getFromLongArray(0) + ")"; 
			}
			text += "</font></B>";

			// second line 
			if (sensorID_MsgSVR < 0){
				// There is no message-server entry, so the cell keeps a single line.
				text += "</html>";
			}else{
				// render text color for second line
				if (isSelected){
					text += "<font color=" + tx_mid_sel + ">";
				}else{
					text += "<font color=" + tx_mid_nos + ">";
				}
	
				/* render text second line, the sensor the message server replaces */
				text += "<br>Msg-Svr: 0x" + Tools.toHexString(sensorID_MsgSVR, false) + "</font></html>";
			}

		/* Different routine for other devices */
		} else {
			
			// top
			if (isSelected){
				text += "<B><font color=" + tx_top_sel + ">";
			}else{
				text += "<B><font color=" + tx_top_nos + ">";
			}
			text += "0x" + sensor.getHexID(false) + "</font><br>";

			// second line
			text += "<font color=" + red + ">(";
			// The position is 1-based, so the first row shows "(1)".
			text += index + 1;
			text += ") </font>";
			text += "<font color=" + tx_top_sel + ">";
			text += sensor.getShortDesc();
			text += "</font></B></html>";
		}

		/* mouse hover info */
		String hover = "<html>";
		hover += sensor.getID() + "<br>" + sensor.getLongDesc() + "</html>";
		// The tooltip shows the decimal ID, while the label shows it in hex.
		setToolTipText(hover);

		/* render text */
		setText(text);

		/* background - foreground color */
		if (isSelected) {
			/* if selected but Type-Missing */
			if ("4BS".equals(sensor.getProfile())
					|| "VLD".equals(sensor.getProfile())
					|| "MSC".equals(sensor.getProfile())) {
				// Profiles 4BS, VLD and MSC count as type-missing in both selection states.
				setBackground(typeMissingSelected);
				setForeground(Color.WHITE);
			/* other selected */
			} else {
				setBackground(backSel);
				setForeground(foreSel);
			}
		} else {
			/* not selected but Type-Missing */
			if ("4BS".equals(sensor.getProfile())
					|| "VLD".equals(sensor.getProfile())
					|| "MSC".equals(sensor.getProfile())) {
				setBackground(typeMissing);
				setForeground(Color.BLACK);
			/* other not selected*/
			} else {
				setBackground(backNos);
				setForeground(foreNos);
			}
		}


		/* but if duplicate BACNet ID -> highlight */
		if (smartdevice != null && smartdevice instanceof TKO_STCBACnet_3 && sensor.isDuplicateBACNetID()){
			// This runs last, so it overrides the colours above, but only while a TKO_STCBACnet_3
			// is set.
			setBackground(Color.RED);
			setForeground(Color.WHITE);
		}

		/* return */
		return this;

	} /* getListCellRendererComponent(JList, Object, int, boolean, boolean) */

	/**
	 * Set smartdevice. Used to get information inside this renderer.
	 */
	public void setSmartDevice(SmartDevice argSmartDevice){
		// This writes a static field, so every instance sees the last device set. The subclass
		// overrides this and keeps its own field.
		smartdevice = argSmartDevice;
	}

} /* public class SensorPriorityPaneRenderer extends JLabel implements ListCellRenderer */
