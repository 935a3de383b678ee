package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.memory.ProvidedNVMemorySegment;

/**
 * Adds the non-volatile fields on top of ProvidedMemorySegmentController, which also supplies
 * alignment, size and architectural quality handling.
 */
public class ProvidedNVMemorySegmentController extends ProvidedMemorySegmentController {

	/**
	 * Set the segmentSizeWrite. ProvidedNVMemorySegment.segmentSizeWrite
	 * 
	 * @param currentProvidedNVMemorySegment
	 *            The edited ProvidedNVMemorySegment
	 * @param value
	 *            The value to set
	 */
	public void setSegmentSizeWrite(ProvidedNVMemorySegment currentProvidedNVMemorySegment, java.lang.Integer value) {
		// The value is passed to the model as given; there is no range check, so null or negative
		// sizes are stored unchanged.
		currentProvidedNVMemorySegment.setSegmentSizeWrite(value);
	}

	/**
	 * Set the segmentSizeErase. ProvidedNVMemorySegment.segmentSizeErase
	 * 
	 * @param currentProvidedNVMemorySegment
	 *            The edited ProvidedNVMemorySegment
	 * @param value
	 *            The value to set
	 */
	public void setSegmentSizeErase(ProvidedNVMemorySegment currentProvidedNVMemorySegment, java.lang.Integer value) {
		currentProvidedNVMemorySegment.setSegmentSizeErase(value);
	}

	/**
	 * Set the marginReadAvailable.
	 * ProvidedNVMemorySegment.marginReadAvailable
	 * 
	 * @param currentProvidedNVMemorySegment
	 *            The edited ProvidedNVMemorySegment
	 * @param value
	 *            The value to set
	 */
	public void setMarginReadAvailable(ProvidedNVMemorySegment currentProvidedNVMemorySegment, java.lang.Boolean value) {
		currentProvidedNVMemorySegment.setMarginReadAvailable(value);
	}

	/**
	 * Set the dataRetention. ProvidedNVMemorySegment.dataRetention
	 * 
	 * @param currentProvidedNVMemorySegment
	 *            The edited ProvidedNVMemorySegment
	 * @param value
	 *            The value to set
	 */
	public void setDataRetention(ProvidedNVMemorySegment currentProvidedNVMemorySegment, java.lang.Double value) {
		// dataRetention is the only Double here; the other sizes and dataEndurance take Integer
		// values.
		currentProvidedNVMemorySegment.setDataRetention(value);
	}

	/**
	 * Set the dataEndurance. ProvidedNVMemorySegment.dataEndurance
	 * 
	 * @param currentProvidedNVMemorySegment
	 *            The edited ProvidedNVMemorySegment
	 * @param value
	 *            The value to set
	 */
	public void setDataEndurance(ProvidedNVMemorySegment currentProvidedNVMemorySegment, java.lang.Integer value) {
		currentProvidedNVMemorySegment.setDataEndurance(value);
	}

}
