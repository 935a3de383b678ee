package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

/**
 * dataFilter controller
 * &#064;generated
 */
public class DataFilterController extends ARObjectController {
}
