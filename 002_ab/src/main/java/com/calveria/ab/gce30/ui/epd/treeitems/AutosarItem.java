/*
 * Drives the explorer node for the topmost AUTOSAR object: its children are the top-level
 * packages, and its single action creates a root package. createRootPackage follows a fixed order:
 * create the package, ask for a short name through a dialog, set the name, compute identifiers,
 * add the package to the top-level packages and show it in the view.
 */
package com.calveria.ab.gce30.ui.epd.treeitems;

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

/**
 * <p>This item contributes to model explorer features for topmost 
 * {@link AUTOSAR} object.</p>
 */
public class AutosarItem extends AbstractItem {

	/*
	 * Define links with sub-objects.
	 */
	@Override
	public Collection<?> getChildren(final Object aUTOSARObject) {
		final AUTOSAR aUTOSAR = (AUTOSAR) aUTOSARObject;
		// The top-level packages are returned as given, with no filtering or sorting.
		return aUTOSAR.getTopLevelPackages();
	}
	
	@Override
	public List<IAction> getActions(Object abstractResourceObject) {
		// The second argument matches the name of the createRootPackage method below.
		return Arrays.asList(action(GceUIMessages.createRootPackage, "createRootPackage"));
	}

	public void createRootPackage(final AUTOSAR autosar) {
		final ARPackage newArPackage = Autosar3xFactory.eINSTANCE.createARPackage();

		// The identifiables under the AUTOSAR root are passed with the default short name of the
		// new package.
		final TextField fShortName = UiUtil.createShortNameTextField(newArPackage.getShortName(),
    			IdentifiableUtil30.getIdentifiables(autosar));

    	openDialog(CREATE_DLG, GceUIMessages.createRootPackage, new IField[] {fShortName});

    	newArPackage.setShortName(fShortName.getValue());
    	IdentifiableUtil30.computeIdentifiers(newArPackage);
    	
    	// Add the root package
    	autosar.getTopLevelPackages().add(newArPackage);
    	
    	showObjectsInView(Collections.singleton(newArPackage));
	}

}
