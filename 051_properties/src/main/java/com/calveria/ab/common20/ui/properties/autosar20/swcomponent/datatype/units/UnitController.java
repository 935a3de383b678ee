/*
 * Edits a unit's SI conversion factor and offset as plain text, and manages its reference to a
 * physical dimension. The dimension is shown by its reference name and can be set in three ways:
 * by typed text resolved through getOrCreateObjectByReference, by content assist limited to
 * PhysicalDimension objects, or by choosing from a list of every dimension found from the unit.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.units;

import autosar20.swcomponent.datatype.units.PhysicalDimension;
import autosar20.swcomponent.datatype.units.Unit;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import org.eclipse.jface.fieldassist.IContentProposal;

public class UnitController extends ARElementController {

	public  String getFactorSiToUnit(Unit currentUnit)  {
		return currentUnit.getFactorSiToUnit();
	}

	public  void setFactorSiToUnit(Unit currentUnit, String val)  {
		currentUnit.setFactorSiToUnit(val);
	}

	public  String getOffsetSiToUnit(Unit currentUnit)  {
		return currentUnit.getOffsetSiToUnit();
	}

	public  void setOffsetSiToUnit(Unit currentUnit, String value)  {
		currentUnit.setOffsetSiToUnit(value);
	}

	public  String getPhysicalDimension(Unit currentUnit)  {
		// The dimension is shown as its reference name rather than as the object.
		return IdentifiableUtil20.getRefName(currentUnit.getPhysicalDimension());
	}

	public  void setPhysicalDimension(Unit currentUnit, String currentString)  {
		currentUnit.setPhysicalDimension(getOrCreateObjectByReference(currentUnit,currentString,PhysicalDimension.class));
	}
	
	public IContentProposal[] getPhysicalDimensionContentAssistProposals(Unit subject, String content, int pos){
		return getTypeBasedContentProposals(subject, subject, content, pos, true, PhysicalDimension.class);
	}

	public  void physicalDimensionInsertAction(Unit currentUnit)  {
		// If the list dialog returns null, the current dimension is kept.
		PhysicalDimension val = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentUnit, PhysicalDimension.class), "Physical Dimensions");
		if (val != null) {
			currentUnit.setPhysicalDimension(val);
		}
	}
}
