/*
 * Declares no members, so all property accessors and actions come from MixedContent1Controller.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.singlelanguagedata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.inlinetextmodel.MixedContent1Controller;

public class SlData1Controller extends MixedContent1Controller 	{
  


}
