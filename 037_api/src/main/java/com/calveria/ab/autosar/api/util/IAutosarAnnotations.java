/*
 * Groups annotation string constants, here the stereotype source, key and two stereotype values.
 */
package com.calveria.ab.autosar.api.util;

public interface IAutosarAnnotations {
	interface Stereotype {
		/**
		 * The source and the key share the same string value.
		 */
		String STEREOTYPE_SRC = "Stereotype";
		String STEREOTYPE_KEY = "Stereotype";
		String STEREOTYPE_ATP_PROTOTYPE = "atpPrototype";
		String STEREOTYPE_ATP_TYPE = "atpType";
	}
}
