/*
 * Uses the generic UiUtil.getText label for its element and overrides nothing else.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class ExtAnnotationItem extends AbstractItem {
	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

}
