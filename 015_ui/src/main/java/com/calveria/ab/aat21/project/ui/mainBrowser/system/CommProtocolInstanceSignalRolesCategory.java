/*
 * Supplies the "Signal Roles" folder under a CommProtocolInstance node, listing the instance's
 * protocol signals and offering one action, createSignalRole. That method asks in one dialog for a
 * short name, a protocol element from the instance's protocol type and a system signal. It then
 * computes identifiers, adds the role to the instance and sets only the references that were
 * chosen, reporting a missing choice in an info message.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolElement;
import autosar21.system.communicationprotocol.CommProtocolInstance;
import autosar21.system.communicationprotocol.CommProtocolSignalRole;
import autosar21.system.communicationprotocol.CommunicationprotocolFactory;
import autosar21.system.communicationprotocol.instanceref.CommProtocolSignalRoleProtocolElement;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Registered under the protocol instance item's ID with priority 100, compared with 200 for the
 * signal group roles category.
 */
@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.system.CommProtocolInstanceCommunicationProtocolInstancesItem", priority = 100)
public class CommProtocolInstanceSignalRolesCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommProtocolInstanceSignalRolesCategory";

	public CommProtocolInstanceSignalRolesCategory() {
	}

	@Override
	public Collection<?> getChildren(Object commProtocolInstanceObject) {
		CommProtocolInstance commProtocolInstance = (CommProtocolInstance) commProtocolInstanceObject;
		// This is the live list that createSignalRole appends to, so new roles appear here.
		return commProtocolInstance.getProtocolSignals();
	}

	@Override
	public List<IAction> getActions(Object commProtocolInstanceObject) {
		// The second argument matches the createSignalRole method name below.
		return Arrays
				.asList(action("Create Signal Role", "createSignalRole"));
	}

	@SuppressWarnings("unused")
	public void createSignalRole(
			CommProtocolInstance currentCommProtocolInstance)
			throws OperationCanceledException {
		// Creation of signal role
		CommProtocolSignalRole newCommProtocolSignalRole = CommunicationprotocolFactory.eINSTANCE
				.createCommProtocolSignalRole();

		// Protocol element
		List<CommProtocolElement> protocolElements = new ArrayList<CommProtocolElement>();
		// Requires the instance to have a protocol type, whose elements become the dialog's
		// candidates.
		protocolElements.addAll(currentCommProtocolInstance
				.getProtocolType().getProtocolElements());
		CommProtocolElement selectedProtocolElement = null;
		
		// System Signal
		List<SystemSignal> signals = ARPackageUtil.getAllElements(currentCommProtocolInstance, SystemSignal.class);
		// Signal candidates come from ARPackageUtil, searched from the current instance; the null
		// selection makes the dialog open with nothing chosen.
		SystemSignal selectedSignal = null;
		

		
		// Name and package
		TextField fShortName = UiUtil.createShortNameTextField(currentCommProtocolInstance);
		// Its value becomes the new role's short name once the dialog returns.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newCommProtocolSignalRole, currentCommProtocolInstance,
				fShortName, this);
		// Dialog
		if (true) {
			ChoiceField<CommProtocolElement> fComprotocolelement = new ChoiceField<CommProtocolElement>(
					"com. protocol  element", selectedProtocolElement,
					protocolElements) {
				@Override
				public String getText(CommProtocolElement c) {
					return CommProtocolInstanceSignalRolesCategory.this.getDialogUtil().print(c);
				}
			};
			ChoiceField<SystemSignal> fSignal = new ChoiceField<SystemSignal>(
					"signal", selectedSignal,
					signals) {
				@Override
				public String getText(SystemSignal s) {
					return CommProtocolInstanceSignalRolesCategory.this.getDialogUtil().print(s);
				}
			};
			// Every model change comes after this call, so the instance is left untouched if the
			// dialog ends by exception.
			openDialog(CREATE_DLG, "Create Signal Role",
					new IField[] { shortNameAndPackageFields,
							fComprotocolelement, fSignal });
			// Reading information
			newCommProtocolSignalRole.setShortName(shortNameAndPackageFields
					.getValue());
			selectedProtocolElement = fComprotocolelement
					.getValue();
			selectedSignal = fSignal.getValue();
		}

		// Changes to model
		IdentifiableUtil21.computeIdentifiers(newCommProtocolSignalRole);
		// The role is added even when both choices are empty, so it always ends up in the
		// instance's signal list.
		currentCommProtocolInstance.getProtocolSignals().add(newCommProtocolSignalRole);
		String report = "";
		if (selectedProtocolElement != null) {
			// The protocol element reference pairs the chosen element with this instance.
			CommProtocolSignalRoleProtocolElement commProtocolSignalRoleProtocolElement = Autosar21Factory.eINSTANCE.createCommProtocolSignalRoleProtocolElement();
			commProtocolSignalRoleProtocolElement.setProtocolElement(selectedProtocolElement);	
			commProtocolSignalRoleProtocolElement.setCommProtocolInstance(currentCommProtocolInstance);

			newCommProtocolSignalRole.setProtocolElement(commProtocolSignalRoleProtocolElement);
		} else {
			report = "Missing protocol information: protocol was not assigned";
		}
		if(selectedSignal != null){
			// The signal is set directly on the role, with no wrapper object.
			newCommProtocolSignalRole.setSignalInstance(selectedSignal);
		}  else {
			// This overwrites the protocol message, so with neither choice made only the signal
			// message is reported.
			report = "Missing signal information: signal was not assigned";
		}
		if(report.length() > 0){
			Ops.INFO(report);
		}
		// Example: a signal chosen with no protocol element gives the protocol info message and
		// reveals the role. With neither chosen, the role is not revealed.
		if(selectedProtocolElement!= null || selectedSignal != null){
			showObjectsInView(Collections.singleton(newCommProtocolSignalRole));
		}
		
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Signal Roles";
	}
}
