/*
 * Draws each list entry as an opaque HTML label: a bold title, the addressed and MsgSvr flags, and
 * the output count, with colors read once from AirConfig. One label instance is reused for every
 * row, so each call resets the icon, text, tooltip and colors.
 */
package com.lanveza.gui;

import com.lanveza.enocean.EboxAutoLrnObject;
import com.lanveza.enocean.Sensor;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

@SuppressWarnings("FieldCanBeLocal")
public final class EBoxAutoLrnPaneRenderer extends JLabel implements ListCellRenderer<Object> {    
	
	private static final long serialVersionUID = 6562387169729211269L;
	private Color typeMissing, typeMissingSelected;
	private Color backSel, foreSel;
	private Color backNos, foreNos;

	private String tx_top_nos, tx_top_sel;
	private String tx_mid_nos, tx_mid_sel;

	/**
	 * Colors are read once here, so later changes in AirConfig show only in renderers created
	 * afterwards. The four text colors are turned into strings by Tools.toHexString for the HTML
	 * font color attributes.
	 */
	public EBoxAutoLrnPaneRenderer() {
		
		/* %mes.Background.typeMissing */
		typeMissing = AirConfig.getColor("mes.list.background.typeMissing.notSelected");
		typeMissingSelected = AirConfig.getColor("mes.list.background.typeMissing.selected");
		
		/* %mes.list.Background */
		backSel = AirConfig.getColor("mes.list.background.selected");
		foreSel = AirConfig.getColor("mes.list.foreground.selected");
		backNos = AirConfig.getColor("mes.list.background.notSelected");
		foreNos = AirConfig.getColor("mes.list.foreground.notSelected");

		tx_top_nos = Tools.toHexString(AirConfig.getColor("mes.list.text.top.notSelected"));
		tx_top_sel = Tools.toHexString(AirConfig.getColor("mes.list.text.top.selected"));
		tx_mid_nos = Tools.toHexString(AirConfig.getColor("mes.list.text.middle.notSelected"));
		tx_mid_sel = Tools.toHexString(AirConfig.getColor("mes.list.text.middle.selected"));

		// Without opacity a JLabel does not paint its background, so the selection colors would
		// not show.
		setOpaque(true);   
	}  

	public final Component getListCellRendererComponent(JList<?> list, 
			Object value, int index, boolean isSelected, boolean cellHasFocus) {  


		EboxAutoLrnObject eboxObject = (EboxAutoLrnObject) value;
		Sensor sensor = eboxObject.getSensor();
		
		/* prepare icons */
		if(sensor.getProfile() == null) {
			// A null profile gets the undefined icon. The else branch clears the icon because the
			// reused label would otherwise keep the previous row's icon.
			setIcon(new ImageIcon(ImageLoader.getUndefinedIcon()));
		} else {
			setIcon(null);
		}

		String sensorText = "<html>";

		if(isSelected) sensorText += "<B><font color="+tx_top_sel+">";
		else sensorText += "<B><font color="+tx_top_nos+">";
		// When the short description is just the decimal ID, the hex ID with a 0x prefix is shown
		// instead, for example for ID 255 with short description "255".
		if(sensor.getShortDesc().equals(Long.toString(sensor.getID()))) sensorText += "0x"+sensor.getHexID(false);
		else sensorText += sensor.getShortDesc();
		sensorText += "</font></B>";

		if(isSelected) sensorText += "<font color="+tx_mid_sel+">";
		else sensorText += "<font color="+tx_mid_nos+">";
		sensorText += "<br>";
		
		sensorText += "Addressed: "+eboxObject.isAddressed()+", MsgSvr: "+eboxObject.isMsgSvr();
		sensorText += "<br>";
		
		// Counts 1 to 4 are spelled out; 0 or any other value adds nothing after the last line
		// break.
		switch (eboxObject.getOutputAmount()) {
		case 1:
			sensorText += "1 output"; 
			break;
		case 2:
			sensorText += "2 outputs"; 
			break;
		case 3:
			sensorText += "3 outputs"; 
			break;
		case 4:
			sensorText += "4 outputs"; 
			break;
		}
		sensorText += "</html>";
		
		setToolTipText("<html>"
				+sensor.getID()+"<br>"
				+sensor.getLongDesc()+"</html>");

		setText(sensorText);

		if(isSelected) {
			// Generic VLD, 4BS and MSC profiles get the type-missing background with fixed white
			// or black text. equals is called on the literal, so a null profile falls through to
			// the normal colors.
			if("4BS".equals(sensor.getProfile())||"VLD".equals(sensor.getProfile())||"MSC".equals(sensor.getProfile())) {
				setBackground(typeMissingSelected);
				setForeground(Color.WHITE);
			}
			else {
				setBackground(backSel);
				setForeground(foreSel);
			}
		} else {
			if("4BS".equals(sensor.getProfile())||"VLD".equals(sensor.getProfile())||"MSC".equals(sensor.getProfile())) {
				setBackground(typeMissing);
				setForeground(Color.BLACK);
			}
			else {
				setBackground(backNos);
				setForeground(foreNos);
			}
		}
		return this;
	}  
}
