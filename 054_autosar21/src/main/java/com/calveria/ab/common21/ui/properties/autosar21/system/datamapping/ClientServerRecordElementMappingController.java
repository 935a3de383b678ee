/*
 * Declares an empty controller that takes all its behaviour from ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.datamapping;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class ClientServerRecordElementMappingController extends ARObjectController {

}
