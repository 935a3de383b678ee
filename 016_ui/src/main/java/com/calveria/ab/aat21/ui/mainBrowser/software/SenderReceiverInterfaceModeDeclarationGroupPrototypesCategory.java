/*
 * Shows the mode groups of a sender-receiver interface as its tree children and offers one action
 * that creates a mode declaration group prototype for it. Creation is handed to
 * ModeDeclarationGroupPrototype_ExtendedApi, and the new prototype is then shown in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ModeDeclarationGroupPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SenderReceiverInterfaceModeDeclarationGroupPrototypesCategory extends AbstractItem {
    @Override
    public Collection<?> getChildren(Object senderReceiverInterfaceObject) {
        SenderReceiverInterface senderReceiverInterface = (SenderReceiverInterface) senderReceiverInterfaceObject;
        // The getter's list is returned as is, without copying.
        return senderReceiverInterface.getModeGroups();
    }

    @Override
    public List<IAction> getActions(Object senderReceiverInterfaceObject) {
        return Arrays.asList(
                action("Create Mode Declaration Group Prototype", "createModeDeclarationGroupPrototype"));
    }

    public void createModeDeclarationGroupPrototype(SenderReceiverInterface currentSenderReceiverInterface)
            throws OperationCanceledException {
        // If the ExtendedApi call throws the declared OperationCanceledException,
        // showObjectsInView is skipped.
        ModeDeclarationGroupPrototype declarationGroupPrototype = ModeDeclarationGroupPrototype_ExtendedApi
                .createModeDeclarationGroupPrototype(currentSenderReceiverInterface);
        showObjectsInView(Collections.singleton(declarationGroupPrototype));
    }
}
