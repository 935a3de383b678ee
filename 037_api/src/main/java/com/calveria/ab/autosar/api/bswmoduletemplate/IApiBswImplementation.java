/*
 * Declares an accessor contract for BswImplementation model elements, where each getter and setter
 * takes the target EObject as its first argument rather than acting on the implementing object
 * itself. Callers can test a candidate with isInstanceOfBswImplementation or enforce it with
 * assertInstanceOfBswImplementation before reading the behavior, configuration and
 * module-definition references.
 */
package com.calveria.ab.autosar.api.bswmoduletemplate;

import com.calveria.ab.autosar.api.commonstructure.implementation.IApiImplementation;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import org.eclipse.emf.ecore.EObject;

public interface IApiBswImplementation extends IApiARElement, IApiImplementation {

	/**
	 * Hides the TYPE_NAME inherited from IApiImplementation, so IApiBswImplementation.TYPE_NAME
	 * resolves to this value.
	 */
	String TYPE_NAME = "BswImplementation";

	void assertInstanceOfBswImplementation(EObject any);
	EObject getVendorSpecificModuleDef(EObject element);
	EObject getPreconfiguredConfiguration(EObject element);
	EObject getRecommendedConfiguration(EObject element);
	EObject getBehavior(EObject element);
	void setBehavior(EObject element, EObject value);
	/**
	 * Takes Object rather than EObject, so any value can be tested without a cast.
	 */
	boolean isInstanceOfBswImplementation(Object any);
	<T extends EObject> Class<T> getTypeClass_BswImplementation();

	/**
	 * Joins the feature-name constants of both parent hierarchies; each string here equals its
	 * constant's name.
	 */
	interface IFeaturesNames extends IApiARElement.IFeaturesNames, IApiImplementation.IFeaturesNames {
		static final String arMajorVersion = "arMajorVersion";
		static final String arMinorVersion = "arMinorVersion";
		static final String arPatchVersion = "arPatchVersion";
		static final String behavior = "behavior";
		static final String preconfiguredConfiguration = "preconfiguredConfiguration";
		static final String recommendedConfiguration = "recommendedConfiguration";
		static final String requiredHWs = "requiredHWs";
		static final String vendorApiInfix = "vendorApiInfix";
		static final String vendorSpecificModuleDef = "vendorSpecificModuleDef";
	} // IFeaturesNames


}
