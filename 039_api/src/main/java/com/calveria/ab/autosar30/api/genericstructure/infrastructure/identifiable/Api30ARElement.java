package com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

/**
 * Autosar3xApi implementation for : ARElement EMF type, the packageable elements of the 3.x
 * templates.
 */
public class Api30ARElement extends Api30PackageableElement implements IApiARElement {
}
