/*
 * Lists a processing unit's register models and offers one action that creates a register from a
 * count and a register type. Unlike the other creators here, the register gets no short name and
 * no identifier computation before it is appended.
 */
package com.calveria.ab.aat21.ui.mainBrowser.ecu;

import autosar21.ecuresource.processingunit.ProcessingUnit;
import autosar21.ecuresource.processingunit.ProcessingunitFactory;
import autosar21.ecuresource.processingunit.Register;
import autosar21.ecuresource.processingunit.RegisterTypeEnum;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ProcessingUnitRegistersCategory extends AbstractItem {
	public Collection<?> getChildren(final Object processingUnitObject) {
		final ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;
		return processingUnit.getRegisterModels();
	}

	public List<IAction> getActions(final Object processingUnitObject) {
		return Arrays.asList((action("Create Register", "createRegister")));
	}

	public void createRegister(final ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		final Register newRegister = ProcessingunitFactory  .eINSTANCE.createRegister();

		// Count accepts only integer text and may stay blank.
		final TextField fCount = new TextField("count", "", DialogUtils.getIntegerValidator());
		fCount.setOptional(true);
		// The type choice starts at the new register's default type and shows each enum value by
		// its toString.
		final ChoiceField<RegisterTypeEnum> fType = new ChoiceField<RegisterTypeEnum>("type", newRegister.getType(), RegisterTypeEnum.VALUES) {
			public String getText(RegisterTypeEnum r) {
				return r.toString();
			}
		};

		openDialog(CREATE_DLG, "Create Register", new IField[] {
				fCount, 
				fType
				});
		
		// getIntegerValue turns the count text into a number, so entering "8" stores a count of 8;
		// a blank count is passed on as whatever the field returns.
		newRegister.setCount(fCount.getIntegerValue());
		newRegister.setType(fType.getValue());
	
		// Each call appends a new register, so two identical dialogs give two separate registers.
		currentProcessingUnit.getRegisterModels().add(newRegister);
	
		showObjectsInView(Collections.singleton(newRegister));
	}
}
