/*
 * Groups an ECU's electronics hardware elements under one folder node and offers dialogs that
 * create six kinds of them. getChildren filters the ECU's contained elements by the ECUElectronics
 * type, and getActions maps each menu label to one create method. Every create method follows the
 * same order: build the element from EcuelectronicsFactory, ask for a short name (plus oscillators
 * for a clock), compute identifiers, append the element to the ECU's contained elements and show
 * it in the view. The element is attached only after the dialog returns, so a dialog that throws
 * OperationCanceledException leaves the ECU untouched.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.ecuelectronics.Clock;
import autosar21.ecuresource.ecuelectronics.CommunicationTransceiver;
import autosar21.ecuresource.ecuelectronics.DiscreteECUElectronics;
import autosar21.ecuresource.ecuelectronics.ECUElectronics;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.Oscillator;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWElement;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWElement;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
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
 * Lists two parent items by qualified class name: the ECU node and the HW Elements folder.
 */
@Tree(parents = {
	"com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUECUsItem",
	"com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUHWElementsCategory"
}, priority = 400)
public class ECUECUElectronicsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUECUElectronicsCategory";

	@Override
	public Collection<?> getChildren(Object eCUObject) {
		// Whichever parent this node sits under, the object passed in is cast to ECU, so both
		// parents must supply an ECU.
		ECU eCU = (ECU) eCUObject;
		List<HWElement> result = new ArrayList<HWElement>();
		// Keeps the contained elements that are ECUElectronics, in their stored order; when there
		// are none the result is an empty list.
		for (HWElement hc : eCU.getContainedElements())
			if (hc instanceof ECUElectronics) {
				result.add(hc);
			}
		return result;
	}

	@Override
	public List<IAction> getActions(Object eCUObject) {
		// Six labels, each paired with the exact name of a create method below that takes the
		// chosen ECU.
		return Arrays.asList(
			action("Create Clock", "createClock"),
			action("Create Communication Transceiver", "createCommunicationTransceiver"),
			action("Create Discrete ECU Electronics", "createDiscreteECUElectronics"),
			action("Create Oscillator", "createOscillator"),
			action("Create Power Driver HW Element", "createPowerDriverHWElement"),
			action("Create Power Supply HW Element", "createPowerSupplyHWElement")
		);
	}

	public void createClock(final ECU currentECU) throws OperationCanceledException {
		final Clock newClock = EcuelectronicsFactory.eINSTANCE.createClock();

		// Oscillator choices come only from elements contained directly in this ECU and are
		// gathered before the dialog opens; with none found the list is empty and a clock can
		// still be created.
		List<Oscillator> oscil = new ArrayList<Oscillator>();
		for (HWElement hw : currentECU.getContainedElements())
			if (hw instanceof Oscillator) oscil.add((Oscillator) hw);

		TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		ListField<Oscillator> fOscillators = new ListField<Oscillator>("oscillators", oscil) {
			@Override
			public String getText(Oscillator o) {
				return ECUECUElectronicsCategory.this.getDialogUtil().print(o);
			}
		};
		// Multiple selection lets one clock reference several oscillators; no validator is set, so
		// a selection of zero oscillators is accepted.
		fOscillators.setMultiple(true);

		openDialog(CREATE_DLG, "Create Clock", new IField[] {
			fShortName,
			fOscillators
		});

		newClock.setShortName(fShortName.getValue());
		// The candidate list is replaced by the user's selections, which are then added to the
		// clock's oscillators.
		oscil = fOscillators.getSelections();

		// Identifiers are computed while the clock is not yet in the ECU; its oscillators and its
		// containment are set afterwards.
		IdentifiableUtil21.computeIdentifiers(newClock);
		newClock.getOscillators().addAll(oscil);
		currentECU.getContainedElements().add(newClock);
		showObjectsInView(Collections.singleton(newClock));
	}

	// Asks only for a short name and appends the transceiver to the ECU's contained elements, the
	// same list that getChildren reads.
	public void createCommunicationTransceiver(final ECU currentECU) throws OperationCanceledException {
		final CommunicationTransceiver newCommunicationTransceiver = EcuelectronicsFactory.eINSTANCE.createCommunicationTransceiver();

		TextField fShortName = UiUtil.createShortNameTextField(currentECU);

		openDialog(CREATE_DLG, "Create Communication Transceiver", new IField[] {
			fShortName
		});

		newCommunicationTransceiver.setShortName(fShortName.getValue());

		IdentifiableUtil21.computeIdentifiers(newCommunicationTransceiver);
		currentECU.getContainedElements().add(newCommunicationTransceiver);
		showObjectsInView(Collections.singleton(newCommunicationTransceiver));
	}

	// Uses the same name-only flow as createCommunicationTransceiver, with a different factory
	// method and dialog title.
	public void createDiscreteECUElectronics(final ECU currentECU) throws OperationCanceledException {
		final DiscreteECUElectronics newDiscreteECUElectronics = EcuelectronicsFactory.eINSTANCE.createDiscreteECUElectronics();

		TextField fShortName = UiUtil.createShortNameTextField(currentECU);

		openDialog(CREATE_DLG, "Create Discrete ECU Electronics", new IField[] {
			fShortName
		});

		newDiscreteECUElectronics.setShortName(fShortName.getValue());

		IdentifiableUtil21.computeIdentifiers(newDiscreteECUElectronics);
		currentECU.getContainedElements().add(newDiscreteECUElectronics);
		showObjectsInView(Collections.singleton(newDiscreteECUElectronics));
	}

	// Oscillators created here are contained elements of the ECU, so they become candidates in
	// later createClock dialogs.
	public void createOscillator(final ECU currentECU) throws OperationCanceledException {
		final Oscillator newOscillator = EcuelectronicsFactory.eINSTANCE.createOscillator();

		TextField fShortName = UiUtil.createShortNameTextField(currentECU);

		openDialog(CREATE_DLG, "Create Oscillator", new IField[] {
			fShortName
		});

		newOscillator.setShortName(fShortName.getValue());

		IdentifiableUtil21.computeIdentifiers(newOscillator);
		currentECU.getContainedElements().add(newOscillator);
		showObjectsInView(Collections.singleton(newOscillator));
	}

	// Uses the same name-only flow as the other single-field create methods.
	public void createPowerDriverHWElement(final ECU currentECU) throws OperationCanceledException {
		final PowerDriverHWElement newPowerDriverHWElement = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWElement();

		TextField fShortName = UiUtil.createShortNameTextField(currentECU);

		openDialog(CREATE_DLG, "Create Power Driver HW Element", new IField[] {
			fShortName
		});

		newPowerDriverHWElement.setShortName(fShortName.getValue());

		IdentifiableUtil21.computeIdentifiers(newPowerDriverHWElement);
		currentECU.getContainedElements().add(newPowerDriverHWElement);
		showObjectsInView(Collections.singleton(newPowerDriverHWElement));
	}

	// Uses the same name-only flow as well, ending with the new element shown in the view.
	public void createPowerSupplyHWElement(final ECU currentECU) throws OperationCanceledException {
		final PowerSupplyHWElement newPowerSupplyHWElement = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWElement();

		TextField fShortName = UiUtil.createShortNameTextField(currentECU);

		openDialog(CREATE_DLG, "Create Power Supply HW Element", new IField[] {
			fShortName
		});

		newPowerSupplyHWElement.setShortName(fShortName.getValue());

		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWElement);
		currentECU.getContainedElements().add(newPowerSupplyHWElement);
		showObjectsInView(Collections.singleton(newPowerSupplyHWElement));
	}

	// Folder icon and label are constant for every element.
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "ECU Electronics";
	}
}
