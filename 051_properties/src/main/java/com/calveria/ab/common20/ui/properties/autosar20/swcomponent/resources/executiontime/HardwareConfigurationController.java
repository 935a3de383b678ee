/*
 * Property controller for hardware configuration objects, relying entirely on the inherited
 * generic object handling.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.executiontime;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class HardwareConfigurationController extends ARObjectController {
}
