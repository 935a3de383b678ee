/*
 * Builds the tree category that lists the ports of a DiscreteECUElectronics and offers two actions
 * that create power driver or power supply ports. Each create method makes a fresh port from the
 * factory and fills a dialog with fields seeded from that port. Only after openDialog returns does
 * it copy the field values onto the port, compute its identifiers, append it to the ports list and
 * show it in the view. If openDialog throws OperationCanceledException, none of these later steps
 * run, so the model is left as it was.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.DiscreteECUElectronics;
import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;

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

public class DiscreteECUElectronicsPortsCategory extends AbstractItem {

	/**
	 * Returns the parent's live ports list rather than a copy, so ports added by the create
	 * methods appear here; the argument must be a DiscreteECUElectronics or the cast fails.
	 */
	public Collection<?> getChildren(Object discreteECUElectronicsObject) {
		DiscreteECUElectronics discreteECUElectronics = (DiscreteECUElectronics) discreteECUElectronicsObject;
		return discreteECUElectronics.getPorts();
	}

	@Override
	public List<IAction> getActions(Object discreteECUElectronicsObject) {
		// Each action's second string matches the name of a create method in this class; the first
		// is the label the user sees.
		return Arrays.asList(
			action("Create Power Driver HWPort", "createPowerDriverHWPort"),
			action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}

	public void createPowerDriverHWPort(DiscreteECUElectronics currentDiscreteECUElectronics) throws OperationCanceledException {
		PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();

		// The short-name field starts from the new port's own short name and is given the
		// identifiables found in the package of the hardware element container.
		TextField fShortName = UiUtil.createShortNameTextField(
			newPowerDriverHWPort.getShortName(),
			IdentifiableUtil30.getIdentifiables(currentDiscreteECUElectronics.getHWElementContainer().getARPackage())
		);

		// The initial choice is the new port's current direction, and each choice is labelled with
		// its enum constant's toString.
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
			"direction",
			newPowerDriverHWPort.getDirection(),
			CommunicationDirectionEnum.VALUES
		) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		// Direction is marked required, while the three PWM fields below are marked optional.
		fDirection.setOptional(false);

		// The value is typed as text and validated as a double; the unit appears only in the
		// label.
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOnTime.setOptional(true);

		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);

		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);

		openDialog(CREATE_DLG, "Create Power Driver HWPort", new IField[] {
			fShortName,
			fDirection,
			fPwmMinOnTime,
			fPwmMinOffTime,
			fPwmMaxFrequency
		});

		// Field values are read only here, after the dialog, while the port is not yet in any
		// container.
		newPowerDriverHWPort.setShortName(fShortName.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// Each PWM text value is turned into a Double with the String constructor before it is set
		// on the port.
		newPowerDriverHWPort.setPwmMinOnTime(new Double(fPwmMinOnTime.getValue()));
		newPowerDriverHWPort.setPwmMinOffTime(new Double(fPwmMinOffTime.getValue()));
		newPowerDriverHWPort.setPwmMaxFrequency(new Double(fPwmMaxFrequency.getValue()));

		// Identifiers are computed on the detached port, before it joins the ports list.
		IdentifiableUtil30.computeIdentifiers(newPowerDriverHWPort);
		currentDiscreteECUElectronics.getPorts().add(newPowerDriverHWPort);

		// Shows just the new port, wrapped in a one-element set.
		showObjectsInView(Collections.singleton(newPowerDriverHWPort));
	}

	public void createPowerSupplyHWPort(DiscreteECUElectronics currentDiscreteECUElectronics) throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(
			newPowerSupplyHWPort.getShortName(),
			IdentifiableUtil30.getIdentifiables(currentDiscreteECUElectronics.getHWElementContainer().getARPackage())
		);

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
			"direction",
			newPowerSupplyHWPort.getDirection(),
			CommunicationDirectionEnum.VALUES
		) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		// The checkbox starts unchecked as a literal, not from the port, and its value is copied
		// to the port after the dialog.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);

		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] {
			fShortName,
			fDirection,
			fCanBeSwitchedOff
		});

		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		currentDiscreteECUElectronics.getPorts().add(newPowerSupplyHWPort);

		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}
}
