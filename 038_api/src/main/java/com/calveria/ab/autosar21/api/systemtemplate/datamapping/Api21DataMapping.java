/*
 * Reads the system mapping of an autosar21 data mapping passed as a plain EObject, with an
 * instance test and an assertion for that model class; the sender-receiver-to-signal mapping
 * adapter extends this class and inherits these methods.
 */
package com.calveria.ab.autosar21.api.systemtemplate.datamapping;

import autosar21.system.datamapping.DataMapping;

import com.calveria.ab.autosar.api.systemtemplate.datamapping.IApiDataMapping;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21DataMapping extends Api21ARObject implements IApiDataMapping{
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void assertInstanceOfDataMapping(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, DataMapping.class);	
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EObject getSystemMapping(EObject dataMapping) {
		// The cast is unchecked, so input that is not a DataMapping throws ClassCastException.
		return ((DataMapping) dataMapping).getSystemMapping();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isInstanceOfDataMapping(Object object) {
		return object instanceof DataMapping;
	}

}
