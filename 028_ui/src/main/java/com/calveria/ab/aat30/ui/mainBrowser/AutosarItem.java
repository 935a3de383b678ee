package com.calveria.ab.aat30.ui.mainBrowser;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.autosar.AutosarFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Root tree item for an AUTOSAR object: its children are the top-level packages, and its only
 * action creates a new top-level package.
 */
public class AutosarItem extends AbstractItem {
	
	/**
	 * retourne la liste des objets enfants de l'objet passé en paramètre
	 * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#getChildren(java.lang.Object)
	 */
	@Override
	public Collection<?> getChildren(Object aUTOSARObject) {
		AUTOSAR aUTOSAR = (AUTOSAR) aUTOSARObject;
		return aUTOSAR.getTopLevelPackages();
	}
	
	/**
	 * Fournit la liste des actions disponibles sur le menu contextuel pour cet objet
	 * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#getActions(java.lang.Object)
	 */
	@Override
	public List<IAction> getActions(Object abstractResourceObject) {
		return Arrays.asList(new IAction[] {
			action("Create Root Package", "createRootPackage"),
			});
	}
	
	/**
	 * Creates a root package.
	 * 
	 * @param currentAutosar
	 * @throws OperationCanceledException
	 */
	public void createRootPackage(final AUTOSAR currentAutosar) throws OperationCanceledException {
		ARPackage newARPackage = AutosarFactory.eINSTANCE.createARPackage();
		TextField fShortName = UiUtil.createShortNameTextField(newARPackage.getShortName(), IdentifiableUtil30.getIdentifiables(currentAutosar));

		// The new package is added only after the dialog returns, so leaving through the declared
		// exception adds nothing.
		openDialog(CREATE_DLG, "Create Root Package", new IField[] {
			fShortName,
		});

		// Build object using input values
		newARPackage.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newARPackage);

		// Attached last, after the name and identifiers are set, so an incomplete package never
		// shows up in the tree.
		currentAutosar.getTopLevelPackages().add(newARPackage);

		showObjectsInView(Collections.singleton(newARPackage));
	}

}
