/*
 * Empty subclass of MlDataModel5Controller, so every accessor and action it offers is the
 * inherited one.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.multilanguagedata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.languagedatamodel.MlDataModel5Controller;

public class MlData5Controller extends MlDataModel5Controller 	{

}
