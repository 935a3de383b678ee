/*
 * Adds StringParamDef's default value and type checks to the configuration parameter accessors of
 * Api30ConfigParameter; Api30LinkerSymbolDef builds on this class.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.StringParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiStringParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api30StringParamDef extends Api30ConfigParameter implements IApiStringParamDef {

	// StringParamDef
	public void assertInstanceOfStringParamDef(EObject aStringParamDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aStringParamDef, StringParamDef.class);
	}

	public String getDefaultValue(EObject aStringParamDef) {
		return ((StringParamDef) aStringParamDef).getDefaultValue();
	}

	/**
	 * Plain instanceof, so null yields false and no assertion runs.
	 */
	public boolean isInstanceOfStringParamDef(Object aEObject) {
		return aEObject instanceof StringParamDef;
	}

}
