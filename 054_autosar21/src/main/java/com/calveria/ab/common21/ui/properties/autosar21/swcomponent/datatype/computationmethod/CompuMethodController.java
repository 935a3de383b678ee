/*
 * Gives the property form text access to a CompuMethod's unit reference. The unit is shown by its
 * reference name, typed names are resolved through getOrCreateObjectByReference, and a list dialog
 * or type-based content assist offers the Unit elements found in the model.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.computationmethod;

import autosar21.swcomponent.datatype.computationmethod.CompuMethod;
import autosar21.swcomponent.datatype.units.Unit;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import org.eclipse.jface.fieldassist.IContentProposal;

public class CompuMethodController extends ARElementController {

	// from attribute unit
	public String getUnit(CompuMethod currentCompuMethod) {
		return IdentifiableUtil21.getRefName(currentCompuMethod.getUnit());
	}
	public void setUnit(CompuMethod currentCompuMethod, String currentString) {
		currentCompuMethod.setUnit(getOrCreateObjectByReference(currentCompuMethod, currentString, Unit.class));
	}
	public void unitInsertAction(CompuMethod currentCompuMethod) {
		// The list holds every Unit that ARPackageUtil.getAllElements returns for this
		// CompuMethod; a null choice leaves the current unit unchanged.
		Unit val = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentCompuMethod, Unit.class), "Unit");
		if (val != null) {
			currentCompuMethod.setUnit(val);
		}
	}
	public IContentProposal[] getUnitContentAssistProposals(CompuMethod currentCompuMethod, String input, int pos) {
		return getTypeBasedContentProposals(currentCompuMethod, currentCompuMethod, input, pos, true, Unit.class);
	}
}
