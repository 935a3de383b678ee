/*
 * Lets the properties view show, type, complete and pick the initial mode of a mode declaration
 * group. Typed text is resolved through getOrCreateObjectByReference, content assist proposes
 * ModeDeclaration candidates, and the insert action picks from the group's own declarations.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.modedeclaration.ModeDeclaration;
import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import org.eclipse.jface.fieldassist.IContentProposal;

public class ModeDeclarationGroupController extends ARElementController {
    
    public String getInitialMode(ModeDeclarationGroup currentModeDeclarationGroup) {
        return IdentifiableUtil30.getRefName(currentModeDeclarationGroup.getInitialMode());
    }

    public IContentProposal[] getInitialModeContentAssistProposals(ModeDeclarationGroup currentModeDeclarationGroup,
            String input, int pos) {
        return getTypeBasedContentProposals(currentModeDeclarationGroup, currentModeDeclarationGroup.getInitialMode() == null ? null : currentModeDeclarationGroup.getInitialMode(), 
                input, pos, false, ModeDeclaration.class);
    }

    public void setInitialMode(ModeDeclarationGroup currentModeDeclarationGroup, String currentString) {
        // The lookup result is assigned without a null check, so whatever it returns, null
        // included, becomes the initial mode.
        ModeDeclaration mode = getOrCreateObjectByReference(currentModeDeclarationGroup, currentString, ModeDeclaration.class);
        currentModeDeclarationGroup.setInitialMode(mode);
    }

    public void initialModeInsertAction(ModeDeclarationGroup currentModeDeclarationGroup) {
        // Choices are limited to the declarations contained in this group, and a null pick leaves
        // the current initial mode as it is.
        ModeDeclaration mode = dialogUtil.inputfromlist(currentModeDeclarationGroup.getModeDeclarations(), "Mode Declarations");
        if (mode != null) {
            currentModeDeclarationGroup.setInitialMode(mode);
        }
    }
}
