/*
 * Renders each sensor of the hub list with one reused opaque label. The label carries an icon
 * chosen from the sensor, two lines of bold HTML text (the hex ID, the optional "Hub:" string,
 * then the short description) and a tooltip with the ID and long description. Colors are read from
 * AirConfig once per renderer and switched between the selected and unselected sets on each call.
 */
package com.lanveza.gui;

import com.lanveza.enocean.Sensor;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class HUB_Sensor_Renderer extends JLabel implements ListCellRenderer<Object>
{
    private static final long serialVersionUID = 6562387169729211269L;
    /**
     * Read once at construction, so later color changes in AirConfig do not reach an existing
     * renderer.
     */
    private Color backSel = AirConfig.getColor("mes.list.background.selected");
    private Color foreSel = AirConfig.getColor("mes.list.foreground.selected");
    private Color backNos = AirConfig.getColor("mes.list.background.notSelected");
    private Color foreNos = AirConfig.getColor("mes.list.foreground.notSelected");
    /**
     * Converted to strings so they can be placed inside HTML font tags.
     */
    private String tx_top_sel = Tools.toHexString(AirConfig.getColor("mes.list.text.top.selected"));
    private String black = Tools.toHexString(Color.BLACK);
    private String gray = Tools.toHexString(Color.DARK_GRAY);

    public HUB_Sensor_Renderer()
    {
        // A JLabel paints no background unless it is opaque, so this line is what makes the
        // selection background visible.
        setOpaque(true);
    }

    public final Component getListCellRendererComponent( JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        Sensor sensor = (Sensor) value;

        // A sensor without a profile gets the generic undefined icon instead of its own.
        if( sensor.getProfile() == null )
            setIcon(new ImageIcon(ImageLoader.getUndefinedIcon()));
        else
            setIcon(new ImageIcon(ImageLoader.getIcon(sensor)));

        String text = "<html>";
        if(isSelected)
            text += "<B><font color="+tx_top_sel+">";
        else
            text += "<B><font color="+black+">";
        text += "0x" + sensor.getHexID(false);
        // Entry 4 of the sensor's string array, when present, is added to the first line after
        // "Hub:".
        if(sensor.getFromStringArray(4) != null)
            text += "  Hub: "+sensor.getFromStringArray(4)+"</font><br>";
        else
            text += "</font><br>";

        if(isSelected)
            text += "<font color="+tx_top_sel+">"+sensor.getShortDesc();

        else
            text += "<font color="+gray+">"+sensor.getShortDesc();

        text += "</font></B></html>";

        // The tooltip shows getID() as-is, not the hex form shown in the cell.
        setToolTipText("<html>"+sensor.getID()+"<br>"+sensor.getLongDesc()+"</html>");
        setText(text);

        if(isSelected)
        {
            this.setBackground(backSel);
            this.setForeground(foreSel);
        }
        else
        {
            this.setBackground(backNos);
            this.setForeground(foreNos);
        }
        // The same label is returned for every cell, so each property must be set again on every
        // call.
        return this;
    }
}
