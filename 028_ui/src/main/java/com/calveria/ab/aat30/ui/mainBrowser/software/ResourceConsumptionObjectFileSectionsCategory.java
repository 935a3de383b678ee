/*
 * Shows a ResourceConsumption's object file sections as tree children and offers one action that
 * creates a new MemorySection in that list. The creation asks only for a short name. It then names
 * the section, computes its identifiers and appends it to the consumption's section list before
 * showing it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.commonstructure.resourceconsumption.memorysectionusage.MemorySection;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 *
 * Model Elements Targets : ResourceConsumption
 *
 */
public class ResourceConsumptionObjectFileSectionsCategory extends AbstractItem {
	
	/*
	 * Method to get children
	 * Return a list of ObjectFileSections of ResourceConsumption object 
	 * @param resourceConsumptionObject ResourceConsumption object
	 */
	public Collection<?> getChildren(Object resourceConsumptionObject) {
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		return resourceConsumption.getObjectFileSections();
	}

	/*
	 * Collect actions 
	 * @param resourceConsumptionObject instance of ResourceConsumption
	 */
	public List<IAction> getActions(Object resourceConsumptionObject) {
		return Arrays.<IAction>asList(
			action("Create Object File Section", "createObjectFileSection"));
	}
	
	/*
	 * Method to create MemorySection
	 * @param currentResourceConsumption instance of ResourceConsumption
	 * @throw OperationCanceledException
	 */
	public void createObjectFileSection(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		MemorySection newObjectFileSection = Autosar3xFactory.eINSTANCE.createMemorySection();
        // The text field is seeded with the new section's default short name, and the existing
        // sections are passed along with it.
        TextField fShortName = UiUtil.createShortNameTextField(newObjectFileSection.getShortName(), currentResourceConsumption.getObjectFileSections());
        openDialog(CREATE_DLG, "Create Object File Section", new IField[] { fShortName });
        // This runs only when openDialog returns normally. The field value becomes the name before
        // computeIdentifiers runs, so that call sees the chosen name rather than the default.
        newObjectFileSection.setShortName(fShortName.getValue());
        IdentifiableUtil30.computeIdentifiers(newObjectFileSection);
		// Adding to the list comes last, so a fully named section with identifiers is what enters
		// the model.
		currentResourceConsumption.getObjectFileSections().add(newObjectFileSection);
        showObjectsInView(Collections.singleton(newObjectFileSection));
	}

}
