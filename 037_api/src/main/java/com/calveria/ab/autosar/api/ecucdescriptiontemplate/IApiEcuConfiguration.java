/*
 * Declares the top-level accessors for an EcuConfiguration: its module configurations as an array,
 * plus the ECU extract and software composition references. Walking a configuration starts here,
 * goes through getModules, and then continues into IApiModuleConfiguration.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import org.eclipse.emf.ecore.EObject;

public interface IApiEcuConfiguration extends IApiARElement {

	String TYPE_NAME = "EcuConfiguration";

	void assertInstanceOfEcuConfiguration(EObject any);
	EObject getEcuExtract(EObject element);
	EObject getEcuSwComposition(EObject element);
	EObject[] getModules(EObject element);
	boolean isInstanceOfEcuConfiguration(Object any);
	<T> Class<T> getTypeClass();

	interface IFeaturesNames {
		static final String modules = "modules";
		static final String ecuExtract = "ecuExtract";
		static final String ecuSwComposition = "ecuSwComposition";
	} // IFeaturesNames


}
