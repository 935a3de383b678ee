/*
 * Reads the BigInteger value of an IntegerLiteral model object and provides the type checks and
 * the EClass lookup for it. The port API option getter and the value-specification accessors are
 * inherited through Api30PrimitiveSpecification.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants;

import autosar3x.swcomponent.datatype.constants.ConstantsPackage;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiIntegerLiteral;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter for IntegerLiteral, which keeps its value as a BigInteger.
 */
public class Api30IntegerLiteral extends Api30PrimitiveSpecification implements IApiIntegerLiteral {

	
	/**
	 * BigInteger keeps values outside the long range, for example 2^64, without overflow; the cast
	 * is the only type check.
	 */
	public BigInteger getValue(EObject integerLiteral) {
		IntegerLiteral ilObj = (IntegerLiteral) integerLiteral;
		// The value is returned as held, with no narrowing to long or int, so a caller that
		// narrows it must handle overflow.
		return ilObj.getValue();
	}

	
	public boolean isInstanceOfIntegerLiteral(EObject integerLiteral) {
		// Null gives false.
		return IntegerLiteral.class.isInstance(integerLiteral);
	}

	
	public void assertInstanceOfIntegerLiteral(EObject integerLiteral) {
		// getValue does not call this, so a caller that wants a checked read must run it first.
		AutosarApiUtil.assertExpectedInstanceOf(integerLiteral, IntegerLiteral.class);
	}

	
	/**
	 * Returns the metamodel class from the package singleton.
	 */
	public EClass getEClass_IntegerLiteral() {
		return ConstantsPackage.eINSTANCE.getIntegerLiteral();
	}

}
