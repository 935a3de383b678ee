/*
 * Applies edits from the properties UI to a MemoryMappedAssemblyHWConnection, covering base
 * address, cachable flag, byte order and segment usages on top of AssemblyHWConnectionController.
 * Each method writes straight to the model object it is given, so the controller keeps no state of
 * its own.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.memory;

import autosar21.ecuresource.memory.MemoryMappedAssemblyHWConnection;
import autosar21.ecuresource.memory.MemoryMappedAssemblyHWConnectionSegmentUsageEnum;
import autosar21.genericstructure.commonpatterns.enumerations.ByteOrderEnum;

import com.calveria.ab.common21.ui.properties.autosar21.ecuresource.AssemblyHWConnectionController;

import java.util.List;

public class MemoryMappedAssemblyHWConnectionController extends AssemblyHWConnectionController {

	public void setBaseAddress(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection, Integer value) { 
		currentMemoryMappedAssemblyHWConnection.setBaseAddress(value);
	}

	public void setCachable(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection, Boolean value) { 
		currentMemoryMappedAssemblyHWConnection.setCachable(value);
	}

	public void setByteOrder(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection, ByteOrderEnum value) { 
		currentMemoryMappedAssemblyHWConnection.setByteOrder(value);
	}

	/**
	 * Replaces the contents of the connection's own segment-usage list in place rather than
	 * assigning a new list. Clearing first drops entries left from earlier edits, and a null value
	 * fails in addAll after the list is already empty.
	 */
	public void setSegmentUsages(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection, List<MemoryMappedAssemblyHWConnectionSegmentUsageEnum> value) {
		currentMemoryMappedAssemblyHWConnection.getSegmentUsages().clear();
		currentMemoryMappedAssemblyHWConnection.getSegmentUsages().addAll(value);
	}	

}
