/*
 * Declares accessors for BswBehavior elements: three multi-valued features (entities, events,
 * exclusive areas) returned as EObject arrays and one single module reference, each read from an
 * EObject passed in.
 */
package com.calveria.ab.autosar.api.bswmoduletemplate.bswbehavior;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import org.eclipse.emf.ecore.EObject;

public interface IApiBswBehavior extends IApiARElement {

	String TYPE_NAME = "BswBehavior";

	void assertInstanceOfBswBehavior(EObject any);
	EObject[] getEntities(EObject element);
	EObject[] getEvents(EObject element);
	EObject[] getExclusiveAreas(EObject element);
	/**
	 * Single-valued, unlike the three array getters above.
	 */
	EObject getModule(EObject element);
	boolean isInstanceOfBswBehavior(Object any);
	<T extends EObject> Class<T> getTypeClass_BswBehavior();

	/**
	 * Each string equals its constant's name and matches one of the getters above.
	 */
	interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		static final String entities = "entities";
		static final String events = "events";
		static final String exclusiveAreas = "exclusiveAreas";
		static final String module = "module";
	} // IFeaturesNames


}
