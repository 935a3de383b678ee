/*
 * Base wrapper of the Boolean, Char, Integer, Opaque and Real literal wrappers in this package. It
 * extends the ValueSpecification wrapper with the PortAPIOption reference of a
 * PrimitiveSpecification.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.constants;

import autosar21.swcomponent.datatype.constants.PrimitiveSpecification;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiPrimitiveSpecification;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21PrimitiveSpecification extends Api21ValueSpecification implements IApiPrimitiveSpecification {

	
	/**
	 * The literal wrappers inherit this getter. Unlike their value getters, it checks the type
	 * before it casts.
	 */
	public EObject getPortAPIOption(EObject primitiveSpec) {
		assertInstanceOfPrimitiveSpecification(primitiveSpec);
		PrimitiveSpecification primObj = (PrimitiveSpecification) primitiveSpec;
		return primObj.getPortAPIOption();
	}

	
	public void assertInstanceOfPrimitiveSpecification(EObject primitiveSpec) {
		AutosarApiUtil.assertExpectedInstanceOf(primitiveSpec, PrimitiveSpecification.class);
	}

	
	/**
	 * Takes any Object and returns false for null.
	 */
	public boolean isInstanceOfPrimitiveSpecification(Object primitiveSpec) {
		return primitiveSpec instanceof PrimitiveSpecification;
	}

	
}
