/*
 * Adds no members to DataPrototypeController, so all of its behavior is inherited from that class.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.measurementproperty;

import com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes.DataPrototypeController;

public class PerInstanceMemoryVariableController extends DataPrototypeController
{

}
