/*
 * Adds a fixed "Com Specs" folder node under the port items named in its @Tree parents, whose
 * children are the port's sender and server communication specs. getChildren filters the port's
 * provided com specs down to three subtypes, and getActions offers a sender or a server create
 * action depending on the type of the port's provided interface. Both create handlers make the
 * same call, ComSpecs_ExtendedApi.updateCommSpecs on the port, so the label shown is the only
 * thing that differs between them. Handlers are tied to actions by the method-name strings passed
 * to action.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.communication.PPortComSpec;
import autosar21.swcomponent.communication.QueuedSenderComSpec;
import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;
import autosar21.swcomponent.components.PPortPrototype;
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
 * Entries name other items by their ID strings, either singly or as comma-separated groups in
 * braces, so renaming one of those IDs requires editing these strings too.
 */
@Tree(
		parents = {
				"{com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
				"{com.calveria.ab.aat21.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
				"{com.calveria.ab.aat21.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
				"{com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem,com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeProvidedPortsCategory,com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeItem}",
				"com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeItem"
		},
		priority = 200
)
public class PPortPrototypeComSpecsCategory extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeComSpecsCategory"; //$NON-NLS-1$

	@Override
	public Collection<?> getChildren(Object pPortPrototype) {
		// A fresh list is built on each call, so the tree gets a filtered copy and not the port's
		// own com spec list.
		List<PPortComSpec> result = new ArrayList<PPortComSpec>();
		
		for( PPortComSpec comSpec : ((PPortPrototype)pPortPrototype).getProvidedComSpecs() ){
			// Any other PPortComSpec subtype is left out, with order kept; for example, provided
			// specs [UnqueuedSender, other, Server] give [UnqueuedSender, Server].
			if( comSpec instanceof UnqueuedSenderComSpec 	||
				comSpec instanceof QueuedSenderComSpec		|| 
				comSpec instanceof ServerComSpec ){				
					result.add( comSpec );
			}
		}
		
		return result;
	}
	
	// ----------------------------------------------------------------------------------
	
	@Override
	public List<IAction> getActions(Object pPortPrototype) {
		List<IAction> actions = new ArrayList<IAction>();
		// Unlike getChildren, this checks the type first and returns an empty list for other
		// elements instead of throwing.
		if( pPortPrototype instanceof PPortPrototype ){
			PortInterface providedInterface = ((PPortPrototype)pPortPrototype).getProvidedInterface();
			// A null provided interface fails both instanceof tests, so the port then gets no
			// actions.
			if( providedInterface instanceof SenderReceiverInterface ){
				actions.add(action(AatUIMessages.createComSpec_Sender, "createSenderComSpec"));
			}
			if( providedInterface instanceof ClientServerInterface ){
				actions.add(action(AatUIMessages.createComSpec_Server, "createServerComSpec"));
			}
		}
		
		return actions;	
	}
	
	// ----------------------------------------------------------------------------------
	
	public void createSenderComSpec( PPortPrototype pPortPrototype ) throws OperationCanceledException {
		ComSpecs_ExtendedApi.updateCommSpecs( pPortPrototype );
	}
	
	// ----------------------------------------------------------------------------------
	
	public void createServerComSpec( PPortPrototype pPortPrototype ) throws OperationCanceledException {
		// Identical to createSenderComSpec; only the menu label that leads here differs.
		ComSpecs_ExtendedApi.updateCommSpecs( pPortPrototype );
	}
	
	// ----------------------------------------------------------------------------------
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	// ----------------------------------------------------------------------------------

	@Override
	public String getText(Object element) {
		// The label is constant and ignores the element.
		return "Com Specs";
	}
}
