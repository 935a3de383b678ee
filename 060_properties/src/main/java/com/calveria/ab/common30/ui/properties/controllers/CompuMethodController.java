/*
 * Binds a compu method's unit reference to three editing paths: a typed name, a pick-list dialog
 * and type-based content assist. All three work on elements of type Unit.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.units.Unit;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import org.eclipse.jface.fieldassist.IContentProposal;

public class CompuMethodController extends IdentifiableController {

	public String getUnit(CompuMethod currentCompuMethod) {
		return IdentifiableUtil30.getRefName(currentCompuMethod.getUnit());
	}

	public void setUnit(CompuMethod currentCompuMethod,
			String currentString) {
		// The typed name is resolved through the inherited getOrCreateObjectByReference, with Unit
		// as the target type.
		currentCompuMethod.setUnit(getOrCreateObjectByReference(currentCompuMethod, currentString, Unit.class));
	}

	public void unitInsertAction(CompuMethod currentCompuMethod) {
		Unit val = dialogUtil.inputfromlist(
				ARPackageUtil.getAllElements(currentCompuMethod, Unit.class),
				"Unit");
		// A null choice leaves the current unit unchanged, so a unit can't be cleared through this
		// action.
		if (val != null) {
			currentCompuMethod.setUnit(val);
		}
	}

    public IContentProposal[] getUnitContentAssistProposals(CompuMethod currentCompuMethod,
	        String input, int pos) {
        return getTypeBasedContentProposals(currentCompuMethod, currentCompuMethod, input, pos, true, Unit.class);
	}

}
