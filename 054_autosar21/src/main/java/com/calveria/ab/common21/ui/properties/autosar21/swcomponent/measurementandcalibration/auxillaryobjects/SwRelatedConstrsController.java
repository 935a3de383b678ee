package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.auxillaryobjects;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * Table controller for SwRelatedConstrs class.
 */
public class SwRelatedConstrsController extends ARObjectController {
}
