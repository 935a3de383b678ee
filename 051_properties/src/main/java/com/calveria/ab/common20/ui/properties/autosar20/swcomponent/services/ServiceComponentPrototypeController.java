/*
 * Declares no members, so all of its behaviour comes unchanged from IdentifiableController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.services;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

public class ServiceComponentPrototypeController extends IdentifiableController {

}
