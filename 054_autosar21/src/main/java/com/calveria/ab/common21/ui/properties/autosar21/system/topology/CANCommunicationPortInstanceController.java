/*
 * Edits a CAN communication port instance: the ECU communication port it refers to, plus its
 * bit-timing and processing fields (BRP, sync jump width, time segments, jitter, receive and
 * transmit periods, termination and protocol version). The port reference can be set in three
 * ways: by typing a name (setPort), by choosing a content-assist proposal
 * (getPortContentAssistProposals), or by picking from a list dialog (portInsertAction). The timing
 * fields are plain pass-through getters and setters on the model object. getPort and setPort work
 * on the same reference as getPortEcui and setPortEcui inherited from
 * ECUCommunicationPortInstanceController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.peripherals.ECUCommunicationPort;
import autosar21.system.topology.CANCommunicationPortInstance;
import autosar21.system.topology.CANCommunicationPortInstanceProtocolVersionEnum;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class CANCommunicationPortInstanceController extends ECUCommunicationPortInstanceController {

    public String getPort(CANCommunicationPortInstance currentCANCommunicationPortInstance) {
        return IdentifiableUtil21.getRefName(currentCANCommunicationPortInstance.getPort());
    }

    /**
     * Takes the text typed in the port field; currentString must be non-null, because replace is
     * called on it directly.
     */
    public void setPort(CANCommunicationPortInstance currentCANCommunicationPortInstance, String currentString) {
        // Strips every "(unresolved)" marker and the surrounding whitespace, so "  PortA
        // (unresolved) " becomes "PortA", and text made only of the marker becomes empty.
        currentString = currentString.replace("(unresolved)", "").trim();
        // An empty result clears the reference rather than trying to resolve a blank name.
        if (currentString.isEmpty()) {
            currentCANCommunicationPortInstance.setPort(null);
        } else {
            // Non-empty text is resolved against the model as an ECUCommunicationPort through the
            // inherited getOrCreateObjectByReference.
            ECUCommunicationPort value = getOrCreateObjectByReference(currentCANCommunicationPortInstance, currentString,
                    ECUCommunicationPort.class);
            // A null lookup result leaves the current port unchanged instead of clearing it.
            if (value != null) {
                currentCANCommunicationPortInstance.setPort(value);
            }
        }
    }

    public IContentProposal[] getPortContentAssistProposals(CANCommunicationPortInstance currentCANCommunicationPortInstance,
            String input, int position) {
        // The inherited helper builds the proposals from the current port, the typed text and the
        // cursor position, restricted to ECUCommunicationPort objects.
        return getTypeBasedContentProposals(currentCANCommunicationPortInstance,
                currentCANCommunicationPortInstance.getPort(), input, position, true, ECUCommunicationPort.class);
    }

    /**
     * Lets the user switch to another port of the ECU behind this instance's ECU instance, chosen
     * in a list dialog.
     */
    public void portInsertAction(CANCommunicationPortInstance currentCANCommunicationPortInstance) {

        List<ECUCommunicationPort> lst = new ArrayList<>();

        // Get ECU from ECUinstance. If null, return.

        if (currentCANCommunicationPortInstance.getECUInstance().getEcu() == null) {
            // With no ECU there are no ports to offer, so no dialog opens and nothing changes.
            return;
        }

        // Only hardware ports that are ECUCommunicationPort instances become candidates; all other
        // HWPort kinds are skipped.
        for (HWPort hw : currentCANCommunicationPortInstance.getECUInstance().getEcu().getPorts()) {
            if (hw instanceof ECUCommunicationPort) {
                lst.add((ECUCommunicationPort) hw);
            }
        }

        // Removing the current port selected (if any)

        if (currentCANCommunicationPortInstance.getPort() != null) {
            // Because getPort returns an object, this calls List.remove(Object), which drops the
            // first equal entry, so the dialog offers only ports other than the current one.
            lst.remove(currentCANCommunicationPortInstance.getPort());
        }

        // Selecting a port
        ECUCommunicationPort result = dialogUtil.inputfromlist(lst, "Ports");

        // A null result from the dialog keeps the existing port.
        if (result != null) {
            currentCANCommunicationPortInstance.setPort(result);
        }

    }

    public Integer getBRP(CANCommunicationPortInstance currentCANCommunicationPortInstance) {
        return currentCANCommunicationPortInstance.getBRP();
    }

    /**
     * The timing and processing setters store values as given, null included; nothing here checks
     * ranges or consistency between BRP, the time segments and the jump width.
     */
    public void setBRP(CANCommunicationPortInstance currentCANCommunicationPortInstance, Integer value) {
        currentCANCommunicationPortInstance.setBRP(value);
    }

    public Double getMaxPermittedProcessingPeriodJitter(CANCommunicationPortInstance currentCANCommunicationPortInstance) {
        return currentCANCommunicationPortInstance.getMaxPermittedProcessingPeriodJitter();
    }

    public void setMaxPermittedProcessingPeriodJitter(CANCommunicationPortInstance currentCANCommunicationPortInstance,
            Double value) {
        currentCANCommunicationPortInstance.setMaxPermittedProcessingPeriodJitter(value);
    }

    public Boolean getPortTermination(CANCommunicationPortInstance currentCANCommunicationPortInstance) {
        return currentCANCommunicationPortInstance.getPortTermination();
    }

    public void setPortTermination(CANCommunicationPortInstance currentCANCommunicationPortInstance, Boolean value) {
        currentCANCommunicationPortInstance.setPortTermination(value);
    }

    public CANCommunicationPortInstanceProtocolVersionEnum getProtocolVersion(
            CANCommunicationPortInstance currentCANCommunicationPortInstance) {
        return currentCANCommunicationPortInstance.getProtocolVersion();
    }

    public void setProtocolVersion(CANCommunicationPortInstance currentCANCommunicationPortInstance,
            CANCommunicationPortInstanceProtocolVersionEnum value) {
        currentCANCommunicationPortInstance.setProtocolVersion(value);
    }

    public Double getReceiveProcessingPeriod(CANCommunicationPortInstance currentCANCommunicationPortInstance) {
        return currentCANCommunicationPortInstance.getReceiveProcessingPeriod();
    }

    public void setReceiveProcessingPeriod(CANCommunicationPortInstance currentCANCommunicationPortInstance, Double value) {
        currentCANCommunicationPortInstance.setReceiveProcessingPeriod(value);
    }

    public Integer getSyncJumpWidth(CANCommunicationPortInstance currentCANCommunicationPortInstance) {
        return currentCANCommunicationPortInstance.getSyncJumpWidth();
    }

    public void setSyncJumpWidth(CANCommunicationPortInstance currentCANCommunicationPortInstance, Integer value) {
        currentCANCommunicationPortInstance.setSyncJumpWidth(value);
    }

    public Integer getTimeSeg0(CANCommunicationPortInstance currentCANCommunicationPortInstance) {
        return currentCANCommunicationPortInstance.getTimeSeg0();
    }

    public void setTimeSeg0(CANCommunicationPortInstance currentCANCommunicationPortInstance, Integer value) {
        currentCANCommunicationPortInstance.setTimeSeg0(value);
    }

    public Integer getTimeSeg1(CANCommunicationPortInstance currentCANCommunicationPortInstance) {
        return currentCANCommunicationPortInstance.getTimeSeg1();
    }

    public void setTimeSeg1(CANCommunicationPortInstance currentCANCommunicationPortInstance, Integer value) {
        currentCANCommunicationPortInstance.setTimeSeg1(value);
    }

    public Double getTransmitProcessingPeriod(CANCommunicationPortInstance currentCANCommunicationPortInstance) {
        return currentCANCommunicationPortInstance.getTransmitProcessingPeriod();
    }

    public void setTransmitProcessingPeriod(CANCommunicationPortInstance currentCANCommunicationPortInstance, Double value) {
        currentCANCommunicationPortInstance.setTransmitProcessingPeriod(value);
    }

}
