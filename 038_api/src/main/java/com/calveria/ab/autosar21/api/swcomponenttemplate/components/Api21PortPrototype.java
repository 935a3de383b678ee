/*
 * Handles port prototype elements of the api21 model on top of the inherited Identifiable support.
 * It offers an assertion, an instance test and a read of the component type the port reports. The
 * P and R port classes extend it.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.components;

import autosar21.swcomponent.components.PortPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPortPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21Identifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * The api21 implementation of {@link IApiPortPrototype}.
 */
public class Api21PortPrototype extends Api21Identifiable implements IApiPortPrototype {
	
	@Override
	public void assertInstanceOfPortPrototype(EObject element) {
		AutosarApiUtil.assertExpectedInstanceOf(element, PortPrototype.class);
	}

	@Override
	public EObject getComponentType(EObject portPrototype) {
		assertInstanceOfPortPrototype(portPrototype);
		// The read runs only after assertInstanceOfPortPrototype, the same overridable check
		// callers can use directly.
		return ((PortPrototype) portPrototype).getComponentType();
	}

	@Override
	public boolean isInstanceOfPortPrototype(Object element) {
		return element instanceof PortPrototype;
	}

}
