/*
 * Represents a sender-receiver interface in the tree: its label is the short name and its children
 * are its data elements. The one action creates a data element prototype through
 * DataElementPrototype_ExtendedApi and shows the new element with showObjectsInView.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.DataElementPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SenderReceiverInterfaceSenderReceiverInterfacesItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((SenderReceiverInterface)object).getShortName();
	}

	public Collection<?> getChildren(final Object senderReceiverInterfaceObject) {
		final SenderReceiverInterface senderReceiverInterface = (SenderReceiverInterface) senderReceiverInterfaceObject;
		// The children are the interface's data-element list itself, in model order; a
		// non-SenderReceiverInterface argument fails the cast.
		return senderReceiverInterface.getDataElements();
	}

	@Override
	public List<IAction> getActions(final Object senderReceiverInterfaceObject) {
		return Arrays.asList(new IAction[] {
		  	action("Create Data Element Prototype", "createDataElementPrototype"),
		});
	}

	public void createDataElementPrototype(SenderReceiverInterface currentSenderReceiverInterface) throws OperationCanceledException {
	    // The API method is called createDataElement, and it returns a DataElementPrototype. A
	    // thrown OperationCanceledException ends the method before the element is shown.
	    final DataElementPrototype newDataElement = DataElementPrototype_ExtendedApi.createDataElement(currentSenderReceiverInterface);
	    showObjectsInView(Collections.singleton(newDataElement));
	}
}
