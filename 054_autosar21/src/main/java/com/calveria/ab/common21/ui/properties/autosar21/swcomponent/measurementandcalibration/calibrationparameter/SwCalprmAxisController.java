/*
 * Exposes a calibration axis's index, base type and calibration access to a properties form, with
 * each getter and setter reading or writing the axis object directly. The base type can be set in
 * three ways: from a reference string resolved by the inherited lookup, by picking from every
 * SwBaseType found through ARPackageUtil, or with content-assist proposals. The model is left
 * unchanged whenever no type is resolved or picked. Calibration access choices come from the
 * enum's full list of values.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.calibrationparameter;

import autosar21.swcomponent.measurementandcalibration.basetypes.SwBaseType;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprmAxis;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.SwCalibrationAccessEnum;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * Class SwCalprmAxisController gives access to services related to {@link SwCalprmAxis}.
 */
public class SwCalprmAxisController extends ARObjectController {


	public String getSwAxisIndex(final SwCalprmAxis currentSwCalprmAxis) {
		return currentSwCalprmAxis.getSwAxisIndex();}


	public void setSwAxisIndex(final SwCalprmAxis currentSwCalprmAxis, final String value) {
		currentSwCalprmAxis.setSwAxisIndex(value);
	}


	public String getSWBaseType(final SwCalprmAxis currentSwCalprmAxis) {

		// Shows the base type as its reference name, worked out by IdentifiableUtil21, rather than
		// as the object itself.
		return IdentifiableUtil21.getRefName(currentSwCalprmAxis.getBaseType());}



	public void setSWBaseType(final SwCalprmAxis currentSwCalprmAxis, String ref) {
		final SwBaseType val = getOrCreateObjectByReference(currentSwCalprmAxis, ref, SwBaseType.class);
		// A reference that resolves to null keeps the previous base type instead of clearing it.
		if (val != null) {
			currentSwCalprmAxis.setBaseType(val);
		}
	}


	public IContentProposal[] getSWBaseTypeContentAssistProposals(final SwCalprmAxis subject, final String input, final int pos) {
		// The current base type, the typed text and the caret position are passed through, and
		// proposals are limited to SwBaseType by the class argument.
		return getTypeBasedContentProposals(subject, subject.getBaseType(), input, pos, true, SwBaseType.class);
	}


	public void sWBaseTypeInsertAction(final SwCalprmAxis currentSwCalprmAxis) {
		SwBaseType value = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentSwCalprmAxis,
				SwBaseType.class), "SW base types");
		// A null pick leaves the existing base type in place.
		if (value != null) {
			currentSwCalprmAxis.setBaseType(value);
		}
	}


	public SwCalibrationAccessEnum getSwCalibrationAccess(final SwCalprmAxis currentSwCalprmAxis) {
		return currentSwCalprmAxis.getSwCalibrationAccess();}


	public List<SwCalibrationAccessEnum> getSwCalibrationAccessRange(final SwCalprmAxis currentSwCalprmAxis) {
		// The range ignores the axis argument, so every axis offers the same complete set of enum
		// literals.
		return SwCalibrationAccessEnum.VALUES;
	}


	public void setSwCalibrationAccess(final SwCalprmAxis currentSwCalprmAxis, final SwCalibrationAccessEnum value) {
		currentSwCalprmAxis.setSwCalibrationAccess(value);
	}


}
