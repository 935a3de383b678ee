/*
 * Composition types reuse the component-type property controller unchanged and add no members.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.composition;

import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.components.ComponentTypeController;

public class CompositionTypeController
    extends ComponentTypeController
{

}
