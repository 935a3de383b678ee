/*
 * Mode declaration group prototype accessor with a type check and a single getter for the
 * element's type.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.portinterface;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

public interface IApiModeDeclarationGroupPrototype extends IApiIdentifiable {
	public static final String TYPE_NAME = "ModeDeclarationGroupPrototype";
	public void assertInstanceOfModeDeclarationGroupPrototype(EObject current);
	public boolean isInstanceOfModeDeclarationGroupPrototype(Object objectToTest);
	/**
	 * Returns the EObject stored in the feature named by the type constant below.
	 */
	public EObject getType(EObject current);
	public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		public static final String senderReceiverInterface = "senderReceiverInterface";
		public static final String type = "type";
	}
}
