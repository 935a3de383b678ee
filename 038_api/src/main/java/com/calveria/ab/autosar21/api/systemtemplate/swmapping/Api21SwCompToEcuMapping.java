/*
 * Reads a SwCompToEcuMapping passed as a plain EObject: its components as an array and its system
 * mapping, with an instance test and an assertion for that model class. The class extends the
 * identifiable adapter, so those inherited methods work on the same objects.
 */
package com.calveria.ab.autosar21.api.systemtemplate.swmapping;

import autosar21.system.swmapping.SwCompToEcuMapping;

import com.calveria.ab.autosar.api.systemtemplate.swmapping.IApiSwCompToEcuMapping;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21Identifiable;

import org.eclipse.emf.ecore.EObject;

public class Api21SwCompToEcuMapping extends Api21Identifiable implements
		IApiSwCompToEcuMapping {
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void assertInstanceOfSwCompToEcuMapping(EObject swCompToEcuMapping) {
		AutosarApiUtil.assertExpectedInstanceOf(swCompToEcuMapping, SwCompToEcuMapping.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EObject[] getComponents(EObject swCompToEcuMapping) {
		// The cast is unchecked; an empty component list gives a zero-length array.
		return ((SwCompToEcuMapping) swCompToEcuMapping).getComponents().toArray(new EObject[0]);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EObject getSystemMapping(EObject swCompToEcuMapping) {
		return ((SwCompToEcuMapping) swCompToEcuMapping).getSystemMapping();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isInstanceOfSwCompToEcuMapping(Object object) {
		
		return object instanceof SwCompToEcuMapping;
	}

}
