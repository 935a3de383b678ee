/*
 * Supplies the "Ports" folder that the @Tree annotation places under PWDItem nodes. It lists a
 * PWD's ports as children and offers four actions, each of which creates one kind of hardware
 * port. Every create method follows the same steps: build an unattached port from its model
 * factory, ask for a short name and type-specific values in a dialog, and copy the entered values
 * onto the port. It then computes the port's identifiers, appends the port to the PWD's ports list
 * and reveals it in the view. Because getChildren reads that same getPorts list, a created port
 * then appears under this folder.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.memory.MemoryFactory;
import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.memory.MemoryMappedHWPortHwPortTypeEnum;
import autosar21.ecuresource.peripherals.PWD;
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
 * A category named <b>PWDPortsCategory</b>.
 */
@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.PWDItem")
public class PWDPortsCategory extends AbstractItem {

	/**
	 * An identifier for this Category class.
	 */
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.PWDPortsCategory";

	@Override
	public Collection<?> getChildren(Object pWDObject) {
		// The element must be a PWD; any other object raises ClassCastException at this cast.
		PWD pWD = (PWD) pWDObject;
		// The children are whatever getPorts returns, which is also the list each create method
		// adds its new port to.
		return pWD.getPorts();
	}

	@Override
	public List<IAction> getActions(Object pWDObject) {
		// Each action pairs a menu label with a method name string, and these strings match the
		// public create methods below, so renaming a method means changing its string here as
		// well.
		return Arrays.asList(
			action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),
			action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
			action("Create Peripheral HWPort", "createPeripheralHWPort"),
			action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}

	public void createInterruptProduceHWPort(PWD currentPWD) throws OperationCanceledException {
		// The port is built detached and is only attached to the PWD at the very end of the
		// method.
		InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();

		// The field is seeded with the new port's current short name and with the identifiables of
		// the PWD's package.
		TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentPWD.getARPackage()));
		// Wraps the name field together with the new port, the PWD as owner and this item; its
		// getValue later becomes the port's short name.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newInterruptProduceHWPort, currentPWD, fShortName, this);
		// Offers every HWPortDirectionEnum value, preselects the port's current direction and
		// labels each choice with its toString.
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		// The direction must be chosen; it is not optional.
		fDirection.setOptional(false);

		// Nothing in the model has changed before this call, so if openDialog ends with the
		// declared OperationCanceledException, the PWD's ports stay as they were.
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] { shortNameAndPackageFields, fDirection });

		newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());

		// Called only after every value from the dialog is set on the port, and before the port
		// joins the PWD.
		IdentifiableUtil21.computeIdentifiers(newInterruptProduceHWPort);

		// Attaching to the PWD is the last model change, and then only this one new port is shown
		// in the view.
		currentPWD.getPorts().add(newInterruptProduceHWPort);
		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}

	/**
	 * Same steps as the interrupt variant, with two extra optional inputs: the hardware port type
	 * and the data interface width.
	 */
	public void createMemoryMappedHWPort(PWD currentPWD) throws OperationCanceledException {
		MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentPWD.getARPackage()));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newMemoryMappedHWPort, currentPWD, fShortName, this);
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		// An optional choice over all MemoryMappedHWPortHwPortTypeEnum values, preselected with
		// the port's current type.
		ChoiceField<MemoryMappedHWPortHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHWPortHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHWPortHwPortTypeEnum.VALUES) {
			@Override
			public String getText(MemoryMappedHWPortHwPortTypeEnum m) {
				return m.toString();
			}
		};
		fHwPortType.setOptional(true);

		// A free-text entry checked by the integer validator, starting empty; getIntegerValue
		// later turns an entry such as "32" into a width of 32.
		TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true);

		openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[] { shortNameAndPackageFields, fDirection, fHwPortType, fDataInterfaceWidth });

		newMemoryMappedHWPort.setShortName(shortNameAndPackageFields.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());

		IdentifiableUtil21.computeIdentifiers(newMemoryMappedHWPort);

		currentPWD.getPorts().add(newMemoryMappedHWPort);
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}

	/**
	 * A peripheral port takes a direction plus three yes/no capability flags.
	 */
	public void createPeripheralHWPort(PWD currentPWD) throws OperationCanceledException {
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentPWD.getARPackage()));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort, currentPWD, fShortName, this);
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPeripheralHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		// The three check boxes start as Boolean.FALSE, so a port created without ticking them
		// gets false for wake up, power on and inversion.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", Boolean.FALSE);

		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", Boolean.FALSE);

		CheckBoxField fInversion = new CheckBoxField("inversion", Boolean.FALSE);

		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] { shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion });

		newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());

		IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);

		currentPWD.getPorts().add(newPeripheralHWPort);
		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}

	/**
	 * A power supply port takes a direction plus a single "can be switched off" flag.
	 */
	public void createPowerSupplyHWPort(PWD currentPWD) throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentPWD.getARPackage()));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentPWD, fShortName, this);
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		// Unticked by default, so an untouched box stores false.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", Boolean.FALSE);

		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] { shortNameAndPackageFields, fDirection, fCanBeSwitchedOff });

		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);

		currentPWD.getPorts().add(newPowerSupplyHWPort);
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

	@Override
	public String getImageName(Object element) {
		// Every element gets the same folder icon.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// The label is the fixed text "Ports", whatever the element.
		return "Ports";
	}

}
