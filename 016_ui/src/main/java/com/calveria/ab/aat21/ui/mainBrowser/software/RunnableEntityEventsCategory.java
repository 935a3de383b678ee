/*
 * Builds the tree node that groups the RTE events of a runnable entity, and the menu that adds new
 * ones. getChildren walks every event of the runnable's internal behavior and keeps only those
 * started on that runnable, so the events stay owned by the behavior and this node just filters
 * them. getActions pairs each menu label with the name of one of the eight create methods below.
 * Each create method hands construction to RunnableEntity_ExtendedApi and then shows the one new
 * event in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceiveErrorEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchedAckEvent;
import autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.TimingEvent;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class RunnableEntityEventsCategory extends AbstractItem {

    @Override
    public Collection<?> getChildren(Object object) {
        // The cast assumes the tree only passes RunnableEntity objects here; any other type fails
        // with ClassCastException.
        RunnableEntity runnableEntity = (RunnableEntity) object;
        var result = new ArrayList<>();
        // A runnable with no internal behavior has nowhere to look up events, so it gets the empty
        // list built above.
        if (runnableEntity.getInternalBehavior() != null) {

            for (RTEEvent ev : runnableEntity.getInternalBehavior().getEvents()) {
                // This is an identity comparison: an event counts only when its start-on-event is
                // this exact runnable instance. For example, a behavior holding three events, two
                // started on this runnable and one on another, yields those two in the behavior's
                // own order.
                if (ev.getStartOnEvent() == runnableEntity) {
                    result.add(ev);
                }
            }

            return result;
        } else {
            return result;
        }
    }

    /**
     * The argument is not read, so the same eight actions are offered for every runnable, in the
     * order they are added.
     */
    @Override
    public List<IAction> getActions(Object internalBehaviorObject) {
        List<IAction> actions = new ArrayList<>();

        // Each string argument is spelled exactly as one of the create methods below, for example
        // createTimingEvent.
        actions.add(action(AatUIMessages.createRteEvent_TimingEvent, "createTimingEvent"));
        actions.add(action(AatUIMessages.createRteEvent_ModeSwitchEvent, "createModeSwitchEvent"));
        actions.add(action(AatUIMessages.createRteEvent_ModeSwitchAckEvent, "createModeSwitchAckEvent"));

        actions.add(action(AatUIMessages.createRteEvent_OperationInvokedEvent, "createOperationInvokedEvent"));

        actions.add(action(AatUIMessages.createRteEvent_DataReceivedEvent, "createDataReceivedEvent"));
        // The DataSendEvent label is paired with createDataSendCompletedEvent, and the
        // ReceivedErrorEvent label with createReceivedErrorEvent, which builds a
        // DataReceiveErrorEvent.
        actions.add(action(AatUIMessages.createRteEvent_DataSendEvent, "createDataSendCompletedEvent"));
        actions.add(action(AatUIMessages.createRteEvent_ReceivedErrorEvent, "createReceivedErrorEvent"));

        actions.add(action(AatUIMessages.createRteEvent_AsyncServerCallReturnsEvent,
                "createAsynchronousServerCallReturnsEvent"));

        return actions;
    }

    public void createAsynchronousServerCallReturnsEvent(RunnableEntity currentRunnableEntity)
            throws OperationCanceledException {

        // The declared OperationCanceledException passes through unhandled; if the ExtendedApi
        // call throws it, nothing is shown in the view.
        AsynchronousServerCallReturnsEvent newAsynchronousServerCallReturnsEvent = RunnableEntity_ExtendedApi
                .createAsynchronousServerCallReturnsEvent(currentRunnableEntity);
        // Collections.singleton wraps the one new event in an immutable set, the collection form
        // that showObjectsInView takes.
        showObjectsInView(Collections.singleton(newAsynchronousServerCallReturnsEvent));
    }

    public void createDataSendCompletedEvent(RunnableEntity currentRunnableEntity)
            throws OperationCanceledException {

        DataSendCompletedEvent newDataSendCompletedEvent = RunnableEntity_ExtendedApi
                .createDataSendCompletedEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newDataSendCompletedEvent));
    }

    public void createDataReceivedEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException {

        DataReceivedEvent newDataReceivedEvent = RunnableEntity_ExtendedApi
                .createDataReceivedEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newDataReceivedEvent));
    }

    public void createReceivedErrorEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException {

        DataReceiveErrorEvent newDataReceiveErrorEvent = RunnableEntity_ExtendedApi
                .createReceivedErrorEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newDataReceiveErrorEvent));
    }

    public void createOperationInvokedEvent(RunnableEntity currentRunnableEntity)
            throws OperationCanceledException {

        OperationInvokedEvent newOperationInvokedEvent = RunnableEntity_ExtendedApi
                .createOperationInvokedEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newOperationInvokedEvent));
    }

    public void createTimingEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException {

        TimingEvent newTimingEvent = RunnableEntity_ExtendedApi
                .createTimingEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newTimingEvent));
    }

    public void createModeSwitchEvent(RunnableEntity currentRunnableEntity)
            throws OperationCanceledException {

        ModeSwitchEvent newModeSwitchEvent = RunnableEntity_ExtendedApi
                .createModeSwitchEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newModeSwitchEvent));

    }

    public void createModeSwitchAckEvent(RunnableEntity currentRunnableEntity)
            throws OperationCanceledException {

        // The ack variant returns a ModeSwitchedAckEvent, though its action and method are named
        // ModeSwitchAck.
        ModeSwitchedAckEvent newModeSwitchAckEvent = RunnableEntity_ExtendedApi
                .createModeSwitchAckEvent(currentRunnableEntity);
        showObjectsInView(Collections.singleton(newModeSwitchAckEvent));

    }

}
