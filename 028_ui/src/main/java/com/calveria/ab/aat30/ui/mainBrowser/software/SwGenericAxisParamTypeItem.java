/*
 * Tree item for generic axis parameter types whose label comes from UiUtil.getText and nothing
 * else.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class SwGenericAxisParamTypeItem extends AbstractItem {
	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
}
