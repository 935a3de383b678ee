/*
 * Supplies the "Signal Group Roles" folder under a CommProtocolInstance node, listing the
 * instance's protocol signal groups and offering one action, createSignalGroupRole. That method
 * asks in one dialog for a short name, a protocol element from the instance's protocol type and a
 * system signal group. It then computes the role's identifiers, adds the role to the instance and
 * sets only the references that were chosen. A missing choice is reported in an info message.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolElement;
import autosar21.system.communicationprotocol.CommProtocolInstance;
import autosar21.system.communicationprotocol.CommProtocolSignalGroupRole;
import autosar21.system.communicationprotocol.CommunicationprotocolFactory;
import autosar21.system.communicationprotocol.instanceref.CommProtocolSignalGroupRoleProtocolElement;
import autosar21.system.systemsignal.SystemSignalGroup;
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
 * Registered under the protocol instance item's ID with priority 200, compared with 100 for the
 * signal roles category; the frame roles category sets none.
 */
@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.system.CommProtocolInstanceCommunicationProtocolInstancesItem", priority = 200)
public class CommProtocolInstanceSignalGroupRolesCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommProtocolInstanceSignalGroupRolesCategory";

	public CommProtocolInstanceSignalGroupRolesCategory() {
	}

	@Override
	public Collection<?> getChildren(Object commProtocolInstanceObject) {
		CommProtocolInstance commProtocolInstance = (CommProtocolInstance) commProtocolInstanceObject;
		// This is the live list that createSignalGroupRole appends to, so new roles appear here.
		return commProtocolInstance.getProtocolSignalGroups();
	}

	@Override
	public List<IAction> getActions(Object commProtocolInstanceObject) {
		// The second argument matches the createSignalGroupRole method name below.
		return Arrays.asList(action("Create Signal Group Role",
				"createSignalGroupRole"));
	}

	@SuppressWarnings("unused")
	public void createSignalGroupRole(
			CommProtocolInstance currentCommProtocolInstance)
			throws OperationCanceledException {
		// Creation of signal group role
		CommProtocolSignalGroupRole newCommProtocolSignalGroupRole = CommunicationprotocolFactory.eINSTANCE
				.createCommProtocolSignalGroupRole();

		// Protocol element
		List<CommProtocolElement> protocolElements = new ArrayList<CommProtocolElement>();
		// Requires the instance to have a protocol type, which supplies the candidate protocol
		// elements.
		protocolElements.addAll(currentCommProtocolInstance
				.getProtocolType().getProtocolElements());
		CommProtocolElement selectedProtocolElement = null;
		
		// System Signal Group
		List<SystemSignalGroup> signalGroups = ARPackageUtil.getAllElements(currentCommProtocolInstance, SystemSignalGroup.class);
		// Signal group candidates come from ARPackageUtil, searched from the current instance; the
		// selection starts null, so the dialog opens with nothing chosen.
		SystemSignalGroup selectedSignalGroup = null;
		

		
		// Name and package
		TextField fShortName = UiUtil.createShortNameTextField(currentCommProtocolInstance);
		// Ties the short-name field to the new role and its owning instance; its value becomes the
		// role's short name once the dialog returns.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newCommProtocolSignalGroupRole, currentCommProtocolInstance,
				fShortName, this);
		// Dialog
		if (true) {
			ChoiceField<CommProtocolElement> fComprotocolelement = new ChoiceField<CommProtocolElement>(
					"com. protocol  element", selectedProtocolElement,
					protocolElements) {
				@Override
				public String getText(CommProtocolElement c) {
					return CommProtocolInstanceSignalGroupRolesCategory.this.getDialogUtil().print(c);
				}
			};
			ChoiceField<SystemSignalGroup> fSignalgroup = new ChoiceField<SystemSignalGroup>(
					"signal group", selectedSignalGroup,
					signalGroups) {
				@Override
				public String getText(SystemSignalGroup s) {
					return CommProtocolInstanceSignalGroupRolesCategory.this.getDialogUtil().print(s);
				}
			};
			// All model changes follow this call, so the instance stays untouched if the dialog
			// ends by exception.
			openDialog(CREATE_DLG, "Create Signal Group Role",
					new IField[] { shortNameAndPackageFields,
							fComprotocolelement, fSignalgroup });
			// Reading information
			newCommProtocolSignalGroupRole.setShortName(shortNameAndPackageFields
					.getValue());
			selectedProtocolElement = fComprotocolelement
					.getValue();
			selectedSignalGroup = fSignalgroup.getValue();
		}

		// Changes to model
		IdentifiableUtil21.computeIdentifiers(newCommProtocolSignalGroupRole);
		// Identifiers are computed before the role joins the instance's list.
		currentCommProtocolInstance.getProtocolSignalGroups().add(newCommProtocolSignalGroupRole);
		String report = "";
		// The protocol element reference wraps the chosen element together with this instance.
		if (selectedProtocolElement != null) {
			CommProtocolSignalGroupRoleProtocolElement commProtocolSignalGroupRoleProtocolElement = Autosar21Factory.eINSTANCE.createCommProtocolSignalGroupRoleProtocolElement();
			commProtocolSignalGroupRoleProtocolElement.setCommProtocolElement(selectedProtocolElement);	
			commProtocolSignalGroupRoleProtocolElement.setCommProtocolInstance(currentCommProtocolInstance);

			newCommProtocolSignalGroupRole.setProtocolElement(commProtocolSignalGroupRoleProtocolElement);
		} else {
			report = "Missing protocol information: protocol was not assigned";
		}
		if(selectedSignalGroup != null){
			// The signal group is set directly on the role, with no wrapper object like the one
			// the protocol element uses.
			newCommProtocolSignalGroupRole.setSignalGroupInstance(selectedSignalGroup);
		}  else {
			// This overwrites the protocol message, so with neither choice made only the signal
			// group message appears.
			report = "Missing signal group information: signal group was not assigned";
		}
		if(report.length() > 0){
			Ops.INFO(report);
		}
		// Example: a protocol element chosen with no signal group gives the signal group info
		// message and still reveals the role. With both empty, the role is added to the instance
		// but not revealed.
		if(selectedProtocolElement != null || selectedSignalGroup != null){
			showObjectsInView(Collections.singleton(newCommProtocolSignalGroupRole));
		}
		
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Signal Group Roles";
	}
}
