/*
 * Shows an ARPackage's SwAxisType elements as the Axis Types category and creates new axis types
 * through a short-name dialog. The selection reaches doCreateSWAxisType through createSWAxisType,
 * which accepts an ARPackage or an IProject. The new type is named, given identifiers, added to
 * the package's elements and then revealed in the view, in that order.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.axis.AxisFactory;
import autosar3x.commonstructure.axis.SwAxisType;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Declared under the same three parents as the addressing-method and base-type categories, with
 * priority 300.
 */
@Tree(parents = { "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,"
		+ "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCommonsCategory,"
		+ "com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageDataDefinitionPropertiesElementsCategory"
		+ "}" }, priority = 300)
public class ARPackageSWAxisTypeCategory extends AutosarCategory {
	
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageSWAxisTypeCategory";

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// Only SwAxisType instances among the package's elements become children.
		return ARPackageUtil.getElementsForType(aRPackage, SwAxisType.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create SW Axis Type", "createSWAxisType"));
	}

	public void createSWAxisType(Object object) throws OperationCanceledException {
		// Any other selection type does nothing.
		if(object instanceof ARPackage){
			doCreateSWAxisType((ARPackage) object);
		} else if(object instanceof IProject ){
			doCreateSWAxisType(getPackageFromProject());
		}
	}

	public void doCreateSWAxisType(ARPackage	currentARPackage)
			throws OperationCanceledException {
		
		// Create SW Axis Type
		SwAxisType newSwAxisType = AxisFactory.eINSTANCE.createSwAxisType();
		
		// Uses the overload that takes the new element's short name plus the package's
		// identifiables, rather than the package-only overload.
		TextField fShortName = UiUtil.createShortNameTextField(newSwAxisType.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		
		// If this throws OperationCanceledException, the later steps are skipped and the axis type
		// is never attached.
		openDialog(CREATE_DLG, "Create SW Axis Type", new IField[] { fShortName});

		newSwAxisType.setShortName(fShortName.getValue());
		
		// Runs after the name is assigned, so identifiers derive from the user's choice.
		IdentifiableUtil30.computeIdentifiers(newSwAxisType);
		
		// The package is modified only after naming and identifier computation succeed.
		currentARPackage.getElements().add(newSwAxisType);
		
		showObjectsInView(Collections.singleton(newSwAxisType));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Axis Types";
	}
}
