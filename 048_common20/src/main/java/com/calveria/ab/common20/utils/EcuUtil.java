/*
 * Navigates the ECU hardware hierarchy. The parent of an element is its container or, for a Clock,
 * its processing unit. getRootECU follows parents to the top and returns that element only if it
 * is an ECU. getElementsInECU collects matching contained elements depth first, and getPortsInECU
 * gathers the ports of every contained element.
 */
package com.calveria.ab.common20.utils;

import autosar20.ecuresource.ECU;
import autosar20.ecuresource.HWElement;
import autosar20.ecuresource.HWElementContainer;
import autosar20.ecuresource.HWPort;
import autosar20.ecuresource.ecuelectronics.Clock;
import autosar20.ecuresource.processingunit.ProcessingUnit;

import java.util.ArrayList;
import java.util.List;

public class EcuUtil {
	public static ProcessingUnit getProcessingUnit(HWElement hwelt) {

		if (hwelt instanceof Clock) {
			return ((Clock) hwelt).getProcessingUnit();
		}
		return null;
	}
	
	/**
	 * The container takes priority; the processing unit is used only when there is none.
	 */
	public static HWElement getHWElementParent(HWElement hwelt) {
		if (hwelt.getHWElementContainer() != null) {
			return hwelt.getHWElementContainer();
		} else if (getProcessingUnit(hwelt) != null) {
			return (HWElement) getProcessingUnit(hwelt);
		} else {
			return null;
		}
	}
	
	/**
	 * For example, a Clock with no container goes to its processing unit, then up that unit's
	 * containers to an ECU that has no parent. A top element that is not an ECU gives null.
	 */
	public static ECU getRootECU(HWElement hwelt) {
		if (hwelt == null) {
			return null;
		}

		if (EcuUtil.getHWElementParent(hwelt) == null) {
			if (hwelt instanceof ECU) {
				return (ECU) hwelt;
			} else {
				return null;
			}
		} else {
			return EcuUtil.getRootECU(EcuUtil.getHWElementParent(hwelt));
		}

	}
	
	public static <T extends HWElement> List<T> getElementsInECU(HWElementContainer hwec, Class<T> cls) {
		List<T> hwelts = new ArrayList<T>();
		if (hwec != null) {
			getElementsInECU(hwec, hwelts, cls);
		}
		return hwelts;
	}

	private static <T extends HWElement> void getElementsInECU(HWElementContainer hwec, List<T> hwelts, Class<T> cls) {
		for (HWElement hwelt : hwec.getContainedElements()) {
			// The check uses the runtime class, so subtypes match too. Each element is added
			// before its own contents, giving preorder.
			if (cls.isAssignableFrom(hwelt.getClass())) {
				hwelts.add(cls.cast(hwelt));
			}
			if (hwelt instanceof HWElementContainer) {
				getElementsInECU((HWElementContainer) hwelt, hwelts, cls);
			}
		}
	}
	
	public static <T extends HWPort> List<T> getPortsInECU(HWElementContainer hwec, Class<T> cls) {
		List<T> hwports = new ArrayList<T>();
		if (hwec != null) {
			getPortsInECU(hwec, hwports, cls);
		}
		return hwports;
	}
	
	private static <T extends HWPort> void getPortsInECU(HWElementContainer hwec, List<T> hwports, Class<T> cls) {
		// Only the ports of contained elements, at any depth, are collected; the ports of hwec
		// itself are not.
		List<HWElement> elementsInECU = getElementsInECU(hwec, HWElement.class);
		for (HWElement hwelt : elementsInECU) {
			for (HWPort port : hwelt.getPorts()) {
				if (cls.isAssignableFrom(port.getClass())) {
					hwports.add(cls.cast(port));
				}
			}
		}
	}
}
