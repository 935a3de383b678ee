/*
 * Declares a controller with no members of its own, so everything it offers is inherited from
 * ARElementController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.globalconstraints;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;

public class DataConstrController extends ARElementController {

}
