/*
 * Reuses MixedContent2Controller unchanged and adds no fields or methods of its own.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.singlelanguagedata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.inlinetextmodel.MixedContent2Controller;

public class SlData2Controller extends MixedContent2Controller 	{

}
