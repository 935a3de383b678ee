/*
 * Finds an integer parameter value of an ECU configuration container by the short name of its
 * definition.
 */
package com.calveria.ab.gce30.bswconfigapigen.java;

import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.IntegerValue;
import autosar3x.ecucdescription.ParameterValue;

/**
 * ECU configuration lookups on AUTOSAR 3.x containers: the 3.x twin of gce21's GCE, with the
 * member the 3.x RTE rules call.
 */
public class GCE {

	/**
	 * Returns the first IntegerValue of the container whose definition has the given short name;
	 * null if none.
	 */
	public IntegerValue findIntegerParameter(Container pccd, String name) {
		if (pccd == null) return null;
		for (ParameterValue cp : pccd.getParameterValues()) {
			// The first match in list order wins; every IntegerValue checked must have a
			// definition.
			if (cp instanceof IntegerValue && ((IntegerValue)cp).getDefinition().getShortName().equals(name)) {
				return (IntegerValue)cp;
			}
		}
		return null;
	}
}
