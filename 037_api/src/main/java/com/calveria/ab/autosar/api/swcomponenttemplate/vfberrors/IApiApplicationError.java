/*
 * Declares the API for ApplicationError model objects: a type-name constant, an assertion and a
 * boolean instance check, and an error-code accessor that takes the model object as a parameter.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.vfberrors;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

public interface IApiApplicationError extends IApiIdentifiable {
	String TYPE_NAME = "ApplicationError";

	void assertInstanceOfApplicationError(EObject object);

	boolean isInstanceOfApplicationError(Object object);

	/**
	 * The boxed Integer return type can hold null, so unboxing the result without a check can
	 * throw.
	 */
	Integer getErrorCode(EObject applicationError);

	/**
	 * Adds this type's two feature-name strings to the inherited set.
	 */
	interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		String clientServerInterface = "clientServerInterface";
		String errorCode = "errorCode";
	}
}
