/*
 * Provides the Registers node under a processing unit, listing its register models and offering an
 * action that adds one register. The dialog asks for an optional integer count and a register
 * type. Both are copied onto the new register, which is appended to the unit's register models and
 * shown in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;
import autosar3x.ecuresource.processingunit.Register;
import autosar3x.ecuresource.processingunit.RegisterTypeEnum;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Represents a Register category for ProcessingUnit 
 */
@Tree(parents = ProcessingUnitProcessingUnitsItem.ID,priority=400)
public class ProcessingUnitRegistersCategory extends AbstractItem {

	/**
	 * Unique id for the item
	 */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProcessingUnitRegistersCategory";	
	
	public Collection<?> getChildren(Object processingUnitObject) {
		ProcessingUnit processingUnit = (ProcessingUnit)processingUnitObject;

		// Returns the list from getRegisterModels directly, the one createRegister appends to.
		return processingUnit.getRegisterModels();
	}
	
	@Override
	public List<IAction> getActions(Object processingUnitObject) {
		return Arrays.asList(
				action("Create Register", 
						"createRegister"));
	}

	public void createRegister(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		//object to create
		final Register newRegister = ProcessingunitFactory.eINSTANCE.createRegister();
		
		// capture count
		TextField fCount = new TextField("count", "", DialogUtils.getIntegerValidator() );
		// The count may be left blank; when filled it must pass the integer validator.
		fCount.setOptional(true);
		
		//capture type for newRegister object
		ChoiceField<RegisterTypeEnum> fType = new ChoiceField<RegisterTypeEnum>("type",
				newRegister.getType(),
				RegisterTypeEnum.VALUES) {
			@Override
			public String getText(RegisterTypeEnum r) {
				return r.toString();
			}
		};
		// If openDialog ends by throwing, the register is never added and the unit is unchanged.
		openDialog(CREATE_DLG, "Create Register",
				new IField[] { 	fCount,
								fType
										});
		
		//update object to create
		newRegister.setCount(fCount.getIntegerValue());
		// If the user leaves the choice alone, this writes back the register's own default type,
		// which seeded fType.
		newRegister.setType(fType.getValue());
		
		//no id or longname by default for Register
		currentProcessingUnit.getRegisterModels().add(newRegister);
		// Shows the register only after it has been added to the unit.
		showObjectsInView(Collections.singleton(newRegister));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Registers";
	}
}
