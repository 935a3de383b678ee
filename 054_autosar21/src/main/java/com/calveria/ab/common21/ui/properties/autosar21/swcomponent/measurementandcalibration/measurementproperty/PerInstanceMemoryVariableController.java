package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.measurementproperty;

import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.datatypes.DataPrototypeController;

/**
 * The Class PerInstanceMemoryVariableController.
 */
public class PerInstanceMemoryVariableController extends DataPrototypeController
{

} /* End of PerInstanceMemoryVariableController */
