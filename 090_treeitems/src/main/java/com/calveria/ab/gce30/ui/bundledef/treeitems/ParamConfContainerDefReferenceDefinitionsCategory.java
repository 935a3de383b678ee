/*
 * Category node that lists a parameter container's references and offers a single create action.
 * The new reference comes from ConfigReference_ExtendedApi through dialogUtil and then receives
 * preconfigured and recommended values. Unlike the parameter category, it is never passed to
 * showObjectsInView, and this class never adds it to the container itself.
 */
package com.calveria.ab.gce30.ui.bundledef.treeitems;

import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.extendedapi.ConfigReference_ExtendedApi;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class ParamConfContainerDefReferenceDefinitionsCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		if (object instanceof ParamConfContainerDef) {
			return ((ParamConfContainerDef)object).getReferences();
		}
		// Non-container input, including null, gives an empty list rather than null.
		return Collections.emptyList();
	}
	
	public List<IAction> getActions(Object paramConfContainerDefObject) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action(GceUIMessages.createConfigReference, "createConfigReference"));
		return actions;
	}

	public void createConfigReference(ParamConfContainerDef paramConfContainerDef) {
		ConfigReference newConfigReference = ConfigReference_ExtendedApi.createConfigReference(paramConfContainerDef, dialogUtil);
		// Add pre-configured and recommended values if applicable.
		GceBmdUtil.updatePreconfRecom(newConfigReference, dialogUtil, UI());
	}

}
