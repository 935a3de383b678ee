/*
 * Provides the tree category for the ports of a DisplayHW and four actions that create a plain,
 * communication, peripheral or power supply port under it. Every create method follows the same
 * order: make the port from its factory, build dialog fields seeded from the port, open the
 * dialog, copy the values back, compute identifiers, append the port to the display's ports list
 * and show it. Ports come from three different factories, yet all go into the same list. If
 * openDialog throws OperationCanceledException, the port is dropped and the display is not
 * changed.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.CommunicationHWPort;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;
import autosar3x.ecuresource.sensoractuator.DisplayHW;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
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

public class DisplayHWPortsCategory extends AbstractItem {

	/**
	 * Returns the display's own ports list rather than a copy; the argument must be a DisplayHW or
	 * the cast fails.
	 */
	public Collection<?> getChildren(Object displayHWObject) {
		DisplayHW displayHW = (DisplayHW) displayHWObject;
		return displayHW.getPorts();
	}

	@Override
	public List<IAction> getActions(Object displayHWObject) {
		// The four actions appear in this order, and each second string matches the name of a
		// create method below.
		return Arrays.asList(
			action("Create Communication HWPort", "createCommunicationHWPort"),
			action("Create HWPort", "createHWPort"),
			action("Create Peripheral HWPort", "createPeripheralHWPort"),
			action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}

	/**
	 * Communication and peripheral ports get the same five fields: short name, direction and three
	 * capability checkboxes.
	 */
	public void createCommunicationHWPort(DisplayHW currentDisplayHW) throws OperationCanceledException {
		CommunicationHWPort newCommunicationHWPort = PeripheralsFactory.eINSTANCE.createCommunicationHWPort();

		// The name field takes the port's default short name and the identifiables of the package
		// that owns the display's hardware element container.
		TextField fShortName = UiUtil.createShortNameTextField(
			newCommunicationHWPort.getShortName(),
			IdentifiableUtil30.getIdentifiables(currentDisplayHW.getHWElementContainer().getARPackage())
		);

		// Seeded with the new port's current direction; each choice is shown by its enum
		// constant's toString.
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
			"direction",
			newCommunicationHWPort.getDirection(),
			CommunicationDirectionEnum.VALUES
		) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		// Marks the direction as a required field, while the checkboxes below are given no
		// optional setting.
		fDirection.setOptional(false);

		// All three capability checkboxes start unchecked as literals; the port's own values are
		// not read.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);

		openDialog(CREATE_DLG, "Create Communication HWPort", new IField[] {
			fShortName,
			fDirection,
			fWakeUpCapability,
			fPowerOnCapability,
			fInversion
		});

		// Values are copied only after openDialog returns, so the port is untouched while the
		// dialog is open.
		newCommunicationHWPort.setShortName(fShortName.getValue());
		newCommunicationHWPort.setDirection(fDirection.getValue());
		newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newCommunicationHWPort.setInversion(fInversion.getValue());

		// Identifiers are computed on the detached port, before it is added to the ports list.
		IdentifiableUtil30.computeIdentifiers(newCommunicationHWPort);
		currentDisplayHW.getPorts().add(newCommunicationHWPort);

		// Shows only the new port, as a single-element set.
		showObjectsInView(Collections.singleton(newCommunicationHWPort));
	}

	/**
	 * The plain HWPort dialog has only the short name and direction fields.
	 */
	public void createHWPort(DisplayHW currentDisplayHW) throws OperationCanceledException {
		HWPort newHWPort = EcuresourceFactory.eINSTANCE.createHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(
			newHWPort.getShortName(),
			IdentifiableUtil30.getIdentifiables(currentDisplayHW.getHWElementContainer().getARPackage())
		);

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
			"direction",
			newHWPort.getDirection(),
			CommunicationDirectionEnum.VALUES
		) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		openDialog(CREATE_DLG, "Create HWPort", new IField[] {
			fShortName,
			fDirection
		});

		newHWPort.setShortName(fShortName.getValue());
		newHWPort.setDirection(fDirection.getValue());

		IdentifiableUtil30.computeIdentifiers(newHWPort);
		currentDisplayHW.getPorts().add(newHWPort);

		showObjectsInView(Collections.singleton(newHWPort));
	}

	/**
	 * Same fields and steps as createCommunicationHWPort, but the port comes from
	 * createPeripheralHWPort.
	 */
	public void createPeripheralHWPort(DisplayHW currentDisplayHW) throws OperationCanceledException {
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(
			newPeripheralHWPort.getShortName(),
			IdentifiableUtil30.getIdentifiables(currentDisplayHW.getHWElementContainer().getARPackage())
		);

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
			"direction",
			newPeripheralHWPort.getDirection(),
			CommunicationDirectionEnum.VALUES
		) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);

		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] {
			fShortName,
			fDirection,
			fWakeUpCapability,
			fPowerOnCapability,
			fInversion
		});

		newPeripheralHWPort.setShortName(fShortName.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());

		IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
		currentDisplayHW.getPorts().add(newPeripheralHWPort);

		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}

	/**
	 * Uses the ecuelectronics factory, the same one that creates power supply ports for discrete
	 * ECU electronics.
	 */
	public void createPowerSupplyHWPort(DisplayHW currentDisplayHW) throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(
			newPowerSupplyHWPort.getShortName(),
			IdentifiableUtil30.getIdentifiables(currentDisplayHW.getHWElementContainer().getARPackage())
		);

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
			"direction",
			newPowerSupplyHWPort.getDirection(),
			CommunicationDirectionEnum.VALUES
		) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		// Starts unchecked, and its boolean value is stored with setCanBeSwitchedOff after the
		// dialog.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);

		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] {
			fShortName,
			fDirection,
			fCanBeSwitchedOff
		});

		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		// Added to the same ports list that getChildren returns, so the category lists it.
		currentDisplayHW.getPorts().add(newPowerSupplyHWPort);

		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}
}
