/*
 * Tree item registered for ExecutionTime objects under the default parent, labelled with the short
 * name and shown with the ExecutionTime icon. Both the ECU prototype and the memory section
 * location categories name this item's ID as their parent.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.resources.executiontime.ExecutionTime;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(
	parents={"default"},
	extendedClasses={ExecutionTime.class}
)
public class AbstractExecutionTimeExecutionTimeItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AbstractExecutionTimeExecutionTimeItem";
	
	@Override
	public String getText(Object object) {
		return ((ExecutionTime) object).getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ExecutionTime.gif";
	}
}
