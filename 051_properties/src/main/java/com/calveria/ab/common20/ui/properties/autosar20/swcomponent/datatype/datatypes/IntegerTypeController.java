/*
 * Edits the lower and upper limits of an integer datatype, where each limit is a Limit object
 * holding a text value and an interval type. The interval-type setters create a missing Limit
 * first. The value getters and setters read the Limit directly, so the Limit must already exist,
 * for example because its interval type was set earlier. A value setter checks the new text with a
 * compound validator: a regex for the format, plus a range check against the opposite limit. It
 * stores the text only when the check passes, then refreshes the current form.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes;

import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

public class IntegerTypeController extends PrimitiveTypeController {
	
	/**
	 * A missing lower limit returns 1, the same as a bounded limit; 3 is returned only for an
	 * existing limit marked INFINITE.
	 */
	public int getLowerLimitValueVisibility(IntegerType currentIntegerType) {
		return currentIntegerType.getLowerLimit()!=null&&currentIntegerType.getLowerLimit().getIntervalType()==IntervalTypeEnum.INFINITE?
				3:
					1;		
	}
	
	public String getLowerLimitValue(IntegerType currentIntegerType) {

		// Precondition: the lower limit exists. There is no null guard here, unlike the real-type
		// controller.
		return currentIntegerType.getLowerLimit().getText();
	}
	
	public void setLowerLimitValue(final IntegerType currentIntegerType, String currentString) {

		CompoundValidator<String> lowerLimitValidator = new CompoundValidator<String>();
		// The pattern also matches an empty string, a lone minus sign, and digits beyond int range
		// such as 99999999999. The range check below rejects all of these, because Integer.valueOf
		// throws for each one.
		lowerLimitValidator.addValidator(new RegexValidator("-?[0-9]*", "Lower limit must be an integer", IMessageProvider.ERROR));
		lowerLimitValidator.addValidator(new IValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				int intLower;
				try {
					intLower=Integer.valueOf(value);
				} catch (NumberFormatException e) {
					return false;
				}
				int intUpper;
				try {
					// If there is no upper limit, or its text does not parse as an int (for
					// example it is still empty), no bound applies and the input is accepted.
					if(currentIntegerType.getUpperLimit()==null) return true;
					intUpper=Integer.valueOf(currentIntegerType.getUpperLimit().getText());
				} catch (NumberFormatException e) {
					return true;
				}
				
				// Example: input 5 against an upper limit of 5 passes only if both limits are
				// CLOSED, and any other interval types reject it. If either limit is INFINITE,
				// every parsed value passes, so even 9 against an upper limit of 3 is accepted.
				if(intLower<intUpper || ((intLower==intUpper)&&(currentIntegerType.getLowerLimit().getIntervalType()==IntervalTypeEnum.CLOSED)&&(currentIntegerType.getUpperLimit().getIntervalType()==IntervalTypeEnum.CLOSED))
						||(currentIntegerType.getUpperLimit().getIntervalType()==IntervalTypeEnum.INFINITE)||(currentIntegerType.getLowerLimit().getIntervalType()==IntervalTypeEnum.INFINITE)) {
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
		
		// A rejected value does not change the model; the previous text is written back unchanged.
		if(lowerLimitValidator.isValid(currentString)) {
			currentIntegerType.getLowerLimit().setText(currentString);

		}
		else {
			currentIntegerType.getLowerLimit().setText(currentIntegerType.getLowerLimit().getText());
		}
		// The refresh runs on both paths, so the form reads the model again even after a rejected
		// edit.
		Methods.refreshCurrentForm(currentIntegerType);
	}
	
	public void lowerLimitValueReplaceAction(IntegerType currentIntegerType) {
		
		currentIntegerType.getLowerLimit().getText();
		
	}
	
	
	
	public IntervalTypeEnum getLowerLimitIntervalType(IntegerType currentIntegerType) {
		
		return currentIntegerType.getLowerLimit().getIntervalType();
	}
	
	public void setLowerLimitIntervalType(IntegerType currentIntegerType, IntervalTypeEnum currentIntervalTypeEnum) {

		// Creating the Limit here is what lets the value accessors be used on a type that had no
		// lower limit.
		if(currentIntegerType.getLowerLimit()==null){
			currentIntegerType.setLowerLimit(Autosar20Factory.eINSTANCE.createLimit());
		}
		
		currentIntegerType.getLowerLimit().setIntervalType(currentIntervalTypeEnum);
		Methods.refreshCurrentForm(currentIntegerType);
	}
	
	public List<IntervalTypeEnum> getLowerLimitIntervalTypeRange(IntegerType currentIntegerType){

		// Offers every interval type literal, with no restriction based on the other limit.
		return IntervalTypeEnum.VALUES;
	}
	
	
	/**
	 * Works like the lower-limit visibility: a missing upper limit gives 1.
	 */
	public int getUpperLimitValueVisibility(IntegerType currentIntegerType) {
		return currentIntegerType.getUpperLimit()!=null&&currentIntegerType.getUpperLimit().getIntervalType()==IntervalTypeEnum.INFINITE?
				3:
					1;		
	}
		
	public String getUpperLimitValue(IntegerType currentIntegerType) {

		// Precondition: the upper limit exists. There is no null guard here.
		return currentIntegerType.getUpperLimit().getText();
	}
	
	public void setUpperLimitValue(final IntegerType currentIntegerType, String currentString) {

		CompoundValidator<String> upperLimitValidator = new CompoundValidator<String>();
		// As with the lower limit, an empty string or an out-of-range number passes the regex but
		// then fails the Integer.valueOf parse in the next validator.
		upperLimitValidator.addValidator(new RegexValidator("-?[0-9]*", "Upper limit must be an integer", IMessageProvider.ERROR));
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
					// If there is no lower limit, or its text does not parse, no bound applies and
					// the input is accepted.
					if (currentIntegerType.getLowerLimit()==null) return true;
					intLower=Integer.valueOf(currentIntegerType.getLowerLimit().getText());
				} catch (NumberFormatException e) {
					return true;
				}
				
				// Example: upper 4 against lower 4 passes only if both limits are CLOSED. Upper 2
				// against lower 7 passes only if either limit is INFINITE.
				if(intUpper>intLower || ((intUpper==intLower)&&(currentIntegerType.getLowerLimit().getIntervalType()==IntervalTypeEnum.CLOSED)&&(currentIntegerType.getUpperLimit().getIntervalType()==IntervalTypeEnum.CLOSED))
						||(currentIntegerType.getLowerLimit().getIntervalType()==IntervalTypeEnum.INFINITE)||(currentIntegerType.getUpperLimit().getIntervalType()==IntervalTypeEnum.INFINITE)) {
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
	
		// Both branches leave a valid model: new text on success, and the same text rewritten on
		// rejection.
		if(upperLimitValidator.isValid(currentString)) {
			currentIntegerType.getUpperLimit().setText(currentString);

		}
		else {
			currentIntegerType.getUpperLimit().setText(currentIntegerType.getUpperLimit().getText());
		}
		Methods.refreshCurrentForm(currentIntegerType);
	}
	
	public void upperLimitValueReplaceAction(IntegerType currentIntegerType) {
		
		currentIntegerType.getUpperLimit().getText();
		
	}
	
	
	
	public IntervalTypeEnum getUpperLimitIntervalType(IntegerType currentIntegerType) {
		
		return currentIntegerType.getUpperLimit().getIntervalType();
	}
	
	public void setUpperLimitIntervalType(IntegerType currentIntegerType, IntervalTypeEnum currentIntervalTypeEnum) {

		// Creates the upper Limit on demand, as the lower-limit setter does.
		if(currentIntegerType.getUpperLimit()==null){
			currentIntegerType.setUpperLimit(Autosar20Factory.eINSTANCE.createLimit());
		}
		currentIntegerType.getUpperLimit().setIntervalType(currentIntervalTypeEnum);
		Methods.refreshCurrentForm(currentIntegerType);
	}
	
	public List<IntervalTypeEnum> getUpperLimitIntervalTypeRange(IntegerType currentIntegerType){

		return IntervalTypeEnum.VALUES;
	}
	
	
}
