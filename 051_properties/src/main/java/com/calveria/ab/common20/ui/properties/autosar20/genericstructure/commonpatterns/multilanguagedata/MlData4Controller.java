/*
 * Takes all of its property handling from MlDataModel4Controller without overriding or adding
 * anything.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.multilanguagedata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.languagedatamodel.MlDataModel4Controller;

public class MlData4Controller extends MlDataModel4Controller 	{

}
