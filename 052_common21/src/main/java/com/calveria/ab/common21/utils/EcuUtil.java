/*
 * Finds the ECU that contains a hardware element, and collects typed hardware elements and ports
 * under an ECU. getRootECU walks up the containment chain, and getElementsInECU walks down all
 * contents and filters them by class. getPortsInECU builds on getElementsInECU: it takes every
 * HWElement found and filters that element's ports by the requested type.
 */
package com.calveria.ab.common21.utils;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.HWPort;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Helpers over the hardware elements of an ECU. In the 2.1 model an ECU holds its hardware
 * elements by containment, at any depth.
 */
public class EcuUtil {

	/**
	 * Climbs the containers of the element and returns the ECU holding it, or null when it is in
	 * none.
	 */
	public static ECU getRootECU(EObject hwelt) {
		// The element itself is tested first, so passing an ECU returns that ECU.
		for (EObject o = hwelt; o != null; o = o.eContainer()) {
			if (o instanceof ECU) {
				return (ECU) o;
			}
		}
		return null;
	}

	/**
	 * The elements of that type nested at any depth under the ECU, depth-first.
	 */
	public static <T extends HWElement> List<T> getElementsInECU(EObject hwec, Class<T> cls) {
		List<T> hwelts = new ArrayList<T>();
		// A null ECU gives an empty list, not an exception, and getPortsInECU therefore also
		// returns an empty list for null.
		if (hwec != null) {
			for (Iterator<EObject> i = hwec.eAllContents(); i.hasNext();) {
				EObject o = i.next();
				if (cls.isInstance(o)) {
					hwelts.add(cls.cast(o));
				}
			}
		}
		return hwelts;
	}

	/**
	 * The ports of that type of the elements nested under the ECU; the ECU's own ports are not
	 * included.
	 */
	public static <T extends HWPort> List<T> getPortsInECU(EObject hwec, Class<T> cls) {
		List<T> hwports = new ArrayList<T>();
		for (HWElement hwelt : getElementsInECU(hwec, HWElement.class)) {
			for (HWPort port : hwelt.getPorts()) {
				if (cls.isInstance(port)) {
					hwports.add(cls.cast(port));
				}
			}
		}
		return hwports;
	}
}
