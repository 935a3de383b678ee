/*
 * Base adapter for port prototypes, extended by Api30PPortPrototype and Api30RPortPrototype. It
 * checks the type and returns the port's component type. Other identifiable accessors come from
 * Api30Identifiable.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.components;

import autosar3x.swcomponent.components.PortPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPortPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * The api30 implementation of {@link IApiPortPrototype}.
 */
public class Api30PortPrototype extends Api30Identifiable implements IApiPortPrototype {
	
	@Override
	public void assertInstanceOfPortPrototype(EObject element) {
		// Accepts any PortPrototype, so both provided and required ports pass.
		AutosarApiUtil.assertExpectedInstanceOf(element, PortPrototype.class);
	}

	@Override
	public EObject getComponentType(EObject portPrototype) {
		// The overridable assertInstanceOfPortPrototype runs before the cast, so subclasses can
		// change the check.
		assertInstanceOfPortPrototype(portPrototype);
		// Returns the model reference unchanged, typed as EObject.
		return ((PortPrototype) portPrototype).getComponentType();
	}

	@Override
	public boolean isInstanceOfPortPrototype(Object element) {
		// instanceof is false for null, so null is never reported as a port prototype.
		return element instanceof PortPrototype;
	}

}
