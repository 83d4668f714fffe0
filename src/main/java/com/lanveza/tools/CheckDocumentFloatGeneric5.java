/*
 * Document filter for decimal fields in half steps: an insertion is kept only if the resulting
 * text parses as a double not above maxValue. When that text contains a period, exactly one digit
 * may follow it.
 */
package com.lanveza.tools;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class CheckDocumentFloatGeneric5 extends PlainDocument {
	private static final long serialVersionUID = -4845962131002781697L;
	private boolean negativeAllowed = false;
	/**
	 * The constructor always replaces this 50.0 default with its argument.
	 */
	private double maxValue = 50.0d;

	public CheckDocumentFloatGeneric5(boolean negativeAllowed, double maxValue) {
		super();
		this.maxValue = maxValue;
	}

	public final void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str.equals(".")) {
			String bereitsVorhandeneZeichenkette = super.getText(0, super.getLength());
			if (bereitsVorhandeneZeichenkette.indexOf(".") == -1)
				super.insertString(offs, str, a);
			return;
		}
		try {
			String bereitsVorhandeneZeichenkette = super.getText(0, super.getLength());
			int offset = offs;
			String inserted = str;
			String current = bereitsVorhandeneZeichenkette;
			
			
			String front = current.substring(0, offset);
			String back = current.substring(offset);
			String zukuenftigeZeichenkette = front + inserted + back;
			Double zahl = Double.parseDouble(zukuenftigeZeichenkette);
			// only one decimal place, which must be 0 or 5
			if (zukuenftigeZeichenkette.indexOf(".") != -1) {
				String behindPeriod = zukuenftigeZeichenkette.substring(zukuenftigeZeichenkette.indexOf(".") + 1);
				// With maxValue 30, "22.5" passes while "22.7", "22.55" and "30.5" are refused.
				// While the text ends in a bare period, digits typed before it are refused, since
				// the empty fraction is neither 0 nor 5.
				if (zahl > maxValue || behindPeriod.length() > 1 || (!(behindPeriod.equals("5") ||behindPeriod.equals("0")))) {
					return;
				}
			} else {
				if (zahl > maxValue)
					return;
			}
		} catch (NumberFormatException e) {
			return;
		}
		super.insertString(offs, str, a);
	}
}
