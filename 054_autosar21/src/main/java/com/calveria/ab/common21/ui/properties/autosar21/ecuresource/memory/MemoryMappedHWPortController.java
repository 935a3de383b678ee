/*
 * Pushes the port type and data interface width chosen in the properties UI onto a
 * MemoryMappedHWPort, on top of HWPortController. Each setter writes the given value, null
 * included, without checking it.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.memory;

import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.memory.MemoryMappedHWPortHwPortTypeEnum;

import com.calveria.ab.common21.ui.properties.autosar21.ecuresource.HWPortController;

public class MemoryMappedHWPortController extends HWPortController {

	public void setHwPortType(MemoryMappedHWPort currentMemoryMappedHWPort, MemoryMappedHWPortHwPortTypeEnum value) { 
		currentMemoryMappedHWPort.setHwPortType(value);
	}

	public void setDataInterfaceWidth(MemoryMappedHWPort currentMemoryMappedHWPort, Integer value) { 
		currentMemoryMappedHWPort.setDataInterfaceWidth(value);
	}

}
