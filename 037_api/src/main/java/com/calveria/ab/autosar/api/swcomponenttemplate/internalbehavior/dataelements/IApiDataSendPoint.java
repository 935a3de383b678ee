/*
 * Declares type checks and accessors for a data send point: the owning runnable entity and the
 * data element it sends, with the model object supplied on every call.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface IApiDataSendPoint extends IApiIdentifiable {
	public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames
	{
        String runnableEntity="runnableEntity";	
        String dataElement="dataElement";	
	} //<END> IApiDataSendPoint[IFeaturesNames] (Do NOT delete this line)
	public static final String TYPE_NAME="DataSendPoint";
	public void assertInstanceOfDataSendPoint(EObject modelObject);
	public boolean isInstanceOfDataSendPoint(Object modelObject);
	public EObject getRunnableEntity(EObject modelObject);
	public EObject getDataElement(EObject modelObject);
	/**
	 * Yields the Ecore metaclass of this type, which can be matched against eClass() or handed to
	 * EMF factory and query calls.
	 */
	public EClass getEClass_DataSendPoint();

}
