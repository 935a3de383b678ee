/*
 * Acts as the "Runnables" folder under an internal behavior: its children are the behavior's
 * runnable entities. Its action hands creation to RunnableEntity_ExtendedApi, which can return
 * several new runnables at once. Each returned runnable is then appended to the behavior and shown
 * in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorItem", priority = 200)
public class InternalBehaviorRunnablesCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorRunnablesCategory";

	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		// This is the same list that createRunnableEntity appends to.
		return internalBehavior.getRunnables();
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		// The second argument is the name of the public create method below.
		return Arrays.asList(new IAction[] { action("Create Runnable Entity", "createRunnableEntity") });
	}

	  public void createRunnableEntity(InternalBehavior currentInternalBehavior) throws OperationCanceledException
	  {
		// The extended API builds the runnables through the dialog utility; a null result ends the
		// method with the behavior unchanged.
		List<RunnableEntity> newRunnableEntities = RunnableEntity_ExtendedApi.createSeveralRunnableEntities(currentInternalBehavior, getDialogUtil());
		if (newRunnableEntities == null) {
			return;
		}
	    // Each runnable is added and shown one at a time, so showObjectsInView is called once per
	    // entity; for three new runnables it is called three times.
	    for (RunnableEntity newRunnableEntity : newRunnableEntities) {
	    	currentInternalBehavior.getRunnables().add(newRunnableEntity);
			showObjectsInView(Collections.singleton(newRunnableEntity));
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
