/*
 * Declares an item type with no members, so all its behavior is inherited from AbstractItem.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class CalprmElementPrototypePerInstanceCalPrmsItem extends AbstractItem {
}
