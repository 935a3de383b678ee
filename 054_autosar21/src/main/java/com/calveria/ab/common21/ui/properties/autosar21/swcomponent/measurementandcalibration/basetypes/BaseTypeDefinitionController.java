/*
 * Shared parent of the direct and indirect definition controllers, adding no members to its base.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.basetypes;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class BaseTypeDefinitionController extends ARObjectController {
}
