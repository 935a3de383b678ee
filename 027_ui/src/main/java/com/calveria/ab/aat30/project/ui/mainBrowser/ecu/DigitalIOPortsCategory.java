/*
 * Presents the ports of a DigitalIO as a tree folder labelled "Ports" and offers four context
 * actions, each creating one kind of hardware port under it. Every create method follows the same
 * sequence. It builds an empty port from its model factory and wraps the port's short name,
 * together with the identifiables already under the DigitalIO, in a ShortNameCompositeField. It
 * adds a required direction choice plus fields specific to the port type, then opens the create
 * dialog. Finally it copies the entered values onto the port, computes its identifiers, appends it
 * to the DigitalIO's port list and shows it in the view. The port is appended only after
 * openDialog returns, so an OperationCanceledException from the dialog leaves the model unchanged.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.DigitalIO;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;
import autosar3x.ecuresource.processingunit.InterruptProduceHWPort;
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

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The parents string is the fully qualified DigitalIOItem name, which hooks this category below
 * that item in the tree.
 */
@Tree(parents = {"com.calveria.ab.aat30.project.ui.mainBrowser.ecu.DigitalIOItem"})
public class DigitalIOPortsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.DigitalIOPortsCategory";
	
	// Casts the node to DigitalIO, so any other type fails with ClassCastException; the result is
	// the same getPorts() list that every create method below appends to.
	public Collection<?> getChildren(Object digitalIOObject) {
		DigitalIO digitalIO = ((DigitalIO)digitalIOObject);
		return digitalIO.getPorts();
	}

	@Override
	public List<IAction> getActions(Object digitalIOObject) {
		// Each second argument spells the name of one of the create methods below, and each of
		// those methods takes the DigitalIO as its only parameter.
		return Arrays.asList(
				action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),
				action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
				action("Create Peripheral HWPort", "createPeripheralHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}

		
	// Creates an InterruptProduceHWPort that carries only a short name and a direction.
	public void createInterruptProduceHWPort(DigitalIO currentDigitalIO) throws OperationCanceledException {
	    InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
	    // The field starts from the new port's current short name and is given the identifiables
	    // already present under the DigitalIO.
	    TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(),
	            IdentifiableUtil30.getIdentifiables(currentDigitalIO));
	    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newInterruptProduceHWPort,
	            currentDigitalIO, fShortName, this);
	    // Offers every CommunicationDirectionEnum value, preselects the port's current direction
	    // and labels each choice with its toString text.
	    ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
	            "direction", newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
	        public String getText(CommunicationDirectionEnum direction) {
	            return direction.toString();
	        }
	    };
	    // Marks the direction as required, unlike the optional width and PWM fields used
	    // elsewhere.
	    fDirection.setOptional(false);

	    // The statements below run only if openDialog returns without throwing, so a cancelled
	    // dialog creates nothing.
	    openDialog(CREATE_DLG, "Create Interrupt Produce HWPort",
	    		new IField[]{shortNameAndPackageFields, fDirection});

	    newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
	    newInterruptProduceHWPort.setDirection(fDirection.getValue());
	    // Identifiers are computed only after the name and direction are final, and before the
	    // port becomes part of the model.
	    IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);
	    currentDigitalIO.getPorts().add(newInterruptProduceHWPort);
	    // Passes the single new port to the view so that it appears under this Ports folder.
	    showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}

	// Works like the interrupt variant but adds a hardware port type choice and an optional
	// integer data interface width.
	public void createMemoryMappedHWPort(DigitalIO currentDigitalIO) throws OperationCanceledException {
	    MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
	    TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), 
	                                               IdentifiableUtil30.getIdentifiables(currentDigitalIO));
	    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newMemoryMappedHWPort, currentDigitalIO, fShortName, this);
	    ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
	      public String getText(CommunicationDirectionEnum direction) {
	        return direction.toString();
	      }
	    };
	    fDirection.setOptional(false);
	    ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES) {
	      public String getText(MemoryMappedHwPortTypeEnum hwPortType) {
	        return hwPortType.toString();
	      }
	    };
	    // Starts empty and accepts only text that passes the integer validator; getIntegerValue
	    // converts the text after the dialog closes.
	    TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils.getIntegerValidator());
	    fDataInterfaceWidth.setOptional(true);
	    openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[]{shortNameAndPackageFields, fDirection, fHwPortType, fDataInterfaceWidth});
	    newMemoryMappedHWPort.setShortName(shortNameAndPackageFields.getValue());
	    newMemoryMappedHWPort.setDirection(fDirection.getValue());
	    newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
	    newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
	    IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);
	    currentDigitalIO.getPorts().add(newMemoryMappedHWPort);
	    showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	  }


	// Adds three capability flags, each unchecked by default, to the shared name and direction
	// fields.
	public void createPeripheralHWPort(DigitalIO currentDigitalIO) throws OperationCanceledException {
	    PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
	    TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), 
	                                               IdentifiableUtil30.getIdentifiables(currentDigitalIO));
	    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort, currentDigitalIO, fShortName, this);
	    ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
	      public String getText(CommunicationDirectionEnum direction) {
	        return direction.toString();
	      }
	    };
	    fDirection.setOptional(false);

	    CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
	    CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
	    CheckBoxField fInversion = new CheckBoxField("inversion", false);
	    
	    
	    openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[]{shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});
	    newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
	    newPeripheralHWPort.setDirection(fDirection.getValue());
	    // Each checkbox value is copied one-to-one onto the matching boolean attribute of the
	    // port.
	    newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
	    newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
	    newPeripheralHWPort.setInversion(fInversion.getValue());
	    IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
	    currentDigitalIO.getPorts().add(newPeripheralHWPort);
	    showObjectsInView(Collections.singleton(newPeripheralHWPort));
    }

	
	// Same sequence as the other creators with one extra flag; DiscreteECUElectronicsPortsCategory
	// has a matching method for its own parent type.
	public void createPowerSupplyHWPort(DigitalIO currentDigitalIO) throws OperationCanceledException {
	    PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
	    TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), 
	    		IdentifiableUtil30.getIdentifiables(currentDigitalIO));
	    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentDigitalIO, fShortName, this);
	    ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
	      public String getText(CommunicationDirectionEnum direction) {
	        return direction.toString();
	      }
	    };
	    fDirection.setOptional(false);
	    CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
	    
	    openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[]{shortNameAndPackageFields, fDirection, fCanBeSwitchedOff});
	    newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
	    newPowerSupplyHWPort.setDirection(fDirection.getValue());
	    newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
	    IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
	    currentDigitalIO.getPorts().add(newPowerSupplyHWPort);
	    showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}
	
	
	// Every port folder uses the same folder icon, whatever the element.
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	// The label is a fixed string and does not depend on which DigitalIO owns the folder.
	@Override
	public String getText(Object element) {
		return "Ports" ;
	}

	
}
