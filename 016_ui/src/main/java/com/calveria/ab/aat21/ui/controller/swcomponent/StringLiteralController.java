/*
 * Edits the value of a StringLiteral through one text field. When the subject changes and its type
 * is a StringType, refreshFields installs a validator built from that type, so accepted text
 * follows the literal's string type.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.datatype.constants.StringLiteral;
import autosar21.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

public class StringLiteralController extends ABController<StringLiteral> {

	protected TextField             valueField                   ;
	protected CompositeField        compositeField               ;

	@Override
	public CompositeField createFields() {
		valueField = new TextField("Value");
		compositeField = new CompositeField("StringLiteral", 
				valueField 
				); 
		return compositeField;
	}

	@Override
	public void refreshFields() {
		if (getSubject() == null){
			compositeField.setEnabled(false);
			valueField.setValue(null);
		} else {
			compositeField.setEnabled(true);
			valueField.setValue(this.getSubject().getValue());
			// subjectchangedSinceLastRefresh limits rebuilding the validator to refreshes after a
			// new subject, instead of rebuilding it on every refresh.
			if (subjectchangedSinceLastRefresh &&
					this.getSubject().getType() instanceof StringType) {
				valueField.setValidator(ValueSpecification_ExtendedApi.createStringLiteralValueValidator(
						(StringType) this.getSubject().getType()));
			}
		}    
	}

	@Override
	public boolean updateModel(IField field) {
		if (field == valueField){
			this.getSubject().setValue(valueField.getValue());
			return true;
		}
		return false;
	}


	@Override
	public void setSubject(StringLiteral subject) {
		// isInstance is false for null, so a null subject is ignored and the old one stays.
		if (StringLiteral.class.isInstance(subject)) {
			super.setSubject(subject);
		}
	}

}
