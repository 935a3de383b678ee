/*
 * Provides the tree node under a communication peripheral that lists its communication protocols
 * and offers one action to create a protocol. The create method asks for a short name and a
 * version that must not be blank. It adds the version to the new protocol's versions list,
 * computes identifiers, appends the protocol to the peripheral and then shows it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.CommunicationPeripheral;
import autosar3x.ecuresource.peripherals.CommunicationProtocol;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class CommunicationPeripheralCommunicationProtocolsCategory extends
		AbstractItem {

	/**
	 * The argument is cast to CommunicationPeripheral. The result comes from getProtocols(), which
	 * is the list createCommunicationProtocol appends to.
	 */
	public Collection<?> getChildren(Object communicationPeripheralObject) {
		CommunicationPeripheral communicationPeripheral = (CommunicationPeripheral) communicationPeripheralObject;
		return communicationPeripheral.getProtocols();
	}

	@Override
	public List<IAction> getActions(Object communicationPeripheralObject) {
		return Arrays.asList(action("Create Communication Protocol",
				"createCommunicationProtocol"));
	}

	public void createCommunicationProtocol(
			CommunicationPeripheral currentCommunicationPeripheral)
			throws OperationCanceledException {
		// create new instance
		final CommunicationProtocol newCommunicationProtocol = PeripheralsFactory.eINSTANCE
				.createCommunicationProtocol();
		// create fields to edit properties
		TextField fShortName = UiUtil.createShortNameTextField(
				newCommunicationProtocol.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentCommunicationPeripheral
						.getHWElementContainer().getARPackage()));
		TextField fVersion = new TextField("version", "");
		// Rejects null and whitespace-only text; for example, "   " trims to length 0 and sets the
		// error message, while " 1.0 " passes. Trimming changes only the local parameter, not the
		// field value.
		fVersion.setValidator(new ValueValidator<String>(
				"field must not be blank", IMessageProvider.ERROR) {

			@Override
			public boolean isValid(String value) {
				if (value != null) {
					value = value.trim();
				}
				if (value == null || value.length() == 0) {
					setMessage("field must not be blank");
					return false;
				}
				return true;
			}
		});
		// open edit dialog
		openDialog(CREATE_DLG, "Create Communication Protocol", fShortName, fVersion);
		// apply new values
		newCommunicationProtocol.setShortName(fShortName.getValue());
		// The version is added to the versions list rather than set, so the entered text becomes
		// one entry in that list.
		newCommunicationProtocol.getVersions().add(fVersion.getValue());
		// add new instance
		IdentifiableUtil30.computeIdentifiers(newCommunicationProtocol);
		currentCommunicationPeripheral.getProtocols().add(newCommunicationProtocol);
		// select new instance
		showObjectsInView(Collections.singleton(newCommunicationProtocol));
	}

}
