package com.lanveza.tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Panel that shows one image centred on a background colour (used for the picture tabs).
 */
public final class ImagePanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private Image image = null;

	public ImagePanel(Image image, Color background)
	{
		this.image = image;
		this.setBackground(background);
		if (image != null)
			this.setPreferredSize(new Dimension(image.getWidth(null), image.getHeight(null)));
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		if (this.image == null) return;

		// draw the image centred
		int paintX = Math.max(0, (this.getWidth() - this.image.getWidth(null)) / 2);
		int paintY = Math.max(0, (this.getHeight() - this.image.getHeight(null)) / 2);
		g.drawImage(this.image, paintX, paintY, this);
	}
}
