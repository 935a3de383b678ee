/*
 * Tree item with no members of its own; everything comes from AbstractItem.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class CalprmElementPrototypeSharedCalPrmsItem extends AbstractItem {

}
