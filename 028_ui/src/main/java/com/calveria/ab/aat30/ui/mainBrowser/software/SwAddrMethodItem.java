/*
 * Tree item whose label comes from UiUtil.getText, with every other behaviour inherited from
 * AbstractItem.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class SwAddrMethodItem extends AbstractItem {

	@Override
	public String getText(final Object object) {
		return UiUtil.getText(object);
	}
	
}
