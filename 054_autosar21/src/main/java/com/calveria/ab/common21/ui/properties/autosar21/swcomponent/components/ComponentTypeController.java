/*
 * Common base for the component type controllers; it declares nothing beyond what
 * ARElementController provides.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.components;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;

public class ComponentTypeController extends ARElementController {

}
