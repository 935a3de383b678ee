/*
 * Type checks for measurable elements, plus a generic type-class accessor whose caller picks T.
 * The signature does not check that the chosen T matches the returned class.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.measurementandcalibration.measurementproperty;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

public interface IApiMeasurable extends IApiIdentifiable {
	public static final String TYPE_NAME = "Measurable";
	public void assertInstanceOfMeasurable(EObject current);
	public boolean isInstanceOfMeasurable(Object objectToTest);
	<T extends EObject> Class<T> getTypeClass_Measurable();
	/**
	 * The type extends IApiIdentifiable, but its names interface extends
	 * IApiARElement.IFeaturesNames, so the inherited constants come from that hierarchy.
	 */
	public interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		public static final String perInstanceMemoryVariable = "perInstanceMemoryVariable";
		public static final String connectorPrototype = "connectorPrototype";
		public static final String interRunnableVariable = "interRunnableVariable";
		public static final String atomicSoftwareComponentType = "atomicSoftwareComponentType";
		public static final String swDataDefProps = "swDataDefProps";
	}
}
