/*
 * Edits the type reference of a mode declaration group prototype. The type is shown by reference
 * name, typed references are resolved to a ModeDeclarationGroup, group candidates are proposed
 * while typing, and the user can pick a group from those found through ARPackageUtil; remove
 * clears the type.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import org.eclipse.jface.fieldassist.IContentProposal;

public class ModeDeclarationGroupPrototypeController extends IdentifiableController {
    
    public String getType(ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype) {
        return IdentifiableUtil30.getRefName(currentModeDeclarationGroupPrototype.getType());
    }
    
    public void setType(ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype, String ref) {
        // A reference that resolves to null leaves the existing type untouched, so
        // typeRemoveAction is the only path here that sets the type to null.
        ModeDeclarationGroup o = getOrCreateObjectByReference(currentModeDeclarationGroupPrototype, ref, ModeDeclarationGroup.class);
        if (o != null) {
            currentModeDeclarationGroupPrototype.setType(o);
        }
    }
    
    public IContentProposal[] getTypeContentAssistProposals(ModeDeclarationGroupPrototype subject, String input, int pos) {
        return getTypeBasedContentProposals(subject, subject.getType(), input, pos, true, ModeDeclarationGroup.class);
    }
    
    public int getTypeVisibility(ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype) {
        return 1;
    }

    public void typeInsertAction(ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype) {
        // Candidates are whatever getAllElements returns for this prototype and
        // ModeDeclarationGroup, and a null pick changes nothing.
        ModeDeclarationGroup l = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentModeDeclarationGroupPrototype, ModeDeclarationGroup.class), 
                "Mode Declaration Groups");
        if (l != null) {
            currentModeDeclarationGroupPrototype.setType(l);
        }
    }
    
    public void typeRemoveAction(ModeDeclarationGroupPrototype currentModeDeclarationGroupPrototype) {
        currentModeDeclarationGroupPrototype.setType(null);
    }
    
}
