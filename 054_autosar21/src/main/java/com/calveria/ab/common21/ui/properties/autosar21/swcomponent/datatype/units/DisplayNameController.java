package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.units;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * The default controller for the display name object 
 *
 */
public class DisplayNameController extends ARObjectController {

}
