package com.calveria.ab.aat30.ui.mainBrowser.system;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

/**
 * Category component for the AutosarSystem display in the tree browser.
 */
public class AUTOSARSystemCategory extends AbstractItem {
}
