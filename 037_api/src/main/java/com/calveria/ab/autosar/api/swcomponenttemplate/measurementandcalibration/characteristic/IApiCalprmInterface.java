/*
 * Calibration port interface accessor that adds one multi-valued getter to the port interface
 * contract it extends.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.measurementandcalibration.characteristic;

import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiPortInterface;

import org.eclipse.emf.ecore.EObject;

public interface IApiCalprmInterface extends IApiPortInterface {
	public static final String TYPE_NAME = "CalprmInterface";
	public void assertInstanceOfCalprmInterface(EObject current);
	public boolean isInstanceOfCalprmInterface(Object objectToTest);
	/**
	 * Returns an array because calprmElements can hold several elements.
	 */
	public EObject[] getCalprmElements(EObject current);
	public interface IFeaturesNames extends IApiPortInterface.IFeaturesNames {
		public static final String calprmElements = "calprmElements";
	}
}
