/*
 * Reads the contained signals of an autosar21 system signal group passed as a plain EObject, with
 * an instance test and an assertion for that model class so callers can confirm the type before
 * the getter casts it.
 */
package com.calveria.ab.autosar21.api.systemtemplate.systemsignal;

import autosar21.system.systemsignal.SystemSignalGroup;

import com.calveria.ab.autosar.api.systemtemplate.systemsignal.IApiSystemSignalGroup;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21ARElement;

import org.eclipse.emf.ecore.EObject;

public class Api21SystemSignalGroup extends Api21ARElement implements IApiSystemSignalGroup {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EObject[] getContainedSignals(EObject ssGroup) {
		// The contained signals come back as a new array sized to the list; an argument that is
		// not a group throws ClassCastException.
		return ((SystemSignalGroup) ssGroup).getContainedSignals().toArray(new EObject[0]);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void assertInstanceOfSystemSignalGroup(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, SystemSignalGroup.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isInstanceOfSystemSignalGroup(Object object) {
		return object instanceof SystemSignalGroup;
	}

	@Override
	public EObject[] getSystemSignals(EObject ssGroup) {
		return null;
	}

}
