package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.axis;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * Table controller for SwAxisGeneric class.
 */
public class SwAxisGenericController extends ARObjectController {
}
