package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.memory.ProvidedMemorySegment;
import autosar3x.util.Autosar3xFactory;

/**
 * Controller for the ProvidedMemorySegment form. The three bit fields live in an optional
 * ErrorDetectionCorrection held as the architectural quality.
 */
public class ProvidedMemorySegmentController extends HWElementController {

	/**
	 * Set the alignment. ProvidedMemorySegment.alignment
	 * 
	 * @param currentProvidedMemorySegment
	 *            The edited ProvidedMemorySegment
	 * @param value
	 *            The value to set
	 */
	public void setAlignment(ProvidedMemorySegment currentProvidedMemorySegment, java.lang.Integer value) {
		currentProvidedMemorySegment.setAlignment(value);
	}

	/**
	 * Set the segment size. ProvidedMemorySegment.segmentSize
	 * 
	 * @param currentProvidedMemorySegment
	 *            The edited ProvidedMemorySegment
	 * @param value
	 *            The value to set
	 */
	public void setSegmentSize(ProvidedMemorySegment currentProvidedMemorySegment, java.lang.Integer value) {
		currentProvidedMemorySegment.setSegmentSize(value);
	}

	/**
	 * Set the separate flag. ProvidedMemorySegment.separate
	 * 
	 * @param currentProvidedMemorySegment
	 *            The edited ProvidedMemorySegment
	 * @param value
	 *            The value to set
	 */
	public void setSeparate(ProvidedMemorySegment currentProvidedMemorySegment, java.lang.Boolean value) {
		currentProvidedMemorySegment.setSeparate(value);
	}

	/**
	 * Replace action for the StandbyCurrent of the ProvidedMemorySegment; only
	 * reads the current value.
	 * 
	 * @param currentProvidedMemorySegment
	 *            The edited ProvidedMemorySegment
	 */
	public void standbyCurrentReplaceAction(ProvidedMemorySegment currentProvidedMemorySegment) {
		currentProvidedMemorySegment.getStandbyCurrent();
	}

	/**
	 * Replace action for the ManufacturingQuality of the ProvidedMemorySegment;
	 * only reads the current value.
	 * 
	 * @param currentProvidedMemorySegment
	 *            The edited ProvidedMemorySegment
	 */
	public void manufacturingQualityReplaceAction(ProvidedMemorySegment currentProvidedMemorySegment) {
		currentProvidedMemorySegment.getManufacturingQuality();
	}

	/**
	 * Get the detectedBits of the ProvidedMemorySegment.ArchitecturalQuality. ErrorDetectionCorrection.detectedBits
	 * 
	 * @param currentProvidedMemorySegment
	 *            The edited ProvidedMemorySegment
	 * @return The detected bits, or null if no architectural quality is set
	 */
	public java.lang.Integer getGetARCHITECTURALQUALITYDetectedBits(ProvidedMemorySegment currentProvidedMemorySegment) {
		// With no architectural quality present, this returns null rather than creating one.
		// Reading never changes the model.
		if (currentProvidedMemorySegment.getArchitecturalQuality() == null) return null;
			return currentProvidedMemorySegment.getArchitecturalQuality().getDetectedBits();
	}

	/**
	 * Set the detectedBits of the ProvidedMemorySegment.ArchitecturalQuality,
	 * creating the ArchitecturalQuality if missing. ErrorDetectionCorrection.detectedBits
	 * 
	 * @param currentProvidedMemorySegment
	 *            The edited ProvidedMemorySegment
	 * @param currentInteger
	 *            The value to set
	 */
	public void setGetARCHITECTURALQUALITYDetectedBits(ProvidedMemorySegment currentProvidedMemorySegment, java.lang.Integer currentInteger) {
		// The container is created lazily on the first write of any of its three fields. Setting
		// detectedBits alone therefore yields a quality whose correctedBits and extraBits keep the
		// factory defaults.
		if (currentProvidedMemorySegment.getArchitecturalQuality() == null) 
			currentProvidedMemorySegment.setArchitecturalQuality(Autosar3xFactory.eINSTANCE.createErrorDetectionCorrection());
			// This is reached on both paths, so after the call the quality is never null, even
			// when currentInteger is null.
			currentProvidedMemorySegment.getArchitecturalQuality().setDetectedBits(currentInteger);
	}

	/**
	 * Get the correctedBits of the ProvidedMemorySegment.ArchitecturalQuality. ErrorDetectionCorrection.correctedBits
	 * 
	 * @param currentProvidedMemorySegment
	 *            The edited ProvidedMemorySegment
	 * @return The corrected bits, or null if no architectural quality is set
	 */
	public java.lang.Integer getGetARCHITECTURALQUALITYCorrectedBits(ProvidedMemorySegment currentProvidedMemorySegment) {
		if (currentProvidedMemorySegment.getArchitecturalQuality() == null) return null;
			return currentProvidedMemorySegment.getArchitecturalQuality().getCorrectedBits();
	}

	/**
	 * Set the correctedBits of the ProvidedMemorySegment.ArchitecturalQuality,
	 * creating the ArchitecturalQuality if missing. ErrorDetectionCorrection.correctedBits
	 * 
	 * @param currentProvidedMemorySegment
	 *            The edited ProvidedMemorySegment
	 * @param currentInteger
	 *            The value to set
	 */
	public void setGetARCHITECTURALQUALITYCorrectedBits(ProvidedMemorySegment currentProvidedMemorySegment, java.lang.Integer currentInteger) {
		// This uses the same lazy creation as for detectedBits, so writing null here still leaves
		// an ErrorDetectionCorrection attached.
		if (currentProvidedMemorySegment.getArchitecturalQuality() == null) 
			currentProvidedMemorySegment.setArchitecturalQuality(Autosar3xFactory.eINSTANCE.createErrorDetectionCorrection());
			currentProvidedMemorySegment.getArchitecturalQuality().setCorrectedBits(currentInteger);
	}

	/**
	 * Get the extraBits of the ProvidedMemorySegment.ArchitecturalQuality. ErrorDetectionCorrection.extraBits
	 * 
	 * @param currentProvidedMemorySegment
	 *            The edited ProvidedMemorySegment
	 * @return The extra bits, or null if no architectural quality is set
	 */
	public java.lang.Integer getGetARCHITECTURALQUALITYExtraBits(ProvidedMemorySegment currentProvidedMemorySegment) {
		if (currentProvidedMemorySegment.getArchitecturalQuality() == null) return null;
			return currentProvidedMemorySegment.getArchitecturalQuality().getExtraBits();
	}

	/**
	 * Set the extraBits of the ProvidedMemorySegment.ArchitecturalQuality,
	 * creating the ArchitecturalQuality if missing. ErrorDetectionCorrection.extraBits
	 * 
	 * @param currentProvidedMemorySegment
	 *            The edited ProvidedMemorySegment
	 * @param currentInteger
	 *            The value to set
	 */
	public void setGetARCHITECTURALQUALITYExtraBits(ProvidedMemorySegment currentProvidedMemorySegment, java.lang.Integer currentInteger) {
		// Any of the three setters can be the one that creates the shared container. Later setters
		// reuse it and do not replace it.
		if (currentProvidedMemorySegment.getArchitecturalQuality() == null) 
			currentProvidedMemorySegment.setArchitecturalQuality(Autosar3xFactory.eINSTANCE.createErrorDetectionCorrection());
			currentProvidedMemorySegment.getArchitecturalQuality().setExtraBits(currentInteger);
	}

}
