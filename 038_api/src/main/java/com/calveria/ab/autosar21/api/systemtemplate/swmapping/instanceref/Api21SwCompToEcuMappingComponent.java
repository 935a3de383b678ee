/*
 * Reads the referenced elements of an autosar21 SwCompToEcuMappingComponent passed as a plain
 * EObject: its component prototypes, its software composition and its target component prototype.
 * Each getter casts without checking, so callers should use the instance test or the assertion
 * first.
 */
package com.calveria.ab.autosar21.api.systemtemplate.swmapping.instanceref;

import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.autosar.api.systemtemplate.swmapping.instanceref.IApiSwCompToEcuMappingComponent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21SwCompToEcuMappingComponent extends Api21ARObject implements
		IApiSwCompToEcuMappingComponent {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EObject[] getComponentPrototypes(
			EObject swCompToEcuMappingComponent) {
		// The prototype list becomes a new EObject array of the same size, so an empty list gives
		// length zero; a null argument throws NullPointerException after the cast.
		return ((SwCompToEcuMappingComponent) swCompToEcuMappingComponent).getComponentPrototypes().toArray(new EObject[0]);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EObject getSoftwareComposition(EObject swCompToEcuMappingComponent) {
		return ((SwCompToEcuMappingComponent) swCompToEcuMappingComponent).getSoftwareComposition();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EObject getTargetComponentPrototype(
			EObject swCompToEcuMappingComponent) {
		// Returns the single target prototype as the model object holds it, with no check against
		// the prototype list.
		return ((SwCompToEcuMappingComponent) swCompToEcuMappingComponent).getTargetComponentPrototype();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void assertInstanceOfSwCompToEcuMappingComponent(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, SwCompToEcuMappingComponent.class);	
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isInstanceOfSwCompToEcuMappingComponent(Object object) {
		return object instanceof SwCompToEcuMappingComponent;
	}

}
