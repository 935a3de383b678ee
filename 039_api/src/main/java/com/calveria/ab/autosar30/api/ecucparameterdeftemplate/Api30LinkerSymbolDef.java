/*
 * Adds the LinkerSymbolDef type check and type test on top of the string parameter accessors
 * inherited from Api30StringParamDef, so a linker symbol definition is read like a string
 * parameter definition.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.LinkerSymbolDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiLinkerSymbolDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api30LinkerSymbolDef extends Api30StringParamDef implements IApiLinkerSymbolDef {

	// LinkerSymbolDef
	public void assertInstanceOfLinkerSymbolDef(EObject aLinkerSymbolDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aLinkerSymbolDef, LinkerSymbolDef.class);
	}

	/**
	 * Plain instanceof test, so null yields false.
	 */
	public boolean isInstanceOfLinkerSymbolDef(Object aEObject) {
		return aEObject instanceof LinkerSymbolDef;
	}

}
