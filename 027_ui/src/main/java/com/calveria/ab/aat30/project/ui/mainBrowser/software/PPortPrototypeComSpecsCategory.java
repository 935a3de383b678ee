/*
 * Folder node labeled "Com Specs" placed under provided-port nodes. Its children are the port's
 * provided com specs of the sender or server kinds. Its actions depend on the kind of the port's
 * provided interface. A sender-receiver interface gets a sender action, and a client-server
 * interface gets a server action. Both actions call ComSpecs_ExtendedApi.updateCommSpecs, so the
 * kind of com spec produced is decided there.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.PPortComSpec;
import autosar3x.swcomponent.communication.QueuedSenderComSpec;
import autosar3x.swcomponent.communication.ServerComSpec;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.components.PPortPrototype;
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
 * Each braced entry is one string naming three item ids separated by commas. The last entry is a
 * single plain id.
 */
@Tree(
		parents={
				"{com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem," +
				"com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory," +
				"com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
				"{com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem," +
				"com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory," +
				"com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
				"{com.calveria.ab.aat30.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem," +
				"com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory," +
				"com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
				"{com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem," +
				"com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeProvidedPortsCategory," +
				"com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeItem}", 
				"com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeItem"
				},
		priority = 200)
public class PPortPrototypeComSpecsCategory extends AbstractItem {

	/** Tree id */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeComSpecsCategory";

	// Builds a new list on each call.
	public Collection<?> getChildren(Object pPortPrototype) {

		List<PPortComSpec> result = new ArrayList<PPortComSpec>();
		
		for (PPortComSpec comSpec : ((PPortPrototype) pPortPrototype)
				.getProvidedComSpecs()) {
			// Only UnqueuedSenderComSpec, QueuedSenderComSpec and ServerComSpec entries are kept,
			// and any other PPortComSpec kind is dropped. For example, a port holding one
			// ServerComSpec and one com spec of another kind yields a one-element list.
			if (comSpec instanceof UnqueuedSenderComSpec
					|| comSpec instanceof QueuedSenderComSpec
					|| comSpec instanceof ServerComSpec) {
				result.add(comSpec);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object pPortPrototype) {
		List<IAction> actions = new ArrayList<IAction>();
		// For an object that is not a PPortPrototype, including null, the list stays empty.
		if (pPortPrototype instanceof PPortPrototype) {
			PortInterface providedInterface = ((PPortPrototype) pPortPrototype)
					.getProvidedInterface();
			// instanceof is false for a null provided interface, so a port with no interface gets
			// no actions.
			if (providedInterface instanceof SenderReceiverInterface) {
				// The sender action takes a third argument, which the server action below does
				// not.
				actions.add(
						action(AatUIMessages.createComSpec_Sender, "createSenderComSpec",
								"SenderComSpec."));
			}
			// Checked separately from the sender case rather than with else.
			if (providedInterface instanceof ClientServerInterface) {
				actions.add(
						action(AatUIMessages.createComSpec_Server, "createServerComSpec"));
			}
		}
		return actions;
	}

	// Does the same thing as createServerComSpec; the label is the only difference between the two
	// menu entries.
	public void createSenderComSpec(PPortPrototype pPortPrototype)
			throws OperationCanceledException {
		ComSpecs_ExtendedApi.updateCommSpecs(pPortPrototype);
	}

	public void createServerComSpec(PPortPrototype pPortPrototype)
			throws OperationCanceledException {
		ComSpecs_ExtendedApi.updateCommSpecs(pPortPrototype);
	}

	@Override
	public String getImageName(Object element) {
		// Fixed folder icon, the same for every port.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// Fixed label; the port's name is not part of it.
		return "Com Specs";
	}
}
