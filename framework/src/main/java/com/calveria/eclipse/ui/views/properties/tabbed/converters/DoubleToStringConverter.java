/*
 * Uses Double.toString and Double.valueOf on trimmed text, so "1e3" reads as 1000.0 and shows back
 * as "1000.0"; null and bad text give null.
 */
package com.calveria.eclipse.ui.views.properties.tabbed.converters;

/**
 * A floating-point number shown as text; a text that is no number gives null.
 */
public class DoubleToStringConverter implements IConverter<Double, String> {

	public String convert(Double value) {
		return value == null ? null : value.toString();
	}

	public Double inverseConvert(String value) {
		if (value == null) {
			return null;
		}
		try {
			return Double.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
