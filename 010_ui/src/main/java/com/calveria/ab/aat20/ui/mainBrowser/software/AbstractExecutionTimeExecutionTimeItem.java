/*
 * Labels an execution time in the browser tree by its short name; any other object fails the cast.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.resources.executiontime.ExecutionTime;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class AbstractExecutionTimeExecutionTimeItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((ExecutionTime)object).getShortName();
	}
}
