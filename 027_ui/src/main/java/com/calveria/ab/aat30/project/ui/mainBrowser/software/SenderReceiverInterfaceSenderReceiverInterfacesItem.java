/*
 * Presents each SenderReceiverInterface as a tree node labelled by its short name. Its children
 * are the interface's data elements, and its single action creates a new DataElementPrototype. The
 * node icon depends on the interface's isService flag.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.DataElementPrototype_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents="default", extendedClasses = SenderReceiverInterface.class)
public class SenderReceiverInterfaceSenderReceiverInterfacesItem extends AbstractItem {
	public static final String ID="com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem";
	
    @Override
    public String getText(Object object) {
        return ((SenderReceiverInterface) object).getShortName();
    }
    
    public Collection<?> getChildren(Object senderReceiverInterfaceObject) {
		SenderReceiverInterface senderReceiverInterface=(SenderReceiverInterface) senderReceiverInterfaceObject;
		return senderReceiverInterface.getDataElements();
    }
    
    @Override
    public List<IAction> getActions(Object senderReceiverInterfaceObject) {
        return Arrays.asList(
                action("Create Data Element Prototype", "createDataElementPrototype","/icons/full/obj16/DataElementPrototype.gif"));
    }
    
    public void createDataElementPrototype(SenderReceiverInterface currentSenderReceiverInterface) throws OperationCanceledException {
    	// Creation is delegated to DataElementPrototype_ExtendedApi.createDataElement, and the
    	// returned element is shown as a one-element set. A cancel exception from the creation
    	// step skips the display.
    	DataElementPrototype newDataElement = DataElementPrototype_ExtendedApi.createDataElement(currentSenderReceiverInterface);
		showObjectsInView(Collections.singleton(newDataElement));
	}
    
    @Override
	public String getImageName(Object element) {
		// Boolean.TRUE.equals treats a null isService the same as false: null or false gives
		// SenderReceiverInterface.gif, and only TRUE gives SenderReceiverInterfaceService.gif.
		return Boolean.TRUE.equals(((SenderReceiverInterface)element).getIsService()) ? "/icons/full/obj16/SenderReceiverInterfaceService.gif" : "/icons/full/obj16/SenderReceiverInterface.gif";
	}
}
