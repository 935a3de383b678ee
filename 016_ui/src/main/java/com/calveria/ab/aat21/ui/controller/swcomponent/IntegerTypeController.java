/*
 * Edits the lower and upper limits of an IntegerType through text and interval-type fields,
 * optionally led by a standard-type choice that writes fixed bounds. createFields builds the
 * fields and their validators, refreshFields copies the subject's limits into them under the
 * refreshing flag, and updateModel writes a changed field back, creating ARLimit objects when they
 * are missing. The standard-type choice is not stored in the model: it lives in predefTypeCache
 * keyed by subject, which setSubject fills before switching and refreshFields reads back.
 * createFields must run before any refresh or update, because those methods use the fields it
 * creates.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.jface.dialogs.IMessageProvider;

@SuppressWarnings("all")
public class IntegerTypeController extends ABController<IntegerType> {
	/**
	 * Added to the form only when the style lacks FORM_EDITOR, yet refreshFields and setSubject
	 * still read and set it in every style.
	 */
	protected ChoiceField<autosarStandardIntegerType> standardAutosarTypeField;

	@SuppressWarnings("all")
	private enum autosarStandardIntegerType implements Enumerator {
		UINT4(1, "UInt4", "UINT4"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		SINT4(2, "SInt4", "SINT4"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		UINT8(3, "UInt8", "UINT8"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		SINT8(4, "SInt8", "SINT8"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		UINT16(5, "UInt16", "UINT16"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		SINT16(6, "SInt16", "SINT16"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		UINT32(7, "UInt32", "UINT32"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		SINT32(8, "SInt32", "SINT32"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		/**
		 * These repeat each constant's value as compile-time ints so they can serve as case labels
		 * in get(int) and refreshWithStandardType.
		 */
		public static final int UINT4_VALUE = 1;
		public static final int SINT4_VALUE = 2;
		public static final int UINT8_VALUE = 3;
		public static final int SINT8_VALUE = 4;
		public static final int UINT16_VALUE = 5;
		public static final int SINT16_VALUE = 6;
		public static final int UINT32_VALUE = 7;
		public static final int SINT32_VALUE = 8;

		private static final autosarStandardIntegerType[] VALUES_ARRAY = new autosarStandardIntegerType[] {UINT4, SINT4,
			UINT8, SINT8, UINT16, SINT16, UINT32, SINT32};
		public static final List<autosarStandardIntegerType> VALUES = Collections.unmodifiableList(Arrays
			.asList(VALUES_ARRAY));

		/**
		 * Linear search on the literal through toString; returns null when nothing matches,
		 * including for a null argument, since equals(null) is false.
		 */
		public static autosarStandardIntegerType get(final String literal) {
			for (int i = 0; i < VALUES_ARRAY.length; ++i) {
				autosarStandardIntegerType result = VALUES_ARRAY[i];
				if(result.toString().equals(literal)) {
					return result;
				}
			}
			return null;
		}

		/**
		 * Matches the display name, e.g. "UInt8", not the literal; null when absent.
		 */
		public static autosarStandardIntegerType getByName(final String name) {
			for (int i = 0; i < VALUES_ARRAY.length; ++i) {
				autosarStandardIntegerType result = VALUES_ARRAY[i];
				if(result.getName().equals(name)) {
					return result;
				}
			}
			return null;
		}

		/**
		 * Returns null for any value outside 1 to 8.
		 */
		public static autosarStandardIntegerType get(final int value) {
			switch(value) {
			case UINT4_VALUE:
				return UINT4;
			case SINT4_VALUE:
				return SINT4;
			case UINT8_VALUE:
				return UINT8;
			case SINT8_VALUE:
				return SINT8;
			case UINT16_VALUE:
				return UINT16;
			case SINT16_VALUE:
				return SINT16;
			case UINT32_VALUE:
				return UINT32;
			case SINT32_VALUE:
				return SINT32;
			}
			return null;
		}
		private final int value;
		private final String name;
		private final String literal;

		private autosarStandardIntegerType(final int val, final String desc, final String text) {		
			this.value = val;
			this.name = desc;
			this.literal = text;
		}

		public int getValue() {
			return value;
		}
		public String getName() {
			return name;
		}
		public String getLiteral() {
			return literal;
		}
		@Override
		public String toString() {
			return literal;
		}
	}

	/**
	 * Keeps the standard-type choice per IntegerType because the model has no attribute for it;
	 * keys are the subject objects themselves, and setSubject can store a null key when no subject
	 * was set yet.
	 */
	private Map<IntegerType, autosarStandardIntegerType> predefTypeCache = new HashMap<IntegerType, autosarStandardIntegerType>();

	protected TextField lowerLimitText;
	protected ChoiceField<IntervalTypeEnum> lowerLimitTypeChoice;
	protected TextField upperLimitText;
	protected ChoiceField<IntervalTypeEnum> upperLimitTypeChoice;
	protected CompositeField compositeField;

	public IntegerTypeController() {
		this.style = ABStyles.DEFAULT;
	}

	public IntegerTypeController(final int style) { 
		this.style = style;
	}

	@Override
	public CompositeField createFields() {


		// A null initial value plus setOptional(true) let the user leave the choice empty, which
		// refreshWithStandardType treats as free limits.
		standardAutosarTypeField = new ChoiceField<autosarStandardIntegerType>("AUTOSAR Standard Types", null, autosarStandardIntegerType.VALUES);			 //$NON-NLS-1$
		standardAutosarTypeField.setOptional(true);
		lowerLimitText = new TextField("Lower limit");  //$NON-NLS-1$
		CompoundValidator<String> lowerLimitValidator = new CompoundValidator<String>(); 
		// The pattern also accepts an empty string or a lone "-"; those then fail Integer.valueOf
		// in the next validator.
		lowerLimitValidator.addValidator(new RegexValidator("-?[0-9]*", "Lower limit must be an integer",IMessageProvider.ERROR)); //$NON-NLS-1$ //$NON-NLS-2$
		// Cross-field check: compares the lower text against the upper field's current text and
		// both interval types.
		lowerLimitValidator.addValidator(new IValueValidator<String>() {
			public int getMessageType(){ return IMessageProvider.ERROR; }
			// An error from the upper field is reported first; otherwise the wording asks for
			// strictly smaller when either side is OPEN and smaller or equal otherwise, and an
			// empty upper value not marked INFINITE gives the upper-limit message.
			public String getMessage() {
				if ((lowerLimitTypeChoice.getValue() == IntervalTypeEnum.OPEN) || (upperLimitTypeChoice.getValue() == IntervalTypeEnum.OPEN)) {
					IMessageProvider upperMessage = upperLimitText.validate();
					if (upperMessage != null && upperMessage.getMessageType() == IMessageProvider.ERROR)
						return upperMessage.getMessage();
					else if ((upperLimitText.getValue() != null && upperLimitText.getValue().trim().length() != 0) || (upperLimitTypeChoice.getValue() == IntervalTypeEnum.INFINITE))
						return "Lower limit must be smaller than " + upperLimitText.getValue(); //$NON-NLS-1$
					else
						return "Upper limit must be an integer"; //$NON-NLS-1$
				} else {
					IMessageProvider upperMessage = upperLimitText.validate();
					if (upperMessage != null && upperMessage.getMessageType() == IMessageProvider.ERROR)
						return upperMessage.getMessage();
					else if ((upperLimitText.getValue() != null && upperLimitText.getValue().trim().length() != 0) || (upperLimitTypeChoice.getValue() == IntervalTypeEnum.INFINITE))
						return "Lower limit must be smaller or equals than " + upperLimitText.getValue(); //$NON-NLS-1$
					else
						return "Upper limit must be an integer"; //$NON-NLS-1$
				}
			}

			// The lower value is parsed as int and the upper as long, so an upper bound such as
			// 4294967295 written by the UINT32 choice still parses.
			public boolean isValid(final String newText) {
				int intLower;
				long intUpper;
				try {
					intLower = Integer.valueOf(newText);
				} catch (NumberFormatException exception) {
					return false;
				}
				try {
					// An empty upper limit fails unless the upper type is INFINITE; with INFINITE
					// and empty or non-numeric text, Long.valueOf throws and the catch below
					// returns true.
					if (((upperLimitText.getValue() == null) || (upperLimitText.getValue().trim().length() == 0)) && (upperLimitTypeChoice.getValue() != IntervalTypeEnum.INFINITE))
						return false;
					else {
						intUpper = Long.valueOf(upperLimitText.getValue());
					}
				} catch (NumberFormatException exception) {
					if (upperLimitTypeChoice.getValue() == IntervalTypeEnum.INFINITE) {
						return true;
					} else
						return false;
				}
				// Rejects only when lower >= upper, the values are not an equal CLOSED/CLOSED
				// pair, and neither side is INFINITE. E.g. 5 and 5 both CLOSED pass, 5 and 5 with
				// lower OPEN fail, 6 and 5 fail unless one side is INFINITE.
				if ((intLower >= intUpper) 
						&& ((intLower != intUpper) || (lowerLimitTypeChoice.getValue() != IntervalTypeEnum.CLOSED) || (upperLimitTypeChoice.getValue() != IntervalTypeEnum.CLOSED))
						&& (upperLimitTypeChoice.getValue() != IntervalTypeEnum.INFINITE) 
						&& (lowerLimitTypeChoice.getValue() != IntervalTypeEnum.INFINITE))
					return false;
				return true;
			}
		});
		lowerLimitText.setValidator(lowerLimitValidator);
		lowerLimitTypeChoice = new ChoiceField<IntervalTypeEnum>("Lower type", IntervalTypeEnum.CLOSED, IntervalTypeEnum.VALUES); //$NON-NLS-1$
		upperLimitText = new TextField("Upper limit"); //$NON-NLS-1$
		// The upper field only gets the format check; ordering is checked from the lower field's
		// validator.
		upperLimitText.setValidator(new RegexValidator("-?[0-9]*", "Upper limit must be an integer",IMessageProvider.ERROR)); //$NON-NLS-1$ //$NON-NLS-2$
		upperLimitTypeChoice = new ChoiceField<IntervalTypeEnum>("Upper type", IntervalTypeEnum.CLOSED, IntervalTypeEnum.VALUES); //$NON-NLS-1$

		// In FORM_EDITOR style the standard-type choice is left out of the composite.
		if (!hasStyle(ABStyles.FORM_EDITOR))
			compositeField = new CompositeField("Integer",  //$NON-NLS-1$
				new IField[] { standardAutosarTypeField, lowerLimitText, lowerLimitTypeChoice, upperLimitText, upperLimitTypeChoice });
		else
			compositeField = new CompositeField("Integer",  //$NON-NLS-1$
				new IField[] { lowerLimitText, lowerLimitTypeChoice, upperLimitText, upperLimitTypeChoice });

		// The form starts disabled and cleared until a subject is shown.
		refreshWithNoSubject();
		return compositeField;
	}

	/**
	 * updateModel returns false while this is set, so values put into fields by a refresh are not
	 * written back into the model.
	 */
	protected boolean refreshing = false;

	/**
	 * Clears both limits and resets both interval types to CLOSED; the standard-type choice is
	 * left untouched.
	 */
	public void refreshWithNoSubject() {
		refreshing = true;
		compositeField.setEnabled(false);
		lowerLimitText.setValue(null);
		lowerLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
		upperLimitText.setValue(null);
		upperLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
		refreshing = false;
	}

	public void refreshFields() {
		if (getSubject() == null) {
			refreshWithNoSubject();
		} else {
			refreshing = true;
			// null for a subject that was never cached, which leaves the limit fields free.
			standardAutosarTypeField.setValue(predefTypeCache.get(getSubject()));
			// Only in FORM_EDITOR style is the whole composite re-enabled here.
			if (hasStyle(ABStyles.FORM_EDITOR))
				compositeField.setEnabled(true);
			standardAutosarTypeField.setEnabled(true);
			if (getSubject().getLowerLimit() != null) {
				lowerLimitTypeChoice.setValue(getSubject().getLowerLimit().getIntervalType());
				lowerLimitTypeChoice.setEnabled(true);
				lowerLimitText.setValue(getSubject().getLowerLimit().getValue());
				// The text is editable only when no standard type is chosen (or in FORM_EDITOR
				// style), and then only if the interval is not INFINITE; a chosen standard type
				// locks both the text and its interval choice.
				if (hasStyle(ABStyles.FORM_EDITOR) || (standardAutosarTypeField.getValue() == null))
 					lowerLimitText.setEnabled(getSubject().getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE);
				else {
					lowerLimitText.setEnabled(false);
					lowerLimitTypeChoice.setEnabled(false);
				}
			} else {
				// With no lower limit in the model the field shows an empty CLOSED limit; an
				// ARLimit is only created once the user edits it.
				lowerLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
				lowerLimitTypeChoice.setEnabled(true);
				lowerLimitText.setValue(null);
				lowerLimitText.setEnabled(true);
			}
			if (getSubject().getUpperLimit() != null) {
				upperLimitTypeChoice.setValue(getSubject().getUpperLimit().getIntervalType());
				upperLimitTypeChoice.setEnabled(true);
				upperLimitText.setValue(getSubject().getUpperLimit().getValue());
				if (hasStyle(ABStyles.FORM_EDITOR) || (standardAutosarTypeField.getValue() == null))
 					upperLimitText.setEnabled(getSubject().getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE);
				else {
					upperLimitText.setEnabled(false);
					upperLimitTypeChoice.setEnabled(false);
				}
			} else {
				upperLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
				upperLimitTypeChoice.setEnabled(true);
				upperLimitText.setValue(null);
				upperLimitText.setEnabled(true);
			}
			refreshing = false;
		}
	}

	/**
	 * Returns true when the field belongs to this controller and the subject was changed; false
	 * without a subject, during a refresh, or for any other field.
	 */
	public boolean updateModel(final IField field) {
		if ((getSubject() == null)  || refreshing)
			return false;
		// A new standard choice is cached first, because refreshWithStandardType reads it from the
		// cache, writes the fixed bounds into the subject, and refreshFields then shows them
		// locked.
		if (!hasStyle(ABStyles.FORM_EDITOR) && (field == standardAutosarTypeField)) {
			predefTypeCache.put(getSubject(), standardAutosarTypeField.getValue());
			refreshWithStandardType();
			refreshFields();
		} else if ((field == lowerLimitText) || (field == lowerLimitTypeChoice)) {
			// Limits are created lazily, so a type without limits keeps none until one is edited.
			if (getSubject().getLowerLimit() == null) {
				getSubject().setLowerLimit(Autosar21Factory.eINSTANCE.createARLimit());
			}
			// Value and interval type are written together, whichever of the two fields changed.
			getSubject().getLowerLimit().setValue(lowerLimitText.getValue());
			getSubject().getLowerLimit().setIntervalType(lowerLimitTypeChoice.getValue());
			refreshFields();
		} else if ((field == upperLimitText) || (field == upperLimitTypeChoice)) {
			if (getSubject().getUpperLimit() == null) {
				getSubject().setUpperLimit(Autosar21Factory.eINSTANCE.createARLimit());
			}
			getSubject().getUpperLimit().setValue(upperLimitText.getValue());
			getSubject().getUpperLimit().setIntervalType(upperLimitTypeChoice.getValue());
			refreshFields();
		} else {
			return false;
		}
		return true;
	}

	/**
	 * isInstance is false for null, so a null subject is ignored and the previous one stays. The
	 * current choice is cached under the old subject before switching; with no previous subject it
	 * is stored under a null key.
	 */
	public void setSubject(final IntegerType subject) {
		if (IntegerType.class.isInstance(subject)) {
			predefTypeCache.put(getSubject(), standardAutosarTypeField.getValue());
			super.setSubject(subject);
		}
	}

	/**
	 * Writes bounds into the model, not just the fields. With no choice the fields are unlocked
	 * and the limits set to the full int range, -2147483648 and 2147483647, replacing whatever
	 * limits the subject had.
	 */
	private void refreshWithStandardType() {
		if (getSubject() == null)
			return;
		autosarStandardIntegerType choice = predefTypeCache.get(getSubject());
		standardAutosarTypeField.setValue(choice);
		if (hasStyle(ABStyles.FORM_EDITOR))
			return;
		if (choice == null) {
			setEnableAndValues(true, Integer.toString(Integer.MIN_VALUE), Integer.toString(Integer.MAX_VALUE));
			return;
		}
		// Each choice writes closed bounds and locks the fields; e.g. SINT8 writes -128 and 127,
		// UINT16 writes 0 and 65535.
		switch(choice.getValue()) {
		case autosarStandardIntegerType.UINT4_VALUE:
			setEnableAndValues(false, "0", "15");  //$NON-NLS-1$ //$NON-NLS-2$
			break;
		case autosarStandardIntegerType.UINT8_VALUE:
			setEnableAndValues(false, "0", "255");  //$NON-NLS-1$ //$NON-NLS-2$
			break;
		case autosarStandardIntegerType.UINT16_VALUE:
			setEnableAndValues(false, "0", "65535");  //$NON-NLS-1$ //$NON-NLS-2$
			break;
		case autosarStandardIntegerType.UINT32_VALUE:
			setEnableAndValues(false, "0", "4294967295");  //$NON-NLS-1$ //$NON-NLS-2$
			break;
		case autosarStandardIntegerType.SINT4_VALUE:
			setEnableAndValues(false, "-8", "7");  //$NON-NLS-1$ //$NON-NLS-2$
			break;
		case autosarStandardIntegerType.SINT8_VALUE:
			setEnableAndValues(false, "-128", "127");  //$NON-NLS-1$ //$NON-NLS-2$
			break;
		case autosarStandardIntegerType.SINT16_VALUE:
			setEnableAndValues(false, "-32768", "32767");  //$NON-NLS-1$ //$NON-NLS-2$
			break;
		case autosarStandardIntegerType.SINT32_VALUE:
			setEnableAndValues(false, "-2147483648", "2147483647");  //$NON-NLS-1$ //$NON-NLS-2$
			break;
		}
	}

	/**
	 * Enables or locks all four limit fields and overwrites both limits in the subject with CLOSED
	 * bounds, creating ARLimits as needed; it needs a non-null subject, which its caller checks
	 * first.
	 */
	private void setEnableAndValues(final boolean value, final String lowlimit, final String uplimit) {
		lowerLimitText.setEnabled(value);
		lowerLimitTypeChoice.setEnabled(value);
		upperLimitText.setEnabled(value);
		upperLimitTypeChoice.setEnabled(value);
		if (getSubject().getLowerLimit() == null)
			getSubject().setLowerLimit(Autosar21Factory.eINSTANCE.createARLimit());
		getSubject().getLowerLimit().setValue(lowlimit);
		getSubject().getLowerLimit().setIntervalType(IntervalTypeEnum.CLOSED);
		if (getSubject().getUpperLimit() == null)
			getSubject().setUpperLimit(Autosar21Factory.eINSTANCE.createARLimit());
		getSubject().getUpperLimit().setValue(uplimit);
		getSubject().getUpperLimit().setIntervalType(IntervalTypeEnum.CLOSED);
	}
}
