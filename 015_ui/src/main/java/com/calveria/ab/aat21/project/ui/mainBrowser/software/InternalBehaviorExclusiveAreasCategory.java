/*
 * Shows an internal behavior's exclusive areas in an "Exclusive Areas" folder and adds new ones.
 * Its one action names createExclusiveArea. That method asks for a short name in a dialog,
 * computes identifiers, appends the area to the behavior's list and reveals it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveareaFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(	parents = InternalBehaviorItem.ID,
		priority = 100)
public class InternalBehaviorExclusiveAreasCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorExclusiveAreasCategory";

	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior internalBehavior = (InternalBehavior)internalBehaviorObject;
		// Returns the list from getExclusiveAreas, the same list that createExclusiveArea adds to.
		return internalBehavior.getExclusiveAreas();
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		// The second argument is the name of the method below that the action refers to.
		return Arrays.asList(
				action("Create Exclusive Area","createExclusiveArea")
		);
	}

	public void createExclusiveArea(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		ExclusiveArea newExclusiveArea = ExclusiveareaFactory.eINSTANCE.createExclusiveArea();
		
		// The field starts from the new area's default short name. It is given the identifiables
		// of the behavior, which the new area will sit beside.
		TextField fShortName = UiUtil.createShortNameTextField(newExclusiveArea.getShortName(), IdentifiableUtil21.getIdentifiables(currentInternalBehavior));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newExclusiveArea, currentInternalBehavior, fShortName, this);

		openDialog(CREATE_DLG, "Create Exclusive Area", new IField[]{shortNameAndPackageFields});
		
		// Naming and identifier computation happen before the area is added to the behavior.
		newExclusiveArea.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newExclusiveArea);
		
		// Adding to this list is what attaches the area to the behavior. Before this line the new
		// area is not in it.
		currentInternalBehavior.getExclusiveAreas().add(newExclusiveArea);
		
		showObjectsInView(Collections.singleton(newExclusiveArea));
	}
	
	public String getImageName(Object o){
		return "/icons/full/obj16/Folder.gif";
	}
	@Override
	public String getText(Object element) {
		return "Exclusive Areas";
	}
}
