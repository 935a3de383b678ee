/*
 * Backs the property form of a DataReceivedEvent by showing the data element and port the event
 * listens on, with fixed visibility values for both, and by letting the user choose them in a
 * two-field dialog. The port field lists sender-receiver R-ports of the component reached through
 * the event's internal behavior. The data-element field lists the elements of the interface of
 * whichever port is currently selected. A confirmed choice is written to the event's data object,
 * creating it when absent, and the form is then refreshed.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceivedEvent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class DataReceivedEventController extends RTEEventController {
	
	// dataElement
	public int getDataElementVisibility(DataReceivedEvent currentDataReceivedEvent) {
		// The visibility value does not depend on the event passed in.
		return 2;
	}
	public String getDataElement(DataReceivedEvent currentDataReceivedEvent) {
		// An event without a data object shows "?" rather than a resolved reference name.
		if(currentDataReceivedEvent.getData()==null)
			return "?";
		else
			return IdentifiableUtil30.getRefName(currentDataReceivedEvent.getData().getDataElementPrototype());
	}
	public void dataElementInsertAction(final DataReceivedEvent currentDataReceivedEvent) throws OperationCanceledException {
		final ChoiceField<RPortPrototype> fRp = new DynamicChoiceField<RPortPrototype>("available required ports") {
			@Override
			@SuppressWarnings({ "unchecked", "rawtypes" })
			protected List<RPortPrototype> getDynamicValueRange() {
				List<RPortPrototype> ret = new ArrayList<RPortPrototype>();
				// Only R-ports are kept, and of those only the ones whose required interface is
				// sender-receiver. A component with a sender-receiver R-port, another kind of
				// R-port and a P-port yields just the first.
				for(PortPrototype pp: currentDataReceivedEvent.getInternalBehavior().getComponent().getPorts())
					if(pp instanceof RPortPrototype) {
						RPortPrototype rp = (RPortPrototype)pp;
						if(rp.getRequiredInterface() instanceof SenderReceiverInterface)
							ret.add(rp);
					}
				return ret;
			}
		};
		fRp.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {
			@Override
			@SuppressWarnings({ "unchecked", "rawtypes" })
			protected List<DataElementPrototype> getDynamicValueRange() {
				List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
				RPortPrototype rp = fRp.getValue();
				// No port, or a port whose interface is not sender-receiver, leaves the list
				// empty. Otherwise every element of that interface is offered, including any the
				// event already uses.
				if(rp!=null && rp.getRequiredInterface() instanceof SenderReceiverInterface) {
					res.addAll(((SenderReceiverInterface)rp.getRequiredInterface()).getDataElements());
				}
				return res;
			}
		}.refreshFor(fRp);
		fDataelements.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		openDialog(DO_DLG, "Insert", new ChoiceField[] {fRp, fDataelements});
		// The event is updated only when a data element was chosen. The data object is created on
		// first use so the two setters below have something to write to.
		if(fDataelements.getValue()!=null) {
			if(currentDataReceivedEvent.getData()==null) {
				currentDataReceivedEvent.setData(Autosar3xFactory.eINSTANCE.createDataReceivedEventData());
			}
			currentDataReceivedEvent.getData().setRPortPrototype(fRp.getValue());
			currentDataReceivedEvent.getData().setDataElementPrototype(fDataelements.getValue());
			Methods.refreshCurrentForm(currentDataReceivedEvent);
		}
	}
	
	// port
	public int getPortVisibility(DataReceivedEvent currentDataReceivedEvent) {
		return 2;
	}
	public String getPort(DataReceivedEvent currentDataReceivedEvent) {
		// Shares the "?" placeholder with the data-element getter for an event that has no data
		// object yet.
		if(currentDataReceivedEvent.getData()==null)
			return "?";
		else {
			return IdentifiableUtil30.getRefName(currentDataReceivedEvent.getData().getRPortPrototype());		
		}
	}
	
}
