/*
 * Provides the "Ports" folder node that sits under a CCU in the ECU browser tree: it lists the
 * CCU's ports as its children and offers four menu actions, each of which builds one kind of
 * hardware port from its model factory. Every create method follows the same order: make an empty
 * port, open a create dialog seeded with the port's defaults, copy the entered values onto the
 * port, compute its identifiers, and only then add it to the CCU and reveal it in the view. Each
 * method declares OperationCanceledException, so if the dialog throws it, no later step runs and
 * the CCU is left unchanged.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.peripherals.CCU;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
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
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;

/**
 * Hangs this folder under the tree item whose ID is listed in parents, so each CCU item gets one
 * Ports folder.
 */
@Tree(parents = { "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.CCUItem" })
public class CCUPortsCategory extends AbstractItem {

	// The fully qualified class name, used as this node's key; other items can list it in their
	// own parents, the way ClockPortsCategory lists ClockClocksItem.ID.
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.CCUPortsCategory";

	// The argument is the parent CCU model object, not this folder; the cast throws
	// ClassCastException for any other type. The children are the CCU's own ports list, the same
	// list every create method below appends to.
	public Collection<?> getChildren(Object CCUObject) {
		CCU cCU = (CCU) CCUObject;
		return cCU.getPorts();
	}
	
	@Override
	public List<IAction> getActions(Object CCUObject) {
		// Each second string is spelled exactly like one of the create methods below, so renaming
		// a method means changing its string here too.
		return Arrays.asList(
				action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),// $NON-NLS-1$
				action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),// $NON-NLS-1$
				action("Create Peripheral HWPort", "createPeripheralHWPort"),// $NON-NLS-1$
				action("Create Power Supply HWPort", "createPowerSupplyHWPort") // $NON-NLS-1$
		);
	}

	// Asks for a short name and a direction; an interrupt produce port has no other fields in this
	// dialog.
	public void createInterruptProduceHWPort(CCU currentCCU) throws OperationCanceledException {
		InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();

		// Populate newInterruptProduceHWPort
		TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentCCU));
		// Binds the name field to both the new port and the CCU it will join; the short name
		// written back later comes from this composite's value, not from fShortName directly.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newInterruptProduceHWPort, currentCCU, fShortName, this);
		// Offers every CommunicationDirectionEnum constant and preselects the new port's default
		// direction; getText labels each constant with its toString.
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		{
			// fields with constrains
			fDirection.setOptional(false);
		}
		// Must run before any setter, because the fields hold the user's input only once the
		// dialog returns; an OperationCanceledException from here skips every later line.
		this.openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] { shortNameAndPackageFields, fDirection });
		newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
		// Placed after setShortName so it sees the name the user chose, and before the port is
		// added to the CCU.
		IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);

		// This is the only line that changes the CCU, and it runs after the port is fully
		// populated.
		currentCCU.getPorts().add(newInterruptProduceHWPort);
		// The cast makes the singleton a collection of EObject; the new port is then shown in the
		// view.
		this.showObjectsInView(Collections.singleton((EObject) newInterruptProduceHWPort));
	}
	
	// Follows the same flow as the interrupt port, then adds a hardware port type choice and an
	// optional data interface width.
	public void createMemoryMappedHWPort(CCU currentCCU) throws OperationCanceledException {
		MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();

		// Populate newMemoryMappedHWPort
		TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentCCU));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newMemoryMappedHWPort, currentCCU, fShortName, this);
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		{
			// fields with constrains
			fDirection.setOptional(false);
		}
		// Lists every MemoryMappedHwPortTypeEnum constant and preselects the port's default type;
		// unlike direction, this field is never marked non-optional.
		ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>("hwport type",
				newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES) {
			@Override
			public String getText(MemoryMappedHwPortTypeEnum m) {
				return m.toString();
			}
		};
		// Starts blank instead of showing the port's current width. Input must pass the integer
		// validator, and the optional flag set below lets the field stay empty.
		TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils.getIntegerValidator());
		{
			// fields with constrains
			fDataInterfaceWidth.setOptional(true);
		}
		this.openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[] { shortNameAndPackageFields, fDirection, fHwPortType, fDataInterfaceWidth });
		newMemoryMappedHWPort.setShortName(shortNameAndPackageFields.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		// The width is read back as an integer, so text such as "32" is stored as the number 32.
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
		IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);

		currentCCU.getPorts().add(newMemoryMappedHWPort);
		this.showObjectsInView(Collections.singleton((EObject) newMemoryMappedHWPort));
	}
	
	// Besides name and direction, asks for three capability flags; all three check boxes start
	// unchecked no matter what the new port's defaults are.
	public void createPeripheralHWPort(CCU currentCCU) throws OperationCanceledException {
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

		// Populate newPeripheralHWPort
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentCCU));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort, currentCCU, fShortName, this);
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		{
			// fields with constrains
			fDirection.setOptional(false);
		}
		// The false argument is the initial state of the box, so a user who never touches it
		// stores false.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
		this.openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] { shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion });
		newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
		IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);

		currentCCU.getPorts().add(newPeripheralHWPort);
		this.showObjectsInView(Collections.singleton((EObject) newPeripheralHWPort));
	}
	
	// Asks for name, direction and whether the supply can be switched off; this is the only port
	// type here that has that option.
	public void createPowerSupplyHWPort(CCU currentCCU) throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

		// Populate newPowerSupplyHWPort
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentCCU));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentCCU, fShortName, this);
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		{
			// fields with constrains
			fDirection.setOptional(false);
		}
		// Starts unchecked, so the port is saved with canBeSwitchedOff false unless the user ticks
		// the box.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		this.openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] { shortNameAndPackageFields, fDirection, fCanBeSwitchedOff });
		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);

		currentCCU.getPorts().add(newPowerSupplyHWPort);
		this.showObjectsInView(Collections.singleton((EObject) newPowerSupplyHWPort));
	}

	@Override
	public String getImageName(Object element) {
		// Every CCU's Ports folder shows the same folder icon, whatever element is passed in.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// A fixed label, so every CCU's folder reads "Ports" and no model data appears in it.
		return "Ports";
	}

}
