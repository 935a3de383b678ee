package com.calveria.ab.autosar.api.genericstructure.commonpatterns.multilanguagedata;

/**
 * API for dealing with EValueObject of MlData4.
 */
public interface IApiMlData4 {
	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "MlData4".
	 */
	String TYPE_NAME = "MlData4";
}
