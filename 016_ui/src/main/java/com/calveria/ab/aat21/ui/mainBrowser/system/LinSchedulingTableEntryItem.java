/*
 * Labels its tree node with whatever text UiUtil.getText produces for the object, with no cast or
 * check of its own.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class LinSchedulingTableEntryItem extends AbstractItem {
	@Override
	public String getText(Object o){
		return UiUtil.getText(o);
	}

}
