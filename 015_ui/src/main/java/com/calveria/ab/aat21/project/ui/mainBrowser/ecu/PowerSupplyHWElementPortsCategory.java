/*
 * Mirrors the power driver ports category for power supply hardware elements. A "Ports" folder
 * under each PowerSupplyHWElementItem lists the element's ports and offers actions that create
 * peripheral, power driver and power supply ports. Every create method builds an empty port from
 * its factory, fills it from a modal dialog, computes identifier data, appends it to the element's
 * ports and shows it in the view, in that order.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWElement;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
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
 * Names the parent through the PowerSupplyHWElementItem.ID constant rather than a literal string,
 * so this link follows that constant if its value changes.
 */
@Tree(
parents = { PowerSupplyHWElementItem.ID})
public class PowerSupplyHWElementPortsCategory  extends AbstractItem
{
	// Tree identifier of this category, written in the same fully qualified form as the other item
	// IDs.
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.PowerSupplyHWElementPortsCategory";

	@Override
	public Collection<?> getChildren(Object powerSupplyHWElementObject)
	{
		// Throws ClassCastException if the parent node's object is anything other than a
		// PowerSupplyHWElement.
		PowerSupplyHWElement powerSupplyHWElement = (PowerSupplyHWElement) powerSupplyHWElementObject;
				// Ports of all three kinds come back from this one accessor, which is also the
				// list each create method appends to.
				return powerSupplyHWElement.getPorts();
	}

	@Override
	public List<IAction> getActions(Object powerSupplyHWElementObject)
	{
		// Each action's second string is the name of a create method in this class and has to
		// match it exactly.
		return Arrays.asList(
				action("Create Peripheral HWPort", "createPeripheralHWPort"),
				action("Create Power Driver HWPort", "createPowerDriverHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort")
				);
	}
	
	// Creates a PeripheralHWPort under the power supply element. When openDialog throws
	// OperationCanceledException, nothing after the dialog runs, so the port is neither configured
	// nor attached.
	public void createPeripheralHWPort(PowerSupplyHWElement currentPowerSupplyHWElement) throws OperationCanceledException
	{
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

		// UI Fields
		TextField fShortName = UiUtil.createShortNameTextField(
				newPeripheralHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentPowerSupplyHWElement));
		// Combines the short name text field with the new port, the parent element and this item;
		// its getValue is what the port's short name is set to.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newPeripheralHWPort,
				currentPowerSupplyHWElement,
				fShortName,
				this);

		// Preselects the direction the factory-made port already has, and shows every
		// HWPortDirectionEnum value by its toString text.
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
				"direction",
				newPeripheralHWPort.getDirection(),
				HWPortDirectionEnum.VALUES)
		{
			@Override
			public String getText(HWPortDirectionEnum h)
			{

				return h.toString();
			}
		};
		// Required field: the dialog does not treat direction as optional.
		fDirection.setOptional(false);

		// These flags ignore the port's own defaults and start unchecked, so the port gets false
		// for each flag the user leaves unticked.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		
		CheckBoxField fInversion = new CheckBoxField("inversion", false);

		// The same field objects listed here are read after the dialog to fill the port.
		openDialog(CREATE_DLG, "Create Peripheral HWPort",
				new IField[]
				{
						shortNameAndPackageFields,
						fDirection,
						fWakeUpCapability,
						fPowerOnCapability,
						fInversion
				});

		// Apply changes
		newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		// Identifier data is computed after all setters, short name included, and before the port
		// joins the element's ports.
		newPeripheralHWPort.setInversion(fInversion.getValue());

		// Generate Identifiable data
		IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);

		// Add to model
		currentPowerSupplyHWElement.getPorts().add(newPeripheralHWPort);

		// Show in view
		showObjectsInView(Collections.singleton(newPeripheralHWPort));

	}

	// Creates a PowerDriverHWPort, asking for three optional PWM values alongside the short name
	// and direction.
	public void createPowerDriverHWPort(PowerSupplyHWElement currentPowerSupplyHWElement) throws OperationCanceledException
	{
		PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();

		// UI Fields
		TextField fShortName = UiUtil.createShortNameTextField(
				newPowerDriverHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentPowerSupplyHWElement));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newPowerDriverHWPort,
				currentPowerSupplyHWElement,
				fShortName,
				this);

		// Same direction choice as the other create methods, preselected from the new port.
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
				"direction",
				newPowerDriverHWPort.getDirection(),
				HWPortDirectionEnum.VALUES)
		{
			@Override
			public String getText(HWPortDirectionEnum h)
			{

				return h.toString();
			}
		};
		fDirection.setOptional(false);

		// Empty optional text fields validated as doubles; the cast fits the validator to the
		// TextField constructor.
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOnTime.setOptional(true);
		
		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);
		
		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);
		
		openDialog(CREATE_DLG, "Create Power Driver HWPort",
				new IField[]
				{
						shortNameAndPackageFields,
						fDirection,
						fPwmMinOnTime,
						fPwmMinOffTime,
						fPwmMaxFrequency
				});

		// Apply changes
		newPowerDriverHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		// The text is converted with the Double(String) constructor; an entry of 50000 in the
		// frequency field becomes 50000.0, in hertz per the label.
		newPowerDriverHWPort.setPwmMinOnTime(new Double(fPwmMinOnTime.getValue()));
		newPowerDriverHWPort.setPwmMinOffTime(new Double(fPwmMinOffTime.getValue()));
		newPowerDriverHWPort.setPwmMaxFrequency(new Double(fPwmMaxFrequency.getValue()));

		// Generate Identifiable data
		IdentifiableUtil21.computeIdentifiers(newPowerDriverHWPort);

		// Add to model
		currentPowerSupplyHWElement.getPorts().add(newPowerDriverHWPort);

		// Show in view
		showObjectsInView(Collections.singleton(newPowerDriverHWPort));

	}
	
	// Creates a PowerSupplyHWPort with the short name, direction and can-be-switched-off flag.
	public void createPowerSupplyHWPort(PowerSupplyHWElement currentPowerSupplyHWElement) throws OperationCanceledException
	{
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

		// UI Fields
		TextField fShortName = UiUtil.createShortNameTextField(
				newPowerSupplyHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentPowerSupplyHWElement));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newPowerSupplyHWPort,
				currentPowerSupplyHWElement,
				fShortName,
				this);

		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
				"direction",
				newPowerSupplyHWPort.getDirection(),
				HWPortDirectionEnum.VALUES)
		{
			@Override
			public String getText(HWPortDirectionEnum h)
			{

				return h.toString();
			}
		};
		fDirection.setOptional(false);

		// Starts unchecked, so the stored flag is false unless ticked.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		
		openDialog(CREATE_DLG, "Create Power Supply HWPort",
				new IField[]
				{
						shortNameAndPackageFields,
						fDirection,
						fCanBeSwitchedOff
				});

		// Apply changes
		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		// After this last setter, identifier data is computed once and then the port is attached
		// and revealed.
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		
		// Generate Identifiable data
		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);

		// Add to model
		currentPowerSupplyHWElement.getPorts().add(newPowerSupplyHWPort);

		// Show in view
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));

	}

	// Same folder icon as the other ports categories.
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// Constant label for the folder, whatever the element.
		return "Ports";
	}



}
