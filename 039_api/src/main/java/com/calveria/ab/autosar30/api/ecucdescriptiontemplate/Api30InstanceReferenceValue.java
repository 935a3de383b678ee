/*
 * Adapts 3.x InstanceReferenceValue entries, whose value is an InstanceReferenceValueValue built
 * with Api30InstanceReferenceValueValue. Container and definition access is inherited from
 * Api30ConfigReferenceValue, and this class adds the type tests and the value getter and setter.
 */
package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.InstanceReferenceValue;
import autosar3x.ecucdescription.instanceref.InstanceReferenceValueValue;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiInstanceReferenceValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api30InstanceReferenceValue extends Api30ConfigReferenceValue
		implements IApiInstanceReferenceValue {

	public void assertInstanceOfInstanceReferenceValue(
			EObject instanceReferenceValue) {
		AutosarApiUtil.assertExpectedInstanceOf(instanceReferenceValue, InstanceReferenceValue.class);
	}

	public boolean isInstanceOfInstanceReferenceValue(Object o) {
		return o instanceof InstanceReferenceValue;
	}

	/**
	 * No type check comes before the cast.
	 */
	public EObject getValue(EObject instanceReferenceValue) {
		return ((InstanceReferenceValue)instanceReferenceValue).getValue();
	}
	/**
	 * A null value clears the reference without any type check. A non-null value must be an
	 * InstanceReferenceValueValue, and it is checked before the target is.
	 */
	public void setValue(EObject instanceReferenceValue, EObject value) {
		// For example, setValue(entry, null) goes straight to the model setter. setValue(entry, v)
		// checks v first and then entry, so a bad v fails before entry is looked at.
		if (value == null) {
			((InstanceReferenceValue)instanceReferenceValue).setValue(null);
		}
		else   {
			AutosarApiUtil.assertExpectedInstanceOf(value, InstanceReferenceValueValue.class);
			assertInstanceOfInstanceReferenceValue(instanceReferenceValue);
			((InstanceReferenceValue)instanceReferenceValue).setValue((InstanceReferenceValueValue)value);
		}
	}
}
