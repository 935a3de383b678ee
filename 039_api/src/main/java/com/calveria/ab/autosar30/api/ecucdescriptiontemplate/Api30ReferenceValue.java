/*
 * Adapts AUTOSAR 3.x ReferenceValue objects to IApiReferenceValue, reading and writing the
 * referenced target as a plain EObject on top of what Api30ConfigReferenceValue provides.
 */
package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.ReferenceValue;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiReferenceValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api30ReferenceValue extends Api30ConfigReferenceValue implements IApiReferenceValue {

	// ---- ReferenceValue -------------------

	public void assertInstanceOfReferenceValue(EObject referenceValue) {
		AutosarApiUtil.assertExpectedInstanceOf(referenceValue,
				ReferenceValue.class);
	}

	public EObject getValue(EObject referenceValue) {
		return ((ReferenceValue) referenceValue).getValue();
	}

	/** Sets the referenced value; a null value clears the reference without type checks */
	public void setValue(EObject referenceValue, EObject value) {
		if (value == null) {
		    ((ReferenceValue) referenceValue).setValue(null);
		} else {
			// For a non-null value, the target is checked against Identifiable first and the
			// holder against ReferenceValue second. Only then is the target cast to Identifiable,
			// which is the type the model setter takes.
			AutosarApiUtil.assertExpectedInstanceOf(value,
					Identifiable.class);
			assertInstanceOfReferenceValue(referenceValue);
			((ReferenceValue) referenceValue).setValue(
					(((Identifiable) value)));
	    }		
	}

	/**
	 * Returns true if <code>obj</code> is an instance of ReferenceValue
	 */
	public boolean isInstanceOfReferenceValue(Object obj) {
		return obj instanceof ReferenceValue;
	}

}
