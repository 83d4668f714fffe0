/*
 * Swing component that draws one image at its own pixel size, placed at an offset that paint
 * derives from the autoSize and center flags.
 */
package com.lanveza.tools;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JComponent;

public final class JImage extends JComponent
{
	private static final long serialVersionUID = 1L;

	private Image image = null;
	private boolean autoSize = false;
	private boolean center = false;
	private boolean stretch = false;

	public JImage()
	{
		this.setPreferredSize(new Dimension(32, 32));
		this.setSize(32, 32);
	}

	// Ueberschriebene Methoden

	public final void paint(Graphics g)
	{
		int paintX;
		int paintY;
		int drawWidth;
		int drawHeight;

		super.paint(g);

		if (this.image == null) return;

		Graphics2D g2 = (Graphics2D) g;

		// Daten ermitteln
		paintX = 0;
		paintY = 0;
		drawWidth = this.getWidth();
		drawHeight = this.getHeight();

		// Zeichenpositionen dem Modus anpassen
		if (this.autoSize)
		{
			// The offset is half the difference between preferred and actual size: a 64 by 64
			// preferred size in a 100 by 80 component gives -18 and -8.
			paintX = (this.getPreferredSize().getSize().width - drawWidth) / 2;
			paintY = (this.getPreferredSize().getSize().height - drawHeight) / 2;
		} 
		else
		{

			// Mittelungsposition?
			if (this.center)
			{
				// Mittelung
				paintX = (this.getPreferredSize().getSize().width - drawWidth) / 2;
				paintY = (this.getPreferredSize().getSize().height - drawHeight) / 2;
			} 
			else
			{
				// Strecken?
				if (this.stretch)
				{
					// Groessen anpassen
					drawWidth = this.getPreferredSize().getSize().width;
					drawHeight = this.getPreferredSize().getSize().height;
				}
			}
		}

		// Bild zeichnen
		g2.drawImage(this.image, paintX, paintY, null);

	}

	public final Image getImage()
	{
		return this.image;
	}

	public final void setImage(Image image)
	{
		if (image != null)
		{
			this.image = image;
			// A null image is ignored and the previous one kept; otherwise the preferred size
			// becomes the image size so layouts make room, and validate and repaint apply it at
			// once.
			this.setPreferredSize(new Dimension(image.getWidth(null), image.getHeight(null)));

			// Aenderungen an die Oberflaeche melden
			this.validate();
			this.repaint();
		}
	}
}
