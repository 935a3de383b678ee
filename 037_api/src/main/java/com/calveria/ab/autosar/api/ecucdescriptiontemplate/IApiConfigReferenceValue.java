/*
 * Declares the common accessors for configuration reference values: the owning container and the
 * definition the value conforms to. IApiReferenceValue and IApiInstanceReferenceValue extend it
 * and add their own value accessors.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

public interface IApiConfigReferenceValue extends IApiARObject {

	String TYPE_NAME = "ConfigReferenceValue";

	void assertInstanceOfConfigReferenceValue(EObject any);
	EObject getContainer(EObject element);
	EObject getDefinition(EObject element);
	boolean isInstanceOfConfigReferenceValue(Object any);

	/**
	 * Does not extend a parent IFeaturesNames, so these two names are all it provides.
	 */
	interface IFeaturesNames {
		static final String container = "container";
		static final String definition = "definition";
	} // IFeaturesNames


}
