/*
 * Declares the accessors common to every typed parameter value (Boolean, enumeration, float,
 * integer, string and its subtypes): the owning container and the parameter definition.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

public interface IApiParameterValue extends IApiARObject {

	String TYPE_NAME = "ParameterValue";

	void assertInstanceOfParameterValue(EObject any);
	EObject getContainer(EObject element);
	EObject getDefinition(EObject element);
	boolean isInstanceOfParameterValue(Object any);

	/**
	 * Subtype IFeaturesNames interfaces do not extend this one, so these two names are read from
	 * here.
	 */
	interface IFeaturesNames {
		static final String container = "container";
		static final String definition = "definition";
	} // IFeaturesNames


}
