package com.calveria.ab.common21.ui.properties.autosar21.bswmodule;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;

/**
 * A simple Controller for the class
 * BswModuleDescription.
 * 
 */
public class BswModuleDescriptionController extends ARElementController {

}
