/*
 * Supplies the tree node for an internal behavior's runnable entities, plus the action that
 * creates several at once. RunnableEntity_ExtendedApi builds the entities using the dialog helper.
 * This class then adds each entity to the behavior's runnables and reveals it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class InternalBehaviorRunnablesCategory extends AbstractItem {

	public  Collection<?> getChildren(Object internalBehaviorObject) { 
		InternalBehavior internalBehavior = (InternalBehavior)internalBehaviorObject;
		return internalBehavior.getRunnables();
	}

	@Override 
	public List<IAction> getActions(Object internalBehaviorObject) { 
		return Arrays.asList(action("Create Runnable Entities", "createRunnableEntity")); 
	}
	
	public void createRunnableEntity(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		List<RunnableEntity> newRunnableEntities = RunnableEntity_ExtendedApi.createSeveralRunnableEntities(currentInternalBehavior, dialogUtil);
		// A null result ends the method, while an empty list passes through the loop without doing
		// anything.
		if (newRunnableEntities == null) return;
		for (RunnableEntity newRunnableEntity : newRunnableEntities) {
			// Each entity is added to the behavior here rather than by the extended API call, and
			// each is revealed on its own.
			currentInternalBehavior.getRunnables().add(newRunnableEntity);
			showObjectsInView(Collections.singleton(newRunnableEntity));
		}
	}
}
