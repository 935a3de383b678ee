/*
 * Declares an empty subclass, so all behaviour comes unchanged from MixedContent4Controller
 * without any override.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.singlelanguagedata;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent4Controller;

public class SlData4Controller extends MixedContent4Controller {

}
