/*
 * Supplies the "Events" folder under a runnable in the main browser tree, along with eight
 * commands that create RTE events for that runnable. getChildren scans all events of the
 * runnable's internal behavior and keeps those whose startOnEvent is this very runnable. The
 * folder is therefore a filtered view, not a list stored on the runnable. Each create method
 * delegates building and attaching the event to RunnableEntity_ExtendedApi, then selects the
 * returned event in the view. The menu shows the commands in the order the actions are added.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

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

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents ="com.calveria.ab.aat21.ui.mainBrowser.software.RunnableEntityRunnablesItem")
public class RunnableEntityEventsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RunnableEntityEventsCategory"; //$NON-NLS-1$
	
	@Override
	public Collection<?> getChildren(Object object) {
		// The parent item is registered for RunnableEntity, so the element is expected to be one;
		// anything else fails this cast.
		RunnableEntity runnableEntity = (RunnableEntity) object;
		// A fresh list, so adding to it never changes the model.
		List<Object> result = new ArrayList<Object>();
		// A runnable with no internal behavior shows an empty folder.
		if (runnableEntity.getInternalBehavior() != null) {
			for (RTEEvent ev : runnableEntity.getInternalBehavior().getEvents()) {
				// Identity comparison. For example, if the behavior holds E1 starting R and E2
				// starting another runnable S, R's folder shows only E1. An event with no start-on
				// runnable shows under no runnable here.
				if (ev.getStartOnEvent() == runnableEntity) {
					result.add(ev);
				}
			}
			return(result);
		}
		return result;		
	}
	
	
	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		// Labels and method names do not always share wording: createRteEvent_DataSendEvent calls
		// createDataSendCompletedEvent, and createRteEvent_ReceivedErrorEvent calls
		// createReceivedErrorEvent. Each string must match its method name exactly.
		List<IAction> actions = new ArrayList<IAction>();
		// Timing event
		actions.add(action(AatUIMessages.createRteEvent_TimingEvent, "createTimingEvent")); //$NON-NLS-1$
		// Mode switch event
		actions.add(action(AatUIMessages.createRteEvent_ModeSwitchEvent, "createModeSwitchEvent")); //$NON-NLS-1$
		// Mode switch ack event
		actions.add(action(AatUIMessages.createRteEvent_ModeSwitchAckEvent, "createModeSwitchAckEvent")); //$NON-NLS-1$
		// Operation invoked event
		actions.add(action(AatUIMessages.createRteEvent_OperationInvokedEvent, "createOperationInvokedEvent")); //$NON-NLS-1$
		// DataReceived event
		actions.add(action(AatUIMessages.createRteEvent_DataReceivedEvent, "createDataReceivedEvent")); //$NON-NLS-1$
		// DataSendCompleted event
		actions.add(action(AatUIMessages.createRteEvent_DataSendEvent, "createDataSendCompletedEvent")); //$NON-NLS-1$		
		// DataReceiveErrorEvent
		actions.add(action(AatUIMessages.createRteEvent_ReceivedErrorEvent, "createReceivedErrorEvent")); //$NON-NLS-1$
		// AsyncServerCallReturnsEvent
		actions.add(action(AatUIMessages.createRteEvent_AsyncServerCallReturnsEvent, "createAsynchronousServerCallReturnsEvent")); //$NON-NLS-1$
		return actions;	
	}

	
	public void createAsynchronousServerCallReturnsEvent(RunnableEntity currentRunnableEntity) 
		throws OperationCanceledException {
		// The extended API creates and attaches the event, and this method only shows it; each
		// create method below follows the same two steps.
		AsynchronousServerCallReturnsEvent newAsynchronousServerCallReturnsEvent =
			RunnableEntity_ExtendedApi.createAsynchronousServerCallReturnsEvent(currentRunnableEntity);
		
		showObjectsInView(Collections.singleton(newAsynchronousServerCallReturnsEvent));		
	}
	
	public void createDataSendCompletedEvent(RunnableEntity currentRunnableEntity) 
		throws OperationCanceledException {
		DataSendCompletedEvent newDataSendCompletedEvent =
			RunnableEntity_ExtendedApi.createDataSendCompletedEvent(currentRunnableEntity);
		
		showObjectsInView(Collections.singleton(newDataSendCompletedEvent));		
	}

	public void createDataReceivedEvent(RunnableEntity currentRunnableEntity) 
		throws OperationCanceledException {		
		DataReceivedEvent newDataReceivedEvent =
			RunnableEntity_ExtendedApi.createDataReceivedEvent(currentRunnableEntity);
			
		showObjectsInView(Collections.singleton(newDataReceivedEvent));
	}

	/**
	 * Reached from the ReceivedErrorEvent label and builds a DataReceiveErrorEvent.
	 */
	public void createReceivedErrorEvent(RunnableEntity currentRunnableEntity) 
		throws OperationCanceledException {
		DataReceiveErrorEvent newDataReceiveErrorEvent =
			RunnableEntity_ExtendedApi.createReceivedErrorEvent(currentRunnableEntity);
			
		showObjectsInView(Collections.singleton(newDataReceiveErrorEvent));
	}

	public void createOperationInvokedEvent(RunnableEntity currentRunnableEntity) 
		throws OperationCanceledException {
		OperationInvokedEvent newOperationInvokedEvent =
			RunnableEntity_ExtendedApi.createOperationInvokedEvent(currentRunnableEntity);
		
		showObjectsInView(Collections.singleton(newOperationInvokedEvent));		
	}

	public void createTimingEvent(RunnableEntity currentRunnableEntity) 
		throws OperationCanceledException {
		TimingEvent newTimingEvent = RunnableEntity_ExtendedApi.createTimingEvent(currentRunnableEntity);
				
		showObjectsInView(Collections.singleton(newTimingEvent));
	}

	public void createModeSwitchEvent(RunnableEntity currentRunnableEntity) 
		throws OperationCanceledException {
		ModeSwitchEvent newModeSwitchEvent = RunnableEntity_ExtendedApi.createModeSwitchEvent(currentRunnableEntity);
				
		showObjectsInView(Collections.singleton(newModeSwitchEvent));		
	}

	/**
	 * Reached from the ModeSwitchAckEvent label; the type built and shown is ModeSwitchedAckEvent.
	 */
	public void createModeSwitchAckEvent(RunnableEntity currentRunnableEntity) 
		throws OperationCanceledException {
		ModeSwitchedAckEvent newModeSwitchAckEvent = RunnableEntity_ExtendedApi.createModeSwitchAckEvent(currentRunnableEntity);
				
		showObjectsInView(Collections.singleton(newModeSwitchAckEvent));
	}
	
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Events";
	}	
}
