/*
 * Client-server port interface that lists its operations and possible errors as arrays. It also
 * declares a type check and a generic type-class accessor whose caller picks T.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.portinterface;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import org.eclipse.emf.ecore.EObject;

public interface IApiClientServerInterface extends IApiPortInterface {
	public static final String TYPE_NAME = "ClientServerInterface";
	public void assertInstanceOfClientServerInterface(EObject current);
	public EObject[] getOperations(EObject current);
	public EObject[] getPossibleErrors(EObject current);
	public boolean isInstanceOfClientServerInterface(Object objectToTest);
	<T extends EObject> Class<T> getTypeClass_ClientServerInterface();
	/**
	 * The names interface extends IApiARElement.IFeaturesNames rather than
	 * IApiPortInterface.IFeaturesNames, so the isService constant is not reachable through it.
	 */
	public interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		public static final String operations = "operations";
		public static final String possibleErrors = "possibleErrors";
	}
}
