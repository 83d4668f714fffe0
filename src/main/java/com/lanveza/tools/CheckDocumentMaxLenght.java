package com.lanveza.tools;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * Text document that accepts at most maxLaenge characters; an insertion that would go beyond
 * it is cut to the characters that still fit.
 */
public final class CheckDocumentMaxLenght extends DefaultStyledDocument {
	private static final long serialVersionUID = 1L;
	private int maxLaenge = 10;

	public CheckDocumentMaxLenght(int len) {
		super();
		maxLaenge = len;
	}

	public final void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null)
			return;
		// do nothing if maxLaenge has been reached
		int frei = maxLaenge - getLength();
		if (frei <= 0)
			return;
		if (str.length() > frei)
			str = str.substring(0, frei);
		super.insertString(offs, str, a);
	}
}
