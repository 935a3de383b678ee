/*
 * Supplies the "Ports" folder node under a watchdog in the ECU browser tree. Its children are the
 * watchdog's ports list, and its four context actions each create one kind of hardware port. Every
 * create method runs the same sequence: get a blank port from the matching factory, build dialog
 * fields seeded from that port's current values, open a create dialog, copy the field values back
 * into the port, compute its identifiers, append it to the watchdog's ports and show it in the
 * view. The port is attached only after openDialog returns, so an exception from the dialog leaves
 * the watchdog unchanged.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;
import autosar3x.ecuresource.peripherals.WatchDog;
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
 * The methods below cast their argument to WatchDog or take a WatchDog, matching the WatchDogItem
 * parent named here.
 */
@Tree(parents = { "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.WatchDogItem" })
public class WatchDogPortsCategory extends AbstractItem {

	// Equals this class's fully qualified name.
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.WatchDogPortsCategory";

	// Returns the same ports collection the create methods append to, so new ports appear here; an
	// argument that is not a WatchDog throws ClassCastException.
	public Collection<?> getChildren(Object watchDogObject) {
		WatchDog watchDog = (WatchDog) watchDogObject;
		return watchDog.getPorts();
	}

	@Override
	public List<IAction> getActions(Object watchDogObject) {
		// One action per port kind. Each second string equals the name of a public create method
		// in this class, so renaming a method means changing its string here too.
		return Arrays.asList(action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"), //$NON-NLS-1$ //$NON-NLS-2$
				action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"), //$NON-NLS-1$ //$NON-NLS-2$
				action("Create Peripheral HWPort", "createPeripheralHWPort"), //$NON-NLS-1$ //$NON-NLS-2$
				action("Create Power Supply HWPort", "createPowerSupplyHWPort")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	// Creates an interrupt-produce port with only a short name and a direction. The short-name
	// field gets the port's initial name and the identifiables of the watchdog's package, and the
	// composite field ties that name to both the new port and the watchdog.
	@SuppressWarnings("unchecked")
	public void createInterruptProduceHWPort(WatchDog currentWatchDog) throws OperationCanceledException {
		InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE
				.createInterruptProduceHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentWatchDog.getARPackage()));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newInterruptProduceHWPort, currentWatchDog, fShortName, this);
		// The choices are every CommunicationDirectionEnum value, labelled by toString; the
		// initial selection is whatever direction the new port reports.
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction", newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES) { //$NON-NLS-1$
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] { //$NON-NLS-1$
				shortNameAndPackageFields, fDirection });
		// If openDialog throws, for example the OperationCanceledException this method declares,
		// none of these writes run and the port is never added to the watchdog.
		newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
		// Runs once the short name and direction are set and before the port joins the watchdog's
		// ports.
		IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);
		currentWatchDog.getPorts().add(newInterruptProduceHWPort);
		// Wraps the single new port in a one-element set so the view can show it.
		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}

	// Creates a memory-mapped port. Besides direction, it asks for a hardware port type chosen
	// from all MemoryMappedHwPortTypeEnum values and an optional integer data width.
	@SuppressWarnings("unchecked")
	public void createMemoryMappedHWPort(WatchDog currentWatchDog) throws OperationCanceledException {
		MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentWatchDog.getARPackage()));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newMemoryMappedHWPort,
				currentWatchDog, fShortName, this);
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction", newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES) { //$NON-NLS-1$
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>(
				"hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES) { //$NON-NLS-1$
			@Override
			public String getText(MemoryMappedHwPortTypeEnum m) {
				return m.toString();
			}
		};
		// A null width becomes an empty text box, and a width of 32 is shown as "32". The integer
		// validator limits what the field accepts.
		Integer dataInterfaceWidth = newMemoryMappedHWPort.getDataInterfaceWidth();
		TextField fDataInterfaceWidth = new TextField("data interface width (bits)", dataInterfaceWidth != null ? //$NON-NLS-1$
				Integer.toString(dataInterfaceWidth.intValue()) : "", DialogUtils.getIntegerValidator()); //$NON-NLS-1$
		fDataInterfaceWidth.setOptional(true);
		openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[] { //$NON-NLS-1$
				shortNameAndPackageFields, fDirection, fHwPortType, fDataInterfaceWidth });
		newMemoryMappedHWPort.setShortName(shortNameAndPackageFields.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		// Reads the text back as an Integer. The field is optional, so the user may leave it
		// blank.
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
		IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);
		currentWatchDog.getPorts().add(newMemoryMappedHWPort);
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}

	// Creates a peripheral port with direction plus three checkboxes: wake-up capability, power-on
	// capability and inversion.
	@SuppressWarnings("unchecked")
	public void createPeripheralHWPort(WatchDog currentWatchDog) throws OperationCanceledException {
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentWatchDog.getARPackage()));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort,
				currentWatchDog, fShortName, this);
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) { //$NON-NLS-1$
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// Each of the three Boolean attributes may be null; a null is shown as an unchecked box,
		// the same as false.
		Boolean wakeUpCapability = newPeripheralHWPort.getWakeUpCapability();
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", //$NON-NLS-1$
				wakeUpCapability != null ? wakeUpCapability.booleanValue() : false);
		Boolean powerOnCapability = newPeripheralHWPort.getPowerOnCapability();
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", //$NON-NLS-1$
				powerOnCapability != null ? powerOnCapability.booleanValue() : false);
		Boolean inversion = newPeripheralHWPort.getInversion();
		CheckBoxField fInversion = new CheckBoxField("inversion", inversion != null ? //$NON-NLS-1$
				inversion.booleanValue() : false);
		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] { //$NON-NLS-1$
				shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion });
		newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		// The checkbox values replace the port's initial flags, which may have been null.
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
		IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
		currentWatchDog.getPorts().add(newPeripheralHWPort);
		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}

	// Creates a power-supply port with direction plus one can-be-switched-off checkbox, shown
	// unchecked when the initial value is null.
	@SuppressWarnings("unchecked")
	public void createPowerSupplyHWPort(WatchDog currentWatchDog) throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentWatchDog.getARPackage()));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort,
				currentWatchDog, fShortName, this);
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) { //$NON-NLS-1$
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		Boolean canBeSwitchedOff = newPowerSupplyHWPort.getCanBeSwitchedOff();
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", //$NON-NLS-1$
				canBeSwitchedOff != null ? canBeSwitchedOff.booleanValue() : false);
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] { //$NON-NLS-1$
				shortNameAndPackageFields, fDirection, fCanBeSwitchedOff });
		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		currentWatchDog.getPorts().add(newPowerSupplyHWPort);
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

	// Every ports folder gets the same folder icon, whatever element is passed.
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
	}

	// Fixed label for the folder node, regardless of element.
	@Override
	public String getText(Object element) {
		return "Ports";
	}
}
