/*
 * Reads the required side of an RPortPrototype: its required interface and its required com specs.
 * Both getters run assertInstanceOfRPortPrototype before casting. The component-type getter and
 * the generic port checks are inherited from Api30PortPrototype. getTypeClass_RPortPrototype
 * reports the model class under a type-specific name.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.components;

import autosar3x.swcomponent.components.RPortPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiRPortPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * The api30 implementation of {@link IApiRPortPrototype}.
 */
public class Api30RPortPrototype extends Api30PortPrototype implements IApiRPortPrototype {
	
	@Override
	public void assertInstanceOfRPortPrototype(EObject element) {
		// Accepts only RPortPrototype and its subtypes, so a provided port does not satisfy it.
		AutosarApiUtil.assertExpectedInstanceOf(element, RPortPrototype.class);
	}

	@Override
	public EObject getRequiredInterface(EObject rPortPrototype) {
		// Goes through the overridable assert, unlike getPorts in Api30ComponentType, which calls
		// AutosarApiUtil directly.
		assertInstanceOfRPortPrototype(rPortPrototype);
		// Returns the referenced interface object as the model holds it, typed as EObject.
		return ((RPortPrototype) rPortPrototype).getRequiredInterface();
	}

	@Override
	public EObject[] getRequiredComSpecs(EObject rPortPrototype) {
		assertInstanceOfRPortPrototype(rPortPrototype);
		// Returns a new array each call; with no com specs it is empty, never null.
		return ((RPortPrototype) rPortPrototype).getRequiredComSpecs().toArray(new EObject[0]);
	}

	@Override
	public boolean isInstanceOfRPortPrototype(Object element) {
		// A PortPrototype that is not an RPortPrototype gives false, and null also gives false.
		return element instanceof RPortPrototype;
	}
	
	/**
	 * Named separately from getTypeClass, so this is not an override; it always returns
	 * RPortPrototype.class.
	 */
	public java.lang.Class<RPortPrototype> getTypeClass_RPortPrototype() {
		// The return type is generic, so callers get Class<RPortPrototype> without a cast.
		return RPortPrototype.class;
	}

}
