/*
 * Shows an internal behavior's RTE events as tree children and builds the dialogs that create new
 * events of seven kinds. Each create method follows the same path: it builds dialog fields, calls
 * openDialog, then makes the event from the factory, fills it from the field values, attaches it
 * to the behavior and reveals it with showObjectsInView. For the four event kinds that reference a
 * server call point, send point, data element or operation, dynamic choice fields narrow the
 * choices by the current runnable and port selection. They offer only items that no existing event
 * of that kind on the chosen runnable already uses. Timing and mode switch events take only a
 * short name and a runnable, plus a period for timing events.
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
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class InternalBehaviorEventsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {
		// The argument is cast without a check, so the tree must only pass InternalBehavior
		// objects here.
		InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		List<RTEEvent> ret = new ArrayList<RTEEvent>();
		for (RTEEvent ev : internalBehavior.getEvents()) {
			// Hides events already started on a resolved runnable and keeps those with no runnable
			// or an unresolved proxy: an event bound to a loaded runnable R is skipped, while one
			// whose runnable is null is listed.
			if (ev.getStartOnEvent() != null && !ev.getStartOnEvent().eIsProxy())
				continue;
			ret.add(ev);
		}
		return ret;
	}

	/**
	 * The category offers no context actions of its own, so an empty mutable list is returned.
	 */
	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		return new ArrayList<IAction>();
	}

	/**
	 * Asks for a name, a runnable and one of that runnable's asynchronous server call points, then
	 * creates the returns event for it. If openDialog throws OperationCanceledException, nothing
	 * after it runs and no event is created.
	 */
	public void createAsynchronousServerCallReturnsEvent(final InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		final TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		final ChoiceField<RunnableEntity> fRunnableentities = UiUtil.createChoiceField("Runnable entities", null, currentInternalBehavior.getRunnables());
		// The choices depend on the selected runnable, so this field is registered with
		// fRunnableentities through refreshFor.
		final ChoiceField<AsynchronousServerCallPoint> fAvailableasyncservercallpoints = new AbstractDialogTreeItem.DynamicChoiceField<AsynchronousServerCallPoint>("Available async.server call points") {
			@Override
			protected List<AsynchronousServerCallPoint> getDynamicValueRange() {
				List<AsynchronousServerCallPoint> ret = new ArrayList<AsynchronousServerCallPoint>();
				RunnableEntity runnable = fRunnableentities.getValue();
				// With no runnable chosen there is nothing to offer yet, so the list stays empty.
				if (runnable == null)
					return ret;
				List<AsynchronousServerCallPoint> tmp = new ArrayList<AsynchronousServerCallPoint>();
				// Collects call points already used by returns events on this runnable: if the
				// runnable has points A and B and an existing event on it has source A, only B is
				// offered.
				for (autosar20.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent t : filter(currentInternalBehavior.getEvents(), autosar20.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent.class))
					if (t.getStartOnEvent() == runnable) tmp.add(t.getEventSource());
				// Only asynchronous call points are kept from the runnable's server call points;
				// synchronous ones are filtered out.
				for (AsynchronousServerCallPoint ascp : filter(runnable.getServerCallPoints(), AsynchronousServerCallPoint.class))
					if (!tmp.contains(ascp)) ret.add(ascp);
				return ret;
			}
		}.refreshFor(fRunnableentities);
		openDialog(CREATE_DLG, "Create Asynchronous Server Call Returns Event", new IField[] { fShortName, fRunnableentities, fAvailableasyncservercallpoints });		
		AsynchronousServerCallReturnsEvent newAsynchronousServerCallReturnsEvent = RteeventsFactory.eINSTANCE
				.createAsynchronousServerCallReturnsEvent();
		IdentifiableUtil20.setShortName(newAsynchronousServerCallReturnsEvent, fShortName.getValue());
		// Runs only after the short name is set, so it works from the name the user entered.
		IdentifiableUtil20.computeIdentifiers(newAsynchronousServerCallReturnsEvent);
		newAsynchronousServerCallReturnsEvent.setStartOnEvent(fRunnableentities.getValue());
		newAsynchronousServerCallReturnsEvent.setEventSource(fAvailableasyncservercallpoints.getValue());
		// The event is attached by setting its InternalBehavior reference rather than by adding it
		// to the events list directly.
		newAsynchronousServerCallReturnsEvent.setInternalBehavior(currentInternalBehavior);
		showObjectsInView(Collections.singleton(newAsynchronousServerCallReturnsEvent));
	}
	
	/**
	 * Same flow as the asynchronous returns event, but the choices come from the runnable's data
	 * send points. Send points already used by a DataSendCompletedEvent on the same runnable are
	 * left out.
	 */
	public void createDataSendCompletedEvent(final InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		final TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		final ChoiceField<RunnableEntity> fRunnableentities = UiUtil.createChoiceField("Runnable entities", null, currentInternalBehavior.getRunnables());
		final ChoiceField<DataSendPoint> fAvailableasyncservercallpoints = new AbstractDialogTreeItem.DynamicChoiceField<DataSendPoint>("Available data send points") {
			@Override
			protected List<DataSendPoint> getDynamicValueRange() {
				List<DataSendPoint> ret = new ArrayList<DataSendPoint>();
				RunnableEntity runnable = fRunnableentities.getValue();
				if (runnable == null)
					return ret;
				List<DataSendPoint> tmp = new ArrayList<DataSendPoint>();
				// Exclusion set: send points that existing completed events on the selected
				// runnable already use as their source.
				for (DataSendCompletedEvent t : filter(currentInternalBehavior.getEvents(), DataSendCompletedEvent.class))
					if (t.getStartOnEvent() == runnable) tmp.add(t.getEventSource());
				for (DataSendPoint t : runnable.getDataSendPoints())
					if (!tmp.contains(t)) ret.add(t);
				return ret;
			}
		}.refreshFor(fRunnableentities);
		openDialog(CREATE_DLG, "Create Data Send Completed Event", new IField[] { fShortName, fRunnableentities, fAvailableasyncservercallpoints });		
		DataSendCompletedEvent newDataSendCompletedEvent = RteeventsFactory.eINSTANCE
				.createDataSendCompletedEvent();
		IdentifiableUtil20.setShortName(newDataSendCompletedEvent, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newDataSendCompletedEvent);
		newDataSendCompletedEvent.setStartOnEvent(fRunnableentities.getValue());
		newDataSendCompletedEvent.setEventSource(fAvailableasyncservercallpoints.getValue());
		newDataSendCompletedEvent.setInternalBehavior(currentInternalBehavior);
		showObjectsInView(Collections.singleton(newDataSendCompletedEvent));
	}
	
	/**
	 * Needs a runnable, a required sender-receiver port and one of that port's data elements. The
	 * chosen element is wrapped in a DataReceivedEventData instance reference before being set on
	 * the event.
	 */
	public void createDataReceivedEvent(final InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		final TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		final ChoiceField<RunnableEntity> fRunnableentities = UiUtil.createChoiceField("Runnable entities", null, currentInternalBehavior.getRunnables());
		// The port list does not depend on other fields, so this field is not registered with
		// refreshFor. It lists only R-ports whose required interface is a SenderReceiverInterface.
		final ChoiceField<RPortPrototype> fRequiredports = new AbstractDialogTreeItem.DynamicChoiceField<RPortPrototype>("required ports") {
			@Override
			protected List<RPortPrototype> getDynamicValueRange() {
				List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
				for (RPortPrototype rpp : filter(currentInternalBehavior.getComponent().getPorts(), RPortPrototype.class)) {
					if (rpp.getRequiredInterface() instanceof SenderReceiverInterface)
						rports.add(rpp);
				}
				return rports;
			}
		};
		final ChoiceField<DataElementPrototype> fAvailabledataelements = new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("Available data elements") {
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				List<DataElementPrototype> ret= new ArrayList<DataElementPrototype>(0);
				RPortPrototype rp = fRequiredports.getValue();
				// Both a port and a runnable must be chosen before any data element can be
				// offered.
				if (rp == null)
					return ret;
				RunnableEntity runnable = fRunnableentities.getValue();
				if (runnable == null)
					return ret;
				Set<DataElementPrototype> tmp = new HashSet<DataElementPrototype>();
				// Events with null data are skipped to avoid dereferencing null. The exclusion key
				// is the data element and the runnable only, not the port the event came from.
				// Example: if an event on runnable R already receives element X, only Y is offered
				// from an interface with X and Y.
				for (DataReceivedEvent t : filter(currentInternalBehavior.getEvents(), DataReceivedEvent.class))
					if (t.getData() != null && t.getStartOnEvent()==runnable) tmp.add(t.getData()
							.getDataElementPrototype());
				// When the required interface is not sender-receiver, cast yields null and the
				// empty list is returned.
				SenderReceiverInterface sri = cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (DataElementPrototype t : sri.getDataElements())
						if (!tmp.contains(t))
							ret.add(t);
					return ret;
				}
				return ret;
			}
		}.refreshFor(fRunnableentities).refreshFor(fRequiredports);
		openDialog(CREATE_DLG, "Create Data Received Event", new IField[] { fShortName, fRunnableentities, fRequiredports, fAvailabledataelements });		
		DataReceivedEvent newDataReceivedEvent = RteeventsFactory.eINSTANCE
				.createDataReceivedEvent();
		IdentifiableUtil20.setShortName(newDataReceivedEvent, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newDataReceivedEvent);
		newDataReceivedEvent.setStartOnEvent(fRunnableentities.getValue());
		// The data element is not set on the event directly; it goes through a new
		// instance-reference object that the event then owns.
		DataReceivedEventData tmp = InstancerefFactory.eINSTANCE.createDataReceivedEventData();
		tmp.setDataElementPrototype(fAvailabledataelements.getValue());
		newDataReceivedEvent.setData(tmp);
		newDataReceivedEvent.setInternalBehavior(currentInternalBehavior);
		showObjectsInView(Collections.singleton(newDataReceivedEvent));
	}
	
	/**
	 * Same flow as createDataReceivedEvent, but the event created is a DataReceiveErrorEvent
	 * holding its element in a DataReceiveErrorEventData reference.
	 */
	public void createReceivedErrorEvent(final InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		final TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		final ChoiceField<RunnableEntity> fRunnableentities = UiUtil.createChoiceField("Runnable entities", null, currentInternalBehavior.getRunnables());
		final ChoiceField<RPortPrototype> fRequiredports = new AbstractDialogTreeItem.DynamicChoiceField<RPortPrototype>("required ports") {
			@Override
			protected List<RPortPrototype> getDynamicValueRange() {
				List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
				for (RPortPrototype rpp : filter(currentInternalBehavior.getComponent().getPorts(), RPortPrototype.class)) {
					if (rpp.getRequiredInterface() instanceof SenderReceiverInterface)
						rports.add(rpp);
				}
				return rports;
			}
		};
		// Needs both a port and a runnable. The exclusion set is built from existing
		// DataReceiveErrorEvents, as in createDataReceivedEvent from DataReceivedEvents.
		final ChoiceField<DataElementPrototype> fAvailabledataelements = new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("Available data elements") {
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				List<DataElementPrototype> ret= new ArrayList<DataElementPrototype>(0);
				RPortPrototype rp = fRequiredports.getValue();
				if (rp == null)
					return ret;
				RunnableEntity runnable = fRunnableentities.getValue();
				if (runnable == null)
					return ret;
				Set<DataElementPrototype> tmp = new HashSet<DataElementPrototype>();
				for (DataReceiveErrorEvent t : filter(currentInternalBehavior.getEvents(), DataReceiveErrorEvent.class))
					if (t.getData() != null && t.getStartOnEvent()==runnable) tmp.add(t.getData()
							.getDataElementPrototype());
				SenderReceiverInterface sri = cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (DataElementPrototype t : sri.getDataElements())
						if (!tmp.contains(t))
							ret.add(t);
					return ret;
				}
				return ret;
			}
		}.refreshFor(fRequiredports).refreshFor(fRunnableentities);
		openDialog(CREATE_DLG, "Create Received Error Event", new IField[] { fShortName, fRunnableentities, fRequiredports, fAvailabledataelements });		
		DataReceiveErrorEvent newDataReceiveErrorEvent = RteeventsFactory.eINSTANCE
				.createDataReceiveErrorEvent();
		IdentifiableUtil20.setShortName(newDataReceiveErrorEvent, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newDataReceiveErrorEvent);
		newDataReceiveErrorEvent.setStartOnEvent(fRunnableentities.getValue());
		DataReceiveErrorEventData tmp = InstancerefFactory.eINSTANCE.createDataReceiveErrorEventData();
		tmp.setDataElementPrototype(fAvailabledataelements.getValue());
		newDataReceiveErrorEvent.setData(tmp);
		newDataReceiveErrorEvent.setInternalBehavior(currentInternalBehavior);
		showObjectsInView(Collections.singleton(newDataReceiveErrorEvent));
	}
	
	/**
	 * Needs a runnable, a provided port with a client-server interface and one of its operations.
	 * The operation is wrapped in an OperationInvokedEventOperation reference.
	 */
	public void createOperationInvokedEvent(final InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		final TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		final ChoiceField<RunnableEntity> fRunnableentities = UiUtil.createChoiceField("Runnable entities", null, currentInternalBehavior.getRunnables());
		final ChoiceField<PPortPrototype> fProvidedports = new AbstractDialogTreeItem.DynamicChoiceField<PPortPrototype>("required ports") {
			@Override
			protected List<PPortPrototype> getDynamicValueRange() {
				List<PPortPrototype> pports = new ArrayList<PPortPrototype>();
				// Keeps only P-ports whose provided interface is a ClientServerInterface.
				for (PPortPrototype pp : filter(currentInternalBehavior.getComponent().getPorts(), PPortPrototype.class)) {
					if (pp.getProvidedInterface() instanceof ClientServerInterface)
						pports.add(pp);
				}
				return pports;
			}
		};
		final ChoiceField<OperationPrototype> fAvailableoperations = new AbstractDialogTreeItem.DynamicChoiceField<OperationPrototype>("Available operations") {
			@Override
			protected List<OperationPrototype> getDynamicValueRange() {
				List<OperationPrototype> ret= new ArrayList<OperationPrototype>(0);
				PPortPrototype pp = fProvidedports.getValue();
				if (pp == null)
					return ret;
				RunnableEntity runnable = fRunnableentities.getValue();
				if (runnable == null)
					return ret;
				Set<OperationPrototype> tmp = new HashSet<OperationPrototype>();
				// Operations already bound by an OperationInvokedEvent on the selected runnable
				// are excluded. Events with a null operation reference are skipped.
				for (OperationInvokedEvent t : filter(currentInternalBehavior.getEvents(), OperationInvokedEvent.class))
					if (t.getOperation() != null && t.getStartOnEvent()==runnable) tmp.add(t.getOperation()
							.getOperationPrototype());
				// A non-client-server provided interface makes cast yield null, which leaves the
				// list empty.
				ClientServerInterface csi = cast(pp.getProvidedInterface(), ClientServerInterface.class);
				if (csi != null) {
					for (OperationPrototype t : csi.getOperations())
						if (!tmp.contains(t))
							ret.add(t);
					return ret;
				}
				return ret;
			}
		}.refreshFor(fRunnableentities).refreshFor(fProvidedports);
		openDialog(CREATE_DLG, "Create Operation Invoked Event", new IField[] { fShortName, fRunnableentities, fProvidedports, fAvailableoperations });		
		OperationInvokedEvent newOperationInvokedEvent = RteeventsFactory.eINSTANCE
				.createOperationInvokedEvent();
		IdentifiableUtil20.setShortName(newOperationInvokedEvent, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newOperationInvokedEvent);
		newOperationInvokedEvent.setStartOnEvent(fRunnableentities.getValue());
		OperationInvokedEventOperation tmp = InstancerefFactory.eINSTANCE.createOperationInvokedEventOperation();
		tmp.setOperationPrototype(fAvailableoperations.getValue());
		newOperationInvokedEvent.setOperation(tmp);
		newOperationInvokedEvent.setInternalBehavior(currentInternalBehavior);
		showObjectsInView(Collections.singleton(newOperationInvokedEvent));
	}

	/**
	 * The event is created before the dialog so its current short name can seed the name field. It
	 * is not attached to the behavior until the dialog has returned.
	 */
	public void createTimingEvent(final InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		TimingEvent newTimingEvent = RteeventsFactory.eINSTANCE.createTimingEvent();
		RunnableEntity runnable = null;
		// Name clashes are checked against the identifiables of the behavior's AR package, not of
		// the behavior itself.
		TextField fShortName = UiUtil.createShortNameTextField(newTimingEvent.getShortName(),
				IdentifiableUtil20.getIdentifiables(currentInternalBehavior.getARPackage()));
		// The runnable choice starts with no selection and labels each runnable by its short name.
		final ChoiceField<RunnableEntity> fRunnableentities = new ChoiceField<RunnableEntity>("Runnable entities", runnable,
				currentInternalBehavior.getRunnables()) {
			@Override
			public String getText(RunnableEntity r) {
				return r.getShortName();
			}
		};
		// Period in seconds, prefilled with 1.0 and validated as a double.
		TextField fPeriod = new TextField("period (s)", "1.0", (IValueValidator) DialogUtils.getDoubleValidator());
		fPeriod.setOptional(true);
		openDialog(CREATE_DLG, "Create Timing Event",
				new IField[] { fShortName, fRunnableentities, fPeriod });
		newTimingEvent.setShortName(fShortName.getValue());
		runnable = fRunnableentities.getValue();
		// The period text is parsed into a Double here.
		newTimingEvent.setPeriod(new Double(fPeriod.getValue()));
		newTimingEvent.setStartOnEvent(runnable);
		IdentifiableUtil20.computeIdentifiers(newTimingEvent);
		// Unlike the reference-based events, this one is attached by adding it to the behavior's
		// events list.
		currentInternalBehavior.getEvents().add(newTimingEvent);
		showObjectsInView(Collections.singleton(newTimingEvent));
	}

	/**
	 * Like createTimingEvent without a period: asks for a short name and a runnable, then adds the
	 * mode switch event to the behavior's events list.
	 */
	public void createModeSwitchEvent(final InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		ModeSwitchEvent newModeSwitchEvent = RteeventsFactory.eINSTANCE
				.createModeSwitchEvent();
		RunnableEntity runnable = null;
		TextField fShortName = UiUtil.createShortNameTextField(newModeSwitchEvent.getShortName(),
				IdentifiableUtil20.getIdentifiables(currentInternalBehavior.getARPackage()));
		final ChoiceField<RunnableEntity> fRunnableentities = new ChoiceField<RunnableEntity>("Runnable entities", runnable,
				currentInternalBehavior.getRunnables()) {
			@Override
			public String getText(RunnableEntity r) {
				return r.getShortName();
			}
		};
		openDialog(CREATE_DLG, "Create Mode Switch Event",
				new IField[] { fShortName, fRunnableentities });
		newModeSwitchEvent.setShortName(fShortName.getValue());
		runnable = fRunnableentities.getValue();
		newModeSwitchEvent.setStartOnEvent(runnable);
		IdentifiableUtil20.computeIdentifiers(newModeSwitchEvent);
		currentInternalBehavior.getEvents().add(newModeSwitchEvent);
		showObjectsInView(Collections.singleton(newModeSwitchEvent));
	}
}
