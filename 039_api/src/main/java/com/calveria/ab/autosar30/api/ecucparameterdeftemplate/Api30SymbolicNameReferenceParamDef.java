/*
 * Adds only a SymbolicNameReferenceParamDef type test that does not assert; destination lookup and
 * its ReferenceParamDef assertion are inherited from Api30ReferenceParamDef.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.SymbolicNameReferenceParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiSymbolicNameReferenceParamDef;

public class Api30SymbolicNameReferenceParamDef extends Api30ReferenceParamDef
		implements IApiSymbolicNameReferenceParamDef {

	// SymbolicNameReferenceParamDef
	public boolean isInstanceOfSymbolicNameReferenceParamDef(Object aEObject) {
		return (aEObject instanceof SymbolicNameReferenceParamDef);
	}

}
