/*
 * Reads and writes a StringLiteral value, refusing values longer than the maximum character count
 * of the literal's StringType.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.constants.StringLiteral;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.StringType;

public class StringLiteralController extends PrimitiveSpecificationController {
	
	@Override
	protected Class<? extends Datatype> getDataType() {
		// Reports StringType as the datatype class for the inherited specification handling.
		return StringType.class;
	}
	
	public String getValue(StringLiteral o) {
		return o.getValue();
	}
	
	public void setValue(StringLiteral currentStringLiteral, String currentString) {
		final StringType type = (StringType)currentStringLiteral.getType();
		// With a maximum of 5, "abcde" is stored, while "abcdef" raises an error dialog and the
		// old value is kept; the literal's type is cast to StringType, so it must be one.
		if(currentString.length() > type.getMaxNumberOfChars()) {
			dialogUtil.error("Value length must be less or equal to the defined 'max number of characters' attribute of the StringType: "+type.getMaxNumberOfChars());
		} else {
			currentStringLiteral.setValue(currentString);
		}
	}
	
}
