/*
 * Reads the String value of a StringLiteral model object and provides the type checks and the
 * EClass lookup for it. The other accessors are inherited through Api30PrimitiveSpecification.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants;

import autosar3x.swcomponent.datatype.constants.ConstantsPackage;
import autosar3x.swcomponent.datatype.constants.StringLiteral;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiStringLiteral;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Maps StringLiteral model objects onto the version-independent IApiStringLiteral interface.
 */
public class Api30StringLiteral extends Api30PrimitiveSpecification implements IApiStringLiteral {
    public String getValue(EObject stringLiteral) {
        // The cast is the only type check here, so any other type throws ClassCastException. The
        // String is returned unchanged.
        return ((StringLiteral) stringLiteral).getValue();
    }

	@Override
	public boolean isInstanceOfStringLiteral(EObject stringLiteral) {
		// Class.isInstance behaves like instanceof: null gives false, and subclasses of
		// StringLiteral give true.
		return StringLiteral.class.isInstance(stringLiteral);
	}

	@Override
	public void assertInstanceOfStringLiteral(EObject object) {
        // getValue does not call this, so a caller that wants a checked read must run it first.
        AutosarApiUtil.assertExpectedInstanceOf(object, StringLiteral.class);
	}

	@Override
	public EClass getEClass_StringLiteral() {
		// Taken from the package singleton, so every call returns the same EClass instance.
		return ConstantsPackage.eINSTANCE.getStringLiteral();
	}
}
