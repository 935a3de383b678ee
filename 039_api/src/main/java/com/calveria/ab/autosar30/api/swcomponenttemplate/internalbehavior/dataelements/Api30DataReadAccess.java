/*
 * Wraps DataReadAccess objects from the autosar3x model behind IApiDataReadAccess, so callers can
 * pass plain EObjects. Each getter first calls assertInstanceOfDataReadAccess, which hands the
 * check to AutosarApiUtil.assertExpectedInstanceOf. Only then does the getter cast and read the
 * DataElement or RunnableEntity reference. The class declares no fields of its own, so one
 * instance can serve any number of model objects in any order.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements;

import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataelementsPackage;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataReadAccess;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A DataElement instance, accessed (read) within a RunnableEntity instance.
 *
 */
public class Api30DataReadAccess extends Api30Identifiable implements IApiDataReadAccess {

	/**
	 * Each getter checks the DataReadAccess type before casting. It then returns the model
	 * reference directly, without resolving it any further.
	 */
	@Override
	public EObject getDataElement(EObject dataReadAccess) {
		// The assertion runs first so that a wrong argument is reported by AutosarApiUtil instead
		// of failing at the cast below.
		assertInstanceOfDataReadAccess(dataReadAccess);
		return ((DataReadAccess)dataReadAccess).getDataElement();
	}

	@Override
	public EObject getRunnableEntity(EObject dataReadAccess) {
		assertInstanceOfDataReadAccess(dataReadAccess);
		return ((DataReadAccess)dataReadAccess).getRunnableEntity();
	}

	@Override
	public void assertInstanceOfDataReadAccess(EObject dataReadAccess) {
		// Both getters depend on this one check, so changing the expected class here changes what
		// they accept.
		AutosarApiUtil.assertExpectedInstanceOf(dataReadAccess, DataReadAccess.class);		
	}

	/**
	 * Accepts any Object, so callers can probe unknown values. A null argument yields false.
	 */
	@Override
	public boolean isInstanceOfDataReadAccess(Object dataReadAccess) {
		return (dataReadAccess instanceof DataReadAccess);		
	}
	
	/**
	 * This is the metaclass from the DataelementsPackage singleton, so every call returns the same
	 * EClass and it can be compared by identity.
	 */
	public EClass getEClass_DataReadAccess() {
		return DataelementsPackage.eINSTANCE.getDataReadAccess();
	}

}
