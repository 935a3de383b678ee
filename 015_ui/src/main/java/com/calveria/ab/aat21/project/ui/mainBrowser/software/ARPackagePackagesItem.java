/*
 * Acts as the tree node for an ARPackage itself: its label is the package's short name and its
 * children are its subpackages. The category classes in this package declare this item as one of
 * their parents. A "Create SubPackage" action runs createPackage, which asks for a short name in a
 * dialog, computes identifiers and appends the new package to the subpackages of the package the
 * action ran on.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The node is declared for ARPackage objects and limited to the six listed delegating providers
 * from the software, system and ECU browsers.
 */
@Tree(parents="default", extendedClasses={ARPackage.class}, onlyDelegatings={
		com.calveria.ab.aat21.project.ui.mainBrowser.software.FileDelegatingItemProvider.class,
		com.calveria.ab.aat21.project.ui.mainBrowser.software.ProjectDelegatingItemProvider.class,
		com.calveria.ab.aat21.project.ui.mainBrowser.system.FileDelegatingItemProvider.class,
		com.calveria.ab.aat21.project.ui.mainBrowser.system.ProjectDelegatingItemProvider.class,
		com.calveria.ab.aat21.project.ui.mainBrowser.ecu.FileDelegatingItemProvider.class,
		com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProjectDelegatingItemProvider.class
		})
public class ARPackagePackagesItem  extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem";

	

	public ARPackagePackagesItem() {
		super();
	}

	// Any exception, such as a failed cast, returns a fixed string instead of propagating.
	public String getText(Object aRPackageObject) {
		try {
			ARPackage aRPackage = (ARPackage)aRPackageObject;
			return aRPackage.getShortName();
		} catch (Exception e) {
			return "toto";
		}
	}

	// The subpackage list of the package is returned directly, not a copy made here.
	public Collection<?> getChildren(Object object) {
		ARPackage aRPackage = (ARPackage)object;
		return aRPackage.getSubPackages();
	}

	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.<IAction>asList(action("Create SubPackage", "createPackage"));
	}
	
	public void createPackage(ARPackage arPackage) throws OperationCanceledException {
		ARPackage newSubArPackage = Autosar21Factory.eINSTANCE.createARPackage();
		TextField fShortName = UiUtil.createShortNameTextField(newSubArPackage.getShortName(),IdentifiableUtil21.getIdentifiables(arPackage));
		ShortNameCompositeField shortNameAndPackageFields= new ShortNameCompositeField(newSubArPackage,arPackage,fShortName, this);
		openDialog(CREATE_DLG, "Create SubPackage", new IField[]{shortNameAndPackageFields});
		newSubArPackage.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newSubArPackage);
		// The new package always goes under arPackage, after its name and identifiers are set.
		arPackage.getSubPackages().add(newSubArPackage);
		showObjectsInView(Collections.singleton(newSubArPackage));
	}
	
	public String getImageName(Object element) {
		return "/icons/full/obj16/ARPackage.gif";
	}

	
}
