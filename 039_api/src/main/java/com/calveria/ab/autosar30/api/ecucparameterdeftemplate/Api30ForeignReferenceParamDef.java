/*
 * Reads and writes the destination type string of a foreign reference parameter definition in the
 * 3.x metamodel, behind the generic IApiForeignReferenceParamDef interface. Both the getter and
 * the setter first run assertInstanceOfForeignReferenceParamDef, which hands the check to
 * AutosarApiUtil, and only then cast. The float and enumeration wrappers in this package cast
 * without that check. The setter changes the model object in place. Behaviour shared with other
 * reference definitions is inherited from Api30ConfigReference.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ForeignReferenceParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiForeignReferenceParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Despite the class name, the wrapped model type is ForeignReferenceParamDef.
 */
public class Api30ForeignReferenceParamDef
			extends			Api30ConfigReference
			implements		IApiForeignReferenceParamDef
{
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiForeignReferenceParamDef#assertInstanceOfForeignReferenceParamDef(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfForeignReferenceParamDef(EObject _aEo) {
		// Checks against ForeignReferenceParamDef, which is the type that the getter and setter cast
		// to.
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, ForeignReferenceParamDef.class);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiForeignReferenceParamDef#getDestinationType(org.eclipse.emf.ecore.EObject)
	 */
	public String getDestinationType(EObject _aForeignReferenceParamDef) {
		// The type is checked before the cast below.
		assertInstanceOfForeignReferenceParamDef(_aForeignReferenceParamDef);
		// The string is returned exactly as the model stores it, with no conversion or default. An
		// unset destination type reaches the caller as whatever the model returns for it.
		return ((ForeignReferenceParamDef)_aForeignReferenceParamDef).getDestinationType();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiForeignReferenceParamDef#setDestinationType(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void setDestinationType(
			EObject _aForeignReferenceParamDef,
			String _aDestinationType
		)
	{
		// The type is checked before the write, so the model is only changed after the check has
		// run.
		assertInstanceOfForeignReferenceParamDef(_aForeignReferenceParamDef);
		((ForeignReferenceParamDef)_aForeignReferenceParamDef).setDestinationType(_aDestinationType);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiForeignReferenceParamDef#isInstanceOfForeignReferenceParamDef(java.lang.Object)
	 */
	public boolean isInstanceOfForeignReferenceParamDef(Object _aEo) {
		// A null argument gives false.
		return (_aEo instanceof ForeignReferenceParamDef);
	}

}
