/*
 * Declares only an empty public constructor; all behaviour comes from the inherited
 * IdentifiableController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class TopologyElementController extends IdentifiableController {
	public TopologyElementController() {
	}
}
