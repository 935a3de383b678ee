/*
 * Presents the ports of a SensorHW as a tree category and offers four menu actions, one for each
 * port kind: communication, plain, peripheral and power supply. Every create method follows the
 * same order: create an empty port from its factory, build dialog fields, open the creation
 * dialog, copy the entered values onto the port, compute identifiers, append it to the sensor's
 * ports and show it. The short name fields receive the identifiables from the package of the
 * sensor's HW element container, not from the sensor itself.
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
import autosar3x.ecuresource.sensoractuator.SensorHW;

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

public class SensorHWPortsCategory extends AbstractItem {
	
	/**
	 * Returns the sensor's ports list, the same one each create method appends to, so new ports
	 * become children of this node.
	 */
	public Collection<?> getChildren(Object sensorHWObject) {
		SensorHW sensorHW = (SensorHW) sensorHWObject;
		return sensorHW.getPorts();
	}
	
	@Override
	public List<IAction> getActions(Object sensorHWObject) {
		// Each label is paired with the name of one create method below, giving one action per
		// port kind.
		return Arrays.asList(
			action("Create Communication HWPort", "createCommunicationHWPort"),
			action("Create HWPort", "createHWPort"),
			action("Create Peripheral HWPort", "createPeripheralHWPort"),
			action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}

	/**
	 * Communication ports get a direction plus wake-up, power-on and inversion flags.
	 */
	public void createCommunicationHWPort(final SensorHW currentSensorHW) throws OperationCanceledException {
		final CommunicationHWPort newCommunicationHWPort = PeripheralsFactory.eINSTANCE.createCommunicationHWPort();

		// If getHWElementContainer() returns null, this line throws a NullPointerException before
		// any dialog is shown.
		TextField fShortName = UiUtil.createShortNameTextField(newCommunicationHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentSensorHW.getHWElementContainer().getARPackage()));

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newCommunicationHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		// Direction is required and starts at the new port's default direction.
		fDirection.setOptional(false);

		// The three check boxes start unticked rather than at the port's own defaults, so after
		// the dialog each flag holds exactly the state of its box.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);

		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);

		CheckBoxField fInversion = new CheckBoxField("inversion", false);

		// If openDialog throws OperationCanceledException, no setter runs and the unattached port
		// is discarded.
		openDialog(CREATE_DLG, "Create Communication HWPort",
				new IField[] { fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion });

		newCommunicationHWPort.setShortName(fShortName.getValue());
		newCommunicationHWPort.setDirection(fDirection.getValue());
		newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newCommunicationHWPort.setInversion(fInversion.getValue());

		// Identifiers are computed after every attribute is set and before the port joins the
		// sensor.
		IdentifiableUtil30.computeIdentifiers(newCommunicationHWPort);

		// This add is the only change to the model; until this point the new port belongs to
		// nothing.
		currentSensorHW.getPorts().add(newCommunicationHWPort);

		showObjectsInView(Collections.singleton(newCommunicationHWPort));
	}

	/**
	 * Creates a plain HWPort with only a short name and a direction, the smallest of the four
	 * dialogs.
	 */
	public void createHWPort(final SensorHW currentSensorHW) throws OperationCanceledException {
		final HWPort newHWPort = EcuresourceFactory.eINSTANCE.createHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(newHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentSensorHW.getHWElementContainer().getARPackage()));

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		openDialog(CREATE_DLG, "Create HWPort", new IField[] { fShortName, fDirection });

		newHWPort.setShortName(fShortName.getValue());
		newHWPort.setDirection(fDirection.getValue());

		IdentifiableUtil30.computeIdentifiers(newHWPort);

		currentSensorHW.getPorts().add(newHWPort);

		showObjectsInView(Collections.singleton(newHWPort));
	}

	/**
	 * Uses the same fields and steps as the communication port, except that the object comes from
	 * createPeripheralHWPort.
	 */
	public void createPeripheralHWPort(final SensorHW currentSensorHW) throws OperationCanceledException {
		final PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentSensorHW.getHWElementContainer().getARPackage()));

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);

		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);

		CheckBoxField fInversion = new CheckBoxField("inversion", false);

		openDialog(CREATE_DLG, "Create Peripheral HWPort",
				new IField[] { fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion });

		newPeripheralHWPort.setShortName(fShortName.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());

		IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);

		currentSensorHW.getPorts().add(newPeripheralHWPort);

		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}

	/**
	 * Power supply ports carry a single flag, canBeSwitchedOff, which starts unticked here.
	 */
	public void createPowerSupplyHWPort(final SensorHW currentSensorHW) throws OperationCanceledException {
		final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentSensorHW.getHWElementContainer().getARPackage()));

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);

		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] { fShortName, fDirection, fCanBeSwitchedOff });

		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);

		currentSensorHW.getPorts().add(newPowerSupplyHWPort);

		// showObjectsInView receives a one-element set that holds only the new port.
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

}
