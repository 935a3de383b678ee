/*
 * Edits a unit's SI conversion values and its physical dimension reference. Factor and offset are
 * stored as Strings with no parsing here. The dimension is shown by reference name and can be set
 * three ways: typed text resolved or created through getOrCreateObjectByReference, completion
 * proposals limited to PhysicalDimension, or a pick from a list dialog.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.units;

import autosar21.swcomponent.datatype.units.PhysicalDimension;
import autosar21.swcomponent.datatype.units.Unit;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import org.eclipse.jface.fieldassist.IContentProposal;

public class UnitController extends ARElementController {

	public String getFactorSiToUnit(Unit currentUnit) {
		return currentUnit.getFactorSiToUnit();
	}

	public void setFactorSiToUnit(Unit currentUnit, String val) {
		currentUnit.setFactorSiToUnit(val);
	}
	
	public String getOffsetSiToUnit(Unit currentUnit) {
		return currentUnit.getOffsetSiToUnit();
	}
	
	public void setOffsetSiToUnit(Unit currentUnit, String value) {
		currentUnit.setOffsetSiToUnit(value);
	}
	
	public String getPhysicalDimension(Unit currentUnit) {
		return IdentifiableUtil21.getRefName(currentUnit.getPhysicalDimension());
	}

	/**
	 * Typed text goes to getOrCreateObjectByReference as entered, with no trimming or empty check,
	 * and its result is stored directly.
	 */
	public void setPhysicalDimension(Unit currentUnit, String currentString) {
		currentUnit.setPhysicalDimension(getOrCreateObjectByReference(
				currentUnit, currentString, PhysicalDimension.class));
	}

	public IContentProposal[] getPhysicalDimensionContentAssistProposals(
			Unit currentUnit, String input, int pos) {
		// The unit itself is passed as both context arguments, and proposals are restricted to
		// PhysicalDimension elements.
		return getTypeBasedContentProposals(currentUnit, currentUnit,
				input, pos, true, PhysicalDimension.class);
	}
	
	public void physicalDimensionInsertAction(Unit currentUnit) {
		PhysicalDimension val = dialogUtil.inputfromlist(ARPackageUtil
				.getAllElements(currentUnit, PhysicalDimension.class),
				"Physical Dimensions");
		// A null choice leaves the current dimension in place.
		if (val != null) {
			currentUnit.setPhysicalDimension(val);
		}
	}
}
