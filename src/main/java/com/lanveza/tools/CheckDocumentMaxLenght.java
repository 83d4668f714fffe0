package com.lanveza.tools;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * Text document that accepts at most maxLength characters; an insertion that would go beyond
 * it is cut to the characters that still fit.
 */
public final class CheckDocumentMaxLenght extends DefaultStyledDocument {
	private static final long serialVersionUID = 1L;
	private int maxLength = 10;

	public CheckDocumentMaxLenght(int len) {
		super();
		maxLength = len;
	}

	public final void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null)
			return;
		// do nothing if maxLength has been reached
		int free = maxLength - getLength();
		if (free <= 0)
			return;
		if (str.length() > free)
			str = str.substring(0, free);
		super.insertString(offs, str, a);
	}
}
