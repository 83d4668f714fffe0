package com.lanveza.gui;

import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.SmartDevice;
import com.lanveza.enocean.TKO.TKO_STCBACnet_4;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * 
 * List cell renderer for the sensors of a TKO-STC-BACnet4
 * 
 * 
 */
public final class STC4_Sensor_Renderer extends JLabel implements
		ListCellRenderer<Object> {

	/** The serial version UID */
	private static final long serialVersionUID = 6562387169729211269L;

	// gui elements
	private Color typeMissing = AirConfig.getColor("mes.list.background.typeMissing.notSelected");
	private Color typeMissingSelected = AirConfig.getColor("mes.list.background.typeMissing.selected");
	private Color backSel = AirConfig.getColor("mes.list.background.selected");
	private Color foreSel = AirConfig.getColor("mes.list.foreground.selected");
	private Color foreNos = AirConfig.getColor("mes.list.foreground.notSelected");
	private String tx_top_sel = Tools.toHexString(AirConfig.getColor("mes.list.text.top.selected"));
	private String black = Tools.toHexString(Color.BLACK);
	private String gray = Tools.toHexString(Color.DARK_GRAY);
	/**
	 * Static, so one device is shared by every instance of this renderer. The duplicate-ID
	 * highlight applies only while it holds a TKO_STCBACnet_4.
	 */
	private static SmartDevice smartdevice = null;

	/**
	 * 
	 * The constructor
	 * 
	 */
	public STC4_Sensor_Renderer() {

		/* set opaquity */
		setOpaque(true);

	} /* public STC4_Sensor_Renderer() */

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

		/* top / channel */
		if (isSelected){
			// Selected rows use the configured top-text colour and unselected rows use black. The
			// bold opened here stays open through both lines.
			text += "<B><font color=" + tx_top_sel + ">"; // text selected
		}else{
			text += "<B><font color=" + black + ">"; // text default
		}
		text += "0x" + sensor.getHexID(false);
		// flag at index 5 set -> display tick
		if (sensor.getFromStringArray(5).equals("true")){
			text += "  \u221A";
		}
		if (sensor.getFromStringArray(2) != null){
			// The value at index 2 is printed as hex in parentheses, and only when it is present.
			text += " (0x" + sensor.getFromStringArray(2) + ")";
		}
		// hub line 
		if (sensor.getFromStringArray(4) != null){
			// Both branches close the font and end with a line break, so the description always
			// lands on the second line.
			text += "  Hub: " + sensor.getFromStringArray(4) + "</font><br>";
		}else{
			// no hub, just place a br
			text += "</font><br>";
		}
		// set the text color
		if (isSelected){
			// The second line reuses the selected top colour when selected and dark grey
			// otherwise.
			text += "<font color=" + tx_top_sel + ">";
		}else{
			text += "<font color=" + gray + ">"; // text default
		}

		/* second line */
		text += sensor.getShortDesc();
		// This closes the bold opened on the first line.
		text += "</font></B></html>";

		/* mouse hover info */
		String hover = "<html>";
		// The tooltip shows the decimal ID, while the label shows it in hex.
		hover += sensor.getID() + "<br>" + sensor.getLongDesc() + "</html>";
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
				// input or output sensor colour
				if (sensor.isOutput()){
					// Unselected rows are coloured by direction, using the RGB parts from
					// Settings.
					setBackground(new Color(Settings.stc4SensorOutput_R, Settings.stc4SensorOutput_G, Settings.stc4SensorOutput_B));
				}else{
					setBackground(new Color(Settings.stc4SensorInput_R, Settings.stc4SensorInput_G, Settings.stc4SensorInput_B));
				}
				setForeground(foreNos);
			}
		}

		/* but if duplicate BACNet ID -> highlight */
		if (smartdevice != null && smartdevice instanceof TKO_STCBACnet_4 && sensor.isDuplicateBACNetID()){
			// This runs last, so it overrides every colour chosen above.
			setBackground(Color.RED);
			setForeground(Color.WHITE);
		}

		/* return */
		return this;

	} /* getListCellRendererComponent(JList, Object, int, boolean, boolean) */

	/**
	 * Set smartdevice. Used to get information inside this renderer.
	 */
	public static void setSmartDevice(TKO_STCBACnet_4 argSmartDevice){
		// Static, so this affects all instances at once.
		smartdevice = argSmartDevice;
	}

} /* public final class STC4_Sensor_Renderer extends JLabel implements ListCellRenderer */
