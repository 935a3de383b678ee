/*
 * Adds no members of its own and relies entirely on ARObjectController for editing.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class SendConditionController extends ARObjectController{

}
