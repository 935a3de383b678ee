package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.calibrationparameter;

/**
 * Class SwCalprmAxisIndividualAxisController gives access to services related to {@link SwCalprmAxisIndividualAxis}.
 */
public class SwCalprmAxisIndividualAxisController extends SwCalprmAxisAxisController {


}
