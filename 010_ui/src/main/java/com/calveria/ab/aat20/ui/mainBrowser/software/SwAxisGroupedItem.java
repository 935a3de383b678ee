/*
 * Tree item that adds nothing; all its behavior comes from AbstractItem.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class SwAxisGroupedItem extends AbstractItem
{
}
