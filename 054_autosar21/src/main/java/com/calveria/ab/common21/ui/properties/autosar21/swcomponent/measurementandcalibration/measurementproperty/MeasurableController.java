package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.measurementproperty;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

/**
 * The Class MeasurableController.
 */
public class MeasurableController extends IdentifiableController
{
}
