/*
 * Supplies the browser tree node under a communication protocol instance. Its children are the
 * instance's protocol signal roles, and its one action runs createSignalRole. That method builds a
 * new signal role and offers two choices in one create dialog: the elements of the instance's
 * protocol type, and the SystemSignal elements found by ARPackageUtil. It then names the role,
 * computes its identifiers and appends it to the instance's protocol signals. Finally it links
 * whichever choices were made and reports a missing one through Ops.INFO.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolElement;
import autosar21.system.communicationprotocol.CommProtocolInstance;
import autosar21.system.communicationprotocol.CommProtocolSignalRole;
import autosar21.system.communicationprotocol.CommunicationprotocolFactory;
import autosar21.system.communicationprotocol.instanceref.CommProtocolSignalRoleProtocolElement;
import autosar21.system.systemsignal.SystemSignal;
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

/**
 * The Class CommProtocolInstanceSignalRolesCategory is an item in the main
 * browser to display a CommProtocolInstanceSignalRoles.
 */
public class CommProtocolInstanceSignalRolesCategory extends AbstractItem {

	/** {@inheritDoc} */
	@Override
	public Collection<?> getChildren(Object commProtocolInstanceObject) {
		// The tree hands the parent element in untyped; any object that is not a
		// CommProtocolInstance makes this cast throw ClassCastException.
		final CommProtocolInstance commProtocolInstance = (CommProtocolInstance) commProtocolInstanceObject;
		// This is the same list that createSignalRole appends new roles to.
		return commProtocolInstance.getProtocolSignals();
	}
	

	/** {@inheritDoc} */
	@Override
	public List<IAction> getActions(Object commProtocolInstanceObject) {
		// The second string matches the name of the createSignalRole method below.
		return Arrays.asList(action("Create Signal Role", "createSignalRole")
		);
	}

	//Specific operations
	/**
	 * Create a new Signal Role.
	 */
	public void createSignalRole(CommProtocolInstance currentCommProtocolInstance) throws OperationCanceledException {
		//get new object
		CommProtocolSignalRole newCommProtocolSignalRole = CommunicationprotocolFactory.eINSTANCE.createCommProtocolSignalRole();
		//get list of items from model
		List<CommProtocolElement> temps2 = new ArrayList<>();
		// The elements are copied into a fresh list from the instance's protocol type, so a null
		// protocol type makes this line throw before any dialog opens.
		temps2.addAll(currentCommProtocolInstance.getProtocolType().getProtocolElements());
		// Null is passed below as the initial selection, and the variable is later reused to hold
		// the user's choice.
		CommProtocolElement temp2 = null;
		// The signal candidates are every SystemSignal that ARPackageUtil collects, starting from
		// this instance.
		List<SystemSignal> temps3 = ARPackageUtil.getAllElements(currentCommProtocolInstance, SystemSignal.class);
		SystemSignal temp3 = null;
		//display dialogs
		final TextField fShortName = UiUtil.createShortNameTextField(currentCommProtocolInstance);
		// The short-name field is bundled with the new role, the instance and this item; the
		// composite's value becomes the role's short name.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommProtocolSignalRole, currentCommProtocolInstance, fShortName, this);
		// Choice labels for protocol elements are produced by dialogUtil.print.
		final ChoiceField<CommProtocolElement> fComprotocolelement = new ChoiceField<CommProtocolElement>("com. protocol  element", temp2, temps2) {
			@Override
			public String getText(CommProtocolElement c) {
				return dialogUtil.print(c);
			}
		};
		// Signal choices are also labelled through dialogUtil.print.
		final ChoiceField<SystemSignal> fSignal = new ChoiceField<SystemSignal>("signal", temp3, temps3) {
			@Override
			public String getText(SystemSignal s) {
				return dialogUtil.print(s);
			}
		};
		// Nothing is changed in the model before this call returns; naming, identifier computation
		// and attaching all follow it.
		openDialog(CREATE_DLG, "Create Signal Role", new IField[] {shortNameAndPackageFields, fComprotocolelement, fSignal});
		//restore object
		newCommProtocolSignalRole.setShortName(shortNameAndPackageFields.getValue());
		// Either choice can come back null, and each case is handled separately below.
		temp2 = fComprotocolelement.getValue();
		temp3 = fSignal.getValue();
		//initialize object
		IdentifiableUtil21.computeIdentifiers(newCommProtocolSignalRole);
		//attach object into the model
		currentCommProtocolInstance.getProtocolSignals().add(newCommProtocolSignalRole);
		//do the instanceRef
		String report = "";
		if (temp2 != null) {
			// The protocol element is not set directly; it goes through an instance-ref object
			// that records both the element and the owning instance.
			CommProtocolSignalRoleProtocolElement commProtocolSignalRoleProtocolElement = Autosar21Factory.eINSTANCE.createCommProtocolSignalRoleProtocolElement();
			commProtocolSignalRoleProtocolElement.setProtocolElement(temp2);
			commProtocolSignalRoleProtocolElement.setCommProtocolInstance(currentCommProtocolInstance);
			newCommProtocolSignalRole.setProtocolElement(commProtocolSignalRoleProtocolElement);
		} else {
			report = "Missing protocol information: protocol was not assigned";
		}
		if (temp3 != null) {
			// The signal, unlike the protocol element, is set on the role directly.
			newCommProtocolSignalRole.setSignalInstance(temp3);
		} else {
			report = "Missing signal information: signal was not assigned";
		}
		// The info message appears only when at least one choice was left empty.
		if (report.length() > 0) Ops.INFO(report);
		//show object
		if ((temp2 != null) || (temp3 != null)) showObjectsInView(Collections.<Object>singleton(newCommProtocolSignalRole));
	}

}
