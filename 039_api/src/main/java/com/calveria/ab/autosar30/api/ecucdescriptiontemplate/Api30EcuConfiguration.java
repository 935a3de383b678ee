/*
 * Adapts 3.x EcuConfiguration objects: it tests and asserts their type, copies the module list
 * into an array and reads the ECU extract link. getEcuSwComposition is kept for the shared
 * interface and always answers null for this release, whatever is passed.
 */
package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.EcuConfiguration;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiEcuConfiguration;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30ARElement;

import org.eclipse.emf.ecore.EObject;

/**
 * Adapter for EcuConfiguration objects, exposing its modules, ECU extract and software
 * composition.
 */
public class Api30EcuConfiguration extends Api30ARElement implements
		IApiEcuConfiguration {

	/**
	 * Exposes the model interface so callers can match EcuConfigurations by Java class.
	 */
	public Class<EcuConfiguration> getTypeClass() {
		return EcuConfiguration.class;
	}

	public void assertInstanceOfEcuConfiguration(EObject ecuConfiguration) {
		AutosarApiUtil.assertExpectedInstanceOf(ecuConfiguration, EcuConfiguration.class);
	}

	public boolean isInstanceOfEcuConfiguration(Object o) {
		return o instanceof EcuConfiguration;
	}

	/**
	 * Copies the module list into a new array. An empty configuration yields a zero-length array.
	 */
	public EObject[] getModules(EObject ecuConfiguration) {
		return ((EcuConfiguration) ecuConfiguration).getModules().toArray(new EObject[] {});
	}
	/**
	 * Casts without the assertion, so the object must already be an EcuConfiguration.
	 */
	public EObject getEcuExtract(EObject ecuConfiguration) {
		return ((EcuConfiguration) ecuConfiguration).getEcuExtract();
	}
	/** A 3.x ECU configuration refers to its ECU extract only: it has no software composition. */
	public EObject getEcuSwComposition(EObject ecuConfiguration) {
		return null;
	}
}
