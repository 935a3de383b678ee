/*
 * Adds a "Mode Declaration Group Prototypes" folder under sender-receiver interface nodes, whose
 * children are the interface's mode groups. Its one action asks
 * ModeDeclarationGroupPrototype_ExtendedApi to create a prototype on the current interface. It
 * then shows that single object in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ModeDeclarationGroupPrototype_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(
	parents = { 
		"com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem", 
		"{com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem}",
        "{com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem}"
	},
	priority = 100
)
public class SenderReceiverInterfaceModeDeclarationGroupPrototypesCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceModeDeclarationGroupPrototypesCategory";

	@Override
	public Collection<?> getChildren(final Object senderReceiverInterfaceObject) {
		// The cast assumes a SenderReceiverInterface parent; any other object throws
		// ClassCastException.
		SenderReceiverInterface senderReceiverInterface = (SenderReceiverInterface) senderReceiverInterfaceObject;
		return senderReceiverInterface.getModeGroups();
	}
	
	@Override
	public List<IAction> getActions(final Object senderReceiverInterfaceObject) {
		// The second argument equals the name of the handler method below, so keep the two the
		// same.
		return Arrays.asList(action("Create Mode Declaration Group Prototype", "createModeDeclarationGroupPrototype"));
	}
	
	public void createModeDeclarationGroupPrototype(final SenderReceiverInterface currentSenderReceiverInterface) throws OperationCanceledException {
		// If the extended API throws OperationCanceledException, it propagates out of this method
		// before showObjectsInView, so nothing is shown.
		ModeDeclarationGroupPrototype declarationGroupPrototype = ModeDeclarationGroupPrototype_ExtendedApi.createModeDeclarationGroupPrototype(currentSenderReceiverInterface);
		showObjectsInView(Collections.singleton(declarationGroupPrototype));
	}

	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(final Object element) {
		return "Mode Declaration Group Prototypes";
	}

}
