package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.portinterface;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;

/**
 * Controller for PortInterface
 */
public class PortInterfaceController extends ARElementController {
}
