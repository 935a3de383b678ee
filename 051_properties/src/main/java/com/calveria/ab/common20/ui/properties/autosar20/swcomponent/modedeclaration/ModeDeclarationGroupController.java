/*
 * Backs the initial-mode property of a ModeDeclarationGroup. The getter shows the referenced
 * ModeDeclaration by its reference name, and content assist proposes ModeDeclaration candidates.
 * Two paths write the reference. The setter resolves typed text through the inherited
 * getOrCreateObjectByReference. The insert action lets the user pick only from the group's own
 * mode declarations.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.modedeclaration;

import autosar20.swcomponent.modedeclaration.ModeDeclaration;
import autosar20.swcomponent.modedeclaration.ModeDeclarationGroup;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import org.eclipse.jface.fieldassist.IContentProposal;

public class ModeDeclarationGroupController extends ARElementController
{
	/**
	 * Setter & Getter Operation for:
	 * InitialMode
	 * of type:
	 * autosar20.swcomponent.modedeclaration.ModeDeclaration
	 * 
	 */
	public String getInitialMode(ModeDeclarationGroup currentModeDeclarationGroup)
	{
		return IdentifiableUtil20.getRefName(currentModeDeclarationGroup.getInitialMode());
	}


	public IContentProposal[] getInitialModeContentAssistProposals(
			ModeDeclarationGroup currentModeDeclarationGroup,
			String input, int pos) {
		// Passes the current initial mode as the reference point for proposals; when no initial
		// mode is set, that argument is null.
		return getTypeBasedContentProposals(
				currentModeDeclarationGroup,
				currentModeDeclarationGroup.getInitialMode()==null?null:currentModeDeclarationGroup.getInitialMode(),
						input, pos, false, ModeDeclaration.class);
	}


	public void setInitialMode(ModeDeclarationGroup currentModeDeclarationGroup, String currentString)
	{
		ModeDeclaration mode=getOrCreateObjectByReference(currentModeDeclarationGroup, currentString,ModeDeclaration.class);
		// Whatever the lookup returns is stored without a null check, unlike setType in
		// ModeDeclarationGroupPrototypeController.
		currentModeDeclarationGroup.setInitialMode(mode);
	}

	public void initialModeInsertAction(ModeDeclarationGroup currentModeDeclarationGroup)
	{
		ModeDeclaration mode=dialogUtil.inputfromlist(currentModeDeclarationGroup.getModeDeclarations(), "Mode Declarations");
		// The dialog's result is stored as it comes back, with no null check, so a null result
		// also clears the initial mode.
		currentModeDeclarationGroup.setInitialMode(mode);
	}
	

}
