/*
 * Adds a fixed "Ports" folder whose children are a peripheral's own ports list, and offers five
 * actions that each build one kind of hardware port. Every create method follows the same path. It
 * makes the element from its model factory and opens a dialog whose fields start from that
 * element's defaults. It then copies the field values onto the element, computes its identifiers,
 * appends it to the peripheral's ports and shows it in the view. Because the port is attached only
 * at the end, a dialog call that throws stops the method before anything is added to the list.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.memory.MemoryFactory;
import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.memory.MemoryMappedHWPortHwPortTypeEnum;
import autosar21.ecuresource.peripherals.CommunicationHWPort;
import autosar21.ecuresource.peripherals.CommunicationPeripheral;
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
 * Its Tree annotation names CommunicationPeripheralItem.ID as parent, the same constant that class
 * declares; the class keeps no state of its own and works only on the element passed in.
 */
@Tree(parents = { CommunicationPeripheralItem.ID })
public class CommunicationPeripheralPortsCategory extends AbstractItem {

	// Fully qualified class name used as this node's identifier, in the same form as the other
	// item IDs.
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.CommunicationPeripheralPortsCategory"; //$NON-NLS-1$

	@Override
	public Collection<?> getChildren(final Object element) {
		final CommunicationPeripheral communicationPeripheral = (CommunicationPeripheral) element;
		return communicationPeripheral.getPorts();
	}

	@Override
	public String getImageName(final Object element) {
		// Generic folder icon, since this node groups ports instead of standing for one model
		// object.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public List<IAction> getActions(final Object selectedObject) {
		// Each label is paired with the name of a create method below; the strings must match
		// those method names exactly, so renaming a method means changing its string here too. The
		// selected object is not consulted, so the same five actions are offered every time.
		return Arrays.asList( //
				action("Create Communication HWPort", "createCommunicationHWPort"), //
				action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"), //
				action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"), //
				action("Create Peripheral HWPort", "createPeripheralHWPort"), //
				action("Create Power Supply HWPort", "createPowerSupplyHWPort"));
	}

	public void createCommunicationHWPort(final CommunicationPeripheral currentCommunicationPeripheral)
			throws OperationCanceledException {
		// CommunicationHWPort comes from PeripheralsFactory; besides name and direction, its
		// dialog asks for three capability flags.
		final CommunicationHWPort newCommunicationHWPort = PeripheralsFactory.eINSTANCE.createCommunicationHWPort();
		// The short name field starts from the new port's own default name and is given the
		// identifiables found under the peripheral.
		final TextField fShortName = UiUtil.createShortNameTextField(newCommunicationHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentCommunicationPeripheral));
		// Bundles the short name field with the new port, its parent peripheral and this item; its
		// getValue later supplies the name that is stored.
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommunicationHWPort,
				currentCommunicationPeripheral, fShortName, this);
		// Offers every HWPortDirectionEnum value, shown through toString, with the port's default
		// direction preselected.
		final ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", //
				newCommunicationHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(final HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// All three flags start unchecked from literal false, not from values read off the new
		// port.
		final CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		final CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		final CheckBoxField fInversion = new CheckBoxField("inversion", false);
		// If this call throws, for example the declared OperationCanceledException, none of the
		// steps below run and the port is never added.
		openDialog(CREATE_DLG, "Create Communication HWPort", //
				new IField[] { shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability,
						fInversion });
		// Values are copied only after the dialog returns, so the port stays detached and keeps
		// its defaults while the dialog is open.
		newCommunicationHWPort.setShortName(shortNameAndPackageFields.getValue());
		newCommunicationHWPort.setDirection(fDirection.getValue());
		newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newCommunicationHWPort.setInversion(fInversion.getValue());

		// Compute identifiers
		IdentifiableUtil21.computeIdentifiers(newCommunicationHWPort);

		// The port is attached only after its identifiers are computed, so it enters the ports
		// list with its final name; the Ports category shows this same list.
		currentCommunicationPeripheral.getPorts().add(newCommunicationHWPort);

		// A one-element set, so the view is asked to show only the new port.
		showObjectsInView(Collections.singleton(newCommunicationHWPort));
	}

	public void createInterruptProduceHWPort(final CommunicationPeripheral currentCommunicationPeripheral)
			throws OperationCanceledException {
		// Same steps as createCommunicationHWPort, but the port comes from ProcessingunitFactory
		// and the dialog asks only for name and direction.
		final InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE
				.createInterruptProduceHWPort();
		final TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentCommunicationPeripheral));
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newInterruptProduceHWPort, currentCommunicationPeripheral, fShortName, this);
		final ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", //
				newInterruptProduceHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(final HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// With only two fields, the port keeps its factory defaults for everything except short
		// name and direction.
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] { shortNameAndPackageFields, fDirection });
		newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());

		// Compute identifiers
		IdentifiableUtil21.computeIdentifiers(newInterruptProduceHWPort);

		// Although built by the processing unit factory, it goes into the same ports list as the
		// other kinds.
		currentCommunicationPeripheral.getPorts().add(newInterruptProduceHWPort);

		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}

	public void createMemoryMappedHWPort(final CommunicationPeripheral currentCommunicationPeripheral)
			throws OperationCanceledException {
		// The memory-mapped variant comes from MemoryFactory and adds a port type choice and a
		// width field to the direction choice.
		final MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
		final TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentCommunicationPeripheral));
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newMemoryMappedHWPort,
				currentCommunicationPeripheral, fShortName, this);
		final ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", //
				newMemoryMappedHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(final HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// Lists every MemoryMappedHWPortHwPortTypeEnum value, with the port's current type
		// preselected.
		final ChoiceField<MemoryMappedHWPortHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHWPortHwPortTypeEnum>(
				"hwport type", //
				newMemoryMappedHWPort.getHwPortType(), MemoryMappedHWPortHwPortTypeEnum.VALUES) {
			@Override
			public String getText(final MemoryMappedHWPortHwPortTypeEnum h) {
				return h.toString();
			}
		};
		// Width starts as empty text and is checked by the integer validator from DialogUtils; it
		// is marked optional, unlike direction.
		final TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "",
				DialogUtils.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true);
		openDialog(CREATE_DLG, "Create Memory Mapped HWPort",
				new IField[] { shortNameAndPackageFields, fDirection, fHwPortType, fDataInterfaceWidth });
		newMemoryMappedHWPort.setShortName(shortNameAndPackageFields.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		// getIntegerValue turns the validated text into the number stored as the interface width
		// in bits.
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());

		// Compute identifiers
		IdentifiableUtil21.computeIdentifiers(newMemoryMappedHWPort);

		currentCommunicationPeripheral.getPorts().add(newMemoryMappedHWPort);

		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}

	public void createPeripheralHWPort(final CommunicationPeripheral currentCommunicationPeripheral)
			throws OperationCanceledException {
		// PeripheralHWPort's dialog and attribute copying mirror createCommunicationHWPort field
		// for field; only the factory method and the port type differ.
		final PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
		final TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentCommunicationPeripheral));
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort,
				currentCommunicationPeripheral, fShortName, this);
		final ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", //
				newPeripheralHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(final HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// The flags start unchecked, as in the communication port dialog.
		final CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		final CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		final CheckBoxField fInversion = new CheckBoxField("inversion", false);
		openDialog(CREATE_DLG, "Create Peripheral HWPort", //
				new IField[] { shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability,
						fInversion });
		newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());

		// Compute identifiers
		IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);

		currentCommunicationPeripheral.getPorts().add(newPeripheralHWPort);

		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}

	public void createPowerSupplyHWPort(final CommunicationPeripheral currentCommunicationPeripheral)
			throws OperationCanceledException {
		// The power supply port comes from EcuelectronicsFactory; besides name and direction, it
		// records only whether the supply can be switched off.
		final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		final TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentCommunicationPeripheral));
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort,
				currentCommunicationPeripheral, fShortName, this);
		final ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", //
				newPowerSupplyHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(final HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// Starts unchecked, so a power supply port cannot be switched off unless the user ticks
		// the box.
		final CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		openDialog(CREATE_DLG, "Create Power Supply HWPort", //
				new IField[] { shortNameAndPackageFields, fDirection, fCanBeSwitchedOff });
		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

		// Compute identifiers
		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);

		// Attached last, in the same order as the other create methods.
		currentCommunicationPeripheral.getPorts().add(newPowerSupplyHWPort);

		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

	@Override
	public String getText(final Object element) {
		// Fixed label, whichever peripheral the folder sits under.
		return "Ports";
	}
}
