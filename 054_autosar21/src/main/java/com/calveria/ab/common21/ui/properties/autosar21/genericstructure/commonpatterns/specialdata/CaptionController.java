/*
 * Adds no members, so it behaves exactly like the IdentifiableController it extends.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.specialdata;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class CaptionController extends IdentifiableController {

}
