/*
 * Edits a unit: the factor and offset that convert from SI, and its physical dimension. The
 * dimension can be typed by reference with content assist, or chosen from a dialog listing every
 * PhysicalDimension reachable from the unit.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.units.PhysicalDimension;
import autosar3x.swcomponent.datatype.units.Unit;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import org.eclipse.jface.fieldassist.IContentProposal;

public class UnitController extends ARElementController {
	
	public Double getFactorSiToUnit(Unit currentUnit) {
		return currentUnit.getFactorSiToUnit();
	}


	public void setFactorSiToUnit(Unit currentUnit, Double val) {
		currentUnit.setFactorSiToUnit(val);
	}

	public Double getOffsetSiToUnit(Unit currentUnit) {
		return currentUnit.getOffsetSiToUnit();
	}
	public void setOffsetSiToUnit(Unit currentUnit, Double value) {
		currentUnit.setOffsetSiToUnit(value);
	}

	public String getPhysicalDimension(Unit currentUnit) {
		return IdentifiableUtil30.getRefName(currentUnit.getPhysicalDimension());
	}
	public void setPhysicalDimension(Unit currentUnit, String currentString) {
		// There is no early return here, unlike other reference setters, so whatever the lookup
		// returns is stored, null included.
		currentUnit.setPhysicalDimension(getOrCreateObjectByReference(currentUnit, currentString, PhysicalDimension.class));
	}
	public IContentProposal[] getPhysicalDimensionContentAssistProposals(Unit currentUnit, String input, int pos) {
		// Proposals are limited to PhysicalDimension. The unit itself, not its current dimension,
		// is passed as the current value.
		return getTypeBasedContentProposals(currentUnit, currentUnit,  input, pos, true, PhysicalDimension.class );
	}

	public void physicalDimensionInsertAction(Unit currentUnit) {
		PhysicalDimension val = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentUnit, PhysicalDimension.class),"Physical Dimensions");
		// Cancelling the dialog, which yields null, keeps the existing dimension.
		if (val != null) currentUnit.setPhysicalDimension(val);
	}
	
}
