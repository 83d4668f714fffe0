/*
 * Renders each Sensor in a JList as one reusable opaque label with an icon and a three-line HTML
 * text: hex ID, short description and signal strength. All palette colors are read from AirConfig
 * once, when the renderer is built; the text colors are kept as hex strings so they can go into
 * HTML font tags. Each call resets the border, icon, text, tooltip and colors for the given row,
 * so nothing from a previously painted row carries over. The look depends on selection, the
 * sensor's highlight level, its marked flag and its RSSI value.
 */
package com.lanveza.gui;

import com.lanveza.enocean.Sensor;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Swing reuses this single label for every visible row, so every property that varies between rows
 * must be set on every call.
 */
public final class SensorScrollPaneRenderer extends JLabel implements ListCellRenderer{

	private static final long serialVersionUID = 6562387169729211269L;
		
	/**
	 * Background and foreground colors for the label itself, one pair per state: selected, not
	 * selected, highlighted in either case, and marked.
	 */
	private final Color back_sel = AirConfig.getColor("mes.list.background.selected");
	private final Color fore_sel = AirConfig.getColor("mes.list.foreground.selected");
	private final Color back_nos = AirConfig.getColor("mes.list.background.notSelected");
	private final Color fore_nos = AirConfig.getColor("mes.list.foreground.notSelected");
	private final Color back_hsel = AirConfig.getColor("mes.list.background.highlight.selected");
	private final Color fore_hsel = AirConfig.getColor("mes.list.foreground.highlight.selected");
	private final Color back_hnos = AirConfig.getColor("mes.list.background.highlight.notSelected");
	private final Color fore_hnos = AirConfig.getColor("mes.list.foreground.highlight.notSelected");
	private final Color bord_sep = AirConfig.getColor("mes.list.border.seperator");
	private final Color bord_lrn = AirConfig.getColor("mes.list.border.learn");
	private final Color back_mkt = AirConfig.getColor("mes.list.background.marked");
	
	/**
	 * Text colors for the top (ID), middle (description) and bottom (RSSI) lines, converted to hex
	 * strings for use inside HTML font tags.
	 */
	private final String tx_top_nos = Tools.toHexString(AirConfig.getColor("mes.list.text.top.notSelected"));
	private final String tx_top_hnos = Tools.toHexString(AirConfig.getColor("mes.list.text.top.notSelected.highlighted"));
	private final String tx_top_sel = Tools.toHexString(AirConfig.getColor("mes.list.text.top.selected"));
	private final String tx_top_hsel = Tools.toHexString(AirConfig.getColor("mes.list.text.top.selected.highlighted"));
	private final String tx_mid_nos = Tools.toHexString(AirConfig.getColor("mes.list.text.middle.notSelected"));
	private final String tx_mid_hnos = Tools.toHexString(AirConfig.getColor("mes.list.text.middle.notSelected.highlighted"));
	private final String tx_mid_sel = Tools.toHexString(AirConfig.getColor("mes.list.text.middle.selected"));
	private final String tx_mid_hsel = Tools.toHexString(AirConfig.getColor("mes.list.text.middle.selected.highlighted"));
	private final String tx_btm_nos = Tools.toHexString(AirConfig.getColor("mes.list.text.bottom.notSelected"));
	private final String tx_btm_hnos = Tools.toHexString(AirConfig.getColor("mes.list.text.bottom.notSelected.highlighted"));
	private final String tx_btm_sel = Tools.toHexString(AirConfig.getColor("mes.list.text.bottom.selected"));
	private final String tx_btm_hsel = Tools.toHexString(AirConfig.getColor("mes.list.text.bottom.selected.highlighted"));
	
	/**
	 * RSSI value colors: red, yellow and green apply only to unselected, unhighlighted rows; the
	 * others cover missing values and selected rows.
	 */
	private final String color_red = Tools.toHexString(AirConfig.getColor("mes.list.rssi.red"));
	private final String color_yellow = Tools.toHexString(AirConfig.getColor("mes.list.rssi.yellow"));
	private final String color_green = Tools.toHexString(AirConfig.getColor("mes.list.rssi.green"));
	private final String rssi_na = Tools.toHexString(AirConfig.getColor("mes.list.rssi.na"));
	private final String rssi_sel = Tools.toHexString(AirConfig.getColor("mes.list.rssi.selected"));
	private final String rssi_hsel = Tools.toHexString(AirConfig.getColor("mes.list.rssi.selected.highlighted"));
	
	public SensorScrollPaneRenderer(){
		// Opaque is needed for the background colors set below to be painted at all.
		setOpaque(true);
    }
	
	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Resets to a plain 1-pixel bottom separator first, because a level-2 row may have left
		// the wider learn border on this shared label.
		setBorder(BorderFactory.createMatteBorder(0,0,1,0,bord_sep));
        // Every row is 50 pixels high, which leaves room for the three HTML lines.
        list.setFixedCellHeight(50);
        // Any list element that is not a Sensor fails here with a ClassCastException.
        Sensor sensor = (Sensor)(value);
        // Sensors without a profile get the generic undefined icon instead of a profile-specific
        // one.
        if(sensor.getProfile() == null)
          setIcon(new ImageIcon(ImageLoader.getUndefinedIcon()));
        else
          setIcon(new ImageIcon(ImageLoader.getIcon(sensor)));
        
        // An RSSI of 0 stands for no value: either no message yet or a reported strength of 0;
        // both show "n/a". A value such as 72 is shown as "-72 dB".
        int rssi = 0;
        if(sensor.getMessage() != null)
        	rssi = sensor.getMessage().getSignalStrength();      
        if(isSelected){
        	// Any positive highlight level switches the text to highlight colors, but only levels
        	// 1 and 2 change the background further down.
        	if(sensor.getHighLighted()>0){
        		if(rssi != 0)
        			setText("<html><B><font color="+tx_top_hsel+">0x"+sensor.getHexID(false)+"<br></font>" +
                		"</B><font color="+tx_mid_hsel+">"+sensor.getShortDesc()+"<br></font>" +
                		"<font color="+tx_btm_hsel+"><B>RSSI:<font color="+rssi_hsel+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
        		else
        			setText("<html><B><font color="+tx_top_hsel+">0x"+sensor.getHexID(false)+"<br></font>" +
                		"</B><font color="+tx_mid_hsel+">"+sensor.getShortDesc()+"<br></font>" +
                		"<font color="+tx_btm_hsel+"><B>RSSI:<font color="+rssi_sel+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
        	}else{
        		if(rssi != 0)
        			setText("<html><B><font color="+tx_top_sel+">0x"+sensor.getHexID(false)+"<br></font>" +
                		"</B><font color="+tx_mid_sel+">"+sensor.getShortDesc()+"<br></font>" +
                		"<font color="+tx_btm_sel+"><B>RSSI:<font color="+rssi_sel+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
        		else
        			setText("<html><B><font color="+tx_top_sel+">0x"+sensor.getHexID(false)+"<br></font>" +
                		"</B><font color="+tx_mid_sel+">"+sensor.getShortDesc()+"<br></font>" +
                		"<font color="+tx_btm_sel+"><B>RSSI:<font color="+rssi_sel+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
        	}
        }else{
        	// Unselected highlighted rows put the RSSI value in the bottom-line color rather than
        	// a signal-quality color.
        	if(sensor.getHighLighted()>0){
        		setText("<html><B><font color="+tx_top_hnos+">0x"+sensor.getHexID(false)+"<br></font>" +
                		"</B><font color="+tx_mid_hnos+">"+sensor.getShortDesc()+"<br></font>" +
                		"<font color="+tx_btm_hnos+"><B>RSSI:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+(rssi != 0 ? "-"+rssi+" dB" : "n/a")+"</B></font></html>");
        	}else{
        		if(rssi != 0){
        			// Higher numbers mean weaker signal, so red is checked first. For example,
        			// with a red threshold of 90 and a yellow one of 70, an RSSI of 85 is yellow,
        			// 95 is red and 60 stays green.
        			String rssi_color = color_green;
        			if(rssi>=Settings.rssiTresholdRed)
        				rssi_color = color_red;
        			else if(rssi>=Settings.rssiTresholdYellow)
        				rssi_color = color_yellow;
        			// Marked rows borrow the selected-highlighted middle color for the
        			// description, so they stand out without being selected.
        			if(sensor.isMarked()){
        				setText("<html><B><font color="+tx_top_nos+">0x"+sensor.getHexID(false)+"<br></font>" +
                		"</B><font color="+tx_mid_hsel+">"+sensor.getShortDesc()+"<br></font>" +
                		"<font color="+tx_btm_nos+"><B>RSSI:<font color="+rssi_color+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
        			}else{
        				setText("<html><B><font color="+tx_top_nos+">0x"+sensor.getHexID(false)+"<br></font>" +
                		"</B><font color="+tx_mid_nos+">"+sensor.getShortDesc()+"<br></font>" +
                		"<font color="+tx_btm_nos+"><B>RSSI:<font color="+rssi_color+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
        			}
        		}else{
        			// With no RSSI value, marked rows also draw "n/a" in that borrowed middle
        			// color instead of the usual n/a color.
        			if(sensor.isMarked()){
        				setText("<html><B><font color="+tx_top_nos+">0x"+sensor.getHexID(false)+"<br></font>" +
                		"</B><font color="+tx_mid_hsel+">"+sensor.getShortDesc()+"<br></font>" +
                		"<font color="+tx_btm_nos+"><B>RSSI:<font color="+tx_mid_hsel+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
        			}else{
        				setText("<html><B><font color="+tx_top_nos+">0x"+sensor.getHexID(false)+"<br></font>" +
                		"</B><font color="+tx_mid_nos+">"+sensor.getShortDesc()+"<br></font>" +
                		"<font color="+tx_btm_nos+"><B>RSSI:<font color="+rssi_na+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");	
        			}
        		}
        	}
        }
        // The tooltip shows the raw ID and the long description, unlike the hex ID shown in the
        // cell.
        setToolTipText("<html>ID: "+sensor.getID()+"<br>"+sensor.getLongDesc()+"</html>");
        // Background order of precedence: highlight level 1 or 2, then selection, then the marked
        // flag, then the plain colors.
        if(sensor.getHighLighted() == 1){
        	if(isSelected){
	        	setBackground(back_hsel);
	        	setForeground(fore_hsel);
        	}else{
	        	setBackground(back_hnos);
	        	setForeground(fore_hnos);
        	}
        }else if(sensor.getHighLighted() == 2){
        	// highlight level 2 additionally gets the learn border
        	if(isSelected){
	        	setBackground(back_hsel);
	        	setForeground(fore_hsel);
	        	// Level 2 adds a 3-pixel learn-colored left edge and keeps the 1-pixel bottom
	        	// separator, replacing the border set at the top.
	        	setBorder(BorderFactory.createMatteBorder(0,0,1,3,bord_lrn));
        	}else{
	        	setBackground(back_hnos);
	        	setForeground(fore_hnos);
	        	setBorder(BorderFactory.createMatteBorder(0,0,1,3,bord_lrn));
        	}
        }else if(isSelected){
        	setBackground(back_sel);
        	setForeground(fore_sel); 
        }else if(sensor.isMarked()){
        	// Marked rows change only the background; the foreground stays the unselected one.
        	setBackground(back_mkt); 
        	setForeground(fore_nos); 
        }else{
        	setBackground(back_nos); 
        	setForeground(fore_nos); 
        }
        // Returns the same shared label for every row; the list paints it and then reuses it for
        // the next cell.
        return this;
     }
}
