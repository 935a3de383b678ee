package com.calveria.ab.common30.ui.properties;

import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.math.BigInteger;

/**
 * Various utilities intended to facilitate the creation of dialog boxes that
 * will be displayed as eclipse property views.
 * 
 */
public class DialogUtils {

	/**
	 * Creates an int validator where the only valid values are integers.
	 * 
	 * @return ValueValidator
	 */
	public static IValueValidator<String> getIntegerValidator() {

		// Integer.parseInt also fails on null, on surrounding spaces and on values outside the int
		// range, so all of these are reported as invalid rather than thrown. A leading sign is
		// accepted, e.g. "+7" and "-7".
		return new ValueValidator<String>() {

			/**
			 * The validation test is that the text parses as an integer.
			 * 
			 * @param text - The new text entered by the user.
			 * @return boolean - true if valid, false if invalid.
			 */
			public boolean isValid(String text) {
				try {
					Integer.parseInt(text);
					return true;
				} catch (NumberFormatException e) {
					return false;
				}
			}

			/**
			 * Retrieve a default error message.
			 * 
			 * @return String - An error message returned in the event of invalid
			 *         data.
			 */
			protected String getDefaultMessage() {
				return "Invalid integer";
			}
		};
	}

	/**
	 * Create a validator in which the validation test for the text is that it
	 * parses as an integer greater than or equal to the minimum value.
	 * 
	 * @param minValue
	 *            The minimum valid value
	 * @return ValueValidator
	 */
	public static IValueValidator<String> getIntegerValidator(final int minValue) {

		return new ValueValidator<String>() {

			/**
			 * The validation test is to ensure the text parses to an int >= the
			 * minimum value.
			 * 
			 * @param text - The new text entered by the user.
			 * @return boolean - true if valid, false if invalid.
			 */
			@Override
			public boolean isValid(String text) {
				try {
					int tempValue = Integer.parseInt(text);
					// Both ends of the range are inclusive. The message is only replaced on
					// failure, so the last failure message stays set after a later success.
					if (tempValue >= minValue)
						return true;
					setMessage("An integer greater or equal to " + minValue
							+ " is required");
					return false;
				} catch (NumberFormatException e) {
					setMessage("Invalid integer");
					return false;
				}
			}
		};
	}

	/**
	 * Create a validator in which the validation test for the text is that it
	 * parses as an integer between the minimum value and the maximum value
	 * (both included).
	 * 
	 * @param minValue
	 *            The minimum valid value
	 * @param maxValue
	 *            The maximum valid value
	 * @return ValueValidator
	 */
	public static IValueValidator<String> getIntegerValidator(
			final int minValue, final int maxValue) {

		return new ValueValidator<String>() {

			/**
			 * The validation test is to ensure the text parses to an int >= the
			 * minimum value and <= the maximum value.
			 * 
			 * @param text - The new text entered by the user.
			 * @return boolean - true if valid, false if invalid.
			 */
			@Override
			public boolean isValid(String text) {
				try {
					int tempValue = Integer.parseInt(text);
					if (tempValue >= minValue && tempValue <= maxValue)
						return true;
					setMessage("An integer greater than " + minValue
							+ " and lower than " + maxValue + " is required");
					return false;
				} catch (NumberFormatException e) {
					setMessage("Invalid integer");
					return false;
				}
			}
		};
	}

	/**
	 * Base for the real validators. allowsEmpty() returns this so it can be chained, e.g.
	 * getDoubleValidator(0.0).allowsEmpty(). It is false until that call.
	 */
	public static abstract class DoubleValidator extends ValueValidator<String> {
		public DoubleValidator allowsEmpty() {
			allowsEmpty = true;
			return this;
		}

		protected String getDefaultMessage() {
			return "Invalid real";
		}

		protected boolean allowsEmpty = false;
	};

	/**
	 * Create a validator in which the validation test for the string is that
	 * it is a real number.
	 * 
	 * @return ValueValidator
	 */
	public static DoubleValidator getDoubleValidator() {

		return new DoubleValidator() {

			/**
			 * The validation test is that it parses as a real number.
			 * 
			 * @param text - The new text entered by the user.
			 * @return boolean - true if valid, false if invalid.
			 */
			@Override
			public boolean isValid(String text) {
				// This check must stay before parsing, because Double.parseDouble("") throws. Only
				// the exact empty string is accepted. A string of spaces is trimmed by the parser
				// and then fails. The text must not be null here.
				if (allowsEmpty && text.isEmpty()) {
					return true;
				}
				try {
					// Double.parseDouble also accepts "NaN", "Infinity", hex forms and a trailing
					// d or f suffix, e.g. "1.5f".
					Double.parseDouble(text);
					return true;
				} catch (NumberFormatException e) {
					setMessage("Invalid real");
					return false;
				}
			}

		};
	}

	/**
	 * Create a validator in which the validation test for the string is that
	 * it is a real number greater than or equal to a minimum value.
	 * 
	 * @param minValue - The minimum value the string being tested is permitted
	 *            to equal.
	 * @return ValueValidator
	 */
	public static DoubleValidator getDoubleValidator(final double minValue) {

		return new DoubleValidator() {
			/**
			 * The validation test is that it parses as a real number greater
			 * than or equal minValue.
			 * 
			 * @param text - The new text entered by the user.
			 * @return boolean - true if valid, false if invalid.
			 */
			@Override
			public boolean isValid(String text) {
				if (allowsEmpty && text.isEmpty()) {
					return true;
				}
				try {
					// NaN fails every comparison, so "NaN" is rejected here. "Infinity" passes
					// whenever minValue is finite.
					if (Double.parseDouble(text) >= minValue)
						return true;
					setMessage("A real greater than " + minValue + " is required");
					return false;
				} catch (NumberFormatException e) {
					setMessage("Invalid real");
					return false;
				}
			}
		};
	}

	/**
	 * Create a validator in which the validation test for the string is that
	 * it is a real number between two bounds.
	 * 
	 * @param minValue - The minimum value the string being tested is permitted
	 *            to equal.
	 * @param maxValue - The maximum value the string being tested is permitted
	 *            to equal.
	 * @return ValueValidator
	 */
	public static DoubleValidator getDoubleValidator(final double minValue,
			final double maxValue) {

		return new DoubleValidator() {

			/**
			 * The validation test is that it parses as a real number greater
			 * than or equal to minValue and lower than or equal to maxValue.
			 * 
			 * @param text - The new text entered by the user.
			 * @return boolean - true if valid, false if invalid.
			 */
			@Override
			public boolean isValid(String text) {
				if (allowsEmpty && text.isEmpty()) {
					return true;
				}
				try {
					double tempValue = Double.parseDouble(text);
					// Both bounds are inclusive. "NaN" is rejected, and "Infinity" is rejected
					// unless maxValue is itself infinite.
					if (tempValue >= minValue && tempValue <= maxValue)
						return true;
					setMessage("A real greater than " + minValue
							+ " and lower than " + maxValue + " is required");
					return false;
				} catch (NumberFormatException e) {
					setMessage("Invalid real");
					return false;
				}
			}
		};
	}

	/**
	 * Create a validator in which the validation test for the ListField is
	 * that it has at least one selected element.
	 * 
	 * @return ValueValidator
	 */
	@SuppressWarnings("unchecked")
	public static <T> IValueValidator<ListField<T>> getAtLeastOneElementValidator() {

		return new ValueValidator<ListField<T>>() {

			/**
			 * The validation test is that the ListField has at least one
			 * selected element.
			 * 
			 * @param list - The ListField
			 * @return boolean - true if valid, false if invalid.
			 */
			@Override
			public boolean isValid(ListField<T> list) {
				// In multi-selection mode the selection list is checked. In single mode only the
				// single selection is checked.
				if (list.isMultiple())
					return !list.getSelections().isEmpty();
				else if (list.getSelection() != null)
					return true;
				else
					return false;
			}
		};

	}

	/**
	 * Create a validator in which the validation test for the string is that
	 * it is an AUTOSAR short name.
	 * 
	 * @return ValueValidator
	 */
	public static IValueValidator<String> getShortNameValidator() {

		return new ValueValidator<String>() {

			/**
			 * The validation test is that it starts with a letter followed by
			 * at most 31 letters, digits or underscores.
			 * 
			 * @param text - The new text entered by the user.
			 * @return boolean - true if valid, false if invalid.
			 */
			@Override
			public boolean isValid(String text) {
				// The text must not be null, since isEmpty() is called before the null test below.
				if (text.isEmpty()) {
					setMessage("Invalid shortname");
					return false;
				}
				if (text != null
						&& text.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")) {
					return true;
				} else {
					setMessage("Invalid shortname");
					return false;
				}
			}
		};
	}

	// Conversion routines

	public static String integerToString(Integer i) {
		// The conversion routines map null to null. Any other input goes to the standard parser or
		// formatter. For the string-to-number routines, malformed text throws
		// NumberFormatException.
		if (i == null)
			return null;
		else
			return Integer.toString(i, 10);
	}

	public static String bigIntegerToString(BigInteger i) {
		if (i == null)
			return null;
		else
			return i.toString();
	}

	public static Integer stringToInteger(String s) {
		if (s == null)
			return null;
		else
			return Integer.valueOf(s, 10);
	}

	public static BigInteger stringToBigInteger(String s) {
		if (s == null)
			return null;
		else
			return new BigInteger(s);
	}

	public static String DoubleToString(Double value) {
		if (value == null)
			return null;
		else
			return value.toString();
	}

	/**
	 * This accepts the same syntax as Double.parseDouble, including "NaN" and "Infinity".
	 */
	public static Double stringToDouble(String value) {
		if (value == null)
			return null;
		else
			return new Double(value);
	}

	public static String doubleToString(Double value) {
		if (value == null)
			return null;
		else
			return value.toString();
	}
}
