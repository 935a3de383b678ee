/*
 * Lists an ECU's provided memory segments under a "Provided Memory Segments" folder and offers two
 * actions, one for a plain segment and one for a non-volatile segment. getChildren keeps only the
 * ECU's contained elements that are ProvidedMemorySegment instances. Both create methods follow
 * the same sequence: build the element from MemoryFactory, ask for a short name, set it, compute
 * identifiers, add the element to the ECU's contained elements and reveal it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.memory.MemoryFactory;
import autosar21.ecuresource.memory.ProvidedMemorySegment;
import autosar21.ecuresource.memory.ProvidedNVMemorySegment;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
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
 * priority = 100 is passed to the tree registration together with the same two parent items that
 * the processing-unit folder uses.
 */
@Tree(parents = "{com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUECUsItem,com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUHWElementsCategory}"
		 , priority = 100)
public class ECUProvidedMemorySegmentsCategory  extends AbstractItem{
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUProvidedMemorySegmentsCategory";

	@Override
	public Collection<?> getChildren(Object eCUObject) {
		ECU eCU = (ECU) eCUObject;
		
		// Elements that are not ProvidedMemorySegment are skipped, so an ECU with none gives an
		// empty list.
		List<HWElement> result = new ArrayList<HWElement>();
		for(HWElement hc : eCU.getContainedElements()){
			if(hc instanceof ProvidedMemorySegment){
				result.add(hc);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object eCUObject) {
		// The second string of each action is the name of one of the create methods below.
		return Arrays.asList(
				action("Create Provided Memory Segment", "createProvidedMemorySegment")
				,action("Create Provided NV Memory Segment", "createProvidedNVMemorySegment")
				);
	}
	public void createProvidedMemorySegment(ECU currentECU) throws OperationCanceledException {
		ProvidedMemorySegment newProvidedMemorySegment = MemoryFactory.eINSTANCE.createProvidedMemorySegment();
		
		// Unlike the processing-unit folder, the short-name field receives
		// IdentifiableUtil21.getIdentifiables(currentECU) rather than the ECU's contained
		// elements.
		TextField fShortName = UiUtil.createShortNameTextField(newProvidedMemorySegment.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentECU));
		
		// If openDialog throws, the segment is never named or added, so the ECU is not modified.
		openDialog(CREATE_DLG, "Create Provided Memory Segment",new IField[]{fShortName});
		
		newProvidedMemorySegment.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newProvidedMemorySegment);
		
		currentECU.getContainedElements().add(newProvidedMemorySegment);
		showObjectsInView(Collections.singleton(newProvidedMemorySegment));
	}
	/**
	 * Mirrors createProvidedMemorySegment step for step; only the factory method and the dialog
	 * title differ.
	 */
	public void createProvidedNVMemorySegment(ECU currentECU) throws OperationCanceledException {
		ProvidedNVMemorySegment newProvidedNVMemorySegment = MemoryFactory.eINSTANCE.createProvidedNVMemorySegment();
		
		TextField fShortName = UiUtil.createShortNameTextField(newProvidedNVMemorySegment.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentECU));
		
		openDialog(CREATE_DLG, "Create Provided NV Memory Segment",new IField[]{fShortName});
		
		newProvidedNVMemorySegment.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newProvidedNVMemorySegment);
		
		currentECU.getContainedElements().add(newProvidedNVMemorySegment);
		showObjectsInView(Collections.singleton(newProvidedNVMemorySegment));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Provided Memory Segments";
	}
}
