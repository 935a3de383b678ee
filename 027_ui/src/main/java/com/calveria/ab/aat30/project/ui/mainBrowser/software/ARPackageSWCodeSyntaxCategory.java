/*
 * Shows the SwCodeSyntax elements of an ARPackage as a browser tree category and offers a single
 * action that creates a new one. The action handler resolves its argument to a package, either
 * directly or through getPackageFromProject for a project. The creation method then builds the
 * element, asks for a short name in a dialog, computes identifiers, attaches the element to the
 * package and reveals it in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.auxillaryobjects.AuxillaryobjectsFactory;
import autosar3x.commonstructure.auxillaryobjects.SwCodeSyntax;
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
 * Category listing the SW code syntaxes of an ARPackage.
 */
@Tree(parents=
		"{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCommonsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageDataDefinitionPropertiesElementsCategory}",
priority=500)
public class ARPackageSWCodeSyntaxCategory extends AutosarCategory {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageSWCodeSyntaxCategory";
	
	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		// The argument must be an ARPackage, or the cast fails; the children are exactly what
		// ARPackageUtil.getElementsForType returns for SwCodeSyntax, with no sorting here.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage,SwCodeSyntax.class);
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The second string equals the name of the handler method createSWCodeSyntax below, so the
		// two must be renamed together.
		return Arrays.asList(new IAction[]{
				action("Create SW Code Syntax", "createSWCodeSyntax")
				});
	}

	public void createSWCodeSyntax(Object object)
			throws OperationCanceledException {
		// An object that is neither an ARPackage nor an IProject is ignored and nothing is
		// created.
		if (object instanceof ARPackage) {
			doCreateSWCodeSyntax((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateSWCodeSyntax(getPackageFromProject());
		}
	}

	public void doCreateSWCodeSyntax(ARPackage currentARPackage)
			throws OperationCanceledException {
		SwCodeSyntax newSwCodeSyntax = AuxillaryobjectsFactory.eINSTANCE.<SwCodeSyntax>createSwCodeSyntax();
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);

		openDialog(CREATE_DLG, "Create SW Code Syntax", new IField[]{fShortName});
		newSwCodeSyntax.setShortName(fShortName.getValue());

		// Runs after the short name is set on the new element and before the element is attached
		// to the package.
		IdentifiableUtil30.computeIdentifiers(newSwCodeSyntax);
		newSwCodeSyntax.setARPackage(currentARPackage);
		showObjectsInView(Collections.singleton(newSwCodeSyntax));
	}


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "SW Code Syntax";
	}


}
