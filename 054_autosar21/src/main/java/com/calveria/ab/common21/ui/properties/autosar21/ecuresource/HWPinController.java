/*
 * Property controller for a hardware pin that adds nothing to IdentifiableController, so all of
 * its behaviour is inherited.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class HWPinController extends IdentifiableController {

	public HWPinController() {
		super();
	}
}
