package com.lanveza.gui;

import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Sensor priority list renderer variant showing destination, message server,
 * RPW translation and SmartACK information.
 */
public final class SensorPriorityPaneRendererEBOXO extends SensorPriorityPaneRenderer implements
		ListCellRenderer<Object> {

	/** The serial version UID */
	private static final long serialVersionUID = 6562387169729211269L;

	/**
	 * These are declared again because the parent's private fields are not visible here.
	 */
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
	private String tx_btm_nos = Tools.toHexString(AirConfig.getColor("mes.list.text.bottom.notSelected"));
	private String tx_btm_sel = Tools.toHexString(AirConfig.getColor("mes.list.text.bottom.selected"));
	
	// smartdevice
	private static SmartDevice smartdevice = null;

	/**
	 * 
	 * The constructor
	 * 
	 */
	public SensorPriorityPaneRendererEBOXO() {
		// JLabel is not opaque by default, so without this the background colours would not be
		// painted.
		setOpaque(true);
	}

	/**
	 * 
	 * The method who overwrites the default renderer
	 * 
	 */
	@Override
	public final Component getListCellRendererComponent(JList<?> list, Object value, int index,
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

		/* Retrieve informationen from beg */
		TKO_STCBACnet_3 beg = (TKO_STCBACnet_3)smartdevice;
		// -1 means "no replacement". It is kept when the sensor is null.
		long sensorID_MsgSVR = -1L;
		long sensorID_RPWTrans = -1L;

		if (sensor != null){
			// retrieve perhaps replacement device
			sensorID_MsgSVR = beg.getSensorFromMessageServer(sensor.getID());
			sensorID_RPWTrans = beg.getSensorFromRPWTranslationList(sensor.getID());			
		}

		// enlarge list height when needed
		if (sensorID_MsgSVR > 0 || sensorID_RPWTrans > 0 || sensor.getFromLongArray(1) > 0){
			// The row grows when a third line may follow: a message-server entry, an RPW
			// translation, or a positive value at index 1. This setting applies to every row of
			// the list.
			list.setFixedCellHeight(50);
		}

		/* top line */
		if (isSelected){
			text += "<B><font color=" + tx_top_sel + ">";
		}else{
			text += "<B><font color=" + tx_top_nos + ">";
		}
		// When the short description equals the decimal ID, the hex ID is shown instead.
		if (sensor.getShortDesc().equals(Long.toString(sensor.getID()))){
			text += "0x" + sensor.getHexID(false);
		}else{
			text += sensor.getShortDesc();
		}
		// A value of -1 or 0 at index 0 is shown as "(auto)". Any other value is printed in
		// decimal.
		if (sensor.getFromLongArray(0) == -1L || sensor.getFromLongArray(0) == 0){
			text += " (auto)";
		}else{
			text += " (" + sensor.getFromLongArray(0) + ")"; 
		}
		text += "</font></B>";

		// render text color for second line
		if (isSelected){
			text += "<font color=" + tx_mid_sel + ">";
		}else{
			text += "<font color=" + tx_mid_nos + ">";
		}

		/* render text second line, if the stc is the (0x) destination */
		if (sensor.getFromStringArray(0) == null ||
				sensor.getFromStringArray(0).equals("FFFFFFFF")){
			// A null destination and FFFFFFFF are both shown as broadcast.
			text += "<br>(Broadcast)";
		}else{
			text += "<br>(Destination: 0x" + sensor.getFromStringArray(0) + ")";
		}
		text += "</font>";

		/* render text color for third line in case of existing msg-svr-, rpw translation only */
		if (sensorID_MsgSVR < 0 && sensorID_RPWTrans < 0 && sensor.getFromLongArray(1) <= 0){
			// This is the exact inverse of the height condition above, so the third-line branch is
			// taken only for enlarged rows.
			text += "</html>";
		}else{
			// font color for third line when exists rpw or msgsvr
			if (isSelected){
				text += "<font color=" + tx_btm_sel + ">";
			}else{
				text += "<font color=" + tx_btm_nos + ">";
			}

			/* render text third line, the sensor the message server replaces */
			if (sensorID_MsgSVR > 0){
				// Only one third line is shown, in priority order: message server, then RPW, then
				// SmartACK.
				text += "<br>Msg-Svr: 0x" + Tools.toHexString(sensorID_MsgSVR, false) + "</font></html>";
			/* render text third line, case of rpw translation */
			}else if (sensorID_RPWTrans > 0){
				text += "<br>RPW: 0x" + Tools.toHexString(sensorID_RPWTrans, false) + "</font></html>";
			/* SmartACK: display the waiting time */
			}else if (sensor.getFromLongArray(8) > 0){ // ack used
				// This is gated on index 8, but the time comes from index 1. If index 1 is
				// positive and index 8 is not, the row is enlarged yet the third line stays empty.
				text += "<br>SmartACK: " + sensor.getFromLongArray(1) + " ms</font></html>";
			/* nothing more to display */
			}else{
			    text += "</html>";
			}
		}

		/* mouse hover info */
		String hover = "<html>";
		hover += sensor.getID() + "<br>" + sensor.getLongDesc() + "</html>";
		setToolTipText(hover);

		/* render text */
		setText(text);

		/* background - foreground color */
		if (isSelected) {
			/* if selected but Type-Missing */
			if ("4BS".equals(sensor.getProfile())){
				// Only 4BS counts as type-missing here, unlike the parent, which also includes VLD
				// and MSC.
				setBackground(typeMissingSelected);
				setForeground(Color.WHITE);
			/* other selected */
			} else {
				setBackground(backSel);
				setForeground(foreSel);
			}
		} else {
			/* not selected but Type-Missing */
			if ("4BS".equals(sensor.getProfile())){
				setBackground(typeMissing);
				setForeground(Color.BLACK);
			/* other not selected*/
			} else {
				setBackground(backNos);
				setForeground(foreNos);
			}
		}


		/* but if duplicate BACNet ID -> highlight */
		if (sensor.isDuplicateBACNetID()){
			// There is no device-type check here, so any sensor flagged as duplicate is
			// highlighted. This runs last and overrides the colours above.
			setBackground(Color.RED);
			setForeground(Color.WHITE);
		}

		/* return */
		return this;

	} /* getListCellRendererComponent(JList, Object, int, boolean, boolean) */

	/**
	 * This stores into this class's own static field and leaves the parent's field unchanged.
	 */
	@Override
	public final void setSmartDevice(SmartDevice argSmartDevice){
		smartdevice = argSmartDevice;
	}

} /* public final class SensorPriorityPaneRendererEBOXO extends SensorPriorityPaneRenderer implements ListCellRenderer */
