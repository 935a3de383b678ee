/*
 * Lists the required ports of a calprm component type and creates one new required port through a
 * dialog. getChildren keeps the RPortPrototype entries from the component's ports. The creation
 * method collects a short name and a port interface, fills in the new port, computes its
 * identifiers, adds it to the component's ports and displays it. The port is only added after
 * openDialog returns, so an exception from the dialog changes nothing in the model.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentsFactory;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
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

public class CalprmComponentTypeRequiredPortsCategory extends AbstractItem {
	@Override
    public Collection<?> getChildren(Object calprmComponentTypeObject) {

        // There is no null guard. A node of any other type fails at this cast.
        CalprmComponentType calprmComponentType = (CalprmComponentType) calprmComponentTypeObject;

        List<RPortPrototype> result = new ArrayList<RPortPrototype>();
        for (PortPrototype port : calprmComponentType.getPorts()) {
            if (port instanceof RPortPrototype) {
                result.add((RPortPrototype) port);
            }
        }
        return result;
    }

    @Override
    public List<IAction> getActions(Object calprmComponentTypeObject) {
        return Arrays.asList(
                action("Create Required Port Prototype", "createRequiredPortPrototype"));
    }

    public RPortPrototype createRequiredPortPrototype(
            CalprmComponentType currentCalprmComponentType)
    throws OperationCanceledException {

        // Built before the dialog so that its initial short name becomes the field's default. It
        // is not yet part of the component.
        RPortPrototype newRPortPrototype = ComponentsFactory.eINSTANCE
        .createRPortPrototype();
        PortInterface temp = null;
        // The field is given the port's default name and the identifiables the component already
        // contains.
        TextField fShortName = UiUtil.createShortNameTextField(newRPortPrototype
                .getShortName(), IdentifiableUtil21.getIdentifiables(
                        currentCalprmComponentType));
        // The choice spans every PortInterface under the AUTOSAR root reached from the component's
        // package. It starts with no selection.
        ChoiceField<PortInterface> fInterface = new ChoiceField<PortInterface>(
                "interface", temp, ARPackageUtil.getAllElements(
                        currentCalprmComponentType.getARPackage().getAUTOSAR(),
                        PortInterface.class)) {
            @Override
            public String getText(PortInterface port) {
                // Shows the short name followed by the fully qualified name in brackets, so that
                // interfaces with equal names differ in the list.
                return port.getShortName() + "   [" + IdentifiableUtil21.
                getFullyQualifiedName(port) + "]";
            }
        };
        openDialog(CREATE_DLG, "Create Required Port Prototype", new IField[]{fShortName,
                fInterface});
        newRPortPrototype.setShortName(fShortName.getValue());
        temp=fInterface.getValue();
        newRPortPrototype.setRequiredInterface(temp);
        // Runs after the short name and interface are set, so the identifiers reflect the final
        // values.
        IdentifiableUtil21.computeIdentifiers(newRPortPrototype);
        // The port is added only once it is complete.
        currentCalprmComponentType.getPorts().add(newRPortPrototype);

        showObjectsInView(Collections.singleton(newRPortPrototype));

        return newRPortPrototype;
    }
}
