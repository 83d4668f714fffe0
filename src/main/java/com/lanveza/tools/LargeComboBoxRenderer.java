package com.lanveza.tools;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Combo box renderer for entries longer than the box: an entry whose text is wider than width
 * pixels shows its full text as tool tip in the popup list.
 */
public final class LargeComboBoxRenderer extends BasicComboBoxRenderer
{
	private static final long serialVersionUID = 1L;

	private final int width;

	public LargeComboBoxRenderer(int width)
	{
		super();
		this.width = width;
	}

	@SuppressWarnings("rawtypes")
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		String text = (value == null) ? null : value.toString();
		if (index >= 0 && text != null && getFontMetrics(list.getFont()).stringWidth(text) > this.width)
			setToolTipText(text);
		else
			setToolTipText(null);
		return this;
	}
}
