/*
 * Subclass of ARObjectController with an empty body; it adds nothing and inherits everything
 * unchanged.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.datadefproperties;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class SwDataDependencyController extends ARObjectController {

}
