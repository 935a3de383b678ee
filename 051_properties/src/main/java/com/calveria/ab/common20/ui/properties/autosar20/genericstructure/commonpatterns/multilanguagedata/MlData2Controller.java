/*
 * Adds nothing to MlDataModel2Controller, from which it inherits each property accessor and action
 * it exposes.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.multilanguagedata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.languagedatamodel.MlDataModel2Controller;

public class MlData2Controller extends MlDataModel2Controller 	{

}
