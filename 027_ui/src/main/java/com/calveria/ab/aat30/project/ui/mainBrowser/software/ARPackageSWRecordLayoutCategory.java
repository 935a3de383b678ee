/*
 * Lists the SwRecordLayout elements of an ARPackage as a tree category and provides one action to
 * create another. The handler accepts a package, or a project that it turns into a package with
 * getPackageFromProject. The creation step makes the element from the factory, fills its short
 * name from a dialog field tied to that package, computes its identifiers, sets its package and
 * shows it in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.auxillaryobjects.AuxillaryobjectsFactory;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayout;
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
 * Category listing the SW record layouts of an ARPackage.
 */
@Tree(parents=
		"{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCommonsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageDataDefinitionPropertiesElementsCategory}",
priority=700)
public class ARPackageSWRecordLayoutCategory extends AutosarCategory {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageSWRecordLayoutCategory";
	
	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		// A non-ARPackage argument fails this cast; the result is ARPackageUtil.getElementsForType
		// for SwRecordLayout, passed on in the order it comes back.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage,SwRecordLayout.class);
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The string "createSWRecordLayout" matches the handler method name below, so renaming one
		// means renaming the other.
		return Arrays.asList(new IAction[]{
				action("Create SW Record Layout", "createSWRecordLayout")
				});
	}

	public void createSWRecordLayout(Object object)
			throws OperationCanceledException {
		if (object instanceof ARPackage) {
			// For any argument that is neither an ARPackage nor an IProject, the call returns
			// without creating anything.
			doCreateSWRecordLayout((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateSWRecordLayout(getPackageFromProject());
		}
	}

	public void doCreateSWRecordLayout(ARPackage currentARPackage)
			throws OperationCanceledException {
		SwRecordLayout newSwRecordLayout = AuxillaryobjectsFactory.eINSTANCE.<SwRecordLayout>createSwRecordLayout();
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);

		openDialog(CREATE_DLG, "Create SW Record Layout", new IField[]{fShortName});
		newSwRecordLayout.setShortName(fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newSwRecordLayout);
		// Attaching happens last, after the short name and identifiers are in place, and just
		// before the new element is shown.
		newSwRecordLayout.setARPackage(currentARPackage);
		showObjectsInView(Collections.singleton(newSwRecordLayout));
	}


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "SW Record Layout";
	}


}
