/*
 * Supplies the Ports folder under an ECU in the main browser tree, listing the ECU's ports
 * alphabetically, along with the actions that create five kinds of port. Each create method builds
 * the port from a factory: the peripherals factory for communication and peripheral ports, the
 * ecuelectronics factory for power driver and power supply ports. It then gathers values in a
 * creation dialog, copies them onto the port, computes identifiers, appends the port to the ECU's
 * ports list and shows it. The short name is entered through a ShortNameCompositeField that wraps
 * a plain short-name field, and every dialog includes a direction choice marked not optional. The
 * remaining fields differ per kind: capability and inversion check boxes, optional PWM numbers, or
 * a switch-off flag.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.CommunicationHWPort;
import autosar3x.ecuresource.peripherals.ECUCommunicationPort;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;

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
import org.eclipse.jface.action.IAction;

@Tree(parents="com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUECUsItem")
public class ECUPortsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUPortsCategory"; //$NON-NLS-1$

	/**
	 * Returning true asks for the port children to be ordered by name rather than by the ECU's
	 * list order.
	 */
	public boolean isSortedAlphabetically() {
		return true;
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
	}

	@Override
	public String getText(Object element) {
		return "Ports"; //$NON-NLS-1$
	}
	
	/**
	 * Casts the element to ECU, so any other type fails with a ClassCastException. It returns the
	 * ports collection without filtering, so every port added by the create methods below appears
	 * here.
	 */
	public Collection<?> getChildren(Object eCUObject) {
		ECU eCU = (ECU)eCUObject;
		return eCU.getPorts();
	}

	@Override
	public List<IAction> getActions(Object eCUObject) {
		// Each label is paired with a string naming a create method of this class; the two must
		// stay identical for the action to match its method.
		return Arrays.asList(
			action("Create Communication HWPort", "createCommunicationHWPort"),
			action("Create ECU Communication Port", "createECUCommunicationPort"),
			action("Create Peripheral HWPort", "createPeripheralHWPort"),
			action("Create Power Driver HWPort", "createPowerDriverHWPort"),
			action("Create Power Supply HWPort", "createPowerSupplyHWPort")
			);
	}
		
	public void createCommunicationHWPort(ECU currentECU) throws OperationCanceledException {

		CommunicationHWPort newCommunicationHWPort = PeripheralsFactory.eINSTANCE.createCommunicationHWPort();

		// This field is not put in the dialog directly. It is handed to the composite field below,
		// and the dialog shows that composite and reads the short name from it.
		TextField fShortName = UiUtil.createShortNameTextField(
				newCommunicationHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));

		// The composite receives the new port, the ECU and this item together with the plain
		// field.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommunicationHWPort, currentECU, fShortName, this);

		// Starts at the new port's factory default direction and offers every
		// CommunicationDirectionEnum value, each labelled by its toString text.
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction",
				newCommunicationHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		// Marks the direction as not optional, unlike the PWM text fields of the power driver
		// port.
		fDirection.setOptional(false);

		// All three check boxes start unchecked regardless of the port's own defaults, and their
		// boolean values are copied onto the port after the dialog.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
			
		// No change reaches the ECU before this returns, so if it throws, the new port is dropped.
		openDialog(CREATE_DLG, "Create Communication HWPort", new IField[]{shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});

		newCommunicationHWPort.setShortName(shortNameAndPackageFields.getValue());
		newCommunicationHWPort.setDirection(fDirection.getValue());
		newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newCommunicationHWPort.setInversion(fInversion.getValue());

		// Identifiers are computed once all dialog values are set and before the port is appended
		// to the ECU's ports.
		IdentifiableUtil30.computeIdentifiers(newCommunicationHWPort);
		currentECU.getPorts().add(newCommunicationHWPort);

		showObjectsInView(Collections.singleton(newCommunicationHWPort));
	}
	
	/**
	 * Uses the same fields and steps as createCommunicationHWPort, differing only in the factory
	 * call and the dialog title.
	 */
	public void createECUCommunicationPort(ECU currentECU) throws OperationCanceledException {

		ECUCommunicationPort newECUCommunicationPort = PeripheralsFactory.eINSTANCE.createECUCommunicationPort();

		TextField fShortName = UiUtil.createShortNameTextField(
				newECUCommunicationPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));

		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newECUCommunicationPort, currentECU, fShortName, this);

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction",
				newECUCommunicationPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
			
		openDialog(CREATE_DLG, "Create ECU Communication Port", new IField[]{shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});

		newECUCommunicationPort.setShortName(shortNameAndPackageFields.getValue());
		newECUCommunicationPort.setDirection(fDirection.getValue());
		newECUCommunicationPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newECUCommunicationPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newECUCommunicationPort.setInversion(fInversion.getValue());

		IdentifiableUtil30.computeIdentifiers(newECUCommunicationPort);
		currentECU.getPorts().add(newECUCommunicationPort);

		showObjectsInView(Collections.singleton(newECUCommunicationPort));
	}

	/**
	 * Uses the same fields and steps as createCommunicationHWPort, differing only in the factory
	 * call and the dialog title.
	 */
	public void createPeripheralHWPort(ECU currentECU) throws OperationCanceledException {

		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(
				newPeripheralHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));

		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort, currentECU, fShortName, this);

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction",
				newPeripheralHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
			
		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[]{shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});

		newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());

		IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
		currentECU.getPorts().add(newPeripheralHWPort);

		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}
	
	/**
	 * Built from the ecuelectronics factory rather than the peripherals one; its dialog replaces
	 * the check boxes with three optional numeric PWM fields.
	 */
	public void createPowerDriverHWPort(ECU currentECU) throws OperationCanceledException {

		PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(
				newPowerDriverHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));

		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerDriverHWPort, currentECU, fShortName, this);

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction",
				newPowerDriverHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		// Starts empty and is checked by the shared double validator, cast to IValueValidator. The
		// label gives seconds as the unit, and the value is stored as entered without conversion.
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOnTime.setOptional(true);
		
		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);
		
		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);
		
		openDialog(CREATE_DLG, "Create Power Driver HWPort", new IField[]{shortNameAndPackageFields, fDirection, fPwmMinOnTime, fPwmMinOffTime, fPwmMaxFrequency});

		newPowerDriverHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// optional fields left blank are not set
		String pwmMinOnTime = fPwmMinOnTime.getValue();
		// A null and an empty string both skip the setter, leaving the attribute at its default. A
		// non-blank entry such as 0.002 is parsed with Double's string constructor, so Java
		// decimal forms are expected; 2e-3 gives the same value.
		if (pwmMinOnTime != null && !pwmMinOnTime.isEmpty()) {
			newPowerDriverHWPort.setPwmMinOnTime(new Double(pwmMinOnTime));
		}
		String pwmMinOffTime = fPwmMinOffTime.getValue();
		if (pwmMinOffTime != null && !pwmMinOffTime.isEmpty()) {
			newPowerDriverHWPort.setPwmMinOffTime(new Double(pwmMinOffTime));
		}
		String pwmMaxFrequency = fPwmMaxFrequency.getValue();
		if (pwmMaxFrequency != null && !pwmMaxFrequency.isEmpty()) {
			// A frequency entered as 500 is stored as 500.0; as with the two times, no unit
			// conversion happens.
			newPowerDriverHWPort.setPwmMaxFrequency(new Double(pwmMaxFrequency));
		}

		IdentifiableUtil30.computeIdentifiers(newPowerDriverHWPort);
		currentECU.getPorts().add(newPowerDriverHWPort);

		showObjectsInView(Collections.singleton(newPowerDriverHWPort));
	}
	
	/**
	 * Also built from the ecuelectronics factory. Besides the name and direction, its dialog asks
	 * only whether the supply can be switched off.
	 */
	public void createPowerSupplyHWPort(ECU currentECU) throws OperationCanceledException {

		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(
				newPowerSupplyHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));

		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentECU, fShortName, this);

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction",
				newPowerSupplyHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		// Starts unchecked, so a port created without touching the box records false for can be
		// switched off.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
			
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[]{shortNameAndPackageFields, fDirection, fCanBeSwitchedOff});

		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		// Ports go into the ECU's ports list rather than its contained elements, and the ports
		// list is the one getChildren returns.
		currentECU.getPorts().add(newPowerSupplyHWPort);

		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}
	
}
