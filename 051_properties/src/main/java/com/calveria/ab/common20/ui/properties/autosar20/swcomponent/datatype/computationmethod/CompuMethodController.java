/*
 * Edits the unit that a CompuMethod refers to in three ways: a typed name, a pick list of every
 * Unit that ARPackageUtil finds, and content-assist proposals limited to Unit.class. getUnit
 * displays the reference as the name that IdentifiableUtil20.getRefName gives it.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.computationmethod;

import autosar20.swcomponent.datatype.computationmethod.CompuMethod;
import autosar20.swcomponent.datatype.units.Unit;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import org.eclipse.jface.fieldassist.IContentProposal;

public class CompuMethodController extends ARElementController
{
	public String getUnit(CompuMethod currentCompuMethod)
	{
		return IdentifiableUtil20.getRefName(currentCompuMethod.getUnit());
	}

	public void setUnit(CompuMethod currentCompuMethod, String currentString)
	{
		// Stores whatever getOrCreateObjectByReference returns for the typed name.
		currentCompuMethod.setUnit(getOrCreateObjectByReference(currentCompuMethod, currentString, Unit.class));
	}

	public void unitInsertAction(CompuMethod currentCompuMethod)
	{
		Unit val = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentCompuMethod, Unit.class), "Unit");
		// A null choice leaves the current unit as it was.
		if (val != null)
			currentCompuMethod.setUnit(val);
	}

	public IContentProposal[] getUnitContentAssistProposals(CompuMethod currentCompuMethod, String input, int pos)
	{
		return getTypeBasedContentProposals(currentCompuMethod, currentCompuMethod, input, pos, true, Unit.class);
	}

}
