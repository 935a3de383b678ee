/*
 * Lists a peripheral's ports in the tree and offers three actions that create interrupt consume,
 * memory mapped and peripheral hardware ports under it. Each create method takes a port from its
 * factory, collects attributes through a creation dialog, copies them onto the port, computes
 * identifiers, appends the port to the peripheral's ports and shows it. The short-name field
 * always receives the identifiables of the package reached through the peripheral's HW element
 * container. Most other fields start blank or unchecked rather than from the port's defaults.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.Peripheral;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;
import autosar3x.ecuresource.processingunit.InterruptConsumeHWPort;
import autosar3x.ecuresource.processingunit.MemoryMappedHwPortTypeEnum;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class PeripheralPortsCategory extends AbstractItem {

    /**
     * Casts the node object to Peripheral, so it must only be called for peripheral nodes; the
     * children are the ports the create methods add to.
     */
    public Collection<?> getChildren(final Object peripheralObject) {
        final Peripheral peripheral = (Peripheral) peripheralObject;
        return peripheral.getPorts();
    }

    @Override
    public List<IAction> getActions(final Object peripheralObject) {
        // Each second string matches the name of a create method below and must be kept in step
        // with it.
        return Arrays.asList(new IAction[] { //
                action("Create Interrupt Consume HWPort", "createInterruptConsumeHWPort"), //
                action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"), //
                action("Create Peripheral HWPort", "createPeripheralHWPort") });
    }

    /**
     * Creates an interrupt consume port; priority, latency and activation source are optional text
     * fields that start empty, and maskable starts unchecked.
     */
    public void createInterruptConsumeHWPort(final Peripheral currentPeripheral) throws OperationCanceledException {
        final InterruptConsumeHWPort newInterruptConsumeHWPort = ProcessingunitFactory.eINSTANCE
                .createInterruptConsumeHWPort();

        // The package is reached through the peripheral's HW element container, so the peripheral
        // needs a container before any create action runs.
        final TextField fShortName = UiUtil.createShortNameTextField(newInterruptConsumeHWPort.getShortName(),
                IdentifiableUtil30.getIdentifiables(currentPeripheral.getHWElementContainer().getARPackage()));
        final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
                "direction", newInterruptConsumeHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

            @Override
            public String getText(final CommunicationDirectionEnum h) {
                return h.toString();
            }
        };
        fDirection.setOptional(false);
        // Priority starts empty and accepts integer text through the integer validator.
        final TextField fPriority = new TextField("priority", "", DialogUtils.getIntegerValidator());
        fPriority.setOptional(true);
        final CheckBoxField fMaskable = new CheckBoxField("maskable", false);
        // Latency uses the double validator, cast to IValueValidator for this constructor, and is
        // read back as raw text further down instead of through getIntegerValue.
        final TextField fLatency = new TextField("latency", "", (IValueValidator) DialogUtils.getDoubleValidator());
        fLatency.setOptional(true);
        // Activation source has no validator, so any text is accepted and stored as typed.
        final TextField fActivationSource = new TextField("activation source", "");
        fActivationSource.setOptional(true);

        openDialog(CREATE_DLG, "Create Interrupt Consume HWPort", new IField[] { fShortName, fDirection, fPriority,
                fMaskable, fLatency, fActivationSource });

        newInterruptConsumeHWPort.setShortName(fShortName.getValue());
        newInterruptConsumeHWPort.setDirection(fDirection.getValue());
        newInterruptConsumeHWPort.setPriority(fPriority.getIntegerValue());
        newInterruptConsumeHWPort.setMaskable(fMaskable.getValue());
        // latency is optional: an empty field leaves it unset
        final String latency = fLatency.getValue();
        // Non-empty text is parsed with new Double, so "0.5" becomes 0.5; text that does not parse
        // would make new Double throw NumberFormatException.
        newInterruptConsumeHWPort.setLatency(latency == null || latency.length() == 0 ? null : new Double(latency));
        newInterruptConsumeHWPort.setActivationSource(fActivationSource.getValue());

        // Identifiers are computed after all dialog values are copied onto the port and before it
        // joins the peripheral.
        IdentifiableUtil30.computeIdentifiers(newInterruptConsumeHWPort);
        currentPeripheral.getPorts().add(newInterruptConsumeHWPort);
        showObjectsInView(Collections.singleton(newInterruptConsumeHWPort));
    }

    /**
     * Creates a memory mapped port with a required direction, an optional port type and an
     * optional width field that starts empty.
     */
    public void createMemoryMappedHWPort(final Peripheral currentPeripheral) throws OperationCanceledException {
        final MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();

        final TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(),
                IdentifiableUtil30.getIdentifiables(currentPeripheral.getHWElementContainer().getARPackage()));
        final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
                "direction", newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

            @Override
            public String getText(final CommunicationDirectionEnum h) {
                return h.toString();
            }
        };
        fDirection.setOptional(false);
        final ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>(
                "hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES) {

            @Override
            public String getText(final MemoryMappedHwPortTypeEnum m) {
                return m.toString();
            }
        };
        // The port type may be left unchosen, unlike direction.
        fHwPortType.setOptional(true);
        final TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils
                .getIntegerValidator());
        fDataInterfaceWidth.setOptional(true);

        openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[] { fShortName, fDirection, fHwPortType,
                fDataInterfaceWidth });

        newMemoryMappedHWPort.setShortName(fShortName.getValue());
        newMemoryMappedHWPort.setDirection(fDirection.getValue());
        newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
        // The width is read back with getIntegerValue, so an entry of "8" is stored as 8.
        newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());

        IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);
        currentPeripheral.getPorts().add(newMemoryMappedHWPort);
        showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
    }

    /**
     * Creates a peripheral port whose wake-up, power-on and inversion checkboxes all start
     * unchecked.
     */
    public void createPeripheralHWPort(final Peripheral currentPeripheral) throws OperationCanceledException {
        final PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

        final TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(),
                IdentifiableUtil30.getIdentifiables(currentPeripheral.getHWElementContainer().getARPackage()));
        final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
                "direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

            @Override
            public String getText(final CommunicationDirectionEnum h) {
                return h.toString();
            }
        };
        fDirection.setOptional(false);
        final CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
        final CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
        final CheckBoxField fInversion = new CheckBoxField("inversion", false);

        openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] { fShortName, fDirection, fWakeUpCapability,
                fPowerOnCapability, fInversion });

        newPeripheralHWPort.setShortName(fShortName.getValue());
        newPeripheralHWPort.setDirection(fDirection.getValue());
        newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
        newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
        newPeripheralHWPort.setInversion(fInversion.getValue());

        IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
        // The port is added only after the dialog returns normally, so a cancelled dialog leaves
        // the peripheral's ports unchanged.
        currentPeripheral.getPorts().add(newPeripheralHWPort);
        showObjectsInView(Collections.singleton(newPeripheralHWPort));
    }
}
