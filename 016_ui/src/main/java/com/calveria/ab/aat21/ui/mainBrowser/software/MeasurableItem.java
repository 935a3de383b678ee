/*
 * Labels a tree node with whatever text UiUtil.getText produces for the given object.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class MeasurableItem extends AbstractItem {
	public String getText(final Object o) {
		return UiUtil.getText(o);
	}
}
