/*
 * Subclass of IdentifiableController with an empty body; it adds no members and inherits all
 * behavior.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.characteristic;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

public class CalprmAccessController extends IdentifiableController{

}
