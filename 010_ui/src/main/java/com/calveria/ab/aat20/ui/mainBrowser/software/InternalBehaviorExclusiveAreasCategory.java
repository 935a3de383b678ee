/*
 * Shows an internal behavior's exclusive areas as tree children and offers one action that creates
 * a new exclusive area. That action asks only for a short name, which is checked against the
 * behavior's identifiables. The new area is added to the behavior's list and then revealed in the
 * view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveareaFactory;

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

public class InternalBehaviorExclusiveAreasCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		return internalBehavior.getExclusiveAreas();
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		// The second argument names the createExclusiveArea method below, so the two must stay in
		// step if it is renamed.
		return Arrays.asList(new IAction[] { action("Create Exclusive Area", "createExclusiveArea") });
	}
	
	public void createExclusiveArea(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		ExclusiveArea newExclusiveArea =
				ExclusiveareaFactory.eINSTANCE.createExclusiveArea();
		TextField fShortName = UiUtil.createShortNameTextField(newExclusiveArea.getShortName(),
				IdentifiableUtil20.getIdentifiables(currentInternalBehavior));
		// If openDialog throws OperationCanceledException, the area is never named or added.
		openDialog(CREATE_DLG, "Create Exclusive Area", new IField[] { fShortName });
		newExclusiveArea.setShortName(fShortName.getValue());
		// Called once the short name is set, before the area joins the behavior's list.
		IdentifiableUtil20.computeIdentifiers(newExclusiveArea);
		currentInternalBehavior.getExclusiveAreas().add(newExclusiveArea);
		showObjectsInView(Collections.singleton(newExclusiveArea));
	}	
}
