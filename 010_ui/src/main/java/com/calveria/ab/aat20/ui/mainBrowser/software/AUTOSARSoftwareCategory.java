/*
 * Empty browser tree category for AUTOSAR software; all its behavior is inherited.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class AUTOSARSoftwareCategory extends AbstractItem {

}
