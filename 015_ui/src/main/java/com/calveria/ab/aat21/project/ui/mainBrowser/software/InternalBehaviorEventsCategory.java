/*
 * Shows the events of an internal behavior in an "Events" folder and builds new data received
 * events through a dialog. getChildren lists only events that have no start-on event, or whose
 * start-on event is an unresolved proxy. createDataReceivedEvent asks for a short name, a required
 * port and a data element. The element choices depend on the chosen port and leave out elements
 * already bound on that port. After the dialog it names the event, links the port and element,
 * attaches the event to the behavior and reveals it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RteeventsFactory;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.DataReceivedEventData;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.InstancerefFactory;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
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

/**
 * Registered under InternalBehaviorItem.ID, so every object passed to the methods below is cast to
 * an InternalBehavior.
 */
@Tree(	parents = InternalBehaviorItem.ID,
        priority = 300)
public class InternalBehaviorEventsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorEventsCategory";

	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		//Ne retourner que les RTEEvent sans startOnEvent, ou dont le startOnEvent n'est pas résolu
		List<RTEEvent> ret = new ArrayList<RTEEvent>();
		for(RTEEvent ev : internalBehavior.getEvents()) {
			// An event whose start-on event resolves is left out. One still pointing at a proxy
			// that EMF could not resolve is listed, as is one with no start-on event.
			if(ev.getStartOnEvent() == null || ev.getStartOnEvent().eIsProxy())
				ret.add(ev);
		}
		return ret;
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		// A new empty list on each call, so this category offers no context actions.
		List<IAction> actions = new ArrayList<IAction>();

		return actions;
	}

	public void createDataReceivedEvent(final InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		DataReceivedEvent newDataReceivedEvent = RteeventsFactory.eINSTANCE.createDataReceivedEvent();


		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newDataReceivedEvent, currentInternalBehavior, fShortName, this);

		// The value range is computed on demand from the component's current ports. It keeps only
		// required ports whose required interface is a SenderReceiverInterface.
		ChoiceField<RPortPrototype> fRequiredports = new AbstractDialogTreeItem.DynamicChoiceField<RPortPrototype>("Required ports") {

			@Override
			protected List<RPortPrototype> getDynamicValueRange() 
			{
				List<RPortPrototype> rports = new ArrayList<RPortPrototype>();

				for(RPortPrototype rpp : filter(currentInternalBehavior.getComponent().getPorts(),RPortPrototype.class)) {
					if(rpp.getRequiredInterface() instanceof SenderReceiverInterface)
						rports.add(rpp);
				}
				return rports;

			}

		};

		// refreshFor ties this field to fRequiredports, so its choices are computed from whichever
		// port is currently selected.
		ChoiceField<DataElementPrototype> fAvailabledataelements = new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("Available data elements") {

			@Override
			protected List<DataElementPrototype> getDynamicValueRange() 
			{
				List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>(0);
				RPortPrototype rp = fRequiredports.getValue();
				// With no port chosen the list is empty, so no element can be picked until a port
				// is selected.
				if(rp == null)
					return ret;

				//data elements already used by a data received event on this port
				Set<DataElementPrototype> tmp = new HashSet<DataElementPrototype>();
				// Ports are compared by identity, so only events bound to this exact port count.
				// Example: port P is typed by an interface with elements A, B and C, and one
				// existing event binds P and B. Tracing the loops leaves A and C as the choices.
				List<DataReceivedEvent> events = filter(currentInternalBehavior.getEvents(),DataReceivedEvent.class);
				for(DataReceivedEvent t : events) {
					if(t.getData() != null && t.getData().getRPortPrototype() == rp)
						tmp.add(t.getData().getDataElementPrototype());
}

				SenderReceiverInterface sri = cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				// When cast returns null the loop is skipped and the list stays empty.
				if(sri != null)
				for(DataElementPrototype t : sri.getDataElements()) {
					if(!tmp.contains(t))
						ret.add(t);
				}
				return ret;

			}

		}.refreshFor(fRequiredports);



		// The element field reads the port field's value, so both must sit in this one dialog.
		openDialog(CREATE_DLG, "Create Data Received Event", new IField[]{shortNameAndPackageFields, fRequiredports, fAvailabledataelements});

		// Runs only once openDialog has returned. computeIdentifiers is called after the short
		// name is set.
		IdentifiableUtil21.setShortName(newDataReceivedEvent, shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newDataReceivedEvent);

		// The instance ref pairs the chosen port with the chosen element. These are the same two
		// values the duplicate check above reads from existing events.
		DataReceivedEventData tmp = InstancerefFactory.eINSTANCE.createDataReceivedEventData();
		tmp.setDataElementPrototype(fAvailabledataelements.getValue());
		tmp.setRPortPrototype(fRequiredports.getValue());
		newDataReceivedEvent.setData(tmp);
		
		// The event joins the behavior only here, after the dialog and every setting. Because it
		// has no start-on event, getChildren lists it.
		newDataReceivedEvent.setInternalBehavior(currentInternalBehavior);

		showObjectsInView(Collections.singleton(newDataReceivedEvent));
	}

	public String getImageName(Object o){
		return "/icons/full/obj16/Folder.gif";
	}
	@Override
	public String getText(Object element) {
		return "Events";
	}
}
