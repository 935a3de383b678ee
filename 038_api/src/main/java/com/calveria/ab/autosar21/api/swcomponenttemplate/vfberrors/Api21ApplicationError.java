/*
 * Wraps application error model objects, returning an error's code and offering a type assertion
 * and a type test.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.vfberrors;

import autosar21.swcomponent.vfberrors.ApplicationError;

import com.calveria.ab.autosar.api.swcomponenttemplate.vfberrors.IApiApplicationError;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21Identifiable;

import org.eclipse.emf.ecore.EObject;

public class Api21ApplicationError extends Api21Identifiable implements IApiApplicationError {

public Integer getErrorCode(EObject appError) {
// The cast runs without an assertion first, and the boxed Integer is handed back unchanged, so if
// the model gives null, null is returned with no default.
return ((ApplicationError)appError).getErrorCode();
}

public void assertInstanceOfApplicationError(EObject object) {
	AutosarApiUtil.assertExpectedInstanceOf(object, ApplicationError.class);
}
public boolean isInstanceOfApplicationError(Object object) {
	// instanceof makes a null argument yield false.
	return (object instanceof ApplicationError);
}
}
