/*
 * Lists a package's composition types as tree children and offers a single create action. Creation
 * follows the common sequence: factory instance, short-name dialog, identifier computation, adding
 * it to the package, then showing it in the view. The create method returns nothing, so callers
 * get no handle on the new composition.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.composition.CompositionFactory;
import autosar21.swcomponent.composition.CompositionType;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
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
		List<PackageableElement> result = new ArrayList<PackageableElement>();
		// Copies the matches into a fresh list typed as PackageableElement, so the returned
		// collection is separate from the one the utility built.
		result.addAll(ARPackageUtil.getElementsForType(aRPackage, CompositionType.class));
		return (result); 
	} 
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The second string must equal createCompositionType, the method the menu entry is meant
		// to run.
		return Arrays.asList( 
				action("Create Composition Type", "createCompositionType")
				);
	}
	@SuppressWarnings("restriction")
	public void createCompositionType(ARPackage currentARPackage) throws OperationCanceledException {
		CompositionType newCompositionType = CompositionFactory.eINSTANCE.createCompositionType();
		
		TextField fShortName = UiUtil.createShortNameTextField(newCompositionType.getShortName(), IdentifiableUtil21.getIdentifiables(currentARPackage));

		// If the dialog throws OperationCanceledException, nothing below runs and the package is
		// not touched.
		openDialog(CREATE_DLG, "Create Composition Type", new IField[]{fShortName});
		newCompositionType.setShortName(fShortName.getValue());
		
		// Called after the short name is set, so identifiers reflect the entered name.
		IdentifiableUtil21.computeIdentifiers(newCompositionType);

		// The element is placed in the package before the view is asked to show it, so the view
		// reveals an element that is already part of the model.
		currentARPackage.getElements().add(newCompositionType);
		showObjectsInView(Collections.singleton(newCompositionType));
	}
}
