/*
 * Shows the ports of a sensor hardware element as a "Ports" folder in the main browser tree. It
 * offers four dialogs, and each one builds a new hardware port and appends it to that element.
 * Every create method runs the same steps in order: make an empty port from its factory, build
 * dialog fields seeded from it, open the dialog, copy the field values onto the port, compute its
 * identifiers, add it to the sensor's port list, and reveal it in the view. The port kinds differ
 * only in which extra fields the dialog carries.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.EcuresourceFactory;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.peripherals.CommunicationHWPort;
import autosar21.ecuresource.peripherals.PeripheralHWPort;
import autosar21.ecuresource.peripherals.PeripheralsFactory;
import autosar21.ecuresource.sensoractuator.SensorHW;

import com.calveria.ab.aat21.project.ui.AbstractItem;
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
 * The Tree annotation names SensorHWSensorItem.ID as the parent, so this folder sits under the
 * nodes that SensorHWSensorItem contributes.
 */
@Tree(parents = { SensorHWSensorItem.ID })
public class SensorHWPortsCategory extends AbstractItem {
    // Fully qualified class name used as the tree id, in the same way this file refers to
    // SensorHWSensorItem.ID.
    public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.SensorHWPortsCategory";

    @Override
    public Collection<?> getChildren(Object sensorHWObject) {
        // The parent node holds a SensorHW, so any other object makes this cast throw
        // ClassCastException. The result is the same list the create methods append to, so new
        // ports appear as children.
        SensorHW sensorHW = (SensorHW) sensorHWObject;
        return sensorHW.getPorts();
    }

    @Override
    public List<IAction> getActions(Object sensorHWObject) {
        // Each second string equals the name of a create method in this class, so renaming either
        // side requires renaming the other.
        return Arrays.asList(action("Create Communication HWPort", "createCommunicationHWPort"), action("Create HWPort", "createHWPort"), action("Create Peripheral HWPort", "createPeripheralHWPort"), action("Create Power Supply HWPort", "createPowerSupplyHWPort"));
    }

    // Builds a communication port with a direction and three capability flags, all of which start
    // unticked.
    public void createCommunicationHWPort(SensorHW currentSensorHW) throws OperationCanceledException {
        CommunicationHWPort newCommunicationHWPort = PeripheralsFactory.eINSTANCE.createCommunicationHWPort();

        // The name field gets the port's current short name as its starting text, plus the
        // identifiables found under the sensor itself.
        TextField fShortName = UiUtil.createShortNameTextField(newCommunicationHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentSensorHW));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommunicationHWPort, currentSensorHW, fShortName, this);

        // Lists every HWPortDirectionEnum value by its toString text and preselects the new port's
        // default direction.
        ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newCommunicationHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
            @Override
            public String getText(HWPortDirectionEnum h) {
                return h.toString();
            }
        };
        // Not optional, so the dialog needs a direction chosen.
        fDirection.setOptional(false);

        CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);

        CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);

        CheckBoxField fInversion = new CheckBoxField("inversion", false);

        // If openDialog throws OperationCanceledException, none of the following steps run and the
        // new port is never attached to the model.
        openDialog(CREATE_DLG, "Create Communication HWPort", new IField[] { shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion });

        // Values reach the port only after the dialog returns, and the short name is read from the
        // composite field rather than from fShortName.
        newCommunicationHWPort.setShortName(shortNameAndPackageFields.getValue());
        newCommunicationHWPort.setDirection(fDirection.getValue());
        newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
        newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
        newCommunicationHWPort.setInversion(fInversion.getValue());

        // Runs after the name is set and before the add, so the port joins the list already named
        // and identified.
        IdentifiableUtil21.computeIdentifiers(newCommunicationHWPort);

        currentSensorHW.getPorts().add(newCommunicationHWPort);

        showObjectsInView(Collections.singleton(newCommunicationHWPort));
    }

    // Plain HWPort from the ecuresource factory; the dialog asks only for a name and a direction.
    public void createHWPort(SensorHW currentSensorHW) throws OperationCanceledException {
        HWPort newHWPort = EcuresourceFactory.eINSTANCE.createHWPort();

        TextField fShortName = UiUtil.createShortNameTextField(newHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentSensorHW));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newHWPort, currentSensorHW, fShortName, this);

        ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
            @Override
            public String getText(HWPortDirectionEnum h) {
                return h.toString();
            }
        };
        fDirection.setOptional(false);

        openDialog(CREATE_DLG, "Create HWPort", new IField[] { shortNameAndPackageFields, fDirection });

        newHWPort.setShortName(shortNameAndPackageFields.getValue());
        newHWPort.setDirection(fDirection.getValue());

        IdentifiableUtil21.computeIdentifiers(newHWPort);

        currentSensorHW.getPorts().add(newHWPort);

        showObjectsInView(Collections.singleton(newHWPort));
    }

    // Same fields and order as the communication port, but the object comes from
    // createPeripheralHWPort.
    public void createPeripheralHWPort(SensorHW currentSensorHW) throws OperationCanceledException {
        PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

        TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentSensorHW));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort, currentSensorHW, fShortName, this);

        ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPeripheralHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
            @Override
            public String getText(HWPortDirectionEnum h) {
                return h.toString();
            }
        };
        fDirection.setOptional(false);

        CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);

        CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);

        CheckBoxField fInversion = new CheckBoxField("inversion", false);

        openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] { shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion });

        newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
        newPeripheralHWPort.setDirection(fDirection.getValue());
        newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
        newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
        newPeripheralHWPort.setInversion(fInversion.getValue());

        IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);

        currentSensorHW.getPorts().add(newPeripheralHWPort);

        showObjectsInView(Collections.singleton(newPeripheralHWPort));
    }

    // A power supply port replaces the three capability flags with a single can-be-switched-off
    // flag, which starts unticked.
    public void createPowerSupplyHWPort(SensorHW currentSensorHW) throws OperationCanceledException {
        PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

        TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentSensorHW));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentSensorHW, fShortName, this);

        ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
            @Override
            public String getText(HWPortDirectionEnum h) {
                return h.toString();
            }
        };
        fDirection.setOptional(false);

        CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);

        openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] { shortNameAndPackageFields, fDirection, fCanBeSwitchedOff });

        newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
        newPowerSupplyHWPort.setDirection(fDirection.getValue());
        newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

        IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);

        // Appended to the list getChildren returns, so the Ports folder shows it.
        currentSensorHW.getPorts().add(newPowerSupplyHWPort);

        showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
    }

    @Override
    public String getImageName(Object element) {
        // Every Ports folder uses this folder icon and the fixed label "Ports", whatever element
        // is passed.
        return "/icons/full/obj16/Folder.gif";
    }

    @Override
    public String getText(Object element) {
        return "Ports";
    }
}
