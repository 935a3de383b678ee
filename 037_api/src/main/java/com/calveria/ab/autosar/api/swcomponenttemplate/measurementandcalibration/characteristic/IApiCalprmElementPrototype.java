/*
 * Gives access to a calibration element prototype, an IApiDataPrototype subtype. It reads the
 * internal behavior linked for shared calibration parameters and the one linked for per-instance
 * calibration parameters, both returned as EObjects.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.measurementandcalibration.characteristic;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiDataPrototype;

import org.eclipse.emf.ecore.EObject;

public interface IApiCalprmElementPrototype extends IApiDataPrototype {
	public static final String TYPE_NAME = "CalprmElementPrototype";
	public void assertInstanceOfCalprmElementPrototype(EObject current);
	public boolean isInstanceOfCalprmElementPrototype(Object objectToTest);
	public EObject getInternalBehaviorForSharedCalprms(EObject current);
	public EObject getInternalBehaviorForPerInstanceCalprms(EObject current);
	/**
	 * Extends the data prototype's names, so the inherited feature name constants are also
	 * reachable through this nested interface.
	 */
	public interface IFeaturesNames extends IApiDataPrototype.IFeaturesNames {
		public static final String calprmInterface = "calprmInterface";
		public static final String internalBehaviorForSharedCalprms = "internalBehaviorForSharedCalprms";
		public static final String internalBehaviorForPerInstanceCalprms = "internalBehaviorForPerInstanceCalprms";
	}
}
