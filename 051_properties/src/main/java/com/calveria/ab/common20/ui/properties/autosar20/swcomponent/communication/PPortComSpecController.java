package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

/**
 * pPortComSpec controller
 * &#064;generated
 */
public class PPortComSpecController extends ARObjectController {
}
