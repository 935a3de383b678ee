/*
 * Connects a property form to a SignalIPdu: the name field reads and writes the long name through
 * Methods, the unused-bit-pattern value passes straight to the model, and the length setter stores
 * only positive values.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;

import com.calveria.ab.common30.ui.properties.Methods;

public class SignalIPduController extends ARElementController {
	
	public String getInstanceName(SignalIPdu currentSignalIPdu) {
		return Methods.getLONGNAME(currentSignalIPdu);
	}

	public void setInstanceName(SignalIPdu currentSignalIPdu, String currentString) {
		Methods.setLONGNAME(currentSignalIPdu, currentString);
	}

	public Integer getLength(SignalIPdu currentSignalIPdu) {
		return currentSignalIPdu.getLength();
	}

	public void setLength(SignalIPdu currentSignalIPdu, Integer integ) {
		// A null or non-positive entry is not kept: the else branch writes it and then writes back
		// the previous value, so with an old length of 8 and input 0 the length ends at 8.
		if (integ != null && integ > 0) {
			currentSignalIPdu.setLength(integ);
		} else {
			final Integer old = currentSignalIPdu.getLength();
			currentSignalIPdu.setLength(integ);
			currentSignalIPdu.setLength(old);
		}			
	}

	public Integer getUnusedBitPattern(SignalIPdu currentSignalIPdu) {
		return currentSignalIPdu.getUnusedBitPattern();
	}

	public void setUnusedBitPattern(SignalIPdu currentSignalIPdu, Integer integ) {
		currentSignalIPdu.setUnusedBitPattern(integ);
	}
	
}
