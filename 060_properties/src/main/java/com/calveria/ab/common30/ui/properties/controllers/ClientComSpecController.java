package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.communication.ClientComSpec;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * <!-- begin-user-doc -->This controller is used by client com spec objects.<!-- end-user-doc -->
 * @generated
 */
public class ClientComSpecController extends RPortComSpecController {

	/**
	 * @generated NOT
	 */
	public String getOperation(ClientComSpec currentClientComSpec) {
		return currentClientComSpec.getOperation() == null ? "?" : IdentifiableUtil30.getRefName(currentClientComSpec.getOperation());
	}

	/**
	 * @generated NOT
	 */
	public int getOperationVisibility(ClientComSpec currentClientComSpec) {
		return 2;
	}

	/**
	 * @generated NOT
	 */
	public void operationInsertAction(ClientComSpec currentClientComSpec) throws OperationCanceledException {
		
		final RPortPrototype rp = currentClientComSpec.getRPortPrototype();
		AbstractController.DynamicChoiceField<OperationPrototype> fOperations = new AbstractController.DynamicChoiceField<OperationPrototype>("operations") {
			protected List<OperationPrototype> getDynamicValueRange() {
				return ((ClientServerInterface) rp.getRequiredInterface()).getOperations();
			}
		};
		fOperations.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		
		openDialog(DO_DLG, "Insert", fOperations);
		
		if (fOperations.getValue() != null) {
			currentClientComSpec.setOperation(fOperations.getValue());
			currentClientComSpec.setRPortPrototype(rp);
		}
	}

	/**
	 * @generated NOT
	 */
	public String getPort(ClientComSpec currentClientComSpec) {
		return IdentifiableUtil30.getRefName(currentClientComSpec.getRPortPrototype());
	}

	/**
	 * @generated NOT
	 */
	public int getPortVisibility(ClientComSpec currentClientComSpec) {
		return 2;
	}

}
