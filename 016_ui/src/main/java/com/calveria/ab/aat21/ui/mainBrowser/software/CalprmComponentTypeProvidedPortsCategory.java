/*
 * Lists the provided ports of a calprm component type and creates one new provided port through a
 * dialog. getChildren filters the component's ports to PPortPrototype instances. The creation
 * method asks for a short name and a port interface, fills in a fresh port, computes its
 * identifiers, attaches it to the component and shows it. Nothing is added to the component until
 * the dialog has returned, so an exception from the dialog leaves the port list unchanged.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentsFactory;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class CalprmComponentTypeProvidedPortsCategory extends AbstractItem {
	@Override
    public Collection<?> getChildren(Object calprmComponentTypeObject) {

        // There is no null check, and a node that is not a CalprmComponentType fails with a
        // ClassCastException.
        CalprmComponentType calprmComponentType = (CalprmComponentType) calprmComponentTypeObject;

        List<PPortPrototype> result = new ArrayList<PPortPrototype>();
        for (PortPrototype port : calprmComponentType.getPorts()) {
            if (port instanceof PPortPrototype) {
                result.add((PPortPrototype) port);
            }
        }
        return result;
    }

    @Override
    public List<IAction> getActions(Object calprmComponentTypeObject) {
        return Arrays.asList(
                action("Create Provided Port Prototype", "createProvidedPortPrototype"));
    }

    public PPortPrototype createProvidedPortPrototype(
            CalprmComponentType currentCalprmComponentType)
    throws OperationCanceledException {

        // The port is created first so that its initial short name can serve as the dialog's
        // default. It stays detached until the add near the end.
        PPortPrototype newPPortPrototype = ComponentsFactory.eINSTANCE
        .createPPortPrototype();
        PortInterface temp = null;
        // The field receives the new port's current short name together with the identifiables
        // already under this component.
        TextField fShortName = UiUtil.createShortNameTextField(newPPortPrototype
                .getShortName(), IdentifiableUtil21
                .getIdentifiables(currentCalprmComponentType));
        // Offers every PortInterface under the AUTOSAR root of the component's package, not only
        // its own package. No interface is preselected.
        ChoiceField<PortInterface> fInterface = new ChoiceField<PortInterface>(
                "interface", temp,ARPackageUtil.getAllElements(
                        currentCalprmComponentType.getARPackage().getAUTOSAR(),
                        PortInterface.class)) {
            @Override
            public String getText(PortInterface port) {
                // A label reads like "Name   [full path]", so same-named interfaces in different
                // packages can be told apart.
                return port.getShortName() + "   [" + IdentifiableUtil21.
                getFullyQualifiedName(port) + "]";
            }
        };
        openDialog(CREATE_DLG, "Create Provided Port Prototype", new IField[]{fShortName,
                fInterface});
        newPPortPrototype.setShortName(fShortName.getValue());
        temp=fInterface.getValue();
        newPPortPrototype.setProvidedInterface(temp);
        // Identifiers are computed after the short name is set, because they are derived from the
        // finished port.
        IdentifiableUtil21.computeIdentifiers(newPPortPrototype);
        // Attaching comes last, so the port enters the model fully filled in.
        currentCalprmComponentType.getPorts().add(newPPortPrototype);


        showObjectsInView(Collections.singleton(newPPortPrototype));

        return newPPortPrototype;
    }
}
