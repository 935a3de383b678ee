/*
 * Exposes ComponentType model objects through IApiComponentType with a type assertion, an instance
 * test, a ports accessor and two reflective helpers. getTypeClass reports the model class this
 * adapter handles, and Api30AtomicSoftwareComponentType overrides it to report its narrower class.
 * getInheritedTypes_ComponentType lists the three concrete subtypes in a fixed order. Other
 * element accessors are inherited from Api30ARElement.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.components;

import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.CompositionType;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiComponentType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30ARElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * The api30 implementation of {@link IApiComponentType}.
 */
public class Api30ComponentType extends Api30ARElement implements IApiComponentType {

	@Override
	public void assertInstanceOfComponentType(EObject element) {
		// This is the base check. The atomic subclass adds its own narrower assert method instead
		// of overriding this one.
		AutosarApiUtil.assertExpectedInstanceOf(element, ComponentType.class);
	}

	@Override
	public EObject[] getPorts(EObject componentType) {
		// Calls AutosarApiUtil directly, so overriding assertInstanceOfComponentType does not
		// change this check.
		AutosarApiUtil.assertExpectedInstanceOf(componentType, ComponentType.class);
		// Copies the ports into a new array each call; changing the array leaves the model's port
		// list untouched. No ports gives an empty array.
		return ((ComponentType) componentType).getPorts().toArray(new EObject[0]);
	}

	@Override
	public boolean isInstanceOfComponentType(Object element) {
		// Subtypes such as AtomicSoftwareComponentType also give true, and null gives false.
		return element instanceof ComponentType;
	}
	
	/**
	 * Returns the raw model class; Api30AtomicSoftwareComponentType overrides it to return its
	 * subtype.
	 */
	public java.lang.Class getTypeClass() {
		return ComponentType.class;
	}

	/**
	 * Builds a new list on every call, so callers may modify it; the order is atomic, calprm,
	 * composition.
	 */
	public List<java.lang.Class<?>> getInheritedTypes_ComponentType() {
		// The list holds Java Class objects, not EClass metaclasses.
		List<java.lang.Class<?>> inheritedTypes = new ArrayList<>();
		inheritedTypes.add(AtomicSoftwareComponentType.class);
		inheritedTypes.add(CalprmComponentType.class);
		inheritedTypes.add(CompositionType.class);
		return inheritedTypes;
    }

}
