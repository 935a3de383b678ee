/*
 * Declares accessors for BswModuleDescription elements, each taking the element as an EObject
 * argument. Single-valued references come back as one EObject, and multi-valued ones
 * (dependencies, callbacks, provided entries) come back as arrays.
 */
package com.calveria.ab.autosar.api.bswmoduletemplate;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import org.eclipse.emf.ecore.EObject;

public interface IApiBswModuleDescription extends IApiARElement {

	String TYPE_NAME = "BswModuleDescription";

	void assertInstanceOfBswModuleDescription(EObject any);
	/**
	 * Boxed Integer: unboxing it into an int throws NullPointerException if an implementation
	 * returns null.
	 */
	Integer getModuleId(EObject element);
	EObject getPreconfiguredConfiguration(EObject element);
	EObject getRecommendedConfiguration(EObject element);
	EObject getVendorSpecificModuleDef(EObject element);
	EObject[] getBswModuleDependencies(EObject element);
	EObject[] getOutgoingCallbacks(EObject element);
	EObject[] getProvidedEntries(EObject element);
	boolean isInstanceOfBswModuleDescription(Object any);
	<T extends EObject> Class<T> getTypeClass_BswModuleDescription();

	interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		static final String vendorSpecificModuleDef = "vendorSpecificModuleDef";
	} // IFeaturesNames


}
