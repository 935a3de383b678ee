/*
 * Groups, under an ECU instance node, only the FlexRay communication controllers of that ECU.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FlexrayCommunicationControllersCategory extends AbstractItem {

	/**
	 * Filters getCommControllers by type and keeps the model order. Controllers of other types are
	 * dropped, and the result is a new list, which is empty when the ECU has no FlexRay
	 * controller.
	 */
	public Collection<?> getChildren(final Object item) {
		final EcuInstance ecui = (EcuInstance) item;
		final List<FlexrayCommunicationController> result = new ArrayList<FlexrayCommunicationController>();

		for (final CommunicationController cc : ecui.getCommControllers()) {
			if (cc instanceof FlexrayCommunicationController) {
				final FlexrayCommunicationController fcc = (FlexrayCommunicationController) cc;
				result.add(fcc);
			}
		}
		return result;
	}
}
