package com.lanveza.gui.TKO;

import com.lanveza.gui.AirConfig;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.ImagePanel;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * Das TKO_Thanos_Pictures ist ein JFrame welches von
 * javax.swing.JFrame erbt. Dabei wird ein Fenster geöffnet, in dem
 * Bilder der Thanos-Varianten in Tabs abgebildet sind.
 * 
 */
public final class TKO_Thanos_Pictures extends JFrame {

	// serial Version
	private static final long serialVersionUID = 8692903567872912504L;

	// Contentpane
	private JPanel contentPane;

	/**
	 * Der Konstruktor initialisiert das JFrame rechts neben dem Hauptfenster.
	 * 
	 */
	public TKO_Thanos_Pictures() {
		setIconImage(ImageLoader.getSoftwareIcon());
		setResizable(false);
		// The frame opens 10 pixels right of the main frame, top-aligned with it. Its 1090 × 750
		// size is fixed to match the absolute layout below.
		setBounds(AirConfig.getFrame().getBounds().x + AirConfig.getFrame().getBounds().width + 10, AirConfig.getFrame().getBounds().y, 1090, 750);

		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout every child needs explicit bounds, which is why the frame is not
		// resizable.
		contentPane.setLayout(null);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(10, 11, 1064, 700);
		contentPane.add(tabbedPane);

		// Add the images
		ImagePanel panel_L = new ImagePanel(ImageLoader.getImage("Filenames.Icons.thanos.l"), Color.white); //$NON-NLS-1$
		// Each tab shows one variant image on a white background. Tab titles are fixed strings and
		// are not taken from the language file.
		tabbedPane.addTab("Thanos L", null, panel_L, null); //$NON-NLS-1$

		ImagePanel panel_LQ = new ImagePanel(ImageLoader.getImage("Filenames.Icons.thanos.lq"), Color.white); //$NON-NLS-1$
		tabbedPane.addTab("Thanos LQ", null, panel_LQ, null); //$NON-NLS-1$

		ImagePanel panel_S = new ImagePanel(ImageLoader.getImage("Filenames.Icons.thanos.s"), Color.white); //$NON-NLS-1$
		tabbedPane.addTab("Thanos S", null, panel_S, null); //$NON-NLS-1$

		ImagePanel panel_SQ = new ImagePanel(ImageLoader.getImage("Filenames.Icons.thanos.sq"), Color.white); //$NON-NLS-1$
		tabbedPane.addTab("Thanos SQ", null, panel_SQ, null); //$NON-NLS-1$
	}
}
