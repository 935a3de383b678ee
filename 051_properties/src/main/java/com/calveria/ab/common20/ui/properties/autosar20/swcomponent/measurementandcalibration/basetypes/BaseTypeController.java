/*
 * Subclass of ARElementController with an empty body; it adds nothing and inherits everything
 * unchanged.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.basetypes;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.ARElementController;

public class BaseTypeController extends ARElementController {

}
