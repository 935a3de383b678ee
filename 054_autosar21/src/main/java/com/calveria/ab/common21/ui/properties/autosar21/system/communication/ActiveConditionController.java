/*
 * Declares no members, so an active condition gets only the property handling inherited from
 * ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class ActiveConditionController extends ARObjectController {
}
