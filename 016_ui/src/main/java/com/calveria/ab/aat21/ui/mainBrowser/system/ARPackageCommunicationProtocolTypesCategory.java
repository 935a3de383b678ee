/*
 * Backs a browser tree category listing a package's communication protocol types, with one action
 * that creates a new type. The create method asks only for a short name. It then sets the name,
 * computes identifiers, adds the type to the package and shows it in the view. Nothing is written
 * to the package until the dialog returns.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.communicationprotocol.CommProtocolType;
import autosar21.system.communicationprotocol.CommunicationprotocolFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The Class ARPackageCommunicationProtocolTypesCategory.
 */
public class ARPackageCommunicationProtocolTypesCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren( final Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, CommProtocolType.class);
	}

	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
		return Arrays.asList(action("Create Communication Protocol Type", "createCommunicationProtocolType"));
	}
	
	public void createCommunicationProtocolType(final ARPackage currentARPackage) throws OperationCanceledException {
		CommProtocolType newCommProtocolType = CommunicationprotocolFactory.eINSTANCE.createCommProtocolType();

		// This overload takes the package itself, unlike the create methods that pass the new
		// element's short name and the package's identifiables.
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		
		openDialog(CREATE_DLG,"Create Communication Protocol Type", new IField[]{fShortName});


		newCommProtocolType.setShortName(fShortName.getValue());
		// Identifiers are computed after the short name is set and before the element joins the
		// package.
		IdentifiableUtil21.computeIdentifiers(newCommProtocolType);

		currentARPackage.getElements().add(newCommProtocolType);
		showObjectsInView(Collections.singleton(newCommProtocolType));
	}
	
}
