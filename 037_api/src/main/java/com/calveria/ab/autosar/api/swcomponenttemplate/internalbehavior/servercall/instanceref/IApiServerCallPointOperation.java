/*
 * Reads the port prototype and the operation prototype that a server call point operation
 * reference points to, with the element passed in as an argument and a type check and assertion
 * alongside.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.servercall.instanceref;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

public interface IApiServerCallPointOperation extends IApiARObject {
	public static final String TYPE_NAME = "ServerCallPointOperation";
	public void assertInstanceOfServerCallPointOperation(EObject current);
	/**
	 * Takes Object rather than EObject, so values of unknown type can be tested; the assert method
	 * needs an EObject.
	 */
	public boolean isInstanceOfServerCallPointOperation(Object objectToTest);
	public EObject getRPortPrototype(EObject current);
	public EObject getOperationPrototype(EObject current);
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
		public static final String serverCallPoint = "serverCallPoint";
		public static final String rPortPrototype = "rPortPrototype";
		public static final String operationPrototype = "operationPrototype";
	}
}
