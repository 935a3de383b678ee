/*
 * Reads the Boolean value of a BooleanLiteral model object and provides the type checks and the
 * EClass lookup for it. The port API option getter and the value-specification accessors are
 * inherited through Api30PrimitiveSpecification.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants;

import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.constants.ConstantsPackage;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiBooleanLiteral;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter for BooleanLiteral, built on the PrimitiveSpecification adapter.
 */
public class Api30BooleanLiteral extends Api30PrimitiveSpecification implements IApiBooleanLiteral {

	
	/**
	 * The cast is the only type check here, so a non-BooleanLiteral argument throws
	 * ClassCastException.
	 */
	public Boolean getValue(EObject booleanLiteral) {
		BooleanLiteral blObj = (BooleanLiteral) booleanLiteral;
		// Returned as the boxed Boolean, without the null-to-false mapping that
		// Api30UnqueuedSenderComSpec.getCanInvalidate applies.
		return blObj.getValue();
	}

	
	public boolean isInstanceOfBooleanLiteral(EObject booleanLiteral) {
		// Null gives false, and only BooleanLiteral or its subtypes give true.
		return BooleanLiteral.class.isInstance(booleanLiteral);
	}

	
	public void assertInstanceOfBooleanLiteral(EObject booleanLiteral) {
		// getValue does not call this, so a caller that wants a checked read must call it first.
		AutosarApiUtil.assertExpectedInstanceOf(booleanLiteral, BooleanLiteral.class);
	}

	
	/**
	 * Returns the metamodel class from the package singleton.
	 */
	public EClass getEClass_BooleanLiteral() {
		return ConstantsPackage.eINSTANCE.getBooleanLiteral();
	}

}
