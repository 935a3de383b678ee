/*
 * Takes every accessor and action from MixedContent4Controller without overriding or adding
 * anything.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.singlelanguagedata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.inlinetextmodel.MixedContent4Controller;

public class SlData4Controller extends MixedContent4Controller 	{

}
