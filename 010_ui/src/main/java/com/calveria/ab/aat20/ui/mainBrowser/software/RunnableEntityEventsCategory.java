/*
 * Provides the tree node that lists a runnable entity's RTE events and the menu actions that
 * create new ones. getChildren scans the runnable's internal behavior for events whose
 * start-on-event is that runnable. Each create method builds its dialog fields and calls
 * openDialog. Only after openDialog returns does it read the field values, build the event through
 * the factory, set its name, identifiers, triggering runnable and source, and attach it to the
 * behavior before showing it in the view. In each choice list, sources already used by events of
 * the same kind for this runnable are left out.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar20.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar20.swcomponent.internalbehavior.rteevents.DataReceiveErrorEvent;
import autosar20.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar20.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent;
import autosar20.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar20.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar20.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar20.swcomponent.internalbehavior.rteevents.RteeventsFactory;
import autosar20.swcomponent.internalbehavior.rteevents.TimingEvent;
import autosar20.swcomponent.internalbehavior.rteevents.instanceref.DataReceiveErrorEventData;
import autosar20.swcomponent.internalbehavior.rteevents.instanceref.DataReceivedEventData;
import autosar20.swcomponent.internalbehavior.rteevents.instanceref.InstancerefFactory;
import autosar20.swcomponent.internalbehavior.rteevents.instanceref.OperationInvokedEventOperation;
import autosar20.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;
import autosar20.swcomponent.modedeclaration.ModeActivationKind;
import autosar20.swcomponent.portinterface.ClientServerInterface;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.OperationPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.properties.DialogUtils;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.RadioButtonRowField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Holds no fields of its own; every action reads what it needs from the runnable passed in, so the
 * same node type serves any runnable.
 */
public class RunnableEntityEventsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object object) {
		// The tree hands in the runnable itself; any other object type fails this cast with a
		// ClassCastException.
		RunnableEntity runnableEntity = (RunnableEntity) object;
		List<Object> result = new ArrayList<Object>();
		// A runnable not yet placed in an internal behavior has no events to scan, so it gets an
		// empty, modifiable list instead of a null dereference.
		if (runnableEntity.getInternalBehavior() != null) {
			for (RTEEvent ev : runnableEntity.getInternalBehavior().getEvents()) {
				// Identity comparison keeps only events this runnable starts on; with events
				// E1(R1), E2(R2), E3(R1), the children of R1 are E1 and E3, in the behavior's list
				// order.
				if (ev.getStartOnEvent() == runnableEntity) {
					result.add(ev);
				}
			}
			return result;
		}
		else {
			return result;
		}
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		// Each second argument is spelled exactly like one of the create methods below, so
		// renaming a method means changing its string here as well.
		return Arrays.asList(
							action("Create Asynchronous Server Call Returns Event", "createAsynchronousServerCallReturnsEvent"),
							action("Create Data Send Completed Event", "createDataSendCompletedEvent"),
							action("Create Data Received Event", "createDataReceivedEvent"),
							action("Create Received Error Event", "createReceivedErrorEvent"),
							action("Create Operation Invoked Event", "createOperationInvokedEvent"),
							action("Create Timing Event", "createTimingEvent"),
							action("Create Mode Switch Event", "createModeSwitchEvent")
		);
	}

	public void createAsynchronousServerCallReturnsEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {

		// Captured as final so the anonymous choice fields can still reach the behavior when the
		// dialog later asks them for their value range.
		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();

		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);

		// The value range comes from the overridden getDynamicValueRange instead of a fixed list,
		// so it reflects the model at the time the field asks for it.
		final ChoiceField<AsynchronousServerCallPoint> fAvailableasyncservercallpoints = new AbstractDialogTreeItem.DynamicChoiceField<AsynchronousServerCallPoint>("Available async.server call points") {

			@Override
			protected List<AsynchronousServerCallPoint> getDynamicValueRange() {

				List<AsynchronousServerCallPoint> ret = new ArrayList<AsynchronousServerCallPoint>();

				RunnableEntity runnable = currentRunnableEntity;

				List<AsynchronousServerCallPoint> tmp = new ArrayList<AsynchronousServerCallPoint>();
				// First collect the call points already used as sources by
				// asynchronous-server-call-returns events that this runnable starts on.
				for (AsynchronousServerCallReturnsEvent t : filter(currentInternalBehavior.getEvents(), AsynchronousServerCallReturnsEvent.class)) {
					if (t.getStartOnEvent() == runnable) {
						tmp.add(t.getEventSource());
					}
				}

				// Then offer the asynchronous call points of every runnable in the behavior, not
				// only this one, minus those already used. Example: R1 owns P1 and P2, R2 owns P3,
				// and an event of R1 uses P2, so the list is P1 then P3.
				for (RunnableEntity re : runnable.getInternalBehavior().getRunnables()) {
					for (AsynchronousServerCallPoint ascp : filter(re.getServerCallPoints(), AsynchronousServerCallPoint.class)) {
						if (!tmp.contains(ascp)) {
							ret.add(ascp);
						}
					}
				}

				return ret;
			}
		};
		// Nothing in the model is touched before this call, so leaving the dialog early creates no
		// event.
		openDialog(CREATE_DLG, "Create Asynchronous Server Call Returns Event", new IField[] { fShortName, fAvailableasyncservercallpoints });
		AsynchronousServerCallReturnsEvent newAsynchronousServerCallReturnsEvent = RteeventsFactory.eINSTANCE.createAsynchronousServerCallReturnsEvent();
		IdentifiableUtil20.setShortName(newAsynchronousServerCallReturnsEvent, fShortName.getValue());
		// Identifiers are computed after the short name is set, since the name is set first for
		// them to use.
		IdentifiableUtil20.computeIdentifiers(newAsynchronousServerCallReturnsEvent);
		newAsynchronousServerCallReturnsEvent.setStartOnEvent(currentRunnableEntity);
		// The source is whatever the choice field holds when the dialog returns.
		newAsynchronousServerCallReturnsEvent.setEventSource(fAvailableasyncservercallpoints.getValue());
		// Setting the behavior on the event is what attaches it here, unlike the timing and mode
		// switch creators, which add to the events list directly.
		newAsynchronousServerCallReturnsEvent.setInternalBehavior(currentInternalBehavior);

		// Shows only the new event in the view.
		showObjectsInView(Collections.singleton(newAsynchronousServerCallReturnsEvent));
	}

	public void createDataSendCompletedEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {

		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();

		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);

		final ChoiceField<DataSendPoint> fAvailableasyncservercallpoints = new AbstractDialogTreeItem.DynamicChoiceField<DataSendPoint>("Available data send points") {

			@Override
			protected List<DataSendPoint> getDynamicValueRange() {

				List<DataSendPoint> ret = new ArrayList<DataSendPoint>();

				RunnableEntity runnable = currentRunnableEntity;

				List<DataSendPoint> tmp = new ArrayList<DataSendPoint>();
				// Data send points already used by data-send-completed events of this runnable are
				// gathered so they are not offered twice.
				for (DataSendCompletedEvent t : filter(currentInternalBehavior.getEvents(), DataSendCompletedEvent.class)) {
					if (t.getStartOnEvent() == runnable) {
						tmp.add(t.getEventSource());
					}
				}

				// Data send points of all runnables in the behavior are candidates. If R1 has S1
				// and R2 has S2 and S3, and R1 already has an event on S3, the list is S1 then S2.
				for (RunnableEntity re : runnable.getInternalBehavior().getRunnables()) {
					for (DataSendPoint t : re.getDataSendPoints()) {
						if (!tmp.contains(t)) {
							ret.add(t);
						}
					}
				}

				return ret;
			}
		};
		openDialog(CREATE_DLG, "Create Data Send Completed Event", new IField[] { fShortName, fAvailableasyncservercallpoints });
		DataSendCompletedEvent newDataSendCompletedEvent = RteeventsFactory.eINSTANCE.createDataSendCompletedEvent();
		IdentifiableUtil20.setShortName(newDataSendCompletedEvent, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newDataSendCompletedEvent);
		newDataSendCompletedEvent.setStartOnEvent(currentRunnableEntity);
		// The chosen data send point becomes the event's source.
		newDataSendCompletedEvent.setEventSource(fAvailableasyncservercallpoints.getValue());
		newDataSendCompletedEvent.setInternalBehavior(currentInternalBehavior);

		showObjectsInView(Collections.singleton(newDataSendCompletedEvent));
	}

	public void createDataReceivedEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {

		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();

		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);

		// Only required ports whose interface is sender-receiver are offered, since only those
		// carry data elements to receive.
		final ChoiceField<RPortPrototype> fRequiredports = new AbstractDialogTreeItem.DynamicChoiceField<RPortPrototype>("required ports") {

			@Override
			protected List<RPortPrototype> getDynamicValueRange() {

				List<RPortPrototype> rports = new ArrayList<RPortPrototype>();

				for (RPortPrototype rpp : filter(currentInternalBehavior.getComponent().getPorts(), RPortPrototype.class)) {
					if (rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
						rports.add(rpp);
					}
				}

				return rports;
			}
		};

		// refreshFor ties this field to the port field, whose selection decides which data
		// elements are listed.
		final ChoiceField<DataElementPrototype> fAvailabledataelements = (ChoiceField<DataElementPrototype>) new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("Available data elements") {

			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {

				List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>(0);

				RPortPrototype rp = fRequiredports.getValue();
				// With no port chosen there is nothing to list, so an empty list is returned.
				if (rp == null) {
					return ret;
				}

				RunnableEntity runnable = currentRunnableEntity;

				// A set is enough because only membership is tested; events with no data reference
				// are skipped so getData() is never dereferenced when null.
				Set<DataElementPrototype> tmp = new HashSet<DataElementPrototype>();
				for (DataReceivedEvent t : filter(currentInternalBehavior.getEvents(), DataReceivedEvent.class)) {
					// The used set covers this runnable's events on any port. So a data element
					// already received through one port is hidden even when another port with the
					// same interface is chosen.
					if (t.getData() != null && t.getStartOnEvent() == runnable) {
						tmp.add(t.getData().getDataElementPrototype());
					}
				}

				// If the port's interface is not sender-receiver, sri is null and the empty list
				// is returned.
				SenderReceiverInterface sri = cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					// Elements keep the interface's order. For elements A, B, C with B already
					// received, the list is A then C.
					for (DataElementPrototype t : sri.getDataElements()) {
						if (!tmp.contains(t)) {
							ret.add(t);
						}
					}
				}
				else {
					return ret;
				}

				return ret;
			}
		}.refreshFor(fRequiredports);

		openDialog(CREATE_DLG, "Create Data Received Event", new IField[] { fShortName, fRequiredports, fAvailabledataelements });

		DataReceivedEvent newDataReceivedEvent = RteeventsFactory.eINSTANCE.createDataReceivedEvent();
		IdentifiableUtil20.setShortName(newDataReceivedEvent, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newDataReceivedEvent);
		newDataReceivedEvent.setStartOnEvent(currentRunnableEntity);
		// The data reference is a separate instance-ref object that holds the chosen data element
		// and is then set on the event.
		DataReceivedEventData tmp = InstancerefFactory.eINSTANCE.createDataReceivedEventData();
		tmp.setDataElementPrototype(fAvailabledataelements.getValue());
		newDataReceivedEvent.setData(tmp);
		// As in the other event creators above, setting the behavior attaches the event to the
		// behavior's events.
		newDataReceivedEvent.setInternalBehavior(currentInternalBehavior);

		showObjectsInView(Collections.singleton(newDataReceivedEvent));
	}

	public void createReceivedErrorEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {

		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();

		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);

		// Same port filter as the data-received dialog: required ports with a sender-receiver
		// interface.
		final ChoiceField<RPortPrototype> fRequiredports = new AbstractDialogTreeItem.DynamicChoiceField<RPortPrototype>("required ports") {

			@Override
			protected List<RPortPrototype> getDynamicValueRange() {

				List<RPortPrototype> rports = new ArrayList<RPortPrototype>();

				for (RPortPrototype rpp : filter(currentInternalBehavior.getComponent().getPorts(), RPortPrototype.class)) {
					if (rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
						rports.add(rpp);
					}
				}

				return rports;
			}
		};

		final ChoiceField<DataElementPrototype> fAvailabledataelements = (ChoiceField<DataElementPrototype>) new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("Available data elements") {

			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {

				List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>(0);

				RPortPrototype rp = fRequiredports.getValue();
				if (rp == null) {
					return ret;
				}

				RunnableEntity runnable = currentRunnableEntity;

				Set<DataElementPrototype> tmp = new HashSet<DataElementPrototype>();
				// Only receive-error events count as used here. A data element that already has a
				// data-received event for this runnable can still get an error event.
				for (DataReceiveErrorEvent t : filter(currentInternalBehavior.getEvents(), DataReceiveErrorEvent.class)) {
					if (t.getData() != null && t.getStartOnEvent() == runnable) {
						tmp.add(t.getData().getDataElementPrototype());
					}
				}

				SenderReceiverInterface sri = cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (DataElementPrototype t : sri.getDataElements()) {
						if (!tmp.contains(t)) {
							ret.add(t);
						}
					}
				}
				else {
					return ret;
				}

				return ret;
			}
		}.refreshFor(fRequiredports);

		openDialog(CREATE_DLG, "Create Received Error Event", new IField[] { fShortName, fRequiredports, fAvailabledataelements });

		DataReceiveErrorEvent newDataReceiveErrorEvent = RteeventsFactory.eINSTANCE.createDataReceiveErrorEvent();
		IdentifiableUtil20.setShortName(newDataReceiveErrorEvent, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newDataReceiveErrorEvent);
		newDataReceiveErrorEvent.setStartOnEvent(currentRunnableEntity);
		// Mirrors the data-received case: a fresh instance-ref holding the chosen data element.
		DataReceiveErrorEventData tmp = InstancerefFactory.eINSTANCE.createDataReceiveErrorEventData();
		tmp.setDataElementPrototype(fAvailabledataelements.getValue());
		newDataReceiveErrorEvent.setData(tmp);
		newDataReceiveErrorEvent.setInternalBehavior(currentInternalBehavior);

		showObjectsInView(Collections.singleton(newDataReceiveErrorEvent));
	}

	public void createOperationInvokedEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {

		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();

		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);

		// Lists only provided ports whose interface is client-server, since those are the ones
		// that carry operations.
		final ChoiceField<PPortPrototype> fProvidedports = new AbstractDialogTreeItem.DynamicChoiceField<PPortPrototype>("required ports") {

			@Override
			protected List<PPortPrototype> getDynamicValueRange() {

				List<PPortPrototype> pports = new ArrayList<PPortPrototype>();

				for (PPortPrototype pp : filter(currentInternalBehavior.getComponent().getPorts(), PPortPrototype.class)) {
					if (pp.getProvidedInterface() instanceof ClientServerInterface) {
						pports.add(pp);
					}
				}

				return pports;
			}
		};

		// Tied to the port field through refreshFor, so the operations shown follow the chosen
		// port.
		final ChoiceField<OperationPrototype> fAvailableoperations = (ChoiceField<OperationPrototype>) new AbstractDialogTreeItem.DynamicChoiceField<OperationPrototype>("Available operations") {

			@Override
			protected List<OperationPrototype> getDynamicValueRange() {

				List<OperationPrototype> ret = new ArrayList<OperationPrototype>(0);

				PPortPrototype pp = fProvidedports.getValue();
				// No port selected means no operations to offer.
				if (pp == null) {
					return ret;
				}

				RunnableEntity runnable = currentRunnableEntity;

				Set<OperationPrototype> tmp = new HashSet<OperationPrototype>();
				// Operations already bound by this runnable's operation-invoked events are
				// excluded. Events without an operation reference are skipped to avoid a null
				// dereference.
				for (OperationInvokedEvent t : filter(currentInternalBehavior.getEvents(), OperationInvokedEvent.class)) {
					if (t.getOperation() != null && t.getStartOnEvent() == runnable) {
						tmp.add(t.getOperation().getOperationPrototype());
					}
				}

				ClientServerInterface csi = cast(pp.getProvidedInterface(), ClientServerInterface.class);
				if (csi != null) {
					// Operations keep the interface's order. For Start, Stop and Reset with Stop
					// already used, the list is Start then Reset.
					for (OperationPrototype t : csi.getOperations()) {
						if (!tmp.contains(t)) {
							ret.add(t);
						}
					}
				}
				else {
					return ret;
				}

				return ret;
			}
		}.refreshFor(fProvidedports);

		openDialog(CREATE_DLG, "Create Operation Invoked Event", new IField[] { fShortName, fProvidedports, fAvailableoperations });

		OperationInvokedEvent newOperationInvokedEvent = RteeventsFactory.eINSTANCE.createOperationInvokedEvent();
		IdentifiableUtil20.setShortName(newOperationInvokedEvent, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newOperationInvokedEvent);
		newOperationInvokedEvent.setStartOnEvent(currentRunnableEntity);
		// The operation is wrapped in its own instance-ref object before being set on the event.
		OperationInvokedEventOperation tmp = InstancerefFactory.eINSTANCE.createOperationInvokedEventOperation();
		tmp.setOperationPrototype(fAvailableoperations.getValue());
		newOperationInvokedEvent.setOperation(tmp);
		newOperationInvokedEvent.setInternalBehavior(currentInternalBehavior);

		showObjectsInView(Collections.singleton(newOperationInvokedEvent));
	}

	public void createTimingEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {

		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();

		// The event is created before the dialog so its current short name can be the field's
		// starting value. It is attached to the behavior only at the end.
		TimingEvent newTimingEvent = RteeventsFactory.eINSTANCE.createTimingEvent();
		RunnableEntity runnable = currentRunnableEntity;

		// Besides the starting name, the field gets the identifiables of the behavior's package
		// rather than the behavior itself.
		TextField fShortName = UiUtil.createShortNameTextField(newTimingEvent.getShortName(), IdentifiableUtil20.getIdentifiables(currentInternalBehavior.getARPackage()));
		// The period defaults to one second, and its text is checked by the double validator.
		TextField fPeriod = new TextField("period (s)", "1.0", (IValueValidator) DialogUtils.getDoubleValidator());
		fPeriod.setOptional(true);

		openDialog(CREATE_DLG, "Create Timing Event", new IField[] { fShortName, fPeriod });

		newTimingEvent.setShortName(fShortName.getValue());
		runnable = currentRunnableEntity;
		// The period text is parsed as a double, so an entry of "0.5" sets a period of 0.5
		// seconds.
		newTimingEvent.setPeriod(new Double(fPeriod.getValue()));
		newTimingEvent.setStartOnEvent(runnable);

		// Identifiers are computed once the name and links are in place, just before the event
		// joins the behavior.
		IdentifiableUtil20.computeIdentifiers(newTimingEvent);
		// Adding to the behavior's events list is what makes the event show up among this
		// runnable's children.
		currentInternalBehavior.getEvents().add(newTimingEvent);
		showObjectsInView(Collections.singleton(newTimingEvent));
	}

	public void createModeSwitchEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();

		// Created ahead of the dialog for the same reason as the timing event: its short name
		// seeds the name field.
		ModeSwitchEvent newModeSwitchEvent = RteeventsFactory.eINSTANCE.createModeSwitchEvent();
		RunnableEntity runnable = currentRunnableEntity;

		// The name field gets the identifiables of the behavior's package, as in the timing event
		// dialog.
		TextField fShortName = UiUtil.createShortNameTextField(newModeSwitchEvent.getShortName(), IdentifiableUtil20.getIdentifiables(currentInternalBehavior.getARPackage()));

		// not shown in the dialog, so the activation kind is the field's default selection
		RadioButtonRowField<ModeActivationKind> fmak = new RadioButtonRowField<ModeActivationKind>("mode activation kind", ModeActivationKind.VALUES);

		// The dialog asks only for the name.
		openDialog(CREATE_DLG, "Create Mode Switch Event", new IField[] { fShortName });

		newModeSwitchEvent.setShortName(fShortName.getValue());
		runnable = currentRunnableEntity;
		newModeSwitchEvent.setStartOnEvent(runnable);
		// The activation kind is read after the dialog and set on the event next to its triggering
		// runnable.
		newModeSwitchEvent.setActivation(fmak.getSelection());

		IdentifiableUtil20.computeIdentifiers(newModeSwitchEvent);
		// Added straight to the events list, so the new event appears under this runnable's event
		// category.
		currentInternalBehavior.getEvents().add(newModeSwitchEvent);
		showObjectsInView(Collections.singleton(newModeSwitchEvent));
	}
}
