/*
 * Backs the property view of a data read access: it shows the name of the referenced data element
 * and lets the user pick a new one in a two-field dialog. The first field offers required ports
 * whose interface is a sender-receiver interface, gathered from every atomic component that
 * getRunnableElementAtomicComponent yields for the access. The second field lists the data
 * elements of the chosen port's interface. The model is written only after a data element has been
 * picked: the wrapper is created if absent, pointed at the chosen prototype, and the form is
 * refreshed.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.dataelements;

import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.internalbehavior.dataelements.DataReadAccess;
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

public class DataReadAccessController extends IdentifiableController {

	/**
	 * An access without its data element wrapper shows "(none)".
	 */
	public String getDataElement(final DataReadAccess currentDataReadAccess) {
		// The wrapper is checked before it is read, so a missing wrapper reaches getRefName as
		// null instead of failing.
		return IdentifiableUtil20.getRefName(currentDataReadAccess.getDataElement() == null ? null : currentDataReadAccess.getDataElement().getDataElementPrototype());
	}
		
	public void dataElementInsertAction(final DataReadAccess currentDataReadAccess) throws OperationCanceledException {
		// Ports are collected across all returned components; for example, a component with
		// required ports A (sender-receiver) and B (another interface type) contributes only A.
		ChoiceField<RPortPrototype> fRequiredports = new AbstractController.DynamicChoiceField<RPortPrototype>("required ports") {
			protected List<RPortPrototype> getDynamicValueRange() {
				List<RPortPrototype> res = new ArrayList<RPortPrototype>();
				for (AtomicSoftwareComponentType c : IdentifiableUtil20.getRunnableElementAtomicComponent(currentDataReadAccess)) {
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
		// This field must come after the port field because its range reads fRequiredports; with
		// no port chosen the range is empty.
		ChoiceField<DataElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<DataElementPrototype>("data elements") {
			protected List<DataElementPrototype> getDynamicValueRange() {
				List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
				RPortPrototype rp = fRequiredports.getValue();
				if (rp != null && rp.getRequiredInterface() instanceof SenderReceiverInterface) {
					res.addAll(((SenderReceiverInterface)rp.getRequiredInterface()).getDataElements());
					res.remove(currentDataReadAccess.getDataElement());
				}
				return res;
			}
		}.refreshFor(fRequiredports);
		fDataelements.setValidator(new NotNullValidator("Data element is mandatory", IMessageProvider.ERROR));
		openDialog(DO_DLG, "Insert", fRequiredports, fDataelements);
		// A null choice leaves the access untouched.
		if (fDataelements.getValue() != null) {
			if (currentDataReadAccess.getDataElement() == null) {
				// The wrapper is created only when missing, so an existing wrapper is kept and
				// only its prototype reference is replaced.
				currentDataReadAccess.setDataElement(Autosar20Factory.eINSTANCE.createDataReadAccessDataElement());
			}
			currentDataReadAccess.getDataElement().setDataElementPrototype(fDataelements.getValue());
			Methods.refreshCurrentForm(currentDataReadAccess);
		}
	}

}
