/*
 * Stand-in for com.sun.java.swing.plaf.windows.WindowsFileChooserUI, the file chooser UI of the
 * Windows look and feel, which only Windows JDKs hold. FileOperations creates one for each
 * JFileChooser and calls installUI; here that gives the chooser the UI of the current look and feel.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

public class WindowsFileChooserUI {

	public WindowsFileChooserUI(JFileChooser chooser) {
	}

	public void installUI(JComponent c) {
		c.updateUI();
	}
}
