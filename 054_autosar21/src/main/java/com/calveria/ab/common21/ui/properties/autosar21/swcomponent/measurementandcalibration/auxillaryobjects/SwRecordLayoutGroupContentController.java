package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.auxillaryobjects;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * {@link SwRecordLayoutGroupContent} controller for properties view creation.
 */
public class SwRecordLayoutGroupContentController extends ARObjectController {

}
