/*
 * Labels an implementation with the generic UiUtil.getText text and lists its resource
 * consumption, if any, as the only child. The Create Resource Consumption action builds the new
 * object first, asks before replacing an existing one, and only on a yes opens the name dialog. It
 * then names the object, computes its identifiers, sets it on the implementation and shows it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.resources.ResourceConsumption;
import autosar21.swcomponent.resources.ResourcesFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

public class ImplementationImplementationsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	
	@Override
	public Collection<?> getChildren(Object implementationObject) {
		Implementation implementation = (Implementation) implementationObject;
		// Typed as ARObject so the list can hold any model element, though only the resource
		// consumption is added.
		List<ARObject> result = new ArrayList<ARObject>();

		if (implementation.getResourceConsumption() != null) {
			result.add(implementation.getResourceConsumption());
		}

		
		return result;
	}

	@Override
	public List<IAction> getActions(Object implementationObject) {	
		return  Arrays.asList(new IAction[] {
				action("Create Resource Consumption", "createResourceConsumption")
				});
	}

		public void createResourceConsumption (Implementation currentImplementation) throws OperationCanceledException {
			
			// Created before the question, so a declined question leaves this object unattached
			// and unused.
			ResourceConsumption newResourceConsumption = ResourcesFactory.eINSTANCE.createResourceConsumption();
			// Starts true so that, with no existing resource consumption, the dialog opens without
			// any question.
			boolean bool = true;
			boolean val	= (currentImplementation.getResourceConsumption() != null);
			if (val)  {
				// openQuestion returns true only when the user answers Yes.
				bool	= MessageDialog.openQuestion(null, "Resource exists", "A resource consumption already exists.\nCreating a new one will replace the current one and its contents will be destroyed.\nDo you confirm ?");
			}
			if (bool) {
				// As for code descriptors, the field gets the default short name and the
				// identifiables of the implementation's package.
				TextField fShortName = UiUtil.createShortNameTextField(newResourceConsumption.getShortName(), IdentifiableUtil21.getIdentifiables(currentImplementation.getARPackage()));
				
				openDialog(CREATE_DLG, "Create Resource Consumption", new IField[] { fShortName });
				
				newResourceConsumption.setShortName(fShortName.getValue());
				
				// Runs after the name is set, so the identifiers reflect the entered short name.
				IdentifiableUtil21.computeIdentifiers(newResourceConsumption);
				
				// Replaces any existing resource consumption, matching the warning that its
				// contents are lost.
				currentImplementation.setResourceConsumption(newResourceConsumption);
				
				showObjectsInView(Collections.singleton(newResourceConsumption));
			}
		}

		
}
