/*
 * Resolves the destination of an autosar3x ReferenceParamDef as an EObject after asserting the
 * argument's type, and offers a type test that does not assert. Shared configuration reference
 * behaviour is inherited from Api30ConfigReference.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ReferenceParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiReferenceParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api30ReferenceParamDef extends Api30ConfigReference implements IApiReferenceParamDef {

	// ReferenceParamDef
	public void assertInstanceOfReferenceParamDef(EObject aReferenceParamDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aReferenceParamDef, ReferenceParamDef.class);
	}

	public EObject getDestination(EObject aReferenceParamDef) {
		// Api30SymbolicNameReferenceParamDef inherits this method unchanged, including this
		// assertion.
		assertInstanceOfReferenceParamDef(aReferenceParamDef);
		return ((ReferenceParamDef) aReferenceParamDef).getDestination();
	}

	public boolean isInstanceOfReferenceParamDef(Object aEObject) {
		return aEObject instanceof ReferenceParamDef;
	}

}
