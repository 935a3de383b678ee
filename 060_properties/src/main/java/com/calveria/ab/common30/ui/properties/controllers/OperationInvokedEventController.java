/*
 * Edits the operation that an OperationInvokedEvent reacts to. The getters show the names of the
 * referenced port and operation, or "?" when no operation reference exists yet. The insert action
 * opens a dialog with two cascading choices: a provided port, then one of its operations. It
 * writes both into the event's operation reference, first creating that reference through
 * Autosar3xFactory if needed, and then refreshes the form.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.OperationInvokedEvent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Controller of OperationInvokedEvent
 */
public class OperationInvokedEventController extends RTEEventController {

	
	
	public int getOperationVisibility(OperationInvokedEvent currentOperationInvokedEvent) {
		return 2;
	}
	
	public int getPortVisibility(OperationInvokedEvent currentOperationInvokedEvent) {
		return 2;
	}
	
	/**
	 * Both getters test only the event's operation reference, so an existing reference with an
	 * unset member is still passed to getRefName.
	 */
	public String getOperation(OperationInvokedEvent currentOperationInvokedEvent) {
		if (currentOperationInvokedEvent.getOperation() == null) {
			return "?";
		}
		else {
			return IdentifiableUtil30.getRefName(currentOperationInvokedEvent.getOperation().getOperationPrototype());
		}
	}
	
	public String getPort(OperationInvokedEvent currentOperationInvokedEvent) {
		if (currentOperationInvokedEvent.getOperation() == null) {
			return "?";
		}
		else {
			return IdentifiableUtil30.getRefName(currentOperationInvokedEvent.getOperation().getPPortPrototype());
		}
	}
	
	/**
	 * The event parameter is captured by the anonymous choice fields, so it must stay effectively
	 * final.
	 */
	public void operationInsertAction(OperationInvokedEvent currentOperationInvokedEvent) throws OperationCanceledException {

		/////////////////   CASCADING FIELDS
		
		ChoiceField<PPortPrototype> fProvidedports = new AbstractController.DynamicChoiceField<PPortPrototype>("provided ports") {
			protected List<PPortPrototype> getDynamicValueRange() {					
				List<PPortPrototype> res = new ArrayList<PPortPrototype>();
				// Collects ports from the component of each InternalBehavior found by
				// ARPackageUtil.getAllElements whose events include this event. Only provided
				// ports with a client-server interface are kept.
				for(InternalBehavior ib:ARPackageUtil.getAllElements(currentOperationInvokedEvent, InternalBehavior.class)) {
					if(ib.getEvents().contains(currentOperationInvokedEvent) && ib.getComponent() != null) {
						for (PortPrototype pp:ib.getComponent().getPorts()) {
							if((pp instanceof PPortPrototype) && (((PPortPrototype) pp).getProvidedInterface() instanceof ClientServerInterface)) {
								res.add((PPortPrototype) pp);
							}
						}
					}
				}
				return res;
			}
		};
		fProvidedports.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		ChoiceField<OperationPrototype> fOperations = new AbstractController.DynamicChoiceField<OperationPrototype>("operations") {
			protected List<OperationPrototype> getDynamicValueRange() {					
				List<OperationPrototype> res = new ArrayList<OperationPrototype>();
				// The range is rebuilt from the currently chosen port, so it stays empty until a
				// client-server port is picked. refreshFor ties this field to the port field.
				PPortPrototype pp=fProvidedports.getValue();
				if(pp!=null && pp.getProvidedInterface() instanceof ClientServerInterface) {
					res.addAll(((ClientServerInterface) pp.getProvidedInterface()).getOperations());
				}
				return res;
			}
		}.refreshFor(fProvidedports);
		fOperations.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		
		openDialog(DO_DLG, "Insert", fProvidedports, fOperations);
		
		// Nothing is written unless an operation was chosen, so choosing only a port leaves the
		// event untouched.
		if (fOperations.getValue() != null) {
			if (currentOperationInvokedEvent.getOperation() == null) {
			    // A new reference is created only when none exists; an existing one is reused and
			    // its members are overwritten.
			    currentOperationInvokedEvent.setOperation(Autosar3xFactory.eINSTANCE.createOperationInvokedEventOperation());
			}
			
			// resets port since set operation does not necessarily belong to currently selected port
			(currentOperationInvokedEvent.getOperation()).setOperationPrototype(fOperations.getValue()); 
			(currentOperationInvokedEvent.getOperation()).setPPortPrototype(fProvidedports.getValue()); 
			
			Methods.refreshCurrentForm(currentOperationInvokedEvent);
		}
		// else : cancel or missing parameters
	}
}
