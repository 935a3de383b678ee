/*
 * Adds no members and takes all of its behavior from SwVariableRefProxyController, as
 * RecordElementRefController in the same package also does.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.measurementproperty;

import com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.datadictionaryproxies.SwVariableRefProxyController;

public class DataPrototypeRefController extends SwVariableRefProxyController
{

}
