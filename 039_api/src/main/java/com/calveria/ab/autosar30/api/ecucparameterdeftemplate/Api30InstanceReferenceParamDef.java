/*
 * Adapts the generic instance-reference parameter API to the autosar3x InstanceReferenceParamDef
 * model class. Callers hand in an untyped EObject. Each getter and setter first runs the type
 * assertion, then casts and delegates the destination context or destination type string to the
 * model object. isInstanceOfInstanceReferenceParamDef gives callers a test that does not assert,
 * for use before the asserting methods.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.InstanceReferenceParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api30InstanceReferenceParamDef extends Api30ConfigReference implements IApiInstanceReferenceParamDef {

	// InstanceReferenceParamDef
	public void assertInstanceOfInstanceReferenceParamDef(EObject aInstanceReferenceParamDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aInstanceReferenceParamDef, InstanceReferenceParamDef.class);
	}

	public String getDestinationContext(EObject aInstanceReferenceParamDef) {
		// The AutosarApiUtil check comes before the cast, so a mismatched element reaches that
		// check first instead of failing at the cast.
		assertInstanceOfInstanceReferenceParamDef(aInstanceReferenceParamDef);
		return ((InstanceReferenceParamDef) aInstanceReferenceParamDef).getDestinationContext();
	}

	public void setDestinationContext(EObject aInstanceReferenceParamDef, String value) {
		assertInstanceOfInstanceReferenceParamDef(aInstanceReferenceParamDef);
		((InstanceReferenceParamDef) aInstanceReferenceParamDef).setDestinationContext(value);
	}

	public String getDestinationType(EObject aInstanceReferenceParamDef) {
		assertInstanceOfInstanceReferenceParamDef(aInstanceReferenceParamDef);
		return ((InstanceReferenceParamDef) aInstanceReferenceParamDef).getDestinationType();
	}

	public void setDestinationType(EObject aInstanceReferenceParamDef, String value) {
		assertInstanceOfInstanceReferenceParamDef(aInstanceReferenceParamDef);
		((InstanceReferenceParamDef) aInstanceReferenceParamDef).setDestinationType(value);
	}

	/**
	 * Takes Object rather than EObject and uses plain instanceof, so a null argument gives false
	 * and nothing is asserted.
	 */
	public boolean isInstanceOfInstanceReferenceParamDef(Object aEObject) {
		return aEObject instanceof InstanceReferenceParamDef;
	}

}
