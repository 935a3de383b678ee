/*
 * Declares an empty subclass, so all behaviour comes unchanged from MixedContent3Controller
 * without any override.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.singlelanguagedata;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent3Controller;

public class SlData3Controller extends MixedContent3Controller {

}
