package com.calveria.ab.gce30.project.ui.epc;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.project.ui.AbstractItem;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 *  The tree node which really contains instances of AUTOSAR. 
 */
public class AutosarItem extends AbstractItem {

	/**
	 * Method that return the children of the current autosar object.
	 * It can contains only Top level package.
	 */
	public Collection<?> getChildren(Object autosar){
		// Only top-level packages are shown under an AUTOSAR root; its other content is not
		// listed.
		return ((AUTOSAR)autosar).getTopLevelPackages();
	}



	/**
	 * Method that creates the actions available on this node. This actions allows 
	 * to create a top-level package.
	 */
	@Override
	public List<IAction> getActions(Object abstractResourceObject) {
		
		return Arrays.asList(
				action(GceUIMessages.createRootPackage,  "createRootPackage"));
		
	}

	/**
	 *  Create a TopLevelPackage
	 */
	public void createRootPackage(AUTOSAR autosar) {
		// Created before the dialog so the field can start from its default short name. The
		// entered name is checked against identifiables already under this AUTOSAR root.
		ARPackage newArPackage = Autosar3xFactory.eINSTANCE.createARPackage();
		/*One shortname field*/
		TextField fShortName = UiUtil.createShortNameTextField(newArPackage.getShortName(),
				IdentifiableUtil30.getIdentifiables(autosar));
		openDialog(CREATE_DLG, GceUIMessages.createRootPackage, new IField[]{fShortName});

		/*Get values and set it.*/
		newArPackage.setShortName(fShortName.getValue());
		// Identifiers are computed from the final short name before the package is added to the
		// root and selected in the view.
		IdentifiableUtil30.computeIdentifiers(newArPackage);
		/*Add the new ARPackage to list of existing (Top level ) packages*/
		autosar.getTopLevelPackages().add(newArPackage);
		/*When the object has been added, select it in the view*/
		showObjectsInView(Collections.singleton(newArPackage));
	}


}
