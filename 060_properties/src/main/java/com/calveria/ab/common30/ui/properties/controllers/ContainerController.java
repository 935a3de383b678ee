/*
 * Exposes an ECUC container's values and its definition's reference, short name and multiplicities
 * to the property view. Each of these entries has the fixed visibility code 2.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucdescription.Container;
import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller for the AUTOSAR Element Container.
 */
public class ContainerController extends IdentifiableController {

	public List<ARObject> getParameters(Container subject) {
		// Parameter values come first and reference values after them, in a new list, so adding to
		// or removing from it does not change the container's own lists.
		List<ARObject> ret = new ArrayList<ARObject>();
		ret.addAll(subject.getParameterValues());
		ret.addAll(subject.getReferenceValues());
		return ret;
	}

	public String getDefinitionReference(Container subject) {
		// These definition getters have no null fallback, unlike the reference-value controller's,
		// so the container must have a definition.
		return IdentifiableUtil30.getRefName(subject.getDefinition());
	}

	public int getDefinitionReferenceVisibility(Container subject) {
		return 2;
	}

	public String getDefinitionShortName(Container subject) {
		return Methods.getSHORTNAME(subject.getDefinition());
	}

	public int getDefinitionShortNameVisibility(Container subject) {
		return 2;
	}

	public String getDefinitionLowerMultiplicity(Container subject) {
		return subject.getDefinition().getLowerMultiplicity();
	}

	public int getDefinitionLowerMultiplicityVisibility(Container subject) {
		return 2;
	}

	public String getDefinitionUpperMultiplicity(Container subject) {
		return subject.getDefinition().getUpperMultiplicity();
	}

	public int getDefinitionUpperMultiplicityVisibility(Container subject) {
		return 2;
	}
}
