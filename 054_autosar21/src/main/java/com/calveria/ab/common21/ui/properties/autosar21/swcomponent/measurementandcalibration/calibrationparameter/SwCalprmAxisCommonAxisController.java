package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.calibrationparameter;

/**
 * Class SwCalprmAxisCommonAxisController gives access to services related to {@link SwCalprmAxisCommonAxis}.
 */
public class SwCalprmAxisCommonAxisController extends SwCalprmAxisAxisController {


}
