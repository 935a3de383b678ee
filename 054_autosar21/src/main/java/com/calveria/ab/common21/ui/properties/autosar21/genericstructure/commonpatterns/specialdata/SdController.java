/*
 * Adds no members; it inherits both visibility hooks of ARObjectController unchanged.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.specialdata;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class SdController extends ARObjectController {

}
