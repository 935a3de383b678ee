/*
 * Declares no members; a service component prototype is edited entirely through the inherited
 * IdentifiableController handling.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.services;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class ServiceComponentPrototypeController extends IdentifiableController {
}
