/*
 * Gives IApiDataWriteAccess callers typed access to DataWriteAccess model objects, each holding a
 * DataElement reference and a RunnableEntity reference. The getters take plain EObjects and run
 * assertInstanceOfDataWriteAccess through AutosarApiUtil. Only then do they cast and return the
 * stored reference. No fields are declared here, so the methods share no state and may be called
 * in any order.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements;

import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataWriteAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataelementsPackage;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataWriteAccess;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A DataElement instance, accessed (written) within an RunnableEntity instance.
 *
 */
public class Api30DataWriteAccess extends Api30Identifiable 
				implements IApiDataWriteAccess {

	/**
	 * The DataWriteAccess type is checked before the cast. The written DataElement or the owning
	 * RunnableEntity is then returned as the model holds it.
	 */
	@Override
	public EObject getDataElement(EObject dataWriteAccess) {
		assertInstanceOfDataWriteAccess(dataWriteAccess);
		return ((DataWriteAccess)dataWriteAccess).getDataElement();
	}

	@Override
	public EObject getRunnableEntity(EObject dataWriteAccess) {
		// The cast below is valid only because this assertion has already passed, so keep the two
		// in this order.
		assertInstanceOfDataWriteAccess(dataWriteAccess);
		return ((DataWriteAccess)dataWriteAccess).getRunnableEntity();
	}
	
	@Override
	public void assertInstanceOfDataWriteAccess(EObject dataWriteAccess) {
		AutosarApiUtil.assertExpectedInstanceOf(dataWriteAccess, DataWriteAccess.class);	
	}

	/**
	 * Accepts any Object rather than only EObject. A null argument yields false.
	 */
	@Override
	public boolean isInstanceOfDataWriteAccess(Object dataWriteAccess) {
		// Unlike the assertion, this test is meant for branching and returns a plain boolean
		// instead of failing.
		return (dataWriteAccess instanceof DataWriteAccess);
	}

	/**
	 * This metaclass comes from the DataelementsPackage singleton. Every call yields the same
	 * EClass, so callers may compare it by identity.
	 */
	public EClass getEClass_DataWriteAccess() {
		return DataelementsPackage.eINSTANCE.getDataWriteAccess();
	}

}
