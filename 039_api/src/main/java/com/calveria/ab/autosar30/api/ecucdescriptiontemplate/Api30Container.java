/*
 * Adapts 3.x configuration containers: it tests and asserts their type, copies their parameter,
 * reference and sub-container lists, and follows their links to the module configuration, the
 * definition and the enclosing container. The accessors cast directly without calling the
 * assertion, so passing a non-Container raises ClassCastException at the cast.
 */
package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.Container;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiContainer;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * Adapter for configuration containers, which hold parameter values, reference values and
 * sub-containers.
 */
public class Api30Container extends Api30Identifiable implements IApiContainer {

	/**
	 * Returns the model interface, so callers can filter or look up containers by Java class.
	 */
	public Class<Container> getTypeClass() {
		return Container.class;
	}

	public void assertInstanceOfContainer(EObject container) {
		AutosarApiUtil.assertExpectedInstanceOf(container, Container.class);
	}

	public boolean isInstanceOfContainer(Object o) {
		return o instanceof Container;
	}

	/**
	 * Each list getter copies into a new array. Editing the array does not change the container,
	 * and an empty list gives a zero-length array.
	 */
	public EObject[] getParameterValues(EObject container) {
		return ((Container) container).getParameterValues().toArray(new EObject[] {});
	}
	public EObject[] getReferenceValues(EObject container) {
		return ((Container) container).getReferenceValues().toArray(new EObject[] {});
	}
	public EObject[] getSubContainers(EObject container) {
		return ((Container) container).getSubContainers().toArray(new EObject[] {});
	}
	/**
	 * The module configuration and enclosing container are read straight from the model object,
	 * and no default is supplied here when the model returns null.
	 */
	public EObject getModuleConfiguration(EObject container) {
		return ((Container) container).getModuleConfiguration();
	}
	public EObject getDefinition(EObject container) {
		return ((Container) container).getDefinition();
	}
	public EObject getContainer(EObject container) {
		return ((Container) container).getContainer();
	}
}
