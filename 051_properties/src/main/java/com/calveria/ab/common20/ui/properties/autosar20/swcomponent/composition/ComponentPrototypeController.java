/*
 * Shows the referenced component type of a component prototype as a reference name.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.composition;

import autosar20.swcomponent.composition.ComponentPrototype;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

/**
 * Controller for element "ComponentPrototype".
 */
public class ComponentPrototypeController extends IdentifiableController {
	// Field "type"
	public String getType(ComponentPrototype currentComponentPrototype) {
		return IdentifiableUtil20.getRefName(currentComponentPrototype.getType());
	}
}
