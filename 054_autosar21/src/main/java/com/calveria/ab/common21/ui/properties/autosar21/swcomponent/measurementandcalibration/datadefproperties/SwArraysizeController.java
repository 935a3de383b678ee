package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.datadefproperties;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * Class SwArraysizeController gives access to services related to {@link SwArraysize}.
 */
public class SwArraysizeController extends ARObjectController {


}
