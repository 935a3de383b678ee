/*
 * Supplies the tree browser with the ports of a PWM element and four menu actions that create new
 * hardware ports under it. Each create method takes a port from its model factory and shows a
 * creation dialog prefilled with that port's defaults. It then copies the entered values back,
 * computes identifiers, appends the port to the PWM's port list and reveals it in the view.
 * getChildren lists the ports that the create methods add to, so new ports appear as children of
 * the PWM node.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.PWM;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;
import autosar3x.ecuresource.processingunit.InterruptProduceHWPort;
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

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class PWMPortsCategory extends AbstractItem {

    /**
     * Casts the node object to PWM, so it must only be called for PWM nodes; the children are
     * whatever getPorts returns, which is where every create method below adds its port.
     */
    public Collection<?> getChildren(final Object pWMObject) {
        final PWM pWM = (PWM) pWMObject;
        return pWM.getPorts();
    }

    @Override
    public List<IAction> getActions(final Object pWMObject) {
        // The second string of each action matches the name of one create method below, so
        // renaming a method means changing its string here as well.
        return Arrays.asList(new IAction[] { //
                action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"), //
                action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"), //
                action("Create Peripheral HWPort", "createPeripheralHWPort"), //
                action("Create Power Supply HWPort", "createPowerSupplyHWPort") });
    }

    /**
     * Creates an interrupt produce port with a short name and a direction; if openDialog ends by
     * throwing OperationCanceledException, nothing after it runs and the PWM keeps its old ports.
     */
    public void createInterruptProduceHWPort(final PWM currentPWM) throws OperationCanceledException {
        final InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE
                .createInterruptProduceHWPort();

        // The field starts from the new port's default short name and is given the identifiables
        // found in the PWM's AR package.
        final TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(),
                IdentifiableUtil30.getIdentifiables(currentPWM.getARPackage()));
        final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
                "direction", newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

            @Override
            public String getText(final CommunicationDirectionEnum h) {
                return h.toString();
            }
        };
        // Every create dialog in this class marks direction as required, while extra attributes
        // such as the port type are marked optional.
        fDirection.setOptional(false);

        openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] { fShortName, fDirection });

        // Values reach the port only after the dialog returns, so until then the model object
        // holds nothing but its factory defaults.
        newInterruptProduceHWPort.setShortName(fShortName.getValue());
        newInterruptProduceHWPort.setDirection(fDirection.getValue());

        // Identifiers are computed once all entered values are in place and before the port is
        // attached to the PWM.
        IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);
        currentPWM.getPorts().add(newInterruptProduceHWPort);
        // Passes a one-element set holding just the new port, so only that port is revealed.
        showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
    }

    /**
     * Creates a memory mapped port; besides the required direction it asks for an optional port
     * type and an optional integer data interface width.
     */
    public void createMemoryMappedHWPort(final PWM currentPWM) throws OperationCanceledException {
        final MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();

        final TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(),
                IdentifiableUtil30.getIdentifiables(currentPWM.getARPackage()));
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
        // The port type may be left unchosen, unlike direction above.
        fHwPortType.setOptional(true);
        // The width field is prefilled with the factory default written as decimal text, so a
        // default of 32 appears as "32", and the integer validator limits what may be typed.
        final TextField fDataInterfaceWidth = new TextField("data interface width (bits)", Integer
                .toString(newMemoryMappedHWPort.getDataInterfaceWidth().intValue()), DialogUtils.getIntegerValidator());
        fDataInterfaceWidth.setOptional(true);

        openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[] { fShortName, fDirection, fHwPortType,
                fDataInterfaceWidth });

        newMemoryMappedHWPort.setShortName(fShortName.getValue());
        newMemoryMappedHWPort.setDirection(fDirection.getValue());
        newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
        // getIntegerValue turns the field text back into the width, so an entry of "16" is stored
        // as 16.
        newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());

        IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);
        currentPWM.getPorts().add(newMemoryMappedHWPort);
        showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
    }

    /**
     * Creates a peripheral port whose three checkboxes start from the new port's default flags,
     * each unboxed with booleanValue.
     */
    public void createPeripheralHWPort(final PWM currentPWM) throws OperationCanceledException {
        final PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

        final TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(),
                IdentifiableUtil30.getIdentifiables(currentPWM.getARPackage()));
        final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
                "direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

            @Override
            public String getText(final CommunicationDirectionEnum h) {
                return h.toString();
            }
        };
        fDirection.setOptional(false);
        final CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", newPeripheralHWPort
                .getWakeUpCapability().booleanValue());
        final CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", newPeripheralHWPort
                .getPowerOnCapability().booleanValue());
        final CheckBoxField fInversion = new CheckBoxField("inversion", newPeripheralHWPort.getInversion().booleanValue());

        openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] { fShortName, fDirection, fWakeUpCapability,
                fPowerOnCapability, fInversion });

        newPeripheralHWPort.setShortName(fShortName.getValue());
        newPeripheralHWPort.setDirection(fDirection.getValue());
        // The three flags are copied in the same order as their fields appear in the dialog.
        newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
        newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
        newPeripheralHWPort.setInversion(fInversion.getValue());

        IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
        currentPWM.getPorts().add(newPeripheralHWPort);
        showObjectsInView(Collections.singleton(newPeripheralHWPort));
    }

    /**
     * Creates a power supply port with a required direction and a switch-off flag that starts from
     * the factory default.
     */
    public void createPowerSupplyHWPort(final PWM currentPWM) throws OperationCanceledException {
        final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

        final TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(),
                IdentifiableUtil30.getIdentifiables(currentPWM.getARPackage()));
        final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
                "direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

            @Override
            public String getText(final CommunicationDirectionEnum h) {
                return h.toString();
            }
        };
        fDirection.setOptional(false);
        final CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", newPowerSupplyHWPort
                .getCanBeSwitchedOff().booleanValue());

        openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] { fShortName, fDirection, fCanBeSwitchedOff });

        newPowerSupplyHWPort.setShortName(fShortName.getValue());
        newPowerSupplyHWPort.setDirection(fDirection.getValue());
        newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

        IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
        // Only added after the dialog and identifier step succeed, so a cancelled dialog leaves no
        // half-built port under the PWM.
        currentPWM.getPorts().add(newPowerSupplyHWPort);
        showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
    }
}
