/*
 * Supplies the tree-browser behaviour for an ECU's category of provided memory segments: it lists
 * the ECU's contained hardware elements that are ProvidedMemorySegment instances and offers two
 * create actions. Each create action builds a new model object from MemoryFactory and asks for its
 * short name in a dialog. It then stores the name, computes identifiers, appends the object to the
 * ECU's contained elements and reveals it in the view. The second argument of each action string
 * matches a method name in this class, so renaming a method means changing that string too.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.ProvidedMemorySegment;
import autosar3x.ecuresource.memory.ProvidedNVMemorySegment;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ECUProvidedMemorySegmentsCategory extends AbstractItem {

	/**
	 * Builds a new filtered list rather than returning the ECU's own list, keeping only
	 * ProvidedMemorySegment elements; an ECU with none yields an empty list. Any parent object
	 * that is not an ECU fails the cast with ClassCastException.
	 */
	public Collection<?> getChildren(Object eCUObject) {
		ECU eCU = (ECU)eCUObject;
		List<HWElement> result = new ArrayList<HWElement>();
		for (HWElement hc : eCU.getContainedElements()) {
			if (hc instanceof ProvidedMemorySegment) {
				result.add(hc);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object eCUObject) {
		return Arrays.asList(
			action("Create Provided Memory Segment", "createProvidedMemorySegment"),
			action("Create Provided NV Memory Segment", "createProvidedNVMemorySegment")
		);
	}

	public void createProvidedMemorySegment(ECU currentECU) throws OperationCanceledException {
		ProvidedMemorySegment newProvidedMemorySegment = MemoryFactory.eINSTANCE.createProvidedMemorySegment();

		// The short-name field is given the identifiables of the ECU's package, not of the ECU
		// itself.
		TextField fShortName = UiUtil.createShortNameTextField(newProvidedMemorySegment.getShortName()
			, IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));

		openDialog(CREATE_DLG, "Create Provided Memory Segment", new IField[]{fShortName});

		// Runs only if openDialog returns normally; if it throws OperationCanceledException, the
		// new segment is never named or attached to the ECU.
		newProvidedMemorySegment.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newProvidedMemorySegment);

		// Once added, the segment shows up in later getChildren results, because it passes the
		// ProvidedMemorySegment filter there.
		currentECU.getContainedElements().add(newProvidedMemorySegment);

		showObjectsInView(Collections.singleton(newProvidedMemorySegment));
	}
	
	public void createProvidedNVMemorySegment(ECU currentECU) throws OperationCanceledException {
		ProvidedNVMemorySegment newProvidedNVMemorySegment = MemoryFactory.eINSTANCE.createProvidedNVMemorySegment();

        TextField fShortName = UiUtil.createShortNameTextField(newProvidedNVMemorySegment.getShortName()
                , IdentifiableUtil30.getIdentifiables(currentECU.getARPackage()));

		openDialog(CREATE_DLG, "Create Provided NV Memory Segment", new IField[]{fShortName});

		newProvidedNVMemorySegment.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newProvidedNVMemorySegment);

		currentECU.getContainedElements().add(newProvidedNVMemorySegment);

		showObjectsInView(Collections.singleton(newProvidedNVMemorySegment));
	}
	
}
