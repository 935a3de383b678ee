/*
 * Tree category under an internal behavior that lists its RTE events and holds a dialog for
 * building a data-received event. getChildren filters the behavior's events.
 * createDataReceivedEvent chains three dialog fields, where the chosen port drives the list of
 * data elements, and afterwards wraps the chosen port and element in an instance reference on the
 * new event. getActions returns an empty list, so this category adds no menu entries.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RteeventsFactory;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.DataReceivedEventData;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.InstancerefFactory;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class InternalBehaviorEventsCategory extends AbstractItem {
	
	public InternalBehaviorEventsCategory() {
	}


	@Override
	public Collection<?> getChildren(Object _object) {
		// The argument must be an InternalBehavior, or the cast throws ClassCastException.
		InternalBehavior ib = (InternalBehavior) _object;
		List<RTEEvent> ret = new ArrayList();
		// Keeps an event only if it has no start-on-event target or its target is an unresolved
		// EMF proxy; an event whose target resolves to a loaded object is left out.
		for (RTEEvent ev : ib.getEvents())
			if (ev.getStartOnEvent() == null || ev.getStartOnEvent().eIsProxy())
				ret.add(ev);
		return ret;
	}
	
	@Override
	public List<IAction> getActions(Object _ib) {
		List<IAction> actions = new ArrayList<IAction>();
		
		return actions;
	}
	public void createDataReceivedEvent(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		TextField fShortName		  = UiUtil.createShortNameTextField(currentInternalBehavior);
		ChoiceField<RPortPrototype> fRequiredports = new AbstractDialogTreeItem.DynamicChoiceField<RPortPrototype>("Required ports"){
			@Override
			protected List<RPortPrototype> getDynamicValueRange() {
				List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
				
				// Candidates are the component's required ports whose required interface is
				// sender-receiver. This requires the behavior to have a component.
				for (RPortPrototype rpp : filter(currentInternalBehavior.getComponent().getPorts(),RPortPrototype.class))
					if (rpp.getRequiredInterface() instanceof SenderReceiverInterface)
						rports.add(rpp);
				return rports;
			}	
		};
		final ChoiceField<DataElementPrototype> fAvailabledataelements = new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("Available data elements"){
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				// Computed from whichever port is chosen in fRequiredports at the time the range
				// is asked for; with no port chosen the list is empty.
				List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>(0);
				RPortPrototype rp = fRequiredports.getValue();
				if (rp == null) return ret;
				
				/* 1. Data elements already used by an event on this port */
				Set<DataElementPrototype> tmp = new HashSet<DataElementPrototype>();
				// Collects the elements already used by any data-received event of this behavior
				// on the same port, compared by identity. For example, if the interface has A, B
				// and C and an event already uses (port, B), only A and C are offered.
				List<DataReceivedEvent> events = filter(currentInternalBehavior.getEvents(),DataReceivedEvent.class);
				for (DataReceivedEvent t : events)
					if (t.getData() != null && t.getData().getRPortPrototype() == rp)
						tmp.add(t.getData().getDataElementPrototype());
				
				/* 2. Remaining data elements of the required interface */
				SenderReceiverInterface sri = cast(rp.getRequiredInterface(),SenderReceiverInterface.class);
				// If the port's required interface is not sender-receiver, the cast gives null and
				// the empty list is returned.
				if (sri != null) {
					for (DataElementPrototype t : sri.getDataElements()) 
						if (!tmp.contains(t))
							ret.add(t);
					
					return ret;
				}
				return ret;
			}
		}.refreshFor(fRequiredports);
		
		openDialog(CREATE_DLG,"Create Data Received Event",new IField[]{fShortName,fRequiredports,fAvailabledataelements});
		
		// The event is built only after openDialog returns, so the model is untouched while the
		// dialog is open.
		DataReceivedEvent newDataReceivedEvent = RteeventsFactory.eINSTANCE.createDataReceivedEvent();
		IdentifiableUtil21.setShortName(newDataReceivedEvent,fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newDataReceivedEvent);
		
		DataReceivedEventData tmp = InstancerefFactory.eINSTANCE.createDataReceivedEventData();
		tmp.setDataElementPrototype(fAvailabledataelements.getValue());
		tmp.setRPortPrototype(fRequiredports.getValue());
		newDataReceivedEvent.setData(tmp);
		// The event is linked to the behavior last, once its name, identifiers and instance
		// reference are all set.
		newDataReceivedEvent.setInternalBehavior(currentInternalBehavior);
		
		this.showObjectsInView(Collections.singleton(newDataReceivedEvent));
		
	}
	
}
