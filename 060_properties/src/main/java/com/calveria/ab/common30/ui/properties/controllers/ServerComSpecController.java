/*
 * Controller for a server com spec. It sets the queue length, shows the com spec's operation and
 * provided port by name, and lets the user choose the operation from the operations of the
 * client-server interface provided by the com spec's port.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.communication.ServerComSpec;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ServerComSpecController extends PPortComSpecController {
    public void setQueueLength(ServerComSpec currentServerComSpec, java.lang.Integer value) {
        currentServerComSpec.setQueueLength(value);
    }

    public void setQueueLengthReplaceAction(ServerComSpec currentServerComSpec, java.lang.Integer value) {
        currentServerComSpec.setQueueLength(value);
    }

    public String getOperation(ServerComSpec currentServerComSpec) {
        return IdentifiableUtil30.getRefName(currentServerComSpec.getOperation());
    }

    public int getOperationVisibility(ServerComSpec dataReceiveEvent) {
        return 2;
    }

    public void operationInsertAction(ServerComSpec currentServerComSpec) throws OperationCanceledException {
        // The port is read once and captured as final so the anonymous field can use it when it
        // computes its choices.
        final PPortPrototype pp = currentServerComSpec.getPPortPrototype();
        final AbstractController.DynamicChoiceField<OperationPrototype> fOperations = new DynamicChoiceField<OperationPrototype>("operations") {
            @Override
            protected List<OperationPrototype> getDynamicValueRange() {
                // The choices are the operations of the port's provided interface, read as a
                // ClientServerInterface.
                return ((ClientServerInterface) pp.getProvidedInterface()).getOperations();
            }
        };
        fOperations.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
        openDialog(DO_DLG, "Insert", fOperations);
        // A null selection leaves the current operation unchanged.
        if (fOperations.getValue() != null) {
            currentServerComSpec.setOperation(fOperations.getValue());
        }
    }

    public String getPort(ServerComSpec currentServerComSpec) {
        return IdentifiableUtil30.getRefName(currentServerComSpec.getPPortPrototype());
    }

    public int getPortVisibility(ServerComSpec currentServerComSpec) {
        return 2;
    }
}
