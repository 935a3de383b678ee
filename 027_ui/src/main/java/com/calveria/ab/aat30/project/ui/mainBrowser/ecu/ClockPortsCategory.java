/*
 * Provides the "Ports" folder shown under a clock item; it lists the clock's ports and offers
 * three create actions, for interrupt produce, power driver and power supply ports. Each create
 * method builds an empty port from its factory, opens a dialog seeded with the port's defaults,
 * copies the entered values back, computes identifiers, and only then adds the port to the clock
 * and reveals it. Each method declares OperationCanceledException; if the dialog throws it, the
 * clock's ports are not touched.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.Clock;
import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.processingunit.InterruptProduceHWPort;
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
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;

/**
 * The parent is ClockClocksItem's ID, so this folder appears under clocks shown by that item.
 */
@Tree(parents = { "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ClockClocksItem" })
public class ClockPortsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ClockPortsCategory";

	// The argument is the parent Clock, not this folder, and the cast fails for any other type. It
	// returns the clock's own ports list, the one the create methods add to.
	public Collection<?> getChildren(Object clockObject) {
		Clock clock = (Clock) clockObject;
		return clock.getPorts();
	}
	
	@Override
	public List<IAction> getActions(Object clockObject) {
		// Each second string must match the name of one create method below; the clock offers a
		// power driver port in place of the CCU's memory mapped and peripheral ports.
		return Arrays.asList(
				action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),// $NON-NLS-1$
				action("Create Power Driver HWPort", "createPowerDriverHWPort"),// $NON-NLS-1$
				action("Create Power Supply HWPort", "createPowerSupplyHWPort") // $NON-NLS-1$
		);
	}

	// Mirrors the CCU version but takes a Clock, so the name field and the final add both use the
	// clock.
	public void createInterruptProduceHWPort(Clock currentClock) throws OperationCanceledException {
		InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();

		// Populate newInterruptProduceHWPort
		TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentClock));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newInterruptProduceHWPort, currentClock, fShortName, this);
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		{
			// fields with constrains
			fDirection.setOptional(false);
		}
		// The setters below read the fields, which hold user input only after this call returns.
		this.openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] { shortNameAndPackageFields, fDirection });
		newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
		// Runs after setShortName so it sees the chosen name, and before the port joins the clock.
		IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);

		currentClock.getPorts().add(newInterruptProduceHWPort);
		this.showObjectsInView(Collections.singleton((EObject) newInterruptProduceHWPort));
	}
	
	// Collects name, direction and three optional PWM limits: minimum on time and off time in
	// seconds, and maximum frequency in hertz.
	public void createPowerDriverHWPort(Clock currentClock) throws OperationCanceledException {
		PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();

		// Populate newPowerDriverHWPort
		TextField fShortName = UiUtil.createShortNameTextField(newPowerDriverHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentClock));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerDriverHWPort, currentClock, fShortName, this);
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newPowerDriverHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		{
			// fields with constrains
			fDirection.setOptional(false);
		}
		// Starts blank and accepts only text that passes the double validator, such as "0.001" for
		// one millisecond; the flag below makes the field optional.
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		{
			// fields with constrains
			fPwmMinOnTime.setOptional(true);
		}
		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		{
			// fields with constrains
			fPwmMinOffTime.setOptional(true);
		}
		// The frequency is entered in hertz, so a 20 kHz limit is typed as "20000".
		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		{
			// fields with constrains
			fPwmMaxFrequency.setOptional(true);
		}
		this.openDialog(CREATE_DLG, "Create Power Driver HWPort", new IField[] { shortNameAndPackageFields, fDirection, fPwmMinOnTime, fPwmMinOffTime, fPwmMaxFrequency });
		newPowerDriverHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// Turns each PWM field's text into a Double, so "0.5" becomes 0.5 seconds on the port.
		newPowerDriverHWPort.setPwmMinOnTime(new Double(fPwmMinOnTime.getValue()));
		newPowerDriverHWPort.setPwmMinOffTime(new Double(fPwmMinOffTime.getValue()));
		newPowerDriverHWPort.setPwmMaxFrequency(new Double(fPwmMaxFrequency.getValue()));
		IdentifiableUtil30.computeIdentifiers(newPowerDriverHWPort);

		// The clock's port list changes only here, once the port holds every dialog value and its
		// identifiers.
		currentClock.getPorts().add(newPowerDriverHWPort);
		this.showObjectsInView(Collections.singleton((EObject) newPowerDriverHWPort));
	}
	
	// Asks for name, direction and whether the supply can be switched off, which starts unchecked.
	public void createPowerSupplyHWPort(Clock currentClock) throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

		// Populate newPowerSupplyHWPort
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentClock));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentClock, fShortName, this);
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		{
			// fields with constrains
			fDirection.setOptional(false);
		}
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		this.openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] { shortNameAndPackageFields, fDirection, fCanBeSwitchedOff });
		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		// Stores the box's final state; an untouched box saves false.
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);

		currentClock.getPorts().add(newPowerSupplyHWPort);
		this.showObjectsInView(Collections.singleton((EObject) newPowerSupplyHWPort));
	}

	@Override
	public String getImageName(Object element) {
		// Every clock's Ports folder uses the same folder icon.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// A fixed label, the same for every clock.
		return "Ports";
	}

}
