/*
 * Reads the Double value of a RealLiteral model object and provides the type checks and the EClass
 * lookup for it. The other accessors are inherited through Api30PrimitiveSpecification.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants;

import autosar3x.swcomponent.datatype.constants.ConstantsPackage;
import autosar3x.swcomponent.datatype.constants.RealLiteral;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiRealLiteral;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter for RealLiteral, whose value is exposed as a boxed Double.
 */
public class Api30RealLiteral extends Api30PrimitiveSpecification implements IApiRealLiteral {

	
	/**
	 * The cast is the only type check, so any other type throws ClassCastException.
	 */
	public Double getValue(EObject realLiteral) {
		RealLiteral rlObj = (RealLiteral) realLiteral;
		// Returned as the boxed Double, with no default substituted and no rounding.
		return rlObj.getValue();
	}

	
	public boolean isInstanceOfRealLiteral(EObject realLiteral) {
		// Null gives false.
		return RealLiteral.class.isInstance(realLiteral);
	}

	
	public void assertInstanceOfRealLiteral(EObject realLiteral) {
		// getValue does not call this, so a caller that wants a checked read must run it first.
		AutosarApiUtil.assertExpectedInstanceOf(realLiteral, RealLiteral.class);
	}

	
	/**
	 * Returns the metamodel class from the package singleton.
	 */
	public EClass getEClass_RealLiteral() {
		return ConstantsPackage.eINSTANCE.getRealLiteral();
	}

}
