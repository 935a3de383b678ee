/*
 * Declares no members; a system is edited through the inherited ARElementController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;

public class SystemController extends ARElementController {
}
