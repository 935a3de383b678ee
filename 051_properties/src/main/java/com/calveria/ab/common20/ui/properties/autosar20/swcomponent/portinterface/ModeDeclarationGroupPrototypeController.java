/*
 * Backs the type property of a ModeDeclarationGroupPrototype, which references a
 * ModeDeclarationGroup. The getter shows the reference by its name, and the setter resolves typed
 * text through getOrCreateObjectByReference. Content assist proposes ModeDeclarationGroup
 * candidates. The insert action offers the groups that ARPackageUtil collects for the prototype,
 * and the remove action clears the reference.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.portinterface;

import autosar20.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar20.swcomponent.portinterface.ModeDeclarationGroupPrototype;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import org.eclipse.jface.fieldassist.IContentProposal;

public class ModeDeclarationGroupPrototypeController extends IdentifiableController
{
    /**
     * Setter & Getter Operation for:
     * type
     * of type:
     * autosar20.swcomponent.modedeclaration.ModeDeclarationGroup
     * 
     */

	public String getType(ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype)
    {
        return IdentifiableUtil20.getRefName(currentModeDeclarationGroupPrototype.getType());
    }

	public void setType(ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype, String ref)
    {
        ModeDeclarationGroup o = getOrCreateObjectByReference(currentModeDeclarationGroupPrototype, ref, ModeDeclarationGroup.class);
        // A null lookup result leaves the existing type in place rather than clearing it; only
        // typeRemoveAction sets the type to null.
        if(o!=null)
        currentModeDeclarationGroupPrototype.setType(o);
    }

    public IContentProposal[] getTypeContentAssistProposals(ModeDeclarationGroupPrototype subject, String input, int pos)
    {
        // Unlike the initial-mode proposals in ModeDeclarationGroupController, this call passes
        // true for the flag before the class argument.
        return getTypeBasedContentProposals(subject, subject.getType(), input, pos, true, ModeDeclarationGroup.class);
    }

    public int getTypeVisibility(ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype)
    {
        // Returns the constant 1 for every prototype, the same value that the visibility methods
        // in these controllers return.
        return 1;
    }

	public void typeInsertAction(ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype)
    {
        ModeDeclarationGroup l = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentModeDeclarationGroupPrototype, ModeDeclarationGroup.class), "Mode Declaration Groups");
        // A null result from the selection dialog keeps the current type unchanged.
        if(l!=null)
        {
            currentModeDeclarationGroupPrototype.setType(l);
        }
    }

	public void typeRemoveAction(ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype)
    {
        currentModeDeclarationGroupPrototype.setType(null);
    }
}
