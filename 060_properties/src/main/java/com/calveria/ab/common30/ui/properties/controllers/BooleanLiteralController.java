/*
 * Form controller for a boolean literal. It restricts the datatype to BooleanType, reads and
 * writes the literal's value, and renames the owning constant specification along with the
 * literal.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;

@SuppressWarnings("all")
public class BooleanLiteralController extends PrimitiveSpecificationController{

	
	@Override
	protected Class<? extends Datatype> getDataType() {
		return BooleanType.class;
	}
	

	public Boolean getValue(BooleanLiteral o) {
		return o.getValue();
	}

	public void setValue(BooleanLiteral currentBooleanLiteral, Boolean val) {
		currentBooleanLiteral.setValue(val);
	}
	
	@Override
	public void setShortName(Identifiable currentIdentifiable, String currentString) {
		// When the target is a boolean literal, its constant specification gets the same short
		// name first. The literal itself is renamed in every case.
		if ((currentIdentifiable instanceof BooleanLiteral)) {
			super.setShortName(((BooleanLiteral)currentIdentifiable).getConstantSpecification(), currentString);
		}
		super.setShortName(currentIdentifiable, currentString);
		
	}
	
}
