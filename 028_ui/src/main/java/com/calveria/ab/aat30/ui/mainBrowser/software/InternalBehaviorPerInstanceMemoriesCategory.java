/*
 * Supplies the tree node for an internal behavior's per-instance memories, plus the action that
 * creates one. Creation goes ahead only when the behavior supports multiple instantiation, or when
 * the user confirms creating the memory anyway. A dialog then collects a short name, an optional
 * type and an optional multi-line type definition. These are copied into a new PerInstanceMemory,
 * its identifiers are computed, and it is added and revealed.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerInstanceMemory;
import autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerinstancememoryFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class InternalBehaviorPerInstanceMemoriesCategory extends AbstractItem {
	
	public  Collection<?> getChildren(Object internalBehaviorObject) { 
		InternalBehavior internalBehavior = (InternalBehavior)internalBehaviorObject; 
		
		return internalBehavior.getPerInstanceMemories();
	}

	@Override 
	public List<IAction> getActions(Object internalBehaviorObject) { 
		// The second argument is the same as the name of the creation method below.
		return Arrays.asList(action("Create Per Instance Memory", "createPerInstanceMemory")); 
	}
	
	public void createPerInstanceMemory(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		
		PerInstanceMemory newPerInstanceMemory = PerinstancememoryFactory.eINSTANCE.createPerInstanceMemory(); 
		
		// Because && binds tighter than ||, the confirmation appears only when the flag is null or
		// false; a true flag skips it. If the user declines the confirmation, the method ends with
		// nothing created.
		if(currentInternalBehavior.getSupportsMultipleInstantiation()!=null && currentInternalBehavior.getSupportsMultipleInstantiation() ||
			dialogUtil.confirm("Per Instance Memory is dedicated for Multiple Instanciation of the Atomic Software Component.\n\nDo you want to create it anyway?")) {
			
			TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
			
			// The type and header-definition fields start from the new memory's own values and may
			// be left empty.
			TextField fType = new TextField("type", newPerInstanceMemory.getType());
			fType.setOptional(true);
			
			TextField fTypeDefinition = new TextField("header definition", newPerInstanceMemory.getTypeDefinition());
			fTypeDefinition.setOptional(true);
			fTypeDefinition.setMultiLine(true);
			// The header definition gets a ten-line text area, since it holds multi-line text.
			fTypeDefinition.setNumLines(10);
			
			openDialog(CREATE_DLG, "Create Per Instance Memory", new IField[] {fShortName, fType, fTypeDefinition});
			newPerInstanceMemory.setShortName(fShortName.getValue());
			newPerInstanceMemory.setType(fType.getValue());
			newPerInstanceMemory.setTypeDefinition(fTypeDefinition.getValue());
			
			// Identifiers are computed after all three values are copied in and before the memory
			// is added to the behavior.
			IdentifiableUtil30.computeIdentifiers(newPerInstanceMemory); 
			
			currentInternalBehavior.getPerInstanceMemories().add(newPerInstanceMemory);
			showObjectsInView(Collections.singleton(newPerInstanceMemory));
		}
	}
}
