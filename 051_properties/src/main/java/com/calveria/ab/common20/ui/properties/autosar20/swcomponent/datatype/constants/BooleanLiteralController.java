package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.constants;

import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.swcomponent.datatype.constants.BooleanLiteral;
import autosar20.swcomponent.datatype.datatypes.BooleanType;
import autosar20.swcomponent.datatype.datatypes.Datatype;

/**
 * Controller for properties View of BooleanLiteral.
 */
public class BooleanLiteralController extends PrimitiveSpecificationController {

	@Override
	protected Class<? extends Datatype> getDataType() {
		return BooleanType.class;
	}
	
	/** 
	 * @return the value of this BooleanSpecification 
	 */
	public Boolean getValue(BooleanLiteral bool) {
		return bool.getValue();
	}
	
	/** 
	 * @param val Boolean value attached to this BooleanSpecification
	 */
	public void setValue(BooleanLiteral currentBooleanLiteral, Boolean val) {
		currentBooleanLiteral.setValue(val);
	}
	
	/**
	 * Also renames the owning constant specification of a BooleanLiteral.
	 */
	@Override
	public void setShortName(Identifiable currentIdentifiable, String currentString) {
		// The owning constant specification is renamed first, then the literal itself, so both end
		// up with the same short name.
		if (currentIdentifiable instanceof BooleanLiteral)
			super.setShortName(((BooleanLiteral) currentIdentifiable).getConstantSpecification(), currentString);
		super.setShortName(currentIdentifiable, currentString);
	}
	
}
