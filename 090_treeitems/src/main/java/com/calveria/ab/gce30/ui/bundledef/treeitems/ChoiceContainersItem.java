/*
 * Supplies the tree label, icon, children and context menu for a choice container definition,
 * whose children are its choices. The icon separates cloned containers that cannot be removed from
 * all others. Creating a parameter container gets a new definition from ContainerDef_ExtendedApi
 * through dialogUtil and appends it to the choices. It then applies preconfigured and recommended
 * values and finally selects the new container in the view.
 */
package com.calveria.ab.gce30.ui.bundledef.treeitems;

import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.extendedapi.ContainerDef_ExtendedApi;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ChoiceContainersItem extends AbstractItem {

	@Override
	protected String getImageName(Object object) {
		ChoiceContainerDef c = (ChoiceContainerDef) object;
		// Only a container with a clone source can get the mandatory icon: a cloned one for which
		// canBeRemoved is false shows "trContainerChoiceMandatory", and every uncloned one shows
		// "trContainerChoice".
		if (GceUtil30.getClonedFrom(c) != null) {
			return GceUtil30.canBeRemoved(c) ? "trContainerChoice" : "trContainerChoiceMandatory";
		}
		return "trContainerChoice";
	}

	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	
	public Collection<?> getChildren(Object commonChoiceContainerDef) {
		return ((ChoiceContainerDef)commonChoiceContainerDef).getChoices();
	}

	public List<IAction> getActions(Object paramConfMultiplicityObject) {
		// Arrays.asList returns a fixed-size list, so callers can read these entries but cannot
		// add to or remove from the menu list.
		return Arrays.asList(
			action(GceUIMessages.createParameterContainerDefinition, "createParameterContainerDefinition"),
			action(CommonUIMessages.moveUp, "moveUp"),
			action(CommonUIMessages.moveDown, "moveDown")
		);
	}
	
	public void createParameterContainerDefinition(ChoiceContainerDef currentChoiceContainerDef) throws OperationCanceledException {
		// If this call ends in OperationCanceledException, the exception leaves the method before
		// anything is added to the choices or selected.
		ParamConfContainerDef newParamConfContainerDef = ContainerDef_ExtendedApi.createParamConfContainerDef(currentChoiceContainerDef, dialogUtil);
		currentChoiceContainerDef.getChoices().add(newParamConfContainerDef);
		// This runs after the append, so the new container is already one of the choices when its
		// preconfigured and recommended values are applied.
		GceBmdUtil.updatePreconfRecom(newParamConfContainerDef, dialogUtil, UI());
		
		showObjectsInView(Collections.singleton(newParamConfContainerDef));
	}
	
}
