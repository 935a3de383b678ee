package com.calveria.ab.common.ui.swdatadefprops;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Caches, per runtime class, whether a getSwDataDefProps method exists.
 */
public class SwDataDefPropsCacheManager {

	/** The Constant GET_SWDATADEFPROPS_METHOD. */
	public static String GET_SWDATADEFPROPS_METHOD = "getSwDataDefProps";
	
	/** The Constant SET_SWDATADEFPROPS_METHOD. */	
	public static String SET_SWDATADEFPROPS_METHOD = "setSwDataDefProps";
	
	/** The Constant SWDATADEFPROPS_CLASSES_CACHE. */
	public static Map<Object, Boolean> SWDATADEFPROPS_CLASSES_CACHE = new HashMap<Object, Boolean>();

	/**
	 * Checks for SwDataDefProps method.
	 *
	 * @param element the element
	 * @return true, if the element's class has a getSwDataDefProps method
	 */
	public static boolean hasSwDataDefPropsMethod(Object element) {
		// get already collected booleanResult
		Class eltClass = element.getClass();
		// element must be non-null. The cache is keyed by its runtime class, so subclasses are
		// checked separately.
		Boolean booleanResult = SWDATADEFPROPS_CLASSES_CACHE.get(eltClass);
		if (booleanResult == null) {
			// not cached yet: parse all methods 
			Method[] methods = eltClass.getMethods();
			for (Method meth : Arrays.asList(methods)) {
				// Check if current meth is matching 'getSwDataDefProps'
				String methName = meth.getName();
				// Matches on the name alone, whatever the parameters or return type, among public
				// methods only.
				if (GET_SWDATADEFPROPS_METHOD.equals(methName)) {
					SWDATADEFPROPS_CLASSES_CACHE.put(eltClass, true);
					return true;
				}
			}
			// No method found then cache that info
			SWDATADEFPROPS_CLASSES_CACHE.put(eltClass, false);
			booleanResult = false;
		}
		return booleanResult;
	}
	
}
