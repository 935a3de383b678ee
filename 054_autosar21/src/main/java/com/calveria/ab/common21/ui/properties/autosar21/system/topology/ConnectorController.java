/*
 * Edits which ECU communication port instance a connector refers to. The reference can be typed
 * and resolved by name, completed through content-assist proposals, or chosen in a dialog that
 * lists the comm ports of the connector's ECU instance. Each of these paths ends in setCommPort on
 * the connector.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUCommunicationPortInstance;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.fieldassist.IContentProposal;

public class ConnectorController extends IdentifiableController {

    public String getPort(Connector currentConnector) {
        return IdentifiableUtil21.getRefName(currentConnector.getCommPort());
    }

    /**
     * Returns the constant 2 for every connector, whatever its state.
     */
    public int getPortVisibility(Connector currentConnector) {
        return 2;
    }

    public void setPort(Connector currentConnector, String currentString) {
        // currentString must be non-null; "(unresolved)" markers and outer whitespace are
        // stripped, so text that is only the marker clears the reference.
        currentString = currentString.replace("(unresolved)", "").trim();
        if (currentString.isEmpty()) {
            currentConnector.setCommPort(null);
        } else {
            ECUCommunicationPortInstance value = getOrCreateObjectByReference(currentConnector, currentString,
                    ECUCommunicationPortInstance.class);
            // If resolution yields null, the existing comm port is kept.
            if (value != null) {
                currentConnector.setCommPort(value);
            }
        }
    }

    public IContentProposal[] getPortContentAssistProposals(Connector currentConnector, String input, int position) {
        return getTypeBasedContentProposals(currentConnector, currentConnector.getCommPort(), input, position, true,
                ECUCommunicationPortInstance.class);
    }

    public void portInsertAction(Connector currentConnector) {

        // The list offers the comm ports of the connector's ECU instance, each labelled with the
        // text PrintService produces for that port instance.
        ListField<ECUCommunicationPortInstance> list = new ListField<ECUCommunicationPortInstance>("Ports",
                currentConnector.getECUInstance().getCommPorts()) {
            @Override
            public String getText(ECUCommunicationPortInstance element) {
                return PrintService.instance.print(element);
            }
        };

        list.setValidator(new ValueValidator<List<ECUCommunicationPortInstance>>("A port must be selected .",
                IMessageProvider.ERROR) {
            // The validator ignores its value argument and checks the list's current selection
            // instead, reporting an error until a port is chosen.
            @Override
            public boolean isValid(List<ECUCommunicationPortInstance> value) {
                if (list.getSelection() != null) {
                    return true;
                }
                return false;
            }
        });

        dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Choose a port", new IField[] { list });

        // The dialog's return value is not inspected; whatever the list has selected afterwards is
        // applied, and with no selection the connector is left unchanged.
        if (list.getSelection() != null) {
            currentConnector.setCommPort(list.getSelection());
        }
    }

}
