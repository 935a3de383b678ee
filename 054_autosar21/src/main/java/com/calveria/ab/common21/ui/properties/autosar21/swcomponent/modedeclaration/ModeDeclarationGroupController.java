/*
 * Edits a mode declaration group's initial-mode reference, shown as a reference name. Typed text
 * is resolved through getOrCreateObjectByReference, with content assist over ModeDeclaration
 * objects. The insert action offers only the group's own mode declarations.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.modedeclaration;

import autosar21.swcomponent.modedeclaration.ModeDeclaration;
import autosar21.swcomponent.modedeclaration.ModeDeclarationGroup;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * The Class ModeDeclarationGroupController.
 */
public class ModeDeclarationGroupController extends ARElementController
{

    public String getInitialMode(final ModeDeclarationGroup currentModeDeclarationGroup)
    {
        return IdentifiableUtil21.getRefName(currentModeDeclarationGroup.getInitialMode());
    }

    public IContentProposal[] getInitialModeContentAssistProposals(final ModeDeclarationGroup currentModeDeclarationGroup,
                final String input,
                final int pos)
    {
        return getTypeBasedContentProposals(currentModeDeclarationGroup, (currentModeDeclarationGroup
            .getInitialMode() == null ? null : currentModeDeclarationGroup.getInitialMode()), input, pos, false,
            ModeDeclaration.class);
    }

    /**
     * Whatever the lookup returns, including null, is stored, so this setter can also clear the
     * reference.
     */
    public void setInitialMode(final ModeDeclarationGroup currentModeDeclarationGroup,
                final String currentString)
    {
        final ModeDeclaration mode= getOrCreateObjectByReference(currentModeDeclarationGroup, currentString,
            ModeDeclaration.class);
        currentModeDeclarationGroup.setInitialMode(mode);
    }

    /**
     * A cancelled or empty choice yields null and keeps the current initial mode.
     */
    public void initialModeInsertAction(final ModeDeclarationGroup currentModeDeclarationGroup)
    {
        final ModeDeclaration mode= dialogUtil.inputfromlist(currentModeDeclarationGroup
            .getModeDeclarations(), "Mode Declarations");
        if (mode != null)
        {
            currentModeDeclarationGroup.setInitialMode(mode);
        }
    }

} /* End of ModeDeclarationGroupController */
