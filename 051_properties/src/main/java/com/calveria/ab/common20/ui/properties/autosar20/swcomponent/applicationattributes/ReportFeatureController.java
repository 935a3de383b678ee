/*
 * Empty subclass of ARObjectController that inherits everything and adds nothing.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.applicationattributes;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class ReportFeatureController extends ARObjectController {

}
