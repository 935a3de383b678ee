package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.datadefproperties;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * Class SwBitRepresentationController gives access to services related to {@link SwBitRepresentation}.
 */
public class SwBitRepresentationController extends ARObjectController {


}
