/*
 * Property controller for a LIN scheduling table that adds nothing to the inherited
 * IdentifiableController behaviour.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class LinSchedulingTableController extends IdentifiableController {

	public LinSchedulingTableController() {
		super();
	}
	
}
