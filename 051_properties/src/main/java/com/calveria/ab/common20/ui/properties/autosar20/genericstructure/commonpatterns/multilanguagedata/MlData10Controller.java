/*
 * Inherits every property getter, setter and action from MlDataModel10Controller and declares no
 * members of its own.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.multilanguagedata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.languagedatamodel.MlDataModel10Controller;

public class MlData10Controller extends MlDataModel10Controller 	{

}
