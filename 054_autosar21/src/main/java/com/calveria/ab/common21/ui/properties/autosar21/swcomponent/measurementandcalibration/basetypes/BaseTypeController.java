/*
 * Parent controller for base types; it adds nothing to the element controller it extends.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.basetypes;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;

public class BaseTypeController extends ARElementController {
}
