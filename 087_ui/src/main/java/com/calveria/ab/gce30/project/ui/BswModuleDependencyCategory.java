package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.bswmodule.bswoverview.BswModuleDescription;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * Folder shown under each BswModuleDescription item. Its children are that description's
 * BswModuleDependencies, and it offers one action that creates a new one.
 */
@Tree(parents = { BswModuleDescriptionBSWModuleDescriptionsItem.ID })
public class BswModuleDependencyCategory extends AbstractItem {

	/** Identifier of this item */
	public static final String ID = "com.calveria.ab.gce30.project.ui.BswModuleDependencyCategory";

	// The tree passes the parent BswModuleDescription here, so any other type fails the cast.
	public Collection<?> getChildren(Object bswModuleDescriptionObject) {
		BswModuleDescription bswModuleDescription = (BswModuleDescription) bswModuleDescriptionObject;
		return bswModuleDescription.getBswModuleDependencies();
	}

	@Override
	public java.util.List<IAction> getActions(Object arPackage) {
		// The second argument matches the name of createBswModuleDependency below, so the two must
		// be kept in step when renaming.
		return Arrays.asList(new IAction[]{action(GceUIMessages.createBswModuleDependency, "createBswModuleDependency")});
	}

	/**
	 * Create a new BswModuleDependency in the given BswModuleDescription
	 * @param bswModuleDescription parent of the new BswModuleDependency
	 */
	public void createBswModuleDependency(BswModuleDescription bswModuleDescription) {
		BswModuleDependency bswModuleDependency = Autosar3xFactory.eINSTANCE.createBswModuleDependency();
		// The factory's default short name is proposed, and the description's existing
		// identifiables are handed to the field along with it.
		TextField fShortName = UiUtil.createShortNameTextField(bswModuleDependency.getShortName(),
				IdentifiableUtil30.getIdentifiables(bswModuleDescription));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(bswModuleDependency,
				bswModuleDescription, fShortName, this);
		// The dependency is added to the model only after the dialog returns. If the dialog leaves
		// by an exception, nothing has been added.
		openDialog(CREATE_DLG, GceUIMessages.createBswModuleDependency, new IField[]{shortNameAndPackageFields});
		bswModuleDependency.setShortName(shortNameAndPackageFields.getValue());
		// The name is set and identifiers are computed before the dependency enters its parent's
		// list, so it is added fully named.
		IdentifiableUtil30.computeIdentifiers(bswModuleDependency);
		bswModuleDescription.getBswModuleDependencies().add(bswModuleDependency);
		showObjectsInView(Collections.singleton(bswModuleDependency));
	}
	
	/**
	 * Indicate the image for this item (reuses the Folder image)
	 * @param element element in the model that this item manages
	 * @return qualified name of the image to display for this item
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	/**
	 * Indicate the label for this item
	 * @param element element in the model that this item manages
	 * @return label of this item
	 */
	public String getText(Object element) {
		return "Bsw Module Dependencies";
	}
	
}
