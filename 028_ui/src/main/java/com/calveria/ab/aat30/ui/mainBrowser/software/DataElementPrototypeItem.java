/*
 * Labels a tree entry with the text UiUtil.getText gives; all other behaviour comes from
 * AbstractItem.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class DataElementPrototypeItem extends AbstractItem {
    @Override
    public String getText( Object o )
    {
        return UiUtil.getText( o );
    }
}
