/*
 * Shared parent of the connector controllers; it inherits identifiable handling and adds no
 * members.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.composition;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class ConnectorPrototypeController
    extends IdentifiableController
{

}
