/*
 * Parses trimmed text with Integer.valueOf, so " 7 " gives 7; values beyond the int range and
 * other bad text give null instead of an exception.
 */
package com.calveria.eclipse.ui.views.properties.tabbed.converters;

/**
 * An integer shown as decimal text; a text that is no integer gives null.
 */
public class IntegerToStringConverter implements IConverter<Integer, String> {

	public String convert(Integer value) {
		return value == null ? null : value.toString();
	}

	public Integer inverseConvert(String value) {
		if (value == null) {
			return null;
		}
		try {
			return Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
