package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.inlinetextmodel;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

/**
 * Adds no members; everything comes from ARObjectController.
 */
public class MixedContent1Controller extends ARObjectController {

}
