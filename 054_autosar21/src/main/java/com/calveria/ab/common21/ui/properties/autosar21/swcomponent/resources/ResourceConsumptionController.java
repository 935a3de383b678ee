package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

/**
 * Controller for ResourceConsumption
 */
public class ResourceConsumptionController extends IdentifiableController {
}
