/*
 * Builds a one-line label for a delegation connector from the inner port's component prototype,
 * the port, its direction and its interface, and sets a folder icon. The item sits under
 * DelegationConnectorPrototypeItem with priority 100. Any missing link in that chain shows as "?"
 * rather than raising an error.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;

@Tree(parents = { DelegationConnectorPrototypeItem.ID }, priority = 100)
public class DelegationConnectorPrototypeCategory2 extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.DelegationConnectorPrototypeCategory2"; //$NON-NLS-1$

    @Override
    public String getText(Object delegationConnectorPrototypeObject) {
        // Input that is not an EObject gets "?" without being cast.
        if (!(delegationConnectorPrototypeObject instanceof EObject)) {
            return "?";//$NON-NLS-1$
        }
        DelegationConnectorPrototype delegationConnectorPrototype = (DelegationConnectorPrototype) delegationConnectorPrototypeObject;

        String label;
        // A missing inner port or port prototype gives "?" for the port part only; the component
        // part is checked separately below.
        if (delegationConnectorPrototype.getInnerPort() == null
                || delegationConnectorPrototype.getInnerPort().getPortPrototype() == null) {
            label = "?"; //$NON-NLS-1$
        } else if (delegationConnectorPrototype.getInnerPort().getPortPrototype() instanceof PPortPrototype) {
            PPortPrototype portPrototype = (PPortPrototype) delegationConnectorPrototype.getInnerPort()
                    .getPortPrototype();
            // Example: provided port pOut with interface IfSpeed gives "pOut : PROV (IfSpeed)";
            // with no interface it gives "pOut : PROV (?)".
            label = portPrototype.getShortName()
                    + " : PROV (" + (portPrototype.getProvidedInterface() != null ? portPrototype.getProvidedInterface().getShortName() : "?")
                    + ")"; //$NON-NLS-1$
        } else {
            RPortPrototype portPrototype = (RPortPrototype) delegationConnectorPrototype.getInnerPort()
                    .getPortPrototype();
            label = portPrototype.getShortName()
                    + " : REQ (" + (portPrototype.getRequiredInterface() != null ? portPrototype.getRequiredInterface().getShortName() : "?")
                    + ")"; //$NON-NLS-1$
        }
        // The component prototype's short name goes in front, so component swc1 gives "swc1 - pOut
        // : PROV (IfSpeed)"; with no inner port the text is "? - ?".
        String text = (delegationConnectorPrototype.getInnerPort() != null
                && delegationConnectorPrototype.getInnerPort().getComponentPrototype() != null
                        ? delegationConnectorPrototype.getInnerPort().getComponentPrototype().getShortName()
                        : "?") + " - " + label; //$NON-NLS-1$
        return text;
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
    }
}
