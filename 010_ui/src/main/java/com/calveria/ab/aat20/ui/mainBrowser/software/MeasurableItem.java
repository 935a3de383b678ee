/*
 * Labels the measurable tree node with the text UiUtil.getText computes; nothing else is
 * overridden.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;

public class MeasurableItem extends AbstractItem{
	  
	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
}
