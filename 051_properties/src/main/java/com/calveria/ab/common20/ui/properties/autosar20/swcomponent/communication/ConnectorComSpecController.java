package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

/**
 * connectorComSpec controller
 * &#064;generated
 */
public class ConnectorComSpecController extends ARObjectController {
}
