/*
 * Represents one exclusive area inside a runnable's runs-inside list, labelled with its short
 * name; the Remove action takes the area out of that list on the runnable.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class RunsInsideExclusiveAreasItem extends AbstractItem {
	@Override
	public String getText(Object object) {
		return ((ExclusiveArea)object).getShortName();
	}

	@Override
	public List<IAction> getActions(Object object) {
		return Arrays.asList(new IAction[] {action("Remove","remove")});
	}
	
	public void remove(ExclusiveArea ea) {
		// The value from getParentValue(1) is cast to RunnableEntity; any other type throws
		// ClassCastException.
		RunnableEntity runnable = (RunnableEntity)getParentValue(1);
		runnable.getRunsInsideExclusiveAreas().remove(ea);
		// The parent is refreshed so that the category no longer lists the removed entry.
		refreshParent();
	}
}
