/*
 * Shows an ECU's hardware ports as one tree folder and offers menu actions that create five kinds
 * of port on that ECU. getChildren returns the ECU's port collection itself, the same list that
 * each create method appends to. Each create method takes a port from the peripherals or ECU
 * electronics factory and wraps a short-name field in a ShortNameCompositeField. It adds a
 * required direction choice and fields for that port type, then opens the dialog. Afterwards it
 * copies the values onto the port, computes identifiers, adds the port to the ECU and reveals it.
 * If openDialog throws OperationCanceledException, the port is never added.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.peripherals.CommunicationHWPort;
import autosar21.ecuresource.peripherals.ECUCommunicationPort;
import autosar21.ecuresource.peripherals.PeripheralHWPort;
import autosar21.ecuresource.peripherals.PeripheralsFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Places this folder only under the ECU item, with no priority given.
 */
@Tree(parents={"com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUECUsItem"})
public class ECUPortsCategory extends AbstractItem 
{
	// Holds this class's fully qualified name as a string constant.
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUPortsCategory";

	// Returns the ECU's port collection without filtering or copying, so every port of the ECU
	// appears and a new port shows up here once it is added.
	@Override
	public Collection<?> getChildren(Object eCUObject) 
	{
		ECU eCU = (ECU) eCUObject;
		return eCU.getPorts();
	}
	// Each second string matches the name of a create method in this class; keep them in step when
	// renaming. The list order is the menu order.
	@Override
	public List<IAction> getActions(Object eCUObject) 
	{		
		return Arrays.asList(
				action("Create Communication HWPort", "createCommunicationHWPort"),
				action("Create ECU Communication Port", "createECUCommunicationPort"),
				action("Create Peripheral HWPort", "createPeripheralHWPort"),
				action("Create Power Driver HWPort", "createPowerDriverHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort")	
				);
	}
	// Collects a short name, a direction and three capability flags, then copies each value onto
	// the port in that order before identifiers are computed.
	public void createCommunicationHWPort(ECU currentECU) throws OperationCanceledException
	{
		CommunicationHWPort newCommunicationHWPort = PeripheralsFactory.eINSTANCE.createCommunicationHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newCommunicationHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU));
		// Combines the new port, its ECU, the name field and this item into one dialog field; its
		// getValue supplies the short name stored below.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommunicationHWPort, currentECU, fShortName, this);
		// Offers every HWPortDirectionEnum value labelled by toString, and preselects the
		// direction the new port already carries from the factory.
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
				"direction", newCommunicationHWPort.getDirection(),
				HWPortDirectionEnum.VALUES) {
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		// Marks the direction as required, so the dialog does not treat it as optional.
		fDirection.setOptional(false);
		// All three flags start unchecked, so a user who leaves them alone creates a port with
		// each capability set to false.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
		openDialog(CREATE_DLG, "Create Communication HWPort", shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion);
		// Takes the name from the composite field rather than from fShortName directly, since the
		// composite is the field placed in the dialog.
		newCommunicationHWPort.setShortName(shortNameAndPackageFields.getValue());
		newCommunicationHWPort.setDirection(fDirection.getValue());
		newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newCommunicationHWPort.setInversion(fInversion.getValue());
		IdentifiableUtil21.computeIdentifiers(newCommunicationHWPort);
		// Adding to getPorts puts the port in the same collection that getChildren shows.
		currentECU.getPorts().add(newCommunicationHWPort);
		showObjectsInView(java.util.Collections.singleton(newCommunicationHWPort));
	}
	// Uses the same steps and the same fields as the Communication HWPort dialog, only with a
	// different port type and title.
	public void createECUCommunicationPort(ECU currentECU) throws OperationCanceledException
	{
		ECUCommunicationPort newECUCommunicationPort = PeripheralsFactory.eINSTANCE.createECUCommunicationPort();
		TextField fShortName = UiUtil.createShortNameTextField(newECUCommunicationPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newECUCommunicationPort, currentECU, fShortName, this);
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
				"direction", newECUCommunicationPort.getDirection(),
				HWPortDirectionEnum.VALUES) {
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
		openDialog(CREATE_DLG, "Create ECU Communication Port", shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion);
		newECUCommunicationPort.setShortName(shortNameAndPackageFields.getValue());
		newECUCommunicationPort.setDirection(fDirection.getValue());
		newECUCommunicationPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newECUCommunicationPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newECUCommunicationPort.setInversion(fInversion.getValue());
		IdentifiableUtil21.computeIdentifiers(newECUCommunicationPort);
		currentECU.getPorts().add(newECUCommunicationPort);
		showObjectsInView(java.util.Collections.singleton(newECUCommunicationPort));
	}
	// Uses the same steps and fields again, for a peripheral port.
	public void createPeripheralHWPort(ECU currentECU) throws OperationCanceledException
	{
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort, currentECU, fShortName, this);
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
				"direction", newPeripheralHWPort.getDirection(),
				HWPortDirectionEnum.VALUES) {
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
		openDialog(CREATE_DLG, "Create Peripheral HWPort", shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion);
		newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
		IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);
		currentECU.getPorts().add(newPeripheralHWPort);
		showObjectsInView(java.util.Collections.singleton(newPeripheralHWPort));
	}
	public void createPowerDriverHWPort(ECU currentECU) throws OperationCanceledException
	{
		// Comes from the ECU electronics factory instead of the peripherals factory, and asks for
		// three optional PWM limits in place of the capability flags.
		PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newPowerDriverHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerDriverHWPort, currentECU, fShortName, this);
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
				"direction", newPowerDriverHWPort.getDirection(),
				HWPortDirectionEnum.VALUES) {
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// Each PWM field starts empty, is marked optional and uses the double validator from
		// DialogUtils. The labels give the units: seconds for the two times and hertz for the
		// frequency.
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOnTime.setOptional(true);
		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);
		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);
		openDialog(CREATE_DLG, "Create Power Driver HWPort", shortNameAndPackageFields, fDirection, fPwmMinOnTime, fPwmMinOffTime, fPwmMaxFrequency);
		newPowerDriverHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// optional values left empty are not set
		if (fPwmMinOnTime.getValue() != null && fPwmMinOnTime.getValue().length() > 0)
			newPowerDriverHWPort.setPwmMinOnTime(new Double(fPwmMinOnTime.getValue()));
		// Parses the text with new Double; for example, input 0.002 sets the minimum off time to
		// 0.002 seconds.
		if (fPwmMinOffTime.getValue() != null && fPwmMinOffTime.getValue().length() > 0)
			newPowerDriverHWPort.setPwmMinOffTime(new Double(fPwmMinOffTime.getValue()));
		// Stores the maximum frequency in hertz, as given in the field label.
		if (fPwmMaxFrequency.getValue() != null && fPwmMaxFrequency.getValue().length() > 0)
			newPowerDriverHWPort.setPwmMaxFrequency(new Double(fPwmMaxFrequency.getValue()));
		IdentifiableUtil21.computeIdentifiers(newPowerDriverHWPort);
		currentECU.getPorts().add(newPowerDriverHWPort);
		showObjectsInView(java.util.Collections.singleton(newPowerDriverHWPort));
	}
	public void createPowerSupplyHWPort(ECU currentECU) throws OperationCanceledException
	{
		// Comes from the ECU electronics factory and asks only for a name, a direction and one
		// switch-off flag.
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentECU, fShortName, this);
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
				"direction", newPowerSupplyHWPort.getDirection(),
				HWPortDirectionEnum.VALUES) {
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// Starts unchecked, so by default the new supply port cannot be switched off.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		openDialog(CREATE_DLG, "Create Power Supply HWPort", shortNameAndPackageFields, fDirection, fCanBeSwitchedOff);
		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
		// Adds the port after all attributes and identifiers are set, so it enters the ECU's ports
		// complete.
		currentECU.getPorts().add(newPowerSupplyHWPort);
		showObjectsInView(java.util.Collections.singleton(newPowerSupplyHWPort));
	}
	@Override
	public String getImageName(Object element) 
	{
		// Uses the same folder icon as the peripherals folder.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) 
	{
		// Returns a fixed label, whichever ECU is passed.
		return "Ports";
	}
}
