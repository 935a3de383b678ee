/*
 * Helpers for port prototypes that return the interface a port provides or requires and choose an
 * image key from the port direction, the interface kind and its service flag.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

public class PortPrototype_ExtendedApi {
	
	/**
	 * Returns the provided interface for P ports; any other port is treated as an R port, so the
	 * argument must be non-null and one of the two kinds, or the cast or the call fails.
	 */
	public static PortInterface getInterface(PortPrototype port) {
		if (port instanceof PPortPrototype) {
			return ((PPortPrototype) port).getProvidedInterface();
		}
		return ((RPortPrototype) port).getRequiredInterface();
	}
	
	/**
	 * Builds the key from direction (P or R), interface kind (CSI, SRI, Calib) and a Service
	 * suffix; Boolean.TRUE.equals treats a null isService as false. Example: an R port that
	 * requires a service sender-receiver interface gives RPortPrototypeSRIService.
	 */
	public static String getImageName(PortPrototype port) {
		if (port instanceof PPortPrototype){ PPortPrototype pport = (PPortPrototype) port;
			if (pport != null && pport.getProvidedInterface() != null) {
				if (pport.getProvidedInterface() instanceof ClientServerInterface) {
					return Boolean.TRUE.equals(pport.getProvidedInterface().getIsService()) ? "PPortPrototypeCSIService" : "PPortPrototypeCSI";
				} else if (pport.getProvidedInterface() instanceof SenderReceiverInterface) {
					return Boolean.TRUE.equals(pport.getProvidedInterface().getIsService()) ? "PPortPrototypeSRIService" : "PPortPrototypeSRI";
				} else if (pport.getProvidedInterface() instanceof CalprmInterface) {
					return Boolean.TRUE.equals(pport.getProvidedInterface().getIsService()) ? "PPortPrototypeCalibService" : "PPortPrototypeCalib";
				}
			}
			// Fallback when there is no provided interface or it is of some other kind.
			return "pport";
		}
		else {
			// A null port also reaches this branch, since instanceof is false for null, and yields
			// rport.
			RPortPrototype rport = (RPortPrototype) port;
			if (rport != null && rport.getRequiredInterface() != null) {
				if (rport.getRequiredInterface() instanceof ClientServerInterface) {
					return Boolean.TRUE.equals(rport.getRequiredInterface().getIsService()) ? "RPortPrototypeCSIService" : "RPortPrototypeCSI";
				} else if (rport.getRequiredInterface() instanceof SenderReceiverInterface) {
					return Boolean.TRUE.equals(rport.getRequiredInterface().getIsService()) ? "RPortPrototypeSRIService" : "RPortPrototypeSRI";
				} else if (rport.getRequiredInterface() instanceof CalprmInterface) {
					return Boolean.TRUE.equals(rport.getRequiredInterface().getIsService()) ? "RPortPrototypeCalibService" : "RPortPrototypeCalib";
				}
			}
			return "rport";
		}
	}
	
}
