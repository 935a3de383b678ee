/*
 * Declares no members of its own, so all behaviour comes from ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.datamapping;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class DataMappingController extends ARObjectController {

}
