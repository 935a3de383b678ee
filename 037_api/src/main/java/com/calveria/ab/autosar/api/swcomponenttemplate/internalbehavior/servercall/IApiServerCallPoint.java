/*
 * Defines the accessor contract for server call point elements held as EMF EObjects. Each getter
 * takes the element to read as its argument and returns its runnable entity, its operations or its
 * timeout; the assert and isInstanceOf methods check the element's type.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.servercall;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

public interface IApiServerCallPoint extends IApiIdentifiable {
	public static final String TYPE_NAME = "ServerCallPoint";
	public void assertInstanceOfServerCallPoint(EObject current);
	public boolean isInstanceOfServerCallPoint(Object objectToTest);
	public EObject getRunnableEntity(EObject current);
	public EObject[] getOperations(EObject current);
	/**
	 * Declared as a boxed Double rather than double, so the signature lets an implementation
	 * return null.
	 */
	public Double getTimeout(EObject current);
	public boolean isInstanceOfAsynchronousServerCallPoint(EObject current);
	public boolean isInstanceOfSynchronousServerCallPoint(EObject current);
	public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		public static final String runnableEntity = "runnableEntity";
		public static final String operations = "operations";
		public static final String timeout = "timeout";
	}
}
