/*
 * Edits a real datatype's lower and upper limits, its encoding and its NaN flag. Unlike the
 * integer controller, the limit getters are null-safe: a missing Limit yields an empty string for
 * its value and null for its interval type. A limit value is validated against a real-number
 * pattern and against the opposite limit. A Limit is created only once a value passes validation
 * or an interval type is set. Limit setters refresh the current form, while the encoding and NaN
 * setters only write the model.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes;

import autosar20.swcomponent.datatype.datatypes.RealType;
import autosar20.swcomponent.datatype.datatypes.RealTypeEncodingEnum;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

public class RealTypeController extends PrimitiveTypeController {
	
	
	/**
	 * A missing lower limit returns 1; only an existing INFINITE limit returns 3.
	 */
	public int getLowerLimitValueVisibility(RealType currentRealType) {
		return currentRealType.getLowerLimit()!=null&&currentRealType.getLowerLimit().getIntervalType()==IntervalTypeEnum.INFINITE?
				3:
					1;		
	}
	
	public String getLowerLimitValue(RealType currentRealType) {

		// An empty string stands in for an absent lower limit, so the form can show the field
		// before any Limit exists.
		return currentRealType.getLowerLimit()==null?"":currentRealType.getLowerLimit().getText();
	}
	
	public void setLowerLimitValue(final RealType currentRealType, String currentString) {

		CompoundValidator<String> lowerLimitValidator = new CompoundValidator<String>();
		// Accepts forms such as -2, .5, 3. and 1.5e-3, and rejects +1, 1e+3, NaN and Infinity,
		// even though Double.valueOf alone would parse some of these.
		lowerLimitValidator.addValidator(new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$", "Value must be a real", IMessageProvider.ERROR));
		lowerLimitValidator.addValidator(new IValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				double intLower;
				try {
					intLower=Double.valueOf(value);
				} catch (NumberFormatException e) {
					return false;
				}
				double intUpper;
				try {
					// If there is no upper limit, or its text does not parse as a double, no bound
					// applies and the input is accepted.
					if(currentRealType.getUpperLimit()==null) return true;
					intUpper=Double.valueOf(currentRealType.getUpperLimit().getText());
				} catch (NumberFormatException e) {
					return true;
				}
				
				// Without a lower limit the interval type read here is null, so equal values never
				// pass through the CLOSED branch. Example: upper 10 CLOSED, input 10 is rejected
				// and input 9 is accepted.
				if(intLower<intUpper || ((intLower==intUpper)&&(getLowerLimitIntervalType(currentRealType)==IntervalTypeEnum.CLOSED)&&(currentRealType.getUpperLimit().getIntervalType()==IntervalTypeEnum.CLOSED))
						||(currentRealType.getUpperLimit().getIntervalType()==IntervalTypeEnum.INFINITE)||(getLowerLimitIntervalType(currentRealType)==IntervalTypeEnum.INFINITE)) {
					return true;
				}
				return false;
			}
			public String getMessage() {
				return "Invalid lower limit";
			}
			public int getMessageType() {
				return IMessageProvider.ERROR;
			}
		});
		
		// The Limit is created only after validation succeeds, so rejected input creates nothing
		// and leaves the model unchanged.
		if(lowerLimitValidator.isValid(currentString)) {
			if(currentRealType.getLowerLimit()==null){
				currentRealType.setLowerLimit(Autosar20Factory.eINSTANCE.createLimit());
			}
			currentRealType.getLowerLimit().setText(currentString);

		}

		Methods.refreshCurrentForm(currentRealType);
	}
	
	public void lowerLimitValueReplaceAction(RealType currentRealType) {
		
		currentRealType.getLowerLimit().getText();
		
	}
	
	
	
	public IntervalTypeEnum getLowerLimitIntervalType(RealType currentRealType) {
		
		// Returns null when there is no lower limit; the validators compare this result directly
		// with enum literals.
		return currentRealType.getLowerLimit()==null?null:currentRealType.getLowerLimit().getIntervalType();
	}
	
	public void setLowerLimitIntervalType(RealType currentRealType, IntervalTypeEnum currentIntervalTypeEnum) {

		if(currentRealType.getLowerLimit()==null){
			// Creating the Limit on demand lets an interval type be chosen before any value is
			// entered.
			currentRealType.setLowerLimit(Autosar20Factory.eINSTANCE.createLimit());
		}
		
		currentRealType.getLowerLimit().setIntervalType(currentIntervalTypeEnum);
		Methods.refreshCurrentForm(currentRealType);
	}
	
	public List<IntervalTypeEnum> getLowerLimitIntervalTypeRange(RealType currentRealType){

		return IntervalTypeEnum.VALUES;
	}
	
	
	
	public int getUpperLimitValueVisibility(RealType currentRealType) {
		return currentRealType.getUpperLimit()!=null&&currentRealType.getUpperLimit().getIntervalType()==IntervalTypeEnum.INFINITE?
				3:
					1;		
	}
		
	public String getUpperLimitValue(RealType currentRealType) {

		// An empty string stands in for an absent upper limit.
		return currentRealType.getUpperLimit()==null?"":currentRealType.getUpperLimit().getText();
	}
	
	public void setUpperLimitValue(final RealType currentRealType, String currentString) {

		CompoundValidator<String> upperLimitValidator = new CompoundValidator<String>();
		upperLimitValidator.addValidator(new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$", "Value must be a real", IMessageProvider.ERROR));
		upperLimitValidator.addValidator(new IValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				double intUpper;
				try {
					intUpper = Double.valueOf(value);
				} catch (NumberFormatException e) {
					return false;
				}
				double intLower;
				try {
					// If there is no lower limit, or its text does not parse, any well-formed
					// upper value is accepted.
					if (currentRealType.getLowerLimit()==null) return true;
					intLower=Double.valueOf(currentRealType.getLowerLimit().getText());
				} catch (NumberFormatException e) {
					return true;
				}
				
				// Example: lower 2.5 CLOSED, upper 2.5 CLOSED, so input 2.5 passes. If the upper
				// type is null because no upper limit exists yet, the same input is rejected; a
				// larger input such as 3.0 still passes.
				if((intUpper>intLower) || ((intUpper==intLower)&&(currentRealType.getLowerLimit().getIntervalType()==IntervalTypeEnum.CLOSED)&&(getUpperLimitIntervalType(currentRealType)==IntervalTypeEnum.CLOSED))
						||(currentRealType.getLowerLimit().getIntervalType()==IntervalTypeEnum.INFINITE)||(getUpperLimitIntervalType(currentRealType)==IntervalTypeEnum.INFINITE)) {
					return true;
				}
				return false;
			}
			public String getMessage() {
				return "Invalid upper limit";
			}
			public int getMessageType() {
				return IMessageProvider.ERROR;
			}
		});
	
		if(upperLimitValidator.isValid(currentString)) {
			// Creates the upper Limit only for accepted text.
			if(currentRealType.getUpperLimit()==null){
				currentRealType.setUpperLimit(Autosar20Factory.eINSTANCE.createLimit());
			}
			currentRealType.getUpperLimit().setText(currentString);

		}

		Methods.refreshCurrentForm(currentRealType);
	}
	
	public void upperLimitValueReplaceAction(RealType currentRealType) {
		
		currentRealType.getUpperLimit().getText();
		
	}
	
	
	
	public IntervalTypeEnum getUpperLimitIntervalType(RealType currentRealType) {
		
		// Returns null when there is no upper limit, which the equality check in the upper
		// validator depends on.
		return currentRealType.getUpperLimit()==null?null:currentRealType.getUpperLimit().getIntervalType();
	}
	
	public void setUpperLimitIntervalType(RealType currentRealType, IntervalTypeEnum currentIntervalTypeEnum) {

		if(currentRealType.getUpperLimit()==null){
			// Creates the upper Limit on demand so the interval type has somewhere to be stored.
			currentRealType.setUpperLimit(Autosar20Factory.eINSTANCE.createLimit());
		}
		currentRealType.getUpperLimit().setIntervalType(currentIntervalTypeEnum);
		Methods.refreshCurrentForm(currentRealType);
	}
	
	public List<IntervalTypeEnum> getUpperLimitIntervalTypeRange(RealType currentRealType){

		return IntervalTypeEnum.VALUES;
	}


	public RealTypeEncodingEnum getEncoding(RealType type) {
		return type.getEncoding();
	}

	/**
	 * Writes the encoding directly, with no form refresh.
	 */
	public void setEncoding(RealType type, RealTypeEncodingEnum encoding) {
		type.setEncoding(encoding);
	}

	/**
	 * Passes the Boolean through unchanged, including null, and does no form refresh.
	 */
	public void setAllowNaN(RealType currentRealType, Boolean value) {
		currentRealType.setAllowNaN(value);
	}
}
