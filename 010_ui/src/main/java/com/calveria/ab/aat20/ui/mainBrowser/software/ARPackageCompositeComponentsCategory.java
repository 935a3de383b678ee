/*
 * Lists the composition types held in a package and offers one action that creates a new
 * composition type. The creation asks for a short name in a dialog, computes identifiers, adds the
 * type to the package and reveals it in the explorer view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.composition.CompositionFactory;
import autosar20.swcomponent.composition.CompositionType;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageCompositeComponentsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// The matches are copied into a new ArrayList, so the caller gets its own list instead of
		// the collection returned by getElementsForType.
		List<ARElement> result = new ArrayList<ARElement>();
		result.addAll(ARPackageUtil.getElementsForType(aRPackage,
				CompositionType.class));
		return result;
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The string must match the name of the create method below, which receives the selected
		// ARPackage.
		return Arrays.asList(action("Create Composition Type",
				"createCompositionType"));
	}

	public void createCompositionType(final ARPackage currentARPackage)
			throws OperationCanceledException {

		final CompositionType newCompositionType = CompositionFactory.eINSTANCE
				.createCompositionType();

		final TextField fShortName = UiUtil.createShortNameTextField(
				newCompositionType.getShortName(),
				IdentifiableUtil20.getIdentifiables(currentARPackage));
		// If the dialog throws OperationCanceledException, the method ends here and the new
		// composition type is never added to the package.
		openDialog(CREATE_DLG, "Create Composition Type", fShortName);

		newCompositionType.setShortName(fShortName.getValue());
		// Identifiers are computed after the name is set and before the type joins the package.
		IdentifiableUtil20.computeIdentifiers(newCompositionType);

		currentARPackage.getElements().add(newCompositionType);

		showObjectsInView(Collections.singleton(newCompositionType));
	}

}
