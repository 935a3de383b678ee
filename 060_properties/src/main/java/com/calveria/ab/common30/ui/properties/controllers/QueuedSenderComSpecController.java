/*
 * Backs the property form of a queued sender com spec: it shows the data element and the port by
 * reference name, and lets the user pick a data element in a dialog. The dialog offers only the
 * queued data elements of the provided interface of the spec's port. A chosen element is stored
 * together with that same port, and then the form is refreshed.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.communication.QueuedReceiverComSpec;
import autosar3x.swcomponent.communication.QueuedSenderComSpec;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class QueuedSenderComSpecController extends SenderComSpecController {

    public String getDataElement(QueuedSenderComSpec currentQueuedSenderComSpec) {
        return IdentifiableUtil30.getRefName(currentQueuedSenderComSpec.getDataElement());
    }

    public void dataElementInsertAction(final QueuedSenderComSpec currentQueuedSenderComSpec) throws OperationCanceledException {
        // The port is read before the dialog opens and is set back on the spec with the chosen
        // element, so both references are stored as a pair.
        final PPortPrototype pp = currentQueuedSenderComSpec.getPPortPrototype();
        ChoiceField<DataElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<DataElementPrototype>("data elements") {

            // Rebuilds the choices each time they are asked for, from the provided interface cast
            // to SenderReceiverInterface. Elements whose isQueued flag is false are left out, so
            // an interface with no queued elements gives an empty list.
            protected List<DataElementPrototype> getDynamicValueRange() {
                List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
                for (DataElementPrototype dep : ((SenderReceiverInterface) pp.getProvidedInterface()).getDataElements()) {
                    if (dep.getIsQueued()) {
                        ret.add(dep);
                    }
                }
                return ret;
            }
        };
        fDataelements.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
        this.openDialog(DO_DLG, "Insert", fDataelements);
        // A null value means nothing was picked, and then the spec and the form stay unchanged.
        if (fDataelements.getValue() != null) {
            currentQueuedSenderComSpec.setDataElement(fDataelements.getValue());
            currentQueuedSenderComSpec.setPPortPrototype(pp);
            Methods.refreshCurrentForm(currentQueuedSenderComSpec);
        }
    }

    public String getPort(QueuedSenderComSpec currentQueuedSenderComSpec) {
        return IdentifiableUtil30.getRefName(currentQueuedSenderComSpec.getPPortPrototype());
    }

    public int getPortVisibility(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
        return 2;
    }
}
