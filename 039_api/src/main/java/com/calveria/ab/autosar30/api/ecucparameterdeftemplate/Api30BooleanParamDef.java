package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.BooleanParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiBooleanParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Autosar3xApi implementation for : BooleanParamDef EMF type.
 */
public class Api30BooleanParamDef extends Api30ConfigParameter  implements IApiBooleanParamDef {

	// ---- BooleanParamDef -------------------

/** Assert the parameter <code>booleanParamDef</code> is an instance of BooleanParamDef */
	public void assertInstanceOfBooleanParamDef(EObject booleanParamDef) {
		AutosarApiUtil.assertExpectedInstanceOf(booleanParamDef,
				BooleanParamDef.class);
	}
	/** Read the 'defaultValue' EAttribute value from <code>booleanParamDef</code>
	 */
	public Boolean getDefaultValue(EObject booleanParamDef) {
		// No type assertion precedes the cast, so a wrong argument throws ClassCastException. The
		// result is a boxed Boolean; unboxing a null result throws NullPointerException.
		return ((BooleanParamDef) booleanParamDef).getDefaultValue();
	}
	
	/** Returns true if <code>obj</code> is an instance of BooleanParamDef
	 */
	public boolean isInstanceOfBooleanParamDef(Object obj) {
		return obj instanceof BooleanParamDef;
	}

}
