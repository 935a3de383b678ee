/*
 * Adds nothing to ARObjectController, so company revision info relies entirely on the inherited
 * property handling.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.admindata;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class CompanyRevisionInfoController extends ARObjectController {
}
