/*
 * Defines the AUTOSAR root as an explorer tree node whose children are its top-level packages. Its
 * one action creates a root package: a dialog supplies the short name, identifiers are computed,
 * and the package is added and revealed.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class AutosarItem extends AbstractItem {

	/**
	 * The cast throws ClassCastException for anything other than an AUTOSAR object.
	 */
	public Collection<?> getChildren(Object aUTOSARObject) {
		AUTOSAR aUTOSAR = (AUTOSAR) aUTOSARObject;
		return aUTOSAR.getTopLevelPackages();
	}

	@Override
	public List<IAction> getActions(Object abstractResourceObject) {
		// The string must match the method name createRootPackage below.
		return Arrays.asList(new IAction[] {action(GceUIMessages.createRootPackage,
				"createRootPackage")});
	}

	public void createRootPackage(AUTOSAR autosar) {
		ARPackage newArPackage = Autosar3xFactory.eINSTANCE
				.createARPackage();

		// The field starts from the fresh package's short name and is given the root's existing
		// identifiables.
		TextField fShortName = UiUtil.createShortNameTextField(newArPackage.getShortName(), 
				IdentifiableUtil30.getIdentifiables(autosar));

		openDialog(CREATE_DLG, GceUIMessages.createRootPackage, new IField[] {fShortName});

		newArPackage.setShortName(fShortName.getValue());

		// Identifiers are computed before the package joins the top-level list, and only then is
		// it shown in the view.
		IdentifiableUtil30.computeIdentifiers(newArPackage);
		autosar.getTopLevelPackages().add(newArPackage);
		showObjectsInView(Collections.singleton(newArPackage));
	}
}
