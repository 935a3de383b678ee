/*
 * Gateway entries get only the behaviour inherited from the base object controller.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class GatewayEntryController extends ARObjectController
{
}
