package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.resources.executiontime.ExecutionTime;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class AbstractExecutionTimeExecutionTimeItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		// The label is the short name alone; anything that is not an ExecutionTime fails the cast.
		ExecutionTime e = (ExecutionTime)object;
		return e.getShortName();
	}
}
