/*
 * Builds the tree node listing an ECU's processing units and one action that creates a unit with
 * preset defaults, a user-chosen short name and the ECU's AR package.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.ecuresource.processingunit.ProcessingUnitAdressingModeEnum;
import autosar3x.ecuresource.processingunit.ProcessingUnitSpecialOpcodesEnum;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ECUProcessingUnitsCategory extends AbstractItem {
	/**
	 * Returns a new list of only the ProcessingUnit entries in the ECU's contained elements, in
	 * their original order. The result is empty if there are none.
	 */
	public Collection<?> getChildren(final Object eCUObject) {
		final ECU eCU = (ECU) eCUObject;
		
		final List<HWElement> result = new ArrayList<HWElement>();
		for (final HWElement hc : eCU.getContainedElements()) {
			if (hc instanceof ProcessingUnit) {
				result.add(hc);
			}
		}
		return result;
	}
	
	@Override
	public List<IAction> getActions(final Object eCUObject) {
		return Arrays.asList(
				action("Create Processing Unit", "createProcessingUnit")
		);
	}
	
	public void createProcessingUnit(final ECU currentECU) throws OperationCanceledException {
		final ProcessingUnit newProcessingUnit = ProcessingunitFactory.eINSTANCE.createProcessingUnit();
		
		// Default Values
		newProcessingUnit.setNaturalDataSize(1);
		// These defaults are applied before the dialog opens, so every unit created here starts
		// with natural data size 1, the DIRECT addressing mode and the BIT_MANIPULATION opcode.
		newProcessingUnit.getAddressingModes().add(ProcessingUnitAdressingModeEnum.DIRECT);
		newProcessingUnit.getSpecialOpcodes().add(ProcessingUnitSpecialOpcodesEnum.BIT_MANIPULATION);
		
		// Unlike the other create methods, the name field is checked against the ECU's own
		// contained elements rather than the package's identifiables.
		final TextField fShortName = UiUtil.createShortNameTextField(newProcessingUnit.getShortName(), currentECU.getContainedElements());
		
		openDialog(CREATE_DLG, "Create Processing Unit", fShortName);
		
		newProcessingUnit.setShortName(fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newProcessingUnit);
		
		// The new unit is explicitly given the ECU's AR package. This happens after identifiers
		// are computed and before the unit joins the ECU.
		newProcessingUnit.setARPackage(currentECU.getARPackage());
		
		currentECU.getContainedElements().add(newProcessingUnit);
		
		showObjectsInView(Collections.singleton(newProcessingUnit));
	}
}
