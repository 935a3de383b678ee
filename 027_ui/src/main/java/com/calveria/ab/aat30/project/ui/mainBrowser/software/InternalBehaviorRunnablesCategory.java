/*
 * Shows an alphabetically sorted "Runnables" folder under each internal behavior node and lists
 * that behavior's runnable entities. Its one action creates several runnables at once through
 * RunnableEntity_ExtendedApi and attaches each one to the behavior.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorItem", priority = 200)
public class InternalBehaviorRunnablesCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorRunnablesCategory";
	
	public boolean isSortedAlphabetically() {
		return true;
	}

	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior internalBehavior = ((InternalBehavior) internalBehaviorObject);
		return internalBehavior.getRunnables();
	}
	
	/*
	 * Action
	 */
	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		return Arrays.asList(
				action("Create Runnable Entities", "createRunnableEntity"));
	}

	public void createRunnableEntity(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		// The helper receives the behavior and this item's dialog utility. A null result ends the
		// method with no change, while an empty list simply adds nothing.
		List<RunnableEntity> newRunnableEntities = RunnableEntity_ExtendedApi.createSeveralRunnableEntities(currentInternalBehavior, getDialogUtil());
		
		if (newRunnableEntities == null) {
			return;
		}

		for (RunnableEntity newRunnableEntity : newRunnableEntities) {
			// Each runnable is attached and then revealed on its own, so the view is asked to show
			// them one at a time in list order.
			currentInternalBehavior.getRunnables().add(newRunnableEntity);
			
			showObjectsInViewFromContext(Collections.singleton(newRunnableEntity));
		}
	}


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Runnables";
	}
	
}
