/*
 * Edits the type reference of a mode declaration group prototype, displayed as a reference name.
 * The type can be typed with content assist over ModeDeclarationGroup objects, picked from every
 * ModeDeclarationGroup that ARPackageUtil finds from the prototype, or cleared by the remove
 * action.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.portinterface;

import autosar21.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * The Class ModeDeclarationGroupPrototypeController.
 */
public class ModeDeclarationGroupPrototypeController extends IdentifiableController
{

    public String getType(final ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype)
    {
        return IdentifiableUtil21.getRefName(currentModeDeclarationGroupPrototype.getType());
    }

    /**
     * A null lookup result is ignored, so text that resolves to nothing keeps the previous type;
     * clearing goes through typeRemoveAction instead.
     */
    public void setType(final ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype,
                final String ref)
    {
        final ModeDeclarationGroup o= getOrCreateObjectByReference(currentModeDeclarationGroupPrototype, ref,
            ModeDeclarationGroup.class);
        if (o != null)
        {
            currentModeDeclarationGroupPrototype.setType(o);
        }
    }

    public IContentProposal[] getTypeContentAssistProposals(final ModeDeclarationGroupPrototype subject,
                final String input,
                final int pos)
    {
        return getTypeBasedContentProposals(subject, subject.getType(), input, pos, true,
            ModeDeclarationGroup.class);
    }

    /**
     * Returns the constant 1 for every prototype.
     */
    public int getTypeVisibility(final ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype)
    {
        return 1;
    }

    /**
     * Cancelling the list dialog yields null and leaves the type unchanged.
     */
    public void typeInsertAction(final ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype)
    {
        final ModeDeclarationGroup l= dialogUtil.inputfromlist(ARPackageUtil
            .getAllElements(currentModeDeclarationGroupPrototype, ModeDeclarationGroup.class),
            "Mode Declaration Groups");
        if (l != null)
        {
            currentModeDeclarationGroupPrototype.setType(l);
        }
    }

    /**
     * Sets the type to null unconditionally, with no confirmation.
     */
    public void typeRemoveAction(final ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype)
    {
        currentModeDeclarationGroupPrototype.setType(null);
    }

} /* End of ModeDeclarationGroupPrototypeController */
