/*
 * Declares no members; system communication relies only on the inherited ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class SystemCommunicationController extends ARObjectController{
}
