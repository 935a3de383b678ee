/*
 * Lists the register models of a processing unit and offers one action that creates a register
 * from a count and a type, then appends it to that list and shows it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;
import autosar3x.ecuresource.processingunit.Register;
import autosar3x.ecuresource.processingunit.RegisterTypeEnum;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ProcessingUnitRegistersCategory extends AbstractItem {
	
	public Collection<?> getChildren(Object processingUnitObject) {
		ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;
		return processingUnit.getRegisterModels();
	}
	
	@Override
	public List<IAction> getActions(Object processingUnitObject) {
		return Arrays.asList(
			action("Create Register", "createRegister")
		);
	}
	
	public void createRegister(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		Register newRegister = ProcessingunitFactory.eINSTANCE.createRegister();
		// Count is optional, checked by the integer validator, and starts empty.
		TextField fCount = new TextField ("count", "", DialogUtils.getIntegerValidator());
		fCount.setOptional(true) ;

		ChoiceField<RegisterTypeEnum> fType = new ChoiceField<RegisterTypeEnum>("type", newRegister.getType(), RegisterTypeEnum.VALUES) {
			public String getText(RegisterTypeEnum r) { return r.toString(); }
		} ;

		// Unlike the other create methods here, registers get no short name field and no
		// identifier computation.
		openDialog(CREATE_DLG, "Create Register", fCount, fType); 
		// Values are copied only after openDialog returns, and the register is attached last, so
		// the processing unit changes only once the dialog completes.
		newRegister.setCount(fCount.getIntegerValue());
		newRegister.setType(fType.getValue()) ;
		
		currentProcessingUnit.getRegisterModels().add(newRegister);
		showObjectsInView(Collections.singleton(newRegister));
	}
}
