/*
 * Inherits all property handling from MixedContent10Controller and declares no fields or methods
 * of its own.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.singlelanguagedata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.inlinetextmodel.MixedContent10Controller;

public class SlData10Controller extends MixedContent10Controller 	{

}
