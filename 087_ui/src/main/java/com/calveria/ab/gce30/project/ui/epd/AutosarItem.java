/*
 * Shows the AUTOSAR root object as a tree node whose children are its top-level packages, and
 * offers one action to create a top-level package. createRootPackage asks only for a short name,
 * then names the package, computes its identifiers, adds it to the root and shows it in the view.
 */
package com.calveria.ab.gce30.project.ui.epd;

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

public class AutosarItem extends AbstractItem {
	
	public Collection<?> getChildren(Object autosarObject) {
		// The argument must be an AUTOSAR root, as it is cast unconditionally.
		AUTOSAR aUTOSAR = (AUTOSAR) autosarObject;
		return aUTOSAR.getTopLevelPackages();
	}

	
	@Override
	public List<IAction> getActions(Object abstractResourceObject) {
		return Arrays.asList(new IAction[] { action(GceUIMessages.createRootPackage, "createRootPackage")}); //$NON-NLS-1$
	}

	public void createRootPackage(AUTOSAR autosar) {
		ARPackage newArPackage = Autosar3xFactory.eINSTANCE
				.createARPackage();		
		TextField fShortName = UiUtil.createShortNameTextField(newArPackage.getShortName(), IdentifiableUtil30.getIdentifiables(autosar));		
		// Nothing is added to the model until the dialog returns, so an exception from it leaves
		// the root unchanged.
		openDialog(CREATE_DLG, GceUIMessages.createRootPackage, new IField[] { fShortName });
		newArPackage.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newArPackage);
		autosar.getTopLevelPackages().add(newArPackage);
		showObjectsInView(Collections.singleton(newArPackage));
	}

}
