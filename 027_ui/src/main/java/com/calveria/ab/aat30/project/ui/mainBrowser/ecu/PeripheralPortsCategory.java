/*
 * Shows a peripheral's ports as a "Ports" folder node and offers three actions that each create
 * one kind of hardware port on that peripheral. Each create method builds an empty port from its
 * model factory and collects the values through a modal dialog. It then copies the values onto the
 * port, computes its identifiers, appends it to the peripheral's port list and reveals it in the
 * view. If openDialog ends by throwing OperationCanceledException, none of the later steps run, so
 * the model is left unchanged. getChildren reads that same port list back, so a created port
 * appears under this node.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.Peripheral;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;
import autosar3x.ecuresource.processingunit.InterruptConsumeHWPort;
import autosar3x.ecuresource.processingunit.MemoryMappedHwPortTypeEnum;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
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

/**
 * The Tree annotation names PeripheralItem as the parent node type for this category.
 */
@Tree(parents="com.calveria.ab.aat30.project.ui.mainBrowser.ecu.PeripheralItem")
public class PeripheralPortsCategory extends AbstractItem
{
    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.PeripheralPortsCategory";

    /**
     * The element is cast straight to Peripheral, so any other element type fails with
     * ClassCastException; the children are whatever getPorts returns, which the create methods
     * append to.
     */
    public Collection<?> getChildren(Object peripheralObject)
    {
        Peripheral peripheral = (Peripheral) peripheralObject;

        return peripheral.getPorts();
    }

    public String getImageName(Object element)
    {
        return "/icons/full/obj16/Folder.gif";
    }

    /**
     * The second string of each action equals the name of a create method below, so a renamed
     * method needs its string updated here too.
     */
    public List<IAction> getActions(Object peripheralObject)
    {
        return Arrays.asList(new IAction[] { 
                action("Create Interrupt Consume HWPort", "createInterruptConsumeHWPort"), 
                action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"), 
                action("Create Peripheral HWPort", "createPeripheralHWPort"), 
        });
    }

    public void createInterruptConsumeHWPort(Peripheral currentPeripheral) throws OperationCanceledException
    {
        InterruptConsumeHWPort newInterruptConsumeHWPort = ProcessingunitFactory.eINSTANCE.createInterruptConsumeHWPort();

        // The short name field starts from the new port's initial short name and is given the
        // identifiables already under the peripheral.
        TextField fShortName = UiUtil.createShortNameTextField(newInterruptConsumeHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentPeripheral));

        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
        		newInterruptConsumeHWPort, currentPeripheral, fShortName, this);

        // The choice lists every CommunicationDirectionEnum value, labelled by its toString, and
        // starts from the port's current direction.
        ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
        		newInterruptConsumeHWPort.getDirection(), CommunicationDirectionEnum.VALUES){

        	public String getText(CommunicationDirectionEnum h){return h.toString();}
        };
        // Direction must be chosen before the dialog accepts.
        fDirection.setOptional(false);

        // Priority may be left empty, but any text entered must pass the integer validator.
        TextField fPriority = new TextField("priority","",DialogUtils.getIntegerValidator());
        fPriority.setOptional(true);

        CheckBoxField fMaskable = new CheckBoxField("maskable", false);
        
        // Latency is checked with the double validator, which is cast to IValueValidator to fit
        // this constructor.
        TextField fLatency = new TextField("latency","",(IValueValidator) DialogUtils.getDoubleValidator());
        fLatency.setOptional(true);
        
        TextField fActivationSource = new TextField("activation source", "");
        fActivationSource.setOptional(true);

        // Fields appear in this order; the values below are read only after the dialog returns
        // normally.
        openDialog(CREATE_DLG, "Create Interrupt Consume HWPort",
        		new IField[] { shortNameAndPackageFields, fDirection, fPriority, fMaskable, fLatency, fActivationSource });

        newInterruptConsumeHWPort.setShortName(shortNameAndPackageFields.getValue());
        newInterruptConsumeHWPort.setDirection(fDirection.getValue());
        newInterruptConsumeHWPort.setPriority(fPriority.getIntegerValue());
        newInterruptConsumeHWPort.setMaskable(fMaskable.getValue());
        newInterruptConsumeHWPort.setLatency(new Double(fLatency.getValue()));
        newInterruptConsumeHWPort.setActivationSource(fActivationSource.getValue());

        // Runs after every setter, so it sees the final short name and attributes.
        IdentifiableUtil30.computeIdentifiers(newInterruptConsumeHWPort);

        // The port joins the model only here, after all values are set.
        currentPeripheral.getPorts().add(newInterruptConsumeHWPort);

        // Reveals and selects just the new port in the view.
        showObjectsInView(Collections.singleton(newInterruptConsumeHWPort));
    }

    public void createMemoryMappedHWPort(Peripheral currentPeripheral) throws OperationCanceledException
    {
        MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();

        TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentPeripheral));

        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
        		newMemoryMappedHWPort, currentPeripheral, fShortName, this);

        ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
        		newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES){

        	public String getText(CommunicationDirectionEnum h){return h.toString();}
        };
        fDirection.setOptional(false);

        // Unlike direction, this choice keeps the field's default optionality.
        ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>("hwport type",
        		newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES){
        	
        	public String getText(MemoryMappedHwPortTypeEnum m){return m.toString();}
        };

        // The width is a whole number of bits, for example 32; it may be left empty.
        TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils.getIntegerValidator());
        fDataInterfaceWidth.setOptional(true);

        openDialog(CREATE_DLG, "Create Memory Mapped HWPort",
        		new IField[] { shortNameAndPackageFields, fDirection, fHwPortType, fDataInterfaceWidth });

        newMemoryMappedHWPort.setShortName(shortNameAndPackageFields.getValue());
        newMemoryMappedHWPort.setDirection(fDirection.getValue());
        newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
        newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
        
        IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);

        currentPeripheral.getPorts().add(newMemoryMappedHWPort);

        showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
    }

    public void createPeripheralHWPort(Peripheral currentPeripheral) throws OperationCanceledException
    {
        PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

        TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentPeripheral));

        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
        		newPeripheralHWPort, currentPeripheral, fShortName, this);

        ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
        		newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES){

        	public String getText(CommunicationDirectionEnum h){return h.toString();}
        };
        fDirection.setOptional(false);
        
        // All three capability flags start unchecked and are written back as plain booleans.
        CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
        
        CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);

        CheckBoxField fInversion = new CheckBoxField("inversion", false);

        openDialog(CREATE_DLG, "Create Peripheral HWPort",
        		new IField[] { shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion });

        newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
        newPeripheralHWPort.setDirection(fDirection.getValue());
        newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
        newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
        newPeripheralHWPort.setInversion(fInversion.getValue());

        IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);

        currentPeripheral.getPorts().add(newPeripheralHWPort);

        showObjectsInView(Collections.singleton(newPeripheralHWPort));
    }

    /**
     * The node label is fixed and does not depend on the peripheral.
     */
    public String getText(Object element)
    {
        return "Ports";
    }
}
