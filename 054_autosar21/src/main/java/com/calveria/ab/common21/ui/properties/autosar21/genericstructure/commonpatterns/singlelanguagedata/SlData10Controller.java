/*
 * Declares an empty subclass, so all behaviour comes unchanged from MixedContent10Controller
 * without any override.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.singlelanguagedata;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent10Controller;

public class SlData10Controller extends MixedContent10Controller {

}
