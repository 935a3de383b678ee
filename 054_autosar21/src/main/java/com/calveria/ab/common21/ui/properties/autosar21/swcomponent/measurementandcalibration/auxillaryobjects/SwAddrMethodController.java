package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.auxillaryobjects;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;

/**
 * Table controller for SwAddrMethod class.
 */
public class SwAddrMethodController extends ARElementController {
}
