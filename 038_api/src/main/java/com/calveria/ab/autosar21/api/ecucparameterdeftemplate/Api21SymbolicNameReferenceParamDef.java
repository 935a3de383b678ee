/*
 * Adds the type test for the AUTOSAR 2.1 SymbolicNameReferenceDef on top of the reference
 * accessors it inherits.
 */
package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.SymbolicNameReferenceDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiSymbolicNameReferenceParamDef;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * SymbolicNameReferenceParamDef
 * 
 * </pre>
 * The 2.1 model class is SymbolicNameReferenceDef; the destination is read as for any reference.
 * @see IApiSymbolicNameReferenceParamDef
 */
public class Api21SymbolicNameReferenceParamDef extends Api21ReferenceParamDef implements IApiSymbolicNameReferenceParamDef {

	@Override
	public boolean isInstanceOfSymbolicNameReferenceParamDef(Object anObject) {
		// Takes Object, not EObject, so any value can be tested; null gives false.
		return (anObject instanceof SymbolicNameReferenceDef);
	}

}
