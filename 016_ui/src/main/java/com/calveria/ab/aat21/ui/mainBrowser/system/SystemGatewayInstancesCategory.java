/*
 * Shows a system's gateway instances as tree children and creates new ones from a dialog.
 * getChildren reads the gateway list of the system's communication object. createGatewayInstance
 * asks for a short name and a gateway type, and fills in the instance before linking it. It
 * creates the communication object if it is missing and adds the instance to that object's gateway
 * list.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.GatewayInstance;
import autosar21.system.SystemFactory;
import autosar21.system.communication.GatewayType;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class SystemGatewayInstancesCategory extends
		AbstractItem {

	@Override
	public Collection<?> getChildren(Object systemObject) {
		autosar21.system.System system = (autosar21.system.System) systemObject;
		// Without a communication object there are no gateways, so the raw empty list is returned.
		if (system.getCommunication() != null) {
			return system.getCommunication().getGateways();
		} else {
			return Collections.EMPTY_LIST;
		}
	}
	


	@Override
	public List<IAction> getActions(Object systemObject) {
		// The second argument is the name of the create method below.
		return Arrays.asList(new IAction[] {
				action("Create Gateway Instance", "createGatewayInstance") });
	}

	public void createGatewayInstance(autosar21.system.System currentSystem)
			throws OperationCanceledException {
		GatewayInstance newGatewayInstance = SystemFactory.eINSTANCE
				.createGatewayInstance();

		// Starts as null, so the type choice opens empty.
		GatewayType temp = null;

		// Gui fields

		TextField fShortName = UiUtil.createShortNameTextField(
				newGatewayInstance.getShortName(), IdentifiableUtil21
						.getIdentifiables(currentSystem.getARPackage()));

		// The choices are every GatewayType found under the AUTOSAR root of the system's root
		// package.
		ChoiceField<GatewayType> fGatewaytype = new ChoiceField<GatewayType>(
				"gateway type", temp, ARPackageUtil.getAllElements(
						IdentifiableUtil21.getRootPackage(currentSystem)
								.getAUTOSAR(), GatewayType.class)) {

			@Override
			public String getText(GatewayType gt) {
				// Label is the short name followed by the fully qualified name in brackets.
				return gt.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(gt) + "]";
			}

		};
		// An empty gateway type is flagged as an error in the dialog.
		fGatewaytype.setValidator((IValueValidator) new NotNullValidator(
				"Type is mandatory", IMessageProvider.ERROR));

		// The model is only changed after this call returns.
		openDialog(CREATE_DLG, "Create Gateway Instance",
				new IField[] { fShortName, fGatewaytype });

		// MAPPING part
		newGatewayInstance.setShortName(fShortName.getValue());
		
		temp = fGatewaytype.getValue();
		
		// Unlike the protocol create action, the type is set without a null check and before the
		// identifiers are computed.
		newGatewayInstance.setGateway(temp);
		// compute id
		IdentifiableUtil21.computeIdentifiers(newGatewayInstance);

		// creates communication if none
		if (currentSystem.getCommunication() == null) {
			// Created on demand so the gateway list exists for the add below.
			currentSystem
					.setCommunication(Autosar21Factory.eINSTANCE
							.createSystemCommunication());
		}

		//set the systemCommunication
		newGatewayInstance.setSystemCommunication(currentSystem.getCommunication());
		

		// Add the instance to system communication.gateways
		currentSystem.getCommunication().getGateways().add(
				newGatewayInstance);
		
		// Runs after the gateway is linked and added, just before it is shown in the view.
		eTouch(currentSystem);
		showObjectsInView(Collections.singleton(newGatewayInstance));
	}

}
