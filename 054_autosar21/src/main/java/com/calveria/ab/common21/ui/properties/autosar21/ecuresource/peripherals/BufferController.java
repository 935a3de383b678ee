/*
 * Forwards a buffer's number, type and size from the properties UI to the Buffer model object,
 * with ARObjectController providing the rest. No value is checked or converted before it is
 * stored.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.Buffer;
import autosar21.ecuresource.peripherals.BufferTypeEnum;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class BufferController extends ARObjectController {

	public void setNumber(Buffer currentBuffer, Integer value) { 
		currentBuffer.setNumber(value);
	}

	public void setType(Buffer currentBuffer, BufferTypeEnum value) { 
		currentBuffer.setType(value);
	}

	public void setSize(Buffer currentBuffer, Integer value) { 
		currentBuffer.setSize(value);
	}

}
