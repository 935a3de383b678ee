/*
 * Supplies the tree node labelled "Gateway Instances" under a System, whose children are the
 * gateway instances held in the system's communication element, and an action that creates a new
 * instance through a dialog. The create method builds an unattached GatewayInstance and asks for a
 * short name, package and gateway type. Only after openDialog returns does it write those values
 * and link the instance into the system, creating the communication element first when the system
 * has none.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.GatewayInstance;
import autosar21.system.System;
import autosar21.system.SystemFactory;
import autosar21.system.communication.GatewayType;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = "{com.calveria.ab.aat21.ui.mainBrowser.system.SystemSystemsItem,com.calveria.ab.aat21.ui.mainBrowser.system.SystemCommunicationCategory}", priority = 100)
public class SystemGatewayInstancesCategory extends AbstractItem {
	/**
	 * The identifier of the extended element.
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemGatewayInstancesCategory";

	@Override
	public Collection<?> getChildren(Object o) {
		// Casts without a check, so the node expects a System as its element; a system with no
		// communication element shows no children instead of failing.
		System syst = (System) o;
		if (syst.getCommunication() != null) {
			return syst.getCommunication().getGateways();
		}
		return Collections.EMPTY_LIST;
	}

	@Override
	public List<IAction> getActions(Object o) {
		// The second argument is the name of createGatewayInstance below, so the two must be
		// renamed together.
		return Arrays.asList(action("Create Gateway Instance", "createGatewayInstance"));
	}

	public void createGatewayInstance(final System currentSystem) throws OperationCanceledException {
		GatewayInstance newGatewayInstance = SystemFactory.eINSTANCE.createGatewayInstance();
		GatewayType temp = null;
		// The existing gateways are handed to the short-name field; when there is no communication
		// element, an empty list is handed instead.
		TextField fShortName = UiUtil.createShortNameTextField(newGatewayInstance.getShortName(),
				currentSystem.getCommunication() != null ? currentSystem.getCommunication().getGateways()
						: Collections.EMPTY_LIST);
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newGatewayInstance,
				currentSystem, fShortName, this);
		// Offers every GatewayType found from the AUTOSAR root of the system's package, shown as
		// the short name followed by the fully qualified name in brackets; temp is null, so
		// nothing is preselected.
		ChoiceField<GatewayType> fGatewaytype = new ChoiceField<GatewayType>("gateway type", temp, ARPackageUtil
				.getAllElements(IdentifiableUtil21.getRootPackage(currentSystem).getAUTOSAR(), GatewayType.class)) {
			@Override
			public String getText(GatewayType gt) {
				return gt.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(gt) + "]";
			}
		};
		fGatewaytype.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Gateway Instance", new IField[] { shortNameAndPackageFields,
				fGatewaytype });

		temp = fGatewaytype.getValue();

		newGatewayInstance.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newGatewayInstance);
		newGatewayInstance.setGateway(temp);
		// The communication element is created only here and only when absent, and it must exist
		// before the back-reference is set and the instance is added to its gateway list.
		if (currentSystem.getCommunication() == null) {
			currentSystem.setCommunication(Autosar21Factory.eINSTANCE.createSystemCommunication());
		}
		newGatewayInstance.setSystemCommunication(currentSystem.getCommunication());
		currentSystem.getCommunication().getGateways().add(newGatewayInstance);
		eTouch(currentSystem);
		showObjectsInView(Collections.singleton(newGatewayInstance));
	}

	@Override
	public String getImageName(Object obj) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Gateway Instances";
	}
}
