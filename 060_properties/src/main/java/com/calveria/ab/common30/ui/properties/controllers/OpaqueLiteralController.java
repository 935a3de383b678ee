/*
 * Checks hexadecimal text for an opaque literal against the bit width of its OpaqueType before
 * storing it. It also reports OpaqueType as the data type to the PrimitiveSpecificationController
 * parent.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;

/**
 * Controller of OpaqueLiteral 
 */
public class OpaqueLiteralController extends PrimitiveSpecificationController {

	@Override
	protected Class<? extends Datatype> getDataType() {
		return OpaqueType.class;
	}
	
	public String getValue(OpaqueLiteral currentOpaqueLiteral) {
		return currentOpaqueLiteral.getValue();
	}
	
	public void setValue(OpaqueLiteral currentOpaqueLiteral,String val) {
		String[] split = val.split(":");
		
		// Counts 8 bits per colon-separated group after the first plus the set bits of the first
		// group: "0F:00" gives 8 + 4 = 12.
		int numBits = (8*(split.length-1));
		if (split.length > 0) {
			try {
				// A first group that is not hex, such as an empty one, raises
				// NumberFormatException, shows the format error and leaves the value unchanged.
				numBits += Integer.bitCount(Integer.valueOf(split[0], 16));
			} catch (NumberFormatException e) {
				dialogUtil.error("Value must consist of hexadecimal bytes separated by ':'");
				return;
			}
		}
		
		OpaqueType type = (OpaqueType) currentOpaqueLiteral.getType();
		// With numberOfBits 12, "0F:00" (12 bits) is stored, but "1F:00" (13 bits) is rejected
		// with the limit in the message.
		if (numBits > type.getNumberOfBits()) {
			dialogUtil.error("Value must be consistent with the defined 'number of bits' attribute of the OpaqueType: "+type.getNumberOfBits());
		}
		else {
			currentOpaqueLiteral.setValue(val);
		}
	}
}
