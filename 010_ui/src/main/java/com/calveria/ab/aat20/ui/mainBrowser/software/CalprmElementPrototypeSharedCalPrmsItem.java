/*
 * Declares a tree item that inherits all AbstractItem behaviour unchanged.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class CalprmElementPrototypeSharedCalPrmsItem extends AbstractItem {
}
