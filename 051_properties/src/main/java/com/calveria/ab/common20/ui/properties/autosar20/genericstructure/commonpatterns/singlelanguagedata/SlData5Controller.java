/*
 * Declares no members, so all of its behaviour is inherited from MixedContent5Controller.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.singlelanguagedata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.inlinetextmodel.MixedContent5Controller;

public class SlData5Controller extends MixedContent5Controller 	{

}
