package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.characteristic;

import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.SwCalprmRefProxyController;

/**
 * Class ArCalprmRefController gives access to services related to {@link ArCalprmRef}.
 */
public class ArCalprmRefController extends SwCalprmRefProxyController {


}
