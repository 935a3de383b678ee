/*
 * Backs the property form of a DataSendPoint by showing the provided port and data element held in
 * its data-element reference, and by letting the user set both in one dialog. The first field
 * lists provided ports whose interface is sender-receiver, gathered from the component or
 * components found for the send point. The second field builds its choices from the port currently
 * selected in the first, so the port is picked first. A confirmed data element is stored together
 * with the port on the reference object, which is created if missing, and the form is refreshed.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.EntityUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class DataSendPointController extends IdentifiableController {
	
	// dataElement
	public String getDataElement(DataSendPoint currentDataSendPoint) {
		// A send point without a reference object passes null to getRefName instead of failing on
		// the missing object.
		return IdentifiableUtil30.getRefName(currentDataSendPoint.getDataElement() == null ? null : currentDataSendPoint.getDataElement().getDataElementPrototype());		
	}
	
	public void dataElementInsertAction(final DataSendPoint currentDataSendPoint) throws OperationCanceledException {
		final ChoiceField<PPortPrototype> fProvidedPorts = new DynamicChoiceField<PPortPrototype>("provided ports") {
			@Override
			@SuppressWarnings({ "unchecked", "rawtypes" })
			protected List<PPortPrototype> getDynamicValueRange() {
				final List<PPortPrototype> res = new ArrayList<PPortPrototype>();
				// P-ports are gathered across every component returned for the send point and kept
				// only when their provided interface is sender-receiver. A component with one such
				// P-port, one client-server P-port and one R-port contributes a single choice.
				for(final AtomicSoftwareComponentType c: IdentifiableUtil30.getRunnableElementAtomicComponent(currentDataSendPoint))
					for(PPortPrototype ppp: EntityUtil.filter(c.getPorts(), PPortPrototype.class))
						if(ppp.getProvidedInterface() instanceof SenderReceiverInterface)
							res.add(ppp);
				return res;
			}
		};
		fProvidedPorts.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));

		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {
			@Override
			@SuppressWarnings({ "unchecked", "rawtypes" })
			protected List<DataElementPrototype> getDynamicValueRange() {
				final List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
				final PPortPrototype pp = fProvidedPorts.getValue();
				// Choices come from the provided interface of the selected port. The list stays
				// empty while no port is set or when that interface is not sender-receiver.
				if(pp!=null && pp.getProvidedInterface() instanceof SenderReceiverInterface) {
					res.addAll(((SenderReceiverInterface)pp.getProvidedInterface()).getDataElements());
					res.remove(currentDataSendPoint.getDataElement()); // already in use
				}
				return res;
			}
		}.refreshFor(fProvidedPorts);
		fDataelements.setValidator(new NotNullValidator("Data element is mandatory", IMessageProvider.ERROR));

		openDialog(DO_DLG, "Insert", new ChoiceField[] {fProvidedPorts, fDataelements});
		
		// The model changes only when a data element was chosen. The reference object is created
		// first when absent, because both setters dereference it, and an existing one is reused so
		// only its two targets change.
		if(fDataelements.getValue()!=null) {
			if(currentDataSendPoint.getDataElement()==null) {
				currentDataSendPoint.setDataElement(Autosar3xFactory.eINSTANCE.createDataSendPointDataElement());
			}
			currentDataSendPoint.getDataElement().setDataElementPrototype(fDataelements.getValue());
			currentDataSendPoint.getDataElement().setPPortPrototype(fProvidedPorts.getValue());
			// Refreshing after both setters lets the getters show the new data element and port
			// together.
			Methods.refreshCurrentForm(currentDataSendPoint);
		}
	}
	
	// port
	public String getPort(DataSendPoint currentDataSendPoint) {
		return IdentifiableUtil30.getRefName(currentDataSendPoint.getDataElement() == null ? null : currentDataSendPoint.getDataElement().getPPortPrototype());		
	}
	
	public int getPortVisibility(final DataSendPoint currentDataSendPoint) {
		// The visibility value is the same for every send point.
		return 2;
	}
}
