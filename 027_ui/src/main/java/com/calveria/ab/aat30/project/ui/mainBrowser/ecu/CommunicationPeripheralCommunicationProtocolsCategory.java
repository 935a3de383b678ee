/*
 * Provides the "Communication Protocols" folder under a communication peripheral; it lists the
 * peripheral's protocols and offers one action that creates a protocol. The create method builds
 * an empty protocol, asks for a short name and a required version, stores the version as an entry
 * in the protocol's versions list, computes identifiers, and only then adds the protocol to the
 * peripheral and shows it. The method declares OperationCanceledException; if the dialog throws
 * it, the peripheral is left unchanged.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.CommunicationPeripheral;
import autosar3x.ecuresource.peripherals.CommunicationProtocol;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Placed under the communication peripheral item; the priority value is passed to the tree
 * framework as is.
 */
@Tree(parents = { "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.CommunicationPeripheralItem" }, priority = 100)
public class CommunicationPeripheralCommunicationProtocolsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.CommunicationPeripheralCommunicationProtocolsCategory";

	// The argument is the parent peripheral; the cast fails for anything else. It returns the same
	// protocols list the create method adds to.
	public Collection<?> getChildren(Object communicationPeripheralObject) {
		CommunicationPeripheral communicationPeripheral = (CommunicationPeripheral) communicationPeripheralObject;
		return communicationPeripheral.getProtocols();
	}
	
	@Override
	public List<IAction> getActions(Object communicationPeripheralObject) {
		// The second string must stay spelled like the createCommunicationProtocol method.
		return Arrays.asList(
				action("Create Communication Protocol", "createCommunicationProtocol")// $NON-NLS-1$
		);
	}

	public void createCommunicationProtocol(CommunicationPeripheral currentCommunicationPeripheral) throws OperationCanceledException {
		CommunicationProtocol newCommunicationProtocol = PeripheralsFactory.eINSTANCE.createCommunicationProtocol();

		// Populate newCommunicationProtocol
		TextField fShortName = UiUtil.createShortNameTextField(newCommunicationProtocol.getShortName(), IdentifiableUtil30.getIdentifiables(currentCommunicationPeripheral));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommunicationProtocol, currentCommunicationPeripheral, fShortName, this);
		TextField fVersion = new TextField("version", "");
		// Rejects any version that is null, empty or only whitespace, which keeps the dialog from
		// being confirmed with a blank version.
		fVersion.setValidator(new ValueValidator<String>("field must not be blank", IMessageProvider.ERROR) {
			@Override
			public boolean isValid(String value) {
				if (value != null) {
					// Trimming reassigns only the local parameter, so it affects the check and
					// nothing else: "  " becomes "" and fails, while " 2.1 " becomes "2.1" and
					// passes.
					value = value.trim();
				}
				if (value == null || value.length() == 0) {
					setMessage("field must not be blank");
					return false;
				}
				return true;
			}
		});
		this.openDialog(CREATE_DLG, "Create Communication Protocol", new IField[] { shortNameAndPackageFields, fVersion });
		newCommunicationProtocol.setShortName(shortNameAndPackageFields.getValue());
		// The protocol stores its versions as a list; the dialog adds the one version the user
		// entered to that list.
		newCommunicationProtocol.getVersions().add(fVersion.getValue());
		IdentifiableUtil30.computeIdentifiers(newCommunicationProtocol);

		// This is the only change to the peripheral, and it happens after the name, version and
		// identifiers are set.
		currentCommunicationPeripheral.getProtocols().add(newCommunicationProtocol);
		this.showObjectsInView(Collections.singleton((EObject) newCommunicationProtocol));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// A fixed label, so every peripheral's folder reads the same.
		return "Communication Protocols";
	}
	
}
