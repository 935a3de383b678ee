/*
 * Declares no members; it has only what ARObjectController provides.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class DerivedParamTypeController extends ARObjectController {
}
