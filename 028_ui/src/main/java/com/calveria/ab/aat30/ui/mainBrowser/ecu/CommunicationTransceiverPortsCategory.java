/*
 * Provides the ports category under a communication transceiver in the browser tree, listing the
 * transceiver's ports and offering five create actions. Each create method builds a port from an
 * EMF factory, gathers its attributes through a create dialog, copies the entered values onto the
 * port, computes its identifiers, appends it to the transceiver's ports and reveals it. Unlike the
 * peripheral ports category, there is no memory-mapped port. Instead there is a power driver port
 * whose three PWM limits are entered as optional decimal text and converted only when filled in.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.CommunicationTransceiver;
import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.CommunicationHWPort;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;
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

/**
 * Tree item for a transceiver's port grouping; getChildren and every create method receive the
 * owning CommunicationTransceiver.
 */
public class CommunicationTransceiverPortsCategory extends AbstractItem
{

	public CommunicationTransceiverPortsCategory() {
		super();
	}

	/**
	 * Unchecked cast, so another element type raises ClassCastException. The ports returned here
	 * are the ones the create methods append to.
	 */
	public Collection<?> getChildren(Object element) {
		CommunicationTransceiver communicationTransceiver = (CommunicationTransceiver)element;
		return communicationTransceiver.getPorts();
	}

	@Override
	public List<IAction> getActions(Object element) {
		// Fixed-size list from Arrays.asList. Each method-name string must match a create method
		// below that takes a CommunicationTransceiver.
		return Arrays.asList(
				action("Create Communication HWPort", "createCommunicationHWPort"), 
				action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"), 
				action("Create Peripheral HWPort", "createPeripheralHWPort"), 
				action("Create Power Driver HWPort", "createPowerDriverHWPort"), 
				action("Create Power Supply HWPort", "createPowerSupplyHWPort") 
			);
	}

	/**
	 * Creates a CommunicationHWPort. An OperationCanceledException thrown by openDialog skips
	 * every later step and leaves the transceiver's ports unchanged.
	 */
	public void createCommunicationHWPort(CommunicationTransceiver currentCommunicationTransceiver) throws OperationCanceledException
	{
		// Created up front so its initial short name and direction seed the dialog fields.
		CommunicationHWPort newCommunicationHWPort = PeripheralsFactory.eINSTANCE.createCommunicationHWPort();
		// Short Name
		TextField fShortName = UiUtil.createShortNameTextField(newCommunicationHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentCommunicationTransceiver.getHWElementContainer().getARPackage()));
		// Direction
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newCommunicationHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			// Direction choices are shown by their toString text.
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		// Every create method in this class marks its direction field as not optional.
		fDirection.setOptional(false);
		// Wake Up Capability
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		// Power On Capability
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		// Inversion
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
		// Dialog
		openDialog(CREATE_DLG, "Create Communication HWPort", new IField[] {
			fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion
		});
		// Attributes are set only after the dialog returns normally, so a cancelled dialog
		// attaches nothing to the transceiver.
		newCommunicationHWPort.setShortName(fShortName.getValue());
		newCommunicationHWPort.setDirection(fDirection.getValue());
		newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newCommunicationHWPort.setInversion(fInversion.getValue());
	    // Computed with the short name already set and before the port is added to the
	    // transceiver.
	    IdentifiableUtil30.computeIdentifiers(newCommunicationHWPort);
		// Appends to the list that getChildren shows for this category.
		currentCommunicationTransceiver.getPorts().add(newCommunicationHWPort);
		showObjectsInView(Collections.singleton(newCommunicationHWPort));
	}

	/**
	 * Only short name and direction are asked for; this port comes from the processing-unit
	 * factory.
	 */
	public void createInterruptProduceHWPort(CommunicationTransceiver currentCommunicationTransceiver) throws OperationCanceledException
	{
		InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
		// Short Name
		TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentCommunicationTransceiver.getHWElementContainer().getARPackage()));
		// Direction
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		fDirection.setOptional(false);
		// Dialog
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] {
			fShortName, fDirection
		});
		newInterruptProduceHWPort.setShortName(fShortName.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
	    IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);
		currentCommunicationTransceiver.getPorts().add(newInterruptProduceHWPort);
		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}

	/**
	 * Same field set and copy order as createCommunicationHWPort, applied to a PeripheralHWPort.
	 */
	public void createPeripheralHWPort(CommunicationTransceiver currentCommunicationTransceiver) throws OperationCanceledException
	{
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
		// Short Name
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentCommunicationTransceiver.getHWElementContainer().getARPackage()));
		// Direction
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		fDirection.setOptional(false);
		// Wake Up Capability
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		// Power On Capability
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		// Inversion
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
		// Dialog
		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] {
			fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion
		});
		// Short name and direction are copied first, then the three check box states.
		newPeripheralHWPort.setShortName(fShortName.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
	    IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
		currentCommunicationTransceiver.getPorts().add(newPeripheralHWPort);
		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}

	/**
	 * Power driver port: direction is required, and the three PWM limits are optional decimal text
	 * that stays unset on the port when blank.
	 */
	public void createPowerDriverHWPort(CommunicationTransceiver currentCommunicationTransceiver) throws OperationCanceledException
	{
		// Comes from the ecu-electronics factory; its initial short name and direction seed the
		// dialog.
		PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();
		// Short Name
		TextField fShortName = UiUtil.createShortNameTextField(newPowerDriverHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentCommunicationTransceiver.getHWElementContainer().getARPackage()));
		// Direction
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerDriverHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		fDirection.setOptional(false);
		// PWM Min on Time
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "",(IValueValidator)DialogUtils.getDoubleValidator());
		// Optional, so an empty entry is allowed; the length check further down handles it.
		fPwmMinOnTime.setOptional(true);
		// PWM Min off Time
		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "",(IValueValidator)DialogUtils.getDoubleValidator());
		// Minimum off time is likewise optional and entered in seconds.
		fPwmMinOffTime.setOptional(true);
		// PWM Max Frequency
		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "",(IValueValidator)DialogUtils.getDoubleValidator());
		// Maximum frequency is optional and entered in hertz.
		fPwmMaxFrequency.setOptional(true);
		// Dialog
		openDialog(CREATE_DLG, "Create Power Driver HWPort", new IField[] {
			fShortName, fDirection, fPwmMinOnTime, fPwmMinOffTime, fPwmMaxFrequency
		});
		newPowerDriverHWPort.setShortName(fShortName.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// Optional fields left empty are not set
		String pwmMinOnTime = fPwmMinOnTime.getValue();
		// Null or empty text skips the setter, so the attribute is never assigned. Otherwise the
		// text is parsed; for example "0.002" becomes 0.002 seconds. new Double throws
		// NumberFormatException on text that is not a decimal number.
		if (pwmMinOnTime != null && pwmMinOnTime.length() > 0) {
			newPowerDriverHWPort.setPwmMinOnTime(new Double(pwmMinOnTime));
		}
		String pwmMinOffTime = fPwmMinOffTime.getValue();
		// Same rule for the minimum off time: blank text leaves it unset.
		if (pwmMinOffTime != null && pwmMinOffTime.length() > 0) {
			newPowerDriverHWPort.setPwmMinOffTime(new Double(pwmMinOffTime));
		}
		String pwmMaxFrequency = fPwmMaxFrequency.getValue();
		// For example "500" is stored as 500.0 Hz; blank text leaves it unset.
		if (pwmMaxFrequency != null && pwmMaxFrequency.length() > 0) {
			newPowerDriverHWPort.setPwmMaxFrequency(new Double(pwmMaxFrequency));
		}
	    // Runs once short name, direction and any filled-in PWM limits are set, and before the
	    // port is attached.
	    IdentifiableUtil30.computeIdentifiers(newPowerDriverHWPort);
		currentCommunicationTransceiver.getPorts().add(newPowerDriverHWPort);
		showObjectsInView(Collections.singleton(newPowerDriverHWPort));
	}

	/**
	 * Power supply port: short name, required direction and a switch-off flag that starts
	 * unchecked.
	 */
	public void createPowerSupplyHWPort(CommunicationTransceiver currentCommunicationTransceiver) throws OperationCanceledException
	{
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		// Short Name
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentCommunicationTransceiver.getHWElementContainer().getARPackage()));
		// Direction
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		};
		fDirection.setOptional(false);
		// Can be Switched Off
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		// Dialog
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] {
			fShortName, fDirection, fCanBeSwitchedOff
		});
		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		// The check box state is stored directly; unchecked gives false.
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
	    IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		currentCommunicationTransceiver.getPorts().add(newPowerSupplyHWPort);
		// Only the new port is passed to the view to be revealed.
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

}
