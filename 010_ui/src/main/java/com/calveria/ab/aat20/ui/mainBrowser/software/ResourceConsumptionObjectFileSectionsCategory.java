/*
 * Shows a resource consumption's object file sections as a tree category with one action that
 * creates a new section. The action makes the section first and prefills a short-name field with
 * its factory name, alongside the existing sections. It then opens the create dialog, names the
 * section, computes its identifiers, appends it to the consumption's section list and shows it.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.resources.ResourceConsumption;
import autosar20.swcomponent.resources.objectfilesection.ObjectFileSection;
import autosar20.swcomponent.resources.objectfilesection.ObjectfilesectionFactory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ResourceConsumptionObjectFileSectionsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object resourceConsumptionObject) {
		
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		
		return resourceConsumption.getObjectFileSections();
	}

	@Override
	public List<IAction> getActions(Object resourceConsumptionObject) {
		return Arrays.asList(
				action("Create Object File Section", "createObjectFileSection")
			);
	}
	
	public void createObjectFileSection(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		
		ObjectFileSection newObjectFileSection = ObjectfilesectionFactory.eINSTANCE.createObjectFileSection();
		
		TextField fShortName = UiUtil.createShortNameTextField(newObjectFileSection.getShortName(), 
							                                   currentResourceConsumption.getObjectFileSections());
		IField[] fields = {fShortName};
		
		// An exception thrown by the dialog leaves the section unattached, since the append
		// happens afterwards.
		openDialog(CREATE_DLG, "Create Object File Section", fields);
		
		newObjectFileSection.setShortName(fShortName.getValue());
		// Identifiers are computed after the entered name is set and before the section joins the
		// list.
		IdentifiableUtil20.computeIdentifiers(newObjectFileSection);

		currentResourceConsumption.getObjectFileSections().add(newObjectFileSection);
		
		showObjectsInView(Collections.singleton(newObjectFileSection));
	}
}
