/*
 * Static helpers for the 2.1 property dialogs: a short-name validator and conversions between
 * Integer or Double values and field text that keep null as null. The other validators are
 * inherited from the tree-item DialogUtils.
 */
package com.calveria.ab.common21.ui.properties;

import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

/**
 * The validators of the 2.1 tree items' DialogUtils, plus the conversions between field texts
 * and values and the short-name validator that the 2.1 property controllers use.
 */
public class DialogUtils extends com.calveria.ab.common21.ui.treeitems.DialogUtils {

	/**
	 * A short name starts with a letter followed by at most 31 letters, digits or underscores.
	 */
	public static IValueValidator<String> getShortNameValidator() {
		return new ValueValidator<String>() {
			@Override
			public boolean isValid(String text) {
				// matches requires the whole text to fit, so a valid name is 1 to 32 characters
				// long. "a_1" passes, while "1a" and "" fail. The message is set only on failure.
				if (text != null && text.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")) {
					return true;
				}
				setMessage("Invalid shortname");
				return false;
			}
		};
	}

	/**
	 * @return the decimal text of the integer, or <code>null</code> if the input is null
	 */
	public static String integerToString(Integer anInteger) {
		return anInteger == null ? null : Integer.toString(anInteger, 10);
	}

	/**
	 * @return the integer of the decimal text, or <code>null</code> if the input is null
	 */
	public static Integer stringToInteger(String aString) {
		// Text that is not decimal, such as "12a" or "", throws NumberFormatException. Only null
		// maps to null.
		return aString == null ? null : Integer.valueOf(aString, 10);
	}

	/**
	 * @return the text of the double, or <code>null</code> if the input is null
	 */
	public static String doubleToString(Double aDouble) {
		return aDouble == null ? null : aDouble.toString();
	}

	/**
	 * @return the double of the text, or <code>null</code> if the input is null
	 */
	public static Double stringToDouble(String aString) {
		return aString == null ? null : Double.valueOf(aString);
	}
}
