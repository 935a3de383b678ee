package com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

/**
 * The api21 implementation of {@link IApiARElement}: the packageable elements of the 2.1
 * templates.
 */
public class Api21ARElement extends Api21PackageableElement implements IApiARElement {
}
