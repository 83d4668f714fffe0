/*
 * Styled document filter for integer fields that may be negative. A minus is accepted once and
 * always placed at the start. Every other insertion must leave text that parses as an int within
 * maxWert and minWert, where -1 turns either bound off. The length limit, 10 by default, grows by
 * one while a minus is present.
 */
package com.lanveza.tools;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public final class CheckDocumentIntegerNegative extends DefaultStyledDocument {
	private static final long serialVersionUID = -6785400730029159602L;
	private int maxLaenge = 10;
	private int maxWert = -1;
	private int minWert = -1;

	// Constructors
	public CheckDocumentIntegerNegative() {
		super();
	}

	/**
	 * Private, so it is reached only through the three-argument constructor.
	 */
	private CheckDocumentIntegerNegative(int len, int maxWert) {
		super();
		maxLaenge = len;
		this.maxWert = maxWert;
	}

	public CheckDocumentIntegerNegative(int len, int maxWert, int minWert) {
		this(len, maxWert);
		this.minWert = minWert;
	}

	public final void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		String bereitsVorhandeneZeichenkette = super.getText(0, super.getLength());
		// The minus always goes to position 0 and only once; a configured minimum is checked
		// against the resulting value.
		if (str.equals("-")) {
			if (bereitsVorhandeneZeichenkette.indexOf("-") == -1) {
				// With minWert -50, adding a minus to "60" gives -60 and is refused, while adding
				// one to "40" gives -40 and is kept; an empty field always takes the minus.
				if (minWert != -1 && !bereitsVorhandeneZeichenkette.isEmpty()) {
					try {
						if (Integer.parseInt(str + bereitsVorhandeneZeichenkette) < minWert)
							return;
					} catch (NumberFormatException e) {
						return;
					}
				}
				super.insertString(0, str, a);
			}
			return;
		}
		// do nothing if maxLaenge has been reached
		int laenge;
		final int maxLenght = maxLaenge + ((bereitsVorhandeneZeichenkette.contains("-")) ? 1 : 0);
		// Only the current length is compared, so an insertion of any size is allowed while the
		// text is shorter than the limit.
		if ((laenge = getLength()) >= maxLenght)
			return;

		try {
			final int inte = Integer.parseInt(getText(0, offs) + str + getText(offs, laenge - offs));
			// Check if insertion is allowed
			if (maxWert != -1) {
				if (inte > maxWert)
					return;
			}
			if (minWert != -1) {
				SimpleAttributeSet background;
				// The whole text gets a red background before the minimum check, whether or not
				// the insertion is accepted.
				StyleConstants.setBackground(background = new SimpleAttributeSet(), Color.RED);
				setParagraphAttributes(0, getLength(), background, false);
				// With minWert -20, "-1" plus "5" gives -15 and is kept, while "-5" plus "0" gives
				// -50 and is refused.
				if (inte < minWert)
					return;
			}
		} catch (NumberFormatException e) {
			return;
		}
		super.insertString(offs, str, a);
	}
}
