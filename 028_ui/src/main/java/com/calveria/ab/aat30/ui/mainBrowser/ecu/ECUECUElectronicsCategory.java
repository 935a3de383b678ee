package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.ecuelectronics.Clock;
import autosar3x.ecuresource.ecuelectronics.CommunicationTransceiver;
import autosar3x.ecuresource.ecuelectronics.DiscreteECUElectronics;
import autosar3x.ecuresource.ecuelectronics.ECUElectronics;
import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.Oscillator;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWElement;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWElement;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Tree category under an ECU that lists its ECU electronics elements and offers one create action
 * per electronics kind.
 */
public class ECUECUElectronicsCategory extends AbstractItem {

	public Collection<?> getChildren(Object eCUObject) {

		//--- Get the root element
		final ECU eCU = (ECU) eCUObject;
		
		// Only contained elements that are ECUElectronics are listed. The list is empty when there
		// are none.
		List<HWElement> result = new ArrayList<HWElement>();
		for (HWElement hc : eCU.getContainedElements()) {
			if (hc instanceof ECUElectronics) {
				result.add(hc);
			} 
		}
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object eCUObject) {

		// Each second argument matches the name of a public create method below, so renaming a
		// method means changing its string here as well.
		return Arrays.asList(
				
			//----------------------------------------------------------------------
			// Create Clock
			//----------------------------------------------------------------------
			action("Create Clock", "createClock"),
			
			//----------------------------------------------------------------------
			// Create Communication Transceiver
			//----------------------------------------------------------------------
			action("Create Communication Transceiver", "createCommunicationTransceiver"),
			
			//----------------------------------------------------------------------
			// Create Discrete ECU Electronics
			//----------------------------------------------------------------------
			action("Create Discrete ECU Electronics", "createDiscreteECUElectronics"),
			
			//----------------------------------------------------------------------
			// Create Oscillator
			//----------------------------------------------------------------------
			action("Create Oscillator", "createOscillator"),
			
			//----------------------------------------------------------------------
			// Create Power Driver HW Element
			//----------------------------------------------------------------------
			action("Create Power Driver HW Element", "createPowerDriverHWElement"),
			
			//----------------------------------------------------------------------
			// Create Power Supply HW Element
			//----------------------------------------------------------------------
			action("Create Power Supply HW Element", "createPowerSupplyHWElement")
		);
	}
	
	/**
	 * Creates a clock that may reference any subset of the oscillators already contained in the
	 * ECU.
	 */
	public void createClock(final ECU currentECU) throws OperationCanceledException {

		//----------------------------------------------------------------------
		// Operation #1 : create new object
		//----------------------------------------------------------------------
		final Clock newClock = EcuelectronicsFactory.eINSTANCE.createClock();
	
		//----------------------------------------------------------------------
		// Operation #2 : gather information
		//----------------------------------------------------------------------
		//--- Look for all hw elements of the ECU which are oscillators
		List<Oscillator> oscil = new ArrayList<Oscillator>();
		// The candidates are collected once, before the dialog opens, so the field offers the
		// oscillators present at that moment.
		for (HWElement hw : currentECU.getContainedElements()) {
			if (hw instanceof Oscillator) {
				oscil.add((Oscillator) hw);
			}
		}
		
		//--- First field : short name
		final TextField fShortName = UiUtil.createShortNameTextField(newClock.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		//--- Second field : oscillators
		final ListField<Oscillator> fOscillators = new ListField<Oscillator>("oscillators", oscil) {
			@Override
			public String getText(final Oscillator o) {
				return dialogUtil.print(o);
			}
		};
		// Several oscillators may be picked. The field has no validator, so picking none is not
		// blocked.
		fOscillators.setMultiple(true);
		
		//--- Call the dialog to get values from the user
		openDialog(CREATE_DLG,
				"Create Clock", fShortName, fOscillators);

		//----------------------------------------------------------------------
		// Operation #3 : set new object attributes from gathered info
		//----------------------------------------------------------------------
		//--- First set value short name
		newClock.setShortName(fShortName.getValue());
		// oscil now holds the user's selection instead of the full candidate list.
		oscil = fOscillators.getSelections();
		
		//----------------------------------------------------------------------
		// Operation #5 : create new object (associating everything required:
		// identifier, adding, ...)
		//----------------------------------------------------------------------
		IdentifiableUtil30.computeIdentifiers(newClock);
		// The oscillators are linked before the clock enters the ECU, so it appears in the tree
		// with its links already set.
		newClock.getOscillators().addAll(oscil);
		currentECU.getContainedElements().add(newClock);
		//----------------------------------------------------------------------
		// Operation #6 : object shall be displayed
		//----------------------------------------------------------------------
		showObjectsInView(Collections.singleton(newClock));	
	}

	/**
	 * Only a short name is asked for, and no other attribute is set.
	 */
	public void createCommunicationTransceiver(final ECU currentECU) throws OperationCanceledException {

		//----------------------------------------------------------------------
		// Operation #1 : create new object
		//----------------------------------------------------------------------
		final CommunicationTransceiver newCommunicationTransceiver = EcuelectronicsFactory.eINSTANCE.createCommunicationTransceiver();
	
		//----------------------------------------------------------------------
		// Operation #2 : gather information
		//----------------------------------------------------------------------
		//--- First field : short name
		final TextField fShortName = UiUtil.createShortNameTextField(newCommunicationTransceiver.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		
		//--- Call the dialog to get values from the user
		openDialog(CREATE_DLG,
				"Create Communication Transceiver", fShortName);

		//----------------------------------------------------------------------
		// Operation #3 : set new object attributes from gathered info
		//----------------------------------------------------------------------
		//--- First set value short name
		newCommunicationTransceiver.setShortName(fShortName.getValue());
		
		//----------------------------------------------------------------------
		// Operation #5 : create new object (associating everything required:
		// identifier, adding, ...)
		//----------------------------------------------------------------------
		IdentifiableUtil30.computeIdentifiers(newCommunicationTransceiver);
		// Added after identifiers are computed, so the element enters the ECU already named and
		// identified.
		currentECU.getContainedElements().add(newCommunicationTransceiver);
		//----------------------------------------------------------------------
		// Operation #6 : object shall be displayed
		//----------------------------------------------------------------------
		showObjectsInView(Collections.singleton(newCommunicationTransceiver));	
		
	}

	/**
	 * Only a short name is asked for. The element is then identified and added to the ECU.
	 */
	public void createDiscreteECUElectronics(final ECU currentECU) throws OperationCanceledException {

		//----------------------------------------------------------------------
		// Operation #1 : create new object
		//----------------------------------------------------------------------
		final DiscreteECUElectronics newDiscreteECUElectronics = EcuelectronicsFactory.eINSTANCE.createDiscreteECUElectronics();
	
		//----------------------------------------------------------------------
		// Operation #2 : gather information
		//----------------------------------------------------------------------
		//--- First field : short name
		final TextField fShortName = UiUtil.createShortNameTextField(newDiscreteECUElectronics.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		
		//--- Call the dialog to get values from the user
		openDialog(CREATE_DLG,
				"Create Discrete ECU Electronics", fShortName);

		//----------------------------------------------------------------------
		// Operation #3 : set new object attributes from gathered info
		//----------------------------------------------------------------------
		//--- First set value short name
		newDiscreteECUElectronics.setShortName(fShortName.getValue());
		
		//----------------------------------------------------------------------
		// Operation #5 : create new object (associating everything required:
		// identifier, adding, ...)
		//----------------------------------------------------------------------
		IdentifiableUtil30.computeIdentifiers(newDiscreteECUElectronics);
		// Added after identifiers are computed, so the element enters the ECU already identified.
		currentECU.getContainedElements().add(newDiscreteECUElectronics);
		//----------------------------------------------------------------------
		// Operation #6 : object shall be displayed
		//----------------------------------------------------------------------
		showObjectsInView(Collections.singleton(newDiscreteECUElectronics));	
		
	}

	/**
	 * Only a short name is asked for. Oscillators created here become candidates for later clocks.
	 */
	public void createOscillator(final ECU currentECU) throws OperationCanceledException {

		//----------------------------------------------------------------------
		// Operation #1 : create new object
		//----------------------------------------------------------------------
		final Oscillator newOscillator = EcuelectronicsFactory.eINSTANCE.createOscillator();
	
		//----------------------------------------------------------------------
		// Operation #2 : gather information
		//----------------------------------------------------------------------
		//--- First field : short name
		final TextField fShortName = UiUtil.createShortNameTextField(newOscillator.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		
		//--- Call the dialog to get values from the user
		openDialog(CREATE_DLG,
				"Create Oscillator", fShortName);

		//----------------------------------------------------------------------
		// Operation #3 : set new object attributes from gathered info
		//----------------------------------------------------------------------
		//--- First set value short name
		newOscillator.setShortName(fShortName.getValue());
		
		//----------------------------------------------------------------------
		// Operation #5 : create new object (associating everything required:
		// identifier, adding, ...)
		//----------------------------------------------------------------------
		IdentifiableUtil30.computeIdentifiers(newOscillator);
		// Added after identifiers are computed, so the element enters the ECU already identified.
		currentECU.getContainedElements().add(newOscillator);
		//----------------------------------------------------------------------
		// Operation #6 : object shall be displayed
		//----------------------------------------------------------------------
		showObjectsInView(Collections.singleton(newOscillator));	
		
	}

	/**
	 * Only a short name is asked for. The element is then identified and added to the ECU.
	 */
	public void createPowerDriverHWElement(final ECU currentECU) throws OperationCanceledException {

		//----------------------------------------------------------------------
		// Operation #1 : create new object
		//----------------------------------------------------------------------
		final PowerDriverHWElement newPowerDriverHWElement = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWElement();
	
		//----------------------------------------------------------------------
		// Operation #2 : gather information
		//----------------------------------------------------------------------
		//--- First field : short name
		final TextField fShortName = UiUtil.createShortNameTextField(newPowerDriverHWElement.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		
		//--- Call the dialog to get values from the user
		openDialog(CREATE_DLG,
				"Create Power Driver HW Element", fShortName);

		//----------------------------------------------------------------------
		// Operation #3 : set new object attributes from gathered info
		//----------------------------------------------------------------------
		//--- First set value short name
		newPowerDriverHWElement.setShortName(fShortName.getValue());
		
		//----------------------------------------------------------------------
		// Operation #5 : create new object (associating everything required:
		// identifier, adding, ...)
		//----------------------------------------------------------------------
		IdentifiableUtil30.computeIdentifiers(newPowerDriverHWElement);
		currentECU.getContainedElements().add(newPowerDriverHWElement);
		//----------------------------------------------------------------------
		// Operation #6 : object shall be displayed
		//----------------------------------------------------------------------
		showObjectsInView(Collections.singleton(newPowerDriverHWElement));	
		
	}

	/**
	 * Only a short name is asked for. The element is then identified and added to the ECU.
	 */
	public void createPowerSupplyHWElement(final ECU currentECU) throws OperationCanceledException {

		//----------------------------------------------------------------------
		// Operation #1 : create new object
		//----------------------------------------------------------------------
		final PowerSupplyHWElement newPowerSupplyHWElement = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWElement();
	
		//----------------------------------------------------------------------
		// Operation #2 : gather information
		//----------------------------------------------------------------------
		//--- First field : short name
		final TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWElement.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));
		
		//--- Call the dialog to get values from the user
		openDialog(CREATE_DLG,
				"Create Power Supply HW Element", fShortName);

		//----------------------------------------------------------------------
		// Operation #3 : set new object attributes from gathered info
		//----------------------------------------------------------------------
		//--- First set value short name
		newPowerSupplyHWElement.setShortName(fShortName.getValue());
		
		//----------------------------------------------------------------------
		// Operation #5 : create new object (associating everything required:
		// identifier, adding, ...)
		//----------------------------------------------------------------------
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWElement);
		currentECU.getContainedElements().add(newPowerSupplyHWElement);
		//----------------------------------------------------------------------
		// Operation #6 : object shall be displayed
		//----------------------------------------------------------------------
		showObjectsInView(Collections.singleton(newPowerSupplyHWElement));	
		
	}
}
