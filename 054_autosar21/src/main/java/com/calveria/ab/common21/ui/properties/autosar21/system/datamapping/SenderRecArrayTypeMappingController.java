/*
 * Adds nothing to SenderRecCompositeTypeMappingController, which itself adds nothing to
 * ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.datamapping;

public class SenderRecArrayTypeMappingController extends SenderRecCompositeTypeMappingController {

}
