/*
 * Tree node for the software category that adds nothing to AbstractItem's behaviour.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class AUTOSARSoftwareCategory extends AbstractItem {
}
