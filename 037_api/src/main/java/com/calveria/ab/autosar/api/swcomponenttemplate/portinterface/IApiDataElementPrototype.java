/*
 * Data element prototype accessor that reads the sender-receiver interface an element belongs to
 * and whether the element is queued.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.portinterface;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiDataPrototype;

import org.eclipse.emf.ecore.EObject;

public interface IApiDataElementPrototype extends IApiDataPrototype {
	public static final String TYPE_NAME = "DataElementPrototype";
	public void assertInstanceOfDataElementPrototype(EObject current);
	public EObject getSenderReceiverInterface(EObject current);
	/**
	 * Returns a primitive boolean, so the result can never be null, unlike a boxed getter.
	 */
	public boolean getIsQueued(EObject current);
	public boolean isInstanceOfDataElementPrototype(Object objectToTest);
	public interface IFeaturesNames extends IApiDataPrototype.IFeaturesNames {
		public static final String senderReceiverInterface = "senderReceiverInterface";
		public static final String isQueued = "isQueued";
	}
}
