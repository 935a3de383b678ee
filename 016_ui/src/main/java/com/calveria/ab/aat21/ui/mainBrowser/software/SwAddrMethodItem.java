/*
 * Labels each node of this item with whatever text UiUtil.getText returns for the object.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class SwAddrMethodItem extends AbstractItem {

    @Override
    public String getText(Object object) {
        return UiUtil.getText(object);
    }
}
