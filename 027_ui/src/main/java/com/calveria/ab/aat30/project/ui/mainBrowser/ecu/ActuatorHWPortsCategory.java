/*
 * Tree node labelled "Ports" that sits under an actuator hardware item, lists the actuator's ports
 * as its children and offers five actions, each creating one kind of hardware port. Every create
 * method follows the same order: make an empty port from its model factory, build dialog fields
 * seeded from that port, open the dialog, copy the entered values onto the port, compute
 * identifiers, append the port to the actuator's port list, then show it in the view. The port is
 * attached only after the dialog returns, so an OperationCanceledException from the dialog leaves
 * the actuator unchanged. The dialogs differ by port kind: three checkboxes for communication and
 * peripheral ports, three optional numeric text fields for power driver ports, and one checkbox
 * for power supply ports.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.CommunicationHWPort;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;
import autosar3x.ecuresource.sensoractuator.ActuatorHW;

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

/**
 * Places this category beneath ActuatorHWActuatorItem nodes; getChildren and all five create
 * methods treat the object they receive as an ActuatorHW.
 */
@Tree(parents="com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ActuatorHWActuatorItem")
public class ActuatorHWPortsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ActuatorHWPortsCategory";

	/**
	 * Returns the actuator's own port list, the same list each create method appends to, so a
	 * newly created port shows up among these children; an argument that is not an ActuatorHW
	 * fails the cast with ClassCastException.
	 */
	public Collection<?> getChildren(Object actuatorHWObject) {
		ActuatorHW actuatorHW = (ActuatorHW) actuatorHWObject;
		return actuatorHW.getPorts();
	}

	@Override
	public List<IAction> getActions(Object actuatorHWObject) {
		// The second string of each pair matches the name of a create method in this class, so
		// renaming a method means changing its string here too; the order here is the order of the
		// five actions.
		return Arrays.asList(
				action("Create Communication HWPort", "createCommunicationHWPort"),
				action("Create HWPort", "createHWPort"),
				action("Create Peripheral HWPort", "createPeripheralHWPort"),
				action("Create Power Driver HWPort", "createPowerDriverHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort"));
	}
	
	/**
	 * Creates a CommunicationHWPort on the given actuator from a dialog asking for short name,
	 * direction and three capability flags.
	 */
	public void createCommunicationHWPort(ActuatorHW currentActuatorHW) throws OperationCanceledException {
		CommunicationHWPort newCommunicationHWPort = PeripheralsFactory.eINSTANCE.createCommunicationHWPort();
		
		// Create Short Name Field 
		TextField fShortName = UiUtil.createShortNameTextField(newCommunicationHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentActuatorHW));
		// fShortName is seeded with the new port's default short name and the actuator's existing
		// identifiables; the composite wraps it with the port and its parent, and its value, not
		// fShortName's, is what setShortName receives after the dialog.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommunicationHWPort, currentActuatorHW, fShortName, this);

		// Create Direction Field
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newCommunicationHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			// Each direction choice is shown by the enum constant's toString, so the list offers
			// exactly the entries of CommunicationDirectionEnum.VALUES.
			@Override
		    public String getText(CommunicationDirectionEnum h) {
				return h.toString();
		    }
        };
        // Direction is marked as not optional, unlike the PWM text fields in
        // createPowerDriverHWPort, so the dialog expects a choice here; the choice starts at the
        // new port's default direction.
        fDirection.setOptional(false);
        
        // Create Wake Up Capability field
        CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
        
        // Create Power On Capability field
        CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
        
        // Create Inversion field
        CheckBoxField fInversion = new CheckBoxField("inversion", false);
       
		// Open Dialog
		openDialog(CREATE_DLG, "Create Communication HWPort", new IField[] {
				shortNameAndPackageFields, 
				fDirection, 
				fWakeUpCapability, 
				fPowerOnCapability, 
				fInversion});
		
		// Fill the new CommunicationHWPort with the entered values
		newCommunicationHWPort.setShortName(shortNameAndPackageFields.getValue());
		// These setters run only after openDialog has returned; the three checkboxes were built
		// unchecked, so any box the user left alone writes false.
		newCommunicationHWPort.setDirection(fDirection.getValue());
		newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newCommunicationHWPort.setInversion(fInversion.getValue());

		// Compute Identifiers
		IdentifiableUtil30.computeIdentifiers(newCommunicationHWPort);
		
		// Add the new CommunicationHWPort to the ActuatorHW ports
		currentActuatorHW.getPorts().add(newCommunicationHWPort);
		
		// Show New CommunicationHWPort in the View
		showObjectsInView(Collections.singleton(newCommunicationHWPort));	
	}
	
	/**
	 * Creates a plain HWPort from EcuresourceFactory with only a short name and direction asked
	 * for; every other attribute keeps the factory's default.
	 */
	public void createHWPort(ActuatorHW currentActuatorHW) throws OperationCanceledException {
		HWPort newHWPort = EcuresourceFactory.eINSTANCE.createHWPort();
		
		// Create Short Name Field 
		TextField fShortName = UiUtil.createShortNameTextField(newHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentActuatorHW));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newHWPort, currentActuatorHW, fShortName, this);

		// Create Direction Field
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
		    public String getText(CommunicationDirectionEnum h) {
				return h.toString();
		    }
        };
        // Same mandatory direction field as in the other create methods, starting at the new
        // port's default direction.
        fDirection.setOptional(false);
        
		// Open Dialog
		openDialog(CREATE_DLG, "Create HWPort", new IField[] {
				shortNameAndPackageFields, 
				fDirection});
		
		// Fill newHWPort with the entered values
		newHWPort.setShortName(shortNameAndPackageFields.getValue());
		// Direction is the only attribute written besides the short name before identifiers are
		// computed.
		newHWPort.setDirection(fDirection.getValue());

		// Compute Identifiers
		IdentifiableUtil30.computeIdentifiers(newHWPort);
		
		// Add the new HWPort to the ActuatorHW ports
		currentActuatorHW.getPorts().add(newHWPort);
		
		// Show New HWPort in the View
		showObjectsInView(Collections.singleton(newHWPort));	
	}
	
	/**
	 * Same dialog and write-back as createCommunicationHWPort, but the port comes from
	 * PeripheralsFactory.createPeripheralHWPort and the dialog is titled for a peripheral port.
	 */
	public void createPeripheralHWPort(ActuatorHW currentActuatorHW) throws OperationCanceledException {
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
		
		// Create Short Name Field 
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentActuatorHW));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort, currentActuatorHW, fShortName, this);

		// Create Direction Field
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
		    public String getText(CommunicationDirectionEnum h) {
				return h.toString();
		    }
        };
        fDirection.setOptional(false);
        
        // Create Wake Up Capability field
        CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
        
        // Create Power On Capability field
        CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
        
        // Create Inversion field
        CheckBoxField fInversion = new CheckBoxField("inversion", false);
       
		// Open Dialog
		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] {
				shortNameAndPackageFields, 
				fDirection, 
				fWakeUpCapability, 
				fPowerOnCapability, 
				fInversion});
		
		// Fill the new PeripheralHWPort with the entered values
		newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
		// Direction plus the wake up, power on and inversion flags are copied in that order, each
		// from the field of the same role.
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());

		// Compute Identifiers
		IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
		
		// Add the new PeripheralHWPort to the ActuatorHW ports
		currentActuatorHW.getPorts().add(newPeripheralHWPort);
		
		// Show New PeripheralHWPort in the View
		showObjectsInView(Collections.singleton(newPeripheralHWPort));	
	}
	
	/**
	 * Creates a PowerDriverHWPort asking for short name, direction and three optional PWM limits
	 * entered as text, given in seconds and hertz as the labels show.
	 */
	public void createPowerDriverHWPort(ActuatorHW currentActuatorHW) throws OperationCanceledException {
		PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();
		
		// Create Short Name Field 
		TextField fShortName = UiUtil.createShortNameTextField(newPowerDriverHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentActuatorHW));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerDriverHWPort, currentActuatorHW, fShortName, this);

		// Create Direction Field
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerDriverHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
		    public String getText(CommunicationDirectionEnum h) {
				return h.toString();
		    }
        };
        fDirection.setOptional(false);
        
		// Create PWM Min On Time field
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		// Optional with an empty initial value, so the field may be left empty; the double
		// validator is cast to IValueValidator to fit the TextField constructor.
		fPwmMinOnTime.setOptional(true);
		
		// Create PWM Min Off Time field
		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);
		
		// Create PWM Max Frequency field
		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);		
	
		// Open Dialog
		openDialog(CREATE_DLG, "Create Power Driver HWPort", new IField[] {
				shortNameAndPackageFields, 
				fDirection, 
				fPwmMinOnTime, 
				fPwmMinOffTime, 
				fPwmMaxFrequency});
		
		// Fill the new PowerDriverHWPort with the entered values; empty optional fields are left unset
		newPowerDriverHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// isBlank decides whether a PWM value is written: an empty or whitespace-only entry such
		// as "  " skips the setter, leaving the port's default untouched, while "0.002" goes on to
		// be parsed.
		if (!isBlank(fPwmMinOnTime.getValue())) {
			// new Double parses the field text, so "0.002" is stored as the number 0.002; the
			// minimum off time and maximum frequency below follow the same rule.
			newPowerDriverHWPort.setPwmMinOnTime(new Double (fPwmMinOnTime.getValue()));
		}
		if (!isBlank(fPwmMinOffTime.getValue())) {
			newPowerDriverHWPort.setPwmMinOffTime(new Double (fPwmMinOffTime.getValue()));
		}
		if (!isBlank(fPwmMaxFrequency.getValue())) {
			newPowerDriverHWPort.setPwmMaxFrequency(new Double (fPwmMaxFrequency.getValue()));
		}


		// Compute Identifiers
		IdentifiableUtil30.computeIdentifiers(newPowerDriverHWPort);
		
		// Add the new PowerDriverHWPort to the ActuatorHW ports
		currentActuatorHW.getPorts().add(newPowerDriverHWPort);
		
		// Show New PowerDriverHWPort in the View
		showObjectsInView(Collections.singleton(newPowerDriverHWPort));	
	}
	
	/**
	 * Creates a PowerSupplyHWPort asking for short name, direction and whether the supply can be
	 * switched off.
	 */
	public void createPowerSupplyHWPort(ActuatorHW currentActuatorHW) throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		
		// Create Short Name Field 
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentActuatorHW));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentActuatorHW, fShortName, this);

		// Create Direction Field
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
		    public String getText(CommunicationDirectionEnum h) {
				return h.toString();
		    }
        };
        fDirection.setOptional(false);
        
        // Create Can Be Switched Off field
        CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
       
		// Open Dialog
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] {
				shortNameAndPackageFields, 
				fDirection, 
				fCanBeSwitchedOff});
		
		// Fill the new PowerSupplyHWPort with the entered values
		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		// The checkbox starts unchecked, so leaving it alone stores false.
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());


		// Compute Identifiers
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		
		// Add the new PowerSupplyHWPort to the ActuatorHW ports
		currentActuatorHW.getPorts().add(newPowerSupplyHWPort);
		
		// Show New PowerSupplyHWPort in the View
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));	
	}
	
	/**
	 * True for null, for "" and for text made only of whitespace, because trim removes leading and
	 * trailing whitespace before the length test; used only by createPowerDriverHWPort to skip
	 * empty PWM fields.
	 */
	private static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}
	
	@Override
	public String getImageName(Object element) {
		// Folder icon, shared with the other category nodes such as Pin Connections.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// Fixed label, independent of the actuator shown beneath.
		return "Ports";
	}
}
