/*
 * Renders each device row of a Swing JList as a three-line HTML label showing a hex ID, a
 * description and a signal-strength line. It also sets an icon, font, tooltip, background,
 * foreground and border for the row. All colours are read from AirConfig once, when the renderer
 * is constructed, and reused for every cell. Each call branches first on the value's type
 * (SmartDevice, EnOceanDevice, SmartSensor), then on selection, then on the device's state flags.
 * One label instance is returned for every row, so each call must overwrite whatever the previous
 * row set on it.
 */
package com.lanveza.gui;

import com.lanveza.enocean.EnOceanDevice;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.SmartSensor;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Controller for rendering items of JList objects. This class is responsible for setting design items when 
 * Objects are selected from or render in a JLIST.
 *
 */
public final class Device_ScrollPaneCellRenderer extends JLabel implements ListCellRenderer<Object> {
	
	/**
	 * JLabel is Serializable, so this fixes the serial form's version identifier.
	 */
	private static final long serialVersionUID = 6562387169729211269L;
	
	/**
	 * Each colour field is loaded from the AirConfig key beside it when the instance is created,
	 * so a changed configuration only takes effect in a new renderer; the bulkmaster variants are
	 * used only in the SmartDevice branch.
	 */
	private Color back_sel = AirConfig.getColor("mes.list.background.selected");
	private Color back_selbm = AirConfig.getColor("mes.list.background.bulkmaster.selected");
	private Color fore_sel = AirConfig.getColor("mes.list.foreground.selected");
	private Color back_nos = AirConfig.getColor("mes.list.background.notSelected");
	private Color back_nosbm = AirConfig.getColor("mes.list.background.bulkmaster.notSelected");
	private Color fore_nos = AirConfig.getColor("mes.list.foreground.notSelected");
	private Color back_lsel = AirConfig.getColor("mes.list.background.lrn.selected");
	private Color back_lselbm = AirConfig.getColor("mes.list.background.lrn.bulkmaster.selected");
	private Color fore_lsel = AirConfig.getColor("mes.list.foreground.lrn.selected");
	private Color back_lnos = AirConfig.getColor("mes.list.background.lrn.notSelected");
	private Color back_lnosbm = AirConfig.getColor("mes.list.background.lrn.bulkmaster.notSelected");
	private Color fore_lnos = AirConfig.getColor("mes.list.foreground.lrn.notSelected");
	private Color back_hsel = AirConfig.getColor("mes.list.background.highlight.selected");
	private Color back_hselbm = AirConfig.getColor("mes.list.background.highlight.bulkmaster.selected");
	private Color fore_hsel = AirConfig.getColor("mes.list.foreground.highlight.selected");
	private Color back_hnos = AirConfig.getColor("mes.list.background.highlight.notSelected");
	private Color back_hnosbm = AirConfig.getColor("mes.list.background.highlight.bulkmaster.notSelected");
	private Color fore_hnos = AirConfig.getColor("mes.list.foreground.highlight.notSelected");
	/**
	 * Border colours: ok and nok are drawn from a SmartDevice's configuration status, wrongcode
	 * frames devices reporting a wrong code, seperator underlines every row, and waiting is used
	 * as a background, not a border, for sensors with a queued message.
	 */
	private Color bord_ok = AirConfig.getColor("mes.list.border.ok");
	private Color bord_nok = AirConfig.getColor("mes.list.border.nok");
	private Color bord_sep = AirConfig.getColor("mes.list.border.seperator");
	private Color bord_wait = AirConfig.getColor("mes.list.border.waiting");
	private Color bord_code = AirConfig.getColor("mes.list.border.wrongcode");
	
	/**
	 * The text colours are kept as strings from Tools.toHexString because they are spliced into
	 * HTML font color attributes, one string per line (top, middle, bottom) and per combination of
	 * selected and highlighted.
	 */
	private String tx_top_nos = Tools.toHexString(AirConfig.getColor("mes.list.text.top.notSelected"));
	private String tx_top_hnos = Tools.toHexString(AirConfig.getColor("mes.list.text.top.notSelected.highlighted"));
	private String tx_top_sel = Tools.toHexString(AirConfig.getColor("mes.list.text.top.selected"));
	private String tx_top_hsel = Tools.toHexString(AirConfig.getColor("mes.list.text.top.selected.highlighted"));
	
	private String tx_mid_nos = Tools.toHexString(AirConfig.getColor("mes.list.text.middle.notSelected"));
	private String tx_mid_hnos = Tools.toHexString(AirConfig.getColor("mes.list.text.middle.notSelected.highlighted"));
	private String tx_mid_sel = Tools.toHexString(AirConfig.getColor("mes.list.text.middle.selected"));
	private String tx_mid_hsel = Tools.toHexString(AirConfig.getColor("mes.list.text.middle.selected.highlighted"));
	
	private String tx_btm_nos = Tools.toHexString(AirConfig.getColor("mes.list.text.bottom.notSelected"));
	private String tx_btm_hnos = Tools.toHexString(AirConfig.getColor("mes.list.text.bottom.notSelected.highlighted"));
	private String tx_btm_sel = Tools.toHexString(AirConfig.getColor("mes.list.text.bottom.selected"));
	private String tx_btm_hsel = Tools.toHexString(AirConfig.getColor("mes.list.text.bottom.selected.highlighted"));
	
	/**
	 * The red, yellow and green strings colour a measured RSSI on unselected rows, the na strings
	 * colour the n/a placeholder, and the selected strings colour RSSI on selected rows regardless
	 * of strength.
	 */
	private String color_red = Tools.toHexString(AirConfig.getColor("mes.list.rssi.red"));
	private String color_yellow = Tools.toHexString(AirConfig.getColor("mes.list.rssi.yellow"));
	private String color_green = Tools.toHexString(AirConfig.getColor("mes.list.rssi.green"));
	private String rssi_na = Tools.toHexString(AirConfig.getColor("mes.list.rssi.na"));
	private String rssi_hna = Tools.toHexString(AirConfig.getColor("mes.list.rssi.na.highlighted"));
	private String rssi_sel = Tools.toHexString(AirConfig.getColor("mes.list.rssi.selected"));
	private String rssi_hsel = Tools.toHexString(AirConfig.getColor("mes.list.rssi.selected.highlighted"));

    /**
     * A JLabel is not opaque by default and would not paint its background, so the setBackground
     * calls below would have no visible effect without this.
     */
    public Device_ScrollPaneCellRenderer () {
        setOpaque (true);
    }

    /**
     * Called by the JList for each visible row; it mutates this single label to match the value's
     * type, selection and flags and returns it, so every property used by one branch must be set
     * again by the next call that needs it.
     */
    public final Component getListCellRendererComponent (JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

    	// Resetting the border first clears any frame left by the previous row; the default is a
    	// one-pixel separator line along the bottom edge only, which later steps may replace with
    	// a full frame.
    	setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, bord_sep));
    	
        // The type checks run in this order and the first match wins, so an object that is an
        // instance of more than one of these types is drawn by the earliest branch. For any other
        // value only the separator border is applied before the label is returned.
        if(value instanceof SmartDevice) {
        	
        	// This sets the height of every row in the list, not just this one, so it takes effect
        	// as soon as any SmartDevice is rendered.
        	list.setFixedCellHeight(50);
        	
        	SmartDevice smartDevice = (SmartDevice) value;
        	// An RSSI of 0 doubles as "no reading": it stays 0 when there is no sensor message,
        	// and any path that finds 0 shows n/a instead of a dB value.
        	int rssi = 0;
        	if(smartDevice.getSensorMessage() != null) {
        		rssi = smartDevice.getSensorMessage().getSignalStrength();
        	}
        	
        	// An EnOcean ID of -1 gets italic text, a false third argument to the icon lookup and
        	// no new tooltip; any other ID gets plain text and a tooltip with the decimal ID and
        	// location.
        	if(smartDevice.getEnoceanID() == -1) {
        		setIcon(new ImageIcon(ImageLoader.getDeviceIcon(smartDevice.getDeviceType(), smartDevice.getApplication(), false, smartDevice.isLocked())));
        		setFont(getFont().deriveFont(Font.ITALIC));
    			setText(smartDevice.getDescription());
    		} else {
    			setIcon(new ImageIcon(ImageLoader.getDeviceIcon(smartDevice.getDeviceType(), smartDevice.getApplication(), true, smartDevice.isLocked())));
    			setFont(getFont().deriveFont(Font.PLAIN));
    			setToolTipText("<html>ID: " + smartDevice.getEnoceanID() + "<br>" + smartDevice.getLocation() + "</html>");
    		}
        	
        	// The label text that follows always has three lines: a bold hex ID prefixed with 0x,
        	// the description, and a bold RSSI line padded with non-breaking spaces so the value
        	// sits to the right.
        	if(isSelected) {
            	
            	if(smartDevice.isHighLighted()) {
            		// The reading is printed with a leading minus, so a signal strength of 72
            		// appears as "-72 dB"; selected rows use the single rssi_hsel or rssi_sel
            		// colour instead of the threshold colours.
            		if(rssi != 0)
            			setText("<html><B><font color="+tx_top_hsel+">0x"+smartDevice.getHexID()+"<br></font></B><font color="+ tx_mid_hsel +">"+smartDevice.getDescription()+"<br></font><B><font color="+ tx_btm_hsel +">RSSI:<font color="+ rssi_hsel +">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
            		else
            			setText("<html><B><font color="+tx_top_hsel+">0x"+smartDevice.getHexID()+"<br></font></B><font color="+ tx_mid_hsel +">"+smartDevice.getDescription()+"<br></font><B><font color="+ tx_btm_hsel +">RSSI:<font color="+ rssi_hsel +">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
            	} else {
            		if(rssi != 0)
            			setText("<html><B><font color="+tx_top_sel+">0x"+smartDevice.getHexID()+"<br></font></B><font color="+ tx_mid_sel +">"+smartDevice.getDescription()+"<br></font><B><font color="+ tx_btm_sel +">RSSI:<font color="+ rssi_sel +">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
            		else
            			setText("<html><B><font color="+tx_top_sel+">0x"+smartDevice.getHexID()+"<br></font></B><font color="+ tx_mid_sel +">"+smartDevice.getDescription()+"<br></font><B><font color="+ tx_btm_sel +">RSSI:<font color="+ rssi_sel +">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
            	}
            	
            	// Background precedence is highlighted, then learn active, then the default; each
            	// tier picks its bulkmaster colour when the device is a bulk master, so a
            	// highlighted device in learn mode still shows the highlight colours.
            	if(smartDevice.isHighLighted()) {
            		if(smartDevice.isBulkMaster()) {
            			setBackground(back_hselbm);
            		} else {
            			setBackground(back_hsel);
            		}
            		setForeground(fore_hsel);
            	} else if(smartDevice.isLearnActive()) {
            		if(smartDevice.isBulkMaster()) {
            			setBackground(back_lselbm);
            		} else {
            			setBackground(back_lsel);
            		}
            		setForeground(fore_lsel);
            	} else {
            		// A wrong code keeps the ordinary selected background but replaces the
            		// separator with a one-pixel wrongcode frame on all four sides.
            		if(smartDevice.hasWrongCode()) {
            			if(smartDevice.isBulkMaster()) {
            				setBackground(back_selbm);
            			} else {
            				setBackground(back_sel);
            			}
            			setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, bord_code));
            		} else {
            			if(smartDevice.isBulkMaster()) {
            				setBackground(back_selbm);
            			} else {
                    		setBackground(back_sel);
            			}
                		setForeground(fore_sel);
            		}
            	}
            	
            	// configuration status: 1 = ok, 2 = not ok
            	switch(smartDevice.getConfigurationStatus()) {
            	// Because this switch runs after the background block, a status of 2 or 1 replaces
            	// any wrong-code frame with a two-pixel frame; for example, a selected device with
            	// a wrong code and status 2 shows only the nok frame.
            	case 2:
        			setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, bord_nok));
            		break;
            	case 1:
        			setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, bord_ok));
        			break;
            	// Any other status leaves the border chosen earlier, either the bottom separator
            	// or the wrong-code frame.
            	default:
            		break;
            	}
            	
            } else {
            	
            	// Unselected rows grade a nonzero RSSI by the thresholds in Settings, while 0
            	// falls through to the n/a text in the rssi_hna colour.
            	if(smartDevice.isHighLighted()) {
            		if(rssi != 0) {
            			String rssi_color;
	            		// Red is tested first, so a value meeting both thresholds is red; with
	            		// thresholds of 90 and 80, a reading of 95 is red, 85 yellow and 70 green,
	            		// meaning larger numbers, shown as more negative dB, are graded as weaker.
	            		if(rssi >= Settings.rssiTresholdRed) {
	            			rssi_color = color_red;
	            		} else if(rssi >= Settings.rssiTresholdYellow) {
	            			rssi_color = color_yellow;
	            		} else {
	            			rssi_color = color_green;
	            		}
            			setText("<html><B><font color="+tx_top_hnos+">0x"+smartDevice.getHexID()+"<br></font></B><font color="+ tx_mid_hnos +">"+smartDevice.getDescription()+"<br></font><B><font color="+ tx_btm_hnos +">RSSI:<font color="+rssi_color+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
            		} else {
            			setText("<html><B><font color="+tx_top_hnos+">0x"+smartDevice.getHexID()+"<br></font></B><font color="+ tx_mid_hnos +">"+smartDevice.getDescription()+"<br></font><B><font color="+ tx_btm_hnos +">RSSI:<font color="+rssi_hna+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
            		}
            	} else {
            		// Same grading as the highlighted case, but the lines use the not-highlighted
            		// text colours and n/a uses rssi_na.
            		if(rssi != 0) {
	            		String rssi_color;
	            		if(rssi >= Settings.rssiTresholdRed) {
	            			rssi_color = color_red;
	            		} else if(rssi >= Settings.rssiTresholdYellow) {
	            			rssi_color = color_yellow;
	            		} else {
	            			rssi_color = color_green;
	            		}
            			setText("<html><B><font color="+tx_top_nos+">0x"+smartDevice.getHexID()+"<br></font></B><font color="+ tx_mid_nos +">"+smartDevice.getDescription()+"<br></font><B><font color="+ tx_btm_nos +">RSSI:<font color="+rssi_color+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
        			} else {
        				setText("<html><B><font color="+tx_top_nos+">0x"+smartDevice.getHexID()+"<br></font></B><font color="+ tx_mid_nos +">"+smartDevice.getDescription()+"<br></font><B><font color="+ tx_btm_nos +">RSSI:<font color="+rssi_na+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
        			}
            	}
            	
            	// Mirrors the selected precedence with the notSelected colour set: highlighted,
            	// then learn active, then wrong code or the plain default, each with a bulkmaster
            	// variant.
            	if(smartDevice.isHighLighted()) {
            		if(smartDevice.isBulkMaster()) {
            			setBackground(back_hnosbm);
            		} else {
            			setBackground(back_hnos);
            		}
            		setForeground(fore_hnos);
            	} else if(smartDevice.isLearnActive()) {
            		if(smartDevice.isBulkMaster()) {
            			setBackground(back_lnosbm);
            		} else {
                		setBackground(back_lnos);
            		}
            		setForeground(fore_lnos);
            	} else {
            		// As in the selected case, a wrong code gets the one-pixel wrongcode frame,
            		// which the configuration-status switch below may still replace.
            		if(smartDevice.hasWrongCode()) {
            			if(smartDevice.isBulkMaster()) {
            				setBackground(back_nosbm);
            			} else {
            				setBackground(back_nos);
            			}
            			setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, bord_code));
            		} else {
            			if(smartDevice.isBulkMaster()) {
            				setBackground(back_nosbm);
            			} else {
                    		setBackground(back_nos);
            			}
            			setForeground(fore_nos);
            		}
            	}
            	
            	// Applied on unselected rows too, so a configuration status of 1 or 2 shows its
            	// two-pixel frame whether or not the row is selected.
            	switch(smartDevice.getConfigurationStatus()) {
            	case 2:
        			setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, bord_nok));
            		break;
            	case 1:
        			setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, bord_ok));
        			break;
            	default:
            		break;
            	}
        	}
            
        } else if(value instanceof EnOceanDevice) {
        	
        	// EnOceanDevice rows follow the SmartDevice layout but have no bulk-master colours, no
        	// configuration-status frame and no list-wide row height setting of their own.
        	EnOceanDevice enoDevice = (EnOceanDevice) value;
        	int rssi = 0;
        	if(enoDevice.getSensorMessage() != null) {
        		rssi = enoDevice.getSensorMessage().getSignalStrength();
        	}
        	
        	if(enoDevice.getEnoceanID() == -1) {
        		// The second icon argument is always -1 here, and the last is always false; only
        		// the third changes, depending on whether the ID is -1.
        		setIcon(new ImageIcon(ImageLoader.getDeviceIcon(enoDevice.getDeviceType(),-1,false,false)));
        		setFont(getFont().deriveFont(Font.ITALIC));
    			setText(enoDevice.getDescription());
    		} else {
    			setIcon(new ImageIcon(ImageLoader.getDeviceIcon(enoDevice.getDeviceType(),-1,true,false)));
    			setFont(getFont().deriveFont(Font.PLAIN));
    			setToolTipText("<html>ID: " + enoDevice.getEnoceanID() + "<br>" + enoDevice.getLocation() + "</html>");
    		}
        	
        	// Selected rows use the fixed selected RSSI colour, and n/a uses rssi_hna when
        	// highlighted or rssi_na otherwise.
        	if(isSelected) {
        		
            	if(enoDevice.isHighLighted()) {
            		if(rssi != 0)
            			setText("<html><B><font color="+tx_top_hsel+">0x"+enoDevice.getHexID()+"<br></font></B><font color="+ tx_mid_hsel +">"+enoDevice.getDescription()+"<br></font><B><font color="+ tx_btm_hsel +">RSSI:<font color="+ rssi_hsel +">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
            		else
            			setText("<html><B><font color="+tx_top_hsel+">0x"+enoDevice.getHexID()+"<br></font></B><font color="+ tx_mid_hsel +">"+enoDevice.getDescription()+"<br></font><B><font color="+ tx_btm_hsel +">RSSI:<font color="+ rssi_hna +">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
            	} else {
            		if(rssi != 0)
            			setText("<html><B><font color="+tx_top_sel+">0x"+enoDevice.getHexID()+"<br></font></B><font color="+ tx_mid_sel +">"+enoDevice.getDescription()+"<br></font><B><font color="+ tx_btm_sel +">RSSI:<font color="+ rssi_sel +">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
            		else
            			setText("<html><B><font color="+tx_top_sel+">0x"+enoDevice.getHexID()+"<br></font></B><font color="+ tx_mid_sel +">"+enoDevice.getDescription()+"<br></font><B><font color="+ tx_btm_sel +">RSSI:<font color="+ rssi_na +">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
            	}
        		
            	// Highlight wins over learn mode, which wins over the wrong-code or default
            	// colours; a wrong code adds the one-pixel wrongcode frame, which nothing later in
            	// this branch replaces.
            	if(enoDevice.isHighLighted()) {
            		setBackground(back_hsel);
            		setForeground(fore_hsel);
            	} else if(enoDevice.isLearnActive()) {
            		setBackground(back_lsel);
            		setForeground(fore_lsel);
            	} else {
            		if(enoDevice.hasWrongCode()) {
            			setBackground(back_sel);
            			setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, bord_code));
            		} else {
                		setBackground(back_sel);
                		setForeground(fore_sel);
            		}
            	}
        		
        	} else {
        		
            	// The threshold grading matches the SmartDevice branch: red is tested before
            	// yellow, and anything below both is green.
            	if(enoDevice.isHighLighted()) {
            		if(rssi != 0) {
	            		String rssi_color;
	            		if(rssi >= Settings.rssiTresholdRed) {
	            			rssi_color = color_red;
	            		} else if(rssi >= Settings.rssiTresholdYellow) {
	            			rssi_color = color_yellow;
	            		} else {
	            			rssi_color = color_green;
	            		}
            			setText("<html><B><font color="+tx_top_hnos+">0x"+enoDevice.getHexID()+"<br></font></B><font color="+ tx_mid_hnos +">"+enoDevice.getDescription()+"<br></font><B><font color="+ tx_btm_hnos +">RSSI:<font color="+rssi_color+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
            		} else {
            			setText("<html><B><font color="+tx_top_hnos+">0x"+enoDevice.getHexID()+"<br></font></B><font color="+ tx_mid_hnos +">"+enoDevice.getDescription()+"<br></font><B><font color="+ tx_btm_hnos +">RSSI:<font color="+rssi_hna+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
            		}
            	} else {
            		if(rssi != 0) {
            			String rssi_color;
	            		if(rssi >= Settings.rssiTresholdRed) {
	            			rssi_color = color_red;
	            		} else if(rssi >= Settings.rssiTresholdYellow) {
	            			rssi_color = color_yellow;
	            		} else {
	            			rssi_color = color_green;
	            		}
            			setText("<html><B><font color="+tx_top_nos+">0x"+enoDevice.getHexID()+"<br></font></B><font color="+ tx_mid_nos +">"+enoDevice.getDescription()+"<br></font><B><font color="+ tx_btm_nos +">RSSI:<font color="+rssi_color+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
        			} else {
        				setText("<html><B><font color="+tx_top_nos+">0x"+enoDevice.getHexID()+"<br></font></B><font color="+ tx_mid_nos +">"+enoDevice.getDescription()+"<br></font><B><font color="+ tx_btm_nos +">RSSI:<font color="+rssi_na+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
        			}
            	}
            	
            	// Same precedence as the selected case, using the notSelected colour set.
            	if(enoDevice.isHighLighted()) {
            		setBackground(back_hnos);
            		setForeground(fore_hnos);
            	} else if(enoDevice.isLearnActive()) {
            		setBackground(back_lnos);
            		setForeground(fore_lnos);
            	} else {
            		if(enoDevice.hasWrongCode()) {
            			setBackground(back_nos);
            			setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, bord_code));
            		} else {
                		setBackground(back_nos);
                		setForeground(fore_nos);
            		}
            	}
        	}
        	
        } else if(value instanceof SmartSensor) {
        	
        	// SmartSensor rows share the text layout but choose their background from a
        	// queued-message flag and highlighting only; no learn, wrong-code or
        	// configuration-status styling applies.
        	SmartSensor smartSensor = (SmartSensor) value;
        	int rssi = 0;
        	if(smartSensor.getSensorMessage() != null) {
        		rssi = smartSensor.getSensorMessage().getSignalStrength();
        	}
        	
        	if(smartSensor.getEnoceanID() == -1) {
        		setIcon(new ImageIcon(ImageLoader.getDeviceIcon(smartSensor.getDeviceType(), -1, false, false)));
        		setFont(getFont().deriveFont(Font.ITALIC));
    			setText(smartSensor.getDescription());
    		} else {
    			// With a known ID the sensor's profile is passed as the icon lookup's second
    			// argument; with ID -1 that argument is -1 and the third is false.
    			setIcon(new ImageIcon(ImageLoader.getDeviceIcon(smartSensor.getDeviceType(), smartSensor.getProfile(), true, false)));
    			setFont(getFont().deriveFont(Font.PLAIN));
    			setToolTipText("<html>ID: " + smartSensor.getEnoceanID() + "<br>" + smartSensor.getLocation() + "</html>");
    		}
        	
        	// Selected rows use the fixed selected RSSI colour for a reading and rssi_hna or
        	// rssi_na for n/a.
        	if(isSelected) {
        		
            	if(smartSensor.isHighLighted()) {
            		if(rssi != 0)
            			setText("<html><B><font color="+tx_top_hsel+">0x"+smartSensor.getHexID()+"<br></font></B><font color="+ tx_mid_hsel +">"+smartSensor.getDescription()+"<br></font><B><font color="+ tx_btm_hsel +">RSSI:<font color="+ rssi_hsel +">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
            		else
            			setText("<html><B><font color="+tx_top_hsel+">0x"+smartSensor.getHexID()+"<br></font></B><font color="+ tx_mid_hsel +">"+smartSensor.getDescription()+"<br></font><B><font color="+ tx_btm_hsel +">RSSI:<font color="+ rssi_hna +">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
            	} else {
            		if(rssi != 0)
            			setText("<html><B><font color="+tx_top_sel+">0x"+smartSensor.getHexID()+"<br></font></B><font color="+ tx_mid_sel +">"+smartSensor.getDescription()+"<br></font><B><font color="+ tx_btm_sel +">RSSI:<font color="+ rssi_sel +">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
            		else
            			setText("<html><B><font color="+tx_top_sel+">0x"+smartSensor.getHexID()+"<br></font></B><font color="+ tx_mid_sel +">"+smartSensor.getDescription()+"<br></font><B><font color="+ tx_btm_sel +">RSSI:<font color="+ rssi_na +">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
            	}
        		
            	// A queued message takes precedence over highlighting and paints the row in the
            	// waiting colour; this case sets only the background, not the foreground.
            	if(smartSensor.isMessageInQueue()) {
            		setBackground(bord_wait);
            	} else if(smartSensor.isHighLighted()) {
            		setBackground(back_hsel);
            		setForeground(fore_hsel);
            	} else {
                	setBackground(back_sel);
                	setForeground(fore_sel);
            	}
        		
        	} else {
        		
            	// Unselected sensor rows grade the RSSI by the Settings thresholds exactly as the
            	// other two branches do.
            	if(smartSensor.isHighLighted()) {
            		if(rssi != 0) {
	            		String rssi_color;
	            		if(rssi >= Settings.rssiTresholdRed) {
	            			rssi_color = color_red;
	            		} else if(rssi >= Settings.rssiTresholdYellow) {
	            			rssi_color = color_yellow;
	            		} else {
	            			rssi_color = color_green;
	            		}
	            		setText("<html><B><font color="+tx_top_hnos+">0x"+smartSensor.getHexID()+"<br></font></B><font color="+ tx_mid_hnos +">"+smartSensor.getDescription()+"<br></font><B><font color="+ tx_btm_hnos +">RSSI:<font color="+rssi_color+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
            		} else {
            			setText("<html><B><font color="+tx_top_hnos+">0x"+smartSensor.getHexID()+"<br></font></B><font color="+ tx_mid_hnos +">"+smartSensor.getDescription()+"<br></font><B><font color="+ tx_btm_hnos +">RSSI:<font color="+rssi_hna+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
            		}
            	} else {
            		if(rssi != 0) {
            			String rssi_color;
	            		if(rssi >= Settings.rssiTresholdRed) {
	            			rssi_color = color_red;
	            		} else if(rssi >= Settings.rssiTresholdYellow) {
	            			rssi_color = color_yellow;
	            		} else {
	            			rssi_color = color_green;
	            		}
            			setText("<html><B><font color="+tx_top_nos+">0x"+smartSensor.getHexID()+"<br></font></B><font color="+ tx_mid_nos +">"+smartSensor.getDescription()+"<br></font><B><font color="+ tx_btm_nos +">RSSI:<font color="+rssi_color+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"+rssi+" dB</B></font></html>");
        			} else {
        				setText("<html><B><font color="+tx_top_nos+">0x"+smartSensor.getHexID()+"<br></font></B><font color="+ tx_mid_nos +">"+smartSensor.getDescription()+"<br></font><B><font color="+ tx_btm_nos +">RSSI:<font color="+rssi_na+">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
        			}
            	}
            	
            	// Same precedence as in the selected case: a queued message first, then
            	// highlighted, then the plain unselected colours.
            	if(smartSensor.isMessageInQueue()) {
            		setBackground(bord_wait);
            	} else if(smartSensor.isHighLighted()) {
            		setBackground(back_hnos);
            		setForeground(fore_hnos);
            	} else {
            		setBackground(back_nos);
            		setForeground(fore_nos);
            	}
        	}
        }
        
        // The JList paints this shared label for the row and then reuses it for the next one, so
        // callers must not keep a reference expecting its state to stay fixed.
        return this;
    }
}
