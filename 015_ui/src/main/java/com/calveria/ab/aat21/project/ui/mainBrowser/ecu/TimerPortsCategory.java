/*
 * Shows the ports of a timer as a "Ports" folder in the main browser tree and offers four dialogs
 * that build a new port and append it to that timer. Each create method makes an empty port from
 * its factory, builds dialog fields from it, opens the dialog, copies the values onto the port,
 * computes its identifiers, adds it to the timer's port list, and reveals it. The name field is
 * checked against the identifiables of the timer's package. The memory mapped port adds a port
 * type choice and an optional integer width.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.memory.MemoryFactory;
import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.memory.MemoryMappedHWPortHwPortTypeEnum;
import autosar21.ecuresource.peripherals.PeripheralHWPort;
import autosar21.ecuresource.peripherals.PeripheralsFactory;
import autosar21.ecuresource.peripherals.Timer;
import autosar21.ecuresource.processingunit.InterruptProduceHWPort;
import autosar21.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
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

/**
 * The Tree annotation names TimerItem.ID as the parent, so this folder sits under timer nodes.
 */
@Tree(parents = { TimerItem.ID })
public class TimerPortsCategory extends AbstractItem {
    public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.TimerPortsCategory";

    @Override
    public Collection<?> getChildren(Object timerObject) {
        // The cast throws ClassCastException for any parent object that is not a Timer. The
        // returned list is the same one the create methods append to.
        Timer timer = (Timer) timerObject;
        return timer.getPorts();
    }

    @Override
    public List<IAction> getActions(Object timerObject) {
        // Each second string equals the name of a create method below, so a rename must be made on
        // both sides.
        return Arrays.asList(action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"), action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"), action("Create Peripheral HWPort", "createPeripheralHWPort"), action("Create Power Supply HWPort", "createPowerSupplyHWPort"));
    }

    // An interrupt produce port needs only a name and a direction.
    public void createInterruptProduceHWPort(Timer currentTimer) throws OperationCanceledException {
        InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();

        // Unlike the sensor ports, the name field gets the identifiables of the timer's ARPackage
        // rather than those under the timer, while the composite field still receives the timer.
        TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentTimer.getARPackage()));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newInterruptProduceHWPort, currentTimer, fShortName, this);

        // Lists every direction value by its toString text, starting from the port's default.
        ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
            @Override
            public String getText(HWPortDirectionEnum h) {
                return h.toString();
            }
        };
        // Not optional, so a direction must be chosen.
        fDirection.setOptional(false);

        // If openDialog throws OperationCanceledException, the remaining steps are skipped and the
        // port stays out of the model.
        openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] { shortNameAndPackageFields, fDirection });

        newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
        newInterruptProduceHWPort.setDirection(fDirection.getValue());

        // Identifiers are computed after the name is set and before the port joins the list.
        IdentifiableUtil21.computeIdentifiers(newInterruptProduceHWPort);

        currentTimer.getPorts().add(newInterruptProduceHWPort);

        showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
    }

    // A memory mapped port adds a hardware port type choice and a data interface width in bits to
    // the name and direction.
    public void createMemoryMappedHWPort(Timer currentTimer) throws OperationCanceledException {
        MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();

        TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentTimer.getARPackage()));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newMemoryMappedHWPort, currentTimer, fShortName, this);

        ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
            @Override
            public String getText(HWPortDirectionEnum h) {
                return h.toString();
            }
        };
        fDirection.setOptional(false);

        // Lists every MemoryMappedHWPortHwPortTypeEnum value and starts from the port's default
        // type. Unlike direction, setOptional(false) is not called on it.
        ChoiceField<MemoryMappedHWPortHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHWPortHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHWPortHwPortTypeEnum.VALUES) {
            @Override
            public String getText(MemoryMappedHWPortHwPortTypeEnum m) {
                return m.toString();
            }
        };

        // Starts empty and is checked by the integer validator, so an entry such as 32 passes but
        // text does not.
        TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils.getIntegerValidator());
        // Optional, so the dialog can finish with the width left blank.
        fDataInterfaceWidth.setOptional(true);

        openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[] { shortNameAndPackageFields, fDirection, fHwPortType, fDataInterfaceWidth });

        newMemoryMappedHWPort.setShortName(shortNameAndPackageFields.getValue());
        newMemoryMappedHWPort.setDirection(fDirection.getValue());
        newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
        // getIntegerValue converts the validated text into the width stored on the port.
        newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());

        IdentifiableUtil21.computeIdentifiers(newMemoryMappedHWPort);

        currentTimer.getPorts().add(newMemoryMappedHWPort);

        showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
    }

    // A peripheral port gets a direction plus three capability flags.
    public void createPeripheralHWPort(Timer currentTimer) throws OperationCanceledException {
        PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

        TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentTimer.getARPackage()));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort, currentTimer, fShortName, this);

        ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPeripheralHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
            @Override
            public String getText(HWPortDirectionEnum h) {
                return h.toString();
            }
        };
        fDirection.setOptional(false);

        // Boolean.FALSE here and plain false in the sensor version give the same unticked start.
        CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", Boolean.FALSE);

        CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", Boolean.FALSE);

        CheckBoxField fInversion = new CheckBoxField("inversion", Boolean.FALSE);

        openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] { shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion });

        newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
        newPeripheralHWPort.setDirection(fDirection.getValue());
        newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
        newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
        newPeripheralHWPort.setInversion(fInversion.getValue());

        IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);

        currentTimer.getPorts().add(newPeripheralHWPort);

        showObjectsInView(Collections.singleton(newPeripheralHWPort));
    }

    // A power supply port gets a direction plus a single can-be-switched-off flag.
    public void createPowerSupplyHWPort(Timer currentTimer) throws OperationCanceledException {
        PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

        TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentTimer.getARPackage()));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentTimer, fShortName, this);

        ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
            @Override
            public String getText(HWPortDirectionEnum h) {
                return h.toString();
            }
        };
        fDirection.setOptional(false);

        // Starts unticked, so the port is stored with the flag false unless the user ticks it.
        CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", Boolean.FALSE);

        openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] { shortNameAndPackageFields, fDirection, fCanBeSwitchedOff });

        newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
        newPowerSupplyHWPort.setDirection(fDirection.getValue());
        newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

        // Same order as the other create methods: identifiers first, then the add, then showing it
        // in the view.
        IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);

        currentTimer.getPorts().add(newPowerSupplyHWPort);

        showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
    }

    @Override
    public String getImageName(Object element) {
        // Every timer Ports folder uses the folder icon and the fixed label "Ports", whatever
        // element is passed.
        return "/icons/full/obj16/Folder.gif";
    }

    @Override
    public String getText(Object element) {
        return "Ports";
    }
}
