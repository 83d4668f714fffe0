/*
 * Document filter for signed decimal fields with one decimal place. Periods and minus signs are
 * handled apart from digits: each may appear only once, and a minus always goes to the front. A
 * period typed into an empty field becomes "0.". Digits are checked against maxValue by estimating
 * the new value from the current text, not from the exact insertion point.
 */
package com.lanveza.tools;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class CheckDocumentFloatNegative extends PlainDocument {
	private static final long serialVersionUID = -4845962131002781697L;
	private double maxValue;

	public CheckDocumentFloatNegative(double maxValue) {
		super();
		this.maxValue = maxValue;
	}

	public final void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str.equals(".")) {
			String bereitsVorhandeneZeichenkette = super.getText(0, super.getLength());
			if (bereitsVorhandeneZeichenkette.indexOf(".") == -1) {
				if (super.getLength() <= 0)
					str = "0.";
				super.insertString(offs, str, a);
			}
			return;
		}
		if (str.equals("-")) {
			String bereitsVorhandeneZeichenkette = super.getText(0, super.getLength());
			if (bereitsVorhandeneZeichenkette.indexOf("-") == -1)
				super.insertString(0, str, a);
			return;
		}

		try {
			// The inserted text must parse as a float by itself, so letters are refused here.
			float fv = Float.parseFloat(str);
			String bereitsVorhandeneZeichenkette = super.getText(0, super.getLength());
			// wenn schon ein Komma da ist...
			if (bereitsVorhandeneZeichenkette.indexOf(".") != -1) {
				// Zeichenkette für die Kommastellen
				String zk = bereitsVorhandeneZeichenkette.substring(bereitsVorhandeneZeichenkette.indexOf("."));
				// Anzahl der Stellen ab dem Komma
				int nachKommaStellen = zk.length();
				float nv = 0f;
				try {
					nv = Float.parseFloat(bereitsVorhandeneZeichenkette);
					// With text "12." and maxValue 12.5, typing 3 estimates 12.3 and is kept; zk
					// is then ".3", so any further digit is refused.
					nv = nv + fv / 10.0f;
				} catch (Exception e) {
				}
				if (nv > maxValue)
					return;
				// Es dürfen nur bis zu 5 Zahlen vorhanden sein
				// einschließlich des Kommas und nur eine Nachkommastelle
				if (super.getLength() <= 5 && nachKommaStellen < 2)
					super.insertString(offs, str, a);
				return;
			} else {
				float nv = 0f;
				try {
					nv = Float.parseFloat(bereitsVorhandeneZeichenkette.isEmpty() ? "0" : bereitsVorhandeneZeichenkette);
					// Treats the digit as appended: with "4" and maxValue 50, typing 9 gives 49
					// and is kept, while "5" then "1" gives 51 and is refused. Negative text such
					// as "-4" gives -49 and passes the maximum; a fifth character is refused in
					// this branch.
					nv = nv * 10F;
					nv = nv + fv;
				
				} catch (Exception e) {
				}
				// oberer Prüfwert und maximale Laenge
				if (nv > maxValue || super.getLength() > 3)
					return;

			}
		} catch (NumberFormatException e) {
			return;
		}
		super.insertString(offs, str, a);
	}
}
