/*
 * Tree category that lists an internal behavior's exclusive areas and has one action to create
 * one. The action refers to its handler by the method-name string "createExclusiveArea".
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveareaFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class InternalBehaviorExclusiveAreasCategory extends AbstractItem {
	
	public InternalBehaviorExclusiveAreasCategory() {
	}


	@Override
	public Collection<?> getChildren(Object _object) {
		InternalBehavior internalBehavior = (InternalBehavior) _object;
		
		// Returns the same list object that the behavior returns, not a copy.
		return internalBehavior.getExclusiveAreas();
	}
	
	@Override
	public List<IAction> getActions(Object _ib) {
		return Arrays.asList(new IAction[]{action("Create Exclusive Area","createExclusiveArea")});
	}
	
	public void createExclusiveArea(final InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		// The area is created before the dialog so that its default short name can fill the name
		// field, which is checked against the behavior's identifiables. It is added to the
		// behavior only after openDialog returns.
		ExclusiveArea newExclusiveArea = ExclusiveareaFactory.eINSTANCE.createExclusiveArea();
		TextField fShortName           = UiUtil.createShortNameTextField(newExclusiveArea.getShortName(),IdentifiableUtil21.getIdentifiables(currentInternalBehavior));
		
		openDialog(CREATE_DLG,"Create Exclusive Area",new IField[]{fShortName});
		
		newExclusiveArea.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newExclusiveArea);
		currentInternalBehavior.getExclusiveAreas().add(newExclusiveArea);
		
		this.showObjectsInView(Collections.singleton(newExclusiveArea));
		
	}
	
}
