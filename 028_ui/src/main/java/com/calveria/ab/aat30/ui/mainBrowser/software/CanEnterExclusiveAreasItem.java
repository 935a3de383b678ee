/*
 * Tree item for an exclusive area listed under a runnable entity, labelled by its short name, with
 * a single Remove action.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class CanEnterExclusiveAreasItem extends AbstractItem{

	@Override
	public String getText(Object object) {
		return ((ExclusiveArea)object).getShortName();
	}

	@Override
	public List<IAction> getActions(Object object) {
		return Arrays.asList(
				action("Remove", "remove")
		);
	}

	

	public void remove(ExclusiveArea ea){
		// Expects the runnable one level up in the tree. Only that runnable's list loses ea, and
		// then the parent node is refreshed.
		RunnableEntity runnable = (RunnableEntity) getParentValue(1);
		runnable.getCanEnterExclusiveAreas().remove(ea);
		refreshParent();
	}


	
}
