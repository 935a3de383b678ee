/*
 * Declares an empty subclass, so all behaviour comes unchanged from MixedContent2Controller
 * without any override.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.singlelanguagedata;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent2Controller;

public class SlData2Controller extends MixedContent2Controller {

}
