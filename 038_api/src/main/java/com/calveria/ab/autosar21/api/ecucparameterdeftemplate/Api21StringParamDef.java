/*
 * Gives typed access to an AUTOSAR 2.1 StringParamDef held as an EObject: getDefaultValue asserts
 * the type through AutosarApiUtil, then casts and returns the default, and
 * isInstanceOfStringParamDef tests the type without asserting.
 */
package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.StringParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiStringParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * StringParamDef
 * 
 * </pre>
 * Base of Api21LinkerSymbolDef and Api21DerivedStringParamDef.
 * @see IApiStringParamDef
 */
public class Api21StringParamDef extends Api21ConfigParameter implements IApiStringParamDef {

	@Override
	public void assertInstanceOfStringParamDef(EObject anEObj) {
		AutosarApiUtil.assertExpectedInstanceOf(anEObj, StringParamDef.class);
	}

	@Override
	public String getDefaultValue(EObject stringParamDef) {
		assertInstanceOfStringParamDef(stringParamDef);
		// The stored default comes back unchanged; no fallback value is supplied here when none is
		// set.
		return ((StringParamDef) stringParamDef).getDefaultValue();
	}

	@Override
	public boolean isInstanceOfStringParamDef(Object anObject) {
		return (anObject instanceof StringParamDef);
	}

}
