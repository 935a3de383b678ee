/*
 * Lists the RTE events that start a given runnable entity and offers actions that create eight
 * kinds of event for it. getChildren searches the events of the runnable's internal behavior and
 * keeps those whose start-on-event is this runnable. Each action pairs a message label with a
 * string that matches the name of one of the create methods in this class. Every create method
 * follows the same two steps: it asks RunnableEntity_ExtendedApi for a new event bound to the
 * runnable, then passes that event alone to showObjectsInView.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceiveErrorEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceivedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataSendCompletedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchedAckEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.OperationInvokedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.TimingEvent;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class RunnableEntityEventsCategory extends AbstractItem {

    public Collection<?> getChildren(final Object object) {
        // The cast is unchecked, so input that is not a RunnableEntity throws ClassCastException.
        final RunnableEntity runnableEntity = (RunnableEntity) object;
        final List<Object> result = new ArrayList<Object>();
        // A runnable without an internal behavior has no events to search, and the list comes back
        // empty.
        if (runnableEntity.getInternalBehavior() != null) {
            for (final RTEEvent ev : runnableEntity.getInternalBehavior().getEvents()) {
                // The test uses identity, not equals, so only events pointing at this exact
                // instance count. For example, if a behavior holds three events and two start this
                // runnable, the result has those two, in the behavior's event order.
                if (ev.getStartOnEvent() == runnableEntity) {
                    result.add(ev);
                }
            }
            // Both branches return the same list; it is empty only when no event matched or no
            // behavior exists.
            return result;
        }
        return result;
    }

    @Override
    public List<IAction> getActions(final Object internalBehaviorObject) {
        // A new list is built on each call, so the actions keep the order in which they are added
        // here.
        final List<IAction> actions = new ArrayList<IAction>();
        actions.add(action(AatUIMessages.createRteEvent_TimingEvent, "createTimingEvent"));
        actions.add(action(AatUIMessages.createRteEvent_ModeSwitchEvent, "createModeSwitchEvent"));
        actions.add(action(AatUIMessages.createRteEvent_ModeSwitchAckEvent, "createModeSwitchAckEvent"));
        actions.add(action(AatUIMessages.createRteEvent_OperationInvokedEvent, "createOperationInvokedEvent"));
        actions.add(action(AatUIMessages.createRteEvent_DataReceivedEvent, "createDataReceivedEvent"));
        actions.add(action(AatUIMessages.createRteEvent_DataSendEvent, "createDataSendCompletedEvent"));
        // The method named here creates a DataReceiveErrorEvent.
        actions.add(action(AatUIMessages.createRteEvent_ReceivedErrorEvent, "createReceivedErrorEvent"));
        actions.add(action(AatUIMessages.createRteEvent_AsyncServerCallReturnsEvent, "createAsynchronousServerCallReturnsEvent"));
        return actions;
    }

    /**
     * If the API call throws OperationCanceledException, the exception leaves this method before
     * showObjectsInView, so nothing is selected or shown.
     */
    public void createAsynchronousServerCallReturnsEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
        final AsynchronousServerCallReturnsEvent newAsynchronousServerCallReturnsEvent = RunnableEntity_ExtendedApi.createAsynchronousServerCallReturnsEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newAsynchronousServerCallReturnsEvent));
    }

    public void createDataSendCompletedEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
        final DataSendCompletedEvent newDataSendCompletedEvent = RunnableEntity_ExtendedApi.createDataSendCompletedEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newDataSendCompletedEvent));
    }

    public void createDataReceivedEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
        final DataReceivedEvent newDataReceivedEvent = RunnableEntity_ExtendedApi.createDataReceivedEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newDataReceivedEvent));
    }

    public void createReceivedErrorEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
        final DataReceiveErrorEvent newDataReceiveErrorEvent = RunnableEntity_ExtendedApi.createReceivedErrorEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newDataReceiveErrorEvent));
    }

    public void createOperationInvokedEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
        final OperationInvokedEvent newOperationInvokedEvent = RunnableEntity_ExtendedApi.createOperationInvokedEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newOperationInvokedEvent));
    }

    /**
     * Same pattern as the other create methods: build the event through the extended API, then
     * show the single new object.
     */
    public void createTimingEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
        final TimingEvent newTimingEvent = RunnableEntity_ExtendedApi.createTimingEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newTimingEvent));
    }

    public void createModeSwitchEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
        final ModeSwitchEvent newModeSwitchEvent = RunnableEntity_ExtendedApi.createModeSwitchEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newModeSwitchEvent));
    }

    /**
     * The method named createModeSwitchAckEvent produces a ModeSwitchedAckEvent.
     */
    public void createModeSwitchAckEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
        final ModeSwitchedAckEvent newModeSwitchAckEvent = RunnableEntity_ExtendedApi.createModeSwitchAckEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newModeSwitchAckEvent));
    }
}
