package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.measurementproperty;

import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.SwVariableRefProxyController;

/**
 * The Class DataPrototypeRefController.
 */
public class DataPrototypeRefController extends SwVariableRefProxyController
{

} /* End of DataPrototypeRefController */
