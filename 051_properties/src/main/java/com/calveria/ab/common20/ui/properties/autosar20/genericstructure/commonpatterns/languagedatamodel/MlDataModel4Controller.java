package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.languagedatamodel;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

/**
 * Adds no members; everything comes from ARObjectController.
 */
public class MlDataModel4Controller extends ARObjectController {

}
