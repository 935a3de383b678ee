/*
 * Provides the "Ports" folder under a DiscreteECUElectronics node. getChildren exposes the
 * object's port list, and getActions offers two creators: one for power driver ports and one for
 * power supply ports. Both creators build the port from EcuelectronicsFactory and collect a short
 * name, a required direction and values specific to the port type in one create dialog. They then
 * set the attributes, compute identifiers, append the port to getPorts() and show it in the view.
 * The model is touched only after openDialog returns, so a dialog that throws
 * OperationCanceledException adds nothing.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.DiscreteECUElectronics;
import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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
 * The parent is referenced through the DiscreteECUElectronicsItem.ID constant rather than a
 * literal, so the link follows any change to that ID.
 */
@Tree(parents = {DiscreteECUElectronicsItem.ID})
public class DiscreteECUElectronicsPortsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.DiscreteECUElectronicsPortsCategory";
	
	// Casts the node to DiscreteECUElectronics; any other type fails with ClassCastException.
	public Collection<?> getChildren(Object discreteECUElectronicsObject) {
		DiscreteECUElectronics discreteECUElectronics = ((DiscreteECUElectronics)discreteECUElectronicsObject);
		return discreteECUElectronics.getPorts();
	}

	@Override
	public List<IAction> getActions(Object discreteECUElectronicsObject) {
		// The second arguments name the two create methods below, which both take the
		// DiscreteECUElectronics as their only parameter.
		return Arrays.asList(
				action("Create Power Driver HWPort", "createPowerDriverHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}

		
	// Creates a PowerDriverHWPort whose three PWM limits are optional decimal inputs.
	public void createPowerDriverHWPort(DiscreteECUElectronics currentDiscreteECUElectronics) throws OperationCanceledException {
	    PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();
	    TextField fShortName = UiUtil.createShortNameTextField(newPowerDriverHWPort.getShortName(),
	            IdentifiableUtil30.getIdentifiables(currentDiscreteECUElectronics));
	    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerDriverHWPort,
	    		currentDiscreteECUElectronics, fShortName, this);
	    ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
	            "direction", newPowerDriverHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
	        public String getText(CommunicationDirectionEnum direction) {
	            return direction.toString();
	        }
	    };
	    fDirection.setOptional(false);

	    // Each PWM field starts empty and is checked by the double validator, and its label
	    // carries the unit: seconds for the on and off times, hertz for the frequency.
	    TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
	    fPwmMinOnTime.setOptional(true);
	    TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
	    fPwmMinOffTime.setOptional(true);
	    TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
	    fPwmMaxFrequency.setOptional(true);
	    
	    
	    openDialog(CREATE_DLG, "Create Power Driver HWPort",
	    		new IField[]{shortNameAndPackageFields, fDirection, fPwmMinOnTime, fPwmMinOffTime, fPwmMaxFrequency});

	    newPowerDriverHWPort.setShortName(shortNameAndPackageFields.getValue());
	    newPowerDriverHWPort.setDirection(fDirection.getValue());
	    // Each text value is turned into a Double from its string, so for example an on-time entry
	    // of 0.5 is stored as 0.5 seconds.
	    newPowerDriverHWPort.setPwmMinOnTime(new Double(fPwmMinOnTime.getValue()));
	    newPowerDriverHWPort.setPwmMinOffTime(new Double(fPwmMinOffTime.getValue()));
	    newPowerDriverHWPort.setPwmMaxFrequency(new Double(fPwmMaxFrequency.getValue()));
	    // Runs after all attributes are set and before the port is attached to its parent.
	    IdentifiableUtil30.computeIdentifiers(newPowerDriverHWPort);
	    currentDiscreteECUElectronics.getPorts().add(newPowerDriverHWPort);
	    showObjectsInView(Collections.singleton(newPowerDriverHWPort));
	}


	// Mirrors DigitalIOPortsCategory.createPowerSupplyHWPort, except that the port is attached to
	// a DiscreteECUElectronics.
	public void createPowerSupplyHWPort(DiscreteECUElectronics currentDiscreteECUElectronics) throws OperationCanceledException {
	    PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
	    TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(),
	            IdentifiableUtil30.getIdentifiables(currentDiscreteECUElectronics));
	    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort,
	    		currentDiscreteECUElectronics, fShortName, this);
	    ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
	            "direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
	        public String getText(CommunicationDirectionEnum direction) {
	            return direction.toString();
	        }
	    };
	    fDirection.setOptional(false);

	    // Unchecked by default, so the port is stored as not switchable unless the user ticks the
	    // box.
	    CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
	    
	    openDialog(CREATE_DLG, "Create Power Supply HWPort",
	    		new IField[]{shortNameAndPackageFields, fDirection, fCanBeSwitchedOff});

	    newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
	    newPowerSupplyHWPort.setDirection(fDirection.getValue());
	    newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
	    IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
	    currentDiscreteECUElectronics.getPorts().add(newPowerSupplyHWPort);
	    showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}
	
	
	// Uses the same folder icon and fixed "Ports" label as the DigitalIO port category.
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	@Override
	public String getText(Object element) {
		return "Ports" ;
	}

	
}
