/*
 * Subclass of DataPrototypeController with an empty body; it adds no members and inherits all
 * behavior.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.characteristic;

import com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes.DataPrototypeController;

public class CalprmElementPrototypeController extends DataPrototypeController{

}
