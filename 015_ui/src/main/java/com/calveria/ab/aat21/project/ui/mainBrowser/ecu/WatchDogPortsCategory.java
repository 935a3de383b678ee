/*
 * Supplies the "Ports" folder node shown under a watchdog in the tree browser. Its children are
 * the watchdog's own port list, and its four menu actions each create one kind of hardware port.
 * Every create method follows the same steps: build the port from its EMF factory, open a dialog
 * whose fields start from the port's defaults, copy the entered values onto the port, compute its
 * identifiers, append it to the watchdog's ports and reveal it in the view. The port is added only
 * after openDialog returns, so an exception from the dialog, such as the declared
 * OperationCanceledException, leaves the watchdog unchanged.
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
import autosar21.ecuresource.peripherals.WatchDog;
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
 * Registered as a child node of the watchdog item, so the object handed to every method here is
 * the WatchDog of that parent.
 */
@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.WatchDogItem")
public class WatchDogPortsCategory extends AbstractItem {
	/**
	 * Fully qualified name of this class, used as the node's identifier.
	 */
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.WatchDogPortsCategory";
	/**
	 * Returns the watchdog's live port list rather than a copy, so ports added by the create
	 * methods appear here on the next refresh.
	 */
	@Override
	public Collection<?> getChildren(Object watchDogObject) {
		WatchDog watchDog = (WatchDog) watchDogObject;
		return watchDog.getPorts();
	}
	@Override
	public List<IAction> getActions(Object watchDogObject) {
		// Each second string equals the name of a create method below, so renaming a method means
		// changing its string too; the list order is the menu order.
		return Arrays.asList(
			action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),
			action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
			action("Create Peripheral HWPort", "createPeripheralHWPort"),
			action("Create Power Supply HWPort", "createPowerSupplyHWPort"));
	}
	
	
	/**
	 * Only a short name and a direction are asked for; the new port gets no other settings.
	 */
	public void createInterruptProduceHWPort(WatchDog currentWatchDog) throws OperationCanceledException {
		InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentWatchDog.getARPackage()));
		// Wraps the name field together with the new port, the owning watchdog and this item, and
		// its value is what becomes the port's short name.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newInterruptProduceHWPort, currentWatchDog, fShortName, this);

		// The anonymous subclass labels each direction choice with the enum's toString text.
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		// Direction is mandatory, unlike the optional width field in the memory-mapped dialog.
		fDirection.setOptional(false);
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] { shortNameAndPackageFields ,fDirection});

		// Values are read only after openDialog returns, so nothing on the port changes while the
		// dialog is open.
		newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
		// Runs after the short name is set so the identifiers are derived from the final name, and
		// before the port is attached to the watchdog.
		IdentifiableUtil21.computeIdentifiers(newInterruptProduceHWPort);
		currentWatchDog.getPorts().add(newInterruptProduceHWPort);
		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}
	
	/**
	 * Asks for direction, port type and an optional data interface width in bits, in addition to
	 * the short name.
	 */
	public void createMemoryMappedHWPort(WatchDog currentWatchDog) throws OperationCanceledException {
		MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentWatchDog.getARPackage()));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newMemoryMappedHWPort, currentWatchDog, fShortName, this);
		
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		
		// Starts at the port's default type and, unlike direction, is not marked mandatory.
		ChoiceField<MemoryMappedHWPortHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHWPortHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHWPortHwPortTypeEnum.VALUES) {
			@Override
			public String getText(MemoryMappedHWPortHwPortTypeEnum m) {
				return m.toString();
			}

		};
		// Starts empty and accepts only text that passes the integer validator.
		TextField fDataInterfaceWidth = new TextField("data interface width (bits)","",DialogUtils.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true);
	
		openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[] { shortNameAndPackageFields , fDirection , fHwPortType , fDataInterfaceWidth });

		newMemoryMappedHWPort.setShortName(shortNameAndPackageFields.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		// The width is converted from the field text through getIntegerValue.
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
		IdentifiableUtil21.computeIdentifiers(newMemoryMappedHWPort);
		currentWatchDog.getPorts().add(newMemoryMappedHWPort);
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}
	
	/**
	 * Adds three capability flags to the usual name and direction fields.
	 */
	public void createPeripheralHWPort(WatchDog currentWatchDog) throws OperationCanceledException {
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentWatchDog.getARPackage()));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort, currentWatchDog, fShortName, this);

		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPeripheralHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		
		// The flags start unchecked instead of being read from the new port, so the dialog's value
		// is always written back to the port.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", Boolean.FALSE);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", Boolean.FALSE);
		CheckBoxField fInversion = new CheckBoxField("inversion", Boolean.FALSE);
		
		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] { shortNameAndPackageFields , fDirection , fWakeUpCapability , fPowerOnCapability, fInversion});

		newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
		IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);
		currentWatchDog.getPorts().add(newPeripheralHWPort);
		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}
	
	/**
	 * Besides name and direction, asks only whether the supply can be switched off; that box
	 * starts unchecked.
	 */
	public void createPowerSupplyHWPort(WatchDog currentWatchDog) throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentWatchDog.getARPackage()));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentWatchDog, fShortName, this);

		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", Boolean.FALSE);
		
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] { shortNameAndPackageFields , fDirection , fCanBeSwitchedOff});

		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
		currentWatchDog.getPorts().add(newPowerSupplyHWPort);
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}
	
	
	/**
	 * Every instance of this node uses the same folder icon.
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	/**
	 * Fixed label, whichever watchdog the node sits under.
	 */
	@Override
	public String getText(Object element) {
		return "Ports";
	}

}
