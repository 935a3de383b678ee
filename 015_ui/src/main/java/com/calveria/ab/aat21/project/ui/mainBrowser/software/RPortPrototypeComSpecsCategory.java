/*
 * Groups an R-port prototype's com specs under a "Com Specs" folder node. The folder is attached
 * to the R-port item and to three nested parent paths, each written as a brace-enclosed,
 * comma-separated chain of IDs. getChildren keeps only the unqueued receiver, queued receiver and
 * client com specs. getActions offers a receiver or a client creation action depending on the type
 * of the port's required interface. Both creation methods hand the port to the same extended API
 * call.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.communication.ClientComSpec;
import autosar21.swcomponent.communication.QueuedReceiverComSpec;
import autosar21.swcomponent.communication.RPortComSpec;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ComSpecs_ExtendedApi;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The Class RPortPrototypeComSpecsCategory.
 */
@Tree(parents = { "{com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,"
        + "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,"
        + "com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
        "{com.calveria.ab.aat21.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,"
                + "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,"
                + "com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
        "{com.calveria.ab.aat21.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,"
                + "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,"
                + "com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
        "com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeItem" }, priority = 200)
public class RPortPrototypeComSpecsCategory extends AbstractItem {
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeComSpecsCategory";

    @Override
    public Collection<?> getChildren(Object rPortPrototype) {
        // The cast below is unchecked, so an element that is not an RPortPrototype throws
        // ClassCastException.
        List<RPortComSpec> result = new ArrayList<RPortComSpec>();
        for (RPortComSpec comSpec : ((RPortPrototype) rPortPrototype).getRequiredComSpecs()) {
            // Any other RPortComSpec kind is left out, and the order follows getRequiredComSpecs.
            // For example, a port with one queued receiver spec and one spec of some other kind
            // shows one child.
            if (comSpec instanceof UnqueuedReceiverComSpec || comSpec instanceof QueuedReceiverComSpec
                    || comSpec instanceof ClientComSpec) {
                result.add(comSpec);
            }
        }
        return result;
    }

    @Override
    public List<IAction> getActions(Object rPortPrototype) {
        List<IAction> actions = new ArrayList<IAction>();
        // Unlike getChildren, this checks the type, so an element that is not a port yields an
        // empty action list instead of an exception.
        if (rPortPrototype instanceof RPortPrototype) {
            PortInterface requiredInterface = ((RPortPrototype) rPortPrototype).getRequiredInterface();
            // The two checks are independent. A sender-receiver interface gets only the receiver
            // action, a client-server interface gets only the client action, and a null interface
            // or any other type gets none.
            if (requiredInterface instanceof SenderReceiverInterface) {
                actions.add(action(AatUIMessages.createComSpec_Receiver, "createReceiverComSpec"));
            }
            if (requiredInterface instanceof ClientServerInterface) {
                actions.add(action(AatUIMessages.createComSpec_Client, "createClientComSpec"));
            }
        }
        return actions;
    }

    // The receiver and client actions differ only in label and method name: each one passes the
    // port to the same updateCommSpecs call.
    public void createReceiverComSpec(RPortPrototype rPortPrototype) throws OperationCanceledException {
        ComSpecs_ExtendedApi.updateCommSpecs(rPortPrototype);
    }

    public void createClientComSpec(RPortPrototype rPortPrototype) throws OperationCanceledException {
        ComSpecs_ExtendedApi.updateCommSpecs(rPortPrototype);
    }

    /** {@inheritDoc} */
    @Override
    public String getImageName(Object element) {
        // Every element gets the same folder icon, and getText returns a fixed label, whatever the
        // element.
        return "/icons/full/obj16/Folder.gif";
    }

    /** {@inheritDoc} */
    @Override
    public String getText(Object element) {
        return "Com Specs";
    }
}
