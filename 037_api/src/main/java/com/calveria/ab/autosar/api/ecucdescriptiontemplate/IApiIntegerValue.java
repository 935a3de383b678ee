/*
 * Declares typed access to the value of an IntegerValue parameter as a BigInteger, through an
 * EObject argument.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EObject;

public interface IApiIntegerValue extends IApiParameterValue {

	String TYPE_NAME = "IntegerValue";

	void assertInstanceOfIntegerValue(EObject any);
	/**
	 * BigInteger does not overflow, so values outside the long range are still representable;
	 * converting with longValue would silently truncate them.
	 */
	BigInteger getValue(EObject element);
	void setValue(EObject element, BigInteger value);
	boolean isInstanceOfIntegerValue(Object any);

	interface IFeaturesNames {
		static final String value = "value";
	} // IFeaturesNames


}
