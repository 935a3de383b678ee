/*
 * Shows, for an RTE event, the dependent-on modes of its mode disabling dependency, and offers an
 * action that creates such a dependency. OperationInvokedEvent instances are left out of both:
 * they get no children and no create action. Creation is delegated to
 * InternalBehavior_ExtendedApi, and the dependent-on mode it returns is shown in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.modedeclaration.ModeDisablingDependency;
import autosar3x.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.OperationInvokedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.InternalBehavior_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Category item that exposes the modes an RTE event depends on through its mode disabling dependency.
 * 
 * Model Targets : {@link autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent} objects.
 */
public class RteEventExclusingModesCategory extends AbstractItem {
    /**
     * Get the dependent-on modes of the event's mode disabling dependency
     * 
     * @param rteEventObject a {@link autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent}
     */
    public Collection<?> getChildren(Object rteEventObject) {
    	
    	RTEEvent rteEvent = (RTEEvent) rteEventObject;
    	
    	// A fresh list is filled and returned, so callers can change it without touching the
    	// dependency's own list. It stays empty for operation invoked events and for events with
    	// no mode dependency.
    	List<ModeDisablingDependencyDependentOnMode> children = new ArrayList<ModeDisablingDependencyDependentOnMode>();
    	
    	if (!(rteEvent instanceof OperationInvokedEvent)) {
        	
        	ModeDisablingDependency modeDependency = rteEvent.getModeDependency();
        	if (modeDependency != null) {

        		children.addAll(modeDependency.getDependentOnModes());
        	}        	    		
    	}
    	
        return children;
    }

    /**
     * @param rteEventObject a {@link autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent}
     */
    public List<IAction> getActions(Object rteEventObject) {
    	
    	List<IAction> actions = new ArrayList<IAction>();
    	
    	// This uses the same OperationInvokedEvent test as getChildren, so such events get no
    	// create action as well as no children.
    	if (!(rteEventObject instanceof OperationInvokedEvent)) {
    		actions.add(action(AatUIMessages.createModeDisablingDependency, "createModeDisablingDependency"));
    	}
    	
        return actions;
    }

    /**
     * @param rteEvent a {@link autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent}
     */
    public void createModeDisablingDependency(RTEEvent rteEvent) throws OperationCanceledException {
    	
		ModeDisablingDependencyDependentOnMode newDependentOnMode = InternalBehavior_ExtendedApi.createModeDisablingDependency(rteEvent);
		
		// Only the object returned by the helper is shown; anything else the helper builds is left
		// to InternalBehavior_ExtendedApi.
		showObjectsInView(Collections.singleton(newDependentOnMode));
    }    
}
