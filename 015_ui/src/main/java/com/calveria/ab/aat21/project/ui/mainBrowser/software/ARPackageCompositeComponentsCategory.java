/*
 * Supplies the "Composite Components" folder under an ARPackage, listing the package's
 * CompositionType elements and offering one create action. createCompositionType picks the target
 * package from an ARPackage or IProject and calls doCreateCompositionType. That method creates the
 * type, asks for its short name and package, computes identifiers, adds it to the model and shows
 * it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.composition.CompositionFactory;
import autosar21.swcomponent.composition.CompositionType;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents={"com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem"}, priority=600)
public class ARPackageCompositeComponentsCategory extends AutosarCategory {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageCompositeComponentsCategory";

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// Copies into a fresh list typed by the wider PackageableElement, so the caller gets a
		// separate list rather than the one ARPackageUtil returned.
		List<PackageableElement> result = new ArrayList<PackageableElement>();
		result.addAll(ARPackageUtil.getElementsForType(aRPackage, CompositionType.class));
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(new IAction[]{action("Create Composition Type", "createCompositionType")});
	}

	// Unlike the calibration parameter version, this returns nothing; if openDialog throws
	// OperationCanceledException, the type is dropped before being named or added.
	public void doCreateCompositionType(ARPackage currentARPackage) throws OperationCanceledException {

		CompositionType newCompositionType = CompositionFactory.eINSTANCE.createCompositionType();
		TextField fShortName = UiUtil.createShortNameTextField(
				newCompositionType.getShortName(), 
				IdentifiableUtil21.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCompositionType, currentARPackage, fShortName, this);
		openDialog(CREATE_DLG, "Create Composition Type", new IField[]{shortNameAndPackageFields});
		
		newCompositionType.setShortName(shortNameAndPackageFields.getValue());
		
		// Comes after setShortName so the identifiers are computed for the name taken from the
		// dialog.
		IdentifiableUtil21.computeIdentifiers(newCompositionType);
		// Uses the package the type reports through getARPackage() at this point rather than
		// currentARPackage.
		newCompositionType.getARPackage().getElements().add(newCompositionType);
		showObjectsInView(Collections.singleton((Object)newCompositionType));
	}
	

	@Override
	public String getImageName(Object element) {return "/icons/full/obj16/Folder.gif";}
	@Override
	public String getText(Object element) {
		return "Composite Components";
	}
	
	// Action methods
	
	public void createCompositionType(Object object) throws OperationCanceledException {
		// Objects that are neither ARPackage nor IProject are ignored.
		if (object instanceof ARPackage)
			doCreateCompositionType((ARPackage) object);
		else if (object instanceof IProject)
			doCreateCompositionType(getPackageFromProject());
	}
	
}
