/*
 * Exposes a calibration parameter axis's index, base type reference and calibration access to a
 * properties form. Each getter and setter pair reads or writes the SwCalprmAxis directly. The base
 * type can be set from typed text, from content-assist proposals, or by choosing from a list of
 * all SwBaseType elements.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.basetypes.SwBaseType;
import autosar3x.commonstructure.calibrationparameter.SwCalprmAxis;
import autosar3x.commonstructure.datadefproperties.SwCalibrationAccessEnum;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class SwCalprmAxisController extends ARObjectController {

	// swAxisIndex, type : String, getterMethod = getSwAxisIndex
	public String getSwAxisIndex(SwCalprmAxis currentSwCalprmAxis) {
		return currentSwCalprmAxis.getSwAxisIndex();
	}

	public void setSwAxisIndex(SwCalprmAxis currentSwCalprmAxis, String value) {
		currentSwCalprmAxis.setSwAxisIndex(value);
	}

	// swBaseType_ref, type : Ref, getterMethod = getSWBaseType, contentProposal for Ref
	public String getSWBaseType(SwCalprmAxis currentSwCalprmAxis) {
		return IdentifiableUtil30.getRefName( currentSwCalprmAxis.getBaseType() );
	}
	
	public void setSWBaseType(SwCalprmAxis currentSwCalprmAxis, String ref) {
		// Text that does not resolve to a SwBaseType gives null, and the current base type is then
		// kept, not cleared.
		SwBaseType val = getOrCreateObjectByReference(currentSwCalprmAxis, ref, SwBaseType.class);
		if (val!=null) {
			 currentSwCalprmAxis.setBaseType(val);
		}
	}

	public IContentProposal[] getSWBaseTypeContentAssistProposals(
			SwCalprmAxis subject, String input, int pos) {
		// Proposals come from the inherited helper, using the input and caret position, the
		// current base type and the SwBaseType type.
		return getTypeBasedContentProposals(subject, subject.getBaseType(), input,
				pos, true, SwBaseType.class);
	}
	
	public void sWBaseTypeInsertAction(SwCalprmAxis currentSwCalprmAxis) {
		SwBaseType value = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentSwCalprmAxis,SwBaseType.class), "SW base types");
		// A null choice keeps the current base type.
		if (value!=null) {
			currentSwCalprmAxis.setBaseType(value);
		}
	}

	
	// swCalibrationAccess, type : EnumType, getterMethod = getSwCalibrationAccess, can be empty
	public SwCalibrationAccessEnum getSwCalibrationAccess(SwCalprmAxis currentSwCalprmAxis) {
		return currentSwCalprmAxis.getSwCalibrationAccess();
	}

	public List<SwCalibrationAccessEnum> getSwCalibrationAccessRange(SwCalprmAxis currentSwCalprmAxis) {
		// The range is the full list of enum literals, the same for every axis.
		return SwCalibrationAccessEnum.VALUES;
	}

	public void setSwCalibrationAccess(SwCalprmAxis currentSwCalprmAxis, SwCalibrationAccessEnum value) {
		 currentSwCalprmAxis.setSwCalibrationAccess(value);
	}
}
