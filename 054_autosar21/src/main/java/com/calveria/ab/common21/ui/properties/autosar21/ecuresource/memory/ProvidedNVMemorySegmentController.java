/*
 * Extends the segment controller with the write and erase sizes, margin-read flag, data retention
 * and endurance of a non-volatile segment. Each setter forwards its value unchanged to the
 * ProvidedNVMemorySegment, with no range or null check.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.memory;

import autosar21.ecuresource.memory.ProvidedNVMemorySegment;

public class ProvidedNVMemorySegmentController extends ProvidedMemorySegmentController {

	public void setSegmentSizeWrite(ProvidedNVMemorySegment currentProvidedNVMemorySegment, Integer value) { 
		currentProvidedNVMemorySegment.setSegmentSizeWrite(value);
	}

	public void setSegmentSizeErase(ProvidedNVMemorySegment currentProvidedNVMemorySegment, Integer value) { 
		currentProvidedNVMemorySegment.setSegmentSizeErase(value);
	}

	public void setMarginReadAvailable(ProvidedNVMemorySegment currentProvidedNVMemorySegment, Boolean value) { 
		currentProvidedNVMemorySegment.setMarginReadAvailable(value);
	}

	public void setDataRetention(ProvidedNVMemorySegment currentProvidedNVMemorySegment, Double value) { 
		currentProvidedNVMemorySegment.setDataRetention(value);
	}

	public void setDataEndurance(ProvidedNVMemorySegment currentProvidedNVMemorySegment, Integer value) { 
		currentProvidedNVMemorySegment.setDataEndurance(value);
	}

}
