/*
 * Adapts the autosar21 BswModuleDescription model type to IApiBswModuleDescription, so callers
 * pass plain EObject handles and each getter casts to the concrete type before reading a feature.
 * Type checks come in two forms: an asserting one that delegates to AutosarApiUtil, and a boolean
 * one using instanceof. The single-valued getters read the module ID and three configuration or
 * definition references straight from the model object.
 */
package com.calveria.ab.autosar21.api.bswmoduletemplate;

import autosar21.bswmodule.BswModuleDescription;

import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswModuleDescription;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21ARElement;

import org.eclipse.emf.ecore.EObject;

public class Api21BswModuleDescription extends Api21ARElement implements
		IApiBswModuleDescription {

	/**
	 * Exposes the concrete model class that every cast in this adapter targets.
	 */
	public Class<BswModuleDescription> getTypeClass_BswModuleDescription() {
		return BswModuleDescription.class;
	}

	public void assertInstanceOfBswModuleDescription(EObject bswModuleDescription) {
		AutosarApiUtil.assertExpectedInstanceOf(bswModuleDescription, BswModuleDescription.class);
	}

	public boolean isInstanceOfBswModuleDescription(Object o) {
		return o instanceof BswModuleDescription;
	}

	public EObject[] getBswModuleDependencies(EObject bswModuleDescription) {
		EObject [] ret_array = new EObject[0];
		return ret_array;
	}
	/**
	 * The cast is unchecked, so an EObject of another type fails with a ClassCastException and
	 * null fails with a NullPointerException; the boxed Integer is returned exactly as the model
	 * holds it.
	 */
	public Integer getModuleId(EObject bswModuleDescription) {
		return ((BswModuleDescription)bswModuleDescription).getModuleId();
	}
	public EObject getPreconfiguredConfiguration(EObject bswModuleDescription) {
		return ((BswModuleDescription)bswModuleDescription).getPreconfiguredConfiguration();
	}
	public EObject getRecommendedConfiguration(EObject bswModuleDescription) {
		return ((BswModuleDescription)bswModuleDescription).getRecommendedConfiguration();
	}
	public EObject getVendorSpecificModuleDef(EObject bswModuleDescription) {
		return ((BswModuleDescription)bswModuleDescription).getVendorSpecificModuleDef();
	}
	public EObject[] getOutgoingCallbacks(EObject bswModuleDescription) {
		EObject [] ret_array = new EObject[0];
		return ret_array;
	}
	public EObject[] getProvidedEntries(EObject bswModuleDescription) {
		EObject [] ret_array = new EObject[0];
		return ret_array;
	}}
