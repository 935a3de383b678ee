/*
 * Edits an integer literal's value as a big integer in one text field. When the subject changes
 * and the literal's type is an IntegerType, a validator built from that type is installed on the
 * field.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.constants.IntegerLiteral;
import autosar20.swcomponent.datatype.datatypes.IntegerType;

import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

public class IntegerLiteralController extends ABController<IntegerLiteral>{


	@Override
	public CompositeField createFields() {
		valueField = new TextField("Value");
		compositeField = new CompositeField("IntegerLiteral", new IField[] {valueField});
		return compositeField;
	}
	
	@Override
	public void refreshFields() {

		// Without a subject the field is disabled and cleared.
		if (getSubject()==null) {
			compositeField.setEnabled(false);
			valueField.setValue(null);
		}
		else {
			compositeField.setEnabled(true);
			valueField.setBigIntegerValue(getSubject().getValue());
			// The validator is replaced only when the subject changed and its type is an
			// IntegerType. Otherwise the earlier validator stays in place.
			if (subjectchangedSinceLastRefresh && getSubject().getType() instanceof IntegerType) {
				valueField.setValidator(ValueSpecification_ExtendedApi.createIntegerLiteralValueValidator((IntegerType)getSubject().getType()));
			}
		}
		
		
		
	}
	
	@Override
	public boolean updateModel(IField field) {
		if (field==valueField) {
			getSubject().setValue(valueField.getBigIntegerValue()); 
			return true;
		}
		return false;
	}
	
	@Override
	public void setSubject(IntegerLiteral subject) {
		// isInstance is false for null, so a null subject is ignored and the previous subject is
		// kept.
		if (IntegerLiteral.class.isInstance(subject) ) {
			super.setSubject(subject);
		}
	}
	
	
	protected CompositeField compositeField;
	protected TextField valueField;
	
}
