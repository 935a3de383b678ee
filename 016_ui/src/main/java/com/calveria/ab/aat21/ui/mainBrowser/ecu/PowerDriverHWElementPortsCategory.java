/*
 * Backs the tree node that lists the ports of a power driver HW element and offers three actions,
 * each creating one kind of port. getChildren hands back the element's own port list. Each create
 * method builds a fresh port from a factory and opens a dialog whose fields start from that port's
 * values. It then copies the chosen values onto the port, computes its identifiers, appends it to
 * the element's list and shows it in the view. Because getChildren and the create methods use the
 * same getPorts() list, a port added here is what the tree lists afterwards.
 */
package com.calveria.ab.aat21.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWElement;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.peripherals.PeripheralHWPort;
import autosar21.ecuresource.peripherals.PeripheralsFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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

public class PowerDriverHWElementPortsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object powerDriverHWElementObject) {
		// The cast assumes this node is only asked about a PowerDriverHWElement; any other object
		// fails with ClassCastException.
		PowerDriverHWElement powerDriverHWElement = (PowerDriverHWElement) powerDriverHWElementObject;
		// The element's own list is returned rather than a copy built here, so ports appended by
		// the create methods below show up in it.
		return powerDriverHWElement.getPorts();
	}

	@Override
	public List<IAction> getActions(Object powerDriverHWElementObject) {
		// Each action pairs a menu label with the exact spelling of one create method below; keep
		// the two in step when renaming either.
		return Arrays.asList(new IAction[] { action("Create Peripheral HWPort", "createPeripheralHWPort"), action("Create Power Driver HWPort", "createPowerDriverHWPort"), action("Create Power Supply HWPort", "createPowerSupplyHWPort") });
	}

	/**
	 * The new port is attached to the model only after the dialog returns, so if openDialog exits
	 * by throwing, such as the declared OperationCanceledException, nothing below runs and the
	 * element is left unchanged.
	 */
	public void createPeripheralHWPort(PowerDriverHWElement currentPowerDriverHWElement) throws OperationCanceledException {
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
		// Short name
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentPowerDriverHWElement.getHWElementContainer().getARPackage()));
		// Direction
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPeripheralHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			// The dropdown lists every value of HWPortDirectionEnum.VALUES and shows each by its
			// enum toString().
			@Override
			public String getText(HWPortDirectionEnum hWPortDirection) {
				return hWPortDirection.toString();
			}
		};
		// A direction must be chosen, whereas the PWM text fields of the power driver port are
		// marked optional.
		fDirection.setOptional(false);
		// Peripheral HWPort capabilities
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		// All three capability boxes start unchecked, so a dialog accepted untouched stores false
		// for each.
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
		// Open dialog
		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] { fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion });
		// Deal with chosen values
		newPeripheralHWPort.setShortName(fShortName.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
		// This runs after the short name is set, so it already sees the chosen name, and before
		// the port joins the element's list.
		IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);
		// Add created Peripheral HWPort
		currentPowerDriverHWElement.getPorts().add(newPeripheralHWPort);
		// Show created Peripheral HWPort in UI
		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}

	/**
	 * Follows the same flow as the peripheral port, but with three optional numeric PWM fields in
	 * place of the check boxes.
	 */
	public void createPowerDriverHWPort(PowerDriverHWElement currentPowerDriverHWElement) throws OperationCanceledException {
		PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();
		// Short name
		TextField fShortName = UiUtil.createShortNameTextField(newPowerDriverHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentPowerDriverHWElement.getHWElementContainer().getARPackage()));
		// Direction
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerDriverHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum hWPortDirection) {
				return hWPortDirection.toString();
			}
		};
		fDirection.setOptional(false);
		// Capabilities
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOnTime.setOptional(true);
		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);
		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);
		// Open dialog
		openDialog(CREATE_DLG, "Create Power Driver HWPort", new IField[] { fShortName, fDirection, fPwmMinOnTime, fPwmMinOffTime, fPwmMaxFrequency });
		// Deal with chosen values
		newPowerDriverHWPort.setShortName(fShortName.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// The typed text is parsed with new Double(String), so "0.002" is stored as 0.002 seconds.
		newPowerDriverHWPort.setPwmMinOnTime(new Double(fPwmMinOnTime.getValue()));
		newPowerDriverHWPort.setPwmMinOffTime(new Double(fPwmMinOffTime.getValue()));
		// The frequency is stored as typed, so "500" becomes 500.0 Hz.
		newPowerDriverHWPort.setPwmMaxFrequency(new Double(fPwmMaxFrequency.getValue()));
		IdentifiableUtil21.computeIdentifiers(newPowerDriverHWPort);
		// Add created Power Driver HWPort
		currentPowerDriverHWElement.getPorts().add(newPowerDriverHWPort);
		// Show created Power Driver HWPort in UI
		showObjectsInView(Collections.singleton(newPowerDriverHWPort));
	}

	/**
	 * Same flow again; the power supply port adds only one extra setting, whether it can be
	 * switched off.
	 */
	public void createPowerSupplyHWPort(PowerDriverHWElement currentPowerDriverHWElement) throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		// Short name
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentPowerDriverHWElement.getHWElementContainer().getARPackage()));
		// Direction
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum hWPortDirection) {
				return hWPortDirection.toString();
			}
		};
		fDirection.setOptional(false);
		// Can be switched off
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		// Open dialog
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] { fShortName, fDirection, fCanBeSwitchedOff });
		// Deal with chosen values
		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		// The box starts unchecked, so false is stored unless the user ticks it.
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		// Identifiers are computed once the short name is set and before the port is added to the
		// element.
		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
		// Add created Power Supply HWPort
		currentPowerDriverHWElement.getPorts().add(newPowerSupplyHWPort);
		// Show created Power Supply HWPort in UI
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}
}
