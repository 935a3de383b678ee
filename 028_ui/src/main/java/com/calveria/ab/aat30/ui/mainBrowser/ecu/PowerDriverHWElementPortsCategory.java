/*
 * Provides the browser tree node that lists a PowerDriverHWElement's ports and offers three
 * actions, each of which creates one kind of port inside it. getChildren returns the element's own
 * ports list, and every create method follows the same order: build an empty port from its
 * factory, seed dialog fields from it, open the create dialog, copy the field values onto the
 * port, compute its identifiers, then add it to that same list and pass it to showObjectsInView.
 * The port is attached only after the dialog returns, so a dialog that ends in
 * OperationCanceledException leaves the element unchanged.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWElement;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWPort;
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

public class PowerDriverHWElementPortsCategory extends AbstractItem {

	/**
	 * Casts the tree object to PowerDriverHWElement, so any other type fails with
	 * ClassCastException. The returned collection is the element's own ports list, the same one
	 * the create methods below add to.
	 */
	public Collection<?> getChildren(Object powerDriverHWElementObject) {
		PowerDriverHWElement powerDriverHWElement = (PowerDriverHWElement) powerDriverHWElementObject;
		return powerDriverHWElement.getPorts();
	}

	/**
	 * The second argument of each action matches the name of a create method below, so keep these
	 * strings and the method names in step when renaming.
	 */
	@Override
	public List<IAction> getActions(Object powerDriverHWElementObject) {
		return Arrays.asList(
			action("Create Peripheral HWPort", "createPeripheralHWPort"),
			action("Create Power Driver HWPort", "createPowerDriverHWPort"),
			action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}

	public void createPeripheralHWPort(PowerDriverHWElement currentPowerDriverHWElement) throws OperationCanceledException {
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

		// The short-name field starts from the new port's own short name and also receives the
		// identifiables found in the AR package of this element's HW element container.
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), 
				IdentifiableUtil30.getIdentifiables(currentPowerDriverHWElement.getHWElementContainer().getARPackage()));
		// The direction choices are every CommunicationDirectionEnum value, labelled by toString,
		// with the new port's direction as the initial value; setOptional(false) makes a choice
		// required.
		ChoiceField<CommunicationDirectionEnum> fDirection =
				new ChoiceField<CommunicationDirectionEnum>("direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
					@Override
					public String getText(CommunicationDirectionEnum direction) {
						return direction.toString();
					}};
		fDirection.setOptional(false);

		// All three capability check boxes start unchecked, so a box the user leaves alone sets
		// false on the port.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);

		this.<IField>openDialog(CREATE_DLG, "Create Peripheral HWPort",
			fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion);

		// Field values are read only after openDialog returns, so they hold what the user
		// confirmed in the dialog.
		newPeripheralHWPort.setShortName(fShortName.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
		// Identifiers are computed after every attribute, including the short name, has been set,
		// and before the port joins the element's ports list.
		IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);

		// Adding to the ports list is what attaches the port to the model; showObjectsInView then
		// receives it as a one-element collection.
		currentPowerDriverHWElement.getPorts().add(newPeripheralHWPort);
		this.showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}

	public void createPowerDriverHWPort(PowerDriverHWElement currentPowerDriverHWElement) throws OperationCanceledException {
		PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(newPowerDriverHWPort.getShortName(), 
			IdentifiableUtil30.getIdentifiables(currentPowerDriverHWElement.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum> fDirection =
				new ChoiceField<CommunicationDirectionEnum>("direction", newPowerDriverHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
					@Override
					public String getText(CommunicationDirectionEnum direction) {
						return direction.toString();
					}};
		fDirection.setOptional(false);
		// The three PWM fields are optional, start empty and are checked by a double validator;
		// the labels give seconds for the on and off times and hertz for the frequency.
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "", DialogUtils.getDoubleValidator());
		fPwmMinOnTime.setOptional(true);
		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "", DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);
		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "", DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);

		this.<IField>openDialog(CREATE_DLG, "Create Power Driver HWPort", fShortName, fDirection, fPwmMinOnTime, fPwmMinOffTime, fPwmMaxFrequency);

		newPowerDriverHWPort.setShortName(fShortName.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// Each PWM text is turned into a Double with new Double(String), so an entry such as
		// "0.002" is stored as 0.002.
		newPowerDriverHWPort.setPwmMinOnTime(new Double(fPwmMinOnTime.getValue()));
		newPowerDriverHWPort.setPwmMinOffTime(new Double(fPwmMinOffTime.getValue()));
		newPowerDriverHWPort.setPwmMaxFrequency(new Double(fPwmMaxFrequency.getValue()));
		IdentifiableUtil30.computeIdentifiers(newPowerDriverHWPort);

		currentPowerDriverHWElement.getPorts().add(newPowerDriverHWPort);
		this.showObjectsInView(Collections.singleton(newPowerDriverHWPort));
	}

	public void createPowerSupplyHWPort(PowerDriverHWElement currentPowerDriverHWElement) throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), 
				IdentifiableUtil30.getIdentifiables(currentPowerDriverHWElement.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum> fDirection =
				new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
					@Override
					public String getText(CommunicationDirectionEnum direction) {
						return direction.toString();
					}};
		fDirection.setOptional(false);
		// Power supply ports get the shared short-name and direction fields plus a single
		// can-be-switched-off flag, which starts as false.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);

		this.<IField>openDialog(CREATE_DLG, "Create Power Supply HWPort", fShortName, fDirection, fCanBeSwitchedOff);

		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);

		// The power supply port goes into this PowerDriverHWElement's ports list, which holds all
		// three port types created here.
		currentPowerDriverHWElement.getPorts().add(newPowerSupplyHWPort);
		this.showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

}
