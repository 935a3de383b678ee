/*
 * Backs the property view of a data receive point: it shows the referenced data element and the
 * required port it comes through, and lets the user pick a new element in a two-field dialog. The
 * dialog offers required ports with a sender-receiver interface from the point's atomic
 * components, then the data elements of the chosen port's interface. A pick creates the wrapper if
 * absent, sets its prototype and refreshes the form. getPort does not read a stored port; it finds
 * one by matching the element's interface against the ports' required interfaces.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.dataelements;

import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.internalbehavior.dataelements.DataReceivePoint;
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

public class DataReceivePointController extends IdentifiableController {

	/**
	 * A point without its data element wrapper shows "(none)".
	 */
	public String getDataElement(final DataReceivePoint currentDataReceivePoint) {
		// The wrapper is checked before it is read, so a missing wrapper reaches getRefName as
		// null.
		return IdentifiableUtil20.getRefName(currentDataReceivePoint.getDataElement() == null ? null : currentDataReceivePoint.getDataElement().getDataElementPrototype());
	}
		
	public void dataElementInsertAction(final DataReceivePoint currentDataReceivePoint) throws OperationCanceledException {
		// Ports are collected across all returned components, keeping only required ports whose
		// interface is a sender-receiver interface.
		ChoiceField<RPortPrototype> fRequiredports = new AbstractController.DynamicChoiceField<RPortPrototype>("required ports") {
			protected List<RPortPrototype> getDynamicValueRange() {
				List<RPortPrototype> res = new ArrayList<RPortPrototype>();
				for (AtomicSoftwareComponentType c : IdentifiableUtil20.getRunnableElementAtomicComponent(currentDataReceivePoint)) {
					for (RPortPrototype rpp : EntityUtil.filter(c.getPorts(), RPortPrototype.class)) {
						if (rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
							res.add(rpp);
						}
					}
				}
				return res;
			}
		};
		fRequiredports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));
		// Declared after the port field because its range reads fRequiredports; while no port is
		// chosen, the list is empty.
		ChoiceField<DataElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<DataElementPrototype>("data elements") {
			protected List<DataElementPrototype> getDynamicValueRange() {
				List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
				RPortPrototype rp = fRequiredports.getValue();
				if (rp != null && rp.getRequiredInterface() instanceof SenderReceiverInterface) {
					res.addAll(((SenderReceiverInterface)rp.getRequiredInterface()).getDataElements());
					res.remove(currentDataReceivePoint.getDataElement());
				}
				return res;
			}
		}.refreshFor(fRequiredports);
		fDataelements.setValidator(new NotNullValidator("Data element is mandatory", IMessageProvider.ERROR));
		openDialog(DO_DLG, "Insert", fRequiredports, fDataelements);
		// Nothing in the model changes unless a data element was chosen.
		if (fDataelements.getValue() != null) {
			if (currentDataReceivePoint.getDataElement() == null) {
				// A new wrapper is made only when none exists; otherwise the existing one is
				// reused.
				currentDataReceivePoint.setDataElement(Autosar20Factory.eINSTANCE.createDataReceivePointDataElement());
			}
			currentDataReceivePoint.getDataElement().setDataElementPrototype(fDataelements.getValue());
			Methods.refreshCurrentForm(currentDataReceivePoint);
		}
	}
	
	public String getPort(final DataReceivePoint currentDataReceivePoint) {
		if (currentDataReceivePoint.getDataElement() == null) {
			return "?";
		}
		// The port is derived from the data element's own sender-receiver interface.
		SenderReceiverInterface sri = currentDataReceivePoint.getDataElement().getDataElementPrototype().getSenderReceiverInterface();
		if (sri == null) {
			return "?";
		}
		// Interfaces are compared by fully qualified name, not by object identity. Components and
		// ports are walked in order and the first match wins, so if ports P1 and P2 both require
		// the same interface, P1's name is returned.
		for (AtomicSoftwareComponentType c : IdentifiableUtil20.getRunnableElementAtomicComponent(currentDataReceivePoint)) {
			for (RPortPrototype rpp : EntityUtil.filter(c.getPorts(), RPortPrototype.class)) {
				if (IdentifiableUtil20.getFullyQualifiedName(rpp.getRequiredInterface()).equals(IdentifiableUtil20.getFullyQualifiedName(sri))) {
					return IdentifiableUtil20.getRefName(rpp);
				}
			}
		}
		// "?" also covers the case where no required port uses the element's interface.
		return "?";
	}

	public int getPortVisibility(final DataReceivePoint currentDataReceivePoint) {
		// Every point gets the same value, and the argument is not read.
		return 2;
	}

}
