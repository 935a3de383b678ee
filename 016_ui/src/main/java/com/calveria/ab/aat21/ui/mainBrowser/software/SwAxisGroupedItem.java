/*
 * Adds nothing, so every label, child list and action comes from AbstractItem.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class SwAxisGroupedItem extends AbstractItem {
}
