/*
 * Shared base type for the filter controllers; it adds nothing to what ARObjectController
 * provides.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication.filter;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class DataFilterController extends ARObjectController {

}
