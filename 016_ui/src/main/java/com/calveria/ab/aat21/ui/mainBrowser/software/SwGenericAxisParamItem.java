/*
 * Tree item for generic axis parameters that inherits everything from AbstractItem.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class SwGenericAxisParamItem extends AbstractItem {

}
