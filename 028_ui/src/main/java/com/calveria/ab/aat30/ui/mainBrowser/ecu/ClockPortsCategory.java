/*
 * Provides the tree node under a Clock that lists the clock's hardware ports and offers three
 * create actions: interrupt produce, power driver and power supply ports. Each create method
 * builds the port from its factory and collects a short name, a direction and type-specific values
 * in a dialog. It then copies the values in, computes identifiers, appends the port to the clock's
 * port list and shows it in the view. The short name field receives the identifiables of the
 * package that holds the clock's hardware element container. A port reaches the clock only if
 * openDialog returns without throwing.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.Clock;
import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.processingunit.InterruptProduceHWPort;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ClockPortsCategory extends AbstractItem {

	/**
	 * Casting to Clock ties this node to Clock parents. The result comes from getPorts(), which is
	 * the list each create method below appends to.
	 */
	public Collection<?> getChildren(Object clockObject) {
		Clock clock = (Clock) clockObject;
		return clock.getPorts();
	}

	@Override
	public List<IAction> getActions(Object clockObject) {
		// Each of the three entries names one create method of this class. Unlike the CCU
		// category, there is no memory mapped or peripheral port action.
		return Arrays.asList(action("Create Interrupt Produce HWPort",
				"createInterruptProduceHWPort"), action(
				"Create Power Driver HWPort", "createPowerDriverHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort"));
	}

	/**
	 * Takes the same inputs as the CCU variant: a short name and a required direction.
	 */
	public void createInterruptProduceHWPort(Clock currentClock)
			throws OperationCanceledException {
		// create new instance
		final InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE
				.createInterruptProduceHWPort();
		// create fields to edit properties
		TextField fShortName = UiUtil.createShortNameTextField(
				newInterruptProduceHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentClock
						.getHWElementContainer().getARPackage()));
		// Offers every CommunicationDirectionEnum value, shown by toString(), and preselects the
		// port's default direction.
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction", newInterruptProduceHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {

			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// open edit dialog
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", fShortName,
				fDirection);
		// apply new values
		newInterruptProduceHWPort.setShortName(fShortName.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
		// add new instance
		IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);
		currentClock.getPorts().add(newInterruptProduceHWPort);
		// select new instance
		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}

	/**
	 * Creates a power driver port with three optional PWM limits entered as decimal text: minimum
	 * on time and minimum off time in seconds, and maximum frequency in hertz.
	 */
	public void createPowerDriverHWPort(Clock currentClock)
			throws OperationCanceledException {
		// create new instance
		final PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE
				.createPowerDriverHWPort();
		// create fields to edit properties
		TextField fShortName = UiUtil.createShortNameTextField(
				newPowerDriverHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentClock
						.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction", newPowerDriverHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {

			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// Each PWM field starts empty and is checked by the double validator, so its text is meant
		// to parse as a decimal number such as "0.001".
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "",
				(IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOnTime.setOptional(true);
		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "",
				(IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);
		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)",
				"", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);
		// open edit dialog
		openDialog(CREATE_DLG, "Create Power Driver HWPort", fShortName, fDirection,
				fPwmMinOnTime, fPwmMinOffTime, fPwmMaxFrequency);
		// apply new values
		newPowerDriverHWPort.setShortName(fShortName.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// The Double(String) constructor converts the text; for example, "0.001" becomes 0.001
		// seconds, and "2000" in the frequency field becomes 2000.0 Hz.
		newPowerDriverHWPort.setPwmMinOnTime(new Double(fPwmMinOnTime
				.getValue()));
		newPowerDriverHWPort.setPwmMinOffTime(new Double(fPwmMinOffTime
				.getValue()));
		newPowerDriverHWPort.setPwmMaxFrequency(new Double(fPwmMaxFrequency
				.getValue()));
		// add new instance
		IdentifiableUtil30.computeIdentifiers(newPowerDriverHWPort);
		// The port is appended only after its identifiers are computed, which makes it one of
		// getChildren's results for this clock.
		currentClock.getPorts().add(newPowerDriverHWPort);
		// select new instance
		showObjectsInView(Collections.singleton(newPowerDriverHWPort));
	}

	/**
	 * Matches the CCU power supply creation, with the can be switched off flag starting unchecked.
	 */
	public void createPowerSupplyHWPort(Clock currentClock)
			throws OperationCanceledException {
		// create new instance
		final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE
				.createPowerSupplyHWPort();
		// create fields to edit properties
		TextField fShortName = UiUtil.createShortNameTextField(
				newPowerSupplyHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentClock
						.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction", newPowerSupplyHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {

			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField(
				"can be switched off", false);
		// open edit dialog
		openDialog(CREATE_DLG, "Create Power Supply HWPort", fShortName, fDirection,
				fCanBeSwitchedOff);
		// apply new values
		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		// add new instance
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		currentClock.getPorts().add(newPowerSupplyHWPort);
		// select new instance
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

}
