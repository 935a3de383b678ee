/*
 * Backs the property form of an RTE event: it shows and changes the runnable the event starts, and
 * lists, adds and removes the modes the event depends on. Mode edits go through the event's mode
 * dependency, and each change is followed by a refresh of either the tree or the current form.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.OperationInvokedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.InternalBehavior_ExtendedApi;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

public class RTEEventController extends IdentifiableController {

    public int getRunnableVisibility(RTEEvent ignored) {
        return 2;
    }

    public java.lang.String getRunnable(RTEEvent event) {
        return IdentifiableUtil30.getRefName(event.getStartOnEvent());
    }

    public void runnableInsertAction(RTEEvent event) {
        // Copies the behavior's runnables into a new list, so removing the current one leaves the
        // model list intact; the dialog then offers only runnables other than the one already set.
        List<RunnableEntity> runnables = new ArrayList<RunnableEntity>(event.getInternalBehavior().getRunnables());
        runnables.remove(event.getStartOnEvent());
        RunnableEntity value = dialogUtil.inputfromlist(runnables, "Runnables");
        // A null choice leaves the event as it was and skips the tree refresh.
        if (value != null) {
            event.setStartOnEvent(value);
            this.refreshTree();
        }
    }

    public java.util.List<ModeDisablingDependencyDependentOnMode> getModeDeclaration(RTEEvent subject) {
        java.util.List<ModeDisablingDependencyDependentOnMode> result = new java.util.ArrayList<ModeDisablingDependencyDependentOnMode>();
        // Without a mode dependency the result is an empty list, not null, so callers can iterate
        // it directly.
        if (subject.getModeDependency() == null)
            return result;
        for (ModeDisablingDependencyDependentOnMode mdddom : subject.getModeDependency().getDependentOnModes()) {
            result.add(mdddom);
        }
        return result;
    }

    public java.lang.String getModeDeclarationText(ModeDisablingDependencyDependentOnMode elt) {
        return PrintService.instance.print(elt);
    }

    /**
     * OperationInvokedEvent and ModeSwitchEvent give 3; every other event type gives 1.
     */
    public int getModeDeclarationVisibility(RTEEvent rteEventObject) {
        if (rteEventObject instanceof OperationInvokedEvent || rteEventObject instanceof ModeSwitchEvent)
            return 3;
        else
            return 1;
    }

    public void modeDeclarationInsert(RTEEvent subject) {
        ModeDisablingDependencyDependentOnMode newDependentOnMode = InternalBehavior_ExtendedApi.createModeDisablingDependency(subject);
        // The form is refreshed only if a new dependent-on-mode entry was created.
        if (newDependentOnMode != null) {
            Methods.refreshCurrentForm(subject);
        }
    }

    public void modeDeclarationRemove(RTEEvent subject) {
        // With no mode dependency there is nothing to remove, so no dialog is shown.
        if (subject.getModeDependency() != null) {
            java.util.List<autosar3x.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode> l = dialogUtil.inputfrommlist(subject.getModeDependency().getDependentOnModes(),
                    "Mode Declarations");
            // Every chosen entry is removed from the dependency's list in one removeAll call; a
            // null result removes nothing.
            if (l != null) {
                subject.getModeDependency().getDependentOnModes().removeAll(l);
                Methods.refreshCurrentForm(subject);
            }
        }
    }
}
