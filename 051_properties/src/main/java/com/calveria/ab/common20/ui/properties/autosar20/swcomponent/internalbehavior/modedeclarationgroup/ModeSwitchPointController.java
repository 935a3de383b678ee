/*
 * Declares a controller that extends IdentifiableController without adding or overriding anything,
 * so it behaves exactly as the base class does.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.modedeclarationgroup;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

public class ModeSwitchPointController extends IdentifiableController {

    
}
