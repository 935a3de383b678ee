package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.exclusivearea;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

/**
 * Controller for an ExclusiveArea.
 */
public class ExclusiveAreaController extends IdentifiableController {

}
