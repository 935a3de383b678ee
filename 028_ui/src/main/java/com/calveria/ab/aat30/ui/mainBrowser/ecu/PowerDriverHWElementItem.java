/*
 * Labels a power driver element node by passing the object to UiUtil.getText and returning that
 * text.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class PowerDriverHWElementItem extends AbstractItem {

    @Override
    public String getText(final Object o) {
        return UiUtil.getText(o);
    }
}
