/*
 * Adds a "Signal Group Roles" category under a CommProtocolInstance, listing its protocol signal
 * groups, with one action to create a role. The dialog offers elements of the current instance's
 * protocol type and all reachable system signal groups. The role is named through a composite
 * short-name field and always added to the instance. Each chosen value is then linked on its own,
 * and the role is shown if at least one was set.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolElement;
import autosar21.system.communicationprotocol.CommProtocolInstance;
import autosar21.system.communicationprotocol.CommProtocolSignalGroupRole;
import autosar21.system.communicationprotocol.CommunicationprotocolFactory;
import autosar21.system.communicationprotocol.instanceref.CommProtocolSignalGroupRoleProtocolElement;
import autosar21.system.systemsignal.SystemSignalGroup;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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

public class CommProtocolInstanceSignalGroupRolesCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren(Object commProtocolInstanceObject) {
		CommProtocolInstance commProtocolInstance = (CommProtocolInstance) commProtocolInstanceObject;
		return commProtocolInstance.getProtocolSignalGroups();
	}

	@Override
	public List<IAction> getActions(Object commProtocolInstanceObject) {
		return Arrays.asList(new IAction[] { action("Create Signal Group Role",
				"createSignalGroupRole") });
	}

	public void createSignalGroupRole(CommProtocolInstance currentCommProtocolInstance)
			throws OperationCanceledException {
		CommProtocolSignalGroupRole newCommProtocolSignalGroupRole = CommunicationprotocolFactory.eINSTANCE
				.createCommProtocolSignalGroupRole();

		List<CommProtocolElement> temps2 = new ArrayList<CommProtocolElement>();
		// Unlike frame roles, only the current instance's protocol type supplies elements, so the
		// element always matches the instance it is paired with.
		temps2.addAll(currentCommProtocolInstance.getProtocolType().getProtocolElements());
		CommProtocolElement temp2 = null;
// Every system signal group reachable from the current instance is offered.
List<SystemSignalGroup> temps3 = ARPackageUtil.getAllElements(currentCommProtocolInstance, SystemSignalGroup.class);
		SystemSignalGroup temp3 = null;

		TextField fShortName = UiUtil
				.createShortNameTextField(currentCommProtocolInstance);
		// The composite wraps fShortName together with the new role and the current instance; its
		// value, not fShortName's, becomes the short name.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommProtocolSignalGroupRole, currentCommProtocolInstance, fShortName, this);
		ChoiceField<CommProtocolElement> fComprotocolelement = new ChoiceField<CommProtocolElement>("com. protocol  element", temp2, temps2) {
			@Override
			public String getText(CommProtocolElement c) {
				return dialogUtil.print(c);
			}
		};
		ChoiceField<SystemSignalGroup> fSignalgroup = new ChoiceField<SystemSignalGroup>("signal group", temp3, temps3) {
			@Override
			public String getText(SystemSignalGroup s) {
				return dialogUtil.print(s);
			}
		};
		// A cancel that throws OperationCanceledException stops here, before the role is added.
		openDialog(CREATE_DLG, "Create Signal Group Role", new IField[] { shortNameAndPackageFields, fComprotocolelement, fSignalgroup });
		
		
		newCommProtocolSignalGroupRole.setShortName(shortNameAndPackageFields.getValue());
		temp2 = fComprotocolelement.getValue();
		temp3 = fSignalgroup.getValue();

		// Identifiers are computed before the role joins the instance, whereas frame roles do this
		// after adding.
		IdentifiableUtil21.computeIdentifiers(newCommProtocolSignalGroupRole);
		currentCommProtocolInstance.getProtocolSignalGroups().add(
				newCommProtocolSignalGroupRole);
		String report = "";
		if((temp2!=null)){
			CommProtocolSignalGroupRoleProtocolElement commProtocolSignalGroupRoleProtocolElement = Autosar21Factory.eINSTANCE.createCommProtocolSignalGroupRoleProtocolElement();
			commProtocolSignalGroupRoleProtocolElement.setCommProtocolElement(temp2);
			// The current instance itself completes the reference, so only the element needs to be
			// chosen.
			commProtocolSignalGroupRoleProtocolElement.setCommProtocolInstance(currentCommProtocolInstance);
			newCommProtocolSignalGroupRole.setProtocolElement( commProtocolSignalGroupRoleProtocolElement );
		}else {
			report = "Missing protocol information: protocol was not assigned";
		}
		if((temp3!=null)){
			// The signal group is set directly on the role, with no instance-reference wrapper.
			newCommProtocolSignalGroupRole.setSignalGroupInstance(temp3);
		} else {
			// If both values are missing, this message replaces the protocol one.
			report = "Missing signal group information: signal group was not assigned";
		}
		if(report.length()>0){
			Ops.INFO(report);
		}
		// With neither value chosen the role stays in the list but is not revealed in the view.
		if(((temp2!=null)||(temp3!=null))){
		showObjectsInView(Collections.singleton(newCommProtocolSignalGroupRole));
		}
	}
}
