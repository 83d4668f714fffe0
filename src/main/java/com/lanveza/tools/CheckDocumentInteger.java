package com.lanveza.tools;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Integer-only document. A value of -1 in maxWert or minWert means that bound is unset, so -1
 * itself cannot serve as a bound.
 */
public final class CheckDocumentInteger extends DefaultStyledDocument {
	private static final long serialVersionUID = -6785400730029159602L;
	private int maxLaenge = 10;
	private int maxWert = -1;
	private int minWert = -1;

	// Constructors
	public CheckDocumentInteger() {
		super();
	}

	public CheckDocumentInteger(int len, int maxWert) {
		super();
		maxLaenge = len;
		this.maxWert = maxWert;
	}

	public CheckDocumentInteger(int len, int maxWert, int minWert) {
		this(len, maxWert);
		this.minWert = minWert;
	}

	public final void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		// do nothing if maxLaenge has been reached
		int laenge;
		// The default limit is 10 characters. Any insertion that would exceed it is ignored,
		// pastes included.
		if ((laenge = getLength()) + str.length() > maxLaenge)
			return;
		try {
			// The candidate inserts str into the current text at offs. Values outside the
			// int range throw and are dropped. With maxWert 100, "10" plus "0" passes and "10"
			// plus "1" does not.
			final int inte = Integer.parseInt(getText(0, offs) + str + getText(offs, laenge - offs));
			// Check if insertion is allowed
			if (maxWert != -1) {
				if (inte > maxWert)
					return;
			}
			if (minWert != -1) {
				// Whenever a minimum is configured, the whole text gets a red background before
				// the insert.
				SimpleAttributeSet background;
				StyleConstants.setBackground(background = new SimpleAttributeSet(), Color.RED);
				setParagraphAttributes(0, getLength(), background, false);
			}
		} catch (NumberFormatException e) {
			return;
		}
		super.insertString(offs, str, a);
	}
}
