package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.FunctionNameDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFunctionNameDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Adds only the FunctionNameDef type check to the inherited linker symbol and string parameter
 * behaviour.
 */
public class Api30FunctionNameDef
			extends			Api30LinkerSymbolDef
			implements		IApiFunctionNameDef
{
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFunctionNameDef#assertInstanceOfFunctionNameDef(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfFunctionNameDef(EObject _aEo) {
		// Narrower than the LinkerSymbolDef check inherited from the parent class.
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, FunctionNameDef.class);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFunctionNameDef#isInstanceOfFunctionNameDef(java.lang.Object)
	 */
	public boolean isInstanceOfFunctionNameDef(Object _aEo) {
		// A null argument gives false.
		return (_aEo instanceof FunctionNameDef);
	}
	
}
