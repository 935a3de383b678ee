/*
 * Backs the property view of a data send point: it shows the referenced data element and the
 * provided port it goes out through, and lets the user pick a new element in a two-field dialog.
 * The dialog offers provided ports with a sender-receiver interface from the point's atomic
 * components, then the data elements of the chosen port's interface. A pick creates the wrapper if
 * absent, sets its prototype and refreshes the form. getPort finds the port by matching the
 * element's interface against the provided interfaces.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.dataelements;

import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.AbstractController;
import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common20.utils.EntityUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class DataSendPointController extends IdentifiableController {

	/**
	 * A point without its data element wrapper shows "(none)".
	 */
	public String getDataElement(final DataSendPoint currentDataSendPoint) {
		// The wrapper is checked before it is read, so a missing wrapper reaches getRefName as
		// null.
		return IdentifiableUtil20.getRefName(currentDataSendPoint.getDataElement() == null ? null : currentDataSendPoint.getDataElement().getDataElementPrototype());
	}

	public void dataElementInsertAction(final DataSendPoint currentDataSendPoint) throws OperationCanceledException {
		// Only provided ports are offered, and only those whose interface is a sender-receiver
		// interface, drawn from every returned component.
		ChoiceField<PPortPrototype> fProvidedPorts = new AbstractController.DynamicChoiceField<PPortPrototype>("provided ports") {
			protected List<PPortPrototype> getDynamicValueRange() {
				List<PPortPrototype> res = new ArrayList<PPortPrototype>();
				for (AtomicSoftwareComponentType c : IdentifiableUtil20.getRunnableElementAtomicComponent(currentDataSendPoint)) {
					for (PPortPrototype ppp : EntityUtil.filter(c.getPorts(), PPortPrototype.class)) {
						if (ppp.getProvidedInterface() instanceof SenderReceiverInterface) {
							res.add(ppp);
						}
					}
				}
				return res;
			}
		};
		fProvidedPorts.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));
		// This field reads fProvidedPorts in its range, so it has to be declared after it; no
		// chosen port yields an empty list.
		ChoiceField<DataElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<DataElementPrototype>("data elements") {
			protected List<DataElementPrototype> getDynamicValueRange() {
				List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
				PPortPrototype pp = fProvidedPorts.getValue();
				if (pp != null && pp.getProvidedInterface() instanceof SenderReceiverInterface) {
					res.addAll(((SenderReceiverInterface)pp.getProvidedInterface()).getDataElements());
					res.remove(currentDataSendPoint.getDataElement());
				}
				return res;
			}
		}.refreshFor(fProvidedPorts);
		fDataelements.setValidator(new NotNullValidator("Data element is mandatory", IMessageProvider.ERROR));
		openDialog(DO_DLG, "Insert", fProvidedPorts, fDataelements);
		// Without a chosen data element, the send point is left unchanged.
		if (fDataelements.getValue() != null) {
			if (currentDataSendPoint.getDataElement() == null) {
				// The wrapper is created only when absent, so an existing wrapper keeps its
				// identity and gets a new prototype.
				currentDataSendPoint.setDataElement(Autosar20Factory.eINSTANCE.createDataSendPointDataElement());
			}
			currentDataSendPoint.getDataElement().setDataElementPrototype(fDataelements.getValue());
			Methods.refreshCurrentForm(currentDataSendPoint);
		}
	}
	
	public String getPort(final DataSendPoint currentSendPoint) {
		if (currentSendPoint.getDataElement() == null) {
			return "?";
		}
		// The element's sender-receiver interface is the key used to find the port.
		SenderReceiverInterface sri = currentSendPoint.getDataElement().getDataElementPrototype().getSenderReceiverInterface();
		if (sri == null) {
			return "?";
		}
		// Fully qualified names are compared, and the first matching provided port in component
		// and port order wins; for example, with P1 and P2 providing the same interface, P1's name
		// is shown.
		for (AtomicSoftwareComponentType c : IdentifiableUtil20.getRunnableElementAtomicComponent(currentSendPoint)) {
			for (PPortPrototype rpp : EntityUtil.filter(c.getPorts(), PPortPrototype.class)) {
				if (IdentifiableUtil20.getFullyQualifiedName(rpp.getProvidedInterface()).equals(IdentifiableUtil20.getFullyQualifiedName(sri))) {
					return IdentifiableUtil20.getRefName(rpp);
				}
			}
		}
		// "?" also results when no provided port offers the element's interface.
		return "?";
	}
}
