/*
 * Supplies the "Events" folder node shown under each runnable entity in the browser tree, listing
 * the runnable's RTE events as children and offering one create action per event kind. Each entry
 * from getActions pairs a label from AatUIMessages with the name of one of the create methods in
 * this class. Each such method asks RunnableEntity_ExtendedApi to build the event for the given
 * runnable and then passes the new event to showObjectsInView. The tree annotation ties the folder
 * to RunnableEntityRunnablesItem nodes, so every method expects a RunnableEntity argument.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceiveErrorEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceivedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataSendCompletedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchedAckEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.OperationInvokedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.TimingEvent;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents="com.calveria.ab.aat30.ui.mainBrowser.software.RunnableEntityRunnablesItem")
public class RunnableEntityEventsCategory extends AbstractItem {

	public static final String ID="com.calveria.ab.aat30.ui.mainBrowser.software.RunnableEntityEventsCategory";
	
	/**
	 * Children come from RunnableEntity_ExtendedApi.getRTEEvents rather than from a model feature
	 * read directly. The cast is unchecked, so any non-RunnableEntity argument fails with
	 * ClassCastException instead of yielding an empty list.
	 */
	public Collection<?> getChildren(Object object) {
		RunnableEntity runnableEntity=(RunnableEntity) object;
		return RunnableEntity_ExtendedApi.getRTEEvents(runnableEntity);
	}

    @Override
    public List<IAction> getActions(Object internalBehaviorObject) {
    	// A new list is built on every call and holds the eight entries in the order added below.
    	// Each second argument is the exact name of a public method declared in this class, e.g.
    	// "createTimingEvent" for the first entry.
    	List<IAction> actions=new ArrayList<IAction>();
    	
    	actions.add(action(AatUIMessages.createRteEvent_TimingEvent,"createTimingEvent"));
    	actions.add(action(AatUIMessages.createRteEvent_ModeSwitchEvent,"createModeSwitchEvent"));
    	actions.add(action(AatUIMessages.createRteEvent_ModeSwitchAckEvent,"createModeSwitchAckEvent"));
    	actions.add(action(AatUIMessages.createRteEvent_OperationInvokedEvent,"createOperationInvokedEvent"));
    	actions.add(action(AatUIMessages.createRteEvent_DataReceivedEvent,"createDataReceivedEvent"));
    	actions.add(action(AatUIMessages.createRteEvent_DataSendEvent,"createDataSendCompletedEvent"));
    	// Only this entry passes a third argument, "ReceiveErrorEvent". Its label key and method
    	// name also differ in wording from the DataReceiveErrorEvent class that
    	// createReceivedErrorEvent produces.
    	actions.add(action(AatUIMessages.createRteEvent_ReceivedErrorEvent,"createReceivedErrorEvent","ReceiveErrorEvent"));
    	actions.add(action(AatUIMessages.createRteEvent_AsyncServerCallReturnsEvent,"createAsynchronousServerCallReturnsEvent"));
 
        return actions;
    }
    
    /**
     * All eight create methods follow the same pattern: the ExtendedApi call creates the event for
     * the runnable, and the new event is shown only if that call returns normally. An
     * OperationCanceledException from the creation step propagates to the caller and skips
     * showObjectsInView.
     */
    public void createAsynchronousServerCallReturnsEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		AsynchronousServerCallReturnsEvent newAsynchronousServerCallReturnsEvent = RunnableEntity_ExtendedApi.createAsynchronousServerCallReturnsEvent(currentRunnableEntity);
		// showObjectsInView is given a collection, so the single new event is wrapped in an
		// immutable one-element set.
		showObjectsInView(Collections.singleton(newAsynchronousServerCallReturnsEvent));
	}
    
    public void createDataSendCompletedEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		DataSendCompletedEvent newDataSendCompletedEvent = RunnableEntity_ExtendedApi.createDataSendCompletedEvent(currentRunnableEntity);
		showObjectsInView(Collections.singleton(newDataSendCompletedEvent));
	}
    
    public void createDataReceivedEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		DataReceivedEvent newDataReceivedEvent = RunnableEntity_ExtendedApi.createDataReceivedEvent(currentRunnableEntity);
		showObjectsInView(Collections.singleton(newDataReceivedEvent));
	}
    
    public void createReceivedErrorEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		DataReceiveErrorEvent newDataReceiveErrorEvent = RunnableEntity_ExtendedApi.createReceivedErrorEvent(currentRunnableEntity);
		showObjectsInView(Collections.singleton(newDataReceiveErrorEvent));
	}
    
    public void createOperationInvokedEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		OperationInvokedEvent newOperationInvokedEvent = RunnableEntity_ExtendedApi.createOperationInvokedEvent(currentRunnableEntity);
		showObjectsInView(Collections.singleton(newOperationInvokedEvent));
	}

    public void createTimingEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		TimingEvent newTimingEvent = RunnableEntity_ExtendedApi.createTimingEvent(currentRunnableEntity);
		showObjectsInView(Collections.singleton(newTimingEvent));
	}
    
    public void createModeSwitchEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
    	ModeSwitchEvent newModeSwitchEvent = RunnableEntity_ExtendedApi.createModeSwitchEvent(currentRunnableEntity);
    	showObjectsInView(Collections.singleton(newModeSwitchEvent));
	}
    
    /**
     * Produces a ModeSwitchedAckEvent. The action list refers to this method by the exact string
     * "createModeSwitchAckEvent", so both names have to stay in step.
     */
    public void createModeSwitchAckEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
    	ModeSwitchedAckEvent newModeSwitchAckEvent = RunnableEntity_ExtendedApi.createModeSwitchAckEvent(currentRunnableEntity);
    	showObjectsInView(Collections.singleton(newModeSwitchAckEvent));
	}
    
    @Override
	public String getImageName(Object element) {
		// The folder icon and the fixed label "Events" are the same for every runnable, and both
		// methods ignore their element argument.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Events";
	}


}
