/*
 * Represents each SenderReceiverInterface in the tree, labelled by its short name, with its data
 * element prototypes as children. The icon depends on the interface's isService flag. A single
 * action creates a data element through DataElementPrototype_ExtendedApi and shows it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.DataElementPrototype_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = SenderReceiverInterface.class)
public class SenderReceiverInterfaceSenderReceiverInterfacesItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem";

	@Override
	public String getText(final Object object) {
		return ((SenderReceiverInterface) object).getShortName();
	}

	@Override
	public Collection<?> getChildren(final Object senderReceiverInterfaceObject) {
		SenderReceiverInterface senderReceiverInterface = (SenderReceiverInterface) senderReceiverInterfaceObject;
		return senderReceiverInterface.getDataElements();
	}

	@Override
	public List<IAction> getActions(final Object senderReceiverInterfaceObject) {
		// The third argument gives the action its own icon, and the second must stay equal to the
		// handler method's name.
		return Arrays.asList(action("Create Data Element Prototype", "createDataElementPrototype", "/icons/full/obj16/DataElementPrototype.gif"));
	}

	public void createDataElementPrototype(final SenderReceiverInterface currentSenderReceiverInterface) throws OperationCanceledException {
		DataElementPrototype newDataElement = DataElementPrototype_ExtendedApi.createDataElement(currentSenderReceiverInterface);
		showObjectsInView(Collections.singleton(newDataElement));
	}

	@Override
	public String getImageName(final Object element) {
		// Boolean.TRUE.equals treats a null flag like false. A null or FALSE value picks
		// SenderReceiverInterface.gif, and only TRUE picks the service icon.
		return Boolean.TRUE.equals(((SenderReceiverInterface)element).getIsService()) ? "/icons/full/obj16/SenderReceiverInterfaceService.gif"	: "/icons/full/obj16/SenderReceiverInterface.gif";
	}
}
