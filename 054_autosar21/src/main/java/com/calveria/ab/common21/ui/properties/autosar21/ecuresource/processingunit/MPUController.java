/*
 * Edits an MPU model object for a property view. Two reference lists, protected memory-mapped
 * ports and raised interrupt-producing ports, are shown as reference-name strings and changed
 * through selection or creation dialogs, while the channel count is set directly. Protected ports
 * are chosen among memory-mapped ports inside the hardware element container of the MPU's
 * processing unit, excluding those already protected. Raised interrupts are new ports built by the
 * factory, named and given a direction in a dialog, then given identifiers before they are
 * attached. Dialog helpers come from the inherited controller.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.processingunit;

import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.processingunit.InterruptProduceHWPort;
import autosar21.ecuresource.processingunit.MPU;
import autosar21.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class MPUController extends ARObjectController {

    public List<String> getProtectedMemoryHwports(final MPU currentMPU) {
        final List<String> result = new ArrayList<>();
        for (final MemoryMappedHWPort mmp : currentMPU.getProtectedMemoryHWPorts()) {
            result.add(IdentifiableUtil21.getRefName(mmp));
        }
        return result;
    }

    public void protectedMemoryHwportsInsertAction(final MPU currentMPU) {
        List<MemoryMappedHWPort> portsRef = new ArrayList<>();

        for (final HWPort hw : ARPackageUtil.getAllElementsIn(currentMPU.getProcessingUnit().getHWElementContainer(),
                MemoryMappedHWPort.class)) {
            // The instanceof test guards the cast, and skipping ports already in the protected
            // list keeps the list free of repeats.
            if ((hw instanceof MemoryMappedHWPort) && !currentMPU.getProtectedMemoryHWPorts().contains(hw)) {
                portsRef.add((MemoryMappedHWPort) hw);
            }
        }

        // The user's selection replaces the candidate list, and the whole selection is appended.
        portsRef = dialogUtil.inputfrommlist(portsRef, "Memory Mapped Hw Ports");
        currentMPU.getProtectedMemoryHWPorts().addAll(portsRef);

    }

    public void protectedMemoryHwportsRemoveAction(final MPU currentMPU) {
        // Only currently protected ports are offered, so a removal can only hit existing entries.
        currentMPU.getProtectedMemoryHWPorts().removeAll(
                dialogUtil.inputfrommlist(currentMPU.getProtectedMemoryHWPorts(), "Memory Mapped Hw Ports"));
    }

    public void setChannelCount(final MPU currentMPU, final java.lang.Integer value) {
        currentMPU.setChannelCount(value);
    }

    public List<String> getGetRAISEDINTERRUPTSINTERRUPTPRODUCEHWPORT(final MPU currentMPU) {
        final List<String> result = new ArrayList<>();
        for (final InterruptProduceHWPort ipp : currentMPU.getRaisedInterrupts()) {
            result.add(IdentifiableUtil21.getRefName(ipp));
        }
        return result;
    }

    public void getRAISEDINTERRUPTSINTERRUPTPRODUCEHWPORTCreateInterruptProduceHWPortAction(final MPU currentMPU)
            throws OperationCanceledException {
        // The port is created before the dialog so its default direction can seed the choice
        // field; it joins the MPU only at the last step, so if anything before that throws, the
        // MPU is left unchanged.
        final InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();

        // The short-name field is built in the context of currentMPU, the parent that will own the
        // new port.
        final TextField fShortName = UiUtil.createShortNameTextField(currentMPU);
        final ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction",
                newInterruptProduceHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
            @Override
            public String getText(final HWPortDirectionEnum h) {
                // Each enum value is shown using the dialog helper's text, not its raw name.
                return MPUController.this.dialogUtil.print(h);
            }
        };
        openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", fShortName, fDirection);
        newInterruptProduceHWPort.setShortName(fShortName.getValue());
        newInterruptProduceHWPort.setDirection(fDirection.getValue());

        // Identifiers are computed only after the short name and direction are set, and before the
        // port is added to the MPU.
        IdentifiableUtil21.computeIdentifiers(newInterruptProduceHWPort);
        currentMPU.getRaisedInterrupts().add(newInterruptProduceHWPort);
    }

    public void getRAISEDINTERRUPTSINTERRUPTPRODUCEHWPORTRemoveAction(final MPU currentMPU) {
        final List<InterruptProduceHWPort> interrupts = dialogUtil.inputfrommlist(currentMPU.getRaisedInterrupts(),
                "Select Interrupt Produce HWPorts to remove");
        // A null selection leaves the raised interrupts untouched.
        if (interrupts != null) {
            currentMPU.getRaisedInterrupts().removeAll(interrupts);
        }
    }
}
