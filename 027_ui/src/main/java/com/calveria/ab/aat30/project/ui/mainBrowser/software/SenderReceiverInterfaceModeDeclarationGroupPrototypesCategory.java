/*
 * Adds a "Mode Declaration Group Prototypes" folder to sender-receiver interface nodes, listing
 * the interface's mode groups and offering an action that creates a new
 * ModeDeclarationGroupPrototype. The create method delegates construction to
 * ModeDeclarationGroupPrototype_ExtendedApi and then hands the new object to showObjectsInView.
 * The annotation lists three parent entries at priority 100, two of them written as braced pairs
 * of item IDs.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ModeDeclarationGroupPrototype_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents= { 
		"com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem}"
},priority=100)
public class SenderReceiverInterfaceModeDeclarationGroupPrototypesCategory extends AbstractItem {
	
	public static final String ID="com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceModeDeclarationGroupPrototypesCategory";

    public Collection<?> getChildren(Object senderReceiverInterfaceObject) {
			// The argument is cast unchecked, so an object that is not a SenderReceiverInterface
			// raises ClassCastException rather than yielding no children.
			SenderReceiverInterface senderReceiverInterface=(SenderReceiverInterface) senderReceiverInterfaceObject;
			return senderReceiverInterface.getModeGroups();
	}
	
    @Override
    public List<IAction> getActions(Object senderReceiverInterfaceObject) {
        // The label is a literal English string rather than an AatUIMessages entry, and the second
        // argument is the name of the create method below.
        return Arrays.asList(
                action("Create Mode Declaration Group Prototype", "createModeDeclarationGroupPrototype"));
    }
    
    public void createModeDeclarationGroupPrototype(SenderReceiverInterface currentSenderReceiverInterface) throws OperationCanceledException {
    	// If creation throws OperationCanceledException, nothing is shown and the exception
    	// propagates to the caller.
    	ModeDeclarationGroupPrototype declarationGroupPrototype = ModeDeclarationGroupPrototype_ExtendedApi.createModeDeclarationGroupPrototype(currentSenderReceiverInterface);
		showObjectsInView(Collections.singleton(declarationGroupPrototype));
	}
    
    @Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Mode Declaration Group Prototypes";
	}
}
