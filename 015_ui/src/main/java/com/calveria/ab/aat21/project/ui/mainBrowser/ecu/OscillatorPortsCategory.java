/*
 * Folder node beneath each Oscillator item that lists the oscillator's ports and offers three
 * actions that create ports of different kinds. Each action follows the same order: it creates the
 * port from its factory, builds a short-name field checked against the identifiables already under
 * the oscillator, and adds a mandatory direction choice plus any fields specific to that kind of
 * port. It then opens the dialog, copies the entered values onto the port, computes its
 * identifiers, adds it to the oscillator's ports and reveals it in the view. A port is added to
 * the oscillator only after the dialog returns, so getChildren shows it only once creation is
 * complete.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.Oscillator;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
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
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(
		parents=OscillatorOscillatorsItem.ID)
public class OscillatorPortsCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.OscillatorPortsCategory";
	
	@Override
	public Collection<?> getChildren(final Object oscillatorObject) {
		Oscillator oscillator = (Oscillator) oscillatorObject;
		return oscillator.getPorts();
	}

	@Override
	public List<IAction> getActions(final Object oscillatorObject) {
		// Each second argument names one of the action methods below, and the three entries appear
		// in the menu in this order.
		return Arrays.asList(action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),
					  action("Create Power Driver HWPort", "createPowerDriverHWPort"),
					  action("Create Power Supply HWPort", "createPowerSupplyHWPort"));
	}
	
	/////// actions ///////
	public void createInterruptProduceHWPort(final Oscillator currentOscillator) throws OperationCanceledException {
        // begin and init...
        InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
        // Passing the oscillator's existing identifiables lets the field check the new name
        // against names already in use there.
        TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentOscillator));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newInterruptProduceHWPort, currentOscillator, fShortName, this);
        // The initial selection is whatever direction the freshly created port already carries,
        // and every value of HWPortDirectionEnum is offered.
        ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
            public String getText(HWPortDirectionEnum h) {return h.toString();}
		};
		// Marking the field as required means the dialog asks for a direction before it accepts.
		fDirection.setOptional(false);
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", shortNameAndPackageFields, fDirection);
		// accept...
		newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
		// signal all identifiable elements are identified...
		IdentifiableUtil21.computeIdentifiers(newInterruptProduceHWPort);
		// Identifiers are computed before the port is added, so it joins the ports list already
		// identified.
		currentOscillator.getPorts().add(newInterruptProduceHWPort);
		showObjectsInView(Collections.singleton((Object) newInterruptProduceHWPort));
	}

	/**
	 * Same flow as the interrupt port, plus three optional numeric PWM fields that are checked by
	 * the double validator.
	 */
	public void createPowerDriverHWPort(final Oscillator currentOscillator) throws OperationCanceledException {
        // begin and init...
        PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();
        TextField fShortName = UiUtil.createShortNameTextField(newPowerDriverHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentOscillator));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerDriverHWPort, currentOscillator, fShortName, this);
        ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerDriverHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
            public String getText(HWPortDirectionEnum h) {return h.toString();}
		};
		fDirection.setOptional(false);
		// Each PWM field starts empty, and its label gives the unit the number is read in: seconds
		// for the two times, hertz for the frequency.
		TextField fPwmMinOnTime = new TextField("pwm min on time (s)", "", DialogUtils.getDoubleValidator());
		fPwmMinOnTime.setOptional(true);
		TextField fPwmMinOffTime = new TextField("pwm min off time (s)", "", DialogUtils.getDoubleValidator());
		fPwmMinOffTime.setOptional(true);
		TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)", "", DialogUtils.getDoubleValidator());
		fPwmMaxFrequency.setOptional(true);
		openDialog(CREATE_DLG, "Create Power Driver HWPort", shortNameAndPackageFields, fDirection, fPwmMinOnTime, fPwmMinOffTime, fPwmMaxFrequency);
		// accept...
		newPowerDriverHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerDriverHWPort.setDirection(fDirection.getValue());
		newPowerDriverHWPort.setPwmMinOnTime(new Double(fPwmMinOnTime.getValue()));
		newPowerDriverHWPort.setPwmMinOffTime(new Double(fPwmMinOffTime.getValue()));
		newPowerDriverHWPort.setPwmMaxFrequency(new Double(fPwmMaxFrequency.getValue()));
		// signal all identifiable elements are identified...
		IdentifiableUtil21.computeIdentifiers(newPowerDriverHWPort);
		currentOscillator.getPorts().add(newPowerDriverHWPort);
		showObjectsInView(Collections.singleton((Object) newPowerDriverHWPort));
	}

	/**
	 * Same flow as the other port actions, with one extra checkbox for whether the supply can be
	 * switched off.
	 */
	public void createPowerSupplyHWPort(final Oscillator currentOscillator) throws OperationCanceledException {
        // begin and init...
        PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
        TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentOscillator));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentOscillator, fShortName, this);
        ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
            public String getText(HWPortDirectionEnum h) {return h.toString();}
		};
		fDirection.setOptional(false);
		// The checkbox starts unchecked, so a port created without touching it gets false.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		openDialog(CREATE_DLG, "Create Power Supply HWPort", shortNameAndPackageFields, fDirection, fCanBeSwitchedOff);
		// accept...
		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		// signal all identifiable elements are identified...
		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
		currentOscillator.getPorts().add(newPowerSupplyHWPort);
		showObjectsInView(Collections.singleton((Object) newPowerSupplyHWPort));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	@Override
	public String getText(Object element) {
		return "Ports";
	}
	
}
