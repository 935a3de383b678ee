/*
 * Declares no members of its own, so every property accessor is inherited unchanged from
 * ARElementController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.services;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.ARElementController;

public class EcuSwCompositionController extends ARElementController {

}
