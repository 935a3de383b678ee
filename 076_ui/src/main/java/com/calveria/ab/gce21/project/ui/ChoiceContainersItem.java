/*
 * Shows a ChoiceContainerDef in the tree, with its choices as children and an icon chosen from its
 * clone state. The single action creates a ParamConfContainerDef through a dialog and adds it to
 * the choices. It then updates the new container's preconfigured and recommended settings and
 * shows it in the view. A cancelled creation throws OperationCanceledException before anything is
 * added.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.extendedapi.ContainerDef_ExtendedApi;
import com.calveria.ab.gce21.ui.util.GceBmdUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Item for displaying a choice container definition 
 */
@Tree(
		parents={"default", "com.calveria.ab.gce21.ui.bundledef.treeitems.ParamConfMultiplicityContainersItem"},
		extendedClasses = ChoiceContainerDef.class
)
public class ChoiceContainersItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.gce21.ui.bundledef.treeitems.ChoiceContainersItem";
	
	@Override
	protected String getImageName(Object object) {
		// The cast assumes the tree passes only ChoiceContainerDef objects to this item.
		ChoiceContainerDef c = (ChoiceContainerDef) object;
		// The mandatory icon appears only when the container is cloned and cannot be removed;
		// uncloned containers and removable clones both get "trContainerChoice".
		if (GceUtil21.getClonedFrom(c) != null) {
			return GceUtil21.canBeRemoved(c) 
				? "trContainerChoice" 
				: "trContainerChoiceMandatory";
		} else {
			return "trContainerChoice";
		}
	}
	
	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	public Collection<?> getChildren(Object choiceContainerDef) {
		// Returns the result of getChoices directly, with no copy and no sorting.
		return ((ChoiceContainerDef)choiceContainerDef).getChoices();
	}

	@SuppressWarnings("unchecked")
	public List<IAction> getActions(Object paramConfMultiplicityObject) {
		return Arrays.asList(
				action(GceUIMessages.createParameterContainerDefinition, "createParameterContainerDefinition")
		);
	}

	public void createParameterContainerDefinition(ChoiceContainerDef choiceContainerDef) 
			throws OperationCanceledException {
		ParamConfContainerDef newParamConfContainerDef = 
				ContainerDef_ExtendedApi.createParamConfContainerDef(choiceContainerDef, getDialogUtil()); 
		// This line runs only if creation returned without throwing, so a cancelled dialog leaves
		// the choices unchanged.
		choiceContainerDef.getChoices().add(newParamConfContainerDef);
		
		// The update runs only after the new container is part of the choices list.
		GceBmdUtil.updatePreconfRecom(newParamConfContainerDef, getDialogUtil(), UI());
		showObjectsInView(Collections.singleton(newParamConfContainerDef));
	}
}
