package com.calveria.ab.common20.utils;

import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.portinterface.PortInterface;

public class PortPrototypeUtil {

	/**
	 * @return interface of port (RPortPrototype.getRequiredInterface or PPortprototype.providedInterface)
	 * 				or eObject.proxy for unresolved porttypes
	 * 			or null if port is null or not a [R|P]PortPrototype
	 */
	public static PortInterface getInterface(PortPrototype port)
	{
		// P is tested before R. A null port fails both instanceof tests and yields null. The
		// interface is returned unchanged, so callers must test for proxies themselves.
		if ( port instanceof PPortPrototype )
			return ( (PPortPrototype) port).getProvidedInterface();
		else if ( port instanceof RPortPrototype )
			return ( (RPortPrototype) port).getRequiredInterface();
		else
			return null;
	}

}
