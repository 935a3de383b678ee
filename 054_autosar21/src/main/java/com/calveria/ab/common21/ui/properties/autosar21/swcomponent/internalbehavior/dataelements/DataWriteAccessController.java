/*
 * Supports the property view of a data write access. It displays the data element and provided
 * port it references, and lets the user reassign them through a dialog. The dialog lists provided
 * ports with a sender-receiver provided interface from the components returned for the access. It
 * then lists that port's data elements, recomputed from the port field's value. A chosen element
 * is stored with its port in a nested reference that is created when missing, after which the form
 * is refreshed.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.dataelements;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.EntityUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class DataWriteAccessController extends IdentifiableController {
	
	/**
	 * An access without its data element reference shows "(none)".
	 */
	public String getDataElement(final DataWriteAccess currentDataWriteAccess) {
		// Guards against a write access with no nested reference, handing getRefName null in that
		// case.
		return IdentifiableUtil21.getRefName(currentDataWriteAccess.getDataElement() == null ? null : currentDataWriteAccess.getDataElement().getDataElementPrototype());
	}
	
	/**
	 * Lets the user pick a provided port and one of its data elements for this write access. It
	 * declares OperationCanceledException.
	 */
	public void dataElementInsertAction(final DataWriteAccess currentDataWriteAccess) throws OperationCanceledException {
		final ChoiceField<PPortPrototype> fProvidedPorts = new AbstractController.DynamicChoiceField<PPortPrototype>("provided ports") {
			protected List<PPortPrototype> getDynamicValueRange() {
				List<PPortPrototype> res = new ArrayList<PPortPrototype>();
				// Only provided ports with a sender-receiver interface qualify. An access whose
				// components have none gets an empty list.
				for (AtomicSoftwareComponentType c : IdentifiableUtil21
						.getRunnableElementAtomicComponent(currentDataWriteAccess)) {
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
		final ChoiceField<DataElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<DataElementPrototype>(
				"data elements") {
			protected List<DataElementPrototype> getDynamicValueRange() {
				List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
				// Reads the provided port currently selected. A null selection returns the empty
				// list, since there is no interface to list.
				PPortPrototype pp = fProvidedPorts.getValue();
				if (pp != null) {
					if (pp.getProvidedInterface() instanceof SenderReceiverInterface) {
						res.addAll(((SenderReceiverInterface) pp.getProvidedInterface()).getDataElements());
						res.remove(currentDataWriteAccess.getDataElement());
					}
				}
				return res;
			}
		}.refreshFor(fProvidedPorts);
		fDataelements.setValidator(new NotNullValidator("Data element is mandatory", IMessageProvider.ERROR));
		openDialog(DO_DLG, "Insert", fProvidedPorts, fDataelements);
		// Only a chosen data element leads to model changes.
		if (fDataelements.getValue() != null) {
			// Create the nested reference before the setters use getDataElement(). An existing one
			// is reused.
			if (currentDataWriteAccess.getDataElement() == null) {
				currentDataWriteAccess.setDataElement(Autosar21Factory.eINSTANCE.createDataWriteAccessDataElement());
			}
			currentDataWriteAccess.getDataElement().setDataElementPrototype(fDataelements.getValue());
			// The port is written next to the element, so both stay matched as chosen in the
			// dialog.
			currentDataWriteAccess.getDataElement().setPPortPrototype(fProvidedPorts.getValue());
			Methods.refreshCurrentForm(currentDataWriteAccess);
		}
	}
	
	/**
	 * Same rule as getDataElement: no data element reference shows "(none)".
	 */
	public String getPort(final DataWriteAccess currentDataWriteAccess) {
		return IdentifiableUtil21.getRefName(currentDataWriteAccess.getDataElement() == null ? null : currentDataWriteAccess.getDataElement().getPPortPrototype());
	}
	
	public int getPortVisibility(final DataWriteAccess currentDataWriteAccess) {
		// Gives the same value for every write access.
		return 2;
	}

}
