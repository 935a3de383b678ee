/*
 * Tree category under a parameter container definition that lists its reference definitions. It
 * offers one action that creates a configuration reference through a dialog and then updates that
 * reference's preconfigured and recommended data.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.extendedapi.ConfigReference_ExtendedApi;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents = "com.calveria.ab.gce30.project.ui.ParamConfMultiplicityContainersItem", priority = 100)
public class ParamConfContainerDefReferenceDefinitionsCategory extends AbstractItem {
	public static final String ID = ParamConfContainerDefReferenceDefinitionsCategory.class.getName();

	public Collection<?> getChildren(Object object) {
		// A ParamConfContainerDef yields its live references list. Any other object yields an
		// empty list.
		if (object instanceof ParamConfContainerDef) {
			return ((ParamConfContainerDef) object).getReferences();
		}
		return Collections.emptyList();
	}

	@Override
	public List<IAction> getActions(Object paramConfContainerDefObject) {
		List<IAction> actions = new ArrayList<IAction>();

		actions.add(action(GceUIMessages.createConfigReference, "createConfigReference"));
		return actions;
	}

	/*-------------------------------- Actions --------------------------------*/
	public void createConfigReference(ParamConfContainerDef paramConfContainerDef) {
		// The created reference is passed straight to updatePreconfRecom. Unlike a new parameter,
		// it is not revealed in the view afterwards.
		ConfigReference newConfigReference = ConfigReference_ExtendedApi.createConfigReference(paramConfContainerDef, getDialogUtil());
		GceBmdUtil.updatePreconfRecom(newConfigReference, getDialogUtil(), UI());
	}

	/**
	 * Returns the image name to be used for the given model element.
	 * 
	 * @param element
	 *            The element
	 * @return The image name
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	public String getText(Object element) {
		// The label is fixed and does not depend on the element.
		return "Reference Definitions";
	}
}
