/*
 * Shows an ECU's processing units as a "Processing Units" folder in the browser tree and offers an
 * action that creates one. getChildren filters the ECU's contained hardware elements down to
 * ProcessingUnit instances. createProcessingUnit builds a unit with fixed defaults, asks only for
 * its short name, and then attaches the unit to the same contained-elements list that the folder
 * reads from.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.processingunit.ProcessingUnit;
import autosar21.ecuresource.processingunit.ProcessingUnitAddressingModesEnum;
import autosar21.ecuresource.processingunit.ProcessingUnitSpecialOpcodesEnum;
import autosar21.ecuresource.processingunit.ProcessingunitFactory;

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

@Tree(parents = "{com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUECUsItem,com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUHWElementsCategory}")
public class ECUProcessingUnitsCategory  extends AbstractItem{
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUProcessingUnitsCategory";

	@Override
	public Collection<?> getChildren(Object eCUObject) {
		// The cast assumes the tree hands this category an ECU; any other element fails with
		// ClassCastException.
		ECU eCU = (ECU) eCUObject;
		
		// A new list is built on each call, so an ECU without processing units yields an empty
		// list, and other kinds of hardware element stay out of this folder.
		List<HWElement> result = new ArrayList<HWElement>();
		for(HWElement hc : eCU.getContainedElements()){
			if(hc instanceof ProcessingUnit){
				result.add(hc);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object eCUObject) {
		return Arrays.asList(
				action("Create Processing Unit", "createProcessingUnit"));
	}
	public void createProcessingUnit(ECU currentECU) throws OperationCanceledException {
		ProcessingUnit newProcessingUnit = ProcessingunitFactory.eINSTANCE.createProcessingUnit();
		// Natural data size 1, DIRECT addressing and BIT_MANIPULATION opcodes are preset because
		// the dialog asks only for the short name, so these are the values the new unit keeps.
		newProcessingUnit.setNaturalDataSize(1);
		newProcessingUnit.getAddressingModes().add(ProcessingUnitAddressingModesEnum.DIRECT);
		newProcessingUnit.getSpecialOpcodes().add(ProcessingUnitSpecialOpcodesEnum.BIT_MANIPULATION);

		TextField fShortName = UiUtil.createShortNameTextField(newProcessingUnit.getShortName(),
				currentECU.getContainedElements());
		
		// If openDialog throws, the lines below never run and the ECU is left unchanged.
		openDialog(CREATE_DLG, "Create Processing Unit",new IField[]{fShortName});
		
		newProcessingUnit.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newProcessingUnit);
		
		currentECU.getContainedElements().add(newProcessingUnit);
		showObjectsInView(Collections.singleton(newProcessingUnit));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Processing Units";
	}

}
