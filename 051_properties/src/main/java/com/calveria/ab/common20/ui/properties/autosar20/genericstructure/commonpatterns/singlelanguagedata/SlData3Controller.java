/*
 * Empty subclass of MixedContent3Controller, so every property it serves is handled by that base
 * class.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.singlelanguagedata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.inlinetextmodel.MixedContent3Controller;

public class SlData3Controller extends MixedContent3Controller 	{

}
