/*
 * Tree item for the AUTOSAR root: its children are the top-level packages and its one action
 * creates a new top-level package. That action follows the same dialog, naming, identifier and add
 * steps as sub-package creation, with the root's identifiables passed to the short-name field.
 */
package com.calveria.ab.aat20.ui.mainBrowser;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.genericstructure.infrastructure.AUTOSAR;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class AutosarItem extends AbstractItem {
	@Override
	public Collection<?> getChildren(Object aUTOSARObject) {
		AUTOSAR aUTOSAR = (AUTOSAR)aUTOSARObject;
		return aUTOSAR.getTopLevelPackages();
	}
	
	@Override
	public List<IAction> getActions(Object abstractResourceObject) {
		// The second argument matches the name of the public createRootPackage method.
		return Arrays.asList(new IAction[]{action("Create Root Package", "createRootPackage")});
	}
	
	public void createRootPackage(AUTOSAR currentAutosar) throws OperationCanceledException {
		ARPackage newARPackage = Autosar20Factory.eINSTANCE.createARPackage();
		TextField fShortName = UiUtil.createShortNameTextField(newARPackage.getShortName(), IdentifiableUtil20.getIdentifiables(currentAutosar));
		// If OperationCanceledException propagates from the dialog, the root is left unchanged.
		openDialog(CREATE_DLG, "Create Root Package", new IField[]{fShortName});
		newARPackage.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newARPackage);

		currentAutosar.getTopLevelPackages().add(newARPackage);
		showObjectsInView(Collections.singleton(newARPackage));
	}
}
