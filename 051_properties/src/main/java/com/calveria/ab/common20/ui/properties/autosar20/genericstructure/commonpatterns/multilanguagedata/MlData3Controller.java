/*
 * Declares no members, so every property it serves is handled by the inherited
 * MlDataModel3Controller code.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.multilanguagedata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.languagedatamodel.MlDataModel3Controller;

public class MlData3Controller extends MlDataModel3Controller 	{

}
