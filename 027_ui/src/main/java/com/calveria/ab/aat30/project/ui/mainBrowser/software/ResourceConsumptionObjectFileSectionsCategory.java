/*
 * Folder node under a resource consumption that lists its object file sections and offers one
 * action to create a new one. The action makes a MemorySection through Autosar3xFactory, asks for
 * its short name in a dialog, computes identifiers, appends it to the object file section list
 * that getChildren returns, and reveals it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.commonstructure.resourceconsumption.memorysectionusage.MemorySection;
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

/**
 * The parent string equals ResourceConsumptionItem.ID.
 */
@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.ResourceConsumptionItem", priority = 400)
public class ResourceConsumptionObjectFileSectionsCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ResourceConsumptionObjectFileSectionsCategory";
	
	/**
	 * Children are the resource consumption's objectFileSections list, which the create method
	 * also appends to.
	 */
	public Collection<?> getChildren(Object resourceConsumptionObject) {
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		return resourceConsumption.getObjectFileSections();
	}

	@Override
	public List<IAction> getActions(Object resourceConsumptionObject) {
		// The second argument is the exact name of createObjectFileSection below.
		return Arrays.asList(
				action("Create Object File Section", "createObjectFileSection")
		);
	}
	
	
	public void createObjectFileSection( ResourceConsumption currentResourceConsumption ) throws OperationCanceledException {
		  MemorySection newObjectFileSection = Autosar3xFactory.eINSTANCE.createMemorySection(); 
		  	// The field gets the new section's current short name and the existing sections, which
		  	// are the siblings the new name sits beside.
		  	TextField fShortName = UiUtil.createShortNameTextField(newObjectFileSection.getShortName(),
  					currentResourceConsumption.getObjectFileSections());				  
  		// Wraps the name field with the new section, its owner and this item into the single field
  		// the dialog shows.
  		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newObjectFileSection, currentResourceConsumption, fShortName, this);
  		openDialog(CREATE_DLG, "Create Object File Section", new IField[]{shortNameAndPackageFields});				
  		// The name is read only after the dialog returns, and it is set before identifiers are
  		// computed so that they see it.
  		newObjectFileSection.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil30.computeIdentifiers(newObjectFileSection);
		// Appending here is what makes the section appear under this folder.
		currentResourceConsumption.getObjectFileSections().add(newObjectFileSection);
		showObjectsInView(Collections.singleton(newObjectFileSection));
	}
	
	@Override
	public String getImageName(Object element) {
		// Folder icon shared with the other resource consumption categories.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// Fixed label, whatever resource consumption is under it.
		return "Object File Sections";
	}
}
