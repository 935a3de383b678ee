/*
 * Provides the ECU Electronics category under an ECU. Its children are the ECU's contained
 * elements that are ECUElectronics, and it offers six creation actions. Each create method makes
 * an element through EcuelectronicsFactory, asks for a short name in a dialog, computes its
 * identifiers, adds the element to the ECU's contained elements and reveals it. createClock also
 * offers a multi-select list of the ECU's existing oscillators and links the chosen ones to the
 * new clock.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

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

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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
 * Two parent strings are given, each a comma-separated list of IDs inside braces. Both end with
 * ECUECUsItem.ID followed by ECUHWElementsCategory.ID.
 */
@Tree(parents = {
		"{" + "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem" + ","
				+ "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.AUTOSARECUCategory" + ','
				+ ECUECUsItem.ID + "," + ECUHWElementsCategory.ID + "}",
		"{" + ECUECUsItem.ID + "," + ECUHWElementsCategory.ID + "}" }, priority = 400)
public class ECUECUElectronicsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUECUElectronicsCategory";

	// Copies only the contained elements that are ECUElectronics into a new list, keeping their
	// order. For example, [electronics E, other X] gives [E].
	public Collection<?> getChildren(Object eCUObject) {
		ECU eCU = (ECU) eCUObject;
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
		// Each second argument matches the name of a create method below, so the strings and the
		// methods must be renamed together.
		return Arrays.asList(action("Create Clock", "createClock"),
				action("Create Communication Transceiver",
						"createCommunicationTransceiver"), action(
						"Create Discrete ECU Electronics",
						"createDiscreteECUElectronics"), action(
						"Create Oscillator", "createOscillator"), action(
						"Create Power Driver HW Element",
						"createPowerDriverHWElement"), action(
						"Create Power Supply HW Element",
						"createPowerSupplyHWElement"));
	}

	// Oscillators are gathered from the ECU before the dialog opens, so only oscillators already
	// contained in this ECU can be picked.
	public void createClock(ECU currentECU) throws OperationCanceledException {
		Clock newClock = EcuelectronicsFactory.eINSTANCE.createClock();
		List<Oscillator> oscil = new ArrayList<Oscillator>();
		for (HWElement hw : currentECU.getContainedElements()) {
			if (hw instanceof Oscillator) {
				oscil.add((Oscillator) hw);
			}
		}

		TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		ListField<Oscillator> fOscillators = new ListField<Oscillator>(
				"oscillators", oscil) {
			@Override
			public String getText(Oscillator o) {
				return ECUECUElectronicsCategory.this.getDialogUtil().print(o);
			}
		};
		// Multiple selection lets one clock reference several oscillators.
		fOscillators.setMultiple(true);

		openDialog(CREATE_DLG, "Create Clock", new IField[] { fShortName, fOscillators });
		newClock.setShortName(fShortName.getValue());
		// The candidate list is replaced by the user's selection, and only that selection is
		// linked to the clock.
		oscil = fOscillators.getSelections();

		// Identifiers are computed from the element alone, before it is added to the ECU.
		IdentifiableUtil30.computeIdentifiers(newClock);
		newClock.getOscillators().addAll(oscil);
		// Adding the clock to getContainedElements makes it appear in this category's getChildren.
		currentECU.getContainedElements().add(newClock);
		showObjectsInView(Collections.singleton(newClock));
	}

	// This and the next four methods share one pattern: a dialog with only a short name, then set
	// the name, compute identifiers, add to the ECU and show the element.
	public void createCommunicationTransceiver(ECU currentECU)
			throws OperationCanceledException {
		CommunicationTransceiver newCommunicationTransceiver = EcuelectronicsFactory.eINSTANCE
				.createCommunicationTransceiver();
		TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		openDialog(CREATE_DLG, "Create Communication Transceiver",
				new IField[] { fShortName });
		newCommunicationTransceiver.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newCommunicationTransceiver);
		currentECU.getContainedElements().add(newCommunicationTransceiver);
		showObjectsInView(Collections.singleton(newCommunicationTransceiver));
	}

	public void createDiscreteECUElectronics(ECU currentECU)
			throws OperationCanceledException {
		DiscreteECUElectronics newDiscreteECUElectronics = EcuelectronicsFactory.eINSTANCE
				.createDiscreteECUElectronics();
		TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		openDialog(CREATE_DLG, "Create Discrete ECU Electronics",
				new IField[] { fShortName });
		newDiscreteECUElectronics.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newDiscreteECUElectronics);
		currentECU.getContainedElements().add(newDiscreteECUElectronics);
		showObjectsInView(Collections.singleton(newDiscreteECUElectronics));
	}

	// An oscillator created here becomes one of the choices in later createClock dialogs for the
	// same ECU.
	public void createOscillator(ECU currentECU)
			throws OperationCanceledException {
		Oscillator newOscillator = EcuelectronicsFactory.eINSTANCE
				.createOscillator();
		TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		openDialog(CREATE_DLG, "Create Oscillator", new IField[] { fShortName });
		newOscillator.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newOscillator);
		currentECU.getContainedElements().add(newOscillator);
		showObjectsInView(Collections.singleton(newOscillator));
	}

	public void createPowerDriverHWElement(ECU currentECU)
			throws OperationCanceledException {
		PowerDriverHWElement newPowerDriverHWElement = EcuelectronicsFactory.eINSTANCE
				.createPowerDriverHWElement();
		TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		openDialog(CREATE_DLG, "Create Power Driver HW Element",
				new IField[] { fShortName });
		newPowerDriverHWElement.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newPowerDriverHWElement);
		currentECU.getContainedElements().add(newPowerDriverHWElement);
		showObjectsInView(Collections.singleton(newPowerDriverHWElement));
	}

	public void createPowerSupplyHWElement(ECU currentECU)
			throws OperationCanceledException {
		PowerSupplyHWElement newPowerSupplyHWElement = EcuelectronicsFactory.eINSTANCE
				.createPowerSupplyHWElement();
		TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		openDialog(CREATE_DLG, "Create Power Supply HW Element",
				new IField[] { fShortName });
		newPowerSupplyHWElement.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWElement);
		currentECU.getContainedElements().add(newPowerSupplyHWElement);
		showObjectsInView(Collections.singleton(newPowerSupplyHWElement));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	// The label is fixed and does not depend on which ECU is shown.
	@Override
	public String getText(Object element) {
		return "ECU Electronics";
	}

}
