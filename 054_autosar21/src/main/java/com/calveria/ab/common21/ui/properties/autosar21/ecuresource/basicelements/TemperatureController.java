/*
 * Declares a controller with no members of its own; all its behavior comes from
 * ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.basicelements;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class TemperatureController extends ARObjectController {

}
