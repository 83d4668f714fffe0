/*
 * Draws each Point as a 50-pixel-high list cell. Each cell has an icon chosen by the point's
 * concrete class and an HTML label: the BACnet ID and value in bold on the first line, with the
 * name and description below. Cell colors are banded by the thousands group of the BACnet ID. One
 * label instance is reused for every cell, and all colors are read from AirConfig once, when the
 * renderer is created.
 */
package com.lanveza.gui;

import com.lanveza.enocean.TKO.STCBacnet4.Point;
import com.lanveza.enocean.TKO.STCBacnet4.Point_AnalogInput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_AnalogOutput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_BinaryInput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_BinaryOutput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_MultiStateInput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_MultiStateOutput;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class STC4_Point_Renderer extends JLabel implements ListCellRenderer<Object> {
	private static final long serialVersionUID = 6562387169729211269L;

	/**
	 * Odd-band colors. The Even fields below serve cells whose BACnet ID divided by 1000 is even.
	 */
	private Color backSel = AirConfig.getColor("mes.list.background.selected");
	private Color foreSel = AirConfig.getColor("mes.list.foreground.selected");
	private Color backNos = AirConfig.getColor("mes.list.background.notSelected");
	private Color foreNos = AirConfig.getColor("mes.list.foreground.notSelected");

	private Color backSelE = AirConfig.getColor("mes.list.background.selectedEven");
	private Color foreSelE = AirConfig.getColor("mes.list.foreground.selectedEven");
	private Color backNosE = AirConfig.getColor("mes.list.background.notSelectedEven");
	private Color foreNosE = AirConfig.getColor("mes.list.foreground.notSelectedEven");

	/**
	 * Text color of the bold first line, converted once to a string for the HTML font tag.
	 */
	private String tx_top_nos = Tools.toHexString(AirConfig.getColor("mes.list.text.top.notSelected"));
	private String tx_top_sel = Tools.toHexString(AirConfig.getColor("mes.list.text.top.selected"));

	public STC4_Point_Renderer() {
		setOpaque(true);
	}

	@Override
	public final Component getListCellRendererComponent(JList<?> paramlist, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		Point point = (Point) value;
		
		// The label is reused across cells, so a Point whose class is not in this chain keeps the
		// icon of the cell drawn before it.
		if (point instanceof Point_AnalogInput) {
			this.setIcon(new ImageIcon(ImageLoader.getIcon("tko_sen_ai.png")));
		} else if (point instanceof Point_AnalogOutput) {
			this.setIcon(new ImageIcon(ImageLoader.getIcon("tko_sen_ao.png")));
		} else if (point instanceof Point_BinaryInput) {
			this.setIcon(new ImageIcon(ImageLoader.getIcon("tko_sen_bi.png")));
		} else if (point instanceof Point_BinaryOutput) {
			this.setIcon(new ImageIcon(ImageLoader.getIcon("tko_sen_bo.png")));
		} else if (point instanceof Point_MultiStateInput) {
			this.setIcon(new ImageIcon(ImageLoader.getIcon("tko_sen_mi.png")));
		} else if (point instanceof Point_MultiStateOutput) {
			this.setIcon(new ImageIcon(ImageLoader.getIcon("tko_sen_mo.png")));
		}

		String sensorText = "<html>";

		if (isSelected) {
			sensorText += "<B><font color=" + tx_top_sel + ">";
		} else {
			sensorText += "<B><font color=" + tx_top_nos + ">";
		}

		sensorText += "BACnet ID: " + point.getBacnet_id();

		sensorText += "</font>";

		sensorText += "&emsp &emsp &emsp " + point.getValue() + "</B><br>";
		sensorText += point.getName() + "<br>";
		sensorText += point.getDescription() + "<br>";

		sensorText += "</html>";

		// Forces every row to 50 pixels so the three HTML lines fit. It is set again on each call,
		// on the list passed in.
		paramlist.setFixedCellHeight(50);

		// Integer division groups IDs by thousands: "2005" gives 2 (even band), "1999" gives 1
		// (odd band), and 0..999 give 0. A non-numeric ID throws NumberFormatException.
		int idDummy = Integer.parseInt(point.getBacnet_id()) / 1000;

		boolean isEven = false;
		if (idDummy % 2 == 0) {
			isEven = true;
		}

		this.setText(sensorText);

		// Selection state and band together pick one of four background and foreground pairs.
		if (isSelected) {
			if (isEven) {
				this.setBackground(backSelE);
				this.setForeground(foreSelE);
			} else {
				this.setBackground(backSel);
				this.setForeground(foreSel);
			}
		} else {
			if (isEven) {
				this.setBackground(backNosE);
				this.setForeground(foreNosE);
			} else {
				this.setBackground(backNos);
				this.setForeground(foreNos);
			}
		}
		
		return this;
	}
}
