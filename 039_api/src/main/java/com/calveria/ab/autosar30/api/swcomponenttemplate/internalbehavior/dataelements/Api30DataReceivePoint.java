/*
 * Adapts DataReceivePoint model objects to IApiDataReceivePoint. Callers holding plain EObjects
 * can read which DataElement is received and in which RunnableEntity. Both getters route through
 * assertInstanceOfDataReceivePoint, which delegates to AutosarApiUtil.assertExpectedInstanceOf,
 * before casting. No fields are declared, so calls may come in any order and the same instance can
 * be shared.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements;

import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReceivePoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataelementsPackage;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataReceivePoint;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * An Rte_Receive API call for an instance of DataElement within an instance of RunnableEntity.
 *
 */
public class Api30DataReceivePoint extends Api30Identifiable implements IApiDataReceivePoint {

	/**
	 * The DataReceivePoint type is checked before each cast. The referenced DataElement or
	 * RunnableEntity is then returned as the model holds it.
	 */
	@Override
	public EObject getDataElement(EObject dataReceivePoint) {
		assertInstanceOfDataReceivePoint(dataReceivePoint);
		return ((DataReceivePoint)dataReceivePoint).getDataElement();
	}

	@Override
	public EObject getRunnableEntity(EObject dataReceivePoint) {
		// This keeps the same check-then-cast order as getDataElement; without the assertion, a
		// wrong argument would become a ClassCastException.
		assertInstanceOfDataReceivePoint(dataReceivePoint);
		return ((DataReceivePoint)dataReceivePoint).getRunnableEntity();
	}


	@Override
	public void assertInstanceOfDataReceivePoint(EObject dataReceivePoint) {
		// Every getter in the class goes through this single check, so the accepted type is
		// decided here alone.
		AutosarApiUtil.assertExpectedInstanceOf(dataReceivePoint, DataReceivePoint.class);	
	}

	/**
	 * Accepts any Object, and a null argument yields false. Use this to test a value before
	 * calling the getters, which require a DataReceivePoint.
	 */
	@Override
	public boolean isInstanceOfDataReceivePoint(Object dataReceivePoint) {
		return dataReceivePoint instanceof DataReceivePoint;
	}
	
	/**
	 * This metaclass comes from the DataelementsPackage singleton. Repeated calls return the same
	 * EClass instance.
	 */
	public EClass getEClass_DataReceivePoint() {
		return DataelementsPackage.eINSTANCE.getDataReceivePoint();
	}

}
