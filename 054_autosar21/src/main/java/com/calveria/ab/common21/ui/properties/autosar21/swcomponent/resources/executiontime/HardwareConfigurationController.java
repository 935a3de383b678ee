package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.executiontime;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * Controller for HardwareConfiguration
 */
public class HardwareConfigurationController extends ARObjectController {
}
