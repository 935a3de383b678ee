/*
 * Declares an empty subclass, so all behaviour comes unchanged from MixedContent5Controller
 * without any override.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.singlelanguagedata;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent5Controller;

public class SlData5Controller extends MixedContent5Controller {

}
