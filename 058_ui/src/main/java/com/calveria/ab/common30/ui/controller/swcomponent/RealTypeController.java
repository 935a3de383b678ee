/*
 * Edits the lower and upper limits of a RealType through four dialog fields: a value text and an
 * interval-type choice for each bound. createFields must run before any refresh, because
 * refreshWithNoSubject and refreshFields write into the fields it creates. refreshFields copies
 * the subject's limits into the fields while the refreshing flag is raised. updateModel ignores
 * calls while that flag is up, otherwise writes the edited bound back into the model and refreshes
 * again. The lower-limit validator reads the upper fields, so the two bounds are checked against
 * each other.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

public class RealTypeController extends ABController<RealType> {

	/**
	 * Accepts an optional leading minus, digits with a decimal point on either side or none, and
	 * an optional exponent whose sign can only be minus: "1.", ".5" and "-3e-2" match, while "+1"
	 * and "." do not.
	 */
	public static final String REAL_REGEX = "^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$";
	protected TextField lowerLimitText;
	protected ChoiceField<IntervalTypeEnum> lowerLimitTypeChoice;

	protected TextField upperLimitText;
	protected ChoiceField<IntervalTypeEnum> upperLimitTypeChoice;

	protected CompositeField compositeField;

	public CompositeField createFields() {
		//---Lower limit
		this.lowerLimitText = new TextField("Lower limit");
		CompoundValidator<String> lowerLimitValidator = new CompoundValidator<String>();
		lowerLimitValidator.addValidator(new RegexValidator(REAL_REGEX,"Lower limit must be a real", IMessageProvider.ERROR));
		lowerLimitValidator.addValidator(new IValueValidator<String>() {

			// Builds the error text from the upper fields. An error from the upper field's own
			// validation comes first, then an empty upper text whose type is not INFINITE, and
			// otherwise the ordering message. That message says "smaller than" when either bound
			// is OPEN and "smaller or equals" when neither is.
			public String getMessage() {
				if(lowerLimitTypeChoice.getValue()==IntervalTypeEnum.OPEN || upperLimitTypeChoice.getValue()==IntervalTypeEnum.OPEN){
					IMessageProvider val = upperLimitText.validate();
					if(val!=null && val.getMessageType() == IMessageProvider.ERROR){
						return val.getMessage();
					}else if ((upperLimitText.getValue() == null || upperLimitText.getValue().trim().length() == 0) &&
							upperLimitTypeChoice.getValue()!=IntervalTypeEnum.INFINITE){
						return "Upper limit must be a real";
					}
					return "Lower limit must be smaller than "+upperLimitText.getValue();
				}else{
					IMessageProvider val = upperLimitText.validate();
					if(val!=null && val.getMessageType() == IMessageProvider.ERROR){
						return val.getMessage();
					}else if ((upperLimitText.getValue() == null || upperLimitText.getValue().trim().length() == 0) &&
							upperLimitTypeChoice.getValue()!=IntervalTypeEnum.INFINITE){
						return "Upper limit must be a real";
					}
					return "Lower limit must be smaller or equals than "+upperLimitText.getValue();
				}
			}

			public int getMessageType() {
				return IMessageProvider.ERROR;
			}

			// Fails only when both texts parse, neither type is INFINITE, and lower is not below
			// upper, except when the two are equal and both CLOSED. For example, 5 to 5 with both
			// CLOSED passes, 5 CLOSED to 5 OPEN fails, and 7 to 5 fails unless one type is
			// INFINITE.
			public boolean isValid(String lowerStr) {
				double lower ;
				try {
					lower = Double.valueOf(lowerStr);
				} catch (NumberFormatException e) {
					return false;
				}
				double upper ;
				try {
					// A null upper text, or an empty one whose type is not INFINITE, gives nothing
					// to compare against and counts as valid here.
					if(upperLimitText.getValue() == null || (upperLimitText.getValue().trim().length() == 0 &&
							upperLimitTypeChoice.getValue()!=IntervalTypeEnum.INFINITE)){
						return true;
					}
					upper = Double.valueOf(upperLimitText.getValue());
				} catch (NumberFormatException e) {
					
					// An upper text that does not parse also counts as valid; this includes an
					// empty text with an INFINITE type.
					return true;
				}
				if(!(lower < upper) && !(lower == upper && 
						lowerLimitTypeChoice.getValue() ==IntervalTypeEnum.CLOSED && 
						upperLimitTypeChoice.getValue() ==IntervalTypeEnum.CLOSED) && 
						upperLimitTypeChoice.getValue() != IntervalTypeEnum.INFINITE &&
						lowerLimitTypeChoice.getValue() != IntervalTypeEnum.INFINITE){
					return false;
				}
				return true;
			}
		});
		this.lowerLimitText.setValidator(lowerLimitValidator);
		this.lowerLimitTypeChoice = new ChoiceField<IntervalTypeEnum>("Lower type",IntervalTypeEnum.CLOSED,IntervalTypeEnum.VALUES);
		//---Lower limit

		//---Upper limit
		this.upperLimitText = new TextField("Upper limit");
		this.upperLimitText.setValidator(new RegexValidator(REAL_REGEX,"Upper limit must be a real", IMessageProvider.ERROR));
		this.upperLimitTypeChoice = new ChoiceField<IntervalTypeEnum>("Upper type",IntervalTypeEnum.CLOSED,IntervalTypeEnum.VALUES);
		//---Upper limit

		compositeField = new CompositeField("Real", new IField[]{this.lowerLimitText,this.lowerLimitTypeChoice,this.upperLimitText,this.upperLimitTypeChoice});

		// Leaves the new fields disabled and empty; the fields must already be assigned, since
		// this call writes to every one of them.
		refreshWithNoSubject();
		return compositeField;
	}

	/**
	 * Raised by refreshFields while it copies model values into the fields, so any updateModel
	 * call made during that copy returns false without touching the model.
	 */
	protected boolean refreshing = false;

	public void refreshWithNoSubject() {
		refreshing = false;
		this.compositeField.setEnabled(false);
		this.lowerLimitText.setValue(null);
		this.lowerLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
		this.upperLimitText.setValue(null);
		this.upperLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
	}

	public void refreshFields() {
		if(this.getSubject() == null){
			refreshWithNoSubject();
		}else{
			refreshing = true;
			this.compositeField.setEnabled(true);
			if(this.getSubject().getLowerLimit() != null){
				this.lowerLimitTypeChoice.setValue(this.getSubject().getLowerLimit().getIntervalType());
				this.lowerLimitText.setValue(this.getSubject().getLowerLimit().getValue());
				// The value text is editable only when the bound type is not INFINITE.
				this.lowerLimitText.setEnabled(this.getSubject().getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE);
			}else{
				// With no limit in the model, the fields show an empty, editable CLOSED bound; no
				// ARLimit is created until the user edits that side.
				this.lowerLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
				this.lowerLimitText.setValue(null);
				this.lowerLimitText.setEnabled(true);
			}
			if(this.getSubject().getUpperLimit() != null){
				this.upperLimitTypeChoice.setValue(this.getSubject().getUpperLimit().getIntervalType());
				this.upperLimitText.setValue(this.getSubject().getUpperLimit().getValue());
				this.upperLimitText.setEnabled(this.getSubject().getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE);
			}else{
				this.upperLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
				this.upperLimitText.setValue(null);
				this.upperLimitText.setEnabled(true);
			}
			refreshing = false;
		}
	}

	/**
	 * Creates the edited side's ARLimit on first use, copies both its text and its type into it,
	 * then refreshes so the text's enabled state follows the new type. For example, switching the
	 * lower type to INFINITE disables the lower text. Returns true only for the four limit fields.
	 */
	public boolean updateModel(IField field) {
		if(this.getSubject() == null || refreshing){
			return false;
		}
		if(field == this.lowerLimitText || field == this.lowerLimitTypeChoice){
			if(this.getSubject().getLowerLimit() == null){
				this.getSubject().setLowerLimit(Autosar3xFactory.eINSTANCE.createARLimit());
			}
			this.getSubject().getLowerLimit().setValue(this.lowerLimitText.getValue());
			this.getSubject().getLowerLimit().setIntervalType(this.lowerLimitTypeChoice.getValue());
			this.refreshFields();
			return true;
		}else if(field == this.upperLimitText || field == this.upperLimitTypeChoice){
			if(this.getSubject().getUpperLimit() == null){
				this.getSubject().setUpperLimit(Autosar3xFactory.eINSTANCE.createARLimit());
			}
			this.getSubject().getUpperLimit().setValue(this.upperLimitText.getValue());
			this.getSubject().getUpperLimit().setIntervalType(this.upperLimitTypeChoice.getValue());
			this.refreshFields();
			return true;
		}
		return false;
	}

	/**
	 * Class.isInstance is false for null, so setSubject(null) leaves the current subject in place.
	 */
	public void setSubject(RealType element) {
		if(RealType.class.isInstance(element)){
			super.setSubject(element);
		}
	}

}
