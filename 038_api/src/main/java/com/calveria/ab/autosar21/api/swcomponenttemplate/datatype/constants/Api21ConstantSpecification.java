/*
 * Exposes the autosar21 ConstantSpecification element through IApiConstantSpecification. It
 * extends the ARElement wrapper rather than the value-specification wrappers, and its getter
 * checks the argument, casts it and returns the value child.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.constants;

import autosar21.swcomponent.datatype.constants.ConstantSpecification;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiConstantSpecification;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21ARElement;

import org.eclipse.emf.ecore.EObject;

public class Api21ConstantSpecification extends Api21ARElement implements IApiConstantSpecification {

	
	/**
	 * Returns the value child as a plain EObject. Its concrete kind can be tested with the
	 * isInstanceOf methods of the literal and specification wrappers in this package.
	 */
	public EObject getValue(EObject constSpec) {
		assertInstanceOfConstantSpecification(constSpec);
		ConstantSpecification compObj = (ConstantSpecification) constSpec;
		return compObj.getValue();
	}

	
	public void assertInstanceOfConstantSpecification(EObject constSpec) {
		AutosarApiUtil.assertExpectedInstanceOf(constSpec, ConstantSpecification.class);
	}

	
	/**
	 * Accepts any Object, and null yields false.
	 */
	public boolean isInstanceOfConstantSpecification(Object constSpec) {
		return constSpec instanceof ConstantSpecification;
	}


}
