/*
 * Tree item for per-instance memory sizes that takes its label from UiUtil.getText and overrides
 * nothing else.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class PerInstanceMemorySizePerInstanceMemorySizesItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}


}
