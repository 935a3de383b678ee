/*
 * Maps a port prototype to its interface: the provided interface for a P-port, the required
 * interface for an R-port.
 */
package com.calveria.ab.common21.utils;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.PortInterface;

public class PortPrototypeUtil {

	public static PortInterface getInterface(PortPrototype port) {
		if (port instanceof PPortPrototype) 
			return ((PPortPrototype)port).getProvidedInterface();
		if (port instanceof RPortPrototype)
			return ((RPortPrototype)port).getRequiredInterface();
		
		// A null port or any other port kind falls through to null.
		return null;
	}
	

}
