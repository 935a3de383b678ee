/*
 * Adds nothing to MixedContent3Controller, the same parent that SlData3Controller extends, so both
 * behave alike.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.singlelanguagedata;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent3Controller;

public class SlData3pController extends MixedContent3Controller {

}
