/*
 * Backs the tree node that lists an actuator hardware element's ports and offers five actions,
 * each of which creates one kind of HW port under that actuator. getChildren returns the
 * actuator's port list, and getActions binds each menu label to a create method through that
 * method's name string. Every create method follows the same order: build an empty port from its
 * factory, ask for its fields in a create dialog, copy the dialog values into the port, compute
 * its identifiers, add it to the actuator's ports and show it in the views. The port is attached
 * only after openDialog returns, so leaving the dialog through OperationCanceledException leaves
 * the actuator unchanged.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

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

public class ActuatorHWPortsCategory extends AbstractItem {

	/**
	 * The node's children are the actuator's own port list as returned by getPorts, so ports added
	 * by the create methods below appear here; the argument must be an ActuatorHW or the cast
	 * fails with ClassCastException.
	 */
	public Collection<?> getChildren(Object actuatorHWObject) {
		ActuatorHW actuatorHW=(ActuatorHW) actuatorHWObject;
		
		return actuatorHW.getPorts();
	}


	@Override
	public List<IAction> getActions(Object actuatorHWObject) {
		// The second string of each action equals the name of one create method in this class; the
		// two are kept in step only by spelling.
		return Arrays.asList(new IAction[] {
				action("Create Communication HWPort", "createCommunicationHWPort"),
				action("Create HWPort", "createHWPort"),
				action("Create Peripheral HWPort", "createPeripheralHWPort"),
				action("Create Power Driver HWPort", "createPowerDriverHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		});
	}
	
	/**
	 * Creates a communication port: it asks for a short name, a direction and three flags, writes
	 * them into the port, then attaches the port to the actuator. The flags start unchecked, so a
	 * user who only confirms the dialog gets false for wake up, power on and inversion.
	 */
	public void createCommunicationHWPort(final ActuatorHW currentActuatorHW) throws OperationCanceledException {
		final CommunicationHWPort newCommunicationHWPort=PeripheralsFactory.eINSTANCE.createCommunicationHWPort();
		
		// Define dialog fields
		TextField fShortName = UiUtil.createShortNameTextField(newCommunicationHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentActuatorHW.getHWElementContainer().getARPackage()));
	
		// The direction choice starts at the new port's current direction, offers every value of
		// CommunicationDirectionEnum labelled by its toString, and is made mandatory by
		// setOptional(false).
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newCommunicationHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		
		
		CheckBoxField fWakeUpCapability=new CheckBoxField("wake up capability", false);
		
		CheckBoxField fPowerOnCapability=new CheckBoxField("power on capability", false);
		
		CheckBoxField fInversion=new CheckBoxField("inversion", false);

		// Open the dialog
		openDialog(CREATE_DLG, "Create Communication HWPort", new IField[] {fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});
		
		// Apply data to the new element
		newCommunicationHWPort.setShortName(fShortName.getValue());
		
		newCommunicationHWPort.setDirection(fDirection.getValue());
		newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newCommunicationHWPort.setInversion(fInversion.getValue());
		
		// Identifiers are computed only after the short name has been written and before the port
		// joins the actuator's port list.
		IdentifiableUtil30.computeIdentifiers(newCommunicationHWPort);
		
		// Adding the port to the actuator is the step that puts it into the model; everything
		// before it only changed the detached new object.
		currentActuatorHW.getPorts().add(newCommunicationHWPort);
		
		// Show the new element in Views
		showObjectsInView(Collections.singleton(newCommunicationHWPort));

	}
	
	/**
	 * Creates a plain HWPort with only a short name and a direction; it uses the general
	 * ecuresource factory instead of the peripherals or electronics factories used by the other
	 * actions.
	 */
	public void createHWPort(final ActuatorHW currentActuatorHW) throws OperationCanceledException {
		final HWPort newHWPort=EcuresourceFactory.eINSTANCE.createHWPort();
		
		// Define dialog fields
		TextField fShortName = UiUtil.createShortNameTextField(newHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentActuatorHW.getHWElementContainer().getARPackage()));
		
		// This is the same mandatory direction choice as for the communication port, seeded from
		// the freshly created HWPort.
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		// Open the dialog
		openDialog(CREATE_DLG, "Create HWPort", new IField[] {fShortName, fDirection});
		
		// Apply data to the new element
		newHWPort.setShortName(fShortName.getValue());
		
		newHWPort.setDirection(fDirection.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newHWPort);
		
		currentActuatorHW.getPorts().add(newHWPort);
		
		// Show the new element in Views
		showObjectsInView(Collections.singleton(newHWPort));

	}
	
	/**
	 * Creates a peripheral port with the same five dialog fields and the same write-back order as
	 * the communication port; only the factory call and the dialog title differ.
	 */
	public void createPeripheralHWPort(final ActuatorHW currentActuatorHW) throws OperationCanceledException {
		final PeripheralHWPort newPeripheralHWPort=PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
		
		// Define dialog fields
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentActuatorHW.getHWElementContainer().getARPackage()));
	
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		
		
		// All three capability flags default to false.
		CheckBoxField fWakeUpCapability=new CheckBoxField("wake up capability", false);
		
		CheckBoxField fPowerOnCapability=new CheckBoxField("power on capability", false);
		
		CheckBoxField fInversion=new CheckBoxField("inversion", false);

		// Open the dialog
		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] {fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});
		
		// Apply data to the new element
		newPeripheralHWPort.setShortName(fShortName.getValue());
		
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
		
		currentActuatorHW.getPorts().add(newPeripheralHWPort);
		
		// Show the new element in Views
		showObjectsInView(Collections.singleton(newPeripheralHWPort));

	}
	
	/**
	 * Creates a power driver port whose dialog adds three optional PWM limits, entered as text in
	 * seconds or hertz.
	 */
	public void createPowerDriverHWPort(final ActuatorHW currentActuatorHW) throws OperationCanceledException {
		final PowerDriverHWPort newPowerDriverHWPort=EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();
		
		// Define dialog fields
		TextField fShortName = UiUtil.createShortNameTextField(newPowerDriverHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentActuatorHW.getHWElementContainer().getARPackage()));
		
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerDriverHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		
		// The PWM text fields start empty, check their input with the double validator from
		// DialogUtils, and are marked optional.
		TextField fPwmMinOnTime= new TextField("pwm min on time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOnTime.setOptional(true);
		
		TextField fPwmMinOffTime= new TextField("pwm min off time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);
		
		TextField fPwmMaxFrequency= new TextField("pwm max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);

		// Open the dialog
		openDialog(CREATE_DLG, "Create Power Driver HWPort", new IField[] {fShortName, fDirection, fPwmMinOnTime, fPwmMinOffTime, fPwmMaxFrequency});
		
		// Apply data to the new element
		newPowerDriverHWPort.setShortName(fShortName.getValue());
		
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// Each PWM text value is parsed with new Double(String) and stored as a Double, so the
		// text "0.002" becomes the value 0.002 seconds.
		newPowerDriverHWPort.setPwmMinOnTime(new Double(fPwmMinOnTime.getValue()));
		newPowerDriverHWPort.setPwmMinOffTime(new Double(fPwmMinOffTime.getValue()));
		newPowerDriverHWPort.setPwmMaxFrequency(new Double(fPwmMaxFrequency.getValue()));
		
		IdentifiableUtil30.computeIdentifiers(newPowerDriverHWPort);
		
		currentActuatorHW.getPorts().add(newPowerDriverHWPort);
		
		// Show the new element in Views
		showObjectsInView(Collections.singleton(newPowerDriverHWPort));

	}
	
	/**
	 * Creates a power supply port with a short name, a direction and a single can be switched off
	 * flag that starts unchecked.
	 */
	public void createPowerSupplyHWPort(final ActuatorHW currentActuatorHW) throws OperationCanceledException {
		final PowerSupplyHWPort newPowerSupplyHWPort=EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		
		// Define dialog fields
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentActuatorHW.getHWElementContainer().getARPackage()));
		
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
				
				
		CheckBoxField fCanBeSwitchedOff=new CheckBoxField("can be switched off", false);

		// Open the dialog
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] {fShortName, fDirection, fCanBeSwitchedOff});
		
		// Apply data to the new element
		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		
		currentActuatorHW.getPorts().add(newPowerSupplyHWPort);
		
		// Show the new element in Views
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));

	}
	
}
