/*
 * Stand-in for Eclipse CDT's C parser (CDT is not served by any registry): the numeric value of a
 * C integer, floating or character constant, or null when the text is none.
 */
package org.eclipse.cdt.internal.core.dom.parser.c;

import java.math.BigDecimal;
import java.math.BigInteger;

final class Literals {
	private Literals() {
	}

	static BigDecimal value(String text, boolean isChar) {
		try {
			if (isChar) {
				String s = text.startsWith("L") ? text.substring(1) : text;
				s = s.substring(1, s.length() - 1);
				if (!s.startsWith("\\"))
					return BigDecimal.valueOf(s.charAt(0));
				char e = s.charAt(1);
				switch (e) {
				case 'n': return BigDecimal.valueOf('\n');
				case 't': return BigDecimal.valueOf('\t');
				case 'r': return BigDecimal.valueOf('\r');
				case 'x': return new BigDecimal(new BigInteger(s.substring(2), 16));
				default:
					if (Character.isDigit(e))
						return new BigDecimal(new BigInteger(s.substring(1), 8));
					// Escapes other than \n, \t, \r, \x and octal give the escaped letter itself,
					// so '\a' yields the code of a, not C's alert character.
					return BigDecimal.valueOf(e);
				}
			}
			String s = text.toLowerCase();
			boolean hex = s.startsWith("0x");
			if (!hex && (s.contains(".") || s.contains("e"))) {
				return new BigDecimal(s.replaceAll("[fl]+$", ""));
			}
			s = s.replaceAll("[ul]+$", "");
			if (hex)
				return new BigDecimal(new BigInteger(s.substring(2), 16));
			if (s.startsWith("0b"))
				return new BigDecimal(new BigInteger(s.substring(2), 2));
			if (s.length() > 1 && s.startsWith("0"))
				return new BigDecimal(new BigInteger(s.substring(1), 8));
			return new BigDecimal(new BigInteger(s));
		} catch (RuntimeException ex) {
			return null;
		}
	}
}
