/*
 * Acts as the ports category under a communication peripheral in the browser tree: it lists that
 * peripheral's ports as children and offers five actions, each creating one kind of hardware port.
 * Every create method follows the same path. It builds an empty port from an EMF factory,
 * describes its editable attributes as dialog fields, opens a create dialog, copies the field
 * values onto the port, computes its identifiers, appends it to the peripheral's ports and reveals
 * it in the view. Children and new ports both go through the peripheral's getPorts, so an added
 * port appears under this category.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.CommunicationHWPort;
import autosar3x.ecuresource.peripherals.CommunicationPeripheral;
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

/**
 * Tree item for the ports grouping; the element given to getChildren and to each create method is
 * the owning CommunicationPeripheral.
 */
public class CommunicationPeripheralPortsCategory extends AbstractItem
{

	public CommunicationPeripheralPortsCategory() {
		super();
	}

	/**
	 * The cast is unchecked, so an element that is not a CommunicationPeripheral raises
	 * ClassCastException.
	 */
	public Collection<?> getChildren(Object element) {
		CommunicationPeripheral communicationPeripheral = (CommunicationPeripheral)element;
		return communicationPeripheral.getPorts();
	}

	@Override
	public List<IAction> getActions(Object element) {
		// Arrays.asList gives a fixed-size list. Each second argument matches the name of a create
		// method below that takes a CommunicationPeripheral, so renaming one side alone breaks the
		// match.
		return Arrays.asList(
				action("Create Communication HWPort", "createCommunicationHWPort"), 
				action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"), 
				action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"), 
				action("Create Peripheral HWPort", "createPeripheralHWPort"), 
				action("Create Power Supply HWPort", "createPowerSupplyHWPort") 
			);
	}

	/**
	 * Builds a CommunicationHWPort with a direction and three flags that start unchecked. If
	 * openDialog ends by throwing OperationCanceledException, none of the later steps run and the
	 * peripheral's ports are left unchanged.
	 */
	public void createCommunicationHWPort(CommunicationPeripheral currentCommunicationPeripheral) throws OperationCanceledException
	{
		// The port is created before the dialog so its initial short name and direction can seed
		// the fields; it is in no ports list until the add below.
		CommunicationHWPort newCommunicationHWPort = PeripheralsFactory.eINSTANCE.createCommunicationHWPort();
		// Short Name
		TextField fShortName = UiUtil.createShortNameTextField(newCommunicationHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentCommunicationPeripheral.getHWElementContainer().getARPackage()));
		// Direction
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newCommunicationHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			// Each direction choice is labelled with the enum constant's toString text.
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		// Marked as not optional, unlike the hardware port type in createMemoryMappedHWPort.
		fDirection.setOptional(false);
		// Wake Up Capability
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		// Power On Capability
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		// Inversion
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
		// Dialog
		openDialog(CREATE_DLG, "Create Communication HWPort", new IField[] {
			fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion
		});
		// Values are copied only after openDialog returns, so the port is not touched while the
		// dialog is open.
		newCommunicationHWPort.setShortName(fShortName.getValue());
		newCommunicationHWPort.setDirection(fDirection.getValue());
		newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newCommunicationHWPort.setInversion(fInversion.getValue());
	    // Runs after every attribute, the short name included, has been set, and before the port
	    // joins the ports list.
	    IdentifiableUtil30.computeIdentifiers(newCommunicationHWPort);
		// Adding to the ports list attaches the port to the peripheral; this is the list
		// getChildren hands to the tree.
		currentCommunicationPeripheral.getPorts().add(newCommunicationHWPort);
		// Only the new port is passed to the view to be shown.
		showObjectsInView(Collections.singleton(newCommunicationHWPort));
	}

	/**
	 * Asks only for short name and direction. The port comes from the processing-unit factory yet
	 * goes into the same ports list as the peripheral ports.
	 */
	public void createInterruptProduceHWPort(CommunicationPeripheral currentCommunicationPeripheral) throws OperationCanceledException
	{
		// Its initial direction seeds the choice field below.
		InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
		// Short Name
		TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentCommunicationPeripheral.getHWElementContainer().getARPackage()));
		// Direction
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		fDirection.setOptional(false);
		// Dialog
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] {
			fShortName, fDirection
		});
		newInterruptProduceHWPort.setShortName(fShortName.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
	    IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);
		currentCommunicationPeripheral.getPorts().add(newInterruptProduceHWPort);
		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}

	/**
	 * Memory-mapped port: direction is required, while hardware port type and data interface width
	 * may be left empty.
	 */
	public void createMemoryMappedHWPort(CommunicationPeripheral currentCommunicationPeripheral) throws OperationCanceledException
	{
		// Comes from the memory factory; its initial short name, direction and port type seed the
		// dialog.
		MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
		// Short Name
		TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentCommunicationPeripheral.getHWElementContainer().getARPackage()));
		// Direction
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		fDirection.setOptional(false);
		// Hw Port Type
		ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES) {
			@Override
			public String getText(MemoryMappedHwPortTypeEnum h) { return h.toString(); }
		};
		// Optional, so the user may leave the port type unselected.
		fHwPortType.setOptional(true);
		// Data Interface Width
		TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "",DialogUtils.getIntegerValidator());
		// Starts empty and is checked by the integer validator. For example, typing 32 gives a
		// width of 32 bits.
		fDataInterfaceWidth.setOptional(true);
		// Dialog
		openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[] {
			fShortName, fDirection, fHwPortType, fDataInterfaceWidth
		});
		newMemoryMappedHWPort.setShortName(fShortName.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		// The width is read through getIntegerValue so the text becomes a number before it is
		// stored.
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
	    // Computed only after all four attributes are set.
	    IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);
		currentCommunicationPeripheral.getPorts().add(newMemoryMappedHWPort);
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}

	/**
	 * Same fields and copy order as createCommunicationHWPort, but the object is a
	 * PeripheralHWPort from the peripherals factory.
	 */
	public void createPeripheralHWPort(CommunicationPeripheral currentCommunicationPeripheral) throws OperationCanceledException
	{
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
		// Short Name
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentCommunicationPeripheral.getHWElementContainer().getARPackage()));
		// Direction
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		// Direction is required here as in every create method of this class.
		fDirection.setOptional(false);
		// Wake Up Capability
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		// Power On Capability
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		// Inversion
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
		// Dialog
		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] {
			fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion
		});
		newPeripheralHWPort.setShortName(fShortName.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
	    IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
		// The port joins the same ports list that getChildren returns.
		currentCommunicationPeripheral.getPorts().add(newPeripheralHWPort);
		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}

	/**
	 * Power supply port: besides short name and direction, it only asks whether the supply can be
	 * switched off, and that box starts unchecked.
	 */
	public void createPowerSupplyHWPort(CommunicationPeripheral currentCommunicationPeripheral) throws OperationCanceledException
	{
		// Comes from the ecu-electronics factory rather than the peripherals factory.
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		// Short Name
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentCommunicationPeripheral.getHWElementContainer().getARPackage()));
		// Direction
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		fDirection.setOptional(false);
		// Can be Switched Off
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		// Dialog
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] {
			fShortName, fDirection, fCanBeSwitchedOff
		});
		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		// The check box state is stored as is; unchecked means false.
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
	    IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		currentCommunicationPeripheral.getPorts().add(newPowerSupplyHWPort);
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

}
