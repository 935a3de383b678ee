/*
 * Maps a port prototype to its interface and to an image name, depending on whether the port is
 * provided or required. Both methods treat a port as an RPortPrototype whenever it is not a
 * PPortPrototype, so they expect one of these two kinds.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

public class PortPrototype_ExtendedApi {

	public static PortInterface getInterface(PortPrototype port) {
		if (port instanceof PPortPrototype) {
			return ((PPortPrototype) port).getProvidedInterface();
		} else {
			return ((RPortPrototype) port).getRequiredInterface();
		}
	}
	
	/**
	 * The image name combines the port kind, the interface kind and the service flag. For example,
	 * a required port whose SenderReceiverInterface has isService TRUE yields
	 * "RPortPrototypeSRIService".
	 */
	public static String getImageName(PortPrototype port) {
		if (port instanceof PPortPrototype) {
			PPortPrototype pport = (PPortPrototype) port;
			if (pport.getProvidedInterface() != null) {
				if (pport.getProvidedInterface() instanceof ClientServerInterface) {
					// Boolean.TRUE.equals treats a null isService like false, so an unset flag
					// selects the non-service image.
					if (Boolean.TRUE.equals((pport.getProvidedInterface()).getIsService())) {
						return "PPortPrototypeCSIService";
					} else {
						return "PPortPrototypeCSI";
					}
				} else if (pport.getProvidedInterface() instanceof SenderReceiverInterface) {
					if (Boolean.TRUE.equals((pport.getProvidedInterface()).getIsService())) {
						return "PPortPrototypeSRIService";
					} else {
						return "PPortPrototypeSRI";
					}
				} else if (pport.getProvidedInterface() instanceof CalprmInterface) {
					if (Boolean.TRUE.equals((pport.getProvidedInterface()).getIsService())) {
						return "PPortPrototypeCalibService";
					} else {
						return "PPortPrototypeCalib";
					}
				}
			}
			// A provided port with no interface, or with an interface of any other type, falls
			// back to "pport".
			return "pport";
		} else {
			RPortPrototype rport = (RPortPrototype) port;
			if (rport.getRequiredInterface() != null) {
				if (rport.getRequiredInterface() instanceof ClientServerInterface) {
					if (Boolean.TRUE.equals((rport.getRequiredInterface()).getIsService())) {
						return "RPortPrototypeCSIService";
					} else {
						return "RPortPrototypeCSI";
					}
				} else if (rport.getRequiredInterface() instanceof SenderReceiverInterface) {
					if (Boolean.TRUE.equals((rport.getRequiredInterface()).getIsService())) {
						return "RPortPrototypeSRIService";
					} else {
						return "RPortPrototypeSRI";
					}
				} else if (rport.getRequiredInterface() instanceof CalprmInterface) {
					if (Boolean.TRUE.equals((rport.getRequiredInterface()).getIsService())) {
						return "RPortPrototypeCalibService";
					} else {
						return "RPortPrototypeCalib";
					}
				}
			}
			// Required ports fall back to "rport" in the same cases.
			return "rport";
		}
	}
	
}
