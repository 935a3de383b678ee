package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.characteristic;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

/**
 * Class CalprmAccessController gives access to services related to {@link CalprmAccess}.
 */
public class CalprmAccessController extends IdentifiableController {


}
