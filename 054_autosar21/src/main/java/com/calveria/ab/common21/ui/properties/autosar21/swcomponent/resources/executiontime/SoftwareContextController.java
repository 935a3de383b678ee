package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.executiontime;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * Controller for SoftwareContext
 */
public class SoftwareContextController extends ARObjectController {
}
