/*
 * Typed access to a 3.x StringType given as an EObject: its encoding and its maximum character
 * count. The two getters cast the argument directly and return the model values unchanged.
 * isInstanceOfStringType, and assertInstanceOfStringType, which delegates to AutosarApiUtil, offer
 * the type test for callers to run before reading.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar3x.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiStringType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * String primitive type with encoding and maximum character count.
 */
public class Api30StringType extends Api30PrimitiveType implements IApiStringType {

	public String getEncoding(EObject stringType) {
		return ((StringType) stringType).getEncoding();
	}

	/**
	 * The count is a boxed Integer, passed on exactly as the model holds it, with no default put
	 * in.
	 */
	public Integer getMaxNumberOfChars(EObject stringType) {
		return ((StringType) stringType).getMaxNumberOfChars();
	}

	@Override
	public boolean isInstanceOfStringType(EObject stringType) {
		// Null gives false, matching instanceof.
		return StringType.class.isInstance(stringType);
	}

	@Override
	public void assertInstanceOfStringType(EObject object) {
        // Accepts StringType and its subclasses, the same set that isInstanceOfStringType accepts.
        AutosarApiUtil.assertExpectedInstanceOf(object, StringType.class);
	}

	@Override
	public EClass getEClass_StringType() {
		// Taken from the package singleton, so every call returns the same instance.
		return DatatypesPackage.eINSTANCE.getStringType();
	}
}
