/*
 * Drives the properties view of an ECU. It resolves and picks the component that serves as the ECU
 * abstraction, exposes the standby current, contained elements and port labels, and creates five
 * kinds of hardware ports. Each port-creation action follows the same order: make the port from a
 * factory, show a CREATE_DLG dialog, copy the field values into the port, compute its identifiers,
 * and append it to the ECU's port list. Because the port is added only at the end, a cancelled
 * dialog adds nothing.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.CommunicationHWPort;
import autosar3x.ecuresource.peripherals.ECUCommunicationPort;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.CompositionType;

import com.calveria.ab.common30.ui.properties.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * A class ECU controller.
 * 
 * see class autosar3x.ecuresource.ECU
 */
public class ECUController extends HWElementContainerController {

	public String getComponent(final ECU currentECU) {
		return IdentifiableUtil30.getRefName(currentECU.getEcuAbstraction());
	}

	/**
	 * Parses a typed reference. An empty result clears the abstraction; otherwise it is looked up
	 * or created through getOrCreateObjectByReference, and a null lookup keeps the old value.
	 */
	public void setComponent(final ECU currentECU, final String currentString) {
		// Strips the unresolved marker and surrounding spaces, so " /Pkg/Comp (unresolved)"
		// becomes "/Pkg/Comp" and "(unresolved)" alone becomes empty.
		String str = currentString.replace("(unresolved)", "").trim();
		if (str.isEmpty()) {
			currentECU.setEcuAbstraction(null);
		} else {
			ComponentType value = getOrCreateObjectByReference(currentECU, str, ComponentType.class);
			if (value != null) {
				currentECU.setEcuAbstraction(value);
			}
		}
	}

	/**
	 * Offers composition, calprm and atomic software component types from the ECU's packages as
	 * candidates for the abstraction.
	 */
	public void componentInsertAction(final ECU currentECU) {
		final List<ComponentType> components = new ArrayList<ComponentType>();
		components.addAll(ARPackageUtil.getAllElements(currentECU, CompositionType.class));
		components.addAll(ARPackageUtil.getAllElements(currentECU, CalprmComponentType.class));
		components.addAll(ARPackageUtil.getAllElements(currentECU, AtomicSoftwareComponentType.class));

		// Drops the current abstraction from the candidates, so the list shows only other choices;
		// when none is set, removing null leaves the list as it is.
		components.remove(currentECU.getEcuAbstraction());
		// A null answer from the list dialog leaves the abstraction unchanged.
		final ComponentType component = dialogUtil.inputfromlist(components, "Components");
		if (component != null) {
			currentECU.setEcuAbstraction(component);
		}
	}

	public Double getStandbyCurrent(final ECU currentECU) {
		return currentECU.getStandbyCurrent();
	}

	/**
	 * Returns the ECU's own contained-elements list rather than a copy made here.
	 */
	public List<HWElement> getElements(final ECU currentECU) {
		return currentECU.getContainedElements();
	}

	/**
	 * Builds display labels in the ECU's port order, one UiUtil text per port, so an ECU with no
	 * ports gives an empty list.
	 */
	public List<String> getPorts(final ECU currentECU) {
		final List<String> result = new ArrayList<String>();
		for (final HWPort port : currentECU.getPorts()) {
			result.add(UiUtil.getText(port));
		}

		return result;
	}

	public void portsCreateCommunicationHWPortAction(final ECU currentECU) throws OperationCanceledException {
		final CommunicationHWPort newCommunicationHWPort = PeripheralsFactory.eINSTANCE.createCommunicationHWPort();

		// The short-name field is built from the ECU itself, the container the new port joins.
		final TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		// The direction choice starts at the new port's default direction and lists every enum
		// value by its toString text.
		final ChoiceField<CommunicationDirectionEnum> fDirection =
			new ChoiceField<CommunicationDirectionEnum>("direction", newCommunicationHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {

				@Override
				public String getText(final CommunicationDirectionEnum h) {
					return h.toString();
				}

			};
		// The three capability flags default to unchecked whatever the new port's own defaults
		// are, and their values are always written to the port.
		final CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		final CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		final CheckBoxField fInversion = new CheckBoxField("inversion", false);

		// If the dialog is cancelled, OperationCanceledException leaves the method here, before
		// any setter runs and before the port is added.
		openDialog(CREATE_DLG, "Create Communication HWPort", fShortName, fDirection, fWakeUpCapability, fPowerOnCapability,
			fInversion);

		newCommunicationHWPort.setShortName(fShortName.getValue());
		newCommunicationHWPort.setDirection(fDirection.getValue());
		newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newCommunicationHWPort.setInversion(fInversion.getValue());
		// Identifiers are computed only after the short name is set, so they reflect the chosen
		// name.
		IdentifiableUtil30.computeIdentifiers(newCommunicationHWPort);

		currentECU.getPorts().add(newCommunicationHWPort);
	}

	/**
	 * Has the same dialog, field order and add-at-end flow as the communication port action, with
	 * an ECU communication port as the product.
	 */
	public void portsCreateECUCommunicationPortAction(final ECU currentECU) throws OperationCanceledException {
		final ECUCommunicationPort newECUCommunicationPort = PeripheralsFactory.eINSTANCE.createECUCommunicationPort();

		final TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		final ChoiceField<CommunicationDirectionEnum> fDirection =
			new ChoiceField<CommunicationDirectionEnum>("direction", newECUCommunicationPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {

				@Override
				public String getText(final CommunicationDirectionEnum h) {
					return h.toString();
				}

			};
		final CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		final CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		final CheckBoxField fInversion = new CheckBoxField("inversion", false);

		openDialog(CREATE_DLG, "Create ECU Communication Port", fShortName, fDirection, fWakeUpCapability, fPowerOnCapability,
			fInversion);

		newECUCommunicationPort.setShortName(fShortName.getValue());
		newECUCommunicationPort.setDirection(fDirection.getValue());
		newECUCommunicationPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newECUCommunicationPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newECUCommunicationPort.setInversion(fInversion.getValue());
		IdentifiableUtil30.computeIdentifiers(newECUCommunicationPort);

		currentECU.getPorts().add(newECUCommunicationPort);
	}

	/**
	 * Follows the same pattern again, creating a peripheral port instead.
	 */
	public void portsCreatePeripheralHWPortAction(final ECU currentECU) throws OperationCanceledException {
		final PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

		final TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		final ChoiceField<CommunicationDirectionEnum> fDirection =
			new ChoiceField<CommunicationDirectionEnum>("direction", newPeripheralHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {

				@Override
				public String getText(final CommunicationDirectionEnum h) {
					return h.toString();
				}

			};
		final CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		final CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		final CheckBoxField fInversion = new CheckBoxField("inversion", false);

		openDialog(CREATE_DLG, "Create Peripheral HWPort", fShortName, fDirection, fWakeUpCapability, fPowerOnCapability,
			fInversion);

		newPeripheralHWPort.setShortName(fShortName.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
		IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);

		currentECU.getPorts().add(newPeripheralHWPort);
	}

	/**
	 * Power driver ports replace the capability checkboxes with three optional PWM number fields.
	 */
	public void portsCreatePowerDriverHWPortAction(final ECU currentECU) throws OperationCanceledException {
		final PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();

		final TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		final ChoiceField<CommunicationDirectionEnum> fDirection =
			new ChoiceField<CommunicationDirectionEnum>("direction", newPowerDriverHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {

				@Override
				public String getText(final CommunicationDirectionEnum h) {
					return h.toString();
				}

			};
		// Each PWM field is pre-filled from the new port's default through DoubleToString and
		// checked with the double validator.
		final TextField fPwmMinOnTime =
			new TextField("pwm min on time (s)", DialogUtils.DoubleToString(newPowerDriverHWPort.getPwmMinOnTime()),
				DialogUtils.getDoubleValidator());
		fPwmMinOnTime.setOptional(true);

		final TextField fPwmMinOffTime =
			new TextField("pwm min off time (s)", DialogUtils.DoubleToString(newPowerDriverHWPort.getPwmMinOffTime()),
				DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);

		final TextField fPwmMaxFrequency =
			new TextField("pwm max frequency (Hz)",
				DialogUtils.DoubleToString(newPowerDriverHWPort.getPwmMaxFrequency()), DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);

		openDialog(CREATE_DLG, "Create Power Driver HWPort", fShortName, fDirection, fPwmMinOnTime, fPwmMinOffTime,
			fPwmMaxFrequency);

		newPowerDriverHWPort.setShortName(fShortName.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// The PWM texts are converted back with stringToDouble before they are stored; the times
		// are labelled in seconds and the frequency in hertz.
		newPowerDriverHWPort.setPwmMinOnTime(DialogUtils.stringToDouble(fPwmMinOnTime.getValue()));
		newPowerDriverHWPort.setPwmMinOffTime(DialogUtils.stringToDouble(fPwmMinOffTime.getValue()));
		newPowerDriverHWPort.setPwmMaxFrequency(DialogUtils.stringToDouble(fPwmMaxFrequency.getValue()));
		IdentifiableUtil30.computeIdentifiers(newPowerDriverHWPort);

		currentECU.getPorts().add(newPowerDriverHWPort);
	}

	/**
	 * Power supply ports ask only for short name, direction and whether the supply can be switched
	 * off.
	 */
	public void portsCreatePowerSupplyHWPortAction(final ECU currentECU) throws OperationCanceledException {
		final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

		final TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		final ChoiceField<CommunicationDirectionEnum> fDirection =
			new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {

				@Override
				public String getText(final CommunicationDirectionEnum h) {
					return h.toString();
				}

			};
		// The switch-off flag starts unchecked, and its value is written to the port after the
		// dialog closes.
		final CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);

		openDialog(CREATE_DLG, "Create Power Supply HWPort", fShortName, fDirection, fCanBeSwitchedOff);

		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);

		currentECU.getPorts().add(newPowerSupplyHWPort);
	}

}
