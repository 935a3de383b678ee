/*
 * Category node beside the parameter definitions category, with priority 100, listing a container
 * definition's reference definitions. Its single action creates a config reference through
 * ConfigReference_ExtendedApi and then applies the preconf/recom update to it.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucparameterdef.ConfigReference;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.extendedapi.ConfigReference_ExtendedApi;
import com.calveria.ab.gce21.ui.util.GceBmdUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * Category listing the reference definitions of a container definition;
 * knows how to add new ones.
 */
@Tree(
	parents=ParamConfMultiplicityContainersItem.ID,
	priority=100
)
public class ParamConfContainerDefReferenceDefinitionsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.gce21.ui.bundledef.treeitems.ParamConfContainerDefReferenceDefinitionsCategory"; //$NON-NLS-1$
	public Collection<?> getChildren(Object aParamConfContainerDef) {
		// Parents that are not ParamConfContainerDef get an empty list instead of null.
		if (aParamConfContainerDef instanceof ParamConfContainerDef)
			return ((ParamConfContainerDef) aParamConfContainerDef).getReferences();
		else
			return Collections.emptyList();
	}
	
	public List<IAction> getActions(Object paramConfContainerDefObject) {
		List<IAction> actions = new ArrayList<IAction>();

		actions.add(
				action(
						GceUIMessages.createConfigReference, 
						"createConfigReference"));

		return actions;
	}

	public void createConfigReference(ParamConfContainerDef paramConfContainerDef) {
		// This method adds nothing to a list and does not reveal the new reference in the view.
		// Attaching it is left to createConfigReference. Unlike the other create methods here, it
		// declares no OperationCanceledException.
		ConfigReference newRef = ConfigReference_ExtendedApi.createConfigReference( paramConfContainerDef, getDialogUtil());
		GceBmdUtil.updatePreconfRecom(newRef, getDialogUtil(), UI());
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Reference Definitions";
	}
	
}
