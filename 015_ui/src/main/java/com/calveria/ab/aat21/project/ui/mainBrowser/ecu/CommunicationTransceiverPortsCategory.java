/*
 * Shows a communication transceiver's ports as tree children and offers five menu actions, each
 * creating one kind of hardware port inside that transceiver. Every create method follows the same
 * path. It gets a detached port from that port type's EMF factory, then opens a create dialog with
 * a short-name field, a required direction choice and fields specific to the port type. After the
 * dialog it copies the entered values onto the port, computes its identifiers, appends it to the
 * transceiver's ports list and reveals it in the view. If openDialog ends by throwing, none of the
 * later steps run, so the model is left untouched.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.CommunicationTransceiver;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.peripherals.CommunicationHWPort;
import autosar21.ecuresource.peripherals.PeripheralHWPort;
import autosar21.ecuresource.peripherals.PeripheralsFactory;
import autosar21.ecuresource.processingunit.InterruptProduceHWPort;
import autosar21.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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

@Tree(parents = {"com.calveria.ab.aat21.project.ui.mainBrowser.ecu.CommunicationTransceiverItem"})
public class CommunicationTransceiverPortsCategory extends AbstractItem {

	// ID is simply the fully qualified class name written as a string.
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.CommunicationTransceiverPortsCategory";

	@Override
	public Collection<?> getChildren(Object communicationTransceiverObject) {
		// The element must be a CommunicationTransceiver, or the cast throws ClassCastException.
		// The returned list is the transceiver's own ports list, so a port added by a create
		// method is a child here.
		CommunicationTransceiver communicationTransceiver = (CommunicationTransceiver) communicationTransceiverObject;
		return communicationTransceiver.getPorts();
	}

	@Override
	public List<IAction> getActions(Object communicationTransceiverObject) {
		// Each action pairs a menu label with the exact name of a create method below, so keep the
		// strings and method names identical when renaming.
		return Arrays.asList(action("Create Communication HWPort", "createCommunicationHWPort"),
				action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),
				action("Create Peripheral HWPort", "createPeripheralHWPort"),
				action("Create Power Driver HWPort", "createPowerDriverHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort"));
	}

	// Builds a CommunicationHWPort from PeripheralsFactory with short name, direction and the
	// wake-up, power-on and inversion flags.
	public void createCommunicationHWPort(CommunicationTransceiver currentCommunicationTransceiver) throws OperationCanceledException {
		CommunicationHWPort newCommunicationHWPort = PeripheralsFactory.eINSTANCE.createCommunicationHWPort();
		// The field starts from the new port's own short name and receives the identifiables
		// already held by the transceiver.
		TextField fShortName =
			UiUtil.createShortNameTextField(newCommunicationHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentCommunicationTransceiver));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommunicationHWPort, currentCommunicationTransceiver, fShortName, this);
		// Offers every HWPortDirectionEnum literal, labelled by toString, and preselects the fresh
		// port's current direction.
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newCommunicationHWPort.getDirection(),
				HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		// Marked required, so the dialog expects a direction before it can complete.
		fDirection.setOptional(false);

		// All three check boxes start unchecked, whatever defaults the fresh port may carry.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);

		// The field array order is also the order of the controls in the dialog.
		openDialog(CREATE_DLG, "Create Communication HWPort", new IField[] {shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});

		// The short name is read from the composite field, not from fShortName directly.
		newCommunicationHWPort.setShortName(shortNameAndPackageFields.getValue());
		newCommunicationHWPort.setDirection(fDirection.getValue());
		newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newCommunicationHWPort.setInversion(fInversion.getValue());

		// Identifiers are computed after the short name is set and before the port is attached to
		// the transceiver.
		IdentifiableUtil21.computeIdentifiers(newCommunicationHWPort);
		currentCommunicationTransceiver.getPorts().add(newCommunicationHWPort);
		// Passes a one-element set so that the view reveals just the new port.
		showObjectsInView(Collections.singleton(newCommunicationHWPort));
	}

	// Same flow as above, but with only short name and direction, for a port made by
	// ProcessingunitFactory.
	public void createInterruptProduceHWPort(CommunicationTransceiver currentCommunicationTransceiver) throws OperationCanceledException {
		InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
		TextField fShortName =
			UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentCommunicationTransceiver));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newInterruptProduceHWPort, currentCommunicationTransceiver, fShortName,
				this);
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(),
				HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] {shortNameAndPackageFields, fDirection});

		newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());

		IdentifiableUtil21.computeIdentifiers(newInterruptProduceHWPort);
		currentCommunicationTransceiver.getPorts().add(newInterruptProduceHWPort);
		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}

	// Asks for the same five values as a communication port but builds a PeripheralHWPort.
	public void createPeripheralHWPort(CommunicationTransceiver currentCommunicationTransceiver) throws OperationCanceledException {
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
		TextField fShortName =
			UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentCommunicationTransceiver));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort, currentCommunicationTransceiver, fShortName, this);
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPeripheralHWPort.getDirection(),
				HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);

		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] {shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});

		newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());

		IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);
		currentCommunicationTransceiver.getPorts().add(newPeripheralHWPort);
		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}

	// Adds three optional PWM text fields to the common short name and direction. Each PWM field
	// starts empty and is checked by the double validator from DialogUtils.
	public void createPowerDriverHWPort(CommunicationTransceiver currentCommunicationTransceiver) throws OperationCanceledException {
		PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();
		TextField fShortName =
			UiUtil.createShortNameTextField(newPowerDriverHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentCommunicationTransceiver));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerDriverHWPort, currentCommunicationTransceiver, fShortName, this);
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerDriverHWPort.getDirection(),
				HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// The cast adapts the validator returned by DialogUtils to the IValueValidator parameter
		// type.
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOnTime.setOptional(true);
		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);
		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);
		openDialog(CREATE_DLG, "Create Power Driver HWPort",
				new IField[] {shortNameAndPackageFields, fDirection, fPwmMinOnTime, fPwmMinOffTime, fPwmMaxFrequency});

		newPowerDriverHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// Optional fields left empty are not set
		if (fPwmMinOnTime.getValue() != null && fPwmMinOnTime.getValue().length() > 0) {
			// The text is parsed with new Double, so for example "0.002" stores 0.002 seconds;
			// text it cannot parse throws NumberFormatException after the dialog has closed and
			// before the port is attached.
			newPowerDriverHWPort.setPwmMinOnTime(new Double(fPwmMinOnTime.getValue()));
		}
		if (fPwmMinOffTime.getValue() != null && fPwmMinOffTime.getValue().length() > 0) {
			// Same rule as the field above: only non-empty text is parsed and stored, so an empty
			// field stays unset.
			newPowerDriverHWPort.setPwmMinOffTime(new Double(fPwmMinOffTime.getValue()));
		}
		if (fPwmMaxFrequency.getValue() != null && fPwmMaxFrequency.getValue().length() > 0) {
			// The frequency is stored in hertz as typed, for example "20000" becomes 20000.0.
			newPowerDriverHWPort.setPwmMaxFrequency(new Double(fPwmMaxFrequency.getValue()));
		}

		IdentifiableUtil21.computeIdentifiers(newPowerDriverHWPort);
		currentCommunicationTransceiver.getPorts().add(newPowerDriverHWPort);
		showObjectsInView(Collections.singleton(newPowerDriverHWPort));
	}

	// Builds a PowerSupplyHWPort and adds a single "can be switched off" check box, unchecked by
	// default, to the usual fields.
	public void createPowerSupplyHWPort(CommunicationTransceiver currentCommunicationTransceiver) throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		TextField fShortName =
			UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentCommunicationTransceiver));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentCommunicationTransceiver, fShortName, this);
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(),
				HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);

		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] {shortNameAndPackageFields, fDirection, fCanBeSwitchedOff});
		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
		currentCommunicationTransceiver.getPorts().add(newPowerSupplyHWPort);
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

	@Override
	public String getImageName(Object element) {
		// The path is fixed, so every element of this category gets the same folder icon.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// The label is constant and does not depend on the element.
		return "Ports";
	}
}
