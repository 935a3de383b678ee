/*
 * Declares type checks and accessors for a data read access: getRunnableEntity returns its owner
 * and getDataElement the element it reads, each taking the model object as argument.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface IApiDataReadAccess extends IApiIdentifiable {
	public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames
	{
        String runnableEntity="runnableEntity";	
        String dataElement="dataElement";	
	} //<END> IApiDataReadAccess[IFeaturesNames] (Do NOT delete this line)
	public static final String TYPE_NAME="DataReadAccess";
	public void assertInstanceOfDataReadAccess(EObject modelObject);
	public boolean isInstanceOfDataReadAccess(Object modelObject);
	public EObject getRunnableEntity(EObject modelObject);
	public EObject getDataElement(EObject modelObject);
	/**
	 * Returns the Ecore metaclass for this type, which callers can compare with an object's
	 * eClass() or pass to EMF factory and query calls.
	 */
	public EClass getEClass_DataReadAccess();

}
