/*
 * Edits the generic properties of an ECU communication port instance: the hardware ECU
 * communication port it stands for, its comm port id, its port speed and its wake-up support flag.
 * The port reference is set by typed name (setPortEcui), through content assist, or by picking
 * from the ports of the instance's ECU in a dialog. The remaining members read and write the model
 * directly. CANCommunicationPortInstanceController extends this class and adds the CAN-specific
 * fields.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.peripherals.ECUCommunicationPort;
import autosar21.system.topology.ECUCommunicationPortInstance;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class ECUCommunicationPortInstanceController extends IdentifiableController {

    public String getPortEcui(ECUCommunicationPortInstance currentECUCommunicationPortInstance) {
        return IdentifiableUtil21.getRefName(currentECUCommunicationPortInstance.getPort());
    }

    public void setPortEcui(ECUCommunicationPortInstance currentECUCommunicationPortInstance, String currentString) {
        // currentString must be non-null; for example, "Port1 (unresolved)" is reduced to "Port1"
        // before lookup, and text that trims to empty clears the port.
        currentString = currentString.replace("(unresolved)", "").trim();
        if (currentString.isEmpty()) {
            currentECUCommunicationPortInstance.setPort(null);
        } else {
            ECUCommunicationPort value = getOrCreateObjectByReference(currentECUCommunicationPortInstance, currentString,
                    ECUCommunicationPort.class);
            // A null result from getOrCreateObjectByReference leaves the previous port in place.
            if (value != null) {
                currentECUCommunicationPortInstance.setPort(value);
            }
        }
    }

    public IContentProposal[] getPortEcuiContentAssistProposals(ECUCommunicationPortInstance currentECUCommunicationPortInstance,
            String input, int position) {
        // Candidates are limited to ECUCommunicationPort objects, and the current port and cursor
        // position are passed so the inherited helper can build proposals for the typed text.
        return getTypeBasedContentProposals(currentECUCommunicationPortInstance,
                currentECUCommunicationPortInstance.getPort(), input, position, true, ECUCommunicationPort.class);
    }

    /**
     * Needs an attached ECU instance; the ports of its ECU form the choice list.
     */
    public void portEcuiInsertAction(ECUCommunicationPortInstance currentECUCommunicationPortInstance) {

        List<ECUCommunicationPort> lst = new ArrayList<>();

        // Get ECU from ECUinstance. If null, return.

        if (currentECUCommunicationPortInstance.getECUInstance().getEcu() == null) {
            // An ECU instance without an ECU gets no dialog and no change.
            return;
        }

        for (HWPort hw : currentECUCommunicationPortInstance.getECUInstance().getEcu().getPorts()) {
            if (hw instanceof ECUCommunicationPort) {
                lst.add((ECUCommunicationPort) hw);
            }
        }

        // Removing the current port selected (if any)

        if (currentECUCommunicationPortInstance.getPort() != null) {
            // The current port is taken off the list, so the dialog can only switch to a different
            // port; an empty list is still handed to the dialog.
            lst.remove(currentECUCommunicationPortInstance.getPort());
        }

        // Selecting a port
        ECUCommunicationPort result = dialogUtil.inputfromlist(lst, "Ports");

        // A null result keeps the current port.
        if (result != null) {
            currentECUCommunicationPortInstance.setPort(result);
        }

    }

    public Integer getCommPortId(ECUCommunicationPortInstance currentECUCommunicationPortInstance) {
        return currentECUCommunicationPortInstance.getCommPortId();
    }

    /**
     * The id and speed are stored unchanged, null included; unlike
     * CANBusController.setCommunicationSpeedBus, nothing is clamped to 0 here.
     */
    public void setCommPortId(ECUCommunicationPortInstance currentECUCommunicationPortInstance, Integer value) {
        currentECUCommunicationPortInstance.setCommPortId(value);
    }

    public Integer getCommunicationSpeedPort(ECUCommunicationPortInstance currentECUCommunicationPortInstance) {
        return currentECUCommunicationPortInstance.getCommunicationSpeedPort();
    }

    public void setCommunicationSpeedPort(ECUCommunicationPortInstance currentECUCommunicationPortInstance, Integer value) {
        currentECUCommunicationPortInstance.setCommunicationSpeedPort(value);
    }

    public boolean getWakeUpOnCommPortSupported(ECUCommunicationPortInstance currentECUCommunicationPortInstance) {
        return currentECUCommunicationPortInstance.getWakeUpOnCommPortSupported();
    }

    public void setWakeUpOnCommPortSupported(ECUCommunicationPortInstance currentECUCommunicationPortInstance, boolean value) {
        currentECUCommunicationPortInstance.setWakeUpOnCommPortSupported(value);
    }

}
