/*
 * Empty subclass of ARObjectController, so the value-set action visibilities and everything else
 * come from the base.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.specialdata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class SdgContentsController extends ARObjectController 	{

}
