/*
 * Paints a horizontal colour gradient strip running from one configured colour at the left edge to
 * the other at the right edge.
 */
package com.lanveza.tools;

import com.lanveza.gui.AirConfig;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

public final class JGradient extends JComponent
{
	private static final long serialVersionUID = 1L;

	private Color fromColor = AirConfig.getColor("mes.gradient.from");
	private Color toColor = AirConfig.getColor("mes.gradient.to");

	public JGradient()
	{
		this.setPreferredSize(new Dimension(100, 10));
		this.setEnabled(false);
	}

	// überschriebene Methoden

	public final void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		Graphics2D g2;

		g2 = (Graphics2D) g;

		// The gradient end point is the current width, so the strip stretches on resize; filling
		// only the clip repaints just the damaged area.
		g2.setPaint(new GradientPaint(0.0f, 0.0f, this.fromColor, this.getWidth(), 0.0f, this.toColor, false));
		g2.fill(g.getClip());
	}
}
