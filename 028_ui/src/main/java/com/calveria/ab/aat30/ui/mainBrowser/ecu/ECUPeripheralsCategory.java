/*
 * Builds the tree node that lists an ECU's peripherals and offers one "Create …" action per
 * peripheral kind. getChildren keeps only the Peripheral entries of the ECU's contained elements.
 * Each create method follows the same sequence: make the element with PeripheralsFactory, ask for
 * a short name in a dialog, store the name, compute identifiers, append the element to the ECU's
 * contained elements, then reveal it in the view. createCommunicationPeripheral also lets the user
 * pick a clock that already exists on the ECU.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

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

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ECUPeripheralsCategory extends AbstractItem {
	/**
	 * The argument is cast to ECU without a check, so any other object causes a
	 * ClassCastException. The result is a new list that keeps only Peripheral instances, in the
	 * same order as getContainedElements(); an ECU with no peripherals yields an empty list.
	 */
	public Collection<?> getChildren(final Object eCUObject) {
		final ECU eCU = (ECU) eCUObject;
		
		final List<HWElement> result = new ArrayList<HWElement>();
		// Contained elements can be of several kinds (clocks and processing units are also read
		// from here below), so this filter is what separates peripherals from everything else.
		for (final HWElement hc : eCU.getContainedElements()) {
			if (hc instanceof Peripheral) {
				result.add(hc);
			}
		}
		return result;
	}
	
	@Override
	public List<IAction> getActions(final Object eCUObject) {
		// Each second string is exactly the name of a public create method in this class, so a
		// method rename must be matched here. The fixed-size list keeps this order, with
		// createPeripheral placed after the specific kinds.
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
	
	/**
	 * This is the template the other create methods copy. If openDialog throws
	 * OperationCanceledException, execution stops at that call, so the new element is never named,
	 * identified or added to the ECU.
	 */
	public void createADC(final ECU currentECU) throws OperationCanceledException {
		final ADC newADC = PeripheralsFactory.eINSTANCE.createADC();
		
		// The name field starts from the factory's default short name. Its existing-name set is
		// the identifiables of the ECU's whole AR package, not only the ECU's own elements.
		final TextField fShortName = UiUtil.createShortNameTextField(newADC.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		
		openDialog(CREATE_DLG, "Create ADC", fShortName);
		
		// The value is read only after the dialog returns normally.
		newADC.setShortName(fShortName.getValue());
		
		// Identifiers are computed after the short name is set, so any identifier derived from the
		// name uses the chosen one. This also happens before the element is attached to the ECU.
		IdentifiableUtil30.computeIdentifiers(newADC);
		
		// The element only becomes part of the model at this point. showObjectsInView then selects
		// it, so it has to come after the add.
		currentECU.getContainedElements().add(newADC);
		
		showObjectsInView(Collections.singleton(newADC));
	}
	
	/**
	 * Same sequence as createADC. Only the factory call and the dialog title differ.
	 */
	public void createDAC(final ECU currentECU) throws OperationCanceledException {
		final DAC newDAC = PeripheralsFactory.eINSTANCE.createDAC();
		
		final TextField fShortName = UiUtil.createShortNameTextField(newDAC.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		
		openDialog(CREATE_DLG, "Create DAC", fShortName);
		
		newDAC.setShortName(fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newDAC);
		
		currentECU.getContainedElements().add(newDAC);
		
		showObjectsInView(Collections.singleton(newDAC));
	}
	
	/**
	 * Same sequence as createADC, using a DigitalIO element.
	 */
	public void createDigitalIO(final ECU currentECU) throws OperationCanceledException {
		final DigitalIO newDigitalIO = PeripheralsFactory.eINSTANCE.createDigitalIO();
		
		final TextField fShortName = UiUtil.createShortNameTextField(newDigitalIO.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		
		openDialog(CREATE_DLG, "Create Digital IO", fShortName);
		
		newDigitalIO.setShortName(fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newDigitalIO);
		
		currentECU.getContainedElements().add(newDigitalIO);
		
		showObjectsInView(Collections.singleton(newDigitalIO));
	}
	/**
	 * Same sequence as createADC, using a CCU element.
	 */
	public void createCCU(final ECU currentECU) throws OperationCanceledException {
		final CCU newCCU = PeripheralsFactory.eINSTANCE.createCCU();
		
		final TextField fShortName = UiUtil.createShortNameTextField(newCCU.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		
		openDialog(CREATE_DLG, "Create CCU", fShortName);
		
		newCCU.setShortName(fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newCCU);
		
		currentECU.getContainedElements().add(newCCU);
		
		showObjectsInView(Collections.singleton(newCCU));
	}
	
	/**
	 * Like createADC, except that the dialog also carries a clock choice that is copied onto the
	 * new element.
	 */
	public void createCommunicationPeripheral(final ECU currentECU) throws OperationCanceledException {
		final CommunicationPeripheral newCommunicationPeripheral = PeripheralsFactory.eINSTANCE.createCommunicationPeripheral();

		// The clock starts as null, so the choice field opens with nothing selected.
		Clock clock = null;
		
		final TextField fShortName = UiUtil.createShortNameTextField(newCommunicationPeripheral.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		// Candidate clocks are gathered in contained-element order: each Clock element, and each
		// processing unit's own clock. For example, elements [Clock A, PU with clock B] give [A,
		// B]. The list is not deduplicated.
		final List<Clock> clocks = new ArrayList<Clock>();
		for (final HWElement hw : currentECU.getContainedElements()) {
			if (hw instanceof Clock) {
				clocks.add((Clock) hw);
			}
			// Processing units whose getPuClock() is null add nothing.
			if (hw instanceof ProcessingUnit && ((ProcessingUnit) hw).getPuClock() != null) {
				clocks.add(((ProcessingUnit) hw).getPuClock());
			}
		}
		// Options are shown by short name. If no clocks were found, the field has nothing to
		// offer.
		final ChoiceField<Clock> fClock = new ChoiceField<Clock>("clock", clock, clocks) {
			@Override
			public String getText(final Clock c) {
				return c.getShortName();
			}
		};
		
		openDialog(CREATE_DLG, "Create Communication Peripheral",  fShortName, fClock);
		
		newCommunicationPeripheral.setShortName(fShortName.getValue());
		// Whatever the field returns, including null, is set on the peripheral as its clock.
		clock = fClock.getValue();
		newCommunicationPeripheral.setClock(clock);
		
		IdentifiableUtil30.computeIdentifiers(newCommunicationPeripheral);
		
		currentECU.getContainedElements().add(newCommunicationPeripheral);
		
		showObjectsInView(Collections.singleton(newCommunicationPeripheral));
	}
	
 
	/**
	 * Creates the base Peripheral kind through the same sequence as createADC.
	 */
	public void createPeripheral(final ECU currentECU) throws OperationCanceledException {
		final Peripheral newPeripheral = PeripheralsFactory.eINSTANCE.createPeripheral();
		
		final TextField fShortName = UiUtil.createShortNameTextField(newPeripheral.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		
		openDialog(CREATE_DLG, "Create Peripheral", fShortName);
		
		newPeripheral.setShortName(fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newPeripheral);
		
		currentECU.getContainedElements().add(newPeripheral);
		
		showObjectsInView(Collections.singleton(newPeripheral));
	}
	
	/**
	 * Same sequence as createADC, using a PWD element.
	 */
	public void createPWD(final ECU currentECU) throws OperationCanceledException {
		final PWD newPWD = PeripheralsFactory.eINSTANCE.createPWD();
		
		final TextField fShortName = UiUtil.createShortNameTextField(newPWD.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		
		openDialog(CREATE_DLG, "Create PWD", fShortName);
		
		newPWD.setShortName(fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newPWD);
		
		currentECU.getContainedElements().add(newPWD);
		
		showObjectsInView(Collections.singleton(newPWD));
	}
	
	/**
	 * Same sequence as createADC, using a PWM element.
	 */
	public void createPWM(final ECU currentECU) throws OperationCanceledException {
		final PWM newPWM = PeripheralsFactory.eINSTANCE.createPWM();
		
		final TextField fShortName = UiUtil.createShortNameTextField(newPWM.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		
		openDialog(CREATE_DLG, "Create PWM", fShortName);
		
		newPWM.setShortName(fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newPWM);
		
		currentECU.getContainedElements().add(newPWM);
		
		showObjectsInView(Collections.singleton(newPWM));
	}
	
	/**
	 * Same sequence as createADC, using a Timer element.
	 */
	public void createTimer(final ECU currentECU) throws OperationCanceledException {
		final Timer newTimer = PeripheralsFactory.eINSTANCE.createTimer();
		
		final TextField fShortName = UiUtil.createShortNameTextField(newTimer.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		
		openDialog(CREATE_DLG, "Create Timer", fShortName);
		
		newTimer.setShortName(fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newTimer);
		
		currentECU.getContainedElements().add(newTimer);
		
		showObjectsInView(Collections.singleton(newTimer));
	}
	/**
	 * The method name uses "Watchdog" to match the action string, while the factory method and
	 * type use "WatchDog".
	 */
	public void createWatchdog(final ECU currentECU) throws OperationCanceledException {
		final WatchDog newWatchDog = PeripheralsFactory.eINSTANCE.createWatchDog();
		
		final TextField fShortName = UiUtil.createShortNameTextField(newWatchDog.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		
		openDialog(CREATE_DLG, "Create Watchdog", fShortName);
		
		newWatchDog.setShortName(fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newWatchDog);
		
		currentECU.getContainedElements().add(newWatchDog);
		
		showObjectsInView(Collections.singleton(newWatchDog));
	}
	
}
