/*
 * Gives read access to the config class and config variant of an ImplementationConfigClass through
 * IApiImplementationConfigClass. Each getter runs the assert method first and then casts. The EMF
 * Enumerator literal is returned as the model holds it.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ImplementationConfigClass;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiImplementationConfigClass;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

/**
 * Autosar3xApi implementation for : ImplementationConfigClass EMF type.
 */
public class Api30ImplementationConfigClass extends Api30ARObject implements IApiImplementationConfigClass {

	/** Assert the parameter <code>implementationConfigClass</code> is an instance of ImplementationConfigClass */
	public void assertInstanceOfImplementationConfigClass(EObject implementationConfigClass) {
		// The check is left to AutosarApiUtil with the expected class, so the outcome for a wrong
		// or null object is decided there.
		AutosarApiUtil.assertExpectedInstanceOf(implementationConfigClass, ImplementationConfigClass.class);
	}

	/** Read the 'configClass' EAttribute value from <code>implementationConfigClass</code> */
	public Enumerator getConfigClass(EObject implementationConfigClass) {
		// This must run before the cast on the next line, so that a wrong type goes through
		// AutosarApiUtil before a ClassCastException could occur.
		assertInstanceOfImplementationConfigClass(implementationConfigClass);
		return ((ImplementationConfigClass) implementationConfigClass).getConfigClass();
	}

	/** Read the 'configVariant' EAttribute value from <code>implementationConfigClass</code> */
	public Enumerator getConfigVariant(EObject implementationConfigClass) {
		assertInstanceOfImplementationConfigClass(implementationConfigClass);
		// This follows the same check-then-cast order as getConfigClass. The variant is a separate
		// attribute from the class and is read on its own.
		return ((ImplementationConfigClass) implementationConfigClass).getConfigVariant();
	}

	/** Returns true if <code>obj</code> is an instance of ImplementationConfigClass */
	public boolean isInstanceOfImplementationConfigClass(Object obj) {
		// Any Object can be tested and null gives false, so this can guard the getters without
		// having to catch an error.
		return obj instanceof ImplementationConfigClass;
	}
}
