/*
 * Reads the frames of an autosar21 communication matrix type passed as a plain EObject, and offers
 * an instance test and an assertion for that model class so callers can check the type before the
 * getter casts it.
 */
package com.calveria.ab.autosar21.api.systemtemplate.communication;

import autosar21.system.communication.CommunicationMatrixType;

import com.calveria.ab.autosar.api.systemtemplate.communication.IApiCommunicationMatrixType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21ARElement;

import org.eclipse.emf.ecore.EObject;

public class Api21CommunicationMatrixType extends Api21ARElement implements
		IApiCommunicationMatrixType {
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public EObject[] getFrames(EObject comMatrixType) {
		// The cast is unchecked, so any other type throws ClassCastException; an empty frame list
		// yields a zero-length array.
		return ((CommunicationMatrixType) comMatrixType).getFrames().toArray(new EObject[0]);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void assertInstanceOfCommunicationMatrixType(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, CommunicationMatrixType.class);		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isInstanceOfCommunicationMatrixType(Object object) {
		return object instanceof CommunicationMatrixType;
	}

}
