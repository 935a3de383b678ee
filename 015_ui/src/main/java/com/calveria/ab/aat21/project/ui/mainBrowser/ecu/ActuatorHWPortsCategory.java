/*
 * Supplies the "Ports" folder node under an actuator hardware item in the ECU browser tree: its
 * children are the ActuatorHW's own port list, and its menu offers five create commands. Each menu
 * label is paired with a string equal to the name of one create method below, which receives the
 * ActuatorHW. Every create method follows the same order: build an empty port from a model
 * factory, open a dialog for its short name, direction and type-specific attributes, copy the
 * dialog values into the port, compute its identifiers, append it to the ActuatorHW's ports and
 * reveal it in the view. If openDialog ends by throwing, for example OperationCanceledException,
 * the port is never added, because adding happens only after openDialog returns.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.EcuresourceFactory;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.peripherals.CommunicationHWPort;
import autosar21.ecuresource.peripherals.PeripheralHWPort;
import autosar21.ecuresource.peripherals.PeripheralsFactory;
import autosar21.ecuresource.sensoractuator.ActuatorHW;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * 
 *         Category "Ports" which is associated with an ActuatorHW, and which contains HWPorts<br>
 * 
 */
@Tree(parents = { "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ActuatorHWActuatorItem" })
public class ActuatorHWPortsCategory extends AbstractItem {

	/**
	 * Tree identification
	 */
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ActuatorHWPortsCategory";

	@Override
	public Collection<?> getChildren(Object actuatorHWObject) {
		// The tree hands in the parent element, which under ActuatorHWActuatorItem is cast to
		// ActuatorHW; an element of any other type would throw ClassCastException here.
		ActuatorHW actuatorHW = (ActuatorHW) actuatorHWObject;
		// Returns the live port list rather than a copy made here, so ports appended by the create
		// methods appear as children of this folder.
		return actuatorHW.getPorts();
	}

	@Override
	public List<IAction> getActions(Object element) {
		// The second string of each action is identical to the name of one create method in this
		// class, which takes the ActuatorHW as its argument; keep the two in step when renaming.
		return Arrays.asList(
			action("Create Communication HWPort",
					"createCommunicationHWPort"),
			action("Create HWPort",
					"createHWPort"),
			action("Create Peripheral HWPort",
					"createPeripheralHWPort"),
			action("Create Power Driver HWPort",
					"createPowerDriverHWPort"),
			action(
					"Create Power Supply HWPort",
					"createPowerSupplyHWPort"));
	}

	/**
	 * creates a Communication HWPort
	 * 
	 * @param currentActuatorHW
	 *            the ActuatorHW where to create the port
	 * @throws OperationCanceledException
	 */
	public void createCommunicationHWPort(ActuatorHW currentActuatorHW)
			throws OperationCanceledException {
		// create object and create dialog field for its mandatory
		// attribute(s) (that will be unset otherwise)
		CommunicationHWPort newCommunicationHWPort = PeripheralsFactory.eINSTANCE.
				createCommunicationHWPort();
		// Seeds the field from the fresh port's short name and passes the identifiables already
		// found under the ActuatorHW, so the field is built with the sibling names of the new
		// port.
		TextField fShortName = UiUtil.createShortNameTextField(
				newCommunicationHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentActuatorHW));
		// The composite wraps the short-name field together with the new port and its parent. It
		// is the composite, not fShortName, that goes into the dialog and whose value becomes the
		// short name afterwards.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newCommunicationHWPort, currentActuatorHW,
				fShortName, this);

		// The choice starts at whatever direction the factory gave the new port and lists every
		// HWPortDirectionEnum value, shown through toString.
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
						"direction",
						newCommunicationHWPort.getDirection(),
						HWPortDirectionEnum.VALUES) {

			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}

		};
		// Direction is not optional, so the dialog asks for one of the enum values before the port
		// is filled.
		fDirection.setOptional(false);
		// All three capability boxes start unchecked, so a port created without touching them gets
		// false for wake up, power on and inversion.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
		// Everything after this call runs only once openDialog returns normally; if it throws
		// OperationCanceledException, the new port is simply dropped and the ActuatorHW is left
		// unchanged.
		openDialog(
				CREATE_DLG,
				"Create Communication HWPort",
				shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion);
		// Values are copied into the port only after the dialog, so the model object is not
		// changed while the user is still editing.
		newCommunicationHWPort.setShortName(shortNameAndPackageFields.getValue());
		newCommunicationHWPort.setDirection(fDirection.getValue());
		newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newCommunicationHWPort.setInversion(fInversion.getValue());

		// Runs after the short name and attributes are set and before the port is attached to the
		// ActuatorHW.
		IdentifiableUtil21.computeIdentifiers(newCommunicationHWPort);
		// Appending to the live list makes the new port a child of this category through
		// getChildren.
		currentActuatorHW.getPorts().add(
				newCommunicationHWPort);
		// show new object in view
		showObjectsInView(Collections.singleton(newCommunicationHWPort));
	}

	/**
	 * creates a HWPort
	 * 
	 * @param currentActuatorHW
	 *            the ActuatorHW where to create the port
	 * @throws OperationCanceledException
	 */
	public void createHWPort(ActuatorHW currentActuatorHW)
			throws OperationCanceledException {
		// create object and create dialog field for its mandatory
		// attribute(s) (that will be unset otherwise)
		HWPort newHWPort = EcuresourceFactory.eINSTANCE.createHWPort();
		// The plain HWPort comes from EcuresourceFactory and asks only for short name and
		// direction, the two fields every create method here has in common.
		TextField fShortName = UiUtil.createShortNameTextField(newHWPort
				.getShortName(), IdentifiableUtil21.getIdentifiables(
						currentActuatorHW));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newHWPort, currentActuatorHW,
				fShortName, this);

		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
						"direction",
						newHWPort.getDirection(),
						HWPortDirectionEnum.VALUES) {

			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}

		};
		fDirection.setOptional(false);
		// Same flow as createCommunicationHWPort, but the dialog shows only the short name and the
		// direction.
		openDialog(
				CREATE_DLG,
				"Create HWPort",
				shortNameAndPackageFields, fDirection);
		newHWPort.setShortName(shortNameAndPackageFields.getValue());
		newHWPort.setDirection(fDirection.getValue());

		// Identifiers are computed on the named port before it joins the ActuatorHW's ports.
		IdentifiableUtil21.computeIdentifiers(newHWPort);
		currentActuatorHW.getPorts().add(
				newHWPort);
		// show new object in view
		showObjectsInView(Collections.singleton(newHWPort));
	}

	/**
	 * creates a Peripheral HWPort
	 * 
	 * @param currentActuatorHW
	 *            the ActuatorHW where to create the port
	 * @throws OperationCanceledException
	 */
	public void createPeripheralHWPort(ActuatorHW currentActuatorHW)
			throws OperationCanceledException {
		// create object and create dialog field for its mandatory
		// attribute(s) (that will be unset otherwise)
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.
				createPeripheralHWPort();
		// Peripheral ports are built exactly like communication ports; only the factory call and
		// the dialog title differ.
		TextField fShortName = UiUtil.createShortNameTextField(
				newPeripheralHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentActuatorHW));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newPeripheralHWPort, currentActuatorHW,
				fShortName, this);

		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
						"direction",
						newPeripheralHWPort.getDirection(),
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
		// Shows the same five fields as the communication port dialog, with all three checkboxes
		// starting unchecked.
		openDialog(
				CREATE_DLG,
				"Create Peripheral HWPort",
				shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion);
		newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());

		// Same closing order as the other create methods: compute identifiers, attach to the
		// ActuatorHW, then reveal in the view.
		IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);
		currentActuatorHW.getPorts().add(
				newPeripheralHWPort);
		// show new object in view
		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}

	/**
	 * creates a Power Driver HWPort
	 * 
	 * @param currentActuatorHW
	 *            the ActuatorHW where to create the port
	 * @throws OperationCanceledException
	 */
	public void createPowerDriverHWPort(ActuatorHW currentActuatorHW)
			throws OperationCanceledException {
		// create object and create dialog field for its mandatory
		// attribute(s) (that will be unset otherwise)
		PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.
				createPowerDriverHWPort();
		// Power driver ports come from EcuelectronicsFactory and, instead of checkboxes, ask for
		// three PWM timing values.
		TextField fShortName = UiUtil.createShortNameTextField(
				newPowerDriverHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentActuatorHW));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newPowerDriverHWPort, currentActuatorHW,
				fShortName, this);

		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
						"direction",
						newPowerDriverHWPort.getDirection(),
						HWPortDirectionEnum.VALUES) {

			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}

		};
		fDirection.setOptional(false);
		// optional fields (->  no value by default, field can stay empty)
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "",
				DialogUtils.getDoubleValidator());
		// Each PWM field starts as an empty string, is validated by DialogUtils' double validator
		// and may be left blank, since it is marked optional.
		fPwmMinOnTime.setOptional(true);
		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "",
				DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);
		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "",
				DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);
		openDialog(
				CREATE_DLG,
				"Create Power Driver HWPort",
				shortNameAndPackageFields, fDirection, fPwmMinOnTime, fPwmMinOffTime, fPwmMaxFrequency);
		newPowerDriverHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// The dialog text is turned into a Double with the Double(String) constructor; for
		// example, entering 0.002 stores a minimum on time of 0.002 seconds.
		newPowerDriverHWPort.setPwmMinOnTime(new Double(fPwmMinOnTime.getValue()));
		newPowerDriverHWPort.setPwmMinOffTime(new Double(fPwmMinOffTime.getValue()));
		// Same conversion for the frequency: entering 100 stores 100.0 as the maximum PWM
		// frequency in hertz, the unit shown in the field label.
		newPowerDriverHWPort.setPwmMaxFrequency(new Double(fPwmMaxFrequency.getValue()));

		// After the three PWM values are stored, identifiers are computed and the port is attached
		// like the others.
		IdentifiableUtil21.computeIdentifiers(newPowerDriverHWPort);
		currentActuatorHW.getPorts().add(
				newPowerDriverHWPort);
		// show new object in view
		showObjectsInView(Collections.singleton(newPowerDriverHWPort));
	}

	/**
	 * creates a Power Supply HWPort
	 * 
	 * @param currentActuatorHW
	 *            the ActuatorHW where to create the port
	 * @throws OperationCanceledException
	 */
	public void createPowerSupplyHWPort(ActuatorHW currentActuatorHW)
			throws OperationCanceledException {
		// create object and create dialog field for its mandatory
		// attribute(s) (that will be unset otherwise)
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.
				createPowerSupplyHWPort();
		// Power supply ports also come from EcuelectronicsFactory and carry a single extra flag.
		TextField fShortName = UiUtil.createShortNameTextField(
				newPowerSupplyHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentActuatorHW));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newPowerSupplyHWPort, currentActuatorHW,
				fShortName, this);

		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
						"direction",
						newPowerSupplyHWPort.getDirection(),
						HWPortDirectionEnum.VALUES) {

			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}

		};
		fDirection.setOptional(false);
		// Starts unchecked, so the port is stored with canBeSwitchedOff false unless the user
		// ticks it.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		openDialog(
				CREATE_DLG,
				"Create Power Supply HWPort",
				shortNameAndPackageFields, fDirection, fCanBeSwitchedOff);
		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		// Copied after the dialog returns, together with the short name and the direction.
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
		currentActuatorHW.getPorts().add(
				newPowerSupplyHWPort);
		// show new object in view
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

	@Override
	public String getImageName(Object element) {
		// Uses the generic folder icon for this grouping node, for any element passed in.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// The label is fixed and does not depend on the ActuatorHW shown.
		return "Ports";
	}

}
