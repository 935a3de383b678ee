/*
 * Supplies the property view with the display text of a RunnableEntityRunsInExclusiveArea,
 * produced by the inherited dialogUtil printer.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.exclusivearea;

import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

/**
 *  Controller for an {@link RunnableEntityRunsInExclusiveArea}.
 */
public class RunnableEntityRunsInExclusiveAreaController  extends IdentifiableController {

	/**
	 * Prints the whole subject rather than reading its area reference directly, and returns
	 * dialogUtil's string unchanged.
	 */
	public String getExclusiveArea( RunnableEntityRunsInExclusiveArea subject){
		return dialogUtil.print(subject);
	}

}
