/*
 * Gathers what a properties view shows for an ECU configuration container: its parameter and
 * reference values merged into one list, plus the reference, short name and multiplicity bounds of
 * the container's definition. Every visibility getter returns the fixed code 2, whatever the
 * container holds.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

import autosar21.ecucdescription.Container;
import autosar21.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

/**
 * A Controler for class Container
 * 
 */
public class ContainerController extends IdentifiableController {

	/**
	 * Builds a new list each call, with parameter values first and reference values after them, so
	 * adding to or removing from the result leaves the container's own lists unchanged.
	 */
	public List<ARObject> getParameters(Container subject) {
		List<ARObject> ret = new ArrayList<ARObject>();
		ret.addAll(subject.getParameterValues());
		ret.addAll(subject.getReferenceValues());
		return ret;
	}

	public String getDefinitionReference(Container subject) {
		return IdentifiableUtil21.getRefName(subject.getDefinition());
	}

	public int getDefinitionReferenceVisibility(Container modelItem) {
		return 2;
	}

	public String getDefinitionShortName(Container subject) {
		return Methods.getSHORTNAME(subject.getDefinition());
	}

	public int getDefinitionShortNameVisibility(Container modelItem) {
		return 2;
	}

	public String getDefinitionLowerMultiplicity(Container subject) {
		return subject.getDefinition().getLowerMultiplicity();
	}

	public int getDefinitionLowerMultiplicityVisibility(Container modelItem) {
		return 2;
	}

	public String getDefinitionUpperMultiplicity(Container subject) {
		return subject.getDefinition().getUpperMultiplicity();
	}

	public int getDefinitionUpperMultiplicityVisibility(Container modelItem) {
		return 2;
	}

}
