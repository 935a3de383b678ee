/*
 * Tree item for a sender-receiver interface. It is labelled with the interface's short name and
 * has its data elements as children. Its one action delegates creation to
 * ARPackagePortInterfacesCategory.createDataElement, passing this item, the interface's package
 * and the interface, and then shows the new element.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SenderReceiverInterfaceSenderReceiverInterfacesItem extends AbstractItem
{
        
    public String getText (Object object)
    {    
        // Unchecked cast: any input that is not a SenderReceiverInterface throws
        // ClassCastException here and in getChildren.
        return ((SenderReceiverInterface)object).getShortName ();
    }

    @Override
    public Collection<?> getChildren (Object senderReceiverInterfaceObject)
    {
        SenderReceiverInterface senderReceiverInterface = (SenderReceiverInterface) senderReceiverInterfaceObject;
        return senderReceiverInterface.getDataElements ();
    }
    
    @Override
    public List<IAction> getActions(Object senderReceiverInterfaceObject) 
    {
    	return Arrays.asList (action ("Create Data Element Prototype", "createDataElementPrototype"));
    }

    public void createDataElementPrototype (SenderReceiverInterface currentSenderReceiverInterface) throws OperationCanceledException
    {
    	// If the shared helper throws OperationCanceledException, it passes out of here and
    	// nothing is shown.
    	DataElementPrototype newDataElement = ARPackagePortInterfacesCategory.createDataElement (this, currentSenderReceiverInterface.getARPackage (), currentSenderReceiverInterface);
    
        showObjectsInView (Collections.singleton (newDataElement));
    }
    
}
