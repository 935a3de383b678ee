/*
 * Backs a tree node that lists an oscillator's hardware ports and offers three actions, each
 * creating one kind of port through a dialog. getChildren casts the node's object to Oscillator
 * and returns its ports list. That is the same list each create method appends to, so a new port
 * appears under this node. Each create method builds an empty port from its factory, seeds dialog
 * fields from it, opens the dialog, copies the values back, computes identifiers, appends the port
 * to the oscillator and shows it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.Oscillator;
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
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class OscillatorPortsCategory extends AbstractItem {

	/**
	 * The argument must be an Oscillator or the cast throws ClassCastException.
	 */
	public Collection<?> getChildren(Object oscillatorObject) {
		Oscillator oscillator = (Oscillator)oscillatorObject;
		return oscillator.getPorts();
	}


	@Override
	public List<IAction> getActions(Object oscillatorObject) {
		 // Each entry pairs a menu label with a string that matches, character for character, the
		 // name of one create method below; the list keeps the order written here.
		 return Arrays.asList(
			        action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),
			        action("Create Power Driver HWPort", "createPowerDriverHWPort"),
			        action("Create Power Supply HWPort", "createPowerSupplyHWPort")
			    );

	}

	
	public void createInterruptProduceHWPort(Oscillator currentOscillator)  throws OperationCanceledException {
		
		InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
		// The short name field starts from the new port's own short name and is given the
		// identifiables of the package reached through the oscillator's hardware element
		// container; if getHWElementContainer returns null, this line throws NullPointerException.
		TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil30.getIdentifiables( currentOscillator.getHWElementContainer().getARPackage()));
		// Offers every CommunicationDirectionEnum value, starting from the new port's current
		// direction, and labels each with its toString text.
		ChoiceField<CommunicationDirectionEnum>fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		// Direction is required, while the power driver's PWM fields further down may stay blank.
		fDirection.setOptional(false);
		// If this throws OperationCanceledException, none of the following lines run, so the port
		// is never filled in, added or shown.
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[]{fShortName, fDirection});
		newInterruptProduceHWPort.setShortName(fShortName.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
		// Runs once the dialog values are on the port and before the port joins the oscillator.
		IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);
		// Appending to this list is what makes the port a child of this node, since getChildren
		// returns the same list.
		currentOscillator.getPorts().add(newInterruptProduceHWPort);
		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}
	
	
	public void createPowerDriverHWPort(Oscillator currentOscillator)  throws OperationCanceledException {
		
		PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newPowerDriverHWPort.getShortName(), IdentifiableUtil30.getIdentifiables( currentOscillator.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum>fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerDriverHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		fDirection.setOptional(false);
		// Each of the three PWM fields starts empty, accepts only text the double validator
		// passes, and may be left blank.
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOnTime.setOptional(true);
		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);
		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);

		openDialog(CREATE_DLG, "Create Power Driver HWPort", new IField[]{fShortName, fDirection,fPwmMinOnTime,fPwmMinOffTime,fPwmMaxFrequency});
		newPowerDriverHWPort.setShortName(fShortName.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// A blank field becomes null through toOptionalDouble, so the value stays unset instead of
		// being stored as zero.
		newPowerDriverHWPort.setPwmMinOnTime(toOptionalDouble(fPwmMinOnTime.getValue()));
		newPowerDriverHWPort.setPwmMinOffTime(toOptionalDouble(fPwmMinOffTime.getValue()));
		newPowerDriverHWPort.setPwmMaxFrequency(toOptionalDouble(fPwmMaxFrequency.getValue()));
		IdentifiableUtil30.computeIdentifiers(newPowerDriverHWPort);
		currentOscillator.getPorts().add(newPowerDriverHWPort);
		showObjectsInView(Collections.singleton(newPowerDriverHWPort));
	}
	
	
	public void createPowerSupplyHWPort(Oscillator currentOscillator)  throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables( currentOscillator.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum>fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		fDirection.setOptional(false);
		// This box always starts unchecked rather than from the new port's own value.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[]{fShortName, fDirection,fCanBeSwitchedOff});
		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff((fCanBeSwitchedOff.getValue()));
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		currentOscillator.getPorts().add(newPowerSupplyHWPort);
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));	
	}

	// optional fields left empty are stored as unset
	private static Double toOptionalDouble(String value) {
		// Returns null for null or empty text and otherwise parses it, so "0.002" gives 0.002;
		// text that is not a number makes new Double throw NumberFormatException.
		return value == null || value.length() == 0 ? null : new Double(value);
	}
}
