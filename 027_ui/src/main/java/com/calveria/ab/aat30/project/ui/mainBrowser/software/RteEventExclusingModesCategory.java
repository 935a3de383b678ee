/*
 * Category under each RTE event that lists the modes of its mode-disabling dependency and offers
 * an action to add one. Operation-invoked events show no children and get no action. Mode-switch
 * events list existing entries but get no create action.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.modedeclaration.ModeDisablingDependency;
import autosar3x.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.OperationInvokedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.InternalBehavior_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = { RteEventItem.ID })
public class RteEventExclusingModesCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.RteEventExclusingModesCategory";

	public Collection<?> getChildren(Object rteEventObject) {
		RTEEvent rteEvent = (RTEEvent) rteEventObject;
		// A fresh list is returned, filled with the dependency's entries rather than being the
		// model's own list.
		List<ModeDisablingDependencyDependentOnMode> children = new ArrayList<ModeDisablingDependencyDependentOnMode>();
		if(!(rteEvent instanceof OperationInvokedEvent)) {
			ModeDisablingDependency modeDependency = rteEvent.getModeDependency();
			// An event without a mode dependency shows an empty category.
			if(modeDependency != null) {
				children.addAll(modeDependency.getDependentOnModes());
			}
		}
		return children;
	}

	@Override
	public List<IAction> getActions(Object rteEventObject) {
		List<IAction> actions = new ArrayList<IAction>();
		// Example: a ModeSwitchEvent with existing entries still lists them but offers no create
		// action here.
		if(!(rteEventObject instanceof OperationInvokedEvent) && !(rteEventObject instanceof ModeSwitchEvent)){
			actions.add(action(AatUIMessages.createModeDisablingDependency, "createModeDisablingDependency"));
		}
		return actions;
	}

	
	// Creation is left to InternalBehavior_ExtendedApi; the returned element is then selected in
	// the view.
	public void createModeDisablingDependency(RTEEvent rteEvent)	throws OperationCanceledException {
		 ModeDisablingDependencyDependentOnMode  newDependentOnMode = InternalBehavior_ExtendedApi.createModeDisablingDependency(rteEvent);
		showObjectsInView(Collections.singleton(newDependentOnMode));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Excluded Modes";
	}

}
