/*
 * Reports whether an object's class has a public method named getVariationPoint, with any
 * parameters. The answer is cached per Class in a shared static map, so reflection runs only once
 * per class.
 */
package com.calveria.ab.common.ui.varianthandling;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class VariantHandlingCacheManager {

	public static String GET_VARIATION_POINT_METHOD = "getVariationPoint";

	public static String SET_VARIATION_POINT_METHOD = "setVariationPoint"; //$NON-NLS-1$

	public static Map<Object, Boolean> VARIANT_HANDLING_CLASSES_CACHE = new HashMap<Object, Boolean>();

	public static boolean hasVariationPointMethod(Object element) {
		Boolean booleanResult = null;
		// The element must be non-null, because getClass is called on it.
		Class eltClass = element.getClass();
		booleanResult = VARIANT_HANDLING_CLASSES_CACHE.get(eltClass);
		if (booleanResult == null) {
			// getMethods also returns inherited public methods.
			Method[] methods = eltClass.getMethods();
			for (Method meth : Arrays.asList(methods)) {
				if (GET_VARIATION_POINT_METHOD.equals(meth.getName())) {
					VARIANT_HANDLING_CLASSES_CACHE.put(eltClass, true);
					booleanResult = true;
					break;
				}
			}
			if (booleanResult == null) {
				VARIANT_HANDLING_CLASSES_CACHE.put(eltClass, false);
				booleanResult = false;
			}
		}
		return booleanResult;
	}
}
