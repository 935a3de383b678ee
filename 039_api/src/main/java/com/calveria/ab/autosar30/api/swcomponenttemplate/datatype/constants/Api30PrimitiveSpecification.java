/*
 * Common base of the literal adapters. It adds a getter that finds the PortAPIOption a primitive
 * value sits in, by looking at the value's EMF container. The assert and boolean type checks for
 * PrimitiveSpecification live here, and the value-specification accessors come from
 * Api30ValueSpecification.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants;

import autosar3x.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortAPIOption;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiPrimitiveSpecification;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Common base of the literal adapters, giving them the port API option getter.
 */
public class Api30PrimitiveSpecification extends Api30ValueSpecification implements IApiPrimitiveSpecification {

	
	/**
	 * The argument must be a PrimitiveSpecification; the assertion runs before the cast.
	 */
	public EObject getPortAPIOption(EObject primitiveSpec) {
		assertInstanceOfPrimitiveSpecification(primitiveSpec);
		PrimitiveSpecification primObj = (PrimitiveSpecification) primitiveSpec;
		// Returns the container only when it is a PortAPIOption, otherwise null. For example, a
		// literal held inside an ArraySpecification gives null, and so does a literal with no
		// container.
		return primObj.eContainer() instanceof PortAPIOption ? primObj.eContainer() : null;
	}

	
	public void assertInstanceOfPrimitiveSpecification(EObject primitiveSpec) {
		// Every literal subtype satisfies this check, because the literal adapters extend this
		// class.
		AutosarApiUtil.assertExpectedInstanceOf(primitiveSpec, PrimitiveSpecification.class);
	}

	
	/**
	 * Takes any Object; null gives false.
	 */
	public boolean isInstanceOfPrimitiveSpecification(Object primitiveSpec) {
		// Null gives false.
		return primitiveSpec instanceof PrimitiveSpecification;
	}

	
}
