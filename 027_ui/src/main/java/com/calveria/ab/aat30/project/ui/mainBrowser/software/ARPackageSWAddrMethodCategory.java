/*
 * Shows an ARPackage's SwAddrMethod elements as a tree category and creates new ones through a
 * one-field dialog. createSWAddrMethod turns an ARPackage or IProject selection into a package.
 * doCreateSWAddrMethod then follows a fixed order: factory creation, a short-name dialog, setting
 * the name, computing identifiers, adding the method to the package's elements and revealing it.
 * The same category is declared under three parents.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.auxillaryobjects.AuxillaryobjectsFactory;
import autosar3x.commonstructure.auxillaryobjects.SwAddrMethod;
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
 * Priority 200 here, against 300 and 400 on the axis-type and base-type categories, which share
 * the same three parents.
 */
@Tree(parents = { "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,"
		+ "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCommonsCategory,"
		+ "com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageDataDefinitionPropertiesElementsCategory"
		+ "}" }, priority = 200)
public class ARPackageSWAddrMethodCategory extends AutosarCategory {
	
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageSWAddrMethodCategory";
	
	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SwAddrMethod.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The handler name matches createSWAddrMethod below.
		return Arrays.asList(action("Create SW Addressing Method", "createSWAddrMethod"));
	}

	public void createSWAddrMethod(Object object) throws OperationCanceledException {
		// A selection of any other type leaves both branches unmatched, so no element is created.
		if(object instanceof ARPackage){
			doCreateSWAddrMethod((ARPackage) object);
		} else if(object instanceof IProject ){
			doCreateSWAddrMethod(getPackageFromProject());
		}
	}
	
	public void doCreateSWAddrMethod(ARPackage	currentARPackage) throws OperationCanceledException {
		SwAddrMethod newSwAddrMethod = AuxillaryobjectsFactory.eINSTANCE.createSwAddrMethod();
				
		// The field is seeded with the fresh element's short name and given the package's existing
		// identifiables.
		TextField fShortName = UiUtil.createShortNameTextField(newSwAddrMethod.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));

		// If this throws OperationCanceledException, the method ends here and nothing is added to
		// the package.
		openDialog(CREATE_DLG, "Create SW Addressing Method", new IField[] { fShortName });
		
		newSwAddrMethod.setShortName(fShortName.getValue());

		// Follows setShortName so the computed identifiers reflect the name the user typed.
		IdentifiableUtil30.computeIdentifiers(newSwAddrMethod);

		// The element joins the package only after it is fully named, so the tree never sees an
		// unnamed addressing method.
		currentARPackage.getElements().add(newSwAddrMethod);
		
		// Wrapping the single element in a set lets the shared showObjectsInView reveal just this
		// new node.
		showObjectsInView(Collections.singleton(newSwAddrMethod));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "SW Addressing Methods";
	}
	
}
