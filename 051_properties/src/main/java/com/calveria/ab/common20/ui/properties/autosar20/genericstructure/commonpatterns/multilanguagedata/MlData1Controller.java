/*
 * Reuses MlDataModel1Controller unchanged, so all of its behaviour comes from that base class.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.multilanguagedata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.languagedatamodel.MlDataModel1Controller;

public class MlData1Controller extends MlDataModel1Controller 	{

}
