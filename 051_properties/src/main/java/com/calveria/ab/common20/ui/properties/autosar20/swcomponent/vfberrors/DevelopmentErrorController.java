package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.vfberrors;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

/**
 * Declares no members, so all of its behaviour is inherited unchanged from ARObjectController.
 */
public class DevelopmentErrorController extends ARObjectController {

}
