/*
 * Builds the tree node for an ECU's ports and the actions that create each kind of hardware port.
 * getChildren returns the ECU's port list itself, and every create method appends to that same
 * list. Each create method makes the port with a factory, collects a short name, a required
 * direction and kind-specific attributes in one dialog, copies the values onto the port, computes
 * identifiers, adds it to the ECU and shows it. Power driver and power supply ports come from
 * EcuelectronicsFactory, while the other kinds come from PeripheralsFactory.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.CommunicationHWPort;
import autosar3x.ecuresource.peripherals.ECUCommunicationPort;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;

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

public class ECUPortsCategory  extends AbstractItem {
	/**
	 * Unlike the peripheral and processing-unit categories, nothing is filtered or copied. The
	 * collection returned is whatever getPorts() returns.
	 */
	public Collection<?> getChildren(final Object eCUObject) {
		final ECU eCU = (ECU) eCUObject;
		return eCU.getPorts();
	}
	
	@Override
	public List<IAction> getActions(final Object eCUObject) {
		// Each second string names a public create method below, so renaming a method means
		// updating the string here.
		return Arrays.asList(
				action("Create Communication HWPort", "createCommunicationHWPort"),
				action("Create ECU Communication Port", "createECUCommunicationPort"),
				action("Create Peripheral HWPort", "createPeripheralHWPort"),
				action("Create Power Driver HWPort", "createPowerDriverHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}
	
	/**
	 * If openDialog throws OperationCanceledException, none of the setters run and the port is
	 * never added to the ECU.
	 */
	public void createCommunicationHWPort(final ECU currentECU) throws OperationCanceledException {
		final CommunicationHWPort newCommunicationHWPort = PeripheralsFactory.eINSTANCE.createCommunicationHWPort();
		
		// The name field is seeded with the port's default short name and checked against the
		// identifiables of the ECU's AR package.
		final TextField fShortName = UiUtil.createShortNameTextField(newCommunicationHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		// The direction field starts at the new port's default direction, and its options are
		// every value in CommunicationDirectionEnum.VALUES, labelled by toString().
		final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newCommunicationHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(final CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		// Marking the field non-optional means the dialog asks for a direction rather than
		// allowing it to be left blank.
		fDirection.setOptional(false);
		// All three capability flags start unchecked, so a port created without touching them gets
		// false for each.
		final CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		final CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		final CheckBoxField fInversion = new CheckBoxField("inversion", false);
		
		openDialog(CREATE_DLG, "Create Communication HWPort", fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion);
		
		newCommunicationHWPort.setShortName(fShortName.getValue());
		// The direction, the three flags and the name are all copied before computeIdentifiers
		// runs.
		newCommunicationHWPort.setDirection(fDirection.getValue());
		newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newCommunicationHWPort.setInversion(fInversion.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newCommunicationHWPort);
		
		// The port joins the model here, and it must already be in the model before
		// showObjectsInView can reveal it.
		currentECU.getPorts().add(newCommunicationHWPort);
		
		showObjectsInView(Collections.singleton(newCommunicationHWPort));
	}
	
	/**
	 * Same fields and order as createCommunicationHWPort, applied to an ECUCommunicationPort.
	 */
	public void createECUCommunicationPort(final ECU currentECU) throws OperationCanceledException {
		final ECUCommunicationPort newECUCommunicationPort = PeripheralsFactory.eINSTANCE.createECUCommunicationPort();
		final TextField fShortName = UiUtil.createShortNameTextField(newECUCommunicationPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newECUCommunicationPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(final CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		final CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		final CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		final CheckBoxField fInversion = new CheckBoxField("inversion", false);
		
		openDialog(CREATE_DLG, "Create ECU Communication Port", fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion);
		
		newECUCommunicationPort.setShortName(fShortName.getValue());
		newECUCommunicationPort.setDirection(fDirection.getValue());
		newECUCommunicationPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newECUCommunicationPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newECUCommunicationPort.setInversion(fInversion.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newECUCommunicationPort);
		
		currentECU.getPorts().add(newECUCommunicationPort);
		
		showObjectsInView(Collections.singleton(newECUCommunicationPort));
	}
	
	/**
	 * Same fields and order as createCommunicationHWPort, applied to a PeripheralHWPort.
	 */
	public void createPeripheralHWPort(final ECU currentECU) throws OperationCanceledException {
		final PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
		final TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPeripheralHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(final CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		final CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		final CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		final CheckBoxField fInversion = new CheckBoxField("inversion", false);
		openDialog(CREATE_DLG, "Create Peripheral HWPort", fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion);
		
		newPeripheralHWPort.setShortName(fShortName.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
		
		currentECU.getPorts().add(newPeripheralHWPort);
		
		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}
	
	/**
	 * Instead of the capability checkboxes, this asks for three optional PWM figures as text. Each
	 * figure is validated with the double validator and parsed only if it is non-empty.
	 */
	public void createPowerDriverHWPort(final ECU currentECU) throws OperationCanceledException {
		final PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();
		final TextField fShortName = UiUtil.createShortNameTextField(newPowerDriverHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerDriverHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(final CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// The unit (seconds) appears only in the label. The text is parsed as is, with no scaling,
		// so entering "0.002" stores 0.002.
		final TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOnTime.setOptional(true);
		final TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);
		// This frequency is in hertz. For example, "20000" becomes 20000.0 on the port.
		final TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);
		
		openDialog(CREATE_DLG, "Create Power Driver HWPort", fShortName, fDirection, fPwmMinOnTime, fPwmMinOffTime, fPwmMaxFrequency);
		
		newPowerDriverHWPort.setShortName(fShortName.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		
		// optional fields left empty are not set
		final String pwmMinOnTime = fPwmMinOnTime.getValue();
		// Both checks are needed. A null value would fail on length(), and an empty string would
		// make new Double throw NumberFormatException.
		if (pwmMinOnTime != null && pwmMinOnTime.length() > 0) {
			newPowerDriverHWPort.setPwmMinOnTime(new Double(pwmMinOnTime));
		}
		final String pwmMinOffTime = fPwmMinOffTime.getValue();
		if (pwmMinOffTime != null && pwmMinOffTime.length() > 0) {
			newPowerDriverHWPort.setPwmMinOffTime(new Double(pwmMinOffTime));
		}
		final String pwmMaxFrequency = fPwmMaxFrequency.getValue();
		if (pwmMaxFrequency != null && pwmMaxFrequency.length() > 0) {
			newPowerDriverHWPort.setPwmMaxFrequency(new Double(pwmMaxFrequency));
		}
		
		// Identifiers are computed only after every attribute has been set, and before the port is
		// added to the ECU.
		IdentifiableUtil30.computeIdentifiers(newPowerDriverHWPort);
		
		currentECU.getPorts().add(newPowerDriverHWPort);
		
		showObjectsInView(Collections.singleton(newPowerDriverHWPort));
	}
	/**
	 * Takes a name, a required direction and a single "can be switched off" flag, which defaults
	 * to false.
	 */
	public void createPowerSupplyHWPort(final ECU currentECU) throws OperationCanceledException {
		final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		final TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(final CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		final CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		
		openDialog(CREATE_DLG, "Create Power Supply HWPort", fShortName, fDirection, fCanBeSwitchedOff);
		
		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		// The checkbox value is copied directly. An untouched box stores false.
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		
		// Like the other port kinds, the new port goes into the ECU's port list, not into its
		// contained elements.
		currentECU.getPorts().add(newPowerSupplyHWPort);
		
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}
	
}
