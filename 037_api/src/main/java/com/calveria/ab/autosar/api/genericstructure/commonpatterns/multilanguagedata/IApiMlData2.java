package com.calveria.ab.autosar.api.genericstructure.commonpatterns.multilanguagedata;

/**
 * API for dealing with EValueObject of MlData2.
 */
public interface IApiMlData2 {
	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "MlData2".
	 */
	String TYPE_NAME = "MlData2";
}
