/*
 * Empty ARObjectController subclass that adds no fields or methods of its own.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.applicationattributes;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class WakeUpController extends ARObjectController {
}
