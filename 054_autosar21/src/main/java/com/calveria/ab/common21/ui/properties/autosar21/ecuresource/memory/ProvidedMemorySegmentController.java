/*
 * Writes a memory segment's alignment, size, separate flag and manufacturing quality, and exposes
 * the three bit counts of its architectural quality object as flat get/set pairs. Getters never
 * create that object and return null while it is absent, so reading leaves the model unchanged.
 * Setters create it through Autosar21Factory on first use and then write one field, so all three
 * pairs share one object per segment.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.memory;

import autosar21.ecuresource.memory.ProvidedMemorySegment;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.autosar21.ecuresource.HWElementController;

public class ProvidedMemorySegmentController extends HWElementController {

	public void setAlignment(ProvidedMemorySegment currentProvidedMemorySegment, Integer value) { 
		currentProvidedMemorySegment.setAlignment(value);
	}

	public void setSegmentSize(ProvidedMemorySegment currentProvidedMemorySegment, Integer value) { 
		currentProvidedMemorySegment.setSegmentSize(value);
	}

	public void setSeparate(ProvidedMemorySegment currentProvidedMemorySegment, Boolean value) { 
		currentProvidedMemorySegment.setSeparate(value);
	}

	public void setManufacturingQuality(ProvidedMemorySegment currentProvidedMemorySegment, Double value) { 
		currentProvidedMemorySegment.setManufacturingQuality(value);
	}


	public Integer getGetARCHITECTURALQUALITYDetectedBits(ProvidedMemorySegment currentProvidedMemorySegment) {
		if (currentProvidedMemorySegment.getArchitecturalQuality() == null) {
			return null;
		}
		else {
			return currentProvidedMemorySegment.getArchitecturalQuality().getDetectedBits();
		}
	}
		
	
	/**
	 * Worked case: on a segment with no architectural quality, setting detected bits to 2 creates
	 * the object and stores 2. Afterwards the corrected and extra bits getters read the new
	 * object's own values instead of null. A null argument still creates the object.
	 */
	public void setGetARCHITECTURALQUALITYDetectedBits(ProvidedMemorySegment currentProvidedMemorySegment, Integer currentInteger) {
		if (currentProvidedMemorySegment.getArchitecturalQuality() == null) {
			currentProvidedMemorySegment.setArchitecturalQuality(Autosar21Factory.eINSTANCE.createErrorDetectionCorrection());
		}
		currentProvidedMemorySegment.getArchitecturalQuality().setDetectedBits(currentInteger);
	}
		

	public Integer getGetARCHITECTURALQUALITYCorrectedBits(ProvidedMemorySegment currentProvidedMemorySegment) {
		if (currentProvidedMemorySegment.getArchitecturalQuality() == null) {
			return null;
		}
		else {
			return currentProvidedMemorySegment.getArchitecturalQuality().getCorrectedBits();
		}
	}
		
	
	/**
	 * A new object is attached only when none exists. Otherwise only the corrected bits change,
	 * and the other two counts are kept.
	 */
	public void setGetARCHITECTURALQUALITYCorrectedBits(ProvidedMemorySegment currentProvidedMemorySegment, Integer currentInteger) {
		if (currentProvidedMemorySegment.getArchitecturalQuality() == null) {
			currentProvidedMemorySegment.setArchitecturalQuality(Autosar21Factory.eINSTANCE.createErrorDetectionCorrection());
		}
		currentProvidedMemorySegment.getArchitecturalQuality().setCorrectedBits(currentInteger);
	}
		

	public Integer getGetARCHITECTURALQUALITYExtraBits(ProvidedMemorySegment currentProvidedMemorySegment) {
		if (currentProvidedMemorySegment.getArchitecturalQuality() == null) {
			return null;
		}
		else {
			return currentProvidedMemorySegment.getArchitecturalQuality().getExtraBits();
		}
	}
		
	
	/**
	 * Creation happens before the write, so the second getArchitecturalQuality call never sees
	 * null.
	 */
	public void setGetARCHITECTURALQUALITYExtraBits(ProvidedMemorySegment currentProvidedMemorySegment, Integer currentInteger) {
		if (currentProvidedMemorySegment.getArchitecturalQuality() == null) {
			currentProvidedMemorySegment.setArchitecturalQuality(Autosar21Factory.eINSTANCE.createErrorDetectionCorrection());
		}
		currentProvidedMemorySegment.getArchitecturalQuality().setExtraBits(currentInteger);
	}
		

	
}
