/*
 * Provides the browser tree node that lists a PowerSupplyHWElement's ports and lets the user
 * create peripheral, power driver or power supply ports in it. getChildren exposes the element's
 * own ports list, and each create method fills a fresh factory-made port from a create dialog,
 * computes its identifiers, appends it to that list and passes it to showObjectsInView. The model
 * changes only after the dialog has returned, so an OperationCanceledException from openDialog
 * leaves the element as it was.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWElement;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;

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

public class PowerSupplyHWElementPortsCategory extends AbstractItem {

	/**
	 * The cast requires a PowerSupplyHWElement; the result is the element's live ports list, the
	 * one the create methods append to.
	 */
	public Collection<?> getChildren(Object powerSupplyHWElementObject) {
		PowerSupplyHWElement powerSupplyHWElement = (PowerSupplyHWElement) powerSupplyHWElementObject;
		return powerSupplyHWElement.getPorts();
	}

	/**
	 * Each action's second string matches the name of one of the create methods below, so a rename
	 * has to change both.
	 */
	@Override
	public List<IAction> getActions(Object powerSupplyHWElementObject) {
		return Arrays.asList(
			action("Create Peripheral HWPort", "createPeripheralHWPort"),
			action("Create Power Driver HWPort", "createPowerDriverHWPort"),
			action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}

	public void createPeripheralHWPort(PowerSupplyHWElement currentPowerSupplyHWElement) throws OperationCanceledException {
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

		// The short-name field is seeded with the new port's short name and given the
		// identifiables of the AR package that holds this element's HW element container.
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), 
				IdentifiableUtil30.getIdentifiables(currentPowerSupplyHWElement.getHWElementContainer().getARPackage()));
		// Every CommunicationDirectionEnum value is offered, shown through toString, starting from
		// the new port's direction; setOptional(false) makes the direction mandatory.
		ChoiceField<CommunicationDirectionEnum> fDirection =
				new ChoiceField<CommunicationDirectionEnum>("direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
					@Override
					public String getText(CommunicationDirectionEnum direction) {
						return direction.toString();
					}};
		fDirection.setOptional(false);

		// The wake-up, power-on and inversion boxes default to unchecked, which becomes false on
		// the port unless the user ticks them.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);

		this.<IField>openDialog(CREATE_DLG, "Create Peripheral HWPort",
				fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion);

		// The port is filled from the fields only after the dialog closes, so the values are those
		// the user confirmed.
		newPeripheralHWPort.setShortName(fShortName.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
		// Identifiers are computed once the short name and other attributes are in place, before
		// the port is attached.
		IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);

		// Appending to the element's ports list attaches the new port to the model, and it is then
		// handed to showObjectsInView as a one-element collection.
		currentPowerSupplyHWElement.getPorts().add(newPeripheralHWPort);
		this.showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}

	public void createPowerDriverHWPort(PowerSupplyHWElement currentPowerSupplyHWElement) throws OperationCanceledException {
		PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(newPowerDriverHWPort.getShortName(), 
			IdentifiableUtil30.getIdentifiables(currentPowerSupplyHWElement.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum> fDirection =
				new ChoiceField<CommunicationDirectionEnum>("direction", newPowerDriverHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
					@Override
					public String getText(CommunicationDirectionEnum direction) {
						return direction.toString();
					}};
		fDirection.setOptional(false);
		// The PWM fields are optional and start empty; a double validator checks their text, with
		// seconds for the on and off times and hertz for the maximum frequency.
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "", DialogUtils.getDoubleValidator());
		fPwmMinOnTime.setOptional(true);
		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "", DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);
		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "", DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);

		this.<IField>openDialog(CREATE_DLG, "Create Power Driver HWPort", fShortName, fDirection, fPwmMinOnTime, fPwmMinOffTime, fPwmMaxFrequency);

		newPowerDriverHWPort.setShortName(fShortName.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// new Double(String) parses each confirmed PWM text, so "50" in the frequency field
		// becomes 50.0 Hz.
		newPowerDriverHWPort.setPwmMinOnTime(new Double(fPwmMinOnTime.getValue()));
		newPowerDriverHWPort.setPwmMinOffTime(new Double(fPwmMinOffTime.getValue()));
		newPowerDriverHWPort.setPwmMaxFrequency(new Double(fPwmMaxFrequency.getValue()));
		IdentifiableUtil30.computeIdentifiers(newPowerDriverHWPort);

		currentPowerSupplyHWElement.getPorts().add(newPowerDriverHWPort);
		this.showObjectsInView(Collections.singleton(newPowerDriverHWPort));
	}

	public void createPowerSupplyHWPort(PowerSupplyHWElement currentPowerSupplyHWElement) throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), 
			IdentifiableUtil30.getIdentifiables(currentPowerSupplyHWElement.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum> fDirection =
				new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
					@Override
					public String getText(CommunicationDirectionEnum direction) {
						return direction.toString();
					}};
		fDirection.setOptional(false);
		// Besides the short name and direction, a power supply port takes only the
		// can-be-switched-off flag, which defaults to false.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);

		this.<IField>openDialog(CREATE_DLG, "Create Power Supply HWPort", fShortName, fDirection, fCanBeSwitchedOff);

		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		// Identifiers are computed after the short name, direction and flag are set, just before
		// the port joins the element's ports list.
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);

		currentPowerSupplyHWElement.getPorts().add(newPowerSupplyHWPort);
		this.showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

}
