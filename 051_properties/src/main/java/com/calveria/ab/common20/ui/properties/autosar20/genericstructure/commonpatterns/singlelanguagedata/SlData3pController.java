/*
 * Extends the same MixedContent3Controller as SlData3Controller and likewise adds no members of
 * its own.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.singlelanguagedata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.inlinetextmodel.MixedContent3Controller;

public class SlData3pController extends MixedContent3Controller 	{
  

}
