/*
 * Property controller for the axis parameter type, with no members beyond its identifiable parent.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.axis;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class SwGenericAxisParamTypeController extends IdentifiableController {
}
