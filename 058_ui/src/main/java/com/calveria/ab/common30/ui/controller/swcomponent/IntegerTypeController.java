/*
 * Edits the lower and upper limits of an AUTOSAR IntegerType through text and choice fields, which
 * can be preset from a list of standard integer widths. createFields builds the fields and must
 * run before setSubject or refreshFields, because both of them read the fields it assigns. Field
 * edits reach updateModel, which writes an ARLimit into the subject and then calls refreshFields
 * to show the result again. The refreshing flag makes updateModel ignore calls that arrive while
 * the refresh methods set field values. The chosen standard type is kept in predefTypeCache per
 * subject, never in the model, and FORM_EDITOR style leaves its field out of the form.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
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

public class IntegerTypeController extends ABController<IntegerType> {
	protected ChoiceField<autosarStandardIntegerType> standardAutosarTypeField;
	
	/**
	 * Standard integer types offered in the choice field. Each constant's numeric value matches
	 * one of the *_VALUE constants, and refreshWithStandardType switches on that value to pick a
	 * range.
	 */
	private enum autosarStandardIntegerType implements Enumerator {
		UINT4(1,"UInt4","UINT4"),
		SINT4(2,"SInt4","SINT4"),
		UINT8(3,"UInt8","UINT8"),
		SINT8(4,"SInt8","SINT8"),
		UINT16(5,"UInt16","UINT16"),
		SINT16(6,"SInt16","SINT16"),
		UINT32(7,"UInt32","UINT32"),
		SINT32(8,"SInt32","SINT32");
		
		

		public static final int UINT4_VALUE = 1;
		public static final int SINT4_VALUE = 2;
		public static final int UINT8_VALUE = 3;
		public static final int SINT8_VALUE = 4;
		public static final int UINT16_VALUE = 5;
		public static final int SINT16_VALUE = 6;
		public static final int UINT32_VALUE = 7;
		public static final int SINT32_VALUE = 8;
		
		/**
		 * VALUES is built from this array, so this order is the order the choice field receives.
		 */
		private static final autosarStandardIntegerType[] VALUES_ARRAY =
			new autosarStandardIntegerType[] {
			UINT4,
			SINT4,
			UINT8,
			SINT8,
			UINT16,
			SINT16,
			UINT32,
			SINT32
		};

		
		public static final List<autosarStandardIntegerType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    	 /**
    	  * Matches on the upper-case literal through toString, so "UINT8" gives UINT8 while
    	  * "UInt8" gives null. getByName matches the mixed-case name instead.
    	  */
    	 public static autosarStandardIntegerType get(String literal){ 
    		 for (int i = 0; i < VALUES_ARRAY.length; ++i)		{
    			 autosarStandardIntegerType result = VALUES_ARRAY[i];
    	         if(result.toString().equals(literal))	return result;
    	      }		
    		 return null;
    	 } 
    	 
    	 
		public static autosarStandardIntegerType getByName(String name) {
			for (int i = 0; i < VALUES_ARRAY.length; ++i)	{
				autosarStandardIntegerType result = VALUES_ARRAY[i];
				if (result.getName().equals(name))	return result;
			}
			return null;
		}

		
		/**
		 * Any value outside 1 to 8 falls through the switch and gives null.
		 */
		public static autosarStandardIntegerType get(int value)	{
			switch (value) {
				case UINT4_VALUE: return UINT4;
				case SINT4_VALUE: return SINT4;
				case UINT8_VALUE: return UINT8;
				case SINT8_VALUE: return SINT8;
				case UINT16_VALUE: return UINT16;
				case SINT16_VALUE: return SINT16;
				case UINT32_VALUE: return UINT32;
				case SINT32_VALUE: return SINT32;
			}
			return null;
		}

		private final int value;
		private final String name;
		private final String literal;

		autosarStandardIntegerType(int value, String name, String literal)	{
			this.value = value;
			this.name = name;
			this.literal = literal;
		}

		public int getValue() {
			return value;
		}

		
		public String getName()	{	return name;   	}
		public String getLiteral() {  return literal;  }

		
		/**
		 * Returns the upper-case literal, and get(String) depends on this for its comparison.
		 */
		@Override
		public String toString()	{ return literal;  }
	};
	

	/**
	 * Standard type picked for each subject, held only here and lost with the controller. A null
	 * value means no standard type, and setSubject may store an entry under a null key before the
	 * first subject is set.
	 */
	private Map<IntegerType, autosarStandardIntegerType> predefTypeCache = new HashMap<>();
	
	protected TextField lowerLimitText;
	protected ChoiceField<IntervalTypeEnum> lowerLimitTypeChoice;
	protected TextField upperLimitText;
	protected ChoiceField<IntervalTypeEnum> upperLimitTypeChoice;
	protected CompositeField compositeField;

	public IntegerTypeController() {
		style = ABStyles.DEFAULT;
	}
	
	
	public IntegerTypeController(int style) {
		this.style = style;
	}

	/**
	 * refreshWithNoSubject at the end needs compositeField and every limit field assigned, so it
	 * has to stay the last step.
	 */
	@Override
	public CompositeField createFields() {		
		standardAutosarTypeField = new ChoiceField<autosarStandardIntegerType>("AUTOSAR Standard Types", null, autosarStandardIntegerType.VALUES); 
		standardAutosarTypeField.setOptional(true);
		
		lowerLimitText = new TextField("Lower limit");
		CompoundValidator<String> lowerLimitValidator = new CompoundValidator<String>();
		// The regex also matches the empty string, so an empty lower limit passes here. It is the
		// int parse in isValid below that rejects it.
		lowerLimitValidator.addValidator(new RegexValidator("-?[0-9]*", "Lower limit must be an integer", IMessageProvider.ERROR));
		// Checks the lower limit against the upper one. It reads lowerLimitTypeChoice,
		// upperLimitText and upperLimitTypeChoice when validation runs, and those are assigned
		// further down, so validation must not run before createFields finishes.
		lowerLimitValidator.addValidator(new IValueValidator<String>() {
			@Override
			public String getMessage() {
				// The message depends on the state of the upper field: its own error comes first,
				// then a missing upper value, and otherwise an ordering message whose wording
				// allows equality when neither side is OPEN.
				if(lowerLimitTypeChoice.getValue() != IntervalTypeEnum.OPEN && upperLimitTypeChoice.getValue() != IntervalTypeEnum.OPEN) {
					IMessageProvider validate = upperLimitText.validate();
					if(validate != null && validate.getMessageType() == IMessageProvider.ERROR) {
						return validate.getMessage();
					}
					if((upperLimitText.getValue() == null || upperLimitText.getValue().trim().length() == 0) && upperLimitTypeChoice.getValue() != IntervalTypeEnum.INFINITE) {
						return "Upper limit must be an integer";
					}
					return "Lower limit must be smaller or equals than " + upperLimitText.getValue();
				}
				IMessageProvider validate = upperLimitText.validate();
				if(validate != null && validate.getMessageType() == IMessageProvider.ERROR) {
					return validate.getMessage();
				}
				if((upperLimitText.getValue() == null || upperLimitText.getValue().trim().length() == 0) && upperLimitTypeChoice.getValue() != IntervalTypeEnum.INFINITE) {
					return "Upper limit must be an integer";
				}
				return "Lower limit must be smaller than " + upperLimitText.getValue();
			}

			@Override
			public int getMessageType() {
				return IMessageProvider.ERROR;
			}

			@Override
			public boolean isValid(String value) {
				// The lower limit is parsed as an int, so an empty value or one past the int
				// range, such as 2147483648, is invalid. The upper limit is parsed as a long.
				int intLower;
				try {
					intLower = Integer.valueOf(value);
				} catch (NumberFormatException e) {
					return false;
				}
				// Traced through the checks below: 5 and 5 with both sides CLOSED pass, 5 and 5
				// with an OPEN upper side fail, and 9 and 3 fail unless either side is INFINITE,
				// which skips the comparison.
				long intUpper;
				try {
					// An empty upper limit with INFINITE type is not rejected here. It reaches
					// Long.valueOf, throws, and is accepted in the catch below.
					if((upperLimitText.getValue() == null || upperLimitText.getValue().trim().length() == 0) && upperLimitTypeChoice.getValue() != IntervalTypeEnum.INFINITE) {
						return false;
					}
					// A lone "-", which the regex accepts, also throws here, so it counts as valid
					// only when the upper type is INFINITE.
					intUpper = Long.valueOf(upperLimitText.getValue());
				} catch (NumberFormatException e) {
					//in infinite interval a missing int for upper limit is ok
					if(upperLimitTypeChoice.getValue() == IntervalTypeEnum.INFINITE) {
						return true;
					}
					return false;
				}
				//lower limit has to be smaller upper limit, but
				//if interval is closed-closed, lower limit may be equal upper limit   
				if((intLower >= intUpper && (intLower != intUpper || 
						lowerLimitTypeChoice.getValue() != IntervalTypeEnum.CLOSED || upperLimitTypeChoice.getValue() != IntervalTypeEnum.CLOSED)) && 
						//upper limit may be missing, if upper limit type is value infinity
						upperLimitTypeChoice.getValue() != IntervalTypeEnum.INFINITE &&
						//lower limit may be missing, if lower limit type is value infinity
						lowerLimitTypeChoice.getValue() != IntervalTypeEnum.INFINITE) {
					return false;
				}
				return true;
			}
		});
		lowerLimitText.setValidator(lowerLimitValidator);
		
		lowerLimitTypeChoice = new ChoiceField<IntervalTypeEnum>("Lower type", IntervalTypeEnum.CLOSED, IntervalTypeEnum.VALUES); 
		
		upperLimitText = new TextField("Upper limit");
		// The upper field has only the integer-format check, so an empty upper value is accepted
		// here.
		upperLimitText.setValidator(new RegexValidator("-?[0-9]*", "Upper limit must be an integer", IMessageProvider.ERROR));
		
		upperLimitTypeChoice = new ChoiceField<IntervalTypeEnum>("Upper type", IntervalTypeEnum.CLOSED, IntervalTypeEnum.VALUES); 
		
		// The standard type field is still created in FORM_EDITOR style, because refreshFields and
		// setSubject use it.
		if(hasStyle(ABStyles.FORM_EDITOR)){
			compositeField = new CompositeField("Integer", new IField[]{lowerLimitText, lowerLimitTypeChoice, upperLimitText, upperLimitTypeChoice});
		} else {
			compositeField = new CompositeField("Integer", new IField[]{standardAutosarTypeField, lowerLimitText, lowerLimitTypeChoice, upperLimitText, upperLimitTypeChoice});
		}

		refreshWithNoSubject();
		return compositeField;
	}
	
	
	/**
	 * True while the refresh methods push values into the fields. updateModel returns false during
	 * that time.
	 */
	protected boolean refreshing = false;

	public void refreshWithNoSubject() {
		refreshing = true;
		compositeField.setEnabled(false);
		lowerLimitText.setValue(null);
		lowerLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
		upperLimitText.setValue(null);
		upperLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
		refreshing = false;
	}
	
	
	@Override
	public void refreshFields() {
		if (getSubject() == null)  refreshWithNoSubject();
		else {   	
			refreshing = true;
			// Takes the cached choice for this subject, or null if none was ever picked. A
			// non-null choice locks the limits below.
			standardAutosarTypeField.setValue(predefTypeCache.get(getSubject()));
			// Only the form editor re-enables the composite here. In other styles each field is
			// enabled one by one below.
			if(hasStyle(ABStyles.FORM_EDITOR)) {
				compositeField.setEnabled(true);
			}
			standardAutosarTypeField.setEnabled(true);
			
			if (getSubject().getLowerLimit() != null) {
				lowerLimitTypeChoice.setValue(getSubject().getLowerLimit().getIntervalType());
				lowerLimitTypeChoice.setEnabled(true);
				lowerLimitText.setValue(getSubject().getLowerLimit().getValue());
				// Outside the form editor, a chosen standard type fixes the range, so both
				// controls of this limit are locked. Otherwise the text stays editable unless the
				// bound is INFINITE, which needs no value.
				if(!hasStyle(ABStyles.FORM_EDITOR) && standardAutosarTypeField.getValue() != null) {
					lowerLimitText.setEnabled(false);
					lowerLimitTypeChoice.setEnabled(false);
				} else {
					lowerLimitText.setEnabled(getSubject().getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE);
				}
			} else {
				// A missing limit is shown as an empty, editable CLOSED bound. No ARLimit is
				// created until that side is edited.
				lowerLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
				lowerLimitTypeChoice.setEnabled(true);
				lowerLimitText.setValue(null);
				lowerLimitText.setEnabled(true);
			}
			if (getSubject().getUpperLimit() != null) {
				upperLimitTypeChoice.setValue(getSubject().getUpperLimit().getIntervalType());
				upperLimitTypeChoice.setEnabled(true);
				upperLimitText.setValue(getSubject().getUpperLimit().getValue());
				if(!hasStyle(ABStyles.FORM_EDITOR) && standardAutosarTypeField.getValue() != null) {
					upperLimitText.setEnabled(false);
					upperLimitTypeChoice.setEnabled(false);
				} else {
					upperLimitText.setEnabled(getSubject().getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE);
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

	
	@Override
	public boolean updateModel(IField field) {
		// Without this guard, values pushed by refreshFields would be written straight back into
		// the model.
		if (getSubject() == null || refreshing)
			return false;
		// Outside the form editor, changing the standard type caches it, writes its fixed range
		// into the model and then refreshes the display. For example, picking SINT8 sets closed
		// limits of -128 and 127 and locks the limit fields. In the form editor, changes to that
		// field are ignored.
		if(!hasStyle(ABStyles.FORM_EDITOR)) {
			if (field == standardAutosarTypeField) {
				predefTypeCache.put(getSubject(), standardAutosarTypeField.getValue());
	
				refreshWithStandardType();
				refreshFields();
				return true;
			} 
		}  else if (field == standardAutosarTypeField) return false;
		
		// An edit to either control of one side writes both its value and its interval type,
		// creating the ARLimit on first use. refreshFields then updates which fields are enabled,
		// so switching to INFINITE disables the text.
		if (field == lowerLimitText || field == lowerLimitTypeChoice) {
			if (getSubject().getLowerLimit() == null)
				getSubject().setLowerLimit(Autosar3xFactory.eINSTANCE.createARLimit());
			getSubject().getLowerLimit().setValue(lowerLimitText.getValue());
			getSubject().getLowerLimit().setIntervalType(lowerLimitTypeChoice.getValue());
			refreshFields();
			return true;
		} else if (field == upperLimitText || field == upperLimitTypeChoice) {
			if (getSubject().getUpperLimit() == null)
				getSubject().setUpperLimit(Autosar3xFactory.eINSTANCE.createARLimit());
			getSubject().getUpperLimit().setValue(upperLimitText.getValue());
			getSubject().getUpperLimit().setIntervalType(upperLimitTypeChoice.getValue());
			refreshFields();
			return true;
		}
		return false;
	}

	@Override
	public void setSubject(IntegerType subject) {
		// isInstance is false for null, so setSubject(null) leaves the current subject in place.
		if (IntegerType.class.isInstance(subject)) {
			// Saves the current choice under the outgoing subject before switching, so returning
			// to that subject restores it. standardAutosarTypeField must already exist at this
			// point.
			predefTypeCache.put(getSubject(), standardAutosarTypeField.getValue());
			super.setSubject(subject);
		}
	}

	
		
	/**
	 * Applies the subject's cached standard type to its model limits. Outside the form editor,
	 * both limits are rewritten even when the choice is null.
	 */
	private void refreshWithStandardType() {
		if(getSubject() == null) return;
		autosarStandardIntegerType choice = predefTypeCache.get(getSubject());
		standardAutosarTypeField.setValue(choice);
		if(hasStyle(ABStyles.FORM_EDITOR)) return;
		
		
		if (choice == null) {
			//no standard type: enable the fields and show the full int range
			setEnableAndValues(true, Integer.toString(Integer.MIN_VALUE), Integer.toString(Integer.MAX_VALUE));
			return;
		}
		 
		// Each case writes the closed range of that width and disables the limit controls. For
		// example, UINT4 gives 0 to 15 and SINT4 gives -8 to 7.
		switch (choice.getValue()) {
			case autosarStandardIntegerType.UINT4_VALUE:
				setEnableAndValues(false, "0", "15");
				break;
				
			case autosarStandardIntegerType.SINT4_VALUE:
				setEnableAndValues(false, "-8", "7");
				break;
				
			case autosarStandardIntegerType.UINT8_VALUE:
				setEnableAndValues(false, "0", "255");
				break;
				
			case autosarStandardIntegerType.SINT8_VALUE:
				setEnableAndValues(false, "-128", "127");
				break;
				
			case autosarStandardIntegerType.UINT16_VALUE:
				setEnableAndValues(false, "0", "65535");
				break;
				
			case autosarStandardIntegerType.SINT16_VALUE:
				setEnableAndValues(false, "-32768", "32767");
				break;
				
			case autosarStandardIntegerType.UINT32_VALUE:
				setEnableAndValues(false, "0", "4294967295");
				break;
				
			case autosarStandardIntegerType.SINT32_VALUE:
				setEnableAndValues(false, "-2147483648", "2147483647");
				break;
		}
	}

	
	/**
	 * Enables or disables all four limit controls and writes both limits as CLOSED bounds,
	 * creating ARLimits as needed. It needs a non-null subject, which refreshWithStandardType
	 * checks first.
	 */
	private void setEnableAndValues(boolean value, String lowlimit, String uplimit) {
		lowerLimitText.setEnabled(value);
		lowerLimitTypeChoice.setEnabled(value);
		upperLimitText.setEnabled(value);
		upperLimitTypeChoice.setEnabled(value);
		
		if (getSubject().getLowerLimit() == null)	getSubject().setLowerLimit(Autosar3xFactory.eINSTANCE.createARLimit());
		getSubject().getLowerLimit().setValue(lowlimit);
		getSubject().getLowerLimit().setIntervalType(IntervalTypeEnum.CLOSED);	
		
		if (getSubject().getUpperLimit() == null)	getSubject().setUpperLimit(Autosar3xFactory.eINSTANCE.createARLimit());
		getSubject().getUpperLimit().setValue(uplimit);
		getSubject().getUpperLimit().setIntervalType(IntervalTypeEnum.CLOSED);
	}
	
	
}
