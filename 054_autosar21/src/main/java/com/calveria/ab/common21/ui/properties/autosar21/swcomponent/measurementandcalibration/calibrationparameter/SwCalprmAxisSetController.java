package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.calibrationparameter;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * Class SwCalprmAxisSetController gives access to services related to {@link SwCalprmAxisSet}.
 */
public class SwCalprmAxisSetController extends ARObjectController {


}
