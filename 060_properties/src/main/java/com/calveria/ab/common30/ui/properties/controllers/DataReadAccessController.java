/*
 * Backs the property form of a DataReadAccess by turning its data-element reference into two
 * displayed names, the data element and the required port, and by letting the user set both
 * through a two-field dialog. The first field offers sender-receiver required ports of the
 * component or components found for the access. The second field computes its choices from
 * whatever port the first field currently holds, so a port has to be picked before any data
 * element can be. A confirmed pick is written into the reference object and the current form is
 * refreshed so both getters are read again.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess;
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

public class DataReadAccessController extends IdentifiableController {
	
	// dataElement
	public String getDataElement(DataReadAccess currentDataReadAccess) {
		// The reference object may be absent on a fresh access; in that case null is handed to
		// getRefName instead of dereferencing a missing object.
		return IdentifiableUtil30.getRefName(currentDataReadAccess.getDataElement()==null ? null : currentDataReadAccess.getDataElement().getDataElementPrototype());		
	}
	
	public void dataElementInsertAction(final DataReadAccess currentDataReadAccess) throws OperationCanceledException {
		final ChoiceField<RPortPrototype> fRequiredports = new DynamicChoiceField<RPortPrototype>("required ports") {
			@Override
			@SuppressWarnings({ "unchecked", "rawtypes" })
			protected List<RPortPrototype> getDynamicValueRange() {
				final List<RPortPrototype> res = new ArrayList<RPortPrototype>();
				// Each component returned for this access contributes its ports. A component
				// holding an R-port on a sender-receiver interface, an R-port on another interface
				// kind and a P-port contributes only the first.
				for(final AtomicSoftwareComponentType c: IdentifiableUtil30.getRunnableElementAtomicComponent(currentDataReadAccess))
					for(RPortPrototype rpp: EntityUtil.filter(c.getPorts(), RPortPrototype.class))
						if(rpp.getRequiredInterface() instanceof SenderReceiverInterface)
							res.add(rpp);
				return res;
			}
		};
		fRequiredports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));

		final ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {
			@Override
			@SuppressWarnings({ "unchecked", "rawtypes" })
			protected List<DataElementPrototype> getDynamicValueRange() {
				final List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
				final RPortPrototype rp = fRequiredports.getValue();
				// With no port chosen, or with a port whose interface is not sender-receiver, the
				// range stays empty, so this field has nothing to offer until a suitable port is
				// selected.
				if(rp!=null && rp.getRequiredInterface() instanceof SenderReceiverInterface) {
					res.addAll(((SenderReceiverInterface)rp.getRequiredInterface()).getDataElements());
					res.remove(currentDataReadAccess.getDataElement()); // already in use
				}
				return res;
			}
		}.refreshFor(fRequiredports);
		fDataelements.setValidator(new NotNullValidator("Data element is mandatory", IMessageProvider.ERROR));

		openDialog(DO_DLG, "Insert", new ChoiceField[] {fRequiredports, fDataelements});
		
		// The model is only written when a data element was chosen. An existing reference object
		// is reused, and a new one is created first otherwise, because both setters below go
		// through getDataElement().
		if(fDataelements.getValue()!=null) {
			if(currentDataReadAccess.getDataElement()==null) {
				currentDataReadAccess.setDataElement(Autosar3xFactory.eINSTANCE.createDataReadAccessDataElement());
			}
			currentDataReadAccess.getDataElement().setDataElementPrototype(fDataelements.getValue());
			currentDataReadAccess.getDataElement().setRPortPrototype(fRequiredports.getValue());
			Methods.refreshCurrentForm(currentDataReadAccess);
		}
	}
	
	// port
	public String getPort(DataReadAccess currentDataReadAccess) {
		return IdentifiableUtil30.getRefName(currentDataReadAccess.getDataElement()==null ? null : currentDataReadAccess.getDataElement().getRPortPrototype());		
	}
	
	public int getPortVisibility(final DataReadAccess currentDataReadAccess) {
		// Every access gets the same visibility value; the argument is not consulted.
		return 2;
	}
}
