/*
 * Labels an ExecutionTime tree node with its short name; any other object passed to getText fails
 * the cast with a ClassCastException.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutionTime;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class AbstractExecutionTimeExecutionTimeItem extends AbstractItem {

	/*---------------------------------------------------------------------------------------------*/
	/** Get the name of the abstract execution time
	/*---------------------------------------------------------------------------------------------*/

	@Override
	public String getText(Object object) {
		return ((ExecutionTime) object).getShortName();
	}
}
