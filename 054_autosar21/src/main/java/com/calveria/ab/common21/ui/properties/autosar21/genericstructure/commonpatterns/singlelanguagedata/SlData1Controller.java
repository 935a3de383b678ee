/*
 * Declares an empty subclass, so all behaviour comes unchanged from MixedContent1Controller
 * without any override.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.singlelanguagedata;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent1Controller;

public class SlData1Controller extends MixedContent1Controller {

}
