/*
 * Supplies the property view with the display text of a RunnableEntityCanEnterExclusiveArea,
 * produced by the inherited dialogUtil printer.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.exclusivearea;

import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

/**
 * Controller for an {@link RunnableEntityCanEnterExclusiveArea}.
 */
public class RunnableEntityCanEnterExclusiveAreaController extends IdentifiableController {

	/**
	 * Prints the whole subject rather than reaching into its area reference, and returns
	 * dialogUtil's string unchanged.
	 */
	public String getExclusiveArea(RunnableEntityCanEnterExclusiveArea subject){
		return dialogUtil.print(subject);
	}
}
