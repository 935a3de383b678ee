/*
 * Argument of an operation. It is a data prototype subtype whose only own getter returns the
 * argument's direction.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.portinterface;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiDataPrototype;

import org.eclipse.emf.ecore.EObject;

public interface IApiArgumentPrototype extends IApiDataPrototype {
	public static final String TYPE_NAME = "ArgumentPrototype";
	public void assertInstanceOfArgumentPrototype(EObject current);
	public boolean isInstanceOfArgumentPrototype(Object objectToTest);
	/**
	 * Direction comes back as a plain String, so callers compare text rather than enum constants.
	 */
	public String getDirection(EObject current);
	public interface IFeaturesNames extends IApiDataPrototype.IFeaturesNames {
		public static final String operationPrototype = "operationPrototype";
		public static final String direction = "direction";
	}
}
