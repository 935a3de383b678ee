/*
 * Backs a tree node that lists a PWD's hardware ports and offers four actions, each creating one
 * kind of port through a dialog. getChildren returns the PWD's ports list, which is the list every
 * create method appends to, so new ports appear under this node. Every create method keeps the
 * same order. It builds an empty port from its factory, seeds dialog fields from it, opens the
 * dialog, copies the values back, computes identifiers, appends the port and shows it. The short
 * name field takes its identifiables from the PWD's own package, not from a hardware element
 * container.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.PWD;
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

public class PWDPortsCategory extends AbstractItem {

	/**
	 * The argument must be a PWD or the cast throws ClassCastException.
	 */
	public Collection<?> getChildren(Object pWDObject) {
		PWD pWD = (PWD)pWDObject;
		return pWD.getPorts();
	}

	
	@Override
	public List<IAction> getActions(Object pWDObject) {
		// Four entries, one per port kind; each second string matches the name of one create
		// method below.
		return Arrays.asList(
			        action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),
			        action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
			        action("Create Peripheral HWPort", "createPeripheralHWPort"),
			        action("Create Power Supply HWPort", "createPowerSupplyHWPort")
			    );
	}

	
	public void createInterruptProduceHWPort(PWD currentPWD)  throws OperationCanceledException {
		
		InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
		// The short name field starts from the new port's own short name and is given the
		// identifiables of the PWD's package.
		TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentPWD.getARPackage()));
		// Offers every CommunicationDirectionEnum value, labelled by toString and starting from
		// the new port's direction.
		ChoiceField<CommunicationDirectionEnum>fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		// Direction must be chosen before the dialog can supply a value for it.
		fDirection.setOptional(false);

		// If this throws OperationCanceledException, the remaining lines are skipped and the PWD's
		// ports stay unchanged.
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[]{fShortName, fDirection});
		newInterruptProduceHWPort.setShortName(fShortName.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
		IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);
		// Adding to the ports list only after the values are copied and identifiers computed means
		// the port never sits in the model half filled.
		currentPWD.getPorts().add(newInterruptProduceHWPort);
		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
		
	}

	
	public void createMemoryMappedHWPort(PWD currentPWD)  throws OperationCanceledException {
	
		MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentPWD.getARPackage()));
		ChoiceField<CommunicationDirectionEnum>fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		fDirection.setOptional(false);
		// Port type is optional; it starts from the new port's current type and lists every
		// MemoryMappedHwPortTypeEnum value by its toString text.
		ChoiceField<MemoryMappedHwPortTypeEnum>fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES) {
			@Override
			public String getText(MemoryMappedHwPortTypeEnum m) { return m.toString(); }
		};
		fHwPortType.setOptional(true);
		// The width field starts as the port's current int width turned into text, so a width of 0
		// shows as "0", and input must pass the integer validator.
		TextField fDataInterfaceWidth = new TextField("data interface width (bits)", Integer.toString(newMemoryMappedHWPort.getDataInterfaceWidth()), DialogUtils.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true);
		openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[]{fShortName, fDirection, fHwPortType, fDataInterfaceWidth});
		newMemoryMappedHWPort.setShortName(fShortName.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		// The width comes back through getIntegerValue rather than being parsed here.
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
		IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);
		currentPWD.getPorts().add(newMemoryMappedHWPort);
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}

	
	public void createPeripheralHWPort(PWD currentPWD)  throws OperationCanceledException {
	
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentPWD.getARPackage()));
		ChoiceField<CommunicationDirectionEnum>fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		fDirection.setOptional(false);
		// Each of the three capability boxes starts from the matching flag on the new port, so the
		// dialog shows the port's own defaults.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", newPeripheralHWPort.getWakeUpCapability());
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", newPeripheralHWPort.getPowerOnCapability());
		CheckBoxField fInversion = new CheckBoxField("inversion", newPeripheralHWPort.getInversion());
		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[]{fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});
		newPeripheralHWPort.setShortName(fShortName.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		// All three flags are copied before identifiers are computed and the port is added.
		newPeripheralHWPort.setInversion(fInversion.getValue());		
		IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
		currentPWD.getPorts().add(newPeripheralHWPort);
		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}
	
	
	public void createPowerSupplyHWPort(PWD currentPWD)  throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentPWD.getARPackage()));
		ChoiceField<CommunicationDirectionEnum>fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		fDirection.setOptional(false);
		// This box starts from the new port's own can-be-switched-off value, where the oscillator
		// version always starts unchecked.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", newPowerSupplyHWPort.getCanBeSwitchedOff());
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[]{fShortName, fDirection,fCanBeSwitchedOff});
		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff((fCanBeSwitchedOff.getValue()));
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		// Once appended, the port appears under this node because getChildren returns this same
		// list.
		currentPWD.getPorts().add(newPowerSupplyHWPort);
		// Shows only the newly created port, wrapped in a one-element set.
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));	
	}
	
}
