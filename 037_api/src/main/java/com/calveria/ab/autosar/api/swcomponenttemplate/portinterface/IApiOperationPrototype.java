/*
 * Operation prototype accessor that returns its client-server interface as one EObject, and its
 * arguments and possible errors as arrays.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.portinterface;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

public interface IApiOperationPrototype extends IApiIdentifiable {
	public static final String TYPE_NAME = "OperationPrototype";
	public void assertInstanceOfOperationPrototype(EObject current);
	/**
	 * Reads from the operation back to the interface that the clientServerInterface feature refers
	 * to.
	 */
	public EObject getClientServerInterface(EObject current);
	public EObject[] getArguments(EObject current);
	public EObject[] getPossibleErrors(EObject current);
	public boolean isInstanceOfOperationPrototype(Object objectToTest);
	public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		public static final String clientServerInterface = "clientServerInterface";
		public static final String arguments = "arguments";
		public static final String possibleErrors = "possibleErrors";
	}
}
