package com.calveria.ab.common20.ui.properties;

import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.math.BigInteger;

/**
 * Utility class for dialogs
 */
public class DialogUtils {

	/**
	 * @return a <code>ValueValidator</code> that validates integers
	 */
	public static IValueValidator<String> getIntegerValidator() {
		// Integer.parseInt also throws NumberFormatException for null, so a null value is rejected
		// here rather than thrown.
		return new ValueValidator<String>() {

			protected String getDefaultMessage() {
				return "Invalid integer";
			}

			@Override
			public boolean isValid(String value) {
				try {
					// Accepts an optional leading sign and no surrounding spaces. "2147483648"
					// fails as an invalid integer because it overflows int, not because of any
					// bound.
					Integer.parseInt(value);
					return true;
				} catch (NumberFormatException e) {
					return false;
				}
			}
		};

	}

	/**
	 * @param minValue
	 *            the lower bound
	 * @return a <code>ValueValidator</code> that validates integers greater or
	 *         equal to min value
	 */
	public static IValueValidator<String> getIntegerValidator(final int minValue) {
		return new ValueValidator<String>() {

			@Override
			public boolean isValid(String value) {
				try {
					int intVal = Integer.parseInt(value);
					// The bound is inclusive: with minValue 0, "0" passes and "-1" fails.
					if (intVal >= minValue) {
						return true;
					}

					// The message is set again on every failure, so it always describes the most
					// recent rejected value.
					setMessage("An integer greater than " + minValue + " is required");
					return false;
				} catch (NumberFormatException e) {
					setMessage("Invalid integer");
					return false;
				}
			}
		};
	}

	/**
	 * @param minValue
	 *            the lower bound
	 * @param maxValue
	 *            the upper bound
	 * @return a <code>ValueValidator</code> that validates integers greater or
	 *         equal to min value and lower or equal to max value
	 */
	public static IValueValidator<String> getIntegerValidator(final int minValue, final int maxValue) {
		return new ValueValidator<String>() {

			@Override
			public boolean isValid(String value) {
				try {
					int intVal = Integer.parseInt(value);
					// Both bounds are inclusive. With bounds 1 and 10, "1" and "10" pass and "11"
					// fails.
					if (intVal >= minValue && intVal <= maxValue) {
						return true;
					}

					setMessage("An integer greater than " + minValue + " and lower than " + maxValue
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
	 * @see #getDoubleValidator()
	 * @see #getDoubleValidator(double)
	 * @see #getDoubleValidator(double, double)
	 */
	public static abstract class DoubleValidator extends ValueValidator<String> {

		/**
		 * Stays false until allowsEmpty() is called. Before that, "" reaches parseDouble and is
		 * rejected.
		 */
		protected boolean allowsEmpty = false;

		/**
		 * Makes the validator accept empty strings.
		 * 
		 * @return this validator
		 */
		public DoubleValidator allowsEmpty() {
			// Returns this so the call can be chained straight after the factory method.
			allowsEmpty = true;
			return this;
		}

		protected String getDefaultMessage() {
			return "Invalid real";
		}

	}

	/**
	 * @return a <code>ValueValidator</code> that validates doubles
	 */
	public static DoubleValidator getDoubleValidator() {
		return new DoubleValidator() {

			@Override
			public boolean isValid(String value) {
				// A null value is not caught. value.isEmpty() throws, and without allowsEmpty
				// parseDouble throws NullPointerException, which is not a NumberFormatException.
				if (allowsEmpty && value.isEmpty()) {
					return true;
				}
				try {
					// parseDouble trims surrounding whitespace and also accepts "NaN" and
					// "Infinity".
					Double.parseDouble(value);
					return true;
				} catch (NumberFormatException ex) {
					setMessage(ex.getLocalizedMessage());
					return false;
				}
			}
		};

	}

	/**
	 * @param minValue
	 *            the lower bound
	 * @return a <code>ValueValidator</code> that validates doubles greater or
	 *         equal to min value
	 */
	public static DoubleValidator getDoubleValidator(final double minValue) {
		return new DoubleValidator() {

			@Override
			public boolean isValid(String value) {
				if (allowsEmpty && value.isEmpty()) {
					return true;
				}
				try {
					double doubleVal = Double.parseDouble(value);
					// "NaN" parses but fails every comparison, so it gets the range message rather
					// than "Invalid real".
					if (doubleVal >= minValue) {
						return true;
					}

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
	 * @param minValue
	 *            the lower bound
	 * @param maxValue
	 *            the upper bound
	 * @return a <code>ValueValidator</code> that validates doubles greater or
	 *         equal to min value and lower or equal to max value
	 */
	public static DoubleValidator getDoubleValidator(final double minValue, final double maxValue) {
		return new DoubleValidator() {

			@Override
			public boolean isValid(String value) {
				if (allowsEmpty && value.isEmpty()) {
					return true;
				}
				try {
					double doubleVal = Double.parseDouble(value);
					// Both bounds are inclusive. "Infinity" fails whenever maxValue is finite.
					if (doubleVal >= minValue && doubleVal <= maxValue) {
						return true;
					}

					setMessage("A real greater than " + minValue + " and lower than " + maxValue
							+ " is required");
					return false;
				} catch (NumberFormatException e) {
					setMessage("Invalid real");
					return false;
				}
			}
		};
	}

	public static <T> IValueValidator<ListField<T>> getAtLeastOneElementValidator() {
		return new ValueValidator<ListField<T>>() {

			@Override
			public boolean isValid(ListField<T> value) {
				// In multiple mode only the selection list is checked. In single mode only the
				// single selection is checked.
				if (value.isMultiple()) {
					return !value.getSelections().isEmpty();
				} else {
					if (value.getSelection() != null) {
						return true;
					} else {
						return false;
					}
				}
			}
		};
	}

	/**
	 * @return short name validator <br />
	 *         TODO to be implemented
	 */
	public static IValueValidator<String> getShortNameValidator() {
		return null;
	}

	/**
	 * @return string representation of <code>Integer</code> or <code>null</code>
	 *         if the input is null
	 */
	public static String integerToString(Integer anInteger) {
		if (anInteger == null) {
			return null;
		}
		// Radix 10, so the output always uses decimal digits, e.g. -42 gives "-42".
		return Integer.toString(anInteger, 10);
	}

	/**
	 * @return string representation of <code>BigInteger</code> or
	 *         <code>null</code> if the input is null
	 */
	public static String bigIntegerToString(BigInteger anInteger) {
		if (anInteger == null) {
			return null;
		}
		return anInteger.toString();
	}

	/**
	 * @return the <code>Integer</code> parsed from the string or <code>null</code>
	 *         if the input is null
	 */
	public static Integer stringToInteger(String aString) {
		if (aString == null) {
			return null;
		}
		// Unlike the validators, this throws NumberFormatException for text that is not an int.
		return Integer.valueOf(aString, 10);
	}

	/**
	 * @return the <code>BigInteger</code> parsed from the string, or
	 *         <code>null</code> if the input is null
	 */
	public static BigInteger stringToBigInteger(String aString) {
		if (aString == null) {
			return null;
		}
		// Throws NumberFormatException for non-numeric text. It accepts values of any size, which
		// Integer.valueOf would reject.
		return new BigInteger(aString);
	}

	/**
	 * @return string representation of <code>Double</code> or <code>null</code>
	 *         if the input is null
	 */
	public static String DoubleToString(Double aDouble) {
		if (aDouble == null) {
			return null;
		}
		return aDouble.toString();
	}

	/**
	 * @return the <code>Double</code> parsed from the string or <code>null</code>
	 *         if the input is null
	 */
	public static Double stringToDouble(String aString) {
		if (aString == null) {
			return null;
		}
		// Parses like Double.parseDouble and throws NumberFormatException on invalid text.
		return new Double(aString);
	}

	/**
	 * @return string representation of <code>BigInteger</code> or
	 *         <code>null</code> if the input is null
	 */
	public static String integerToString(BigInteger anInteger) {
		if (anInteger == null) {
			return null;
		}
		return anInteger.toString();
	}

	/**
	 * @return string representation of <code>Double</code> or <code>null</code>
	 *         if the input is null
	 */
	public static String doubleToString(Double aDouble) {
		if (aDouble == null) {
			return null;
		}
		return aDouble.toString();
	}

}
