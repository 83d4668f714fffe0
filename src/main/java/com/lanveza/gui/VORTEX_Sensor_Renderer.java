/*
 * Draws each sensor row of the pane's list as an HTML label with an icon, a background colour that
 * shows either signal strength or sensor kind, and the profile as a tooltip. The same label
 * instance is returned for every cell, so each call resets the icon, border, background and text
 * colour.
 */
package com.lanveza.gui;

import com.lanveza.enocean.Sensor;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class VORTEX_Sensor_Renderer extends JLabel implements ListCellRenderer<Object>
{
	private static final long serialVersionUID = 6562387169729211269L;
	private String fontCol = Tools.toHexString(Color.BLACK);
	
	public VORTEX_Sensor_Renderer()
	{
		super();
		setOpaque(true);
	}
	
	@Override
	public final Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		
		// Every value is cast to Sensor, since the pane's model holds only Sensor objects.
		Sensor s = (Sensor)value;
		
		// Get icon to use for the list item value
		if (s.getProfile()== null)
		{
		  	setIcon(new ImageIcon(ImageLoader.getUndefinedIcon()));
		  	}
		else
		{
			setIcon(new ImageIcon(ImageLoader.getIcon(s)));
		}
		
		// Set border							
		if(isSelected)	{
				setBorder(BorderFactory.createLoweredBevelBorder());
		}
		else
		{
				setBorder(null);										
		}
		// Slot 2 of the long array holds the value stored by the pane's setRSSI and is shown with
		// a minus sign, so a larger number means a weaker signal: 85 gives red, 78 yellow and 60
		// green. Zero is treated as no reading and falls back to pink for output sensors or blue
		// with white text for the rest.
		if (s.getFromLongArray(2)!=0)
		{
		  if (s.getFromLongArray(2) > 80)
		  {
		    setBackground(new Color(255,0,0));
		    fontCol = Tools.toHexString(Color.BLACK);
		  }
		  else if (s.getFromLongArray(2) > 75)
		  {
	            setBackground(new Color(255,255,0));
	            fontCol = Tools.toHexString(Color.BLACK);
		  }
		  else
		  {
		    setBackground(new Color(0,255,0));
	            fontCol = Tools.toHexString(Color.BLACK);
		  }
		}	
		else if (s.isOutput())
		{
			 setBackground(new Color(242,179,255));
			 fontCol = Tools.toHexString(Color.BLACK);
		}
		else
		{
			setBackground(new Color(0, 128, 255));
			fontCol = Tools.toHexString(Color.WHITE);
		}

		// The first line holds the bold hex ID, the optional string from slot 2 in parentheses and
		// the RSSI, and the second line holds the short description, all in fontCol. A reading of
		// 78, for example, appends "RSSI: -78 dB".
		String sensorText = "<html>";
                sensorText += "<B><font color="+fontCol+">";
		//Enocean ID
		sensorText += "0x" + s.getHexID(false);
		if(s.getFromStringArray(2)!=null) {
			sensorText += " (0x" + s.getFromStringArray(2)+ ")";
		}
		//RSSI
		if (s.getFromLongArray(2)!=0)
		{
		  sensorText += "&emsp &emsp &emsp RSSI: -"+ s.getFromLongArray(2) + " dB</font><br>";
		}
		else
		{
		  sensorText += "</font><br>";
		}
		//Description
		sensorText += "<font color="+fontCol+">"+s.getShortDesc();
		sensorText +="</font></B></html>";
                                                                      
		this.setToolTipText("<html>"+s.getProfile()+"</html>");
		this.setText(sensorText);
		
		return this;
	}
	
}
