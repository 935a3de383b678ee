/*
 * Adds nothing to HWElementController; ECUController and HWContainerController both extend it.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource;

public class HWElementContainerController extends HWElementController {
}
