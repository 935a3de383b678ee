/*
 * Presents DataSendPoint elements of the autosar3x model through IApiDataSendPoint. It turns
 * generic EObject arguments into typed reads of the sent DataElement and its RunnableEntity. Every
 * read first passes through assertInstanceOfDataSendPoint, which defers to
 * AutosarApiUtil.assertExpectedInstanceOf, and then casts. The class declares no fields, so the
 * calls need no particular order.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements;

import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataelementsPackage;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataSendPoint;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * An Rte_Send API call for an instance of DataElement within an RunnableEntity.
 *
 */
public class Api30DataSendPoint extends Api30Identifiable implements IApiDataSendPoint { 

	/**
	 * The DataSendPoint type is checked before each cast. The DataElement or RunnableEntity
	 * reference is then returned as stored in the model.
	 */
	@Override
	public EObject getDataElement(EObject dataSendPoint) {
		// Asserting before the cast keeps the failure for a wrong type inside AutosarApiUtil, and
		// the cast on the next line assumes this check has passed.
		assertInstanceOfDataSendPoint(dataSendPoint);
		return ((DataSendPoint)dataSendPoint).getDataElement();
	}

	@Override
	public EObject getRunnableEntity(EObject dataSendPoint) {
		assertInstanceOfDataSendPoint(dataSendPoint);
		return ((DataSendPoint)dataSendPoint).getRunnableEntity();
	}

	@Override
	public void assertInstanceOfDataSendPoint(EObject dataSendPoint) {
		// Both getters share this check, so this is the one place that fixes which model class
		// they accept.
		AutosarApiUtil.assertExpectedInstanceOf(dataSendPoint, DataSendPoint.class);	
	}

	/**
	 * Accepts any Object, so it can test values of unknown type. A null argument yields false.
	 */
	@Override
	public boolean isInstanceOfDataSendPoint(Object dataSendPoint) {
		return (dataSendPoint instanceof DataSendPoint);
	}

	/**
	 * This EClass comes from the DataelementsPackage singleton. It is the same instance on every
	 * call, so identity comparison works.
	 */
	public EClass getEClass_DataSendPoint() {
		return DataelementsPackage.eINSTANCE.getDataSendPoint();
	}

}
