/*
 * Shows an ARPackage's InternalBehavior elements as a tree category and offers one action that
 * builds a new InternalBehavior through a dialog. The tree calls doGetChildren with the package.
 * The action's handler, createInternalBehavior, accepts either an ARPackage or an IProject
 * selection and resolves it to a target package. doCreateInternalBehavior then collects a short
 * name and an atomic component from the dialog and applies them to the new behavior. Finally it
 * reveals the behavior in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem", priority=300, onlyDelegatings={FileDelegatingItemProvider.class})
public class ARPackageInternalBehaviorsCategory extends AutosarCategory {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageInternalBehaviorsCategory";	
	
	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// Filters the package's elements by type, so only InternalBehavior instances appear as
		// children of this category.
		return ARPackageUtil.getElementsForType(aRPackage, InternalBehavior.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(
				
				// Create InternalBehavior
				action("Create Internal Behavior", "createInternalBehavior", "/icons/full/obj16/InternalBehavior.gif"));
	}

	public void doCreateInternalBehavior(final ARPackage currentARPackage)
			throws OperationCanceledException {

		InternalBehavior newInternalBehavior = Autosar3xFactory.eINSTANCE.createInternalBehavior();
		
		final TextField	fShortName = UiUtil.createShortNameTextField(currentARPackage);
		
		// Wraps the short-name field together with the new behavior, the current package and this
		// item, so the dialog edits name and package as one composite field.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newInternalBehavior,
				currentARPackage, fShortName, this);

		// The choices cover every AtomicSoftwareComponentType in the whole model, not just this
		// package. The code first climbs to the root package, then searches its AUTOSAR container.
		final ListField<AtomicSoftwareComponentType> fAtomiccomponent = UiUtil
				.createListField("atomic component", null,
						ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentARPackage)
								.getAUTOSAR(), AtomicSoftwareComponentType.class),
						true);

		// If this call throws OperationCanceledException, none of the steps below run, so the
		// behavior is never named, linked or shown.
		openDialog(CREATE_DLG, "Create Internal Behavior",
				new IField[] { shortNameAndPackageFields, fAtomiccomponent });

		IdentifiableUtil30.setShortName(newInternalBehavior, shortNameAndPackageFields.getValue());

		// Runs after the short name has been set, so whatever it derives sees the chosen name
		// rather than the factory default.
		IdentifiableUtil30.computeIdentifiers(newInternalBehavior);

		// Links the behavior to the component picked in the list field.
		newInternalBehavior.setComponent(fAtomiccomponent.getSelection());
		newInternalBehavior.setShortName(shortNameAndPackageFields.getValue());
		
		showObjectsInView(Collections.singleton(newInternalBehavior));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Internal Behaviors";
	}

	public void createInternalBehavior(Object object) throws OperationCanceledException{
		// A selection that is neither an ARPackage nor an IProject matches neither branch and does
		// nothing.
		if(object instanceof ARPackage){
			doCreateInternalBehavior((ARPackage) object);
		} else if(object instanceof IProject ){
			doCreateInternalBehavior(getPackageFromProject());
		}
	}
}
