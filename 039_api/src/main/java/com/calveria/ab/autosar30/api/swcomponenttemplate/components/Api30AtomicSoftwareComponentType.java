/*
 * Narrows the component-type adapter to atomic software component types. It adds an assert and an
 * instance test for AtomicSoftwareComponentType and reports that class from getTypeClass.
 * Everything else, including getPorts, is inherited from Api30ComponentType.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.components;

import autosar3x.swcomponent.components.AtomicSoftwareComponentType;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiAtomicSoftwareComponentType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * The api30 implementation of {@link IApiAtomicSoftwareComponentType}.
 */
public class Api30AtomicSoftwareComponentType extends Api30ComponentType implements IApiAtomicSoftwareComponentType {
	
	@Override
	public void assertInstanceOfAtomicSoftwareComponentType(EObject element){
		// Checks against the atomic subtype only, so a ComponentType that is not atomic does not
		// satisfy this check.
		AutosarApiUtil.assertExpectedInstanceOf(element, AtomicSoftwareComponentType.class);
	}

	@Override
	public boolean isInstanceOfAtomicSoftwareComponentType(Object element) {
		// instanceof is false for null, so null is never reported as an atomic component type.
		return element instanceof AtomicSoftwareComponentType;
	}

	@Override
	public Class getTypeClass() {
        // Overrides the ComponentType class returned by Api30ComponentType, so this API reports
        // the atomic type instead.
        return AtomicSoftwareComponentType.class;
	} 

}
