/*
 * Document filter for decimal fields that keeps an insertion only when the resulting text parses
 * as a double no greater than maxValue, with at most massAfterPeriod digits after the period.
 */
package com.lanveza.tools;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class CheckDocumentFloatGeneric extends PlainDocument {
	private static final long serialVersionUID = -4845962131002781697L;
	private boolean negativeAllowed = false;
	private double maxValue;
	private int massAfterPeriod;

	public CheckDocumentFloatGeneric(boolean negativeAllowed, double maxValue, int massAfterPeriod) {
		super();
		this.maxValue = maxValue;
		this.massAfterPeriod = massAfterPeriod;
	}

	public final void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		// A lone period skips parsing, because "." on its own fails Double.parseDouble; it is
		// inserted only if the text has no period yet.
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
			if (zukuenftigeZeichenkette.indexOf(".") != -1) {
				String behindPeriod = zukuenftigeZeichenkette.substring(zukuenftigeZeichenkette.indexOf(".") + 1);
				// With maxValue 99.9 and massAfterPeriod 1, "12.3" passes, "12.34" fails on digits
				// and "100.0" fails on the maximum.
				if (zahl > maxValue || behindPeriod.length() > massAfterPeriod) {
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
