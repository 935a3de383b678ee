/*
 * Edits a RealLiteral's value as a double in a text field; when the subject changes and its type
 * is a RealType, a validator built from that type is installed on the field.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.datatypes.RealType;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

/**
 *
 * A RealLiteralController.
 */
public class RealLiteralController extends ABController<RealLiteral> { 

	protected TextField valueField;
	
	protected CompositeField compositeField;
	
	@Override
	public CompositeField createFields() {
		valueField = new TextField("Value");
		compositeField = new CompositeField("RealLiteral", new IField[]{valueField});
		return compositeField;
	}
	
	@Override
	public void refreshFields() {
		if (getSubject() == null) {
			compositeField.setEnabled(false);
			valueField.setValue(null);
		} else {
			compositeField.setEnabled(true);
			// The validator is replaced only on a subject change, so refreshing the same literal
			// keeps the validator it already has.
			valueField.setDoubleValue(getSubject().getValue());
			if (subjectchangedSinceLastRefresh && getSubject().getType() instanceof RealType){
				valueField.setValidator(ValueSpecification_ExtendedApi.createRealLiteralValueValidator(
						(RealType) getSubject().getType()));
			}
		}
	}
	
	@Override
	public boolean updateModel(IField field) {
		if (field == valueField) {
			getSubject().setValue(valueField.getDoubleValue());
			return true;
		}
		return false;
	}
	
    @Override
    public void setSubject(RealLiteral subject) {
    	// isInstance is false for null, so passing null leaves the current subject unchanged
    	// instead of clearing it.
    	if (RealLiteral.class.isInstance(subject)) {
    		super.setSubject(subject);
    	}
    }
}
