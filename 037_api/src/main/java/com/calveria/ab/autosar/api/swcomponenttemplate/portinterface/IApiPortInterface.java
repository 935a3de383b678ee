/*
 * Base contract for port interfaces. It declares the isService flag, a type check, a generic
 * type-class accessor and a list of inherited type classes, and the client-server and
 * sender-receiver interfaces extend it.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.portinterface;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public interface IApiPortInterface extends IApiARElement {
	public static final String TYPE_NAME = "PortInterface";
	public void assertInstanceOfPortInterface(EObject current);
	public boolean getIsService(EObject current);
	public boolean isInstanceOfPortInterface(Object objectToTest);
	<T extends EObject> Class<T> getTypeClass_PortInterface();
	/**
	 * Typed with a wildcard, so the list can hold Class objects of unrelated types.
	 */
	List<Class<?>> getInheritedTypes_PortInterface();
	public interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		public static final String isService = "isService";
	}
}
