/*
 * Reads the single value held by a ConstantSpecification and provides assert and boolean type
 * checks for it. getValue asserts before casting. Element-level accessors are inherited from
 * Api30ARElement.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants;

import autosar3x.swcomponent.datatype.constants.ConstantSpecification;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiConstantSpecification;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30ARElement;

import org.eclipse.emf.ecore.EObject;

/**
 * Adapter for a named ConstantSpecification element that holds one value.
 */
public class Api30ConstantSpecification extends Api30ARElement implements IApiConstantSpecification {

	
	/**
	 * The argument must be a ConstantSpecification; the assertion runs before the cast.
	 */
	public EObject getValue(EObject constSpec) {
		assertInstanceOfConstantSpecification(constSpec);
		ConstantSpecification compObj = (ConstantSpecification) constSpec;
		// Returns the one value object held by the constant, typed as EObject. This is a single
		// reference, not a list.
		return compObj.getValue();
	}

	
	public void assertInstanceOfConstantSpecification(EObject constSpec) {
		// Subtypes of ConstantSpecification also pass.
		AutosarApiUtil.assertExpectedInstanceOf(constSpec, ConstantSpecification.class);
	}

	
	/**
	 * Takes any Object; null gives false.
	 */
	public boolean isInstanceOfConstantSpecification(Object constSpec) {
		return constSpec instanceof ConstantSpecification;
	}


}
