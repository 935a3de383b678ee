/*
 * Shows a sender-receiver interface in the tree by its short name, with its data elements as
 * children. It offers one action that creates a data element prototype through
 * DataElementPrototype_ExtendedApi and then shows it in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.DataElementPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SenderReceiverInterfaceSenderReceiverInterfacesItem extends AbstractItem {
    @Override
    public String getText(Object object) {
        // The cast assumes only sender-receiver interfaces reach this item, and a null short name
        // yields a null label.
        return ((SenderReceiverInterface) object).getShortName();
    }

    @Override
    public Collection<?> getChildren(Object senderReceiverInterfaceObject) {
        SenderReceiverInterface senderReceiverInterface = (SenderReceiverInterface) senderReceiverInterfaceObject;
        return senderReceiverInterface.getDataElements();
    }

    @Override
    public List<IAction> getActions(Object senderReceiverInterfaceObject) {
        return Arrays.asList(action("Create Data Element Prototype", "createDataElementPrototype"));
    }

    public void createDataElementPrototype(SenderReceiverInterface currentSenderReceiverInterface)
            throws OperationCanceledException {
        // A cancelled creation surfaces as the declared OperationCanceledException and skips
        // showObjectsInView.
        DataElementPrototype newDataElement = DataElementPrototype_ExtendedApi
                .createDataElement(currentSenderReceiverInterface);
        showObjectsInView(Collections.singleton(newDataElement));
    }
}
