/*
 * Property controller for resource consumption elements, adding nothing to the inherited
 * identifiable handling.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

public class ResourceConsumptionController extends IdentifiableController {
}
