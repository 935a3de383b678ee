/*
 * Backs the property view of a data write access: it shows the referenced data element's name and
 * lets the user choose a new one in a two-field dialog. The first field offers provided ports with
 * a sender-receiver interface from each atomic component that getRunnableElementAtomicComponent
 * yields for the access. The second field lists the data elements of the chosen port's interface.
 * After a pick, the wrapper is created if missing, set to the chosen prototype, and the current
 * form is refreshed.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.dataelements;

import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.internalbehavior.dataelements.DataWriteAccess;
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

public class DataWriteAccessController extends IdentifiableController {

	/**
	 * An access without its data element wrapper shows "(none)".
	 */
	public String getDataElement(final DataWriteAccess currentDataWriteAccess) {
		// The wrapper is checked before it is read, so a missing wrapper reaches getRefName as
		// null rather than failing.
		return IdentifiableUtil20.getRefName(currentDataWriteAccess.getDataElement() == null ? null : currentDataWriteAccess.getDataElement().getDataElementPrototype());
	}
		
	public void dataElementInsertAction(final DataWriteAccess currentDataWriteAccess) throws OperationCanceledException {
		// A component with provided ports A (sender-receiver) and B (another interface type)
		// contributes only A to this list.
		ChoiceField<PPortPrototype> fProvidedPorts = new AbstractController.DynamicChoiceField<PPortPrototype>("provided ports") {
			protected List<PPortPrototype> getDynamicValueRange() {
				List<PPortPrototype> res = new ArrayList<PPortPrototype>();
				for (AtomicSoftwareComponentType c : IdentifiableUtil20.getRunnableElementAtomicComponent(currentDataWriteAccess)) {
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
		// Must be declared after the port field because its range reads fProvidedPorts; with no
		// port selected it offers nothing.
		ChoiceField<DataElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<DataElementPrototype>("data elements") {
			protected List<DataElementPrototype> getDynamicValueRange() {
				List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
				PPortPrototype pp = fProvidedPorts.getValue();
				if (pp != null && pp.getProvidedInterface() instanceof SenderReceiverInterface) {
					res.addAll(((SenderReceiverInterface)pp.getProvidedInterface()).getDataElements());
					res.remove(currentDataWriteAccess.getDataElement());
				}
				return res;
			}
		}.refreshFor(fProvidedPorts);
		fDataelements.setValidator(new NotNullValidator("Data element is mandatory", IMessageProvider.ERROR));
		openDialog(DO_DLG, "Insert", fProvidedPorts, fDataelements);
		// The access is only modified when a data element was picked.
		if (fDataelements.getValue() != null) {
			if (currentDataWriteAccess.getDataElement() == null) {
				// A fresh wrapper is made only when none exists; otherwise the existing wrapper's
				// prototype is overwritten.
				currentDataWriteAccess.setDataElement(Autosar20Factory.eINSTANCE.createDataWriteAccessDataElement());
			}
			currentDataWriteAccess.getDataElement().setDataElementPrototype(fDataelements.getValue());
			Methods.refreshCurrentForm(currentDataWriteAccess);
		}
	}

}
