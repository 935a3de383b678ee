/*
 * Shows an ARPackage's SwBaseType elements as the Base Types category and creates base types
 * through a one-field dialog. createSWBaseType maps an ARPackage or IProject selection to a
 * package. doCreateSWBaseType then creates the type, asks for its short name, computes identifiers
 * and attaches it by setting its package reference before revealing it. The category shares its
 * three parents with the addressing-method and axis-type categories, here at priority 400.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.basetypes.BasetypesFactory;
import autosar3x.commonstructure.basetypes.SwBaseType;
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

@Tree(parents = { "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,"
		+ "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCommonsCategory,"
		+ "com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageDataDefinitionPropertiesElementsCategory"
		+ "}" }, priority = 400)
public class ARPackageSWBaseTypeCategory extends AutosarCategory {
	
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageSWBaseTypeCategory";

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// Filters the package's elements down to SwBaseType instances.
		return ARPackageUtil.getElementsForType(aRPackage, SwBaseType.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create SW Base Type", "createSWBaseType"));
	}

	public void createSWBaseType(Object object) throws OperationCanceledException {
		// Selections other than ARPackage or IProject are ignored.
		if(object instanceof ARPackage){
			doCreateSWBaseType((ARPackage) object);
		} else if(object instanceof IProject ){
			doCreateSWBaseType(getPackageFromProject());
		}
	}

	public void doCreateSWBaseType(ARPackage	currentARPackage) throws OperationCanceledException {
		// Create SW Base Type

		SwBaseType newSwBaseType = BasetypesFactory.eINSTANCE.createSwBaseType();
		
		// This overload takes only the package, unlike the sibling categories, which also pass the
		// new element's short name and identifiables.
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		
		// Open Dialog
		openDialog(CREATE_DLG, "Create SW Base Type", new IField[] { fShortName });
		
		// If the dialog threw OperationCanceledException, execution never reaches this line, so a
		// cancelled dialog leaves the package untouched.
		newSwBaseType.setShortName(fShortName.getValue());
		
		// Identifiers are computed from the name set just above.
		IdentifiableUtil30.computeIdentifiers(newSwBaseType);				
		
		// Attaches the type by setting its package reference, whereas the sibling categories add
		// the element to the package's element list.
		newSwBaseType.setARPackage(currentARPackage);
		
		// Reveals only the new base type in the tree view.
		showObjectsInView(Collections.singleton(newSwBaseType));
	}


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Base Types";
	}
}
