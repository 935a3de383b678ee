package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.constants;

import autosar20.swcomponent.datatype.constants.CharLiteral;
import autosar20.swcomponent.datatype.datatypes.CharType;
import autosar20.swcomponent.datatype.datatypes.Datatype;

/**
 * Controller for properties View of Char.
 */
public class CharLiteralController extends PrimitiveSpecificationController {
	
	@Override
	protected Class<? extends Datatype> getDataType() {
		return CharType.class;
	}

	/** 
	 * @param value Character value of this CharSpecification
	 */
	public void setValue(CharLiteral ch, String value) {
		// The value is stored exactly as given; no length or type check is made here, unlike the
		// string controller.
		ch.setValue(value);
	}
	
	/** 
	 * @return the character value of this CharSpecification
	 */
	public String getValue(CharLiteral ch) {
		return ch.getValue();
	}
	
}
