/*
 * Tree category node that groups a receiver port's required com specs and offers to create one.
 * Its children are read straight from the port's required com spec list. Its context actions
 * depend on the kind of interface the port requires: a sender-receiver interface yields a receiver
 * action and a client-server interface yields a client action. Both create methods pass only the
 * port to ComSpecs_ExtendedApi.updateCommSpecs, so the receiver or client choice shows up only in
 * which action is offered, not in the call that is made.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComSpecs_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Each braced entry is a chain of item IDs ending in RPortPrototypeSimpleItem, and the last entry
 * names RPortPrototypeItem directly. This category's methods cast the element to RPortPrototype,
 * so every listed parent must supply a port.
 */
@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		"com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeItem"},
		priority=200)
public class RPortPrototypeComSpecsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeComSpecsCategory";

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	@Override
	public String getText(Object element) {
		return "Com Specs";
	}

	public Collection<?> getChildren(Object rPortPrototype) {
		// Unchecked cast: an element that is not a port throws ClassCastException here, while
		// getActions tests the type first.
		return ((RPortPrototype)rPortPrototype).getRequiredComSpecs();
	}

	@Override
	public List<IAction> getActions(Object rPortPrototype) {
		List<IAction> actions=new ArrayList<IAction>();
		// An element that is not a port gets an empty list, and so does a port whose interface is
		// null or of neither kind, such as a calibration interface.
		if(rPortPrototype instanceof RPortPrototype){
			PortInterface requiredInterface =((RPortPrototype)rPortPrototype).getRequiredInterface();
			
			if(requiredInterface instanceof SenderReceiverInterface){
				// The second string matches the name of the method createReceiverComSpec below;
				// keep the two in step when renaming.
				actions.add(action(AatUIMessages.createComSpec_Receiver,"createReceiverComSpec", "ReceiverComSpecDataElement"));
			}
			if(requiredInterface instanceof ClientServerInterface){
				actions.add(action(AatUIMessages.createComSpec_Client,"createClientComSpec", "ClientComSpec"));
			}
		}
		return actions;
	}
	public void createReceiverComSpec(RPortPrototype rPortPrototype) throws OperationCanceledException {
		// Same body as createClientComSpec: both pass only the port, so this class never selects
		// the com spec kind.
		ComSpecs_ExtendedApi.updateCommSpecs(rPortPrototype);
	}
	public void createClientComSpec(RPortPrototype rPortPrototype) throws OperationCanceledException {
		ComSpecs_ExtendedApi.updateCommSpecs(rPortPrototype);
	}
}
