package com.calveria.ab.autosar21.api.systemtemplate;

import autosar21.system.System;

import com.calveria.ab.autosar.api.systemtemplate.IApiSystem;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21ARElement;

import org.eclipse.emf.ecore.EObject;

public class Api21System extends Api21ARElement implements IApiSystem {

	/**
	 * Forwards the getMapping call.
	 * @param system
	 * @return system's mapping
	 */
	public EObject getMapping(EObject system) {
		// Fully qualified to make clear this is the model type, not java.lang.System.
		return ((autosar21.system.System)system).getMapping();
}

	/**
	 * Forwards the getSoftwareComposition call and returns the composition
	 * referenced by the system's software composition.
	 * @param system
	 * @return system's software composition
	 */
	public EObject getSoftwareComposition(EObject system) {
		// Two-step navigation: first the system's software composition entry, then the composition
		// it references; a null first step throws NullPointerException.
		return ((autosar21.system.System)system).getSoftwareComposition().getSoftwareComposition();
}

public void assertInstanceOfSystem(EObject object) {
	// System here resolves to autosar21.system.System through the import, not java.lang.System.
	AutosarApiUtil.assertExpectedInstanceOf(object, System.class);
}
public boolean isInstanceOfSystem(Object object) {
	return (object instanceof System);
}
}
