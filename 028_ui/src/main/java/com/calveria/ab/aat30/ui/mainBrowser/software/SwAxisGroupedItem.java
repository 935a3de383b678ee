/*
 * Tree item for grouped software axes; it adds nothing to AbstractItem.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class SwAxisGroupedItem extends AbstractItem {
}
