/*
 * Tree item for choice container definitions: its children are the container's choices, its label
 * comes from the shared text helper, and its icon shows whether a cloned container may be removed.
 * The menu offers creating a new parameter container as a choice and moving the node up or down.
 * Each action's second argument matches a public method name, as with
 * createParameterContainerDefinition below.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.extendedapi.ContainerDef_ExtendedApi;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = ChoiceContainerDef.class )
public class ChoiceContainersItem extends AbstractItem
{
	public static final String ID = "com.calveria.ab.gce30.project.ui.ChoiceContainersItem";

	@Override
	protected String getImageName(Object object)
	{
		ChoiceContainerDef c = (ChoiceContainerDef)object;
		// Only containers with a clone source pick their icon by removability; those without one
		// fall through to the removable icon.
		if (GceUtil30.getClonedFrom(c) != null)
		{
			return GceUtil30.canBeRemoved(c) ? "trContainerChoice" : "trContainerChoiceMandatory";
		}
		// else is a custom BSWMD element (always removable)
		return "trContainerChoice";
	}

	public String getText(Object object)
	{
		return UiUtil.getText(object);
	}

	public Collection<?> getChildren(Object commonChoiceContainerDef)
	{
		return ((ChoiceContainerDef)commonChoiceContainerDef).getChoices();
	}

	@Override
	public List<IAction> getActions(Object paramConfMultiplicityObject)
	{
		return Arrays.asList(action(GceUIMessages.createParameterContainerDefinition, "createParameterContainerDefinition"),
							action(CommonUIMessages.moveUp, "moveUp"),
							action(CommonUIMessages.moveDown, "moveDown"));
	}

	public void createParameterContainerDefinition(ChoiceContainerDef currentChoiceContainerDef) throws OperationCanceledException
	{
		// The new container is built first with the dialog helper, then added to the choices, then
		// passed to GceBmdUtil.updatePreconfRecom and shown in the view. If creation throws the
		// cancellation exception, the later steps are skipped and this method leaves the choices
		// unchanged.
		ParamConfContainerDef newParamConfContainerDef = ContainerDef_ExtendedApi.createParamConfContainerDef(currentChoiceContainerDef, getDialogUtil());
		currentChoiceContainerDef.getChoices().add(newParamConfContainerDef);
		GceBmdUtil.updatePreconfRecom(newParamConfContainerDef, getDialogUtil(), UI());
		showObjectsInView(Collections.singleton(newParamConfContainerDef));
	}
}
