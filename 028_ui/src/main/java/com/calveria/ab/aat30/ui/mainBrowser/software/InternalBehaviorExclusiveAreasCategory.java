/*
 * Supplies the tree node that lists an internal behavior's exclusive areas, plus the one menu
 * action that creates a new area. getChildren and createExclusiveArea both receive the owning
 * InternalBehavior. The creation path first builds an unattached ExclusiveArea and asks for its
 * short name in a dialog. It then computes the area's identifiers, and only after that adds the
 * area to the behavior and reveals it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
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

public class InternalBehaviorExclusiveAreasCategory extends AbstractItem {

	public  Collection<?> getChildren(Object internalBehaviorObject) { 
		InternalBehavior internalBehavior = (InternalBehavior)internalBehaviorObject; 
		
		return internalBehavior.getExclusiveAreas();
	}

	@Override 
	public List<IAction> getActions(Object internalBehaviorObject) { 
	
		// The second argument, "createExclusiveArea", is the same as the name of the public method
		// below that does the work.
		return Arrays.asList(action("Create Exclusive Area", "createExclusiveArea")); 
	}
	
	public void createExclusiveArea(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		ExclusiveArea newExclusiveArea = Autosar3xFactory.eINSTANCE.createExclusiveArea(); 
	
		// The short-name field starts from the new area's default short name and is given the
		// identifiables already under this behavior.
		TextField fShortName = 
			UiUtil.createShortNameTextField(
				newExclusiveArea.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentInternalBehavior));
	
		openDialog(CREATE_DLG, "Create Exclusive Area", new IField[] {fShortName});
	
		newExclusiveArea.setShortName(fShortName.getValue());
		// Identifiers are computed after the short name is set and before the area joins the
		// behavior's list, so the element already carries them when it is added.
		IdentifiableUtil30.computeIdentifiers(newExclusiveArea); 
		
		currentInternalBehavior.getExclusiveAreas().add(newExclusiveArea);
		showObjectsInView(Collections.singleton(newExclusiveArea));
	}
}
