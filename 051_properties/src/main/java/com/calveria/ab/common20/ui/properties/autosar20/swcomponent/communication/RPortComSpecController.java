package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

/**
 * rPortComSpec controller
 * &#064;generated
 */
public class RPortComSpecController extends ARObjectController {
}
