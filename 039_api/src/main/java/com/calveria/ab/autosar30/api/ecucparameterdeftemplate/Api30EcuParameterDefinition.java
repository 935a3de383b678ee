/*
 * Adapts an EcuParameterDefinition model object to IApiEcuParameterDefinition, so callers can
 * check its type and read its modules. getModules asserts the type first and casts only
 * afterwards, so the cast is reached only by objects that passed the check. The module array is
 * the only data this class reads from the model.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.EcuParameterDefinition;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEcuParameterDefinition;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30ARElement;

import org.eclipse.emf.ecore.EObject;

/**
 * Wraps an EcuParameterDefinition model object behind the version-independent
 * IApiEcuParameterDefinition interface.
 */
public class Api30EcuParameterDefinition
			extends			Api30ARElement
			implements		IApiEcuParameterDefinition
{
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEcuParameterDefinition#assertInstanceOfEcuParameterDefinition(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfEcuParameterDefinition(EObject _aEo) {
		// getModules runs this same check before its cast, and a caller can also use it alone to
		// validate an object before other calls.
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, EcuParameterDefinition.class);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEcuParameterDefinition#isInstanceOfEcuParameterDefinition(java.lang.Object)
	 */
	public boolean isInstanceOfEcuParameterDefinition(Object _aEo) {
		// A null argument gives false.
		return (_aEo instanceof EcuParameterDefinition);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEcuParameterDefinition#getModules(org.eclipse.emf.ecore.EObject)
	 */
	public EObject[] getModules(EObject _aEcuParameterDefinition) {
		// The type is checked before the cast below.
		assertInstanceOfEcuParameterDefinition(_aEcuParameterDefinition);
		// Returns a new array copied from the module list. An empty list gives an empty array, not
		// null, and writing into the array does not change the model.
		return ((EcuParameterDefinition)_aEcuParameterDefinition).getModules().toArray(new EObject[]{});
	}

}
