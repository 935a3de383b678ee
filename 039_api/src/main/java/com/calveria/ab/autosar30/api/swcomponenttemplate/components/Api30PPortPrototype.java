/*
 * Reads the provided side of a PPortPrototype: its provided interface and its provided com specs.
 * Both getters run assertInstanceOfPPortPrototype before casting. The component-type getter and
 * the generic port checks are inherited from Api30PortPrototype. getTypeClass_PPortPrototype
 * reports the model class under a type-specific name.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.components;

import autosar3x.swcomponent.components.PPortPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPPortPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * The api30 implementation of {@link IApiPPortPrototype}.
 */
public class Api30PPortPrototype extends Api30PortPrototype implements IApiPPortPrototype {

	@Override
	public void assertInstanceOfPPortPrototype(EObject element) {
		// Accepts only PPortPrototype and its subtypes, so a required port does not satisfy it.
		AutosarApiUtil.assertExpectedInstanceOf(element, PPortPrototype.class);
	}

	@Override
	public EObject getProvidedInterface(EObject pPortPrototype) {
		// Goes through the overridable assert, unlike getPorts in Api30ComponentType, which calls
		// AutosarApiUtil directly.
		assertInstanceOfPPortPrototype(pPortPrototype);
		// Returns the referenced interface object as the model holds it, typed as EObject.
		return ((PPortPrototype) pPortPrototype).getProvidedInterface();
	}

	@Override
	public EObject[] getProvidedComSpecs(EObject pPortPrototype) {
		assertInstanceOfPPortPrototype(pPortPrototype);
		// Returns a new array each call; with no com specs it is empty, never null.
		return ((PPortPrototype) pPortPrototype).getProvidedComSpecs().toArray(new EObject[0]);
	}

	@Override
	public boolean isInstanceOfPPortPrototype(Object element) {
		// A PortPrototype that is not a PPortPrototype gives false, and null also gives false.
		return element instanceof PPortPrototype;
	}
	
	/**
	 * Named separately from getTypeClass, so this is not an override; it always returns
	 * PPortPrototype.class.
	 */
	public java.lang.Class<PPortPrototype>getTypeClass_PPortPrototype() {
		// The return type is generic, so callers get Class<PPortPrototype> without a cast.
		return PPortPrototype.class;
	}

}
