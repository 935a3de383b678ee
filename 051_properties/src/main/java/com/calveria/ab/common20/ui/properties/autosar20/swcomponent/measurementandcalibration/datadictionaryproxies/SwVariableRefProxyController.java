/*
 * Adds no members to ARObjectController; SwVariableRefMsrController, DataPrototypeRefController
 * and RecordElementRefController all extend it.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.datadictionaryproxies;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class SwVariableRefProxyController extends ARObjectController
{

}
