/*
 * Shows an internal behavior's runnable entities as tree children and offers an action that
 * creates one or more of them through RunnableEntity_ExtendedApi, which is handed this item's
 * dialog helper.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class InternalBehaviorRunnablesCategory extends AbstractItem {
	public Collection<?> getChildren(final Object internalBehaviorObject) {
		final InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		return internalBehavior.getRunnables();
	}


	public List<IAction> getActions(final Object internalBehaviorObject) {
		return Arrays.asList(action("Create Runnable Entity", "createRunnableEntity"));
	}


	public void createRunnableEntity(final InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		final List<RunnableEntity> newRunnableEntities = RunnableEntity_ExtendedApi
				.createSeveralRunnableEntities(currentInternalBehavior, dialogUtil);
		// A null list means nothing was created, so the behavior is left unchanged; an empty list
		// loops zero times.
		if (newRunnableEntities == null)
			return;
		for (final RunnableEntity newRunnableEntity : newRunnableEntities) {
			// Each runnable is added to the behavior before it is revealed, one view update per
			// entity.
			currentInternalBehavior.getRunnables().add(newRunnableEntity);
			showObjectsInView(Collections.singleton(newRunnableEntity));
		}
	}
}
