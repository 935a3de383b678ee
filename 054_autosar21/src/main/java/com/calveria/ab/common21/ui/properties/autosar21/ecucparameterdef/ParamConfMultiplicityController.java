/*
 * Declares a controller type that adds nothing to ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class ParamConfMultiplicityController extends ARObjectController {
}
