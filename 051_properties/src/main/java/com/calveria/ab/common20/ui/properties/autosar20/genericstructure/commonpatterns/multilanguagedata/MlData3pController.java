/*
 * Extends the same MlDataModel3Controller as MlData3Controller and, like it, adds no members of
 * its own.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.multilanguagedata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.languagedatamodel.MlDataModel3Controller;

public class MlData3pController extends MlDataModel3Controller 	{

}
