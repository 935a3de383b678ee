package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutionTime;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item representing an ExecutionTime.
 */
@Tree(parents = "default"
, extendedClasses = ExecutionTime.class
)
public class AbstractExecutionTimeExecutionTimeItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AbstractExecutionTimeExecutionTimeItem";

	@Override
	public String getText(Object object)
	{
		// The cast relies on this item being used only for ExecutionTime objects, as
		// extendedClasses declares. A missing short name gives null text.
		return ((ExecutionTime)object).getShortName();
	}
	
	/**
	 * Returns the name of an icon according to an element.
	 * 
	 * @param element
	 *            The element.
	 * @return The name of an icon.
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ExecutionTime.gif";
	}
}
