/*
 * Provides a tree category that lists the BswModuleEntry elements of an ARPackage and lets the
 * user create new ones. doGetChildren takes the package's elements of that type, and getActions
 * offers one create action named after createBswModuleEntry. That method resolves a target package
 * and passes it to doCreateBswModuleEntry. The create step builds an entry, asks for its name and
 * package in a dialog, sets identifiers, attaches it and then shows it in the view.
 */
package com.calveria.ab.gce30.project.ui.bmd.database;

import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.project.ui.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;

/**
 * Placed under ARPackagePaquetagesItem nodes, so the node object passed to doGetChildren is
 * expected to be that package.
 */
@Tree(parents = "{com.calveria.ab.gce30.project.ui.bmd.ARPackagePaquetagesItem,}" , priority = 100)
public class DataBaseBswModuleEntriesCategory extends AutosarCategory {

	public static final String ID = "com.calveria.ab.gce30.project.ui.BundleDescriptionModuleEntriesCategory";
	
	/**
	 * The cast fails with ClassCastException for any node object that is not an ARPackage.
	 */
	public Collection<?> doGetChildren(Object object){
		ARPackage arPackage = (ARPackage) object;
		return ARPackageUtil.getElementsForType(arPackage,BswModuleEntry.class);
	}

	public List<IAction> getActions(Object arPackage) {
		return Arrays.asList(new IAction[] {
				action(GceUIMessages.createBswModuleEntry, "createBswModuleEntry"),
		});
	}
	/**
	 * An ARPackage is used directly, while an IProject falls back to getPackageFromProject; any
	 * other object type is ignored and nothing is created.
	 */
	public void createBswModuleEntry(Object object){
		if(object instanceof ARPackage)
			doCreateBswModuleEntry((ARPackage)object);
		else if(object instanceof IProject)
			doCreateBswModuleEntry(getPackageFromProject());
	}

	public void doCreateBswModuleEntry(ARPackage arPackage) {
		/*Create the object*/
		BswModuleEntry bswModuleEntry = Autosar3xFactory.eINSTANCE.createBswModuleEntry();
		/*Create compostie field */
		TextField fShortName = 	UiUtil.createShortNameTextField(bswModuleEntry.getShortName(),IdentifiableUtil30.getIdentifiables(arPackage));
		// The short name field is built against the names already in the package, and the
		// composite pairs it with the package choice for the new entry.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(bswModuleEntry,
				arPackage,
				fShortName,
				this
		);
		// The entry stays detached until the dialog returns, so its name and identifiers are set
		// before it joins the model.
		openDialog(CREATE_DLG,
				GceUIMessages.createBswModuleEntry,
				new IField[] {shortNameAndPackageFields});
		/*Update the bswModuleEntry with value*/
		bswModuleEntry.setShortName(shortNameAndPackageFields.getValue());
		/*Add to the container*/
		IdentifiableUtil30.computeIdentifiers(bswModuleEntry);
		// If the dialog has already placed the entry in a package, adding it again here is
		// skipped; otherwise it goes into the package passed in.
		if(bswModuleEntry.getARPackage() == null) {
			arPackage.getElements().add(bswModuleEntry);
		}
		showObjectsInView(Collections.singleton(bswModuleEntry));
	}
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	public String getText(Object element) {
		return "Bsw Module Entries";
	}


}
