package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.calibrationparameter;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * Class SwCalprmValueAxisLabelsController gives access to services related to {@link SwCalprmValueAxisLabels}.
 */
public class SwCalprmValueAxisLabelsController extends ARObjectController {


}
