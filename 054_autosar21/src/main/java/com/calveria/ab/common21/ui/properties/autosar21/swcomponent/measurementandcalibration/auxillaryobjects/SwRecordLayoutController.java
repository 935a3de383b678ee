package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.auxillaryobjects;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;

/**
 * {@link SwRecordLayout} controller for properties view creation.
 */
public class SwRecordLayoutController extends ARElementController {
}
