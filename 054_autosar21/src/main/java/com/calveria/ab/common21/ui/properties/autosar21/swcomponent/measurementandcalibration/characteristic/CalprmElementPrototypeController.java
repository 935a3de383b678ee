package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.characteristic;

import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.datatypes.DataPrototypeController;

/**
 * Class CalprmElementPrototypeController gives access to services related to {@link CalprmElementPrototype}.
 */
public class CalprmElementPrototypeController extends DataPrototypeController {


}
