/*
 * Tree category for an ARPackage that lists its CompositionType elements and offers one action to
 * create a new composition type. Creation builds the object first and asks for its short name in a
 * dialog. It then sets the name, computes identifiers, adds the object to the package and shows it
 * in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.composition.CompositionFactory;
import autosar3x.swcomponent.composition.CompositionType;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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

	
	public Collection<?> getChildren(Object aRPackageObject) {
		// The cast is unchecked; the package's composition types are copied into a new list.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		List<PackageableElement> result = new ArrayList<PackageableElement>();
		result.addAll(ARPackageUtil.getElementsForType(aRPackage, CompositionType.class));
		return result;
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(
            action("Create Composition Type", "createCompositionType")
        );
	}

	public void createCompositionType( ARPackage aRPackage ) throws OperationCanceledException {
		CompositionType newCompositionType = CompositionFactory.eINSTANCE.createCompositionType();
		// The field starts from the fresh object's own short name and is given the package's
		// current identifiables.
		TextField fShortName = UiUtil.createShortNameTextField(newCompositionType.getShortName(), IdentifiableUtil30.getIdentifiables(aRPackage));
		// If openDialog throws OperationCanceledException, the new object was never added to the
		// package, so the model stays unchanged.
		openDialog(CREATE_DLG, "Create Composition Type", new IField[]{fShortName});
		newCompositionType.setShortName(fShortName.getValue());
		// This runs after the short name is set, so the identifiers are computed with the chosen
		// name in place.
		IdentifiableUtil30.computeIdentifiers(newCompositionType);
		// Once it is in the package's elements, the new type is part of the model and appears in
		// this category's next getChildren.
		aRPackage.getElements().add(newCompositionType);
		showObjectsInView(Collections.singleton(newCompositionType));
	}
		

	
}
