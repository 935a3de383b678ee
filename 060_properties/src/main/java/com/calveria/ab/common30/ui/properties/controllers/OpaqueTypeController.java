/*
 * Lets the property form set an opaque type's bit count, storing the value unchanged on the model.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.datatypes.OpaqueType;

/**
 * Controller of OpaquePrimitiveType 
 */
public class OpaqueTypeController extends PrimitiveTypeController {

	
	public void setNumberOfBits(OpaqueType currentOpaqueType, Integer value) {
		currentOpaqueType.setNumberOfBits(value);
	}
	
}
