/*
 * Makes every ARPackage a tree node, labelled with its short name, whose children are its
 * sub-packages. It also offers one action that creates a sub-package through a dialog. The
 * annotation restricts the node to the listed file and project delegating providers from the
 * software, system and ecu browsers. createPackage builds the package, names it from the dialog,
 * computes identifiers, attaches it under the parent and then reveals it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = {  "default" }, extendedClasses = { ARPackage.class }, onlyDelegatings = {
		FileDelegatingItemProvider.class, ProjectDelegatingItemProvider.class,
		com.calveria.ab.aat30.project.ui.mainBrowser.system.FileDelegatingItemProvider.class,
		com.calveria.ab.aat30.project.ui.mainBrowser.system.ProjectDelegatingItemProvider.class,
		com.calveria.ab.aat30.project.ui.mainBrowser.ecu.FileDelegatingItemProvider.class,
		com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProjectDelegatingItemProvider.class })
public class ARPackagePackagesItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem";	
	
	@Override
	public String getText(Object aRPackageObject) {
		// Any exception from the cast or the name lookup is caught, and a fixed fallback label is
		// shown instead of breaking the tree.
		try {
			ARPackage aRPackage = (ARPackage) aRPackageObject;

			return aRPackage.getShortName();
		} catch (Exception e){

			return "toto";
		}

	}

	public Collection<?> getChildren(Object object) {
		ARPackage aRPackage = (ARPackage) object;
		// Only sub-packages are returned here; the package's other elements are shown through the
		// category items attached beneath this node.
		return aRPackage.getSubPackages();
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The second argument matches createPackage below, which receives the selected ARPackage.
		return Arrays.asList(action("Create SubPackage", "createPackage"));
	}

	public void createPackage(ARPackage arPackage) throws OperationCanceledException {
		ARPackage newSubArPackage = Autosar3xFactory.eINSTANCE.createARPackage();
		
		// The field starts from the new package's current short name and is given the parent's
		// identifiables for comparison.
		TextField fShortName = UiUtil.createShortNameTextField(newSubArPackage.getShortName(), IdentifiableUtil30.getIdentifiables(arPackage));
		
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSubArPackage,
				arPackage, fShortName, this);
		
		// If this throws OperationCanceledException, the new package is never added to the parent.
		openDialog(CREATE_DLG, "Create SubPackage", new IField[] {
				shortNameAndPackageFields});
		
		newSubArPackage.setShortName(shortNameAndPackageFields.getValue());

		// Identifiers are computed after the name is set and before the package is attached to its
		// parent's sub-package list.
		IdentifiableUtil30.computeIdentifiers(newSubArPackage);		
		arPackage.getSubPackages().add(newSubArPackage);
		showObjectsInView(Collections.singleton(newSubArPackage));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ARPackage.gif";
	}
}
