/*
 * Backs a property form for an integer data type's lower and upper limits. Each limit has an
 * interval type and a string value. The interval setters create a missing limit, clear the value
 * for INFINITE, and fill an empty CLOSED or OPEN limit with the int extremes. The value setters
 * check the new string as an integer and against the other limit before storing it. The value
 * getters and setters expect the limit object to exist, which setting an interval type first
 * ensures, and every setter ends by refreshing the form.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

public class IntegerTypeController extends PrimitiveTypeController {
	/**
	 * Returns 3 only when the lower limit exists and is INFINITE; a missing limit or any other
	 * interval type gives 1.
	 */
	public int getLowerLimitValueVisibility(IntegerType currentIntegerType) {
		return currentIntegerType.getLowerLimit() != null && currentIntegerType.getLowerLimit().getIntervalType() == IntervalTypeEnum.INFINITE
			? 3 : 1;
	}

	/**
	 * Assumes the lower limit exists; after setLowerLimitIntervalType has made it INFINITE this
	 * returns null, since that call clears the value.
	 */
	public String getLowerLimitValue(IntegerType currentIntegerType) {
		return currentIntegerType.getLowerLimit().getValue();
	}

	public void setLowerLimitValue(final IntegerType currentIntegerType, String currentString) {
		// A new validator pair is built on each call because the range check captures
		// currentIntegerType and reads its other limit at validation time.
		final CompoundValidator<String> lowerLimitValidator = new CompoundValidator<>();
		// The pattern also matches the empty string and digit runs too long for an int; those
		// strings reach the range check below, where Integer.valueOf throws NumberFormatException
		// and the check returns false.
		lowerLimitValidator.addValidator(new RegexValidator("-?[0-9]*", "Lower limit must be an integer",
			IMessageProvider.ERROR));

		lowerLimitValidator.addValidator(new IValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				int intLower;
				try {
					intLower = Integer.valueOf(value);
				} catch (NumberFormatException e) {
					return false;
				}
				int intUpper;
				try {
					// With no upper limit, or with an upper value that does not parse (a null
					// value also makes Integer.valueOf throw NumberFormatException), the lower
					// value is accepted without any comparison.
					if (currentIntegerType.getUpperLimit() == null) {
						return true;
					}
					intUpper = Integer.valueOf(currentIntegerType.getUpperLimit().getValue());
				} catch (NumberFormatException e) {
					return true;
				}

				// Worked example: lower 3, upper 5 passes; lower 5, upper 5 passes only when both
				// limits are CLOSED; lower 7, upper 5 fails unless either limit is INFINITE. These
				// interval checks assume the lower limit exists.
				if (intLower < intUpper
					|| ((intLower == intUpper && currentIntegerType.getLowerLimit().getIntervalType() == IntervalTypeEnum.CLOSED && currentIntegerType.getUpperLimit()
						.getIntervalType() == IntervalTypeEnum.CLOSED))
					|| currentIntegerType.getUpperLimit().getIntervalType() == IntervalTypeEnum.INFINITE
					|| currentIntegerType.getLowerLimit().getIntervalType() == IntervalTypeEnum.INFINITE) {
					return true;
				}
				return false;
			}

			@Override
			public String getMessage() {
				return "Invalid lower limit";
			}

			@Override
			public int getMessageType() {
				return 3;
			}
		});

		// On success the string is stored; otherwise the current value is written back, so a
		// rejected edit leaves the model value as it was.
		if (lowerLimitValidator.isValid(currentString)) {
			currentIntegerType.getLowerLimit().setValue(currentString);
		} else {
			currentIntegerType.getLowerLimit().setValue(currentIntegerType.getLowerLimit().getValue());
		}
		Methods.refreshCurrentForm(currentIntegerType);
	}

	public void lowerLimitValueReplaceAction(IntegerType currentIntegerType) {
		currentIntegerType.getLowerLimit().getValue(); // FIXME: hack for parameter used
	}

	public IntervalTypeEnum getLowerLimitIntervalType(IntegerType currentIntegerType) {
		return currentIntegerType.getLowerLimit().getIntervalType();
	}

	/**
	 * Creates the lower limit when it is missing, which is what makes the value getter and setter
	 * usable on a type that had none.
	 */
	public void setLowerLimitIntervalType(final IntegerType currentIntegerType, IntervalTypeEnum currentIntervalTypeEnum) {
		if (currentIntegerType.getLowerLimit() == null) {
			currentIntegerType.setLowerLimit(Autosar3xFactory.eINSTANCE.createARLimit());
		}
		currentIntegerType.getLowerLimit().setIntervalType(currentIntervalTypeEnum);
		// An INFINITE bound carries no number, so its value is cleared.
		if (currentIntervalTypeEnum == IntervalTypeEnum.INFINITE) {
			currentIntegerType.getLowerLimit().setValue(null);
		}
		if (currentIntervalTypeEnum == IntervalTypeEnum.CLOSED || currentIntervalTypeEnum == IntervalTypeEnum.OPEN) {
			// A finite bound without a value, null or blank, gets Integer.MIN_VALUE, the widest
			// lower bound an int allows. A non-blank value is kept when switching between CLOSED
			// and OPEN.
			if (currentIntegerType.getLowerLimit().getValue() == null || currentIntegerType.getLowerLimit().getValue().trim().isEmpty()) {
				currentIntegerType.getLowerLimit().setValue("-2147483648");
			}
		}
		// Refreshed because getLowerLimitValueVisibility depends on the interval type that was
		// just changed.
		Methods.refreshCurrentForm(currentIntegerType);
	}

	/**
	 * Offers every IntervalTypeEnum literal; the argument is not read.
	 */
	public List<IntervalTypeEnum> getLowerLimitIntervalTypeRange(IntegerType currentIntegerType) {
		return IntervalTypeEnum.VALUES;
	}

	public int getUpperLimitValueVisibility(IntegerType currentIntegerType) {
		return currentIntegerType.getUpperLimit() != null && currentIntegerType.getUpperLimit().getIntervalType() == IntervalTypeEnum.INFINITE
			? 3 : 1;
	}

	public String getUpperLimitValue(IntegerType currentIntegerType) {
		return currentIntegerType.getUpperLimit().getValue();
	}

	public void setUpperLimitValue(final IntegerType currentIntegerType, String currentString) {
		final CompoundValidator<String> upperLimitValidator = new CompoundValidator<>();
		upperLimitValidator.addValidator(new RegexValidator("-?[0-9]*", "Upper limit must be an integer",
			IMessageProvider.ERROR));

		upperLimitValidator.addValidator(new IValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				int intUpper;
				try {
					intUpper = Integer.valueOf(value);
				} catch (NumberFormatException e) {
					return false;
				}
				int intLower;
				try {
					// A missing lower limit, or a lower value that does not parse, accepts the
					// upper value without comparison.
					if (currentIntegerType.getLowerLimit() == null) {
						return true;
					}
					intLower = Integer.valueOf(currentIntegerType.getLowerLimit().getValue());
				} catch (NumberFormatException e) {
					return true;
				}

				// Mirror of the lower-limit check: upper 5, lower 5 passes only when both limits
				// are CLOSED; upper 3, lower 5 fails unless either limit is INFINITE.
				if (intUpper > intLower
					|| ((intUpper == intLower && currentIntegerType.getLowerLimit().getIntervalType() == IntervalTypeEnum.CLOSED) && currentIntegerType.getUpperLimit()
						.getIntervalType() == IntervalTypeEnum.CLOSED)
					|| currentIntegerType.getLowerLimit().getIntervalType() == IntervalTypeEnum.INFINITE
					|| currentIntegerType.getUpperLimit().getIntervalType() == IntervalTypeEnum.INFINITE) {
					return true;
				}
				return false;
			}

			@Override
			public String getMessage() {
				return "Invalid upper limit";
			}

			@Override
			public int getMessageType() {
				return 3;
			}
		});

		if (upperLimitValidator.isValid(currentString)) {
			currentIntegerType.getUpperLimit().setValue(currentString);
		} else {
			currentIntegerType.getUpperLimit().setValue(currentIntegerType.getUpperLimit().getValue());
		}
		Methods.refreshCurrentForm(currentIntegerType);
	}

	public void upperLimitValueReplaceAction(IntegerType currentIntegerType) {
		currentIntegerType.getUpperLimit().getValue(); // FIXME: hack for parameter used
	}

	public IntervalTypeEnum getUpperLimitIntervalType(IntegerType currentIntegerType) {
		return currentIntegerType.getUpperLimit().getIntervalType();
	}

	public void setUpperLimitIntervalType(IntegerType currentIntegerType, IntervalTypeEnum currentIntervalTypeEnum) {
		if (currentIntegerType.getUpperLimit() == null) {
			currentIntegerType.setUpperLimit(Autosar3xFactory.eINSTANCE.createARLimit());
		}
		currentIntegerType.getUpperLimit().setIntervalType(currentIntervalTypeEnum);
		if (currentIntervalTypeEnum == IntervalTypeEnum.INFINITE) {
			currentIntegerType.getUpperLimit().setValue(null);
		}
		if (currentIntervalTypeEnum == IntervalTypeEnum.CLOSED || currentIntervalTypeEnum == IntervalTypeEnum.OPEN) {
			if (currentIntegerType.getUpperLimit().getValue() == null || currentIntegerType.getUpperLimit().getValue().trim().isEmpty()) {
				// A finite upper bound without a value gets Integer.MAX_VALUE, the widest upper
				// bound an int allows.
				currentIntegerType.getUpperLimit().setValue("2147483647");
			}
		}

		Methods.refreshCurrentForm(currentIntegerType);
	}

	public List<IntervalTypeEnum> getUpperLimitIntervalTypeRange(IntegerType currentIntegerType) {
		return IntervalTypeEnum.VALUES;
	}

}
