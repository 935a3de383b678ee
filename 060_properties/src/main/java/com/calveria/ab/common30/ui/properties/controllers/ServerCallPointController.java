/*
 * Controller for the operation entries of a server call point. Each entry pairs a required port
 * with an operation prototype and is shown as "operation (port: port)". The insert dialog first
 * offers the client-server required ports of the components whose runnables own this call point.
 * It then offers the operations of the chosen port's interface that are not yet paired with that
 * port. Both insert and remove refresh the current form afterward.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.servercall.ServerCallPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ServerCallPointController extends IdentifiableController {
    public List<ServerCallPointOperation> getOperation(ServerCallPoint subject) {
        return subject.getOperations();
    }

    /**
     * For example, an entry for operation "op1" on port "rp1" reads "op1 (port: rp1)".
     */
    public String getOperationText(final ServerCallPointOperation elt) {
        return IdentifiableUtil30.getRefName(elt.getOperationPrototype()) + " (port: " + IdentifiableUtil30.getRefName(elt.getRPortPrototype()) + ")";
    }

    /**
     * Only the first entry is navigable. With no entries the result is null.
     */
    public OperationPrototype getNavigableOperation(ServerCallPoint subject) {
        if (!subject.getOperations().isEmpty()) {
            ServerCallPointOperation serverCallPointOperation = subject.getOperations().get(0);
            return serverCallPointOperation.getOperationPrototype();
        }
        return null;
    }

    public int getOperationVisibility(ServerCallPoint subject) {
        return 1;
    }

    /**
     * Dialog picks a required port, then an operation. An existing entry for that port and
     * operation is reused; otherwise a new entry is created.
     */
    public void operationInsertAction(final ServerCallPoint subject) throws OperationCanceledException {
        final ChoiceField<RPortPrototype> fRequiredports = new DynamicChoiceField<RPortPrototype>("required ports") {
            @Override
            protected List<RPortPrototype> getDynamicValueRange() {
                List<RPortPrototype> l = new ArrayList<RPortPrototype>();
                // Scans every internal behavior reachable from the call point. A port is added
                // once for each runnable holding this call point, so the list can repeat a port.
                for (InternalBehavior ib : ARPackageUtil.getAllElements(subject, InternalBehavior.class)) {
                    for (RunnableEntity re : ib.getRunnables()) {
                        if (re.getServerCallPoints().contains(subject)) {
                            for (PortPrototype pp : re.getInternalBehavior().getComponent().getPorts()) {
                                if (pp instanceof RPortPrototype && ((RPortPrototype) pp).getRequiredInterface() instanceof ClientServerInterface) {
                                    l.add((RPortPrototype) pp);
                                }
                            }
                        }
                    }
                }
                return l;
            }
        };
        // The validator rejects an empty port selection at error level.
        fRequiredports.setValidator(new NotNullValidator("Field is mandatpry", IMessageProvider.ERROR));

        final ChoiceField<OperationPrototype> fOperations = new DynamicChoiceField<OperationPrototype>("operations") {
            @Override
            protected List<OperationPrototype> getDynamicValueRange() {
                List<OperationPrototype> res = new ArrayList<OperationPrototype>();
                RPortPrototype rp = fRequiredports.getValue();
                // With no port picked, the operation field offers no choices.
                if (rp != null && rp.getRequiredInterface() instanceof ClientServerInterface) {
                    for (OperationPrototype op : ((ClientServerInterface) rp.getRequiredInterface()).getOperations()) {
                        // is in list?
                        boolean eq = false;
                        // eq becomes true when any existing entry has the same port and the same
                        // operation, both compared by identity. For example, if rp is already
                        // paired with A, then A is hidden and B is still offered.
                        for (ServerCallPointOperation scpo : subject.getOperations()) {
                            if (scpo.getRPortPrototype() == rp) {
                                eq |= scpo.getOperationPrototype() == op;
                            }
                        }
                        if (!eq) {
                            res.add(op);
                        }
                    }
                }

                return res;
            }
        }.refreshFor(fRequiredports);
        fOperations.setValidator(new NotNullValidator("Field is mandatpry", IMessageProvider.ERROR));

        openDialog(DO_DLG, "Insert", fRequiredports, fOperations);
        // Nothing changes unless an operation was chosen.
        if (fOperations.getValue() != null) {
            ServerCallPointOperation scpo = null;
            // Looks for an existing entry with the same port and operation by identity, so a
            // matching pair is reused rather than added twice.
            for (ServerCallPointOperation s : subject.getOperations()) {
                if (s.getRPortPrototype() == fRequiredports.getValue() && s.getOperationPrototype() == fOperations.getValue()) {
                    scpo = s;
                    break;
                }
            }
            if (scpo == null) {
                // A new entry is linked to this call point and to the chosen port. The operation
                // is set below for both the new and the reused case.
                scpo = Autosar3xFactory.eINSTANCE.createServerCallPointOperation();

                scpo.setServerCallPoint(subject);
                scpo.setRPortPrototype(fRequiredports.getValue());
            }

            scpo.setOperationPrototype(fOperations.getValue());
            Methods.refreshCurrentForm(subject);
        }
    }

    public void operationRemoveAction(ServerCallPoint subject, List<ServerCallPointOperation> operationPorts) throws OperationCanceledException {
        // Removes the given entries from the call point. Entries that are not present are ignored,
        // as List.removeAll does.
        subject.getOperations().removeAll(operationPorts);
        Methods.refreshCurrentForm(subject);
    }

    // TimeOut
    public void setTimeout(ServerCallPoint subject, Double value) {
        subject.setTimeout(value);
    }

}
