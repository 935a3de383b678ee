/*
 * Edits the text value of an OpaqueLiteral, written as hexadecimal bytes separated by ':', and
 * refuses values whose counted bits exceed the numberOfBits of the literal's OpaqueType. Each
 * error is shown through the dialog utility and leaves the value unchanged.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.constants;

import autosar20.swcomponent.datatype.constants.OpaqueLiteral;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.OpaqueType;

/**
 * Controller for properties View of OpaqueSpecification.
 */
public class OpaqueLiteralController extends PrimitiveSpecificationController {

	@Override
	protected Class<? extends Datatype> getDataType() {
		return OpaqueType.class;
	}

	/** 
	 * @return the value (String) attached to this OpaqueSpecification
	 */
	public String getValue(OpaqueLiteral currentOpaqueLiteral) {
		return currentOpaqueLiteral.getValue();
	}

	/** 
	 * @param val String value to attach to this OpaqueSpecification
	 */
	public void setValue(OpaqueLiteral currentOpaqueLiteral, String val)  {
		// Each part after the first counts as 8 bits, and the first part adds its number of set
		// bits, so "0F:FF:00" gives 16 + 4 = 20. Only the first part is parsed: an empty or
		// non-hex first part shows an error and returns.
		String[] split = val.split(":");
		int numBits = 8*(split.length-1);
		if (split.length > 0) {
			try {
				numBits += Integer.bitCount(Integer.valueOf(split[0], 16));
			} catch (NumberFormatException e) {
				dialogUtil.error("Value must consist of hexadecimal bytes separated by ':'");
				return;
			}
		}
		OpaqueType type = (OpaqueType)currentOpaqueLiteral.getType();
		if (numBits > type.getNumberOfBits().intValue()) {
			dialogUtil.error("Value must be consistent with the defined 'number of bits' attribute of the OpaqueType: "+type.getNumberOfBits());
		} else {
			currentOpaqueLiteral.setValue(val);  
		}
	}
}
