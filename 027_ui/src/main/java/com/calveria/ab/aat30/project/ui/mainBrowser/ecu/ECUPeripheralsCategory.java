/*
 * Supplies the Peripherals folder shown under an ECU in the main browser tree, along with the
 * actions that create peripherals inside that ECU. Children are found by filtering the ECU's
 * contained hardware elements down to Peripheral instances, and the create methods append to that
 * same list. Each create method follows one sequence: it makes the element from the peripherals
 * factory and asks for a short name in a creation dialog. A communication peripheral also asks for
 * a clock. It then copies the answers onto the element, computes its identifiers, adds it to the
 * ECU and shows it. The element is added only after openDialog returns, so a dialog that ends in
 * an exception leaves the ECU unchanged.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.ecuelectronics.Clock;
import autosar3x.ecuresource.peripherals.ADC;
import autosar3x.ecuresource.peripherals.CCU;
import autosar3x.ecuresource.peripherals.CommunicationPeripheral;
import autosar3x.ecuresource.peripherals.DAC;
import autosar3x.ecuresource.peripherals.DigitalIO;
import autosar3x.ecuresource.peripherals.PWD;
import autosar3x.ecuresource.peripherals.PWM;
import autosar3x.ecuresource.peripherals.Peripheral;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;
import autosar3x.ecuresource.peripherals.Timer;
import autosar3x.ecuresource.peripherals.WatchDog;
import autosar3x.ecuresource.processingunit.ProcessingUnit;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The parents attribute gives two brace-delimited groups of tree item class names, and the second
 * group repeats two entries of the first; priority is set to 200.
 */
@Tree(
		parents={
				// From: 'aat30.ui.mainBrowser.software' package
				"{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,"+
				// From: 'ui.mainBrowser.ecu' package
				"com.calveria.ab.aat30.project.ui.mainBrowser.ecu.AUTOSARECUCategory,"+
				"com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUECUsItem,"+
				"com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUHWElementsCategory}",
				// From: 'ui.mainBrowser.ecu' package
				"{com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUECUsItem,"+
				// From: 'ui.mainBrowser.ecu' package
				"com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUHWElementsCategory}"},
		priority=200
	)
public class ECUPeripheralsCategory extends AbstractItem {
	
	// Equals this class's fully qualified name.
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUPeripheralsCategory";

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Peripherals";
	}

	// Expects the ECU itself as the element, so any other type fails the cast with a
	// ClassCastException. Only Peripheral instances are kept, in their original order, which
	// leaves out clocks and processing units held in the same list. An ECU with no peripherals
	// gives an empty folder. The result is a new list, so changes to it do not reach the ECU.
	public Collection<?> getChildren(Object eCUObject) {
		ECU eCU = (ECU)eCUObject;
		List<HWElement> result = new ArrayList<>();
		for (HWElement hc : eCU.getContainedElements()) {
			if (hc instanceof Peripheral) {
				result.add(hc);
			}
		}
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object eCUObject) {
		// Each entry pairs a menu label with a string that matches the name of a create method
		// below taking the ECU. Keep the string and the method name identical when renaming either
		// one.
		return Arrays.asList(
			action("Create ADC", "createADC"),
			action("Create DAC", "createDAC"),
			action("Create Digital IO", "createDigitalIO"),
			action("Create CCU", "createCCU"),
			action("Create Communication Peripheral", "createCommunicationPeripheral"),
			action("Create Peripheral", "createPeripheral"),
			action("Create PWD", "createPWD"),
			action("Create PWM", "createPWM"),
			action("Create Timer", "createTimer"),
			action("Create Watchdog", "createWatchdog")
			);
	}
	
	public void createADC(ECU currentECU) throws OperationCanceledException {
		
		ADC newADC = PeripheralsFactory.eINSTANCE.createADC();

		// The field starts from the factory's default short name and is given the identifiables
		// gathered from this ECU; every create method in this class builds its name field the same
		// way.
		TextField fShortName = UiUtil.createShortNameTextField(
				newADC.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));
		
		// Nothing has been added to the ECU yet, so if this call throws, for example with the
		// declared OperationCanceledException, the new ADC is simply discarded.
		openDialog(CREATE_DLG, "Create ADC", new IField[]{fShortName});

		newADC.setShortName(fShortName.getValue());

		// Runs after the chosen short name is copied and before the ADC joins the ECU's contained
		// elements; the other create methods keep this same order.
		IdentifiableUtil30.computeIdentifiers(newADC);
		// Appending to the contained elements is what makes the ADC appear in getChildren, since
		// an ADC is a Peripheral.
		currentECU.getContainedElements().add(newADC);
		
		showObjectsInView(Collections.singleton(newADC));
	}
	
	public void createDAC(ECU currentECU) throws OperationCanceledException {
		
		DAC newDAC = PeripheralsFactory.eINSTANCE.createDAC();

		TextField fShortName = UiUtil.createShortNameTextField(
				newDAC.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));
		
		openDialog(CREATE_DLG, "Create DAC", new IField[]{fShortName});

		newDAC.setShortName(fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newDAC);
		currentECU.getContainedElements().add(newDAC);
		
		showObjectsInView(Collections.singleton(newDAC));
	}
	
	public void createDigitalIO(ECU currentECU) throws OperationCanceledException {
		
		DigitalIO newDigitalIO = PeripheralsFactory.eINSTANCE.createDigitalIO();

		TextField fShortName = UiUtil.createShortNameTextField(
				newDigitalIO.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));
		
		openDialog(CREATE_DLG, "Create Digital IO", new IField[]{fShortName});

		newDigitalIO.setShortName(fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newDigitalIO);
		currentECU.getContainedElements().add(newDigitalIO);
		
		showObjectsInView(Collections.singleton(newDigitalIO));
	}

	public void createCCU(ECU currentECU) throws OperationCanceledException {
	
		CCU newCCU = PeripheralsFactory.eINSTANCE.createCCU();

		TextField fShortName = UiUtil.createShortNameTextField(
				newCCU.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));
		
		openDialog(CREATE_DLG, "Create CCU", new IField[]{fShortName});

		newCCU.setShortName(fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newCCU);
		currentECU.getContainedElements().add(newCCU);
		
		showObjectsInView(Collections.singleton(newCCU));
	}
	
	public void createCommunicationPeripheral(ECU currentECU) throws OperationCanceledException {
		
		CommunicationPeripheral newCommunicationPeripheral = PeripheralsFactory.eINSTANCE.createCommunicationPeripheral();

		// Starts as null, so the clock choice opens with nothing preselected.
		Clock clock = null;
		
		TextField fShortName = UiUtil.createShortNameTextField(
				newCommunicationPeripheral.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));
		
		// Candidate clocks come from two places in the ECU's contained elements, in list order:
		// Clock elements themselves, and the puClock of each ProcessingUnit that has one. For
		// example, an ECU holding one Clock and two processing units, only one of which has a
		// puClock, offers two choices. An ECU with neither offers an empty list.
		List<Clock> clocks = new ArrayList<>();
		for (HWElement hw : currentECU.getContainedElements()) {
			if (hw instanceof Clock) {
				clocks.add((Clock)hw);
				}
			if (hw instanceof ProcessingUnit) {
				if (((ProcessingUnit) hw).getPuClock() != null) {
					clocks.add(((ProcessingUnit) hw).getPuClock());
				}
			}
			
		}
		// Each choice is labelled with the clock's short name.
		ChoiceField<Clock> fClock = new ChoiceField<Clock>("clock", clock, clocks) {
			
			@Override
			public String getText(Clock c) {
				return c.getShortName();
			}
		}; 
		
		openDialog(CREATE_DLG, "Create Communication Peripheral", new IField[]{fShortName, fClock});

		newCommunicationPeripheral.setShortName(fShortName.getValue());
		// Whatever value the field holds after the dialog, starting from null, is written straight
		// to the peripheral's clock.
		clock = fClock.getValue();
		newCommunicationPeripheral.setClock(clock);
		IdentifiableUtil30.computeIdentifiers(newCommunicationPeripheral);
		currentECU.getContainedElements().add(newCommunicationPeripheral);
		
		showObjectsInView(Collections.singleton(newCommunicationPeripheral));
	}
	
	public void createPeripheral(ECU currentECU) throws OperationCanceledException {
		
		Peripheral newPeripheral = PeripheralsFactory.eINSTANCE.createPeripheral();

		TextField fShortName = UiUtil.createShortNameTextField(
				newPeripheral.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));
		
		openDialog(CREATE_DLG, "Create Peripheral", new IField[]{fShortName});

		newPeripheral.setShortName(fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newPeripheral);
		currentECU.getContainedElements().add(newPeripheral);
		
		showObjectsInView(Collections.singleton(newPeripheral));
	}
	
	public void createPWD(ECU currentECU) throws OperationCanceledException {
		
		PWD newPWD = PeripheralsFactory.eINSTANCE.createPWD();

		TextField fShortName = UiUtil.createShortNameTextField(
				newPWD.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));
		
		openDialog(CREATE_DLG, "Create PWD", new IField[]{fShortName});

		newPWD.setShortName(fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newPWD);
		currentECU.getContainedElements().add(newPWD);
		
		showObjectsInView(Collections.singleton(newPWD));
	}
	
	public void createPWM(ECU currentECU) throws OperationCanceledException {
		
		PWM newPWM = PeripheralsFactory.eINSTANCE.createPWM();

		TextField fShortName = UiUtil.createShortNameTextField(
				newPWM.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));
		
		openDialog(CREATE_DLG, "Create PWM", new IField[]{fShortName});

		newPWM.setShortName(fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newPWM);
		currentECU.getContainedElements().add(newPWM);
		
		showObjectsInView(Collections.singleton(newPWM));
	}
	
	
	public void createTimer(ECU currentECU) throws OperationCanceledException {
		
		Timer newTimer = PeripheralsFactory.eINSTANCE.createTimer();

		TextField fShortName = UiUtil.createShortNameTextField(
				newTimer.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));
		
		openDialog(CREATE_DLG, "Create Timer", new IField[]{fShortName});

		newTimer.setShortName(fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newTimer);
		currentECU.getContainedElements().add(newTimer);
		
		showObjectsInView(Collections.singleton(newTimer));
	}
	
	public void createWatchdog(ECU currentECU) throws OperationCanceledException {
		
		WatchDog newWatchDog = PeripheralsFactory.eINSTANCE.createWatchDog();

		TextField fShortName = UiUtil.createShortNameTextField(
				newWatchDog.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECU));
		
		openDialog(CREATE_DLG, "Create Watchdog", new IField[]{fShortName});

		newWatchDog.setShortName(fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newWatchDog);
		currentECU.getContainedElements().add(newWatchDog);
		
		showObjectsInView(Collections.singleton(newWatchDog));
	}
}
