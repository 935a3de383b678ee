/*
 * Adds a type test and a type assertion for a version-21 LinkerSymbolDef, and inherits
 * string-definition access from Api21StringParamDef.
 */
package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.LinkerSymbolDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiLinkerSymbolDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21LinkerSymbolDef
			extends			Api21StringParamDef
			implements		IApiLinkerSymbolDef
{
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiLinkerSymbolDef#assertInstanceOfLinkerSymbolDef(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfLinkerSymbolDef(EObject _aEo) {
		// The check is done by AutosarApiUtil, with LinkerSymbolDef as the expected class.
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, LinkerSymbolDef.class);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiLinkerSymbolDef#isInstanceOfLinkerSymbolDef(java.lang.Object)
	 */
	public boolean isInstanceOfLinkerSymbolDef(Object _aEo) {
		// A null argument returns false.
		return (_aEo instanceof LinkerSymbolDef);
	}

}
