/*
 * Supplies the "Excluded Modes" folder under an RTE event, along with a command to add a mode
 * disabling dependency. Its children are the dependent-on-mode entries of the event's mode
 * dependency. Both getChildren and getActions leave out OperationInvokedEvent, so such an event
 * shows an empty folder with no create command.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.modedeclaration.ModeDisablingDependency;
import autosar21.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.InternalBehavior_ExtendedApi;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.RteEventItem")
public class RteEventExclusingModesCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RteEventExclusingModesCategory"; //$NON-NLS-1$
	
	@Override
	public Collection<?> getChildren(Object rteEventObject) {
		RTEEvent rteEvent = (RTEEvent) rteEventObject;
		
		List<ModeDisablingDependencyDependentOnMode> children = new ArrayList<ModeDisablingDependencyDependentOnMode>();
		
		// Operation invoked events are skipped here and in getActions; keep the two checks alike.
		if (!(rteEvent instanceof OperationInvokedEvent)) {
			// Mode Disabling Dependency
			ModeDisablingDependency modeDependency = rteEvent.getModeDependency();
			// An event with no mode dependency yet gives an empty list rather than null.
			if (modeDependency != null) {
				children.addAll(modeDependency.getDependentOnModes());
			}
		}		
		
		// A fresh list, so callers changing it do not touch the model's dependent-on-mode list.
		return children;
	}
	
	
	@Override
	public List<IAction> getActions(Object rteEventObject) {
		List<IAction> actions = new ArrayList<IAction>();
		
		if (!(rteEventObject instanceof OperationInvokedEvent)) {
			actions.add(action(AatUIMessages.createModeDisablingDependency, 
				"createModeDisablingDependency"));  //$NON-NLS-1$
		}
		
		return actions;
	}
	
		
	public void createModeDisablingDependency(RTEEvent rteEvent) 
		throws OperationCanceledException {
		// The extended API builds and attaches the dependency and returns the new
		// dependent-on-mode entry, which is then selected in the view.
		ModeDisablingDependencyDependentOnMode newDependentOnMode =
			InternalBehavior_ExtendedApi.createModeDisablingDependency(rteEvent);
		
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
