/*
 * Supplies a "Systems" folder node that lists the System elements of an AR package and offers one
 * action to create a new System. createSystem accepts either a package or a project, resolving a
 * project to its package through the inherited getPackageFromProject, and does nothing for other
 * objects. doCreateSystem asks for a short name, computes identifiers, makes sure the System has a
 * communication object, then adds it to the package and shows it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.mapping;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.SystemFactory;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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
 * Placed under package items, and limited to the file and project delegating providers listed
 * here.
 */
@Tree(
		parents = "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem",
		onlyDelegatings = { FileDelegatingItemProvider.class, ProjectDelegatingItemProvider.class }
)
public class ARPackageMappingSystemsCategory extends AutosarCategory {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.mapping.ARPackageMappingSystemsCategory";

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// Keeps only the package elements of type System, so other element kinds in the same
		// package are not shown.
		return ARPackageUtil.getElementsForType(aRPackage, autosar21.system.System.class);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Systems";
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create System", "createSystem"));
	}

	// Object types other than ARPackage and IProject fall through without any dialog or change.
	public void createSystem(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage) {
			doCreateSystem((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateSystem(getPackageFromProject());
		}
	}

	public void doCreateSystem(ARPackage currentARPackage) throws OperationCanceledException {
		autosar21.system.System newSystem = SystemFactory.eINSTANCE.createSystem();
		TextField fShortName = UiUtil.createShortNameTextField(newSystem.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentARPackage));
		openDialog(CREATE_DLG, "Create System", new IField[] { fShortName });
		newSystem.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newSystem);
		// Gives the new System a communication object only when the factory did not already create
		// one.
		if (newSystem.getCommunication() == null) {
			newSystem.setCommunication(Autosar21Factory.eINSTANCE.createSystemCommunication());
		}
		// Adding to the package's elements happens last, after naming and identifier computation.
		currentARPackage.getElements().add(newSystem);
		showObjectsInView(Collections.singleton(newSystem));
	}

}
