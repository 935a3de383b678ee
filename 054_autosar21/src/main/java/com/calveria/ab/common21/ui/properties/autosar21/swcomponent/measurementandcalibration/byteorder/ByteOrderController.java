package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.byteorder;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * Class ByteOrderController gives access to services related to {@link ByteOrder}.
 */
public class ByteOrderController extends ARObjectController {


}
