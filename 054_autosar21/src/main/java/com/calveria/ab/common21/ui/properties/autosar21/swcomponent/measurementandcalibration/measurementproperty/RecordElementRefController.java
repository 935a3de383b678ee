package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.measurementproperty;

import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.SwVariableRefProxyController;

/**
 * The Class RecordElementRefController.
 */
public class RecordElementRefController extends SwVariableRefProxyController
{
} /* End of RecordElementRefController */
