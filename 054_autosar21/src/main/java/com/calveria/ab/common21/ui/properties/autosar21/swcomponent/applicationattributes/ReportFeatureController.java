/*
 * Declares no members of its own, so all form behaviour comes from ARObjectController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.applicationattributes;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class ReportFeatureController extends ARObjectController {

}
