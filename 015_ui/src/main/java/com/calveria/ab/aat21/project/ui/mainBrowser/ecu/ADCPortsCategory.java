/*
 * Supplies the "Ports" folder under each ADC tree node: its children are the ADC's port list, and
 * its four actions each open a create dialog for one kind of hardware port. Every create method
 * keeps the same order: make an empty port from its factory, build dialog fields seeded from that
 * port, open the dialog, copy the field values onto the port, compute its identifiers, append it
 * to the ADC's ports and reveal it in the view. The port is appended only after the dialog
 * returns, so a dialog that ends in OperationCanceledException leaves the ADC unchanged.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.memory.MemoryFactory;
import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.memory.MemoryMappedHWPortHwPortTypeEnum;
import autosar21.ecuresource.peripherals.ADC;
import autosar21.ecuresource.peripherals.PeripheralHWPort;
import autosar21.ecuresource.peripherals.PeripheralsFactory;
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
 * The parent string equals ADCItem.ID, which places this folder beneath ADC nodes; it has to
 * change together with that ID.
 */
@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ADCItem")
public class ADCPortsCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ADCPortsCategory";

	@Override
	public Collection<?> getChildren(Object aDCObject) {
		ADC aDC = (ADC)aDCObject;
		return aDC.getPorts();
	}

	@Override
	public List<IAction> getActions(Object aDCObject) {
		return Arrays.asList(
				action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),
				action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
				action("Create Peripheral HWPort", "createPeripheralHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}
	
	/**
	 * Builds an InterruptProduceHWPort with only a short name and a direction; the short-name
	 * field is seeded with the port's initial name and the identifiables under the ADC, then
	 * wrapped in a composite tied to the port, the ADC and this item, whose value becomes the
	 * final name.
	 */
	public void createInterruptProduceHWPort(ADC currentADC) throws OperationCanceledException {
		InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
		
		TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentADC));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newInterruptProduceHWPort, currentADC, fShortName, this);
		
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), HWPortDirectionEnum.VALUES){
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		// Each create method marks direction as not optional; the hwport type choice in
		// createMemoryMappedHWPort does not get this call.
		fDirection.setOptional(false);
		
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] {shortNameAndPackageFields, fDirection});
		
		newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
		
		// Runs after setShortName, so it sees the chosen name rather than the factory default.
		IdentifiableUtil21.computeIdentifiers(newInterruptProduceHWPort);
		
		currentADC.getPorts().add(newInterruptProduceHWPort);
		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}
	
	/**
	 * Same flow as the interrupt port, adding a port type choice and an optional field for the
	 * data interface width in bits; unlike the choices, the width field starts empty instead of
	 * from the port's current value.
	 */
	public void createMemoryMappedHWPort(ADC currentADC) throws OperationCanceledException {
		MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
		
		TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentADC));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newMemoryMappedHWPort, currentADC, fShortName, this);
		
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), HWPortDirectionEnum.VALUES){
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		
		ChoiceField<MemoryMappedHWPortHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHWPortHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHWPortHwPortTypeEnum.VALUES){
			@Override
			public String getText(MemoryMappedHWPortHwPortTypeEnum m) {
				return m.toString();
			}
		};
		
		// The text is checked by the integer validator from DialogUtils, and getIntegerValue later
		// turns it into the width passed to setDataInterfaceWidth.
		TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true);
		
		openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[] {shortNameAndPackageFields, fDirection, fHwPortType, fDataInterfaceWidth});
		
		newMemoryMappedHWPort.setShortName(shortNameAndPackageFields.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
		
		IdentifiableUtil21.computeIdentifiers(newMemoryMappedHWPort);
		
		currentADC.getPorts().add(newMemoryMappedHWPort);
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}
	
	/**
	 * Same flow, with three checkboxes for wake up, power on and inversion; each box starts
	 * unchecked whatever the new port's defaults are, and its boolean is copied straight onto the
	 * port.
	 */
	public void createPeripheralHWPort(ADC currentADC) throws OperationCanceledException {
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
		
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentADC));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort, currentADC, fShortName, this);
		
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPeripheralHWPort.getDirection(), HWPortDirectionEnum.VALUES){
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
		
		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] {shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});
		
		newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
		
		IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);
		
		currentADC.getPorts().add(newPeripheralHWPort);
		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}
	
	/**
	 * Same flow, with one checkbox, starting unchecked, whose value decides whether the power
	 * supply port can be switched off.
	 */
	public void createPowerSupplyHWPort(ADC currentADC) throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentADC));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentADC, fShortName, this);
		
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), HWPortDirectionEnum.VALUES){
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] {shortNameAndPackageFields, fDirection, fCanBeSwitchedOff});
		
		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		
		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
		
		currentADC.getPorts().add(newPowerSupplyHWPort);
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	@Override
	public String getText(Object element) {
		// Fixed label for the folder, the same under every ADC.
		return "Ports";
	}
}
