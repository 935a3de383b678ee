/*
 * Maps property-form fields of a multiplexed I-PDU straight onto the model object. The instance
 * name is read and written as the element's LONGNAME through Methods. Length, unused bit pattern
 * and the selector field's byte order, length and start position go to the I-PDU's own setters
 * without checks or a form refresh.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;

import com.calveria.ab.common30.ui.properties.Methods;

public class MultiplexedIPduController extends ARElementController {

	public String getInstanceName(MultiplexedIPdu currentSignalIPdu) {
		return Methods.getLONGNAME(currentSignalIPdu);
	}

	public void setInstanceName(MultiplexedIPdu currentSignalIPdu,
			String currentString) {
		Methods.setLONGNAME(currentSignalIPdu, currentString);
	}

	public Integer getLength(MultiplexedIPdu currentSignalIPdu) {
		return currentSignalIPdu.getLength();
	}

	public void setLength(MultiplexedIPdu currentSignalIPdu,
			java.lang.Integer value) {
		currentSignalIPdu.setLength(value);
	}

	public Integer getUnusedBitPattern(MultiplexedIPdu currentSignalIPdu) {
		return currentSignalIPdu.getUnusedBitPattern();
	}

	public void setUnusedBitPattern(MultiplexedIPdu currentSignalIPdu,
			java.lang.Integer value) {
		currentSignalIPdu.setUnusedBitPattern(value);
	}

	/**
	 * The selector-field setters forward the given value unchanged, with no range check.
	 */
	public void setSelectorFieldByteOrder(MultiplexedIPdu currentSignalIPdu,ByteOrderEnum value) {
		currentSignalIPdu.setSelectorFieldByteOrder(value);
	}
	
	public void setSelectorFieldLength(MultiplexedIPdu currentSignalIPdu,Integer value) {
		currentSignalIPdu.setSelectorFieldLength(value);
	}
	
	public void setSelectorFieldStartPosition(MultiplexedIPdu currentSignalIPdu,Integer value) {
		currentSignalIPdu.setSelectorFieldStartPosition(value);
	}
}
