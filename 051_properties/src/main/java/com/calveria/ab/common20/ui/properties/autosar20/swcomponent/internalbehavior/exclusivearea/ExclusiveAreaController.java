/*
 * Declares a controller that adds no members to IdentifiableController, so everything it offers is
 * inherited from that base class.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.exclusivearea;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

public class ExclusiveAreaController extends IdentifiableController {

    
}
