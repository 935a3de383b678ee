/*
 * Declares type checks and accessors for a data receive point: the runnable entity that owns it
 * and the data element it receives, each looked up from the model object passed in.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface IApiDataReceivePoint extends IApiIdentifiable {
	public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames
	{
        String runnableEntity="runnableEntity";	
        String dataElement="dataElement";	
	} //<END> IApiDataReceivePoint[IFeaturesNames] (Do NOT delete this line)
	public static final String TYPE_NAME="DataReceivePoint";
	public void assertInstanceOfDataReceivePoint(EObject modelObject);
	public boolean isInstanceOfDataReceivePoint(Object modelObject);
	public EObject getRunnableEntity(EObject modelObject);
	public EObject getDataElement(EObject modelObject);
	/**
	 * Gives the Ecore metaclass of this type, usable for comparison with eClass() or with EMF
	 * factory and query calls.
	 */
	public EClass getEClass_DataReceivePoint();

}
