/*
 * Converts both ways and trims text before parsing, so " 42 " becomes 42. Null maps to null, and
 * text that fails to parse gives null instead of throwing.
 */
package com.calveria.eclipse.ui.views.properties.tabbed.converters;

import java.math.BigInteger;

/**
 * An arbitrary-size integer shown as decimal text; a text that is no integer gives null.
 */
public class BigIntegerToStringConverter implements IConverter<BigInteger, String> {

	public String convert(BigInteger value) {
		return value == null ? null : value.toString();
	}

	public BigInteger inverseConvert(String value) {
		if (value == null) {
			return null;
		}
		try {
			return new BigInteger(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
