/*
 * Renders each repeater filter in a Swing list as one label with an icon and three lines of HTML
 * text: the filter type name, its option value, and whether the filter applies or blocks. Colors
 * are read from AirConfig when the renderer is built, and most are turned into hex strings so they
 * can go straight into font tags. Labels come from the shared language properties. Every render
 * call rebuilds the text, icon and colors on the same label, so nothing from the previous cell
 * carries over.
 */
package com.lanveza.gui;

import com.lanveza.Repeater.FilterObject;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Component;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * The list reuses this single label for every cell, so each call must set every visible property
 * again.
 */
public final class FilterTablePaneRenderer extends JLabel implements ListCellRenderer<Object> {

	private static final long serialVersionUID = 6562387169729211269L;
	/**
	 * Loaded once for the class and shared by all instances, so a language change made later is
	 * not picked up here.
	 */
	private static Properties language = AirConfig.getLanguage();
	/**
	 * The four Color fields are applied with setBackground and setForeground, while the String
	 * fields below are hex values for use in HTML font color attributes.
	 */
	private Color back_sel = AirConfig.getColor("mes.list.background.selected");
	private Color fore_sel = AirConfig.getColor("mes.list.foreground.selected");
	private Color back_nos = AirConfig
			.getColor("mes.list.background.notSelected");
	private Color fore_nos = AirConfig
			.getColor("mes.list.foreground.notSelected");
	/**
	 * Option, apply and block colors are used only for unselected rows; selected rows use the text
	 * colors alone.
	 */
	private String colorOption = Tools.toHexString(AirConfig
			.getColor("mes.repeater.filter.option"));
	private String colorApply = Tools.toHexString(AirConfig
			.getColor("mes.repeater.filter.apply"));
	private String colorBlock = Tools.toHexString(AirConfig
			.getColor("mes.repeater.filter.block"));
	private String tx_top_nos = Tools.toHexString(AirConfig
			.getColor("mes.list.text.top.notSelected"));
	private String tx_top_sel = Tools.toHexString(AirConfig
			.getColor("mes.list.text.top.selected"));
	private String tx_mid_nos = Tools.toHexString(AirConfig
			.getColor("mes.list.text.middle.notSelected"));
	private String tx_mid_sel = Tools.toHexString(AirConfig
			.getColor("mes.list.text.middle.selected"));

	/**
	 * A JLabel is not opaque by default, and without this call the background colors set during
	 * rendering would never be painted.
	 */
	public FilterTablePaneRenderer() {
		setOpaque(true);
	}

	@Override
	public final Component getListCellRendererComponent(
			JList<?> list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {

		// Each branch adds to this string, and the closing tag is added after both branches.
		String text = "<html>";
		// The list must hold only FilterObject values: any other type throws ClassCastException,
		// and a null value throws NullPointerException at the first getter.
		FilterObject filter = (FilterObject) value;
		// A new icon is built on every call from the filter's type and kind.
		setIcon(new ImageIcon(ImageLoader.getFilterIcon(
				filter.getFilter_type(), filter.getFilter_kind())));

		// filter kind -64 (0xC0) means "apply", anything else means "block"
		if (isSelected) {
			// The layout for each type is: type name, a line break, the option label and value, a
			// line break, then the kind label and value. A type other than 1 to 4 matches no case,
			// so the label shows an empty "<html></html>" text but still gets an icon and colors.
			switch (filter.getFilter_type()) {
			case 1: // source ID
				text += "<font color=" + tx_top_sel + ">"
						+ language
								.getProperty("FilterTablePaneRenderer.Types.SourceID")
						+ "</font>";
				text += "<br>";
				// The option is the whole option array in hex after a "0x" prefix, for example
				// "0x" plus the hex text of a four-byte ID.
				text += "<font color=" + tx_mid_sel + ">"
						+ language.getProperty("FilterTablePaneRenderer.Option")
						+ " </font>" + "<font color=" + tx_mid_sel + ">0x"
						+ Tools.toHexString(filter.getFilter_option())
						+ "</font>";
				text += "<br>";
				text += "<font color=" + tx_top_sel + ">"
						+ language.getProperty("FilterTablePaneRenderer.Kind")
						+ " </font>";
				if (filter.getFilter_kind() == -64)
					text += "<font color=" + tx_mid_nos + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Apply")
							+ "</font>";
				else
					text += "<font color=" + tx_mid_nos + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Block")
							+ "</font>";
				break;

			case 2: // signal strength
				text += "<font color=" + tx_top_sel + ">"
						+ language
								.getProperty("FilterTablePaneRenderer.Types.SignalStrength")
						+ "</font>";
				text += "<br>";
				// Only the first option byte is used. It is printed as a signed decimal after a
				// literal minus sign, so a stored 80 shows as "-80 db".
				text += "<font color=" + tx_mid_sel + ">"
						+ language.getProperty("FilterTablePaneRenderer.Option")
						+ " </font>" + "<font color=" + tx_mid_sel + ">-"
						+ filter.getFilter_option()[0] + " db</font>";
				text += "<br>";
				text += "<font color=" + tx_top_sel + ">"
						+ language.getProperty("FilterTablePaneRenderer.Kind")
						+ " </font>";
				if (filter.getFilter_kind() == -64)
					text += "<font color=" + tx_mid_nos + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Apply")
							+ "</font>";
				else
					text += "<font color=" + tx_mid_nos + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Block")
							+ "</font>";
				break;

			case 3: // RORG
				text += "<font color=" + tx_top_sel + ">"
						+ language
								.getProperty("FilterTablePaneRenderer.Types.RORG")
						+ "</font>";
				text += "<br>";
				// A property key is built from the first option byte in upper-case hex. For
				// example, a byte that Tools.toHexString renders as "f6" looks up
				// "FilterTablePaneRenderer.Types.RORG.F6". If that key is missing, getProperty
				// returns null and the text shows "null".
				text += "<font color=" + tx_mid_sel + ">"
						+ language.getProperty("FilterTablePaneRenderer.Option")
						+ " </font>"
						+ "<font color="
						+ tx_mid_sel
						+ ">"
						+ language
								.getProperty("FilterTablePaneRenderer.Types.RORG."
										+ Tools.toHexString(
												filter.getFilter_option()[0])
												.toUpperCase()) + "</font>";
				text += "<br>";
				text += "<font color=" + tx_top_sel + ">"
						+ language.getProperty("FilterTablePaneRenderer.Kind")
						+ " </font>";
				if (filter.getFilter_kind() == -64)
					text += "<font color=" + tx_mid_nos + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Apply")
							+ "</font>";
				else
					text += "<font color=" + tx_mid_nos + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Block")
							+ "</font>";
				break;

			case 4: // destination ID
				text += "<font color=" + tx_top_sel + ">"
						+ language
								.getProperty("FilterTablePaneRenderer.Types.DestinationID")
						+ "</font>";
				text += "<br>";
				// The destination ID is shown the same way as the source ID, as the full option
				// array in hex.
				text += "<font color=" + tx_mid_sel + ">"
						+ language.getProperty("FilterTablePaneRenderer.Option")
						+ " </font>"
						+ "<font color="
						+ tx_mid_sel
						+ ">0x"
						+ Tools.toHexString(filter.getFilter_option())
						+ "</font>";
				text += "<br>";
				text += "<font color=" + tx_top_sel + ">"
						+ language.getProperty("FilterTablePaneRenderer.Kind")
						+ " </font>";
				if (filter.getFilter_kind() == -64)
					text += "<font color=" + tx_mid_nos + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Apply")
							+ "</font>";
				else
					text += "<font color=" + tx_mid_nos + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Block")
							+ "</font>";
				break;
			}
			// The label colors are set after the switch, so they apply even when no case matched.
			setBackground(back_sel);
			setForeground(fore_sel);
		} else {
			// The unselected branch repeats the selected layout. It differs only in the colors:
			// the option value uses colorOption, and the kind value uses colorApply or colorBlock.
			switch (filter.getFilter_type()) {
			case 1: // source ID
				text += "<font color=" + tx_top_nos + ">"
						+ language
								.getProperty("FilterTablePaneRenderer.Types.SourceID")
						+ "</font>";
				text += "<br>";
				// Only the value text after "0x" takes the option color; the "Option" caption
				// keeps the middle text color.
				text += "<font color=" + tx_mid_nos + ">"
						+ language.getProperty("FilterTablePaneRenderer.Option")
						+ " </font>" + "<font color=" + colorOption + ">0x"
						+ Tools.toHexString(filter.getFilter_option())
						+ "</font>";
				text += "<br>";
				text += "<font color=" + tx_top_nos + ">"
						+ language.getProperty("FilterTablePaneRenderer.Kind")
						+ " </font>";
				// The kind test in every case compares against the same constant, so changing what
				// counts as "apply" means changing all eight places in both branches.
				if (filter.getFilter_kind() == -64)
					text += "<font color=" + colorApply + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Apply")
							+ "</font>";
				else
					text += "<font color=" + colorBlock + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Block")
							+ "</font>";
				break;

			case 2: // signal strength
				text += "<font color=" + tx_top_nos + ">"
						+ language
								.getProperty("FilterTablePaneRenderer.Types.SignalStrength")
						+ "</font>";
				text += "<br>";
				// As in the selected branch, the signal strength is the first option byte shown as
				// a negative dB value.
				text += "<font color=" + tx_mid_nos + ">"
						+ language.getProperty("FilterTablePaneRenderer.Option")
						+ " </font>" + "<font color=" + colorOption + ">-"
						+ filter.getFilter_option()[0] + " db</font>";
				text += "<br>";
				text += "<font color=" + tx_top_nos + ">"
						+ language.getProperty("FilterTablePaneRenderer.Kind")
						+ " </font>";
				if (filter.getFilter_kind() == -64)
					text += "<font color=" + colorApply + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Apply")
							+ "</font>";
				else
					text += "<font color=" + colorBlock + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Block")
							+ "</font>";
				break;

			case 3: // RORG
				text += "<font color=" + tx_top_nos + ">"
						+ language
								.getProperty("FilterTablePaneRenderer.Types.RORG")
						+ "</font>";
				text += "<br>";
				// The RORG name comes from the same property lookup as in the selected branch, so
				// a missing key shows "null" here too.
				text += "<font color=" + tx_mid_nos + ">"
						+ language.getProperty("FilterTablePaneRenderer.Option")
						+ " </font>"
						+ "<font color="
						+ colorOption
						+ ">"
						+ language
								.getProperty("FilterTablePaneRenderer.Types.RORG."
										+ Tools.toHexString(
												filter.getFilter_option()[0])
												.toUpperCase()) + "</font>";
				text += "<br>";
				text += "<font color=" + tx_top_nos + ">"
						+ language.getProperty("FilterTablePaneRenderer.Kind")
						+ " </font>";
				if (filter.getFilter_kind() == -64)
					text += "<font color=" + colorApply + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Apply")
							+ "</font>";
				else
					text += "<font color=" + colorBlock + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Block")
							+ "</font>";
				break;

			case 4: // destination ID
				text += "<font color=" + tx_top_nos + ">"
						+ language
								.getProperty("FilterTablePaneRenderer.Types.DestinationID")
						+ "</font>";
				text += "<br>";
				text += "<font color=" + tx_mid_nos + ">"
						+ language.getProperty("FilterTablePaneRenderer.Option")
						+ " </font>"
						+ "<font color="
						+ colorOption
						+ ">0x"
						+ Tools.toHexString(filter.getFilter_option())
						+ "</font>";
				text += "<br>";
				text += "<font color=" + tx_top_nos + ">"
						+ language.getProperty("FilterTablePaneRenderer.Kind")
						+ " </font>";
				if (filter.getFilter_kind() == -64)
					text += "<font color=" + colorApply + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Apply")
							+ "</font>";
				else
					text += "<font color=" + colorBlock + ">"
							+ language
									.getProperty("FilterTablePaneRenderer.Block")
							+ "</font>";
				break;
			}
			// The unselected colors are set on every call, which clears any selected colors left
			// from the cell painted just before.
			setBackground(back_nos);
			setForeground(fore_nos);
		}

		text += "</html>";
		setText(text);
		// Returning this shared label is safe only because the list paints it at once, before the
		// next cell's call changes it.
		return this;
	}
}
