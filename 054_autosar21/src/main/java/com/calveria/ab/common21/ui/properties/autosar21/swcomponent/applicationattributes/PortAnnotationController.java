/*
 * Adds no members; it inherits both visibility hooks of ARObjectController unchanged.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.applicationattributes;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class PortAnnotationController extends ARObjectController {

}
