package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.constants;

import autosar20.swcomponent.datatype.constants.StringLiteral;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.StringType;

/**
 * Controller for properties View of String.
 */
public class StringLiteralController extends PrimitiveSpecificationController {
	
	@Override
	protected Class<? extends Datatype> getDataType() {
		return StringType.class;
	}

	/** 
	 * @return the string value attached to this StringSpecification.
	 */
	public String getValue(StringLiteral literal) {
		return literal.getValue();
	}
	
	/** 
	 * @param currentString String value attached to this StringSpecification.
	 */
	public void setValue(StringLiteral currentStringLiteral,String currentString) {	
		StringType type = (StringType) currentStringLiteral.getType();
		// A length equal to the maximum is accepted; longer values raise an error dialog and are
		// not stored.
		if (currentString.length() > type.getMaxNumberOfChars().intValue()) {
			dialogUtil.error("Value length must be less or equal to the defined 'max number of characters' attribute of the StringType: "+type.getMaxNumberOfChars());
		} else {
			currentStringLiteral.setValue(currentString);
		}
	}
	
}
