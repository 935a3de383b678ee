/*
 * Stores an opaque datatype's bit count exactly as given, including a null Integer, without
 * refreshing the form.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes;

import autosar20.swcomponent.datatype.datatypes.OpaqueType;

public class OpaqueTypeController extends PrimitiveTypeController {
	
	public void setNumberOfBits(OpaqueType currentOpaqueType, Integer value) {
		currentOpaqueType.setNumberOfBits(value);
	}

}
