/*
 * Adapts 3.x BswImplementation objects: it reads the vendor-specific module definition, the
 * preconfigured and recommended configurations and the behavior, and it sets the behavior. Every
 * accessor asserts that the element is a BswImplementation before casting, so one adapter instance
 * can serve any element the caller passes. getTypeClass_BswImplementation exposes the model
 * interface for callers that select objects by Java class.
 */
package com.calveria.ab.autosar30.api.bswmoduletemplate;

import autosar3x.bswmodule.bswbehavior.BswBehavior;
import autosar3x.bswmodule.bswimplementation.BswImplementation;

import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswImplementation;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30ARElement;

import org.eclipse.emf.ecore.EObject;

/**
 * Autosar3xApi implementation for : BswImplementation EMF type.
 */
public class Api30BswImplementation extends Api30ARElement implements IApiBswImplementation {

	public void assertInstanceOfBswImplementation(EObject any) {
		AutosarApiUtil.assertExpectedInstanceOf(any, BswImplementation.class);
	}

	public EObject getVendorSpecificModuleDef(EObject element) {
		assertInstanceOfBswImplementation(element);
		return ((BswImplementation) element).getVendorSpecificModuleDef();
	}

	public EObject getPreconfiguredConfiguration(EObject element) {
		assertInstanceOfBswImplementation(element);
		return ((BswImplementation) element).getPreconfiguredConfiguration();
	}

	public EObject getRecommendedConfiguration(EObject element) {
		assertInstanceOfBswImplementation(element);
		return ((BswImplementation) element).getRecommendedConfiguration();
	}

	public EObject getBehavior(EObject element) {
		assertInstanceOfBswImplementation(element);
		return ((BswImplementation) element).getBehavior();
	}

	/**
	 * Only the element is asserted. The value is cast to BswBehavior directly, so a null value
	 * passes the cast and is handed to setBehavior.
	 */
	public void setBehavior(EObject element, EObject value) {
		assertInstanceOfBswImplementation(element);
		((BswImplementation) element).setBehavior((BswBehavior) value);
	}

	public boolean isInstanceOfBswImplementation(Object any) {
		return any instanceof BswImplementation;
	}

	/**
	 * The unchecked cast lets callers bind T freely. Because of erasure nothing checks T at run
	 * time, so T has to be BswImplementation or one of its supertypes.
	 */
	@SuppressWarnings("unchecked")
	public <T extends EObject> Class<T> getTypeClass_BswImplementation() {
		return (Class<T>) BswImplementation.class;
	}
}
