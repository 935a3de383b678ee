/*
 * Backs the property form of a required port: it shows the required interface by reference name.
 * The user can change it by typing text with content assist, or by picking from a dialog that
 * lists port interfaces.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.controller.ABSelectionController;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.fieldassist.IContentProposal;

public class RPortPrototypeController extends PortPrototypeController {

    public String getRequiredInterface(RPortPrototype currentRPortPrototype) {
        return IdentifiableUtil30.getRefName(currentRPortPrototype.getRequiredInterface());
    }

    public int getRequiredInterfaceVisibility(RPortPrototype currentRPortPrototype) {
        return 2;
    }

    public void setRequiredInterface(RPortPrototype currentRPortPrototype, String currentString) {
        // The inherited lookup resolves the text or creates an object; a null result leaves the
        // current interface in place.
        PortInterface value = this.getOrCreateObjectByReference(currentRPortPrototype, currentString, PortInterface.class);
        if (value != null) {
            currentRPortPrototype.setRequiredInterface(value);
        }
    }

    public IContentProposal[] getRequiredInterfaceContentAssistProposals(RPortPrototype subject, String input, int pos) {
        return this.getTypeBasedContentProposals(subject, subject.getRequiredInterface(), input, pos, true, PortInterface.class);
    }

    public void requiredInterfaceInsertAction(final RPortPrototype currentRPortPrototype) {
        // Lists every PortInterface that ARPackageUtil finds from this port, computed when the
        // controller asks for its elements.
        ABSelectionController<PortInterface> controller = new ABSelectionController<PortInterface>(false) {
            public java.util.List<PortInterface> getElements() {
                List<PortInterface> list = ARPackageUtil.getAllElements(currentRPortPrototype, PortInterface.class);
                return list;
            }
        };
        
        // Both the action executer and the context are the package of the port's component type,
        // so the dialog works within that package.
        controller.setActionExecuter(DialogToolkit.createActionExecuter(currentRPortPrototype.getComponentType().getARPackage()));
        controller.setContext(currentRPortPrototype.getComponentType().getARPackage());
        
        ABControllerDialog dialog = new ABControllerDialog("Select Port Interface for RPortPrototype", controller);
        
        PortInterface selection;
        // Cancel, or any close other than OK, gives null and changes nothing; on OK the first
        // selected interface is taken.
        if (dialog.open() != IDialogConstants.OK_ID) {
            selection = null;
        } else {
            selection = controller.getSelection().get(0);
        }
        
        if (selection != null) {
            currentRPortPrototype.setRequiredInterface(selection);
        }
    }
}
