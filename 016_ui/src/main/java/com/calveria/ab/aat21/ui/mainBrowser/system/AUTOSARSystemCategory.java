/*
 * Declares a tree item type with no members, relying wholly on AbstractItem.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class AUTOSARSystemCategory extends AbstractItem {
}
